package bike.cobi.plugin.music;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130968877;
        public static final int fontProviderAuthority = 2130968879;
        public static final int fontProviderCerts = 2130968880;
        public static final int fontProviderFetchStrategy = 2130968881;
        public static final int fontProviderFetchTimeout = 2130968882;
        public static final int fontProviderPackage = 2130968883;
        public static final int fontProviderQuery = 2130968884;
        public static final int fontStyle = 2130968885;
        public static final int fontWeight = 2130968887;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131099854;
        public static final int notification_icon_bg_color = 2131099855;
        public static final int ripple_material_light = 2131099869;
        public static final int secondary_text_default_material_light = 2131099871;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165275;
        public static final int compat_button_inset_vertical_material = 2131165276;
        public static final int compat_button_padding_horizontal_material = 2131165277;
        public static final int compat_button_padding_vertical_material = 2131165278;
        public static final int compat_control_corner_material = 2131165279;
        public static final int notification_action_icon_size = 2131165583;
        public static final int notification_action_text_size = 2131165584;
        public static final int notification_big_circle_margin = 2131165585;
        public static final int notification_content_margin_start = 2131165586;
        public static final int notification_large_icon_height = 2131165587;
        public static final int notification_large_icon_width = 2131165588;
        public static final int notification_main_column_padding_top = 2131165589;
        public static final int notification_media_narrow_margin = 2131165590;
        public static final int notification_right_icon_size = 2131165591;
        public static final int notification_right_side_padding_top = 2131165592;
        public static final int notification_small_icon_background_padding = 2131165593;
        public static final int notification_small_icon_size_as_large = 2131165594;
        public static final int notification_subtext_size = 2131165595;
        public static final int notification_top_pad = 2131165596;
        public static final int notification_top_pad_large_text = 2131165597;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131231269;
        public static final int notification_bg = 2131231270;
        public static final int notification_bg_low = 2131231271;
        public static final int notification_bg_low_normal = 2131231272;
        public static final int notification_bg_low_pressed = 2131231273;
        public static final int notification_bg_normal = 2131231274;
        public static final int notification_bg_normal_pressed = 2131231275;
        public static final int notification_icon_background = 2131231276;
        public static final int notification_template_icon_bg = 2131231277;
        public static final int notification_template_icon_low_bg = 2131231278;
        public static final int notification_tile_bg = 2131231279;
        public static final int notify_panel_notification_icon_bg = 2131231280;
    }

    public static final class id {
        private id() {
        }

        public static final int action_container = 2131427373;
        public static final int action_divider = 2131427375;
        public static final int action_image = 2131427376;
        public static final int action_text = 2131427382;
        public static final int actions = 2131427383;
        public static final int async = 2131427415;
        public static final int blocking = 2131427436;
        public static final int chronometer = 2131427485;
        public static final int forever = 2131427663;
        public static final int icon = 2131427748;
        public static final int icon_group = 2131427750;
        public static final int info = 2131427764;
        public static final int italic = 2131427776;
        public static final int line1 = 2131427825;
        public static final int line3 = 2131427826;
        public static final int normal = 2131427939;
        public static final int notification_background = 2131427941;
        public static final int notification_main_column = 2131427942;
        public static final int notification_main_column_container = 2131427943;
        public static final int right_icon = 2131428030;
        public static final int right_side = 2131428031;
        public static final int tag_transition_group = 2131428196;
        public static final int text = 2131428200;
        public static final int text2 = 2131428201;
        public static final int time = 2131428223;
        public static final int title = 2131428224;
    }

    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131492881;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131624171;
        public static final int notification_action_tombstone = 2131624172;
        public static final int notification_template_custom_big = 2131624179;
        public static final int notification_template_icon_group = 2131624180;
        public static final int notification_template_part_chronometer = 2131624184;
        public static final int notification_template_part_time = 2131624185;
    }

    public static final class string {
        private string() {
        }

        public static final int music_notificationlistener_service_label = 2131952448;
        public static final int status_bar_notification_info_overflow = 2131952886;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2132017636;
        public static final int TextAppearance_Compat_Notification_Info = 2132017637;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017639;
        public static final int TextAppearance_Compat_Notification_Time = 2132017642;
        public static final int TextAppearance_Compat_Notification_Title = 2132017644;
        public static final int Widget_Compat_NotificationActionContainer = 2132017817;
        public static final int Widget_Compat_NotificationActionText = 2132017818;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = {
                2130968879, 2130968880, 2130968881, 2130968882,
                2130968883, 2130968884
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] FontFamilyFont = {
                android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
                android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, 2130968877,
                2130968885, 2130968886, 2130968887, 2130969419
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
    }
}
