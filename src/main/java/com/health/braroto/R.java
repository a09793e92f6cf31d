package com.health.braroto;

public final class R {

    public static final class anim {
        public static final int slide_in_bottom = 0x7f050036;
        public static final int slide_out_bottom = 0x7f050039;
        public static final int dialog_enter = 0x7f050016;
        public static final int dialog_exit = 0x7f050018;
        public static final int slide_in_from_bottom = 0x7f050037;
        public static final int slide_in_from_top = 0x7f050038;
        public static final int slide_out_to_bottom = 0x7f05003a;
        public static final int slide_out_to_top = 0x7f05003b;
    }


    public static final class array {
        public static final int month_array = 0x7f0d0001;
        public static final int hour_array = 0x7f0d0000;
    }


    public static final class attr {
        public static final int fl_fillDuration = 0x7f010138;
        public static final int fl_fillPercentage = 0x7f010139;
        public static final int fl_isShader = 0x7f01013a;
        public static final int fl_bgColor = 0x7f01013b;
        public static final int fl_clippingTransform = 0x7f01013c;

        public static final int fl_strokeDrawingDuration = 0x7f010137;

        public static final int fl_originalHeight = 0x7f010136;
        public static final int fl_originalWidth = 0x7f010135;
        public static final int fl_strokeWidth = 0x7f010134;

        public static final int fl_strokeColor = 0x7f010133;
        public static final int fl_fillColor = 0x7f010132;

        public static final int mcv_rightArrowMask = 0x7f01019a;

        public static final int mcv_arrowColor = 0x7f010198;

        public static final int mcv_firstDayOfWeek = 0x7f0101a0;

        public static final int mcv_tileSize = 0x7f01019f;

        public static final int mcv_selectionColor = 0x7f01019b;
        public static final int mcv_showOtherDates = 0x7f01019c;

        public static final int mcv_weekDayLabels = 0x7f01019d;

        public static final int mcv_leftArrowMask = 0x7f010199;
        public static final int mcv_rightImage = 0x7f010197;
        public static final int mcv_leftImage = 0x7f010196;

        public static final int mcv_headerTextAppearance = 0x7f010195;
        public static final int mcv_monthLabels = 0x7f01019e;

        public static final int mcv_weekDayTextAppearance = 0x7f010194;
        public static final int mcv_dateTextAppearance = 0x7f010193;

        public static final int dsv_type = 0x7f010114;
        public static final int layoutManager = 0x7f0101e5;

        public static final int reverseLayout = 0x7f0101e7;
        public static final int spanCount = 0x7f0101e6;
        public static final int stackFromEnd = 0x7f0101e8;

        public static final int rv_strokeColor = 0x7f01000c;


        public static final int contentView = 0x7f0101e1;
        public static final int headerView = 0x7f0101e0;

        public static final int zoomView = 0x7f0101e2;


        public static final int rv_cornerRadius_BL = 0x7f010006;
        public static final int rv_cornerRadius_BR = 0x7f010007;
        public static final int isHeaderParallax = 0x7f0101e3;
        public static final int rv_isWidthHeightEqual = 0x7f01000b;
        public static final int rv_backgroundPressColor = 0x7f010004;


        public static final int rv_strokePressColor = 0x7f01000d;
        public static final int rv_backgroundColor = 0x7f010003;
        public static final int rv_isRadiusHalfHeight = 0x7f01000a;


        public static final int rv_cornerRadius_TR = 0x7f010009;
        public static final int rv_cornerRadius_TL = 0x7f010008;

        public static final int rv_strokeWidth = 0x7f01000e;
        public static final int rv_cornerRadius = 0x7f010005;
        public static final int rv_textPressColor = 0x7f01000f;

        public static final int riv_corner_radius_bottom_left = 0x7f0101ec;

        public static final int riv_border_color = 0x7f0101ef;

        public static final int riv_mutate_background = 0x7f0101f0;

        public static final int riv_border_width = 0x7f0101ee;


        public static final int riv_oval = 0x7f0101f1;


        public static final int riv_corner_radius_bottom_right = 0x7f0101ed;
        public static final int riv_corner_radius = 0x7f0101e9;

        public static final int riv_tile_mode = 0x7f0101f2;


        public static final int riv_corner_radius_top_right = 0x7f0101eb;
        public static final int riv_corner_radius_top_left = 0x7f0101ea;
        public static final int riv_tile_mode_x = 0x7f0101f3;
        public static final int riv_tile_mode_y = 0x7f0101f4;

        public static final int tl_indicator_width_equal_title = 0x7f010022;


