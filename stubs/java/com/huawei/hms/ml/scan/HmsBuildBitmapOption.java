// Stand-in for com.huawei.hms.ml.scan.HmsBuildBitmapOption (Huawei ScanKit, not served here): the
// options of a generated code picture (its quiet-zone margin, in modules).
package com.huawei.hms.ml.scan;

public class HmsBuildBitmapOption {
    public final int bitmapMargin;

    private HmsBuildBitmapOption(int bitmapMargin) {
        this.bitmapMargin = bitmapMargin;
    }

    public static class Creator {
        private int margin = 1;

        public Creator setBitmapMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(margin);
        }
    }
}
