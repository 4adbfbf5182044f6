package bike.cobi.accountstrings;

public final class R {

    public static final class string {

        public static final int auth_label_readonly = 2131951683;

        public static final int auth_label_readwrite = 2131951684;

        public static final int btn_forgot_password = 2131951807;

        public static final int btn_login = 2131951808;

        public static final int dialog_msg_gcm_error = 2131951992;

        public static final int dialog_msg_logging_in = 2131951993;

        public static final int dialog_msg_not_connected = 2131951995;

        public static final int dialog_msg_unauthorized = 2131952002;

        public static final int editext_error_invalid_email_address = 2131952043;

        public static final int editext_error_invalid_inputlength = 2131952044;

        public static final int forgot_password_url = 2131952211;

        public static final int login_password_placeholder = 2131952405;

        public static final int login_screen_bosch_login_label = 2131952406;

        public static final int login_screen_wrong_confirmation_email_link = 2131952407;

        public static final int login_username_placeholder = 2131952408;

        public static final int no_account_mail_fallback = 2131952532;

        public static final int onboarding_link = 2131952539;

        public static final int onboarding_text = 2131952540;

        public static final int onboarding_title = 2131952541;

        public static final int setup_welcome_screen_bosch_id_info = 2131952853;

        public static final int setup_welcome_screen_create_bosch_id_button = 2131952854;

        public static final int setup_welcome_screen_description = 2131952855;

        public static final int setup_welcome_screen_header = 2131952856;

        public static final int signUpLink = 2131952857;

        public static final int splashscreen_button_login = 2131952859;

        public static final int splashscreen_button_register = 2131952860;

        public static final int splashscreen_button_register_short = 2131952861;

        public static final int splashscreen_item1_content = 2131952862;

        public static final int splashscreen_item1_image = 2131952863;

        public static final int splashscreen_item1_title = 2131952864;

        public static final int splashscreen_item2_content = 2131952865;

        public static final int splashscreen_item2_detail_action = 2131952866;

        public static final int splashscreen_item2_detail_action_link = 2131952867;

        public static final int splashscreen_item2_image = 2131952868;

        public static final int splashscreen_item2_title = 2131952869;

        public static final int splashscreen_item3_content = 2131952870;

        public static final int splashscreen_item3_detail_action = 2131952871;

        public static final int splashscreen_item3_detail_action_link = 2131952872;

        public static final int splashscreen_item3_image = 2131952873;

        public static final int splashscreen_item3_title = 2131952874;

        public static final int splashscreen_item4_content = 2131952875;

        public static final int splashscreen_item4_detail_action = 2131952876;

        public static final int splashscreen_item4_detail_action_link = 2131952877;

        public static final int splashscreen_item4_image = 2131952878;

        public static final int splashscreen_item4_title = 2131952879;

        public static final int splashscreen_item5_content = 2131952880;

        public static final int splashscreen_item5_detail_action = 2131952881;

        public static final int splashscreen_item5_detail_action_link = 2131952882;

        public static final int splashscreen_item5_image = 2131952883;

        public static final int splashscreen_item5_theme = 2131952884;

        public static final int splashscreen_item5_title = 2131952885;

        public static final int title_activity_login = 2131952917;

        public static final int title_login = 2131952936;

        public static final int toast_account_added = 2131952937;

        public static final int toast_account_no_more_allowed = 2131952938;

        private string() {
        }
    }

    private R() {
    }
}