        public static final int tl_divider_color = 0x7f010011;
        public static final int tl_indicator_anim_enable = 0x7f010015;
        public static final int tl_indicator_bounce_enable = 0x7f010016;
        public static final int tl_indicator_corner_radius = 0x7f010018;
        public static final int tl_indicator_gravity = 0x7f01001a;
        public static final int tl_indicator_height = 0x7f01001b;
        public static final int tl_iconGravity = 0x7f010107;
        public static final int tl_indicator_color = 0x7f010017;
        public static final int tl_indicator_margin_right = 0x7f01001e;
        public static final int tl_indicator_width = 0x7f010021;
        public static final int tl_indicator_anim_duration = 0x7f010014;
        public static final int tl_textBold = 0x7f010030;
        public static final int tl_textAllCaps = 0x7f01002f;
        public static final int tl_textUnselectColor = 0x7f010032;
        public static final int tl_underline_gravity = 0x7f010035;
        public static final int tl_textsize = 0x7f010033;
        public static final int tl_tab_width = 0x7f01002e;
        public static final int tl_tabTextBottomMargin = 0x7f01002a;
        public static final int tl_textSelectColor = 0x7f010031;
        public static final int tl_tabTextTopMargin = 0x7f01002b;
        public static final int tl_tab_padding = 0x7f01002c;
        public static final int tl_special_tab_unselected_textColor = 0x7f010029;
        public static final int tl_tab_space_equal = 0x7f01002d;
        public static final int tl_underline_height = 0x7f010036;
        public static final int tl_underline_color = 0x7f010034;

        public static final int tl_indicator_margin_left = 0x7f01001d;

        public static final int tl_divider_padding = 0x7f010012;

        public static final int tl_indicator_drawable = 0x7f010019;

        public static final int tl_iconVisible = 0x7f010106;

        public static final int tl_divider_width = 0x7f010013;

        public static final int tl_indicator_style = 0x7f010020;
        public static final int tl_iconWidth = 0x7f010104;
        public static final int tl_indicator_margin_bottom = 0x7f01001c;


        public static final int tl_iconMargin = 0x7f010108;

        public static final int tl_indicator_margin_top = 0x7f01001f;
        public static final int tl_special_before_tab_drawable = 0x7f010024;
        public static final int tl_iconHeight = 0x7f010105;
        public static final int tl_special_tab_selected_textColor = 0x7f010026;

        public static final int tl_special_after_tab_drawable = 0x7f010023;
        public static final int tl_special_tab_textSize = 0x7f010027;

        public static final int tl_special_tab_selected_drawable = 0x7f010025;

        public static final int tl_bar_color = 0x7f010209;
        public static final int tl_bar_stroke_color = 0x7f01020a;

        public static final int tl_bar_stroke_width = 0x7f01020b;
        public static final int tl_special_tab_unselected_drawable = 0x7f010028;


        public static final int gravity = 0x7f010272;
        public static final int picker_textSize = 0x7f010273;
        public static final int picker_textColorOut = 0x7f010274;
        public static final int picker_textColorCenter = 0x7f010275;
        public static final int picker_dividerColor = 0x7f010276;
    }


    public static final class bool {
        public static final int pickerview_customTextSize = 0x7f090008;
    }


    public static final class color {
        public static final int fillColor = 0x7f0e00be;
        public static final int strokeColor = 0x7f0e011f;
        public static final int lineColor = 0x7f0e00cc;

        public static final int mcv_text_date_light = 0x7f0e0139;
        public static final int mcv_text_subtitle_color = 0x7f0e013a;
        public static final int mcv_text_date_dark = 0x7f0e0138;
        public static final int pickerview_topbar_title = 0x7f0e00e4;
        public static final int pickerview_bg_topbar = 0x7f0e00e1;

        public static final int pickerview_wheelview_textcolor_center = 0x7f0e00e5;

        public static final int pickerview_timebtn_pre = 0x7f0e00e3;
        public static final int pickerview_wheelview_textcolor_out = 0x7f0e00e7;
        public static final int pickerview_wheelview_textcolor_divider = 0x7f0e00e6;
        public static final int pickerview_timebtn_nor = 0x7f0e00e2;
    }


    public static final class dimen {
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a0089;
        public static final int fourthSampleStrokeWidth = 0x7f0a0083;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a0088;
        public static final int fourthSampleViewSize = 0x7f0a0084;
        public static final int strokeWidth = 0x7f0a009e;

        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a008a;



        public static final int pickerview_topbar_btn_textsize = 0x7f0a0097;
        public static final int pickerview_textsize = 0x7f0a0096;
        public static final int pickerview_topbar_height = 0x7f0a0098;
        public static final int pickerview_topbar_paddingleft = 0x7f0a0099;
        public static final int pickerview_topbar_title_textsize = 0x7f0a009b;
        public static final int pickerview_topbar_paddingright = 0x7f0a009a;
    }


    public static final class drawable {
        public static final int mcv_action_next = 0x7f020318;
        public static final int mcv_action_previous = 0x7f020319;

        public static final int gray_load_anim = 0x7f020188;

