package com.garmevan.tschool;

public final class R {

	public static final class styleable {
		public static final int CircleImageView_border_color = 1;

		public static final int CircleImageView_border_width = 0;

		public static final int RoundButtonView_topImage = 0;

		public static final int RoundButtonView_topString = 1;

		public static final int RoundButtonView_topStringFontSize = 2;

		public static final int SlidingMenu_behindOffset = 3;

		public static final int SlidingMenu_behindScrollScale = 5;

		public static final int SlidingMenu_behindWidth = 4;

		public static final int SlidingMenu_fadeDegree = 11;

		public static final int SlidingMenu_fadeEnabled = 10;

		public static final int SlidingMenu_mode = 0;

		public static final int SlidingMenu_selectorDrawable = 13;

		public static final int SlidingMenu_selectorEnabled = 12;

		public static final int SlidingMenu_shadowDrawable = 8;

		public static final int SlidingMenu_shadowWidth = 9;

		public static final int SlidingMenu_touchModeAbove = 6;

		public static final int SlidingMenu_touchModeBehind = 7;

		public static final int SlidingMenu_viewAbove = 1;

		public static final int SlidingMenu_viewBehind = 2;

		public static final int[] CircleImageView = { 0x7f010000, 0x7f010001 };

		public static final int[] RoundButtonView = { 0x7f010002, 0x7f010003,
				0x7f010004 };

		public static final int[] SlidingMenu = { 0x7f010005, 0x7f010006,
				0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
				0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
				0x7f010011, 0x7f010012 };
	}

	public static final class style {
		public static final int AnimationPopDialog = 0x7f0b0004;

		public static final int Animations = 0x7f0b0009;

		public static final int Animations_PopDownMenu = 0x7f0b000a;

		public static final int Animations_PopDownMenu_Center = 0x7f0b000b;

		public static final int Animations_PopDownMenu_Left = 0x7f0b000c;

		public static final int Animations_PopDownMenu_Reflect = 0x7f0b000e;

		public static final int Animations_PopDownMenu_Right = 0x7f0b000d;

		public static final int Animations_PopUpMenu = 0x7f0b000f;

		public static final int Animations_PopUpMenu_Center = 0x7f0b0010;

		public static final int Animations_PopUpMenu_Left = 0x7f0b0011;

		public static final int Animations_PopUpMenu_Reflect = 0x7f0b0013;

		public static final int Animations_PopUpMenu_Right = 0x7f0b0012;

		public static final int AppBaseTheme = 0x7f0b0000;

		public static final int AppTheme = 0x7f0b0001;

		public static final int LevelRatingBar = 0x7f0b0002;

		public static final int RatingBar_Star = 0x7f0b0003;

		public static final int Theme_UMDefault = 0x7f0b001e;

		public static final int Theme_UMDialog = 0x7f0b001d;

		public static final int cricleBottomAnimation = 0x7f0b0014;

		public static final int dialog = 0x7f0b0005;

		public static final int dialog_translate = 0x7f0b0007;

		public static final int processDialog = 0x7f0b0006;

		public static final int progressdialog = 0x7f0b0008;

		public static final int umeng_socialize_action_bar_item_im = 0x7f0b0016;

		public static final int umeng_socialize_action_bar_item_tv = 0x7f0b0017;

		public static final int umeng_socialize_action_bar_itemlayout = 0x7f0b0015;

		public static final int umeng_socialize_dialog_anim_fade = 0x7f0b001b;

		public static final int umeng_socialize_dialog_animations = 0x7f0b001a;

		public static final int umeng_socialize_divider = 0x7f0b001f;

		public static final int umeng_socialize_edit_padding = 0x7f0b0021;

		public static final int umeng_socialize_list_item = 0x7f0b0020;

		public static final int umeng_socialize_popup_dialog = 0x7f0b0019;

		public static final int umeng_socialize_popup_dialog_anim = 0x7f0b0018;

		public static final int umeng_socialize_shareboard_animation = 0x7f0b001c;
	}

	public static final class string {
		public static final int action_settings = 0x7f0a000a;

		public static final int app_name = 0x7f0a0009;

		public static final int com_facebook_loading = 0x7f0a0056;

		public static final int digits = 0x7f0a001d;

		public static final int hello_world = 0x7f0a000b;

		public static final int pull_to_refresh_footer_pull_label = 0x7f0a001b;

		public static final int pull_to_refresh_footer_refreshing_label = 0x7f0a001c;

		public static final int pull_to_refresh_footer_release_label = 0x7f0a001a;

		public static final int pull_to_refresh_header_hint_loading = 0x7f0a0007;

		public static final int pull_to_refresh_header_hint_normal = 0x7f0a0004;

		public static final int pull_to_refresh_header_hint_normal2 = 0x7f0a0005;

		public static final int pull_to_refresh_header_hint_ready = 0x7f0a0006;

		public static final int pull_to_refresh_header_last_time = 0x7f0a0008;

		public static final int pull_to_refresh_pull_label = 0x7f0a001e;

		public static final int pull_to_refresh_refreshing_label = 0x7f0a0019;

		public static final int pull_to_refresh_release_label = 0x7f0a0018;

		public static final int pushmsg_center_load_more_ongoing_text = 0x7f0a0003;

		public static final int pushmsg_center_no_more_msg = 0x7f0a0000;

		public static final int pushmsg_center_pull_down_text = 0x7f0a0001;

		public static final int pushmsg_center_pull_down_update_time = 0x7f0a0002;

		public static final int title_activity_base = 0x7f0a000d;

		public static final int title_activity_find_password = 0x7f0a0011;

		public static final int title_activity_fragment_1 = 0x7f0a0013;

		public static final int title_activity_fragment_2 = 0x7f0a0014;

		public static final int title_activity_fragment_3 = 0x7f0a0015;

		public static final int title_activity_fragment_4 = 0x7f0a0016;

		public static final int title_activity_home = 0x7f0a0012;

		public static final int title_activity_login = 0x7f0a000c;

		public static final int title_activity_login_2 = 0x7f0a0010;

		public static final int title_activity_main_tab = 0x7f0a0017;

		public static final int title_activity_register = 0x7f0a000f;

		public static final int title_activity_viewpage = 0x7f0a000e;

		public static final int umeng_example_home_btn_plus = 0x7f0a004f;

		public static final int umeng_socialize_back = 0x7f0a0022;

		public static final int umeng_socialize_cancel_btn_str = 0x7f0a0052;

		public static final int umeng_socialize_comment = 0x7f0a0020;

		public static final int umeng_socialize_comment_detail = 0x7f0a0021;

		public static final int umeng_socialize_content_hint = 0x7f0a0051;

		public static final int umeng_socialize_friends = 0x7f0a0024;

		public static final int umeng_socialize_img_des = 0x7f0a0054;

		public static final int umeng_socialize_login = 0x7f0a002f;

		public static final int umeng_socialize_login_qq = 0x7f0a002e;

		public static final int umeng_socialize_msg_hor = 0x7f0a002a;

		public static final int umeng_socialize_msg_min = 0x7f0a0029;

		public static final int umeng_socialize_msg_sec = 0x7f0a0028;

		public static final int umeng_socialize_near_At = 0x7f0a0023;

		public static final int umeng_socialize_network_break_alert = 0x7f0a001f;

		public static final int umeng_socialize_send = 0x7f0a0025;

		public static final int umeng_socialize_send_btn_str = 0x7f0a0053;

		public static final int umeng_socialize_share = 0x7f0a0055;

		public static final int umeng_socialize_share_content = 0x7f0a002d;

		public static final int umeng_socialize_text_add_custom_platform = 0x7f0a004e;

		public static final int umeng_socialize_text_authorize = 0x7f0a0031;

		public static final int umeng_socialize_text_choose_account = 0x7f0a0030;

		public static final int umeng_socialize_text_comment_hint = 0x7f0a0035;

		public static final int umeng_socialize_text_douban_key = 0x7f0a004b;

		public static final int umeng_socialize_text_friend_list = 0x7f0a0036;

		public static final int umeng_socialize_text_loading_message = 0x7f0a0045;

		public static final int umeng_socialize_text_login_fail = 0x7f0a0034;

		public static final int umeng_socialize_text_qq_key = 0x7f0a0048;

		public static final int umeng_socialize_text_qq_zone_key = 0x7f0a0049;

		public static final int umeng_socialize_text_renren_key = 0x7f0a004a;

		public static final int umeng_socialize_text_sina_key = 0x7f0a0047;

		public static final int umeng_socialize_text_tencent_key = 0x7f0a0046;

		public static final int umeng_socialize_text_tencent_no_connection = 0x7f0a0038;

		public static final int umeng_socialize_text_tencent_no_install = 0x7f0a003b;

		public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f0a0039;

		public static final int umeng_socialize_text_tencent_version_no_match = 0x7f0a003a;

		public static final int umeng_socialize_text_ucenter = 0x7f0a0033;

		public static final int umeng_socialize_text_unauthorize = 0x7f0a0032;

		public static final int umeng_socialize_text_visitor = 0x7f0a0037;

		public static final int umeng_socialize_text_waitting = 0x7f0a003c;

		public static final int umeng_socialize_text_waitting_message = 0x7f0a0044;

		public static final int umeng_socialize_text_waitting_qq = 0x7f0a0041;

		public static final int umeng_socialize_text_waitting_qzone = 0x7f0a0042;

		public static final int umeng_socialize_text_waitting_redirect = 0x7f0a0043;

		public static final int umeng_socialize_text_waitting_share = 0x7f0a0050;

		public static final int umeng_socialize_text_waitting_weixin = 0x7f0a003d;

		public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f0a003e;

		public static final int umeng_socialize_text_waitting_yixin = 0x7f0a003f;

		public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f0a0040;

		public static final int umeng_socialize_text_weixin_circle_key = 0x7f0a004d;

		public static final int umeng_socialize_text_weixin_key = 0x7f0a004c;

		public static final int umeng_socialize_tip_blacklist = 0x7f0a0026;

		public static final int umeng_socialize_tip_loginfailed = 0x7f0a0027;

		public static final int umeng_socialize_ucenter_login_title_guide = 0x7f0a002b;

		public static final int umeng_socialize_ucenter_login_title_platform = 0x7f0a002c;
	}

	public static final class raw {
		public static final int ordercome = 0x7f050000;

		public static final int pop = 0x7f050001;

		public static final int wave = 0x7f050002;
	}

	public static final class layout {
		public static final int action_item_horizontal = 0x7f030000;

		public static final int action_item_vertical = 0x7f030001;

		public static final int activity_agreement = 0x7f030002;

		public static final int activity_base = 0x7f030003;

		public static final int activity_base_list_activity = 0x7f030004;

		public static final int activity_base_list_fragment = 0x7f030005;

		public static final int activity_chat = 0x7f030006;

		public static final int activity_choose_sender = 0x7f030007;

		public static final int activity_commentpai = 0x7f030008;

		public static final int activity_comments = 0x7f030009;

		public static final int activity_exchange_address = 0x7f03000a;

		public static final int activity_exchange_orderlist = 0x7f03000b;

		public static final int activity_exchangeroom = 0x7f03000c;

		public static final int activity_feedback = 0x7f03000d;

		public static final int activity_help = 0x7f03000e;

		public static final int activity_launch = 0x7f03000f;

		public static final int activity_login = 0x7f030010;

		public static final int activity_login_forget_phonenum = 0x7f030011;

		public static final int activity_logoswitch = 0x7f030012;

		public static final int activity_main_order = 0x7f030013;

		public static final int activity_maintab = 0x7f030014;

		public static final int activity_message = 0x7f030015;

		public static final int activity_mycomments = 0x7f030016;

		public static final int activity_myfans = 0x7f030017;

		public static final int activity_myinfo = 0x7f030018;

		public static final int activity_myorderinfo = 0x7f030019;

		public static final int activity_myputout = 0x7f03001a;

		public static final int activity_newuser = 0x7f03001b;

		public static final int activity_order_confirm = 0x7f03001c;

		public static final int activity_order_detail = 0x7f03001d;

		public static final int activity_order_info = 0x7f03001e;

		public static final int activity_order_message = 0x7f03001f;

		public static final int activity_order_success = 0x7f030020;

		public static final int activity_ordercomment = 0x7f030021;

		public static final int activity_orderinfo = 0x7f030022;

		public static final int activity_ordertrack = 0x7f030023;

		public static final int activity_regist_activate_user = 0x7f030024;

		public static final int activity_regist_set_passwd = 0x7f030025;

		public static final int activity_reinfomation = 0x7f030026;

		public static final int activity_requestsender = 0x7f030027;

		public static final int activity_secrectlife = 0x7f030028;

		public static final int activity_sendersucess = 0x7f030029;

		public static final int activity_set = 0x7f03002a;

