package com.galsavan.android.fusion;

public final class R {

    private R() {
    }

    public static final class drawable {

        public static final int fusion_splash = 2131165452;
        public static final int fusion_update_progress_btn_normal = 2131165453;
        public static final int fusion_update_progress_btn_pressed = 2131165454;
        public static final int fusion_update_progress_continue_btn = 2131165455;
        public static final int fusion_update_progress_pause_btn = 2131165456;
        public static final int fusion_update_view_dialog_background = 2131165457;
        public static final int fusion_update_view_dialog_background_image = 2131165458;
        public static final int fusion_update_view_dialog_button_background = 2131165459;
        public static final int fusion_update_view_dialog_exit_image = 2131165460;
        public static final int fusion_update_view_dialog_upgrade_image = 2131165461;
        public static final int fusion_update_view_progress_color = 2131165462;
        public static final int fusion_update_view_progress_indicator_image = 2131165463;

        private drawable() {
        }
    }

    public static final class id {

        public static final int fusion_update_view_dialog_background_image = 2131230956;
        public static final int fusion_update_view_dialog_buttons_linear_layout = 2131230957;
        public static final int fusion_update_view_dialog_detail_text = 2131230958;
        public static final int fusion_update_view_dialog_main_text = 2131230959;
        public static final int fusion_update_view_dialog_upgrade_image = 2131230960;
        public static final int image_view_fusion_splash = 2131231364;
        public static final int layout_fusion_splash = 2131231380;

        private id() {
        }
    }

    public static final class layout {

        public static final int fusion_activity_splash = 2131427417;

        private layout() {
        }
    }

    public static final class string {

        public static final int fusion_name = 2131624246;
        public static final int fusion_network_error_code_unknown = 2131624247;
        public static final int fusion_network_error_empty = 2131624248;
        public static final int fusion_network_error_resolve_host = 2131624249;
        public static final int fusion_network_error_response_empty = 2131624250;
        public static final int fusion_network_error_status_code = 2131624251;
        public static final int fusion_network_error_time_out = 2131624252;
        public static final int fusion_service_response_content_empty = 2131624253;
        public static final int fusion_service_response_content_format_error = 2131624254;
        public static final int fusion_service_response_content_parse_error = 2131624255;
        public static final int module_name = 2131624350;

        private string() {
        }
    }

    public static final class style {

        public static final int fusion_activity_assist_style = 2131689873;
        public static final int helix_snipe_center_activity_style = 2131689874;
        public static final int helix_snipe_scale_activity_style = 2131689875;

        private style() {
        }
    }

    public static final class xml {

        public static final int fusion_provider_paths = 2131820546;

        private xml() {
        }
    }
}
