package com.netease.apkextdownloader;

public final class R {
    private R() {
        // no instance
    }

    public static final class style {
        public static final int ButtonBackground = 2131689637;
        public static final int NotificationText = 2131689661;
        public static final int NotificationTextSecondary = 2131689662;
        public static final int NotificationTextShadow = 2131689663;
        public static final int NotificationTitle = 2131689664;

        private style() {
            // no instance
        }
    }

    public static final class string {
        public static final int kilobytes_per_second = 2131624328;
        public static final int notification_download_complete = 2131624351;
        public static final int notification_download_failed = 2131624352;
        public static final int obb_access_failed = 2131624354;
        public static final int obb_access_message = 2131624355;
        public static final int obb_download_btn_cancel = 2131624356;
        public static final int obb_download_btn_pause = 2131624357;
        public static final int obb_download_btn_resume = 2131624358;
        public static final int obb_download_btn_retry = 2131624359;
        public static final int obb_download_title_complete = 2131624360;
        public static final int obb_download_title_coping = 2131624361;
        public static final int obb_download_title_downloading = 2131624362;
        public static final int obb_download_title_failed = 2131624363;
        public static final int obb_download_title_paused = 2131624364;
        public static final int obb_download_title_unziping = 2131624365;

        public static final int state_completed = 2131624485;
        public static final int state_connecting = 2131624486;
        public static final int state_downloading = 2131624487;
        public static final int state_failed = 2131624488;
        public static final int state_failed_cancelled = 2131624489;
        public static final int state_failed_fetching_url = 2131624490;
        public static final int state_failed_sdcard_full = 2131624491;
        public static final int state_failed_unlicensed = 2131624492;
        public static final int state_fetching_url = 2131624493;
        public static final int state_idle = 2131624494;
        public static final int state_paused_by_request = 2131624495;
        public static final int state_paused_network_setup_failure = 2131624496;
        public static final int state_paused_network_unavailable = 2131624497;
        public static final int state_paused_roaming = 2131624498;
        public static final int state_paused_sdcard_unavailable = 2131624499;
        public static final int state_paused_wifi_disabled = 2131624500;
        public static final int state_paused_wifi_unavailable = 2131624501;
        public static final int state_unknown = 2131624502;
        public static final int time_remaining = 2131624505;
        public static final int time_remaining_notification = 2131624506;

        private string() {
            // no instance
        }
    }

    public static final class layout {
        public static final int status_bar_ongoing_event_progress_bar = 2131427455;

        private layout() {
            // no instance
        }
    }

    public static final class id {
        public static final int appIcon = 2131230793;
        public static final int description = 2131230904;
        public static final int notificationLayout = 2131231410;
        public static final int progress_bar = 2131231483;
        public static final int progress_bar_frame = 2131231484;
        public static final int progress_text = 2131231488;
        public static final int time_remaining = 2131231580;
        public static final int title = 2131231581;

        private id() {
            // no instance
        }
    }

    public static final class drawable {
        public static final int notify_panel_notification_icon_bg = 2131165580;
        public static final int obb_downloader_indicator = 2131165581;

        private drawable() {
            // no instance
        }
    }
}