		public static final int activity_setpassword = 0x7f03002b;

		public static final int activity_task = 0x7f03002c;

		public static final int activity_tobuy_first = 0x7f03002d;

		public static final int activity_tobuy_second = 0x7f03002e;

		public static final int activity_tosend_first = 0x7f03002f;

		public static final int activity_tosend_second = 0x7f030030;

		public static final int activity_trackmap = 0x7f030031;

		public static final int activity_webview = 0x7f030032;

		public static final int base = 0x7f030033;

		public static final int dialog_address_area = 0x7f030034;

		public static final int dialog_aduio = 0x7f030035;

		public static final int dialog_arechoose = 0x7f030036;

		public static final int dialog_base_blue_info = 0x7f030037;

		public static final int dialog_call_phone_number = 0x7f030038;

		public static final int dialog_city = 0x7f030039;

		public static final int dialog_clickhead = 0x7f03003a;

		public static final int dialog_getorder = 0x7f03003b;

		public static final int dialog_home = 0x7f03003c;

		public static final int dialog_input = 0x7f03003d;

		public static final int dialog_order_loading = 0x7f03003e;

		public static final int dialog_paiorsend = 0x7f03003f;

		public static final int dialog_phone = 0x7f030040;

		public static final int dialog_progress = 0x7f030041;

		public static final int dialog_select_city_info = 0x7f030042;

		public static final int dialog_select_photo = 0x7f030043;

		public static final int dialog_show_pic = 0x7f030044;

		public static final int dialog_start_list = 0x7f030045;

		public static final int dialog_upload_apk = 0x7f030046;

		public static final int dialog_ymdchoose = 0x7f030047;

		public static final int find_password = 0x7f030048;

		public static final int fragment_chatlist = 0x7f030049;

		public static final int fragment_fans = 0x7f03004a;

		public static final int fragment_frends = 0x7f03004b;

		public static final int fragment_home = 0x7f03004c;

		public static final int fragment_lefttreemenu = 0x7f03004d;

		public static final int fragment_logo = 0x7f03004e;

		public static final int fragment_logoswitch = 0x7f03004f;

		public static final int fragment_message = 0x7f030050;

		public static final int fragment_myorderinfo = 0x7f030051;

		public static final int fragment_order_comment = 0x7f030052;

		public static final int fragment_ordertrack = 0x7f030053;

		public static final int fragment_runner = 0x7f030054;

		public static final int fragment_tab = 0x7f030055;

		public static final int fragment_viewpager = 0x7f030056;

		public static final int frendsfragment_frendslist = 0x7f030057;

		public static final int home = 0x7f030058;

		public static final int horiz_separator = 0x7f030059;

		public static final int include_credibility = 0x7f03005a;

		public static final int include_idcard_sendersucess = 0x7f03005b;

		public static final int include_order_price = 0x7f03005c;

		public static final int include_orderinfo = 0x7f03005d;

		public static final int include_orderinfo_bottom = 0x7f03005e;

		public static final int include_orderinfo_photo = 0x7f03005f;

		public static final int include_orderinfo_sendphoto = 0x7f030060;

		public static final int include_orderinfo_title = 0x7f030061;

		public static final int include_paiinfo = 0x7f030062;

		public static final int include_progress_view = 0x7f030063;

		public static final int include_requestsender_idcard = 0x7f030064;

		public static final int include_requestsender_inputschoolinfo = 0x7f030065;

		public static final int include_requestsender_inputuserinfo = 0x7f030066;

		public static final int include_schoolinfo_sendersucess = 0x7f030067;

		public static final int include_title_first = 0x7f030068;

		public static final int include_title_second = 0x7f030069;

		public static final int inlude_pull_list = 0x7f03006a;

		public static final int item = 0x7f03006b;

		public static final int item_address = 0x7f03006c;

		public static final int item_chatmessage = 0x7f03006d;

		public static final int item_choose_sender = 0x7f03006e;

		public static final int item_commtents = 0x7f03006f;

		public static final int item_conversation = 0x7f030070;

		public static final int item_dialog_list = 0x7f030071;

		public static final int item_dialog_phone = 0x7f030072;

		public static final int item_exchangeorder = 0x7f030073;

		public static final int item_frendsfragment_frendlist = 0x7f030074;

		public static final int item_gv_exchange = 0x7f030075;

		public static final int item_like_head = 0x7f030076;

		public static final int item_lv_comment = 0x7f030077;

		public static final int item_lv_dynamic = 0x7f030078;

		public static final int item_lv_ordermessge = 0x7f030079;

		public static final int item_lv_runner = 0x7f03007a;

		public static final int item_myfanslist = 0x7f03007b;

		public static final int item_order = 0x7f03007c;

		public static final int item_popdialog = 0x7f03007d;

		public static final int item_profilegridview = 0x7f03007e;

		public static final int item_profilelistview = 0x7f03007f;

		public static final int item_system_message = 0x7f030080;

		public static final int item_track = 0x7f030081;

		public static final int item_treemenu = 0x7f030082;

		public static final int leftmenu = 0x7f030083;

		public static final int listview = 0x7f030084;

		public static final int login = 0x7f030085;

		public static final int loginchoice = 0x7f030086;

		public static final int mailman_look_getorder_fail = 0x7f030087;

		public static final int mailman_look_getorder_suc = 0x7f030088;

		public static final int mailman_look_unreceive = 0x7f030089;

		public static final int paidialog = 0x7f03008a;

		public static final int popdialog = 0x7f03008b;

		public static final int popup = 0x7f03008c;

		public static final int popup_horizontal = 0x7f03008d;

		public static final int popup_vertical = 0x7f03008e;

		public static final int profilefragment_root = 0x7f03008f;

		public static final int profilegridview = 0x7f030090;

		public static final int profilelistview = 0x7f030091;

		public static final int profilenuminfofragment = 0x7f030092;

		public static final int profiletitlefragment = 0x7f030093;

		public static final int pull_to_load_footer = 0x7f030094;

		public static final int pull_to_refresh_header = 0x7f030095;

		public static final int radiobutton = 0x7f030096;

		public static final int refresh_footer = 0x7f030097;

		public static final int refresh_header = 0x7f030098;

		public static final int register = 0x7f030099;

		public static final int search_title = 0x7f03009a;

		public static final int sender_look_order_finish = 0x7f03009b;

		public static final int sender_look_order_unreceive = 0x7f03009c;

		public static final int sliding_send_first = 0x7f03009d;

		public static final int slidingmenumain = 0x7f03009e;

		public static final int translate_animation_dialog = 0x7f03009f;

		public static final int umeng_bak_at_list = 0x7f0300a0;

		public static final int umeng_bak_at_list_item = 0x7f0300a1;

		public static final int umeng_bak_platform_item_simple = 0x7f0300a2;

		public static final int umeng_bak_platform_selector_dialog = 0x7f0300a3;

		public static final int umeng_socialize_at_item = 0x7f0300a4;

		public static final int umeng_socialize_at_overlay = 0x7f0300a5;

		public static final int umeng_socialize_at_view = 0x7f0300a6;

		public static final int umeng_socialize_base_alert_dialog = 0x7f0300a7;

		public static final int umeng_socialize_base_alert_dialog_button = 0x7f0300a8;

		public static final int umeng_socialize_bind_select_dialog = 0x7f0300a9;

		public static final int umeng_socialize_composer_header = 0x7f0300aa;

		public static final int umeng_socialize_failed_load_page = 0x7f0300ab;

		public static final int umeng_socialize_full_alert_dialog = 0x7f0300ac;

		public static final int umeng_socialize_full_alert_dialog_item = 0x7f0300ad;

		public static final int umeng_socialize_full_curtain = 0x7f0300ae;

		public static final int umeng_socialize_oauth_dialog = 0x7f0300af;

		public static final int umeng_socialize_post_share = 0x7f0300b0;

		public static final int umeng_socialize_shareboard_item = 0x7f0300b1;

		public static final int umeng_socialize_simple_spinner_item = 0x7f0300b2;

		public static final int umeng_socialize_titile_bar = 0x7f0300b3;

		public static final int viewpage = 0x7f0300b4;
	}

	public static final class id {
		public static final int able_gettime = 0x7f0901b2;

		public static final int aboutlayout = 0x7f0900b7;

		public static final int action_attention = 0x7f090112;

		public static final int action_comment = 0x7f090011;

		public static final int action_good = 0x7f090010;

		public static final int action_lookuserinfo = 0x7f090113;

		public static final int add_address = 0x7f09001d;

		public static final int age_text_info = 0x7f090063;

		public static final int arrivetime = 0x7f09017c;

		public static final int arrow_down = 0x7f09025d;

		public static final int arrow_up = 0x7f09025c;

		public static final int attention = 0x7f090111;

		public static final int back = 0x7f090020;

		public static final int bagbut = 0x7f090122;

		public static final int baidumaprelativelayout = 0x7f090090;

		public static final int bmapView = 0x7f090091;

		public static final int bottom_layout = 0x7f09000f;

		public static final int bt_action = 0x7f0901f0;

		public static final int btn_audio = 0x7f0900fd;

		public static final int btn_audio_restart = 0x7f090100;

		public static final int btn_audio_sure = 0x7f0900ff;

		public static final int btn_count = 0x7f0900c5;

		public static final int btn_forget = 0x7f090039;

		public static final int btn_get_code = 0x7f09003e;

		public static final int btn_getorder = 0x7f090084;

		public static final int btn_jump = 0x7f0902e0;

		public static final int btn_login = 0x7f090038;

		public static final int btn_logo_text = 0x7f090141;

		public static final int btn_order_now = 0x7f090216;

		public static final int btn_regist = 0x7f09003a;

		public static final int btn_register = 0x7f090240;

		public static final int btn_rigester = 0x7f090245;

		public static final int btn_sendnow = 0x7f0900d8;

		public static final int btn_submit = 0x7f09001c;

		public static final int btn_sure = 0x7f0900bb;

		public static final int btn_sure_upload = 0x7f090189;

		public static final int but_add = 0x7f0901f8;

		public static final int but_bbs = 0x7f09022a;

		public static final int but_bbs_old = 0x7f090224;

		public static final int but_ok = 0x7f090032;

		public static final int but_sub = 0x7f0901f6;

		public static final int butlayout = 0x7f090046;

		public static final int button_pay = 0x7f09002e;

		public static final int callbut = 0x7f09014e;

		public static final int callphone = 0x7f09024a;

		public static final int cancelorder = 0x7f090297;

		public static final int catalog = 0x7f0901d1;

		public static final int cb_agree = 0x7f09009a;

		public static final int cb_agreen = 0x7f0901b9;

		public static final int checkupdate = 0x7f0900b5;

		public static final int civ_agree_head = 0x7f0901f9;

		public static final int civ_comments_head = 0x7f0901e0;

		public static final int civ_head = 0x7f090060;

		public static final int civ_my_head = 0x7f09005e;

		public static final int clearchchelayout = 0x7f0900b4;

		public static final int comment_layout_1 = 0x7f090205;

		public static final int comment_layout_2 = 0x7f090208;

		public static final int comment_layout_3 = 0x7f09020b;

		public static final int comment_rb = 0x7f09001b;

		public static final int commentmailman = 0x7f090296;

		public static final int content = 0x7f090012;

		public static final int contentlayout = 0x7f0901e4;

		public static final int conver = 0x7f090059;

		public static final int count = 0x7f0901e7;

		public static final int country_lvcountry = 0x7f09010a;

		public static final int day_num = 0x7f09026b;

		public static final int detail = 0x7f09017e;

		public static final int dia_title = 0x7f09012b;

		public static final int diacon = 0x7f090126;

		public static final int dialog = 0x7f09010b;

		public static final int dialog_iv_back = 0x7f090129;

		public static final int dialog_iv_show = 0x7f09012a;

		public static final int divid = 0x7f09005c;

		public static final int divider = 0x7f090008;

		public static final int down_head_text = 0x7f09008e;

		public static final int downline = 0x7f09008d;

		public static final int downorup = 0x7f090175;

		public static final int edit_comment = 0x7f090019;

		public static final int edit_feedback = 0x7f090031;

		public static final int edit_input = 0x7f090131;

		public static final int edit_inputtext = 0x7f09011e;

		public static final int editinfos = 0x7f0901d7;

		public static final int editlayout = 0x7f090130;

		public static final int edittext_address = 0x7f0901bf;

		public static final int edittext_commend = 0x7f0901cb;

		public static final int edittext_commend_id = 0x7f0901b8;

		public static final int edittext_f_name = 0x7f0901ca;

		public static final int edittext_f_phonenum = 0x7f0901c7;

		public static final int edittext_fcode = 0x7f0901bb;

		public static final int edittext_idcard = 0x7f0901c3;