        public static final int gray_load_65 = 0x7f020181;

        public static final int gray_load_03 = 0x7f020143;
        public static final int gray_load_60 = 0x7f02017c;
        public static final int gray_load_61 = 0x7f02017d;
        public static final int gray_load_62 = 0x7f02017e;

        public static final int gray_load_35 = 0x7f020163;

        public static final int gray_load_07 = 0x7f020147;

        public static final int gray_load_11 = 0x7f02014b;
        public static final int gray_load_10 = 0x7f02014a;
        public static final int gray_load_13 = 0x7f02014d;
        public static final int gray_load_12 = 0x7f02014c;
        public static final int gray_load_15 = 0x7f02014f;
        public static final int gray_load_14 = 0x7f02014e;
        public static final int gray_load_17 = 0x7f020151;
        public static final int gray_load_16 = 0x7f020150;

        public static final int gray_load_19 = 0x7f020153;
        public static final int gray_load_18 = 0x7f020152;

        public static final int gray_load_21 = 0x7f020155;
        public static final int gray_load_44 = 0x7f02016c;

        public static final int gray_load_46 = 0x7f02016e;

        public static final int gray_load_52 = 0x7f020174;

        public static final int gray_load_51 = 0x7f020173;
        public static final int gray_load_54 = 0x7f020176;

        public static final int gray_load_56 = 0x7f020178;
        public static final int gray_load_58 = 0x7f02017a;
        public static final int gray_load_57 = 0x7f020179;

        public static final int gray_load_36 = 0x7f020164;

        public static final int gray_load_20 = 0x7f020154;

        public static final int gray_load_33 = 0x7f020161;

        public static final int gray_load_32 = 0x7f020160;

        public static final int gray_load_67 = 0x7f020183;
        public static final int gray_load_68 = 0x7f020184;
        public static final int gray_load_69 = 0x7f020185;

        public static final int gray_load_47 = 0x7f02016f;

        public static final int gray_load_40 = 0x7f020168;

        public static final int gray_load_39 = 0x7f020167;

        public static final int gray_load_25 = 0x7f020159;
        public static final int gray_load_26 = 0x7f02015a;
        public static final int gray_load_27 = 0x7f02015b;

        public static final int gray_load_22 = 0x7f020156;
        public static final int gray_load_01 = 0x7f020141;
        public static final int gray_load_24 = 0x7f020158;

        public static final int gray_load_38 = 0x7f020166;
        public static final int gray_load_37 = 0x7f020165;

        public static final int gray_load_42 = 0x7f02016a;
        public static final int gray_load_41 = 0x7f020169;

        public static final int gray_load_70 = 0x7f020186;
        public static final int gray_load_08 = 0x7f020148;
        public static final int gray_load_06 = 0x7f020146;

        public static final int gray_load_23 = 0x7f020157;
        public static final int gray_load_29 = 0x7f02015d;
        public static final int wheel_val = 0x7f02077c;


        public static final int gray_load_53 = 0x7f020175;
        public static final int gray_load_04 = 0x7f020144;
        public static final int gray_load_05 = 0x7f020145;
        public static final int gray_load_50 = 0x7f020172;
        public static final int v320_pager_current_day_bg = 0x7f0206fe;
        public static final int gray_load_49 = 0x7f020171;
        public static final int gray_load_48 = 0x7f020170;

        public static final int gray_load_31 = 0x7f02015f;

        public static final int gray_load_63 = 0x7f02017f;
        public static final int gray_load_28 = 0x7f02015c;
        public static final int gray_load_66 = 0x7f020182;
        public static final int wheel_bg = 0x7f02077b;
        public static final int v310_below_shadow_line = 0x7f02060a;

        public static final int gray_load_59 = 0x7f02017b;
        public static final int v310_above_shadow_line = 0x7f0205fd;
        public static final int gray_load_71 = 0x7f020187;
        public static final int gray_load_64 = 0x7f020180;
        public static final int gray_load_43 = 0x7f02016b;
        public static final int gray_load_09 = 0x7f020149;
        public static final int gray_load_55 = 0x7f020177;
        public static final int gray_load_02 = 0x7f020142;
        public static final int gray_load_34 = 0x7f020162;
        public static final int gray_load_45 = 0x7f02016d;
        public static final int gray_load_30 = 0x7f02015e;

        public static final int picker_view_pressed_selector = 0x7f02032a;
        public static final int pickerview_btn_cancle = 0x7f02032b;
        public static final int pickerview_btn_commit = 0x7f02032c;
        public static final int sample_footer_loading = 0x7f02046b;
        public static final int sample_footer_loading_progress = 0x7f02046c;
        public static final int selector_pickerview_btn = 0x7f02047a;
    }


    public static final class id {
        public static final int day = 0x7f0f0714;
        public static final int mirror = 0x7f0f00cc;
        public static final int cancel = 0x7f0f082d;

