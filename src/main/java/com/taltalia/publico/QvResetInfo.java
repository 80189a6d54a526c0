package com.taltalia.publico;

/**
 * The reset code a device reports (weak bind: proves the user pressed reset on the device).
 */
public class QvResetInfo {
    private String code;

    public QvResetInfo(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