		public static final int edittext_knowledge = 0x7f0901b1;

		public static final int edittext_name = 0x7f0901c1;

		public static final int edittext_ruler = 0x7f0901cd;

		public static final int edittext_school = 0x7f0901ae;

		public static final int edittext_stuidcard = 0x7f0901c5;

		public static final int edittext_time = 0x7f0901b5;

		public static final int empty = 0x7f09000b;

		public static final int empty_image = 0x7f09000e;

		public static final int endlayout = 0x7f0901ed;

		public static final int et_address = 0x7f0900ca;

		public static final int et_address_end = 0x7f0900e9;

		public static final int et_address_end_choose = 0x7f0900e8;

		public static final int et_address_start = 0x7f0900e7;

		public static final int et_address_start_choose = 0x7f0900e6;

		public static final int et_birth = 0x7f0900a8;

		public static final int et_code = 0x7f09003f;

		public static final int et_content = 0x7f090088;

		public static final int et_get_name = 0x7f0900c8;

		public static final int et_goods_name = 0x7f0900c4;

		public static final int et_goods_price = 0x7f0900e4;

		public static final int et_goods_weight = 0x7f0900dd;

		public static final int et_name_order = 0x7f0900be;

		public static final int et_name_send = 0x7f0900ed;

		public static final int et_nickname = 0x7f0900a1;

		public static final int et_notice = 0x7f0900d4;

		public static final int et_pass = 0x7f0900ba;

		public static final int et_passwd = 0x7f090037;

		public static final int et_passwd_agin = 0x7f09009d;

		public static final int et_passwd_first = 0x7f090041;

		public static final int et_passwd_second = 0x7f090042;

		public static final int et_password = 0x7f09009c;

		public static final int et_phone_get = 0x7f0900c9;

		public static final int et_phone_send = 0x7f0900ee;

		public static final int et_phonenumber = 0x7f09003d;

		public static final int et_school = 0x7f0900a6;

		public static final int et_user_name = 0x7f090078;

		public static final int et_username = 0x7f090036;

		public static final int exchange_info = 0x7f09001e;

		public static final int exchangebutlayout = 0x7f0901f5;

		public static final int exchangeinfo = 0x7f090268;

		public static final int exchangelayout = 0x7f09002b;

		public static final int feedback = 0x7f090272;

		public static final int feedbacklayout = 0x7f090270;

		public static final int filter_edit = 0x7f090109;

		public static final int firstline = 0x7f0901ea;

		public static final int five_ms_text = 0x7f09024b;

		public static final int five_time_layout = 0x7f090247;

		public static final int fix_head = 0x7f090077;

		public static final int forget_password = 0x7f090244;

		public static final int frameLayout1 = 0x7f090295;

		public static final int fullscreen = 0x7f090003;

		public static final int get_but = 0x7f090120;

		public static final int getlater = 0x7f090249;

		public static final int getorder = 0x7f09024d;

		public static final int gettime = 0x7f09019d;

		public static final int gpsdistance = 0x7f090196;

		public static final int gridview_shop = 0x7f090030;

		public static final int hand_idcard = 0x7f0901a8;

		public static final int head = 0x7f090089;

		public static final int header = 0x7f0902bc;

		public static final int headimage = 0x7f090024;

		public static final int headimagelayout = 0x7f09008a;

		public static final int headimg = 0x7f0901e3;

		public static final int headlayout = 0x7f0901fa;

		public static final int helpandset = 0x7f090275;

		public static final int helpsetlayout = 0x7f090273;

		public static final int home_top_viewPager = 0x7f09013c;

		public static final int i_top = 0x7f09005b;

		public static final int ic_clock = 0x7f090202;

		public static final int icon = 0x7f09022b;

		public static final int icon2 = 0x7f09026e;

		public static final int icon3 = 0x7f090271;

		public static final int icon4 = 0x7f090274;

		public static final int icon5 = 0x7f090267;

		public static final int icon6 = 0x7f090277;

		public static final int id_area = 0x7f090104;

		public static final int id_city = 0x7f090103;

		public static final int id_province = 0x7f090102;

		public static final int image = 0x7f090114;

		public static final int image1 = 0x7f09024f;

		public static final int image2 = 0x7f090252;

		public static final int image3 = 0x7f090255;

		public static final int image_anim = 0x7f09021f;

		public static final int image_head = 0x7f090222;

		public static final int image_order_money = 0x7f090227;

		public static final int imageidcard_a = 0x7f090163;

		public static final int imageidcard_b = 0x7f090164;

		public static final int imagelayout = 0x7f0901f1;

		public static final int imagestuidcard = 0x7f090165;

		public static final int imageview_picture = 0x7f0900ab;

		public static final int include_title = 0x7f090007;

		public static final int inclule_title = 0x7f090034;

		public static final int info = 0x7f090033;

		public static final int info2 = 0x7f090263;

		public static final int info3 = 0x7f090265;

		public static final int infolayout = 0x7f0901f2;

		public static final int infos = 0x7f09001a;

		public static final int input_layout = 0x7f09011d;

		public static final int input_tips = 0x7f09011c;

		public static final int inputidcardlayout = 0x7f0900b0;

		public static final int inputuserinfolayout = 0x7f0900af;

		public static final int item1 = 0x7f09024e;

		public static final int item2 = 0x7f090251;

		public static final int item3 = 0x7f090254;

		public static final int item_distance = 0x7f090221;

		public static final int item_distance_info = 0x7f090220;

		public static final int item_info = 0x7f09021e;

		public static final int item_type = 0x7f09021d;

		public static final int itemlayout = 0x7f09022c;

		public static final int iv_advertise = 0x7f0901fb;

		public static final int iv_audio = 0x7f0900fb;

		public static final int iv_back = 0x7f09001f;

		public static final int iv_bottom = 0x7f090144;

		public static final int iv_choose = 0x7f0901df;

		public static final int iv_close = 0x7f0900fa;

		public static final int iv_dele_left = 0x7f0900f0;

		public static final int iv_dele_middle = 0x7f0900f2;

		public static final int iv_dele_right = 0x7f0900f4;

		public static final int iv_delete = 0x7f0900d2;

		public static final int iv_finishtime = 0x7f0900ce;

		public static final int iv_forbiden = 0x7f0900d6;

		public static final int iv_gettime = 0x7f0900db;

		public static final int iv_goods_guige = 0x7f0900e2;

		public static final int iv_goods_type = 0x7f0900c2;

		public static final int iv_head = 0x7f090016;

		public static final int iv_head_s = 0x7f090085;

		public static final int iv_header_progressbar = 0x7f09028c;

		public static final int iv_icon = 0x7f090005;

		public static final int iv_item_runner_head = 0x7f09021a;

		public static final int iv_kids = 0x7f090280;

		public static final int iv_line = 0x7f09012e;

		public static final int iv_loginback = 0x7f090242;

		public static final int iv_order = 0x7f09014b;

		public static final int iv_order_loading = 0x7f090121;

		public static final int iv_progress = 0x7f0901a3;

		public static final int iv_ps_left = 0x7f0900ef;

		public static final int iv_ps_middle = 0x7f0900f1;

		public static final int iv_ps_right = 0x7f0900f3;

		public static final int iv_right = 0x7f0901d0;

		public static final int iv_select = 0x7f090211;

		public static final int iv_sex = 0x7f090081;

		public static final int iv_sys = 0x7f090148;

		public static final int iv_top = 0x7f090143;

		public static final int iv_type_order = 0x7f090201;

		public static final int iv_type_pai = 0x7f0901fc;

		public static final int iv_voice = 0x7f0900d3;

		public static final int key_layout = 0x7f090135;

		public static final int killo = 0x7f0900de;

		public static final int left = 0x7f090001;

		public static final int left_button = 0x7f090181;

		public static final int left_head_text = 0x7f09008b;

		public static final int left_message = 0x7f0901db;

		public static final int left_text_info = 0x7f090234;

		public static final int left_text_layout = 0x7f090232;

		public static final int left_text_time = 0x7f090235;

		public static final int lefthead = 0x7f0901da;

		public static final int leftheadlayout = 0x7f0901d9;

		public static final int leftline = 0x7f09008c;

		public static final int leftpoint = 0x7f090233;

		public static final int lefttreemenulayout = 0x7f09013d;

		public static final int level_putin_ratingbar = 0x7f09006f;

		public static final int level_putout_ratingbar = 0x7f09006c;

		public static final int level_ratingbar = 0x7f090082;

		public static final int levellayout = 0x7f09027b;

		public static final int line = 0x7f0900b9;

		public static final int line0 = 0x7f09026c;

		public static final int line1 = 0x7f0900ae;

		public static final int line2 = 0x7f09002a;

		public static final int line_down = 0x7f09012f;

		public static final int line_tips = 0x7f0900b2;

		public static final int linearLayout1 = 0x7f090023;

		public static final int linearLayout2 = 0x7f09023f;

		public static final int lines = 0x7f090022;

		public static final int listView = 0x7f09000c;

		public static final int list_popdialog = 0x7f090257;

		public static final int listview_root = 0x7f09013e;

		public static final int listview_track = 0x7f090098;

		public static final int listview_tree1 = 0x7f09013f;

		public static final int ll_address = 0x7f09013b;

		public static final int ll_agree = 0x7f090099;

		public static final int ll_all = 0x7f090142;

		public static final int ll_audio_sure = 0x7f0900fe;

		public static final int ll_birth = 0x7f0900a7;

		public static final int ll_edittext = 0x7f090035;

		public static final int ll_empty = 0x7f09000a;

		public static final int ll_login = 0x7f090243;

		public static final int ll_mylife = 0x7f090145;

		public static final int ll_order = 0x7f09014a;

		public static final int ll_order_hide = 0x7f090083;

		public static final int ll_other_login = 0x7f09003b;

		public static final int ll_paisong = 0x7f09016d;

		public static final int ll_passwd = 0x7f090040;

		public static final int ll_press_talk = 0x7f0900fc;

		public static final int ll_price = 0x7f090169;

		public static final int ll_publish_credibility = 0x7f090160;

		public static final int ll_receve_credibility = 0x7f090161;

		public static final int ll_school = 0x7f0900a5;

		public static final int ll_send2 = 0x7f0900ea;

		public static final int ll_sound = 0x7f0900d0;

		public static final int ll_sysmessage = 0x7f090147;

		public static final int ll_type = 0x7f0901fd;

		public static final int ll_verify = 0x7f09003c;

		public static final int loadingImageView = 0x7f090125;

		public static final int logininfo = 0x7f09026a;

		public static final int logininfolayout = 0x7f090269;

		public static final int logo_bg = 0x7f090140;

		public static final int logo_viewpager = 0x7f09015d;

		public static final int logoutlayout = 0x7f0900b8;

		public static final int lv_area = 0x7f0900f7;

		public static final int lv_comments = 0x7f09005d;

		public static final int lv_dialog_phone = 0x7f090124;

		public static final int lv_sys_message = 0x7f09005a;

		public static final int main_left_fragment = 0x7f09023e;

		public static final int map_bottom_layout = 0x7f090093;

		public static final int map_top_layout = 0x7f090092;

		public static final int mapframelayout = 0x7f09008f;

		public static final int margin = 0x7f090004;

		public static final int menulayout_root = 0x7f090050;

		public static final int menuname = 0x7f09022e;

		public static final int menutoplayout = 0x7f090051;

		public static final int message_count = 0x7f090055;

		public static final int middle_bottom_line = 0x7f090239;

		public static final int middle_button = 0x7f090183;

		public static final int middle_layout = 0x7f090236;

		public static final int middle_point = 0x7f090238;

		public static final int middle_top_line = 0x7f090237;

		public static final int modifyorder = 0x7f090298;

		public static final int modifypassword = 0x7f0900b6;

		public static final int money_acturally = 0x7f09016b;

		public static final int money_all = 0x7f090168;

		public static final int money_send = 0x7f09016a;

		public static final int ms = 0x7f0900bd;

		public static final int mycomments_layout = 0x7f090071;

		public static final int myfansinfo = 0x7f09026f;

		public static final int myfanslayout = 0x7f09026d;

		public static final int myorderlayout = 0x7f090262;

		public static final int myputoutlayout = 0x7f090260;

		public static final int nameandphonenumlayout = 0x7f0901d2;

		public static final int nickname = 0x7f090017;

		public static final int nicknamelayout = 0x7f090152;

		public static final int now = 0x7f0901ff;

		public static final int ok = 0x7f090105;

		public static final int ok_but = 0x7f09011f;

		public static final int oklayout = 0x7f090101;

		public static final int orderId = 0x7f090096;

		public static final int orderNumber = 0x7f09016e;

		public static final int orderTime = 0x7f090097;

		public static final int order_head_layout = 0x7f090151;

		public static final int order_message = 0x7f090212;