        public static final int center = 0x7f0f007b;

        public static final int fab_expand_menu_button = 0x7f0f0009;
        public static final int age = 0x7f0f008d;
        public static final int timepicker = 0x7f0f0711;
        public static final int loading_progress = 0x7f0f045f;
        public static final int decorated_disabled = 0x7f0f00b7;

        public static final int right = 0x7f0f0081;
        public static final int mcv_pager = 0x7f0f000e;
        public static final int NORMAL = 0x7f0f0057;

        public static final int LEFT = 0x7f0f0086;

        public static final int item_touch_helper_previous_elevation = 0x7f0f000d;
        public static final int tv_tab_title = 0x7f0f076b;
        public static final int DRAWABLE = 0x7f0f0056;

        public static final int rtv_msg_tip = 0x7f0f076c;
        public static final int tvTitle = 0x7f0f05d2;

        public static final int day1 = 0x7f0f0715;
        public static final int outmost_container = 0x7f0f0722;
        public static final int bites = 0x7f0f008f;
        public static final int title = 0x7f0f00dd;
        public static final int clamp = 0x7f0f00cb;
        public static final int waves = 0x7f0f0094;
        public static final int min = 0x7f0f0717;

        public static final int spikes = 0x7f0f0092;
        public static final int squares = 0x7f0f0093;
        public static final int other_months = 0x7f0f00b9;
        public static final int btnCancel = 0x7f0f05d1;
        public static final int fab_label = 0x7f0f000a;
        public static final int tuesday = 0x7f0f00c0;
        public static final int none = 0x7f0f0064;
        public static final int TOP = 0x7f0f0054;
        public static final int ok = 0x7f0f082e;
        public static final int iv_tab_icon = 0x7f0f076e;
        public static final int content_container = 0x7f0f0723;
        public static final int monday = 0x7f0f00bc;
        public static final int ll_content = 0x7f0f0643;
        public static final int scrollview = 0x7f0f004a;

        public static final int ll_tap = 0x7f0f076d;
        public static final int gridview = 0x7f0f000b;
        public static final int defaults = 0x7f0f00b8;
        public static final int loading_text = 0x7f0f0460;
        public static final int loading_view = 0x7f0f045e;
        public static final int hour = 0x7f0f0716;
        public static final int btnSubmit = 0x7f0f05d3;
        public static final int repeat = 0x7f0f00cd;
        public static final int webview = 0x7f0f0052;

        public static final int BLOCK = 0x7f0f0055;
        public static final int BOTTOM = 0x7f0f0053;
        public static final int RIGHT = 0x7f0f0087;
        public static final int TRIANGLE = 0x7f0f0058;
        public static final int all = 0x7f0f00b6;
        public static final int friday = 0x7f0f00bb;
        public static final int height = 0x7f0f008e;
        public static final int left = 0x7f0f0080;
        public static final int ll_root = 0x7f0f039a;
        public static final int month = 0x7f0f0713;
        public static final int options1 = 0x7f0f07ab;
        public static final int options2 = 0x7f0f07ac;
        public static final int options3 = 0x7f0f07ad;
        public static final int optionspicker = 0x7f0f07aa;
        public static final int out_of_range = 0x7f0f00ba;
        public static final int plain = 0x7f0f0090;
        public static final int rounded = 0x7f0f0091;
        public static final int saturday = 0x7f0f00bd;
        public static final int sunday = 0x7f0f00be;
        public static final int thursday = 0x7f0f00bf;
        public static final int top_bar_layout = 0x7f0f05d0;
        public static final int triangle_view = 0x7f0f07c9;
        public static final int wednesday = 0x7f0f00c1;
        public static final int year = 0x7f0f0712;
    }


    public static final class integer {
        public static final int strokeDrawingDuration = 0x7f0c0010;
        public static final int fillPercentage = 0x7f0c0008;
        public static final int fillDuration = 0x7f0c0007;
    }


    public static final class layout {
        public static final int layout_tab = 0x7f0401a9;
        public static final int select_date = 0x7f040212;
        public static final int layout_tab_bottom = 0x7f0401aa;



        public static final int layout_tab_right = 0x7f0401ac;
        public static final int jy_time_view = 0x7f04018b;
        public static final int def_loading = 0x7f0400b7;

        public static final int pager_indicator_item_layout = 0x7f0401bf;

        public static final int layout_tab_left = 0x7f0401ab;

        public static final int popup_base = 0x7f0401c9;
        public static final int layout_basepickerview = 0x7f040191;
        public static final int layout_tab_top = 0x7f0401ae;
        public static final int include_pickerview_topbar = 0x7f040117;

        public static final int layout_tab_segment = 0x7f0401ad;




        public static final int pickerview_options = 0x7f0401c3;
        public static final int popup_bubble = 0x7f0401ca;
        public static final int pickerview_time = 0x7f0401c4;
    }


