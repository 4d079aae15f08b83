// Stand-in for Huawei Scan Kit (com.huawei.hms:scan, not served): the barcode type constants the app names.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
}
