package com.zenrevex;

public final class R {

    public static final class color {
        public static final int accent = 2131558404;

        public static final int accentLight = 2131558405;

        public static final int ampm_text_color = 2131558446;

        public static final int background = 2131558447;

        public static final int bgColor_overlay = 2131558454;

        public static final int black = 2131558455;

        public static final int black_line = 2131558457;

        public static final int blue = 2131558459;

        public static final int blue_color = 2131558460;

        public static final int blue_log_out = 2131558461;

        public static final int blue_view = 2131558463;

        public static final int bottom_tab_top_line1 = 2131558465;

        public static final int bottom_tab_top_line2 = 2131558466;

        public static final int calendar_header = 2131558494;

        public static final int calendar_selected_date_text = 2131558495;

        public static final int circle_background = 2131558500;

        public static final int clock_bg_color = 2131558501;

        public static final int colorAccent = 2131558502;

        public static final int colorPrimary = 2131558503;

        public static final int colorPrimaryDark = 2131558504;

        public static final int color_ccent = 2131558505;

        public static final int color_rimary = 2131558506;

        public static final int color_rimaryDark = 2131558507;

        public static final int darker_blue = 2131558514;

        public static final int date_picker_text_normal = 2131558515;

        public static final int date_picker_view_animator = 2131558516;

        public static final int defaultTagsTextColor = 2131558517;

        public static final int dialog_bg = 2131558518;

        public static final int divide_line = 2131558523;

        public static final int done_text_color_disabled = 2131558525;

        public static final int done_text_color_normal = 2131558526;

        public static final int eat_time_bg = 2131558532;

        public static final int family_image_background = 2131558538;

        public static final int feed_plan_btn_color = 2131558539;

        public static final int feed_plan_time_color = 2131558540;

        public static final int gray = 2131558547;

        public static final int gray_bg = 2131558550;

        public static final int grey = 2131558553;

        public static final int header_bg = 2131558556;

        public static final int healthy_text_light = 2131558557;

        public static final int light_black = 2131558566;

        public static final int light_gray = 2131558567;

        public static final int light_pink = 2131558568;

        public static final int light_red = 2131558569;

        public static final int line = 2131558571;

        public static final int line_background = 2131558572;

        public static final int numbers_text_color = 2131558588;

        public static final int orange = 2131558589;

        public static final int pickerview_bg_topbar = 2131558591;

        public static final int pickerview_timebtn_nor = 2131558592;

        public static final int pickerview_timebtn_pre = 2131558593;

        public static final int pickerview_topbar_title = 2131558594;

        public static final int pickerview_wheelview_textcolor_center = 2131558595;

        public static final int pickerview_wheelview_textcolor_divider = 2131558596;

        public static final int pickerview_wheelview_textcolor_out = 2131558597;

        public static final int possible_result_points = 2131558598;

        public static final int primary = 2131558599;

        public static final int primaryDark = 2131558600;

        public static final int purple = 2131558609;

        public static final int red = 2131558611;

        public static final int result_view = 2131558612;

        public static final int service_blue = 2131558621;

        public static final int service_green = 2131558622;

        public static final int service_name_blue = 2131558623;

        public static final int service_online_bg = 2131558624;

        public static final int service_sikuai_jiesi = 2131558625;

        public static final int service_sikuai_title = 2131558626;

        public static final int tab_blue_normal = 2131558632;

        public static final int tab_blue_selected = 2131558633;

        public static final int tab_indicator_bg = 2131558634;

        public static final int tab_selected_color = 2131558635;

        public static final int tab_unselected_color = 2131558636;

        public static final int tag_colot = 2131558637;

        public static final int text_blue = 2131558638;

        public static final int text_color_hint = 2131558639;

        public static final int text_color_hint_login = 2131558640;

        public static final int text_drak_gray = 2131558641;

        public static final int text_family = 2131558642;

        public static final int text_light = 2131558643;

        public static final int text_light_gray = 2131558644;

        public static final int title_text = 2131558646;

        public static final int translucent = 2131558649;

        public static final int transparent = 2131558650;

        public static final int transparent_black = 2131558651;

        public static final int transparent_gray = 2131558652;

        public static final int user = 2131558654;

        public static final int view_line = 2131558655;

        public static final int viewfinder_frame = 2131558656;

        public static final int viewfinder_laser = 2131558657;

        public static final int viewfinder_mask = 2131558658;

        public static final int white = 2131558660;

        public static final int white1 = 2131558661;

        public static final int yellow = 2131558663;
    }

    public static final class drawable {
        public static final int bg_white_dialog = 2130837626;

        public static final int jc_back = 2130837853;

        public static final int jc_click_error_selector = 2130837854;

        public static final int jc_click_pause_selector = 2130837855;

        public static final int jc_click_play_selector = 2130837856;

        public static final int jc_enlarge = 2130837857;

        public static final int jc_error_normal = 2130837858;

        public static final int jc_error_pressed = 2130837859;

        public static final int jc_loading = 2130837860;

        public static final int jc_loading_bg = 2130837861;

        public static final int jc_pause_normal = 2130837862;

        public static final int jc_pause_pressed = 2130837863;

        public static final int jc_play_normal = 2130837864;

        public static final int jc_play_pressed = 2130837865;

        public static final int jc_progress = 2130837866;

        public static final int jc_seek_progress = 2130837867;

        public static final int jc_seek_thumb = 2130837868;

        public static final int jc_seek_thumb_normal = 2130837869;

        public static final int jc_seek_thumb_pressed = 2130837870;

        public static final int jc_shrink = 2130837871;

        public static final int jc_title_bg = 2130837872;

        public static final int un_collection_star = 2130837961;
    }

    public static final class id {
        public static final int back = 2131624839;

        public static final int bottom_progressbar = 2131625378;

        public static final int content_tv = 2131624945;

        public static final int cover = 2131625376;

        public static final int current = 2131625371;

        public static final int fullscreen = 2131625373;

        public static final int layout_bottom = 2131625370;

        public static final int layout_top = 2131625374;

        public static final int loading = 2131625155;

        public static final int negative_btn = 2131624947;

        public static final int popup_window = 2131625436;

        public static final int positive_btn = 2131624948;

        public static final int progress = 2131623959;

        public static final int start = 2131625375;

        public static final int surfaceView = 2131625369;

        public static final int surface_container = 2131625368;

        public static final int thumb = 2131625377;

        public static final int title = 2131624033;

        public static final int title_back = 2131625379;

        public static final int title_template = 2131624038;

        public static final int topPanel = 2131624037;

        public static final int total = 2131625372;

        public static final int tishi = 2131624977;

        public static final int title2 = 2131625380;
    }

    public static final class layout {
        public static final int jc_layout_base = 2130968864;

        public static final int jc_layout_standard = 2130968865;

        public static final int popupwindow = 2130968898;
    }

    public static final class string {
        public static final int app_name = 2131165581;

        public static final int back = 2131165234;

        public static final int cancel_no_blank = 2131165679;

        public static final int phone_connect = 2131166246;

        public static final int play = 2131166268;

        public static final int point = 2131166282;
    }

}
