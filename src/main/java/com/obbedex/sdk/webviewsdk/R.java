package com.obbedex.sdk.webviewsdk;

public final class R {

    private R() {
    }

    public static final class layout {

        private layout() {
        }

        public static final int ft_component_webview_layout = 2131427467;
    }

    public static final class id {

        private id() {
        }

        public static final int ft_component_progress_web_view = 2131231333;
        public static final int ft_component_title_bar_close_img = 2131231334;
        public static final int ft_component_title_text_view = 2131231335;
        public static final int ft_component_webview_activity = 2131231336;
        public static final int ft_component_webview_img_closebutton = 2131231337;
        public static final int ft_cs_sdk_customerCenterLlId = 2131231338;
        public static final int ft_cs_sdk_id_close_customer_center_image_view_icon = 2131231339;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int ft_component_webview_back = 2131165388;
        public static final int ft_component_webview_close_selector = 2131165389;
        public static final int ft_component_webview_web_view_close = 2131165390;
        public static final int ft_component_webview_web_view_close_press = 2131165391;
    }

    public static final class string {

        private string() {
        }

        public static final int ft_component_webview_ClickRetryStr_cn = 2131755172;
        public static final int ft_component_webview_ClickRetryStr_en = 2131755173;
        public static final int ft_component_webview_dock_dialog_btn_cancel_str_cn = 2131755174;
        public static final int ft_component_webview_dock_dialog_btn_cancel_str_en = 2131755175;
        public static final int ft_component_webview_dock_dialog_btn_ok_str_cn = 2131755176;
        public static final int ft_component_webview_dock_dialog_btn_ok_str_en = 2131755177;
        public static final int ft_component_webview_web_view_error_title_cn = 2131755178;
        public static final int ft_component_webview_web_view_error_title_en = 2131755179;
        public static final int ft_component_webview_web_view_net_error_cn = 2131755180;
        public static final int ft_component_webview_web_view_net_error_en = 2131755181;
        public static final int ft_component_webview_web_view_web_error = 2131755182;
        public static final int ft_component_webview_web_view_web_error_web_cannot_find_cn = 2131755183;
        public static final int ft_component_webview_web_view_web_error_web_cannot_find_en = 2131755184;
        public static final int ft_component_webview_web_view_web_leave = 2131755185;
        public static final int ft_component_webview_web_view_wrong_url_cn = 2131755186;
        public static final int ft_component_webview_web_view_wrong_url_en = 2131755187;
        public static final int ft_component_webview_webview = 2131755188;
        public static final int mLoadingTvStr_cn = 2131755605;
        public static final int mLoadingTvStr_en = 2131755606;
    }

    public static final class color {

        private color() {
        }

        public static final int ft_component_webview_title_color = 2131034243;
        public static final int ft_component_webview_title_textcolor = 2131034244;

    }

}