    public static final class string {
        public static final int pickerview_minutes = 0x7f0800dc;

        public static final int pickerview_month = 0x7f0800dd;
        public static final int pickerview_cancel = 0x7f0800d9;

        public static final int pickerview_hours = 0x7f0800db;
        public static final int pickerview_seconds = 0x7f0800de;

        public static final int app_name = 0x7f0800c9;

        public static final int pickerview_year = 0x7f0800e0;
        public static final int pickerview_day = 0x7f0800da;
        public static final int pickerview_submit = 0x7f0800df;
    }


    public static final class style {
        public static final int BelowShadowLineStyle = 0x7f0b003c;
        public static final int TextAppearance_MaterialCalendarWidget_Date = 0x7f0b0132;
        public static final int TextAppearance_MaterialCalendarWidget_HeaderSub = 0x7f0b0134;
        public static final int TextAppearance_MaterialCalendarWidget_WeekDay = 0x7f0b0135;
        public static final int Gray_ProgressBar = 0x7f0b0043;
        public static final int animBottomIn = 0x7f0b01a1;
        public static final int TextAppearance_MaterialCalendarWidget_Header = 0x7f0b0133;
        public static final int AboveShadowLineStyle = 0x7f0b0037;
    }

    public static final class styleable {
        public static final int[] CommonTabLayout = { 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010104, 0x7f010105, 0x7f010106, 0x7f010107, 0x7f010108 };
        public static final int CommonTabLayout_tl_divider_color = 0;
        public static final int CommonTabLayout_tl_divider_padding = 1;
        public static final int CommonTabLayout_tl_divider_width = 2;
        public static final int CommonTabLayout_tl_iconGravity = 30;
        public static final int CommonTabLayout_tl_iconHeight = 28;
        public static final int CommonTabLayout_tl_iconMargin = 31;
        public static final int CommonTabLayout_tl_iconVisible = 29;
        public static final int CommonTabLayout_tl_iconWidth = 27;
        public static final int CommonTabLayout_tl_indicator_anim_duration = 3;
        public static final int CommonTabLayout_tl_indicator_anim_enable = 4;
        public static final int CommonTabLayout_tl_indicator_bounce_enable = 5;
        public static final int CommonTabLayout_tl_indicator_color = 6;
        public static final int CommonTabLayout_tl_indicator_corner_radius = 7;
        public static final int CommonTabLayout_tl_indicator_gravity = 8;
        public static final int CommonTabLayout_tl_indicator_height = 9;
        public static final int CommonTabLayout_tl_indicator_margin_bottom = 10;
        public static final int CommonTabLayout_tl_indicator_margin_left = 11;
        public static final int CommonTabLayout_tl_indicator_margin_right = 12;
        public static final int CommonTabLayout_tl_indicator_margin_top = 13;
        public static final int CommonTabLayout_tl_indicator_style = 14;
        public static final int CommonTabLayout_tl_indicator_width = 15;
        public static final int CommonTabLayout_tl_tab_padding = 16;
        public static final int CommonTabLayout_tl_tab_space_equal = 17;
        public static final int CommonTabLayout_tl_tab_width = 18;
        public static final int CommonTabLayout_tl_textAllCaps = 19;
        public static final int CommonTabLayout_tl_textBold = 20;
        public static final int CommonTabLayout_tl_textSelectColor = 21;
        public static final int CommonTabLayout_tl_textUnselectColor = 22;
        public static final int CommonTabLayout_tl_textsize = 23;
        public static final int CommonTabLayout_tl_underline_color = 24;
        public static final int CommonTabLayout_tl_underline_gravity = 25;
        public static final int CommonTabLayout_tl_underline_height = 26;

        public static final int[] DateSelectView = { 0x7f010114 };
        public static final int DateSelectView_dsv_type = 0;

        public static final int[] FillableLoader = { 0x7f010132, 0x7f010133, 0x7f010134, 0x7f010135, 0x7f010136, 0x7f010137, 0x7f010138, 0x7f010139, 0x7f01013a, 0x7f01013b, 0x7f01013c };
        public static final int FillableLoader_fl_bgColor = 9;
        public static final int FillableLoader_fl_clippingTransform = 10;
        public static final int FillableLoader_fl_fillColor = 0;
        public static final int FillableLoader_fl_fillDuration = 6;
        public static final int FillableLoader_fl_fillPercentage = 7;
        public static final int FillableLoader_fl_isShader = 8;
        public static final int FillableLoader_fl_originalHeight = 4;
        public static final int FillableLoader_fl_originalWidth = 3;
        public static final int FillableLoader_fl_strokeColor = 1;
        public static final int FillableLoader_fl_strokeDrawingDuration = 5;
        public static final int FillableLoader_fl_strokeWidth = 2;

