package com.evrobex.billing.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {

    private R() {}

    public static final class bool {

        private bool() {
        }

        public static final int dialog_wallet_install_has_image = 2131099655;
    }

    public static final class color {

        private color() {
        }

        public static final int btn_end_gradient_color = 2131165251;
        public static final int btn_start_gradient_color = 2131165252;
        public static final int dialog_wallet_install_download_button_text_color = 2131165253;
        public static final int transparent = 2131165232;
        public static final int white = 2131165242;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int background_card = 2130837691;
        public static final int dialog_wallet_install_download_button_background = 2130837692;
        public static final int dialog_wallet_install_empty_image = 2130837693;
        public static final int dialog_wallet_install_graphic = 2130837694;
        public static final int dialog_wallet_install_icon = 2130837695;
        public static final int dialog_wallet_install_parent_background = 2130837696;
        public static final int dialog_wallet_install_shape_color_normal = 2130837697;
        public static final int dialog_wallet_install_shape_color_pressed = 2130837698;
        public static final int gradient_progress = 2130837699;
    }

    public static final class id {

        private id() {
        }

        public static final int dialog_wallet_install_button_cancel = 2131230902;
        public static final int dialog_wallet_install_button_download = 2131230903;
        public static final int dialog_wallet_install_image_graphic = 2131230904;
        public static final int dialog_wallet_install_image_icon = 2131230905;
        public static final int dialog_wallet_install_text_message = 2131230906;
        public static final int loading_dialog_install = 2130903105;
        public static final int progressBar = 2131230908;
    }

    public static final class layout {
        private layout() {
        }
        public static final int install_dialog_activity = 2130903104;
        public static final int loading_dialog_install = 2130903105;
        public static final int wallet_install_dialog = 2130903106;
    }

    public static final class string {

        private string() {
        }

        public static final int app_wallet_install = 2131493100;
        public static final int app_wallet_install_wallet_from_ads = 2131493101;
        public static final int app_wallet_install_wallet_from_iab = 2131493102;
        public static final int app_wallet_skip = 2131493103;
        public static final int app_wallet_wallet_missing = 2131493104;
    }
}
