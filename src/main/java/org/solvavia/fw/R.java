package org.solvavia.fw;

public final class R {
	public static final class anim {
		public static final int fadein = 2130968578;
		public static final int fadeout = 2130968579;
		public static final int grow_from_bottom = 2130968580;
		public static final int grow_from_bottomleft_to_topright = 2130968581;
		public static final int grow_from_bottomright_to_topleft = 2130968582;
		public static final int grow_from_top = 2130968583;
		public static final int grow_from_topleft_to_bottomright = 2130968584;
		public static final int grow_from_topright_to_bottomleft = 2130968585;
		public static final int push_left_in = 2130968586;
		public static final int push_left_out = 2130968587;
		public static final int push_right_in = 2130968588;
		public static final int push_right_out = 2130968589;
		public static final int rail = 2130968591;
		public static final int rotation = 2130968592;
		public static final int shrink_from_bottom = 2130968593;
		public static final int shrink_from_bottomleft_to_topright = 2130968594;
		public static final int shrink_from_bottomright_to_topleft = 2130968595;
		public static final int shrink_from_top = 2130968596;
		public static final int shrink_from_topleft_to_bottomright = 2130968597;
		public static final int shrink_from_topright_to_bottomleft = 2130968598;
		public static final int slide_down = 2130968599;
		public static final int slide_left = 2130968603;
		public static final int slide_left_back = 2130968604;
		public static final int slide_right = 2130968608;
		public static final int slide_right_back = 2130968609;
		public static final int slide_up = 2130968610;
		public static final int zoom_enter_large_to_full = 2130968615;
		public static final int zoom_enter_small_to_full = 2130968616;
		public static final int zoom_exit_full_to_large = 2130968617;
		public static final int zoom_exit_full_to_small = 2130968618;
	}

	public static final class attr {
		public static final int auto_resize = 2130772062;
		public static final int content_description = 2130772051;
		public static final int fontface = 2130772061;
		public static final int format = 2130771978;
	}

	public static final class bool {
		public static final int ga_autoActivityTracking = 2131099653;
		public static final int ga_reportUncaughtExceptions = 2131099654;
	}

	public static final class color {
		public static final int ampm_text_color = 2131165185;
		public static final int calendar_header = 2131165187;
		public static final int circle_background = 2131165189;
		public static final int darker_blue = 2131165196;
		public static final int date_picker_selector = 2131165244;
		public static final int date_picker_text_normal = 2131165197;
		public static final int date_picker_view_animator = 2131165198;
		public static final int date_picker_year_selector = 2131165245;
		public static final int done_text_color = 2131165246;
		public static final int done_text_color_disabled = 2131165209;
		public static final int done_text_color_normal = 2131165210;
		public static final int lighter_blue = 2131165218;
		public static final int line_background = 2131165219;
		public static final int numbers_text_color = 2131165220;
		public static final int transparent_black = 2131165233;
		public static final int white = 2131165242;
	}

	public static final class dimen {
		public static final int ampm_label_size = 2131296257;
		public static final int ampm_left_padding = 2131296258;
		public static final int date_picker_component_width = 2131296277;
		public static final int date_picker_header_height = 2131296278;
		public static final int date_picker_header_text_size = 2131296279;
		public static final int date_picker_view_animator_height = 2131296280;
		public static final int day_number_select_circle_radius = 2131296281;
		public static final int day_number_size = 2131296282;
		public static final int dialog_height = 2131296347;
		public static final int done_label_size = 2131296296;
		public static final int extra_time_label_margin = 2131296297;
		public static final int header_height = 2131296300;
		public static final int left_side_width = 2131296348;
		public static final int minimum_margin_sides = 2131296308;
		public static final int minimum_margin_top_bottom = 2131296309;
		public static final int month_day_label_text_size = 2131296310;
		public static final int month_label_size = 2131296311;
		public static final int month_list_item_header_height = 2131296312;
		public static final int month_select_circle_radius = 2131296313;
		public static final int padding_large = 2131296314;
		public static final int padding_medium = 2131296315;
		public static final int padding_small = 2131296316;
		public static final int padding_xlarge = 2131296318;
		public static final int padding_xsmall = 2131296319;
		public static final int padding_xxlarge = 2131296320;
		public static final int padding_xxxlarge = 2131296321;
		public static final int picker_dimen = 2131296322;
		public static final int selected_calendar_layout_height = 2131296323;
		public static final int selected_date_day_size = 2131296324;
		public static final int selected_date_month_size = 2131296325;
		public static final int selected_date_year_size = 2131296326;
		public static final int separator_padding = 2131296327;
		public static final int smallest_movement_range_to_scroll = 2131296330;
		public static final int system_navigation_bar_height = 2131296331;
		public static final int system_statusbar_height = 2131296332;
		public static final int text_size_card_title = 2131296334;
		public static final int text_size_large = 2131296335;
		public static final int text_size_main = 2131296336;
		public static final int text_size_tiny = 2131296338;
		public static final int text_size_title = 2131296339;
		public static final int text_size_xlarge = 2131296340;
		public static final int text_size_xsmall = 2131296341;
		public static final int time_label_size = 2131296344;
		public static final int year_label_height = 2131296345;
		public static final int year_label_text_size = 2131296346;
	}