        public static final int[] MaterialCalendarView = { 0x7f010193, 0x7f010194, 0x7f010195, 0x7f010196, 0x7f010197, 0x7f010198, 0x7f010199, 0x7f01019a, 0x7f01019b, 0x7f01019c, 0x7f01019d, 0x7f01019e, 0x7f01019f, 0x7f0101a0 };
        public static final int MaterialCalendarView_mcv_arrowColor = 5;
        public static final int MaterialCalendarView_mcv_dateTextAppearance = 0;
        public static final int MaterialCalendarView_mcv_firstDayOfWeek = 13;
        public static final int MaterialCalendarView_mcv_headerTextAppearance = 2;
        public static final int MaterialCalendarView_mcv_leftArrowMask = 6;
        public static final int MaterialCalendarView_mcv_leftImage = 3;
        public static final int MaterialCalendarView_mcv_monthLabels = 11;
        public static final int MaterialCalendarView_mcv_rightArrowMask = 7;
        public static final int MaterialCalendarView_mcv_rightImage = 4;
        public static final int MaterialCalendarView_mcv_selectionColor = 8;
        public static final int MaterialCalendarView_mcv_showOtherDates = 9;
        public static final int MaterialCalendarView_mcv_tileSize = 12;
        public static final int MaterialCalendarView_mcv_weekDayLabels = 10;
        public static final int MaterialCalendarView_mcv_weekDayTextAppearance = 1;

        public static final int[] PagerControlSlidingTabLayout = { 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036 };
        public static final int PagerControlSlidingTabLayout_tl_divider_color = 0;
        public static final int PagerControlSlidingTabLayout_tl_divider_padding = 1;
        public static final int PagerControlSlidingTabLayout_tl_divider_width = 2;
        public static final int PagerControlSlidingTabLayout_tl_indicator_color = 3;
        public static final int PagerControlSlidingTabLayout_tl_indicator_corner_radius = 4;
        public static final int PagerControlSlidingTabLayout_tl_indicator_drawable = 5;
        public static final int PagerControlSlidingTabLayout_tl_indicator_gravity = 6;
        public static final int PagerControlSlidingTabLayout_tl_indicator_height = 7;
        public static final int PagerControlSlidingTabLayout_tl_indicator_margin_bottom = 8;
        public static final int PagerControlSlidingTabLayout_tl_indicator_margin_left = 9;
        public static final int PagerControlSlidingTabLayout_tl_indicator_margin_right = 10;
        public static final int PagerControlSlidingTabLayout_tl_indicator_margin_top = 11;
        public static final int PagerControlSlidingTabLayout_tl_indicator_style = 12;
        public static final int PagerControlSlidingTabLayout_tl_indicator_width = 13;
        public static final int PagerControlSlidingTabLayout_tl_indicator_width_equal_title = 14;
        public static final int PagerControlSlidingTabLayout_tl_special_after_tab_drawable = 15;
        public static final int PagerControlSlidingTabLayout_tl_special_before_tab_drawable = 16;
        public static final int PagerControlSlidingTabLayout_tl_special_tab_selected_drawable = 17;
        public static final int PagerControlSlidingTabLayout_tl_special_tab_selected_textColor = 18;
        public static final int PagerControlSlidingTabLayout_tl_special_tab_textSize = 19;
        public static final int PagerControlSlidingTabLayout_tl_special_tab_unselected_drawable = 20;
        public static final int PagerControlSlidingTabLayout_tl_special_tab_unselected_textColor = 21;
        public static final int PagerControlSlidingTabLayout_tl_tabTextBottomMargin = 22;
        public static final int PagerControlSlidingTabLayout_tl_tabTextTopMargin = 23;
        public static final int PagerControlSlidingTabLayout_tl_tab_padding = 24;
        public static final int PagerControlSlidingTabLayout_tl_tab_space_equal = 25;
        public static final int PagerControlSlidingTabLayout_tl_tab_width = 26;
        public static final int PagerControlSlidingTabLayout_tl_textAllCaps = 27;
        public static final int PagerControlSlidingTabLayout_tl_textBold = 28;
        public static final int PagerControlSlidingTabLayout_tl_textSelectColor = 29;
        public static final int PagerControlSlidingTabLayout_tl_textUnselectColor = 30;
        public static final int PagerControlSlidingTabLayout_tl_textsize = 31;
        public static final int PagerControlSlidingTabLayout_tl_underline_color = 32;
        public static final int PagerControlSlidingTabLayout_tl_underline_gravity = 33;
        public static final int PagerControlSlidingTabLayout_tl_underline_height = 34;

        public static final int[] PullToZoomView = { 0x7f0101e0, 0x7f0101e1, 0x7f0101e2, 0x7f0101e3 };
        public static final int PullToZoomView_contentView = 1;
        public static final int PullToZoomView_headerView = 0;
        public static final int PullToZoomView_isHeaderParallax = 3;
        public static final int PullToZoomView_zoomView = 2;

