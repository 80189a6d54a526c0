package com.taltalia.smsalarm;

public final class R {
    private R() {

    }

    public static final class string {
        private string() {}
        public static final int app_name = 2131820693;
    }

    public static final class style {
        private style() {}
        public static final int AppBaseTheme = 2131886102;
        public static final int AppTheme = 2131886103;
    }
}
