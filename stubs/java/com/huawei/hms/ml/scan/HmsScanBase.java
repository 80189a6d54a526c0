// Stand-in for com.huawei.hms.ml.scan.HmsScanBase (Huawei ScanKit, not served here): the code
// format constants the app names.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
}
