package com.taltalia.qvplayer;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131820693;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131886102;
        public static final int AppTheme = 2131886103;

        private style() {
        }
    }
}
