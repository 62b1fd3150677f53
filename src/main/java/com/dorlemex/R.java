package com.dorlemex;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int loading=0x7f020001;
        public static final int nonet=0x7f020002;
    }
    public static final class id {
        public static final int back=0x7f060004;
        public static final int home=0x7f060003;
        public static final int main_nowifi=0x7f060001;
        public static final int main_reload=0x7f060002;
        public static final int refresh=0x7f060005;
        public static final int webview=0x7f060000;
    }
    public static final class layout {
        public static final int acty_main=0x7f030000;
        public static final int acty_welcom=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int back=0x7f040003;
        public static final int main=0x7f040002;
        public static final int refresh=0x7f040001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