		public static final int order_status = 0x7f090214;

		public static final int order_success = 0x7f09007d;

		public static final int order_text_layout = 0x7f090095;

		public static final int order_times = 0x7f090215;

		public static final int order_type = 0x7f090213;

		public static final int ordercub = 0x7f0901a1;

		public static final int orderdeail = 0x7f0901a2;

		public static final int orderid = 0x7f09016f;

		public static final int orderinfo = 0x7f090094;

		public static final int orderinfodeaillayout = 0x7f090176;

		public static final int ordermessage_count = 0x7f09014c;

		public static final int orderprice = 0x7f09019f;

		public static final int ordertitle = 0x7f090150;

		public static final int ordertype = 0x7f09019e;

		public static final int ordertypelayout = 0x7f09014d;

		public static final int ordertypename = 0x7f090177;

		public static final int orderweight = 0x7f0901a0;

		public static final int paidownorup = 0x7f09019a;

		public static final int paiinfo = 0x7f090199;

		public static final int paiinfolayout = 0x7f09019b;

		public static final int pho_info = 0x7f0900ac;

		public static final int pho_stu = 0x7f0900ad;

		public static final int phonenum_layout = 0x7f090068;

		public static final int photoinfo = 0x7f090185;

		public static final int pic = 0x7f090134;

		public static final int pic1 = 0x7f090186;

		public static final int pic2 = 0x7f090187;

		public static final int pic3 = 0x7f090188;

		public static final int plv_runner = 0x7f090157;

		public static final int point = 0x7f0902e1;

		public static final int popu_comment = 0x7f090259;

		public static final int popu_praise = 0x7f090258;

		public static final int progressBar_View = 0x7f09000d;

		public static final int progress_bar_parent = 0x7f0902c7;

		public static final int pullRefresh = 0x7f09002f;

		public static final int pull_to_load_footer_content = 0x7f090284;

		public static final int pull_to_load_footer_hint_textview = 0x7f090286;

		public static final int pull_to_load_footer_progressbar = 0x7f090285;

		public static final int pull_to_load_image = 0x7f090290;

		public static final int pull_to_load_progress = 0x7f09028e;

		public static final int pull_to_load_text = 0x7f09028f;

		public static final int pull_to_refresh_header = 0x7f09028d;

		public static final int pull_to_refresh_header_content = 0x7f090287;

		public static final int pull_to_refresh_header_hint_textview = 0x7f090289;

		public static final int pull_to_refresh_header_text = 0x7f090288;

		public static final int pull_to_refresh_header_time = 0x7f09028b;

		public static final int pull_to_refresh_image = 0x7f090293;

		public static final int pull_to_refresh_last_update_time_text = 0x7f09028a;

		public static final int pull_to_refresh_progress = 0x7f090291;

		public static final int pull_to_refresh_text = 0x7f090292;

		public static final int pull_to_refresh_updated_at = 0x7f090294;

		public static final int put_in_count_info = 0x7f090073;

		public static final int put_out_count_info = 0x7f090075;

		public static final int putoutinfo = 0x7f090261;

		public static final int rb_boy = 0x7f0900a3;

		public static final int rb_famale = 0x7f09007a;

		public static final int rb_friends = 0x7f090056;

		public static final int rb_girl = 0x7f0900a4;

		public static final int rb_group = 0x7f090079;

		public static final int rb_home = 0x7f090053;

		public static final int rb_level = 0x7f0901e1;

		public static final int rb_male = 0x7f09007b;

		public static final int rb_message = 0x7f090054;

		public static final int rb_news = 0x7f090138;

		public static final int rb_profile = 0x7f090057;

		public static final int rb_run = 0x7f090139;

		public static final int rb_task = 0x7f090058;

		public static final int receivelevel = 0x7f090192;

		public static final int receivelevellayout = 0x7f090191;

		public static final int receiveraddress = 0x7f09017b;

		public static final int receivername = 0x7f09017a;

		public static final int receivetaskcount = 0x7f090110;

		public static final int reject = 0x7f090231;

		public static final int remove = 0x7f0901d6;

		public static final int request_sender = 0x7f090264;

		public static final int rg_home = 0x7f090137;

		public static final int rg_tab = 0x7f090052;

		public static final int right = 0x7f090002;

		public static final int right_but = 0x7f09015b;

		public static final int right_button = 0x7f090182;

		public static final int right_message = 0x7f0901dc;

		public static final int right_text_info = 0x7f09023c;

		public static final int right_text_layout = 0x7f09023a;

		public static final int right_text_time = 0x7f09023d;

		public static final int righthead = 0x7f0901dd;

		public static final int rightlayout = 0x7f09027c;

		public static final int rightline = 0x7f09022d;

		public static final int rightpoint = 0x7f09023b;

		public static final int rl_finishtime = 0x7f0900cb;

		public static final int rl_forbidden = 0x7f0900d5;

		public static final int rl_get_order = 0x7f09007e;

		public static final int rl_goods_guige = 0x7f0900df;

		public static final int rl_goods_type = 0x7f0900bf;

		public static final int rl_head = 0x7f09009e;

		public static final int rl_name = 0x7f0900a2;

		public static final int rl_nick = 0x7f09009f;

		public static final int rl_order_bottom = 0x7f09004e;

		public static final int rl_order_info = 0x7f090049;

		public static final int rl_order_paidetail = 0x7f09004a;

		public static final int rl_order_photo = 0x7f09004c;

		public static final int rl_order_price = 0x7f09004d;

		public static final int rl_order_sendphoto = 0x7f09004b;

		public static final int rl_order_title = 0x7f090048;

		public static final int rl_orderdetail = 0x7f090197;

		public static final int rl_pai = 0x7f090198;

		public static final int rl_photo = 0x7f090184;

		public static final int rl_say = 0x7f090170;

		public static final int rl_sendPhoto = 0x7f09018a;

		public static final int rl_send_detail = 0x7f090174;

		public static final int rl_task = 0x7f090276;

		public static final int rl_title = 0x7f0900f6;

		public static final int rl_tv_gettime = 0x7f0900d9;

		public static final int root = 0x7f0901a5;

		public static final int rootlayout = 0x7f090133;

		public static final int rootview = 0x7f090047;

		public static final int roundbutton = 0x7f0900c7;

		public static final int runner_count = 0x7f09013a;

		public static final int saveandback = 0x7f0900a9;

		public static final int schoolinfo_layout = 0x7f0901ab;

		public static final int score = 0x7f09016c;

		public static final int scoreinfo = 0x7f090266;

		public static final int scroll_profile = 0x7f090045;

		public static final int scroller = 0x7f09025a;

		public static final int scrollview = 0x7f0900aa;

		public static final int searchEdit = 0x7f09015e;

		public static final int search_text = 0x7f0902ae;

		public static final int searchbut = 0x7f09015f;

		public static final int sectextview = 0x7f09022f;

		public static final int section = 0x7f0902ac;

		public static final int selected_view = 0x7f090000;

		public static final int send_divider_line = 0x7f090173;

		public static final int sendbut = 0x7f090123;

		public static final int senderaddress = 0x7f090179;

		public static final int sendlevel = 0x7f090190;

		public static final int sendlevellayout = 0x7f09018f;

		public static final int sendmsg = 0x7f090132;

		public static final int sendname = 0x7f090178;

		public static final int sendorder_time = 0x7f09024c;

		public static final int sendphotodownorup = 0x7f09018c;

		public static final int sendphotoinfo = 0x7f09018b;

		public static final int sendphotolayout = 0x7f09018d;

		public static final int sendstatus = 0x7f090195;

		public static final int sendtaskcount = 0x7f09010f;

		public static final int sendtoaddress = 0x7f09019c;

		public static final int set_headlayout = 0x7f09005f;

		public static final int set_nickname = 0x7f0900b3;

		public static final int setimagebutton = 0x7f09025e;

		public static final int shopcar = 0x7f090021;

		public static final int showphonelayout = 0x7f090162;

		public static final int sidrbar = 0x7f09010c;

		public static final int singlemsg = 0x7f090193;

		public static final int slideBar = 0x7f0902af;

		public static final int slidingmenumain = 0x7f090299;

		public static final int sound = 0x7f090180;

		public static final int soundlayout = 0x7f09017f;

		public static final int start_list = 0x7f09012c;

		public static final int sysmessage_count = 0x7f090149;

		public static final int t1 = 0x7f090136;

		public static final int tab_head = 0x7f090158;

		public static final int tab_scroll_view = 0x7f090159;

		public static final int tab_tabs = 0x7f09015a;

		public static final int tab_viewpager = 0x7f09015c;

		public static final int take_handleridcard = 0x7f0901a7;

		public static final int take_idcarda = 0x7f0901a9;

		public static final int take_idcardb = 0x7f0901aa;

		public static final int takephonelayout = 0x7f0901a6;

		public static final int text1 = 0x7f090250;

		public static final int text2 = 0x7f090253;

		public static final int text3 = 0x7f090256;

		public static final int text_address = 0x7f090027;

		public static final int text_agreen_infos = 0x7f0901ba;

		public static final int text_attention = 0x7f090228;

		public static final int text_bbs_count = 0x7f090229;

		public static final int text_brower = 0x7f090155;

		public static final int text_choose_add_info = 0x7f0901bd;

		public static final int text_commend_info = 0x7f0901b6;

		public static final int text_comment = 0x7f090154;

		public static final int text_comment_info1 = 0x7f090207;

		public static final int text_comment_info2 = 0x7f09020a;

		public static final int text_comment_info3 = 0x7f09020d;

		public static final int text_comment_nickname1 = 0x7f090206;

		public static final int text_comment_nickname2 = 0x7f090209;

		public static final int text_comment_nickname3 = 0x7f09020c;

		public static final int text_currentscore = 0x7f09002c;

		public static final int text_f_name = 0x7f0901c8;

		public static final int text_f_phonenum = 0x7f0901c6;

		public static final int text_fs = 0x7f09027a;

		public static final int text_good = 0x7f090153;

		public static final int text_headcount = 0x7f090203;

		public static final int text_idcard_info = 0x7f0901c2;

		public static final int text_info = 0x7f0901f4;

		public static final int text_knowledge_info = 0x7f0901af;

		public static final int text_like = 0x7f090210;

		public static final int text_look_comments = 0x7f09020e;

		public static final int text_modifyaddress = 0x7f090029;

		public static final int text_name = 0x7f0901f3;

		public static final int text_name_info = 0x7f0901c0;

		public static final int text_nickname = 0x7f09021b;

		public static final int text_num = 0x7f0901f7;

		public static final int text_order_ = 0x7f0901eb;

		public static final int text_order_id = 0x7f0901ef;

		public static final int text_order_money = 0x7f090226;

		public static final int text_order_name = 0x7f0901ec;

		public static final int text_order_price = 0x7f090225;

		public static final int text_order_status = 0x7f090223;

		public static final int text_orderid = 0x7f090156;

		public static final int text_payscore = 0x7f09002d;

		public static final int text_phonenum = 0x7f090028;

		public static final int text_ruler_info = 0x7f0901cc;

		public static final int text_school_info = 0x7f0901ac;

		public static final int text_score = 0x7f090279;

		public static final int text_share = 0x7f09020f;

		public static final int text_start = 0x7f0901be;

		public static final int text_start1 = 0x7f0901ad;

		public static final int text_start2 = 0x7f0901b0;

		public static final int text_start3 = 0x7f0901b4;

		public static final int text_start4 = 0x7f0901b7;

		public static final int text_start5 = 0x7f0901c9;

		public static final int text_status = 0x7f0901ee;

		public static final int text_steptime = 0x7f09021c;

		public static final int text_stuidcard_info = 0x7f0901c4;

		public static final int text_time = 0x7f0901d8;

		public static final int text_time_info = 0x7f0901b3;

		public static final int text_username = 0x7f090026;

		public static final int textattention = 0x7f09027d;

		public static final int textfans = 0x7f09027f;

		public static final int textinfo = 0x7f090115;

		public static final int textscore = 0x7f09027e;

		public static final int third_login = 0x7f090246;

		public static final int time = 0x7f0901e6;

		public static final int times = 0x7f090018;

		public static final int tips = 0x7f0900b1;

		public static final int title = 0x7f090014;

		public static final int title_divider = 0x7f090194;

		public static final int titleinfolayout = 0x7f09018e;

		public static final int titlelayout = 0x7f090013;

		public static final int titles = 0x7f090230;

		public static final int titles_txt = 0x7f090146;

		public static final int to_address = 0x7f090248;

		public static final int toaddress = 0x7f0901d5;

		public static final int toname = 0x7f0901d3;

		public static final int top_bglayout = 0x7f09010d;

		public static final int top_layout = 0x7f090015;

		public static final int tophonenum = 0x7f0901d4;