	public static final class drawable {
		public static final int ic_launcher = 2130837608;
	}

	public static final class id {
		public static final int ampm_hitspace = 2131230893;
		public static final int ampm_label = 2131230894;
		public static final int animator = 2131230746;
		public static final int center_view = 2131230887;
		public static final int date_picker_day = 2131230748;
		public static final int date_picker_header = 2131230749;
		public static final int date_picker_month = 2131230750;
		public static final int date_picker_month_and_day = 2131230751;
		public static final int date_picker_year = 2131230752;
		public static final int day_picker_selected_date_layout = 2131230753;
		public static final int done = 2131230754;
		public static final int done_button = 2131230897;
		public static final int hour_space = 2131230888;
		public static final int hours = 2131230890;
		public static final int minutes = 2131230892;
		public static final int minutes_space = 2131230891;
		public static final int month_text_view = 2131230757;
		public static final int separator = 2131230889;
		public static final int time_picker = 2131230896;
		public static final int time_picker_dialog = 2131230895;
	}

	public static final class integer {
		public static final int anim_quick_duration = 2131361792;
		public static final int card_flip_time_full = 2131361794;
		public static final int card_flip_time_half = 2131361795;
		public static final int ga_dispatchPeriod = 2131361801;
	}

	public static final class layout {
		public static final int date_picker_dialog = 2130903060;
		public static final int date_picker_done_button = 2130903061;
		public static final int date_picker_header_view = 2130903062;
		public static final int date_picker_selected_date = 2130903063;
		public static final int date_picker_view_animator = 2130903064;
		public static final int time_header_label = 2130903098;
		public static final int time_picker_dialog = 2130903099;
		public static final int year_label_text_view = 2130903103;
	}

	public static final class plurals {
		public static final int days_left = 2131427328;
		public static final int hour_left = 2131427329;
		public static final int minute_left = 2131427330;
		public static final int second_left = 2131427333;
	}

