package com.taltalia.publico.entity;

import com.taltalia.publico.QvResetInfo;

/**
 * Answer of a Wi-Fi setup in AP mode: the device's reset code when it gave one.
 */
public class QvSetWifiRetInfo {
    private QvResetInfo resetCode;

    public QvResetInfo getResetCode() { return resetCode; }
    public void setResetCode(QvResetInfo resetCode) { this.resetCode = resetCode; }
}