		public static final int totalprice = 0x7f090166;

		public static final int tracks = 0x7f09025b;

		public static final int translate_all_layout = 0x7f09029a;

		public static final int translate_image = 0x7f09029c;

		public static final int translate_layout = 0x7f09029b;

		public static final int translate_prompt_content = 0x7f09029d;

		public static final int trickbut = 0x7f09014f;

		public static final int tv = 0x7f0901e8;

		public static final int tv1 = 0x7f0901de;

		public static final int tv_acept = 0x7f090074;

		public static final int tv_address = 0x7f09007c;

		public static final int tv_age = 0x7f090064;

		public static final int tv_agreement = 0x7f090009;

		public static final int tv_album = 0x7f090127;

		public static final int tv_all = 0x7f090167;

		public static final int tv_all_rmb = 0x7f0900eb;

		public static final int tv_attention = 0x7f09011b;

		public static final int tv_attentions = 0x7f090067;

		public static final int tv_call_number = 0x7f090108;

		public static final int tv_cancle = 0x7f0900f8;

		public static final int tv_catch = 0x7f090219;

		public static final int tv_content = 0x7f0901fe;

		public static final int tv_contents = 0x7f0901e2;

		public static final int tv_credibility = 0x7f090117;

		public static final int tv_days = 0x7f090066;

		public static final int tv_delete = 0x7f090218;

		public static final int tv_dialog_name = 0x7f0901e9;

		public static final int tv_finishtime = 0x7f0900cd;

		public static final int tv_fint = 0x7f0900cc;

		public static final int tv_gettime = 0x7f0900da;

		public static final int tv_goods_g = 0x7f0900e0;

		public static final int tv_goods_guige = 0x7f0900e1;

		public static final int tv_goods_n = 0x7f0900c3;

		public static final int tv_goods_p = 0x7f0900e3;

		public static final int tv_goods_rmb = 0x7f0900ec;

		public static final int tv_goods_t = 0x7f0900c0;

		public static final int tv_goods_type = 0x7f0900c1;

		public static final int tv_goods_w = 0x7f0900dc;

		public static final int tv_id = 0x7f090116;

		public static final int tv_impo = 0x7f09017d;

		public static final int tv_intro = 0x7f09009b;

		public static final int tv_later = 0x7f09012d;

		public static final int tv_level = 0x7f090281;

		public static final int tv_look = 0x7f0900d7;

		public static final int tv_message = 0x7f0901a4;

		public static final int tv_msg_info = 0x7f090106;

		public static final int tv_myOrders = 0x7f090076;

		public static final int tv_mycomments = 0x7f090072;

		public static final int tv_name = 0x7f090118;

		public static final int tv_next = 0x7f0901ce;

		public static final int tv_nick = 0x7f0900a0;

		public static final int tv_nick_name = 0x7f090080;

		public static final int tv_ok = 0x7f0900f9;

		public static final int tv_order_title = 0x7f09007f;

		public static final int tv_phonenum = 0x7f090069;

		public static final int tv_photo = 0x7f090128;

		public static final int tv_ratin = 0x7f09006b;

		public static final int tv_ratin_ = 0x7f09006e;

		public static final int tv_ratin_info_putin = 0x7f090070;

		public static final int tv_ratin_info_putout = 0x7f09006d;

		public static final int tv_register_time = 0x7f09006a;

		public static final int tv_reinfo = 0x7f090061;

		public static final int tv_right = 0x7f0901cf;

		public static final int tv_rmb = 0x7f0900c6;

		public static final int tv_s = 0x7f0900cf;

		public static final int tv_say = 0x7f090171;

		public static final int tv_say_some = 0x7f090172;

		public static final int tv_school = 0x7f090065;

		public static final int tv_score = 0x7f090200;

		public static final int tv_sex = 0x7f090062;

		public static final int tv_task = 0x7f090278;

		public static final int tv_task_ace = 0x7f09011a;

		public static final int tv_task_num = 0x7f090119;

		public static final int tv_time = 0x7f0900d1;

		public static final int tv_title = 0x7f090006;

		public static final int tv_work_time = 0x7f090107;

		public static final int tv_xinyu = 0x7f090282;

		public static final int tx_Visitors = 0x7f090241;

		public static final int tx_cancel = 0x7f090086;

		public static final int tx_send = 0x7f090087;

		public static final int umeng_socialize_alert_body = 0x7f0902b2;

		public static final int umeng_socialize_alert_button = 0x7f0902b4;

		public static final int umeng_socialize_alert_footer = 0x7f0902b3;

		public static final int umeng_socialize_avatar_imv = 0x7f0902a3;

		public static final int umeng_socialize_bind_cancel = 0x7f0902bb;

		public static final int umeng_socialize_bind_douban = 0x7f0902b9;

		public static final int umeng_socialize_bind_no_tip = 0x7f0902ba;

		public static final int umeng_socialize_bind_qzone = 0x7f0902b5;

		public static final int umeng_socialize_bind_renren = 0x7f0902b8;

		public static final int umeng_socialize_bind_sina = 0x7f0902b7;

		public static final int umeng_socialize_bind_tel = 0x7f0902b6;

		public static final int umeng_socialize_first_area = 0x7f0902bf;

		public static final int umeng_socialize_first_area_title = 0x7f0902be;

		public static final int umeng_socialize_follow = 0x7f0902c4;

		public static final int umeng_socialize_follow_check = 0x7f0902c5;

		public static final int umeng_socialize_follow_layout = 0x7f0902cb;

		public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0902c2;

		public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0902a5;

		public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0902a7;

		public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0902a6;

		public static final int umeng_socialize_line_serach = 0x7f0902ad;

		public static final int umeng_socialize_list_fds = 0x7f0902a0;

		public static final int umeng_socialize_list_fds_root = 0x7f0902a2;

		public static final int umeng_socialize_list_progress = 0x7f0902a1;

		public static final int umeng_socialize_list_recently_fds_root = 0x7f09029f;

		public static final int umeng_socialize_location_ic = 0x7f0902cd;

		public static final int umeng_socialize_location_progressbar = 0x7f0902ce;

		public static final int umeng_socialize_platforms_lv = 0x7f0902aa;

		public static final int umeng_socialize_platforms_lv_second = 0x7f0902ab;

		public static final int umeng_socialize_progress = 0x7f0902b0;

		public static final int umeng_socialize_second_area = 0x7f0902c1;

		public static final int umeng_socialize_second_area_title = 0x7f0902c0;

		public static final int umeng_socialize_share_at = 0x7f0902cf;

		public static final int umeng_socialize_share_bottom_area = 0x7f0902ca;

		public static final int umeng_socialize_share_edittext = 0x7f0902d3;

		public static final int umeng_socialize_share_info = 0x7f0902a9;

		public static final int umeng_socialize_share_location = 0x7f0902cc;

		public static final int umeng_socialize_share_previewImg = 0x7f0902d0;

		public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0902d2;

		public static final int umeng_socialize_share_previewImg_remove = 0x7f0902d1;

		public static final int umeng_socialize_share_root = 0x7f0902c8;

		public static final int umeng_socialize_share_titlebar = 0x7f0902c9;

		public static final int umeng_socialize_share_word_num = 0x7f0902d4;

		public static final int umeng_socialize_shareboard_image = 0x7f0902d5;

		public static final int umeng_socialize_shareboard_pltform_name = 0x7f0902d6;

		public static final int umeng_socialize_spinner_img = 0x7f0902d7;

		public static final int umeng_socialize_spinner_txt = 0x7f0902d8;

		public static final int umeng_socialize_switcher = 0x7f09029e;

		public static final int umeng_socialize_text_view = 0x7f0902a4;

		public static final int umeng_socialize_tipinfo = 0x7f0902b1;

		public static final int umeng_socialize_title = 0x7f0902a8;

		public static final int umeng_socialize_title_bar_leftBt = 0x7f0902d9;

		public static final int umeng_socialize_title_bar_middleTv = 0x7f0902da;

		public static final int umeng_socialize_title_bar_middle_tab = 0x7f0902db;

		public static final int umeng_socialize_title_bar_rightBt = 0x7f0902de;

		public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0902df;

		public static final int umeng_socialize_title_middle_left = 0x7f0902dc;

		public static final int umeng_socialize_title_middle_right = 0x7f0902dd;

		public static final int umeng_socialize_titlebar = 0x7f0902c3;

		public static final int umeng_xp_ScrollView = 0x7f0902bd;

		public static final int userinfolayout = 0x7f090025;

		public static final int username = 0x7f0901e5;

		public static final int usernickname = 0x7f09025f;

		public static final int usrenick = 0x7f09010e;

		public static final int ver_layout = 0x7f0901bc;

		public static final int viewPager = 0x7f09004f;

		public static final int view_line = 0x7f090217;

		public static final int viewpager = 0x7f090043;

		public static final int webView = 0x7f0902c6;

		public static final int webView1 = 0x7f0900f5;

		public static final int webview = 0x7f0900bc;

		public static final int wv_order_html = 0x7f090044;

		public static final int xprogress = 0x7f090283;

		public static final int yuan = 0x7f0900e5;

		public static final int zan_too_more = 0x7f090204;
	}

	public static final class drawable {
		public static final int action_item_btn = 0x7f020000;

		public static final int action_item_selected = 0x7f020001;

		public static final int activity_main = 0x7f020002;

		public static final int add = 0x7f020003;

		public static final int add_bg = 0x7f020004;

		public static final int add_but_select = 0x7f020005;

		public static final int advertisement_main = 0x7f020006;

		public static final int agreen = 0x7f020007;

		public static final int anim_loading_xml = 0x7f020008;

		public static final int are_select_bg = 0x7f020009;

		public static final int are_selector_bg = 0x7f02000a;

		public static final int arrow = 0x7f02000b;

		public static final int attention_eachother = 0x7f02000c;

		public static final int audio = 0x7f02000d;

		public static final int audio_bg = 0x7f02000e;

		public static final int audio_btn_1 = 0x7f02000f;

		public static final int audio_btn_2 = 0x7f020010;

		public static final int audio_im_1 = 0x7f020011;

		public static final int audio_im_2 = 0x7f020012;

		public static final int audio_im_3 = 0x7f020013;

		public static final int audio_luyin = 0x7f020014;

		public static final int audio_off = 0x7f020015;

		public static final int audio_one = 0x7f020016;

		public static final int audio_three = 0x7f020017;

		public static final int audio_two = 0x7f020018;

		public static final int back = 0x7f020019;

		public static final int back_ = 0x7f02001a;

		public static final int back_line = 0x7f02001b;

		public static final int bag_me = 0x7f02001c;

		public static final int become = 0x7f02001d;

		public static final int box = 0x7f02001e;

		public static final int boy = 0x7f02001f;

		public static final int btn_1 = 0x7f020020;

		public static final int btn_2 = 0x7f020021;

		public static final int btn_3 = 0x7f020022;

		public static final int btn_4 = 0x7f020023;

		public static final int btn_5 = 0x7f020024;

		public static final int btn_atte_f = 0x7f020025;

		public static final int btn_atte_s = 0x7f020026;

		public static final int btn_bg_audio_xml = 0x7f020027;

		public static final int btn_bg_back_xml = 0x7f020028;

		public static final int btn_bg_border_pb = 0x7f020029;

		public static final int btn_bg_choose_sender_xml = 0x7f02002a;

		public static final int btn_bg_loginchoice_register_xml = 0x7f02002b;

		public static final int btn_bg_loginchoice_xml = 0x7f02002c;

		public static final int btn_bg_orange = 0x7f02002d;

		public static final int btn_bg_orange_p = 0x7f02002e;

		public static final int btn_bg_orange_xml = 0x7f02002f;

		public static final int btn_bg_press = 0x7f020030;

		public static final int btn_bg_red_f = 0x7f020031;

		public static final int btn_bg_red_s = 0x7f020032;

		public static final int btn_bg_screen_xml = 0x7f020033;

		public static final int btn_bg_tab_xml = 0x7f020034;

		public static final int btn_bg_tag_orange_xml = 0x7f020035;

		public static final int btn_code = 0x7f020036;

		public static final int btn_delete = 0x7f020037;

		public static final int btn_login_accept = 0x7f020038;

		public static final int btn_login_accept_xml = 0x7f020039;

		public static final int btn_login_back_xml = 0x7f02003a;

		public static final int btn_login_reject = 0x7f02003b;

		public static final int btn_loginchoice_registe_gray = 0x7f02003c;

		public static final int btn_loginchoice_register = 0x7f02003d;

		public static final int btn_main_bg = 0x7f02003e;

		public static final int btn_main_nor = 0x7f02003f;

		public static final int btn_tab_left = 0x7f020040;

		public static final int btn_tab_mid = 0x7f020041;

		public static final int btn_tab_right = 0x7f020042;