	public static final class string {
		public static final int AGO = 2131492864;
		public static final int DAY = 2131492865;
		public static final int DAYS = 2131492866;
		public static final int HOUR = 2131492867;
		public static final int HOURS = 2131492868;
		public static final int MINUTE = 2131492869;
		public static final int MINUTES = 2131492870;
		public static final int MONTH = 2131492871;
		public static final int MONTHS = 2131492872;
		public static final int SECONDS = 2131492873;
		public static final int SUFFIX_FROM_NOW = 2131492874;
		public static final int YEAR = 2131492875;
		public static final int YEARS = 2131492876;
		public static final int all = 2131492883;
		public static final int ampm_circle_radius_multiplier = 2131492884;
		public static final int cancel = 2131492890;
		public static final int circle_radius_multiplier = 2131492892;
		public static final int circle_radius_multiplier_24HourMode = 2131492893;
		public static final int close = 2131492894;
		public static final int confirm = 2131492922;
		public static final int custom = 2131492927;
		public static final int day = 2131492928;
		public static final int day_of_week_label_typeface = 2131492929;
		public static final int day_picker_description = 2131492930;
		public static final int deleted_key = 2131492934;
		public static final int done = 2131492939;
		public static final int done_label = 2131492940;
		public static final int error = 2131492945;
		public static final int ga_trackingId = 2131492953;
		public static final int hour_picker_description = 2131492957;
		public static final int item_is_selected = 2131492960;
		public static final int lastmonth = 2131492964;
		public static final int lastquarter = 2131492965;
		public static final int lastweek = 2131492966;
		public static final int lastyear = 2131492967;
		public static final int minute = 2131492985;
		public static final int minute_picker_description = 2131492986;
		public static final int month = 2131492987;
		public static final int nextmonth = 2131492992;
		public static final int nextquarter = 2131492993;
		public static final int nextweek = 2131492994;
		public static final int nextyear = 2131492995;
		public static final int no = 2131492996;
		public static final int notice = 2131492998;
		public static final int numbers_radius_multiplier_inner = 2131492999;
		public static final int numbers_radius_multiplier_normal = 2131493000;
		public static final int numbers_radius_multiplier_outer = 2131493001;
		public static final int ok = 2131493002;
		public static final int quarter = 2131493019;
		public static final int quarter_shorten = 2131493020;
		public static final int radial_numbers_typeface = 2131493021;
		public static final int rate = 2131493022;
		public static final int rate_support = 2131493023;
		public static final int robo_black = 2131493026;
		public static final int robo_black_italic = 2131493027;
		public static final int robo_bold = 2131493028;
		public static final int robo_bold_condensed = 2131493029;
		public static final int robo_bold_condenseditalic = 2131493030;
		public static final int robo_bold_italic = 2131493031;
		public static final int robo_condensed = 2131493032;
		public static final int robo_condensed_italic = 2131493033;
		public static final int robo_italic = 2131493034;
		public static final int robo_light = 2131493035;
		public static final int robo_light_italic = 2131493036;
		public static final int robo_medium = 2131493037;
		public static final int robo_medium_italic = 2131493038;
		public static final int robo_regular = 2131493039;
		public static final int robo_thin = 2131493040;
		public static final int robo_thin_italic = 2131493041;
		public static final int sans_serif = 2131493042;
		public static final int save = 2131493043;
		public static final int search = 2131493044;
		public static final int second = 2131493045;
		public static final int select_day = 2131493046;
		public static final int select_hours = 2131493047;
		public static final int select_minutes = 2131493048;
		public static final int select_month = 2131493049;
		public static final int select_year = 2131493051;
		public static final int selection_radius_multiplier = 2131493052;
		public static final int show_later = 2131493062;
		public static final int sorry = 2131493063;
		public static final int submit = 2131493066;
		public static final int text_size_multiplier_inner = 2131493069;
		public static final int text_size_multiplier_normal = 2131493070;
		public static final int text_size_multiplier_outer = 2131493071;
		public static final int thismonth = 2131493072;
		public static final int thisquarter = 2131493073;
		public static final int thisweek = 2131493074;
		public static final int thisyear = 2131493075;
		public static final int time_placeholder = 2131493076;
		public static final int time_separator = 2131493077;
		public static final int today = 2131493083;
		public static final int tomorrow = 2131493084;
		public static final int week = 2131493095;
		public static final int year = 2131493096;
		public static final int year_picker_description = 2131493097;
		public static final int yes = 2131493098;
		public static final int yesterday = 2131493099;
	}

	public static final class style {
		public static final int AppBaseTheme = 2131558405;
		public static final int AppTheme = 2131558406;
		public static final int ampm_label = 2131558436;
		public static final int time_label = 2131558440;
	}

	public static final class styleable {
		public static final int[] DateTimeTextView = { 2130771978 };
		public static final int DateTimeTextView_format = 0;
		public static final int[] ToastButton = { 2130772051 };
		public static final int ToastButton_content_description = 0;
		public static final int[] ZooTextView = { 2130772061, 2130772062 };
		public static final int ZooTextView_auto_resize = 1;
		public static final int ZooTextView_fontface = 0;
	}
}
