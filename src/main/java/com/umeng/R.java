package com.umeng;

public final class R {

    private R() {
    }

    public static final class id {

        private id() {
        }

        public static final int webView = 0x7f090928;
        public static final int progress_bar_parent = 0x7f0904ee;
        public static final int root = 0x7f0905cd;
        public static final int socialize_text_view = 0x7f09062b;
        public static final int socialize_image_view = 0x7f09062a;
        public static final int umeng_socialize_follow = 0x7f0908cd;
        public static final int umeng_socialize_share_word_num = 0x7f0908d2;
        public static final int umeng_socialize_share_bottom_area = 0x7f0908cf;
        public static final int umeng_del = 0x7f0908c9;
        public static final int umeng_back = 0x7f0908c8;
        public static final int umeng_socialize_share_titlebar = 0x7f0908d1;
        public static final int umeng_socialize_follow_check = 0x7f0908ce;
        public static final int umeng_web_title = 0x7f0908d5;
        public static final int umeng_title = 0x7f0908d4;
        public static final int umeng_share_icon = 0x7f0908cc;
        public static final int umeng_socialize_titlebar = 0x7f0908d3;
        public static final int umeng_share_btn = 0x7f0908cb;
        public static final int umeng_socialize_share_edittext = 0x7f0908d0;
        public static final int umeng_image_edge = 0x7f0908ca;

    }

    public static final class drawable {

        private drawable() {
        }

        public static final int umeng_socialize_delete = 0x7f08038a;
        public static final int umeng_socialize_back_icon = 0x7f080386;
        public static final int umeng_socialize_share_music = 0x7f080391;
        public static final int umeng_socialize_btn_bg = 0x7f080387;
        public static final int umeng_socialize_share_web = 0x7f080393;
        public static final int umeng_socialize_more = 0x7f08038e;
        public static final int umeng_socialize_share_video = 0x7f080392;
        public static final int umeng_socialize_copyurl = 0x7f080389;
        public static final int umeng_socialize_edit_bg = 0x7f08038b;
        public static final int umeng_socialize_copy = 0x7f080388;
        public static final int umeng_socialize_menu_default = 0x7f08038d;

    }

    public static final class string {
        private string() {
        }

        public static final int umeng_socialize_sharetosina = 0x7f1104f4;
        public static final int umeng_socialize_sharetorenren = 0x7f1104f3;
        public static final int umeng_socialize_sharetodouban = 0x7f1104f1;
        public static final int app_name = 0x7f1101cc;
        public static final int umeng_socialize_sharetotencent = 0x7f1104f5;
        public static final int umeng_socialize_sharetolinkin = 0x7f1104f2;
        public static final int umeng_socialize_sharetotwitter = 0x7f1104f6;

    }

    public static final class style {

        private style() {
        }

        public static final int Theme_UMDefault = 0x7f12020b;
        public static final int umeng_socialize_popup_dialog = 0x7f12033c;

    }

    public static final class layout {

        private layout() {
        }

        public static final int socialize_share_menu_item = 0x7f0c0270;
        public static final int umeng_socialize_share = 0x7f0c02a0;
        public static final int umeng_socialize_oauth_dialog = 0x7f0c029f;

    }

}