		public static final int btn_uphead_back_xml = 0x7f020043;

		public static final int btn_yes = 0x7f020044;

		public static final int btn_yes_bg = 0x7f020045;

		public static final int busy = 0x7f020046;

		public static final int caixue = 0x7f020047;

		public static final int camera = 0x7f020048;

		public static final int cancel_attention = 0x7f020049;

		public static final int carmo = 0x7f02004a;

		public static final int cb_item_select = 0x7f02004b;

		public static final int cb_item_unselect = 0x7f02004c;

		public static final int change_top = 0x7f02004d;

		public static final int chatbg_me = 0x7f02004e;

		public static final int chatbg_other = 0x7f02004f;

		public static final int choicemy = 0x7f020050;

		public static final int circle_comment = 0x7f020051;

		public static final int circle_praise = 0x7f020052;

		public static final int clear = 0x7f020053;

		public static final int clock_icon = 0x7f020054;

		public static final int color_bg_audio_xml = 0x7f020055;

		public static final int color_bg_tabhost_rb_xml = 0x7f020056;

		public static final int color_text_black_xml = 0x7f020057;

		public static final int color_text_maintabhost_rb_xml = 0x7f020058;

		public static final int color_text_orange_xml = 0x7f020059;

		public static final int color_text_tabhost_rb_xml = 0x7f02005a;

		public static final int comment = 0x7f02005b;

		public static final int comment_ag = 0x7f02005c;

		public static final int comment_bg = 0x7f02005d;

		public static final int comment_bg_left = 0x7f02005e;

		public static final int comment_bg_right = 0x7f02005f;

		public static final int comment_c = 0x7f020060;

		public static final int comment_star = 0x7f020061;

		public static final int comment_star_bg = 0x7f020062;

		public static final int corona_down = 0x7f020063;

		public static final int corona_down_bg = 0x7f020064;

		public static final int corona_up = 0x7f020065;

		public static final int decor_shadow = 0x7f020066;

		public static final int default_head = 0x7f020067;

		public static final int devide_line = 0x7f020068;

		public static final int dialog_city_gb_xml = 0x7f020069;

		public static final int diao = 0x7f02006a;

		public static final int diao_h = 0x7f02006b;

		public static final int diao_s = 0x7f02006c;

		public static final int double_1 = 0x7f02006d;

		public static final int dound = 0x7f02006e;

		public static final int down = 0x7f02006f;

		public static final int down_map = 0x7f020070;

		public static final int dpitest = 0x7f020071;

		public static final int edit_clear = 0x7f020072;

		public static final int edit_ok = 0x7f020073;

		public static final int emotionstore_progresscancelbtn = 0x7f020074;

		public static final int error = 0x7f020075;

		public static final int exchange_bg = 0x7f020076;

		public static final int exchange_but_nor = 0x7f020077;

		public static final int exchange_but_press = 0x7f020078;

		public static final int exchange_but_select = 0x7f020079;

		public static final int exchange_edit = 0x7f02007a;

		public static final int exchange_remove = 0x7f02007b;

		public static final int exchange_score_bg = 0x7f02007c;

		public static final int exit = 0x7f02007d;

		public static final int face_1 = 0x7f02007e;

		public static final int female = 0x7f02007f;

		public static final int finish_main = 0x7f020080;

		public static final int firework = 0x7f020081;

		public static final int fly = 0x7f020082;

		public static final int foucs = 0x7f020083;

		public static final int fragment_tab_selector = 0x7f020084;

		public static final int frendlist_item_selector = 0x7f020085;

		public static final int frendlistdefault = 0x7f020086;

		public static final int frends_search_bg = 0x7f020087;

		public static final int friend = 0x7f020088;

		public static final int friend_2 = 0x7f020089;

		public static final int full_but_select = 0x7f02008a;

		public static final int full_nor = 0x7f02008b;

		public static final int full_press = 0x7f02008c;

		public static final int geren = 0x7f02008d;

		public static final int get_fail = 0x7f02008e;

		public static final int get_suc = 0x7f02008f;

		public static final int girl = 0x7f020090;

		public static final int good = 0x7f020091;

		public static final int gps = 0x7f020092;

		public static final int gun = 0x7f020093;

		public static final int hand = 0x7f020094;

		public static final int hand_main = 0x7f020095;

		public static final int handin = 0x7f020096;

		public static final int handout = 0x7f020097;

		public static final int head_default = 0x7f020098;

		public static final int heart = 0x7f020099;

		public static final int hehe_2 = 0x7f02009a;

		public static final int hom1 = 0x7f02009b;

		public static final int home = 0x7f02009c;

		public static final int home1 = 0x7f02009d;

		public static final int home_2 = 0x7f02009e;

		public static final int home_tab_line = 0x7f02009f;

		public static final int horiz_separator = 0x7f0200a0;

		public static final int ic_address = 0x7f0200a1;

		public static final int ic_forbidden = 0x7f0200a2;

		public static final int ic_item_gv_exchange_grey = 0x7f0200a3;

		public static final int ic_item_rectangular_grey = 0x7f0200a4;

		public static final int ic_item_rectangular_white = 0x7f0200a5;

		public static final int ic_launcher = 0x7f0200a6;

		public static final int ic_left = 0x7f0200a7;

		public static final int ic_life_dynactivity_icon = 0x7f0200a8;

		public static final int ic_login_regist_ = 0x7f0200a9;

		public static final int ic_ordermessage = 0x7f0200aa;

		public static final int ic_pulltorefresh_arrow = 0x7f0200ab;

		public static final int ic_pulltorefresh_arrow_up = 0x7f0200ac;

		public static final int ic_regular_dialog_neterror = 0x7f0200ad;

		public static final int ic_right = 0x7f0200ae;

		public static final int ic_secrect = 0x7f0200af;

		public static final int ic_sysmessage = 0x7f0200b0;

		public static final int information_top = 0x7f0200b1;

		public static final int input_bg = 0x7f0200b2;

		public static final int input_dialog_bg = 0x7f0200b3;

		public static final int iv_regist_tag_gray = 0x7f0200b4;

		public static final int iv_regist_tag_gray_s = 0x7f0200b5;

		public static final int iv_regist_tag_orange = 0x7f0200b6;

		public static final int iv_regist_tag_press = 0x7f0200b7;

		public static final int jifen_main = 0x7f0200b8;

		public static final int late = 0x7f0200b9;

		public static final int launch = 0x7f0200ba;

		public static final int level_1 = 0x7f0200bb;

		public static final int level_2 = 0x7f0200bc;

		public static final int level_3 = 0x7f0200bd;

		public static final int like = 0x7f0200be;

		public static final int like_ = 0x7f0200bf;

		public static final int list_default = 0x7f0200c0;

		public static final int listview_selector_select = 0x7f0200c1;

		public static final int listview_transparent_selector = 0x7f0200c2;

		public static final int load1 = 0x7f0200c3;

		public static final int load2 = 0x7f0200c4;

		public static final int load3 = 0x7f0200c5;

		public static final int load4 = 0x7f0200c6;

		public static final int location_runer = 0x7f0200c7;

		public static final int login_fi = 0x7f0200c8;

		public static final int login_head = 0x7f0200c9;

		public static final int login_head_bg = 0x7f0200ca;

		public static final int logo_1 = 0x7f0200cb;

		public static final int logo_2 = 0x7f0200cc;

		public static final int logo_3 = 0x7f0200cd;

		public static final int logo_boy_3 = 0x7f0200ce;

		public static final int logo_login = 0x7f0200cf;

		public static final int logo_qc = 0x7f0200d0;

		public static final int m1 = 0x7f0200d1;

		public static final int m2 = 0x7f0200d2;

		public static final int m3 = 0x7f0200d3;

		public static final int m4 = 0x7f0200d4;

		public static final int male = 0x7f0200d5;

		public static final int map = 0x7f0200d6;

		public static final int map_end = 0x7f0200d7;

		public static final int map_point_bg = 0x7f0200d8;

		public static final int menu_down = 0x7f0200d9;

		public static final int menu_top = 0x7f0200da;

		public static final int message = 0x7f0200db;

		public static final int message_2 = 0x7f0200dc;

		public static final int message_3 = 0x7f0200dd;

		public static final int message_down = 0x7f0200de;

		public static final int message_up = 0x7f0200df;

		public static final int money_img = 0x7f0200e0;

		public static final int my = 0x7f0200e1;

		public static final int my_2 = 0x7f0200e2;

		public static final int my_order_bg = 0x7f0200e3;

		public static final int ntegral = 0x7f0200e4;

		public static final int ntegral_2 = 0x7f0200e5;

		public static final int offline = 0x7f0200e6;

		public static final int online = 0x7f0200e7;

		public static final int order_1 = 0x7f0200e8;

		public static final int order_2 = 0x7f0200e9;

		public static final int order_3 = 0x7f0200ea;

		public static final int order_4 = 0x7f0200eb;

		public static final int order_5 = 0x7f0200ec;

		public static final int order_6 = 0x7f0200ed;

		public static final int order_bottom_bg = 0x7f0200ee;

		public static final int order_message = 0x7f0200ef;

		public static final int ordermsg_icon = 0x7f0200f0;

		public static final int pai = 0x7f0200f1;

		public static final int pai_inputbg = 0x7f0200f2;

		public static final int pai_search = 0x7f0200f3;

		public static final int paidialog = 0x7f0200f4;

		public static final int paidialog_up = 0x7f0200f5;

		public static final int pinglun_main = 0x7f0200f6;

		public static final int place = 0x7f0200f7;

		public static final int point_num = 0x7f0200f8;

		public static final int popup = 0x7f0200f9;

		public static final int qq = 0x7f0200fa;

		public static final int rating_bar = 0x7f0200fb;

		public static final int rating_bar_star = 0x7f0200fc;

		public static final int rb_back = 0x7f0200fd;

		public static final int rb_bg_friends_xml = 0x7f0200fe;

		public static final int rb_bg_home_xml = 0x7f0200ff;

		public static final int rb_bg_message_xml = 0x7f020100;

		public static final int rb_bg_profile_xml = 0x7f020101;

		public static final int rcode = 0x7f020102;

		public static final int rect_fill_red = 0x7f020103;

		public static final int reduce = 0x7f020104;

		public static final int reduce_bg = 0x7f020105;

		public static final int reject = 0x7f020106;

		public static final int right_2 = 0x7f020107;

		public static final int round_bg = 0x7f020108;

		public static final int runner_back_xml = 0x7f020109;

		public static final int screen = 0x7f02010a;

		public static final int seach_icon = 0x7f02010b;

		public static final int search_bar_edit_normal = 0x7f02010c;

		public static final int search_bar_edit_pressed = 0x7f02010d;

		public static final int search_bar_edit_selector = 0x7f02010e;

		public static final int search_bar_icon_normal = 0x7f02010f;

		public static final int search_btn_selector = 0x7f020110;

		public static final int search_nor = 0x7f020111;

		public static final int search_press = 0x7f020112;

		public static final int select_comment_left = 0x7f020113;

		public static final int select_comment_right = 0x7f020114;

		public static final int send_but_nor = 0x7f020115;

		public static final int send_me = 0x7f020116;

		public static final int send_msg_but = 0x7f020117;

		public static final int sendbt_bg = 0x7f020118;

		public static final int sendbut_press = 0x7f020119;

		public static final int set = 0x7f02011a;

		public static final int set_title = 0x7f02011b;

		public static final int setbg_1 = 0x7f02011c;

		public static final int setbg_2 = 0x7f02011d;

		public static final int setbg_3 = 0x7f02011e;

		public static final int setbg_4 = 0x7f02011f;

		public static final int setpassword = 0x7f020120;

		public static final int setpasswrod = 0x7f020121;

		public static final int shape_dialog_corner_bg = 0x7f020122;

		public static final int shape_round_bg_white = 0x7f020123;

		public static final int shape_round_grey_bg = 0x7f020124;

		public static final int shape_round_red_bg = 0x7f020125;

		public static final int shape_text_frame_grey = 0x7f020126;

		public static final int share = 0x7f020127;

		public static final int share2 = 0x7f020128;

		public static final int shopping = 0x7f020129;

		public static final int show_head_toast_bg = 0x7f02012a;

		public static final int sidebar_background = 0x7f02012b;

		public static final int sina = 0x7f02012c;

		public static final int singel_attention = 0x7f02012d;

		public static final int single = 0x7f02012e;

		public static final int single_message = 0x7f02012f;

		public static final int star_bg = 0x7f020130;

		public static final int star_se = 0x7f020131;

		public static final int sub_but_select = 0x7f020132;

		public static final int system_msg_icon = 0x7f020133;

		public static final int tab_line = 0x7f020134;

		public static final int tab_selector = 0x7f020135;