        public static final int[] RecyclerView = { 0x10100c4, 0x7f0101e5, 0x7f0101e6, 0x7f0101e7, 0x7f0101e8 };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;

        public static final int[] RoundFrameLayout = { 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e };
        public static final int RoundFrameLayout_rv_backgroundColor = 0;
        public static final int RoundFrameLayout_rv_backgroundPressColor = 1;
        public static final int RoundFrameLayout_rv_cornerRadius = 2;
        public static final int RoundFrameLayout_rv_cornerRadius_BL = 3;
        public static final int RoundFrameLayout_rv_cornerRadius_BR = 4;
        public static final int RoundFrameLayout_rv_cornerRadius_TL = 5;
        public static final int RoundFrameLayout_rv_cornerRadius_TR = 6;
        public static final int RoundFrameLayout_rv_isRadiusHalfHeight = 7;
        public static final int RoundFrameLayout_rv_isWidthHeightEqual = 8;
        public static final int RoundFrameLayout_rv_strokeColor = 9;
        public static final int RoundFrameLayout_rv_strokePressColor = 10;
        public static final int RoundFrameLayout_rv_strokeWidth = 11;

        public static final int[] RoundLinearLayout = { 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e };
        public static final int RoundLinearLayout_rv_backgroundColor = 0;
        public static final int RoundLinearLayout_rv_backgroundPressColor = 1;
        public static final int RoundLinearLayout_rv_cornerRadius = 2;
        public static final int RoundLinearLayout_rv_cornerRadius_BL = 3;
        public static final int RoundLinearLayout_rv_cornerRadius_BR = 4;
        public static final int RoundLinearLayout_rv_cornerRadius_TL = 5;
        public static final int RoundLinearLayout_rv_cornerRadius_TR = 6;
        public static final int RoundLinearLayout_rv_isRadiusHalfHeight = 7;
        public static final int RoundLinearLayout_rv_isWidthHeightEqual = 8;
        public static final int RoundLinearLayout_rv_strokeColor = 9;
        public static final int RoundLinearLayout_rv_strokePressColor = 10;
        public static final int RoundLinearLayout_rv_strokeWidth = 11;

        public static final int[] RoundRelativeLayout = { 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e };
        public static final int RoundRelativeLayout_rv_backgroundColor = 0;
        public static final int RoundRelativeLayout_rv_backgroundPressColor = 1;
        public static final int RoundRelativeLayout_rv_cornerRadius = 2;
        public static final int RoundRelativeLayout_rv_cornerRadius_BL = 3;
        public static final int RoundRelativeLayout_rv_cornerRadius_BR = 4;
        public static final int RoundRelativeLayout_rv_cornerRadius_TL = 5;
        public static final int RoundRelativeLayout_rv_cornerRadius_TR = 6;
        public static final int RoundRelativeLayout_rv_isRadiusHalfHeight = 7;
        public static final int RoundRelativeLayout_rv_isWidthHeightEqual = 8;
        public static final int RoundRelativeLayout_rv_strokeColor = 9;
        public static final int RoundRelativeLayout_rv_strokePressColor = 10;
        public static final int RoundRelativeLayout_rv_strokeWidth = 11;

        public static final int[] RoundTextView = { 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f };
        public static final int RoundTextView_rv_backgroundColor = 0;
        public static final int RoundTextView_rv_backgroundPressColor = 1;
        public static final int RoundTextView_rv_cornerRadius = 2;
        public static final int RoundTextView_rv_cornerRadius_BL = 3;
        public static final int RoundTextView_rv_cornerRadius_BR = 4;
        public static final int RoundTextView_rv_cornerRadius_TL = 5;
        public static final int RoundTextView_rv_cornerRadius_TR = 6;
        public static final int RoundTextView_rv_isRadiusHalfHeight = 7;
        public static final int RoundTextView_rv_isWidthHeightEqual = 8;
        public static final int RoundTextView_rv_strokeColor = 9;
        public static final int RoundTextView_rv_strokePressColor = 10;
        public static final int RoundTextView_rv_strokeWidth = 11;
        public static final int RoundTextView_rv_textPressColor = 12;

        public static final int[] RoundedImageView = { 0x101011d, 0x7f0101e9, 0x7f0101ea, 0x7f0101eb, 0x7f0101ec, 0x7f0101ed, 0x7f0101ee, 0x7f0101ef, 0x7f0101f0, 0x7f0101f1, 0x7f0101f2, 0x7f0101f3, 0x7f0101f4 };
        public static final int RoundedImageView_android_scaleType = 0;
        public static final int RoundedImageView_riv_border_color = 7;
        public static final int RoundedImageView_riv_border_width = 6;
        public static final int RoundedImageView_riv_corner_radius = 1;
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
        public static final int RoundedImageView_riv_corner_radius_top_left = 2;
        public static final int RoundedImageView_riv_corner_radius_top_right = 3;
        public static final int RoundedImageView_riv_mutate_background = 8;
        public static final int RoundedImageView_riv_oval = 9;
        public static final int RoundedImageView_riv_tile_mode = 10;
        public static final int RoundedImageView_riv_tile_mode_x = 11;
        public static final int RoundedImageView_riv_tile_mode_y = 12;

