package android.support.viewpager;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886401;
        public static final int TextAppearance_Compat_Notification_Info = 2131886402;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886404;
        public static final int TextAppearance_Compat_Notification_Time = 2131886407;
        public static final int TextAppearance_Compat_Notification_Title = 2131886409;
        public static final int Widget_Compat_NotificationActionContainer = 2131886575;
        public static final int Widget_Compat_NotificationActionText = 2131886576;

        private style() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131820702;

        private string() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558479;
        public static final int notification_action_tombstone = 2131558480;
        public static final int notification_template_custom_big = 2131558487;
        public static final int notification_template_icon_group = 2131558488;
        public static final int notification_template_part_chronometer = 2131558492;
        public static final int notification_template_part_time = 2131558493;

        private layout() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427342;

        private integer() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{attr.fontProviderAuthority, attr.fontProviderCerts, attr.fontProviderFetchStrategy, attr.fontProviderFetchTimeout, attr.fontProviderPackage, attr.fontProviderQuery};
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
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, attr.font, attr.fontStyle, attr.fontVariationSettings, attr.fontWeight, attr.ttcIndex};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361806;
        public static final int action_divider = 2131361808;
        public static final int action_image = 2131361809;
        public static final int action_text = 2131361816;
        public static final int actions = 2131361817;
        public static final int async = 2131361841;
        public static final int blocking = 2131361847;
        public static final int chronometer = 2131361872;
        public static final int forever = 2131361929;
        public static final int icon = 2131361938;
        public static final int icon_group = 2131361939;
        public static final int info = 2131361948;
        public static final int italic = 2131361952;
        public static final int line1 = 2131361962;
        public static final int line3 = 2131361963;
        public static final int normal = 2131361997;
        public static final int notification_background = 2131361998;
        public static final int notification_main_column = 2131361999;
        public static final int notification_main_column_container = 2131362000;
        public static final int right_icon = 2131362035;
        public static final int right_side = 2131362036;
        public static final int tag_transition_group = 2131362084;
        public static final int text = 2131362085;
        public static final int text2 = 2131362086;
        public static final int time = 2131362094;
        public static final int title = 2131362095;

        private id() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230910;
        public static final int notification_bg = 2131230911;
        public static final int notification_bg_low = 2131230912;
        public static final int notification_bg_low_normal = 2131230913;
        public static final int notification_bg_low_pressed = 2131230914;
        public static final int notification_bg_normal = 2131230915;
        public static final int notification_bg_normal_pressed = 2131230916;
        public static final int notification_icon_background = 2131230917;
        public static final int notification_template_icon_bg = 2131230918;
        public static final int notification_template_icon_low_bg = 2131230919;
        public static final int notification_tile_bg = 2131230920;
        public static final int notify_panel_notification_icon_bg = 2131230921;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165288;
        public static final int compat_button_inset_vertical_material = 2131165289;
        public static final int compat_button_padding_horizontal_material = 2131165290;
        public static final int compat_button_padding_vertical_material = 2131165291;
        public static final int compat_control_corner_material = 2131165292;
        public static final int notification_action_icon_size = 2131165412;
        public static final int notification_action_text_size = 2131165413;
        public static final int notification_big_circle_margin = 2131165414;
        public static final int notification_content_margin_start = 2131165415;
        public static final int notification_large_icon_height = 2131165416;
        public static final int notification_large_icon_width = 2131165417;
        public static final int notification_main_column_padding_top = 2131165418;
        public static final int notification_media_narrow_margin = 2131165419;
        public static final int notification_right_icon_size = 2131165420;
        public static final int notification_right_side_padding_top = 2131165421;
        public static final int notification_small_icon_background_padding = 2131165422;
        public static final int notification_small_icon_size_as_large = 2131165423;
        public static final int notification_subtext_size = 2131165424;
        public static final int notification_top_pad = 2131165425;
        public static final int notification_top_pad_large_text = 2131165426;

        private dimen() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099802;
        public static final int notification_icon_bg_color = 2131099803;
        public static final int ripple_material_light = 2131099815;
        public static final int secondary_text_default_material_light = 2131099817;

        private color() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class attr {
        public static final int font = 2130968836;
        public static final int fontProviderAuthority = 2130968839;
        public static final int fontProviderCerts = 2130968840;
        public static final int fontProviderFetchStrategy = 2130968841;
        public static final int fontProviderFetchTimeout = 2130968842;
        public static final int fontProviderPackage = 2130968843;
        public static final int fontProviderQuery = 2130968844;
        public static final int fontStyle = 2130968845;
        public static final int fontVariationSettings = 2130968846;
        public static final int fontWeight = 2130968847;
        public static final int ttcIndex = 2130969144;

        private attr() {
        }
    }
}