		public static final int tab_text_selector = 0x7f020136;

		public static final int tabfragment_tab_selector_left = 0x7f020137;

		public static final int tabfragment_tab_selector_middle = 0x7f020138;

		public static final int tabfragment_tab_selector_right = 0x7f020139;

		public static final int task = 0x7f02013a;

		public static final int test_inputdialog_bg = 0x7f02013b;

		public static final int title_bar_btn_selector = 0x7f02013c;

		public static final int trace_down1 = 0x7f02013d;

		public static final int trace_down_map = 0x7f02013e;

		public static final int trace_my = 0x7f02013f;

		public static final int trace_title1 = 0x7f020140;

		public static final int track_dian = 0x7f020141;

		public static final int track_ing = 0x7f020142;

		public static final int track_item_line = 0x7f020143;

		public static final int track_off = 0x7f020144;

		public static final int track_title2 = 0x7f020145;

		public static final int track_title_top = 0x7f020146;

		public static final int tv_message_bg = 0x7f020147;

		public static final int type_dai = 0x7f020148;

		public static final int type_pai = 0x7f020149;

		public static final int u105_normal = 0x7f02014a;

		public static final int u11_normal = 0x7f02014b;

		public static final int u193_normal = 0x7f02014c;

		public static final int u19_normal = 0x7f02014d;

		public static final int u36_normal = 0x7f02014e;

		public static final int u41_normal = 0x7f02014f;

		public static final int u48_normal = 0x7f020150;

		public static final int u4_normal = 0x7f020151;

		public static final int u50_normal = 0x7f020152;

		public static final int u52_normal = 0x7f020153;

		public static final int u65_normal = 0x7f020154;

		public static final int umeng_socialize_action_back = 0x7f020155;

		public static final int umeng_socialize_action_back_normal = 0x7f020156;

		public static final int umeng_socialize_action_back_selected = 0x7f020157;

		public static final int umeng_socialize_at_button = 0x7f020158;

		public static final int umeng_socialize_at_normal = 0x7f020159;

		public static final int umeng_socialize_at_selected = 0x7f02015a;

		public static final int umeng_socialize_bind_bg = 0x7f02015b;

		public static final int umeng_socialize_button_blue = 0x7f02015c;

		public static final int umeng_socialize_button_grey = 0x7f02015d;

		public static final int umeng_socialize_button_grey_blue = 0x7f02015e;

		public static final int umeng_socialize_button_login = 0x7f02015f;

		public static final int umeng_socialize_button_login_normal = 0x7f020160;

		public static final int umeng_socialize_button_login_pressed = 0x7f020161;

		public static final int umeng_socialize_button_red = 0x7f020162;

		public static final int umeng_socialize_button_red_blue = 0x7f020163;

		public static final int umeng_socialize_button_white = 0x7f020164;

		public static final int umeng_socialize_button_white_blue = 0x7f020165;

		public static final int umeng_socialize_default_avatar = 0x7f020166;

		public static final int umeng_socialize_douban_off = 0x7f020167;

		public static final int umeng_socialize_douban_on = 0x7f020168;

		public static final int umeng_socialize_facebook = 0x7f020169;

		public static final int umeng_socialize_fetch_image = 0x7f02016a;

		public static final int umeng_socialize_follow_check = 0x7f02016b;

		public static final int umeng_socialize_follow_off = 0x7f02016c;

		public static final int umeng_socialize_follow_on = 0x7f02016d;

		public static final int umeng_socialize_gmail_off = 0x7f02016e;

		public static final int umeng_socialize_gmail_on = 0x7f02016f;

		public static final int umeng_socialize_google = 0x7f020170;

		public static final int umeng_socialize_light_bar_bg = 0x7f020171;

		public static final int umeng_socialize_light_bar_bg_pad = 0x7f020172;

		public static final int umeng_socialize_location_ic = 0x7f020173;

		public static final int umeng_socialize_location_off = 0x7f020174;

		public static final int umeng_socialize_location_on = 0x7f020175;

		public static final int umeng_socialize_nav_bar_bg = 0x7f020176;

		public static final int umeng_socialize_nav_bar_bg_pad = 0x7f020177;

		public static final int umeng_socialize_oauth_check = 0x7f020178;

		public static final int umeng_socialize_oauth_check_off = 0x7f020179;

		public static final int umeng_socialize_oauth_check_on = 0x7f02017a;

		public static final int umeng_socialize_qq_off = 0x7f02017b;

		public static final int umeng_socialize_qq_on = 0x7f02017c;

		public static final int umeng_socialize_qzone_off = 0x7f02017d;

		public static final int umeng_socialize_qzone_on = 0x7f02017e;

		public static final int umeng_socialize_refersh = 0x7f02017f;

		public static final int umeng_socialize_renren_off = 0x7f020180;

		public static final int umeng_socialize_renren_on = 0x7f020181;

		public static final int umeng_socialize_search_icon = 0x7f020182;

		public static final int umeng_socialize_shape_solid_black = 0x7f020183;

		public static final int umeng_socialize_shape_solid_grey = 0x7f020184;

		public static final int umeng_socialize_share_music = 0x7f020185;

		public static final int umeng_socialize_share_pic = 0x7f020186;

		public static final int umeng_socialize_share_to_button = 0x7f020187;

		public static final int umeng_socialize_share_transparent_corner = 0x7f020188;

		public static final int umeng_socialize_share_video = 0x7f020189;

		public static final int umeng_socialize_shareboard_item_background = 0x7f02018a;

		public static final int umeng_socialize_sidebar_normal = 0x7f02018b;

		public static final int umeng_socialize_sidebar_selected = 0x7f02018c;

		public static final int umeng_socialize_sidebar_selector = 0x7f02018d;

		public static final int umeng_socialize_sina_off = 0x7f02018e;

		public static final int umeng_socialize_sina_on = 0x7f02018f;

		public static final int umeng_socialize_sms_off = 0x7f020190;

		public static final int umeng_socialize_sms_on = 0x7f020191;

		public static final int umeng_socialize_title_back_bt = 0x7f020192;

		public static final int umeng_socialize_title_back_bt_normal = 0x7f020193;

		public static final int umeng_socialize_title_back_bt_selected = 0x7f020194;

		public static final int umeng_socialize_title_right_bt = 0x7f020195;

		public static final int umeng_socialize_title_right_bt_normal = 0x7f020196;

		public static final int umeng_socialize_title_right_bt_selected = 0x7f020197;

		public static final int umeng_socialize_title_tab_button_left = 0x7f020198;

		public static final int umeng_socialize_title_tab_button_right = 0x7f020199;

		public static final int umeng_socialize_title_tab_left_normal = 0x7f02019a;

		public static final int umeng_socialize_title_tab_left_pressed = 0x7f02019b;

		public static final int umeng_socialize_title_tab_right_normal = 0x7f02019c;

		public static final int umeng_socialize_title_tab_right_pressed = 0x7f02019d;

		public static final int umeng_socialize_twitter = 0x7f02019e;

		public static final int umeng_socialize_tx_off = 0x7f02019f;

		public static final int umeng_socialize_tx_on = 0x7f0201a0;

		public static final int umeng_socialize_wechat = 0x7f0201a1;

		public static final int umeng_socialize_wechat_gray = 0x7f0201a2;

		public static final int umeng_socialize_window_shadow_pad = 0x7f0201a3;

		public static final int umeng_socialize_wxcircle = 0x7f0201a4;

		public static final int umeng_socialize_wxcircle_gray = 0x7f0201a5;

		public static final int umeng_socialize_x_button = 0x7f0201a6;

		public static final int unfoucs = 0x7f0201a7;

		public static final int voice = 0x7f0201a8;

		public static final int wawa = 0x7f0201a9;

		public static final int weibo = 0x7f0201aa;

		public static final int weijie_main = 0x7f0201ab;

		public static final int weixin = 0x7f0201ac;

		public static final int write = 0x7f0201ad;

		public static final int xpross_bg = 0x7f0201ae;

		public static final int xpross_fg1 = 0x7f0201af;

		public static final int xpross_fg2 = 0x7f0201b0;

		public static final int xpross_fg3 = 0x7f0201b1;

		public static final int xpross_point = 0x7f0201b2;

		public static final int yanzhengma = 0x7f0201b3;

		public static final int yijie_main = 0x7f0201b4;

		public static final int zan_c = 0x7f0201b5;

		public static final int zan_n = 0x7f0201b6;
	}

	public static final class dimen {
		public static final int RatingBarH = 0x7f080003;

		public static final int RatingBarStarH = 0x7f08000b;

		public static final int RatingBarStarW = 0x7f08000a;

		public static final int RatingBarW = 0x7f080009;

		public static final int activity_horizontal_margin = 0x7f080000;

		public static final int activity_vertical_margin = 0x7f080001;

		public static final int agree_head_layout = 0x7f08002b;

		public static final int alphabet_size = 0x7f080044;

		public static final int btn_login = 0x7f080015;

		public static final int btn_third_login = 0x7f080016;

		public static final int btn_third_margin = 0x7f080017;

		public static final int business_height = 0x7f08002f;

		public static final int civ_head = 0x7f08002c;

		public static final int comment_marge_top = 0x7f08002a;

		public static final int dynamicImageH = 0x7f080007;

		public static final int head1_marge_left = 0x7f080029;

		public static final int head1_marge_right = 0x7f080028;

		public static final int headH = 0x7f08000c;

		public static final int head_margin_bottom = 0x7f08001e;

		public static final int head_margin_right = 0x7f08001d;

		public static final int head_margin_top_left = 0x7f08001c;

		public static final int iv_up_head = 0x7f080019;

		public static final int ll_login = 0x7f080014;

		public static final int ll_up_head = 0x7f080018;

		public static final int loginIcon_margin_top = 0x7f08000f;

		public static final int login_logo = 0x7f080012;

		public static final int middleCirR = 0x7f080010;

		public static final int monry_margin_left = 0x7f080021;

		public static final int monry_margin_right = 0x7f080022;

		public static final int monry_margin_top = 0x7f080023;

		public static final int name_margin_bottom = 0x7f08001f;

		public static final int name_margin_left = 0x7f080020;

		public static final int pai_amrgin_top = 0x7f080030;

		public static final int pai_margin_left = 0x7f08001a;

		public static final int pai_margin_top = 0x7f08001b;

		public static final int paiinputW = 0x7f08000d;

		public static final int pciture_view_pager_margin = 0x7f080031;

		public static final int picture_action_bar_button_margin = 0x7f080032;

		public static final int picture_action_bar_height = 0x7f080033;

		public static final int picture_action_bar_page_index_text_size = 0x7f08003d;

		public static final int picture_album_column_margin = 0x7f08003a;

		public static final int picture_album_item_title_height = 0x7f08003c;

		public static final int picture_album_text_margin = 0x7f080039;

		public static final int picture_album_title_text_size = 0x7f080035;

		public static final int picture_album_top_margin = 0x7f08003b;

		public static final int picture_album_view_margin = 0x7f080037;

		public static final int picture_album_view_margin_bottom = 0x7f080038;

		public static final int picture_count_text_size = 0x7f080036;

		public static final int picture_loading_text_top_margin = 0x7f08003f;

		public static final int picture_pull_to_refresh_footer_height = 0x7f080043;

		public static final int picture_pull_to_refresh_last_update_time_text_size = 0x7f080041;

		public static final int picture_pull_to_refresh_last_update_time_top_margin = 0x7f080042;

		public static final int picture_pull_to_refresh_loading_text_size = 0x7f080040;

		public static final int picture_reload_text_size = 0x7f080034;

		public static final int picture_user_guide_margin = 0x7f08003e;

		public static final int pointFontSize = 0x7f080011;

		public static final int profileGridviewWH = 0x7f080005;

		public static final int profilelistH = 0x7f080004;

		public static final int profilelistIconH = 0x7f080006;

		public static final int rlLogin = 0x7f080013;

		public static final int rmb_margin_left = 0x7f08002e;

		public static final int runerMarginRight = 0x7f080008;

		public static final int score_marge_right = 0x7f080024;

		public static final int score_marge_top = 0x7f080025;

		public static final int search_word = 0x7f08000e;

		public static final int text_content = 0x7f08002d;

		public static final int time_marge_bottom = 0x7f080026;

		public static final int time_marge_right = 0x7f080027;

		public static final int titleH = 0x7f080002;

		public static final int umeng_socialize_pad_window_height = 0x7f080045;

		public static final int umeng_socialize_pad_window_width = 0x7f080046;
	}

	public static final class color {
		public static final int agree_n = 0x7f070001;

		public static final int aliceblue = 0x7f070046;

		public static final int antiquewhite = 0x7f07003c;

		public static final int aqua = 0x7f07009c;

		public static final int aquamarine = 0x7f07007d;