        public static final int[] SegmentTabLayout = { 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010209, 0x7f01020a, 0x7f01020b };
        public static final int SegmentTabLayout_tl_bar_color = 21;
        public static final int SegmentTabLayout_tl_bar_stroke_color = 22;
        public static final int SegmentTabLayout_tl_bar_stroke_width = 23;
        public static final int SegmentTabLayout_tl_divider_color = 0;
        public static final int SegmentTabLayout_tl_divider_padding = 1;
        public static final int SegmentTabLayout_tl_divider_width = 2;
        public static final int SegmentTabLayout_tl_indicator_anim_duration = 3;
        public static final int SegmentTabLayout_tl_indicator_anim_enable = 4;
        public static final int SegmentTabLayout_tl_indicator_bounce_enable = 5;
        public static final int SegmentTabLayout_tl_indicator_color = 6;
        public static final int SegmentTabLayout_tl_indicator_corner_radius = 7;
        public static final int SegmentTabLayout_tl_indicator_height = 8;
        public static final int SegmentTabLayout_tl_indicator_margin_bottom = 9;
        public static final int SegmentTabLayout_tl_indicator_margin_left = 10;
        public static final int SegmentTabLayout_tl_indicator_margin_right = 11;
        public static final int SegmentTabLayout_tl_indicator_margin_top = 12;
        public static final int SegmentTabLayout_tl_tab_padding = 13;
        public static final int SegmentTabLayout_tl_tab_space_equal = 14;
        public static final int SegmentTabLayout_tl_tab_width = 15;
        public static final int SegmentTabLayout_tl_textAllCaps = 16;
        public static final int SegmentTabLayout_tl_textBold = 17;
        public static final int SegmentTabLayout_tl_textSelectColor = 18;
        public static final int SegmentTabLayout_tl_textUnselectColor = 19;
        public static final int SegmentTabLayout_tl_textsize = 20;

        public static final int[] SlidingTabLayout = { 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036 };
        public static final int SlidingTabLayout_tl_divider_color = 0;
        public static final int SlidingTabLayout_tl_divider_padding = 1;
        public static final int SlidingTabLayout_tl_divider_width = 2;
        public static final int SlidingTabLayout_tl_indicator_color = 3;
        public static final int SlidingTabLayout_tl_indicator_corner_radius = 4;
        public static final int SlidingTabLayout_tl_indicator_drawable = 5;
        public static final int SlidingTabLayout_tl_indicator_gravity = 6;
        public static final int SlidingTabLayout_tl_indicator_height = 7;
        public static final int SlidingTabLayout_tl_indicator_margin_bottom = 8;
        public static final int SlidingTabLayout_tl_indicator_margin_left = 9;
        public static final int SlidingTabLayout_tl_indicator_margin_right = 10;
        public static final int SlidingTabLayout_tl_indicator_margin_top = 11;
        public static final int SlidingTabLayout_tl_indicator_style = 12;
        public static final int SlidingTabLayout_tl_indicator_width = 13;
        public static final int SlidingTabLayout_tl_indicator_width_equal_title = 14;
        public static final int SlidingTabLayout_tl_tab_padding = 15;
        public static final int SlidingTabLayout_tl_tab_space_equal = 16;
        public static final int SlidingTabLayout_tl_tab_width = 17;
        public static final int SlidingTabLayout_tl_textAllCaps = 18;
        public static final int SlidingTabLayout_tl_textBold = 19;
        public static final int SlidingTabLayout_tl_textSelectColor = 20;
        public static final int SlidingTabLayout_tl_textUnselectColor = 21;
        public static final int SlidingTabLayout_tl_textsize = 22;
        public static final int SlidingTabLayout_tl_underline_color = 23;
        public static final int SlidingTabLayout_tl_underline_gravity = 24;
        public static final int SlidingTabLayout_tl_underline_height = 25;

        public static final int[] pickerwheelview = { 0x7f010272, 0x7f010273, 0x7f010274, 0x7f010275, 0x7f010276 };
        public static final int pickerwheelview_gravity = 0;
        public static final int pickerwheelview_picker_dividerColor = 4;
        public static final int pickerwheelview_picker_textColorCenter = 3;
        public static final int pickerwheelview_picker_textColorOut = 2;
        public static final int pickerwheelview_picker_textSize = 1;
    }

}
