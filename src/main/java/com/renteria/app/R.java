package com.renteria.app;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int stage_understanding = 2131755299;
        public static int stage_extracting = 2131755297;
        public static int stage_finalizing = 2131755298;
        public static int result_fallback_hint = 2131755285;
        public static int result_save = 2131755287;
        public static int result_try_again = 2131755289;
        public static int result_tag = 2131755288;
        public static int result_error_generic = 2131755284;
        public static int result_low_confidence = 2131755286;
        public static int bubble_enable = 2131755048;
        public static int bubble_disable = 2131755047;
        public static int bubble_content_description = 2131755046;
        public static int capturing_screen = 2131755063;
        public static int capture_uploading = 2131755062;
        public static int capture_uploaded = 2131755061;
        public static int capture_processing = 2131755060;
        public static int capture_pending = 2131755058;
        public static int capture_failed = 2131755057;
        public static int capture_complete = 2131755056;
        public static int capture_permission_denied = 2131755059;
        public static int home_subtitle = 2131755105;
        public static int home_empty_message = 2131755103;
        public static int home_empty_title = 2131755104;
        public static int home_title = 2131755106;
        public static int notification_permission_message = 2131755270;
        public static int notification_permission_title = 2131755271;
        public static int overlay_permission_title = 2131755275;
        public static int overlay_permission_message = 2131755274;
        public static int overlay_permission_grant = 2131755273;
        public static int overlay_permission_deny = 2131755272;
        public static int gcm_defaultSenderId = 2131755097;
        public static int google_storage_bucket = 2131755101;
        public static int google_api_key = 2131755098;
        public static int google_crash_reporting_api_key = 2131755100;
        public static int google_app_id = 2131755099;
        public static int project_id = 2131755281;
        public static int app_name = 2131755038;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_launcher_background = 2131165350;
        public static int ic_launcher_foreground = 2131165351;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_RenteRia = 2131821094;
    }
}