		public static final int azure = 0x7f070044;

		public static final int beige = 0x7f070041;

		public static final int bisque = 0x7f070027;

		public static final int black = 0x7f070007;

		public static final int blanchedalmond = 0x7f070025;

		public static final int blue = 0x7f0700a7;

		public static final int blueviolet = 0x7f070075;

		public static final int brown = 0x7f07006a;

		public static final int btn_color_audio = 0x7f070009;

		public static final int burlywood = 0x7f07004e;

		public static final int cadetblue = 0x7f07008b;

		public static final int chartreuse = 0x7f07007e;

		public static final int chocolate = 0x7f070059;

		public static final int color_main_orange = 0x7f07000e;

		public static final int color_text_black_s = 0x7f070010;

		public static final int color_text_grey = 0x7f070012;

		public static final int color_text_grey_s = 0x7f070013;

		public static final int color_text_orange_s = 0x7f070011;

		public static final int color_text_title_black = 0x7f070006;

		public static final int color_text_white_f = 0x7f070005;

		public static final int coral = 0x7f070031;

		public static final int cornflowerblue = 0x7f07008a;

		public static final int cornsilk = 0x7f070021;

		public static final int crimson = 0x7f070051;

		public static final int cyan = 0x7f07009d;

		public static final int darkblue = 0x7f0700a9;

		public static final int darkcyan = 0x7f0700a3;

		public static final int darkgoldenrod = 0x7f070061;

		public static final int darkgray = 0x7f070068;

		public static final int darkgreen = 0x7f0700a6;

		public static final int darkgrey = 0x7f070069;

		public static final int darkkhaki = 0x7f07005e;

		public static final int darkmagenta = 0x7f070073;

		public static final int darkolivegreen = 0x7f07008c;

		public static final int darkorange = 0x7f070030;

		public static final int darkorchid = 0x7f07006c;

		public static final int darkred = 0x7f070074;

		public static final int darksalmon = 0x7f07004b;

		public static final int darkseagreen = 0x7f070071;

		public static final int darkslateblue = 0x7f07008f;

		public static final int darkslategray = 0x7f070095;

		public static final int darkslategrey = 0x7f070096;

		public static final int darkturquoise = 0x7f0700a1;

		public static final int darkviolet = 0x7f07006e;

		public static final int deeppink = 0x7f070035;

		public static final int deepskyblue = 0x7f0700a2;

		public static final int dimgray = 0x7f070087;

		public static final int dimgrey = 0x7f070088;

		public static final int dividerColor = 0x7f07000a;

		public static final int dodgerblue = 0x7f07009a;

		public static final int firebrick = 0x7f070062;

		public static final int floralwhite = 0x7f07001f;

		public static final int forestgreen = 0x7f070098;

		public static final int frendslistitemselect = 0x7f07000b;

		public static final int fuchsia = 0x7f070036;

		public static final int gainsboro = 0x7f070050;

		public static final int ghostwhite = 0x7f07003e;

		public static final int gold = 0x7f07002b;

		public static final int goldenrod = 0x7f070053;

		public static final int gray = 0x7f070078;

		public static final int green = 0x7f0700a5;

		public static final int greenyellow = 0x7f070066;

		public static final int grey = 0x7f070079;

		public static final int home_back = 0x7f070017;

		public static final int honeydew = 0x7f070045;

		public static final int hotpink = 0x7f070032;

		public static final int indianred = 0x7f07005b;

		public static final int indigo = 0x7f07008d;

		public static final int ivory = 0x7f07001b;

		public static final int khaki = 0x7f070047;

		public static final int lavender = 0x7f07004c;

		public static final int lavenderblush = 0x7f070023;

		public static final int lawngreen = 0x7f07007f;

		public static final int lemonchiffon = 0x7f070020;

		public static final int lightblue = 0x7f070067;

		public static final int lightcoral = 0x7f070048;

		public static final int lightcyan = 0x7f07004d;

		public static final int lightgoldenrodyellow = 0x7f07003a;

		public static final int lightgray = 0x7f070056;

		public static final int lightgreen = 0x7f070070;

		public static final int lightgrey = 0x7f070057;

		public static final int lightpink = 0x7f07002d;

		public static final int lightsalmon = 0x7f07002f;

		public static final int lightseagreen = 0x7f070099;

		public static final int lightskyblue = 0x7f070076;

		public static final int lightslategray = 0x7f070081;

		public static final int lightslategrey = 0x7f070082;

		public static final int lightsteelblue = 0x7f070064;

		public static final int lightyellow = 0x7f07001c;

		public static final int lime = 0x7f07009f;

		public static final int limegreen = 0x7f070094;

		public static final int linecolor = 0x7f070019;

		public static final int linen = 0x7f07003b;

		public static final int list_bg_myorder = 0x7f070000;

		public static final int lv_bg = 0x7f070016;

		public static final int magenta = 0x7f070037;

		public static final int maroon = 0x7f07007c;

		public static final int mediumaquamarine = 0x7f070089;

		public static final int mediumblue = 0x7f0700a8;

		public static final int mediumorchid = 0x7f070060;

		public static final int mediumpurple = 0x7f07006f;

		public static final int mediumseagreen = 0x7f070093;

		public static final int mediumslateblue = 0x7f070080;

		public static final int mediumspringgreen = 0x7f0700a0;

		public static final int mediumturquoise = 0x7f07008e;

		public static final int mediumvioletred = 0x7f07005c;

		public static final int midnightblue = 0x7f07009b;

		public static final int mintcream = 0x7f07003f;

		public static final int mistyrose = 0x7f070026;

		public static final int moccasin = 0x7f070028;

		public static final int my_holo_green_dark = 0x7f07000d;

		public static final int navajowhite = 0x7f070029;

		public static final int navy = 0x7f0700aa;

		public static final int oldlace = 0x7f070039;

		public static final int olive = 0x7f07007a;

		public static final int olivedrab = 0x7f070085;

		public static final int orange = 0x7f07002e;

		public static final int orangered = 0x7f070034;

		public static final int orchid = 0x7f070054;

		public static final int palegoldenrod = 0x7f070049;

		public static final int palegreen = 0x7f07006d;

		public static final int paleturquoise = 0x7f070065;

		public static final int palevioletred = 0x7f070052;

		public static final int papayawhip = 0x7f070024;

		public static final int peachpuff = 0x7f07002a;

		public static final int peru = 0x7f07005a;

		public static final int pink = 0x7f07002c;

		public static final int plum = 0x7f07004f;

		public static final int powderblue = 0x7f070063;

		public static final int profiletextColor = 0x7f07001a;

		public static final int purple = 0x7f07007b;

		public static final int red = 0x7f070038;

		public static final int rosybrown = 0x7f07005f;

		public static final int royalblue = 0x7f070091;

		public static final int saddlebrown = 0x7f070072;

		public static final int salmon = 0x7f07003d;

		public static final int sandybrown = 0x7f070043;

		public static final int seagreen = 0x7f070097;

		public static final int seashell = 0x7f070022;

		public static final int sienna = 0x7f07006b;

		public static final int silver = 0x7f07005d;

		public static final int skyblue = 0x7f070077;

		public static final int slateblue = 0x7f070086;

		public static final int slategray = 0x7f070083;

		public static final int slategrey = 0x7f070084;

		public static final int snow = 0x7f07001e;

		public static final int springgreen = 0x7f07009e;

		public static final int steelblue = 0x7f070090;

		public static final int tabselect = 0x7f070018;

		public static final int tabselectcolor = 0x7f070015;

		public static final int tan = 0x7f070058;

		public static final int teal = 0x7f0700a4;

		public static final int thistle = 0x7f070055;

		public static final int title_back = 0x7f07000c;

		public static final int tomato = 0x7f070033;

		public static final int translucent = 0x7f070014;

		public static final int transparent_background = 0x7f07000f;

		public static final int ts_back_green = 0x7f070002;

		public static final int ts_color_text_tabhost_rb_f = 0x7f070003;

		public static final int ts_color_text_tabhost_rb_s = 0x7f070004;

		public static final int turquoise = 0x7f070092;

		public static final int umeng_socialize_color_group = 0x7f0700ac;

		public static final int umeng_socialize_comments_bg = 0x7f0700ab;

		public static final int umeng_socialize_divider = 0x7f0700af;

		public static final int umeng_socialize_edit_bg = 0x7f0700b6;

		public static final int umeng_socialize_grid_divider_line = 0x7f0700b7;

		public static final int umeng_socialize_list_item_bgcolor = 0x7f0700ae;

		public static final int umeng_socialize_list_item_textcolor = 0x7f0700ad;

		public static final int umeng_socialize_text_friends_list = 0x7f0700b2;

		public static final int umeng_socialize_text_share_content = 0x7f0700b3;

		public static final int umeng_socialize_text_time = 0x7f0700b0;

		public static final int umeng_socialize_text_title = 0x7f0700b1;

		public static final int umeng_socialize_text_ucenter = 0x7f0700b5;

		public static final int umeng_socialize_ucenter_bg = 0x7f0700b4;

		public static final int violet = 0x7f07004a;

		public static final int wheat = 0x7f070042;

		public static final int white = 0x7f070008;

		public static final int whitesmoke = 0x7f070040;

		public static final int yellow = 0x7f07001d;
	}

	public static final class attr {
		public static final int behindOffset = 0x7f010008;

		public static final int behindScrollScale = 0x7f01000a;

		public static final int behindWidth = 0x7f010009;

		public static final int border_color = 0x7f010001;

		public static final int border_width = 0x7f010000;

		public static final int fadeDegree = 0x7f010010;

		public static final int fadeEnabled = 0x7f01000f;

		public static final int mode = 0x7f010005;

		public static final int pmDropDownListViewStyle = 0x7f010014;

		public static final int pmPopupWindowStyle = 0x7f010013;

		public static final int selectorDrawable = 0x7f010012;

		public static final int selectorEnabled = 0x7f010011;

		public static final int shadowDrawable = 0x7f01000d;

		public static final int shadowWidth = 0x7f01000e;

		public static final int topImage = 0x7f010002;

		public static final int topString = 0x7f010003;

		public static final int topStringFontSize = 0x7f010004;

		public static final int touchModeAbove = 0x7f01000b;

		public static final int touchModeBehind = 0x7f01000c;

		public static final int viewAbove = 0x7f010006;

		public static final int viewBehind = 0x7f010007;
	}

	public static final class array {
		public static final int date = 0x7f060000;
	}

	public static final class anim {
		public static final int activity_back_close_anim_y = 0x7f040000;

		public static final int activity_close_anim_y = 0x7f040001;

		public static final int activity_open_anim_y = 0x7f040002;

		public static final int anim_audio_xml = 0x7f040003;

		public static final int anim_loading_xml = 0x7f040004;

		public static final int anim_order_dialog_xml = 0x7f040005;

		public static final int anim_pai = 0x7f040006;

		public static final int avatar_animation_right_in = 0x7f040007;

		public static final int avatar_animation_right_out = 0x7f040008;

		public static final int disappear = 0x7f040009;

		public static final int enter = 0x7f04000a;

		public static final int grow_from_bottom = 0x7f04000b;

		public static final int grow_from_bottomleft_to_topright = 0x7f04000c;

		public static final int grow_from_bottomright_to_topleft = 0x7f04000d;

		public static final int grow_from_top = 0x7f04000e;

		public static final int grow_from_topleft_to_bottomright = 0x7f04000f;

		public static final int grow_from_topright_to_bottomleft = 0x7f040010;

		public static final int loadmore_loading_progressbar_anim = 0x7f040011;

		public static final int out = 0x7f040012;

		public static final int pump_bottom = 0x7f040013;

		public static final int pump_top = 0x7f040014;

		public static final int push_top_in = 0x7f040015;

		public static final int push_top_out = 0x7f040016;

		public static final int rail = 0x7f040017;

		public static final int rb_task = 0x7f040018;

		public static final int shrink_from_bottom = 0x7f040019;

		public static final int shrink_from_bottomleft_to_topright = 0x7f04001a;

		public static final int shrink_from_bottomright_to_topleft = 0x7f04001b;

		public static final int shrink_from_top = 0x7f04001c;

		public static final int shrink_from_topleft_to_bottomright = 0x7f04001d;

		public static final int shrink_from_topright_to_bottomleft = 0x7f04001e;

		public static final int umeng_socialize_fade_in = 0x7f04001f;

		public static final int umeng_socialize_fade_out = 0x7f040020;

		public static final int umeng_socialize_shareboard_animation_in = 0x7f040021;

		public static final int umeng_socialize_shareboard_animation_out = 0x7f040022;

		public static final int umeng_socialize_slide_in_from_bottom = 0x7f040023;

		public static final int umeng_socialize_slide_out_from_bottom = 0x7f040024;
	}
}
