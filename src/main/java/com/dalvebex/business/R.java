package com.dalvebex.business;

public final class R {
	public static final class anim {
		public static final int reverse_anim = 0x7f040000;
        public static final int rotating=0x7f040001;
	}
	public static final class attr {
        public static final int border_width = 0x7f010001;
        public static final int border_color = 0x7f010002;
        public static final int rightPadding = 0x7f010000;
    }
	public static final class color {
		public static final int back = 0x7f050003;
		public static final int huise = 0x7f050000;
		public static final int tianlan = 0x7f050001;
		public static final int white = 0x7f050002;
		public static final int black = 0x7f050004;
		public static final int gray = 0x7f050005;
		public static final int green = 0x7f050006;
		public static final int blue = 0x7f050007;
		public static final int red = 0x7f050008;
		public static final int pantitlescolor = 0x7f050009;
		public static final int red_login = 0x7f05000a;	
		public static final int pink = 0x7f05000b;
		public static final int yellow = 0x7f05000c;
		public static final int violet = 0x7f05000d;
		public static final int brown = 0x7f05000e;
		public static final int light_gray = 0x7f05000f;
		public static final int list_pressed = 0x7f050010;
		public static final int list_div = 0x7f050011;
		public static final int viewfinder_frame = 0x7f050012;
		public static final int viewfinder_laser = 0x7f050013;
		public static final int viewfinder_mask = 0x7f050014;
		public static final int possible_result_points = 0x7f050015;
		public static final int result_view = 0x7f050016;
		public static final int starstudy = 0x7f050017;
		public static final int starstudy_pressed = 0x7f050018;
		public static final int starstudy_pressed_hui = 0x7f050019;
		public static final int red_pressed = 0x7f05001a;
		public static final int tm=0x7f05001b;
		public static final int blue_bg = 0x7f05001c;
		public static final int gray_bg = 0x7f05001d;
		
		public static final int login_bt_bg = 0x7f05001f;
		public static final int green_bg = 0x7f050020;
		public static final int text_grey = 0x7f050021;
		public static final int fengexian_grey = 0x7f050022;
		public static final int text_num_bg = 0x7f05001e;
        public static final int color_2_m = 0x7f050023;
        public static final int gray_text_666 = 0x7f050024;
        public static final int app_main_color = 0x7f050025;
        public static final int app_text_color = 0x7f050026;
        public static final int text_bg_color = 0x7f050027;
        public static final int text_line_color = 0x7f050028;
        public static final int text_type1_color = 0x7f050029;
        public static final int text_type2_color = 0x7f05002a;
        public static final int text_type3_color = 0x7f05002b;
        public static final int text_type4_color = 0x7f05002c;
        public static final int text_type5_color_line = 0x7f05002d;
        public static final int text_type5_color_line_b = 0x7f05002e;
        public static final int text_type6_color_black_t = 0x7f05002f;
        public static final int text_type6_color_black_4B4B4B = 0x7f050030;
        public static final int text_type7_color_red_t = 0x7f050031;
        public static final int text_type7_color_red_l = 0x7f050032;
        public static final int text_type7_color_red_o = 0x7f050033;
        public static final int text_type8_color = 0x7f050034;
        public static final int text_type9_color_main = 0x7f050035;
	}
	public static final class drawable {
		
		public static final int jifengz = 0x7f0200a8;
		
		public static final int load_failed = 0x7f0200ab;
		public static final int load_succeed = 0x7f0200ac;

		public static final int loading = 0x7f0200ad;
		public static final int loading_0 = 0x7f0200ae;
		public static final int loading_1 = 0x7f0200af;
		public static final int loading_2 = 0x7f0200b0;
		public static final int loading_3 = 0x7f0200b1;
		public static final int loading_4 = 0x7f0200b2;
		public static final int loading_5 = 0x7f0200b3;
		public static final int loading_6 = 0x7f0200b4;
		public static final int loading_7 = 0x7f0200b5;

		public static final int login = 0x7f0200b6;
		public static final int progress = 0x7f0200d7;
		public static final int refreshing = 0x7f0200e4;
        public static final int score_query = 0x7f0200e9;
		public static final int startstudy_pressed = 0x7f020102;
		public static final int study_plan_list_item_frame = 0x7f020103;
		public static final int up_down_question = 0x7f020106;
		public static final int welcome_page=0x7f020108;
		public static final int welcome_page_xw=0x7f020109;
		public static final int plantitle = 0x7f0200c0;
		
		public static final int reset = 0x7f0200e5;
		public static final int plan_selector = 0x7f0200bd;
		public static final int plan_shape2 = 0x7f0200bf;
		public static final int plan_shape1 = 0x7f0200be;
		
		public static final int n_train_bg = 0x7f0200bb;
		
		public static final int dot_focus = 0x7f020017;
		public static final int dot_unfocus = 0x7f020018;
		
        public static final int practise_f_n_day = 0x7f0200d0;

        public static final int practise_a_s_day = 0x7f0200c5;
        public static final int practise_b_s_day = 0x7f0200c7;
        public static final int practise_c_s_day = 0x7f0200c9;
        public static final int practise_d_s_day = 0x7f0200cb;
        public static final int practise_e_s_day = 0x7f0200cf;
        public static final int practise_f_s_day = 0x7f0200d1;

        public static final int practise_a_n_day = 0x7f0200c4;
        public static final int practise_b_n_day = 0x7f0200c6;
        public static final int practise_c_n_day = 0x7f0200c8;
        public static final int practise_d_n_day = 0x7f0200ca;
        public static final int practise_e_n_day = 0x7f0200ce;
		public static final int practise_g_n_day = 0x7f0200d3;
		public static final int practise_g_s_day = 0x7f0200d4;
		
		public static final int choice_pressed_hui=0x7f02000f;
		
		public static final int practise_panduanti_night=0x7f0200d5;
		public static final int choice_pressed=0x7f02000e;
		
		public static final int blue_white_color_selected=0x7f020006;
		public static final int bule2_shape=0x7f02000b;
		public static final int blue1_shape=0x7f020005;
		public static final int plantitle_shape2=0x7f0200c2;
		public static final int plantitle_shape1=0x7f0200c1;
		
		public static final int list_item_selected=0x7f0200aa;

		public static final int choice_video_press=0x7f020013;

		public static final int choice_pressed_treeitem=0x7f020010;		

		public static final int choice_text_pressed=0x7f020012;
		
		public static final int choice_pressed_treeitem2=0x7f020011;		
				
		public static final int pull_icon_big=0x7f0200d9;
		public static final int pullup_icon_big=0x7f0200da;
		public static final int shap_gray_bk=0x7f0200ec;
		
		public static final int known_study=0x7f0200a9;
		public static final int quest_test=0x7f0200e1;
		public static final int po_seekbar=0x7f0200c3;
		
		
        public static final int refresh_failed = 0x7f0200e2;
        public static final int refresh_succeed = 0x7f0200e3;

        public static final int fly_shape1 = 0x7f020021;
        public static final int fly_shape2 = 0x7f020022;
        public static final int btn3_shape = 0x7f020009;
        public static final int checkbox_selected = 0x7f02000c;
        public static final int down_shape1 = 0x7f02001a;
        public static final int white_shape = 0x7f02010a;
        public static final int blue1_backgroud = 0x7f020004;
		public static final int dynamic_shape = 0x7f02001d;
		public static final int dialog_info = 0x7f020016;
		public static final int icon_vehicle = 0x7f02008d;
		public static final int down_shape2 = 0x7f02001b;
		public static final int btn2_shape = 0x7f020008;
		public static final int btn1_shape = 0x7f020007;
		public static final int icon_jf_wdjf = 0x7f020038;
		public static final int icon_zc_sex = 0x7f0200a4;
		public static final int icon_zc_selected = 0x7f0200a3;
		public static final int icon_zc_name = 0x7f0200a2;
		public static final int icon_ks_weida_bg = 0x7f020041;
		public static final int icon_ks_unpass = 0x7f020040;
		public static final int icon_ks_qrtj = 0x7f02003f;
		public static final int icon_ks_pass = 0x7f02003e;
		public static final int icon_ks_dacuo_bg = 0x7f02003c;
		public static final int icon_ks_dadui_bg = 0x7f02003d;
		public static final int icon_my_dqbb = 0x7f02005d;
		public static final int fly_selector=0x7f020020;
		public static final int btn_backgroud=0x7f02000a;
		
		public static final int editext_shape = 0x7f02001e;
		
        
        public static final int icon_fx_qqkj = 0x7f020036;
        
		
		
		/* 底部导航 */
		
		public static final int icon_main_px_f = 0x7f020056;
		public static final int icon_main_kc_f = 0x7f020052;
		public static final int icon_main_my_f = 0x7f020054;
		public static final int icon_main_px_t = 0x7f020057;
		public static final int icon_main_kc_t = 0x7f020053;
		public static final int icon_main_my_t = 0x7f020055;
		
		public static final int icon_main_dt_f = 0x7f020050;
		public static final int icon_main_dt_t = 0x7f020051;
		
		/* 首页 */
		public static final int icon_sy_bt_bg1 = 0x7f020078;
		public static final int icon_sy_bt_bg2 = 0x7f020079;
		public static final int icon_sy_bt_bg3 = 0x7f02007a;
		public static final int icon_sy_bt_bg4 = 0x7f02007b;
		public static final int icon_sy_bt_bg5 = 0x7f02007c;
		public static final int icon_sy_bt_bg6 = 0x7f02007d;
		
		public static final int icon_sy_aqxc = 0x7f02006f;
		public static final int icon_sy_bg_ncqz = 0x7f020071;
		public static final int icon_sy_bg_yjjy = 0x7f020075;
		public static final int icon_sy_bg_cxts = 0x7f020070;
		public static final int icon_sy_bg_ydbj = 0x7f020074;
		public static final int icon_sy_bg_ywzx = 0x7f020076;
		public static final int icon_sy_bg_wfjb = 0x7f020073;
		public static final int icon_sy_bg_qkfk = 0x7f020072;
		public static final int icon_aqxc_mh = 0x7f02002e;
		public static final int icon_aqxc_wb = 0x7f020032;
		public static final int icon_aqxc_tj = 0x7f020031;
		public static final int icon_aqxc_pb = 0x7f02002f;
		public static final int icon_aqxc_lkyw = 0x7f02002d;
		public static final int icon_aqxc_djt = 0x7f02002c;
		public static final int icon_aqxc_wxgzh = 0x7f020033;
		public static final int icon_aqxc_sp = 0x7f020030;
		
		public static final int icon_sy_jqx = 0x7f020082;
		public static final int icon_sy_jkmn = 0x7f020081;
		public static final int icon_sy_jtbb = 0x7f020083;
		public static final int icon_sy_jgxw = 0x7f020080;
		public static final int icon_sy_jg12 = 0x7f02007f;
		public static final int icon_sy_jtwf = 0x7f020085;
		public static final int icon_sy_jtgg = 0x7f020084;
		public static final int icon_sy_jwgk = 0x7f020086;
		public static final int icon_sy_lkdh = 0x7f020087;
		public static final int icon_sy_bmfw = 0x7f020077;
		public static final int icon_sy_sgcl = 0x7f020088;
		public static final int icon_sy_wfcj = 0x7f020089;
		
		public static final int icon_lunbo_jqx = 0x7f02004d;
		public static final int icon_lunbo_aqxc = 0x7f02004c;
		public static final int icon_lunbo_sgcl = 0x7f02004f;
		public static final int icon_lunbo_jtbb = 0x7f02004e;
		
		public static final int icon_bg_nextquestion = 0x7f020034;
		
		public static final int icon_ks_zqzt = 0x7f020042;
		public static final int icon_my_wdjz = 0x7f020064;
		
		public static final int icon_l_xt_ckxq = 0x7f020045;
		
		public static final int icon_sgcl_wxts = 0x7f02006d;
		public static final int icon_sgcl_ywh = 0x7f02006e;
		public static final int icon_sgcl_more = 0x7f02006b;
		public static final int icon_sgcl_sjx = 0x7f02006c;
		
		public static final int icon_jiantou_xia = 0x7f02003a;
		public static final int icon_jiantou_shang = 0x7f020039;
		
		public static final int icon_wfcj_clcx = 0x7f02008e;
		public static final int icon_wfcj_rycx = 0x7f02008f;
		
		public static final int icon_l_hqyzm = 0x7f020044;
		
		public static final int icon_wfjb_nmjb = 0x7f020091;
		public static final int icon_wfjb_pzqz = 0x7f020092;
		public static final int icon_wfjb_xxtx = 0x7f020093;
		public static final int icon_wfjb_hdjf = 0x7f020090;
		
		public static final int icon_yjjy_xlb = 0x7f020096;
		public static final int icon_yjjy_top_bg = 0x7f020095;
		public static final int icon_yjjy_default_pic = 0x7f020094;
		
		public static final int icon_map_lkdh_pic = 0x7f020058;
		public static final int icon_map_lkdh_pic2 = 0x7f020059;
		public static final int icon_map_lkdh_pic3 = 0x7f02005a;
		
		public static final int icon_ywzx_jdc = 0x7f020098;
		public static final int icon_ywzx_fjdc = 0x7f020097;
		public static final int icon_ywzx_jsr = 0x7f02009a;
		public static final int icon_ywzx_jiantou = 0x7f020099;
		public static final int icon_ywzx_sgcl = 0x7f02009f;
		public static final int icon_ywzx_txz = 0x7f0200a0;
		public static final int icon_ywzx_xzxk = 0x7f0200a1;
		public static final int icon_ywzx_qt = 0x7f02009c;
		public static final int icon_ywzx_search_bt = 0x7f02009e;
		public static final int icon_ywzx_search_bg = 0x7f02009d;
		
		public static final int dialog_comingsoon_bg = 0x7f020015;
		public static final int iocn_test_nextquestion = 0x7f0200a7;
		public static final int icon_test_lastquestion = 0x7f02008b;
		
		
		public static final int icon_qkfy_xh = 0x7f02006a;
		
		public static final int icon_my_jiantou_b = 0x7f02005e;
		public static final int icon_mypage_l_jiantou = 0x7f020067;
		public static final int icon_my_wdcl = 0x7f020062;
		public static final int icon_my_tx_bg = 0x7f020061;
		public static final int icon_my_addvehicle = 0x7f02005c;
		public static final int icon_my_tsdz = 0x7f020060;
		public static final int icon_my_qchc = 0x7f02005f;
		public static final int icon_my_wdfx = 0x7f020063;
		public static final int icon_my_wdzl = 0x7f020066;
		public static final int icon_my_wdtx = 0x7f020065;
		public static final int icon_jtbb_st = 0x7f02003b;
		
		public static final int icon_message_hd = 0x7f02005b;
		
		public static final int icon_login_sjh = 0x7f02004a;
		public static final int icon_login_yzm = 0x7f02004b;
		public static final int icon_zc_sfz = 0x7f0200a5;
		public static final int icon_zc_unselect = 0x7f0200a6;
		public static final int icon_login_jzmm_false = 0x7f020047;
		public static final int icon_login_jzmm_true = 0x7f020048;
		public static final int icon_l_xt_fz = 0x7f020046;
		
		public static final int icon_test_bj = 0x7f02008a;
		
		public static final int back_btn_click = 0x7f020000;
		public static final int back_btn_normal = 0x7f020001;
		public static final int back_icon_pressed = 0x7f020002;
		public static final int back_icon_pressed_r = 0x7f020003;
		public static final int checkbox_unselect = 0x7f02000d;
		public static final int color_pressed = 0x7f020014;
		public static final int down_selector = 0x7f020019;
		public static final int downloadpic2 = 0x7f02001c;
		public static final int exit_sys = 0x7f02001f;
		public static final int header_icon_exam_clock_d = 0x7f020023;
		public static final int huise_shape = 0x7f020024;
		public static final int ic_action_search = 0x7f020025;
		public static final int ic_archives_n = 0x7f020026;
		public static final int ic_archives_p = 0x7f020027;
		public static final int ic_archives_pressed = 0x7f020028;
		public static final int ic_focus = 0x7f020029;
		public static final int ic_focus_select = 0x7f02002a;
		public static final int ic_launcher = 0x7f02002b;
		public static final int icon_fx_qq = 0x7f020035;
		public static final int icon_fx_wxpyq = 0x7f020037;
		public static final int icon_l_djs = 0x7f020043;
		public static final int icon_login_mm = 0x7f020049;
		public static final int icon_pic_jz = 0x7f020068;
		public static final int icon_pw_see = 0x7f020069;
		public static final int icon_sy_cjg = 0x7f02007e;
		public static final int icon_test_tjsj = 0x7f02008c;
		public static final int icon_ywzx_jsryw = 0x7f02009b;
		public static final int login_land = 0x7f0200b7;
		public static final int n_dynamic_img_selected = 0x7f0200b8;
		public static final int n_plan_img_selected = 0x7f0200b9;
		public static final int n_setting_img_selected = 0x7f0200ba;
		public static final int n_train_img_selected = 0x7f0200bc;
		public static final int practise_danxuanti_day = 0x7f0200cc;
		public static final int practise_duoxuanti_day = 0x7f0200cd;
		public static final int practise_false_day = 0x7f0200d2;
		public static final int practise_true_day = 0x7f0200d6;
		public static final int progress_rotate = 0x7f0200d8;
		public static final int push_bottom_in = 0x7f0200db;
		public static final int push_bottom_out = 0x7f0200dc;
		public static final int push_left_in = 0x7f0200dd;
		public static final int push_left_out = 0x7f0200de;
		public static final int push_right_in = 0x7f0200df;
		public static final int push_right_out = 0x7f0200e0;
		public static final int retry_n = 0x7f0200e6;
		public static final int retry_p = 0x7f0200e7;
		public static final int retry_pressed = 0x7f0200e8;
		public static final int selector_dot = 0x7f0200ea;
		public static final int shap_circle_tx = 0x7f0200eb;
		public static final int shape_corner_blue = 0x7f0200ed;
		public static final int shape_corner_blue_choice = 0x7f0200ee;
		public static final int shape_corner_blue_click = 0x7f0200ef;
		public static final int shape_corner_gray = 0x7f0200f0;
		public static final int shape_corner_white = 0x7f0200f1;
		public static final int shape_exchange_normal = 0x7f0200f2;
		public static final int shape_exchangenone_normal = 0x7f0200f3;
		public static final int shape_gray_normal = 0x7f0200f4;
		public static final int shape_green_normal = 0x7f0200f5;
		public static final int shape_green_normal_gzt = 0x7f0200f6;
		public static final int shape_greenbacksy_normal = 0x7f0200f7;
		public static final int shape_loginbt_normal = 0x7f0200f8;
		public static final int shape_loginbt_normal_choice = 0x7f0200f9;
		public static final int shape_loginbt_normal_click = 0x7f0200fa;
		public static final int shape_red_normal = 0x7f0200fb;
		public static final int shape_red_normal_choice = 0x7f0200fc;
		public static final int shape_red_normal_click = 0x7f0200fd;
		public static final int shape_white_bg = 0x7f0200fe;
		public static final int shape_witle = 0x7f0200ff;
		public static final int share_dowload = 0x7f020100;
		public static final int share_dowload_pic = 0x7f020101;
		public static final int text_slector_one = 0x7f020104;
		public static final int train_list_view_selector = 0x7f020105;
		public static final int update_bt_pressed = 0x7f020107;
		public static final int xml_card_bg = 0x7f02010b;
		public static final int xml_fx_wx = 0x7f02010c;
		public static final int zoomin = 0x7f02010d;
		public static final int zoomout = 0x7f02010e;
		
	}
	public static final class id {
		public static final int logoid = 0x7f060000;
	    public static final int payid = 0x7f060002;
	    public static final int registerid = 0x7f060001;
	    public static final int bannerid = 0x7f060003;
	    public static final int finishid = 0x7f060004;
	    public static final int containerBody = 0x7f060007;
	    public static final int Homepage = 0x7f06000a;
	    public static final int knowStudy = 0x7f0601e1;
	    public static final int questTest = 0x7f0601e3;
	    public static final int scoreQuery = 0x7f0601e2;
	    public static final int restart = 0x7f060045;
	    public static final int linear_main_m = 0x7f060135;
		public static final int linear_ncqz = 0x7f060148;
		public static final int linear_yjjy = 0x7f06014c;
		public static final int linear_ywzx = 0x7f06014b;
		public static final int tv_hd = 0x7f060151;
		public static final int tv_hd_line = 0x7f060152;
		public static final int tv_zx = 0x7f06014e;
		public static final int tv_zx_line = 0x7f06014f;
		public static final int tv_tz = 0x7f060154;
		public static final int tv_tz_line = 0x7f060155;
		
		public static final int linear_top_ptjy=0x7f060172;
		public static final int tv_top_ptjy=0x7f060173;
		public static final int tv_top_ptjy_line=0x7f060174;
		
		public static final int linear_top_yjjy=0x7f060175;
		public static final int tv_top_yjjy=0x7f060176;
		public static final int tv_top_yjjy_line=0x7f060177;
		
		public static final int linear_top_ssbx=0x7f060178;
		public static final int tv_top_ssbx=0x7f060179;
		public static final int tv_top_ssbx_line=0x7f06017a;
		
		public static final int tv_filesize = 0x7f0601c5;
		public static final int linear_tsdz = 0x7f0601c2;
		public static final int tv_top_xhpd=0x7f06017c;
		public static final int tv_top_xhpd_line=0x7f06017d;
		public static final int linear_version = 0x7f0601c0;
		
		public static final int exit = 0x7f060046;
		public static final int linear_sm=0x7f060126;
		
		public static final int tv_sm=0x7f0601ad;
		
		public static final int gv_safetylecturehall=0x7f06019f;
		
		public static final int linear_hd=0x7f060150;
		public static final int linear_zx=0x7f06014d;
		public static final int linear_tz=0x7f060153;
		public static final int forgetpw=0x7f060112;
		public static final int main_bottom=0x7f060006;
		
		public static final int linear_qchc=0x7f0601c4;
		public static final int linear_wdjz=0x7f0601c1;
		public static final int linear_clear=0x7f06001b;
		
		public static final int linear_sgcl = 0x7f0600d0;
		public static final int linear_wfjb = 0x7f06014a;
		public static final int linear_jsryw = 0x7f0600ce;
		public static final int linear_jdcyw = 0x7f0600cd;
		public static final int linear_fjdcyw = 0x7f0600cf;
		public static final int imageView1 = 0x7f060171;
		public static final int linear_wxhy=0x7f0601b2;
		
		public static final int relativeLayout1 = 0x7f060111;
		
		public static final int tv_forgetpw = 0x7f0600a1;
		public static final int linear_ydbj=0x7f0600f5;
		public static final int tv_ydbj=0x7f0600f1;
		public static final int pop_layout=0x7f060087;
		public static final int tv_situation_his=0x7f0601b8;
		
		/* base layout*/
		public static final int base_view = 0x7f06004c;
		
		/* 底部导航块 */
		public static final int linear_train = 0x7f060008;
		public static final int img_train = 0x7f060009;
		
		public static final int linear_plan = 0x7f06000b;
		public static final int img_plan = 0x7f06000c;
		public static final int tv_plan = 0x7f06000d;
		
		public static final int linear_dynamic = 0x7f06000e;
		public static final int img_dynamic = 0x7f060010;
		public static final int tv_dynamic = 0x7f060011;
		
		public static final int linear_setting1 = 0x7f060013;
		public static final int img_settings = 0x7f060014;
		public static final int tv_mine = 0x7f060015;
		
		public static final int img_news = 0x7f060091;
		
		public static final int menu_settings = 0x7f0601e0;
		
		public static final int title = 0x7f06008c;
		
		public static final int head_dtfw = 0x7f060028;
		public static final int imgurl = 0x7f06008e;
		public static final int url = 0x7f06008d;
		public static final int time = 0x7f060090;
		public static final int head_img = 0x7f0601ce;
		
		public static final int card_dx_gridview=0x7f060082;
		public static final int card_duox_gridview=0x7f060084;
		public static final int card_pd_gridview=0x7f060086;
		
		public static final int img_path=0x7f0601b6;
		public static final int map1 = 0x7f060029;
		public static final int customviewtvTitle=0x7f060042;
		public static final int myViewPager1=0x7f060005;
		public static final int next=0x7f060027;
		public static final int map = 0x7f060024;
		public static final int customicon = 0x7f060025;
		public static final int drive = 0x7f060020;
		public static final int bike = 0x7f060023;
		public static final int walk = 0x7f060022;
		public static final int transit = 0x7f060021;
		public static final int pre = 0x7f060026;
		public static final int deptName=0x7f06002a;
		public static final int linear_search=(int)0x7f0600df;
		public static final int linear_list=(int)0x7f0601d7;
        
        public static final int gv_opinionsuggestdata=(int)0x7f060180;
        public static final int type=(int)0x7f0600ea;
        
		public static final int bt_add_vehicle = 0x7f0601db;
		public static final int tv_add_vehicle = 0x7f0601da;
		
		public static final int adv_img = 0x7f0600be;
		public static final int block_date = 0x7f0600bf;
		public static final int reason = 0x7f0600c0;
		
		public static final int progress = 0x7f0600af;
		public static final int mainLayout = 0x7f0601bb;
		
		public static final int is_finish = 0x7f060035;
		
		public static final int card = 0x7f060127;
		
		public static final int gv_infolist1=0x7f0601a1;
		public static final int gv_infolist2=0x7f0601a2;
		public static final int gv_infolist3=0x7f0601a3;
		
		public static final int img_ks_pass = 0x7f060107;
		
		public static final int linear_aqxc = 0x7f060141;
		public static final int linear_bmfw = 0x7f060146;
		public static final int linear_cxts = 0x7f060149;
		public static final int linear_jg12 = 0x7f06013f;
		public static final int linear_jjkt = 0x7f060142;
		public static final int linear_jjwb = 0x7f0601a8;
		public static final int linear_jgxw = 0x7f060143;
		public static final int linear_jbsm = 0x7f060132;
		public static final int linear_jtwf = 0x7f060145;
		public static final int linear_jtgg = 0x7f060144;
		public static final int linear_jwgk = 0x7f06013e;
		public static final int linear_jkmn = 0x7f06013c;
		public static final int linear_jqx = 0x7f06013a;
		public static final int linear_jtbb= 0x7f06013b;
		public static final int linear_lkdh = 0x7f060140;
		public static final int linear_lkyw = 0x7f0601a9;
		public static final int linear_qkfy = 0x7f060147;
		public static final int linear_sjcl = 0x7f06013d;
		public static final int linear_zthd = 0x7f0601aa;
		
		public static final int linear_txz = 0x7f0600d1;
		public static final int linear_xzxk = 0x7f0600d2;
		
		public static final int address = 0x7f0600c2;
		
		public static final int linear_aqdjt = 0x7f0601a7;
		public static final int linear_sharepic = 0x7f0601b1;
		public static final int nameField = 0x7f06009b;
		public static final int textView2 = 0x7f06001e;
		public static final int tv_version=0x7f0601c3;
		
		public static final int login = 0x7f06009f;
		
		public static final int cancelBtn = 0x7f06008a;

		
		public static final int suggest_date = 0x7f060167;
		
		public static final int relative_head=0x7f0601cd;
		
		public static final int head_video=0x7f0601ac;
	
		public static final int img_pic=0x7f06008b;
		
		/** 下拉布局头*/
	    public static final int refresh_view=0x7f0600e2;
	    /** 下拉箭头或完成*/
	    public static final int pull_icon=0x7f0600b1;
	    /** 加载进度条*/
	    public static final int refreshing_icon=0x7f0600b2;
	    /** 下拉显示文字*/
	    public static final int state_tv=0x7f0600b3;
	    public static final int state_iv=0x7f0600b4;
	
		public static final int linear_one = 0x7f06019e;
		public static final int linear_sp_bg=0x7f0601ae;
		
		public static final int tv_yizuo_dx = 0x7f060081;
		public static final int tv_yizuo_duox = 0x7f060083;
		public static final int tv_yizuo_pd = 0x7f060085;
				
		public static final int tv_defen = 0x7f060108;
		public static final int tv_dadui_num = 0x7f060109;
		
		public static final int addressTv = 0x7f06002b;
		public static final int address_info = 0x7f06016d;
		public static final int address_ssbx = 0x7f06018c;
		public static final int address_xhpd = 0x7f060186;
		public static final int allnum = 0x7f060031;
		public static final int archives_main_grid = 0x7f06004b;
		public static final int avatarImg = 0x7f0601bd;
		public static final int cancle = 0x7f060044;
		public static final int cancle_ks = 0x7f060049;
		public static final int carColour = 0x7f06012a;
		public static final int carNo = 0x7f060129;
		public static final int carProvince = 0x7f06010e;
		public static final int carType = 0x7f06010d;
		public static final int car_info = 0x7f0601d2;
		public static final int car_num = 0x7f0601dd;
		public static final int car_type = 0x7f0601d3;
		public static final int consult_date = 0x7f0600e6;
		public static final int content = 0x7f0600c9;
		public static final int content_pt = 0x7f060192;
		public static final int content_ssbx = 0x7f06018d;
		public static final int content_xhpd = 0x7f060187;
		public static final int content_yjjy = 0x7f060181;
		public static final int customviewlayLink = 0x7f060043;
		public static final int customviewlayTitle = 0x7f060041;
		public static final int cycle_view1 = 0x7f060136;
		public static final int cycle_viewPager = 0x7f0600ad;
		public static final int datepicker = 0x7f060040;
		public static final int description = 0x7f06008f;
		public static final int dialog_ks_title = 0x7f060048;
		public static final int dot_layout = 0x7f0600ae;
		public static final int duration = 0x7f0600c8;
		public static final int email = 0x7f06016b;
		public static final int email_pt = 0x7f060191;
		public static final int email_ssbx = 0x7f06018b;
		public static final int email_xhpd = 0x7f060185;
		public static final int email_yjjy = 0x7f06017f;
		public static final int end = 0x7f06001f;
		public static final int engine_no = 0x7f0601d4;
		public static final int err_bg = 0x7f060030;
		public static final int et_address = 0x7f0600f6;
		public static final int et_carNo = 0x7f06010f;
		public static final int et_content = 0x7f0600d9;
		public static final int et_csDate = 0x7f06015a;
		public static final int et_engineNo = 0x7f060110;
		public static final int et_expirationdate = 0x7f06015e;
		public static final int et_lzDate = 0x7f06015b;
		public static final int et_name = 0x7f0600d6;
		public static final int et_phone = 0x7f0600d7;
		public static final int et_qsDate = 0x7f06015d;
		public static final int et_serch_content = 0x7f0600a7;
		public static final int exitSys = 0x7f0601e4;
		public static final int exit_ks = 0x7f06004a;
		public static final int exit_sys = 0x7f0601c7;
		public static final int fileStr = 0x7f0600cb;
		public static final int first_type = 0x7f06016f;
		public static final int gain_date = 0x7f060164;
		public static final int group_number = 0x7f060033;
		public static final int haoshi = 0x7f060103;
		public static final int head = 0x7f060052;
		public static final int head_accident_detail = 0x7f0600bc;
		public static final int head_aqdjt = 0x7f06019d;
		public static final int head_busiconsult = 0x7f0600cc;
		public static final int head_business_detail = 0x7f0600db;
		public static final int head_business_list = 0x7f0600de;
		public static final int head_compins = 0x7f0600eb;
		public static final int head_confillegal = 0x7f0600ee;
		public static final int head_congestionalarm = 0x7f0600ef;
		public static final int head_driving_test_history = 0x7f060100;
		public static final int head_drivingtest = 0x7f0600fc;
		public static final int head_illegal_report = 0x7f06012f;
		public static final int head_illegal_report_save = 0x7f060125;
		public static final int head_illegalreportexplain = 0x7f06011e;
		public static final int head_login = 0x7f060099;
		public static final int head_map = 0x7f060016;
		public static final int head_myinfo = 0x7f060157;
		public static final int head_myintegral_history = 0x7f060161;
		public static final int head_opinions = 0x7f060170;
		public static final int head_policepub = 0x7f060197;
		public static final int head_safepub = 0x7f0601a4;
		public static final int head_situation = 0x7f0600d5;
		public static final int head_situation_his = 0x7f0601b9;
		public static final int head_title = 0x7f0601cf;
		public static final int head_trafficbull = 0x7f0601ca;
		public static final int head_trafficnews = 0x7f0601cc;
		public static final int head_vehicle_add = 0x7f06010c;
		public static final int head_vehicle_detail = 0x7f0601d1;
		public static final int head_vehicle_list = 0x7f0601d6;
		public static final int head_vehicle_regist = 0x7f0601dc;
		public static final int head_view = 0x7f0600b0;
		public static final int head_yjjyls = 0x7f060194;
		public static final int id = 0x7f060036;
		public static final int idCard = 0x7f060158;
		public static final int img = 0x7f060047;
		public static final int img_search_bt = 0x7f0600e1;
		public static final int img_select = 0x7f06009d;
		public static final int img_spinner = 0x7f060128;
		public static final int img_ssbx_pic1 = 0x7f06012b;
		public static final int img_ssbx_pic2 = 0x7f06012c;
		public static final int img_ssbx_pic3 = 0x7f06012d;
		public static final int img_xsmm = 0x7f060116;
		public static final int img_ydpic1 = 0x7f0600c5;
		public static final int img_ydpic2 = 0x7f0600c6;
		public static final int img_ydpic22 = 0x7f0600fa;
		public static final int img_ydpic3 = 0x7f0600c7;
		public static final int indexNo = 0x7f060038;
		public static final int integral_num = 0x7f060165;
		public static final int integral_type = 0x7f060163;
		public static final int is_reply = 0x7f0600e9;
		public static final int ismark = 0x7f060039;
		public static final int item_name = 0x7f06004d;
		public static final int item_parent_name = 0x7f06004e;
		public static final int item_value = 0x7f06004f;
		public static final int jdPhone = 0x7f06002d;
		public static final int lastquestion = 0x7f060079;
		public static final int layoutid = 0x7f060050;
		public static final int license_num = 0x7f0601de;
		public static final int linearLayout1 = 0x7f06000f;
		public static final int linearLayout2 = 0x7f06009a;
		public static final int linear_address = 0x7f06016c;
		public static final int linear_aqspxx = 0x7f0601a6;
		public static final int linear_aqxcmh = 0x7f0601a5;
		public static final int linear_bj = 0x7f060032;
		public static final int linear_bjls = 0x7f0600f3;
		public static final int linear_ccsg = 0x7f0600b7;
		public static final int linear_circle_serch = 0x7f0600a6;
		public static final int linear_head = 0x7f0601bc;
		public static final int linear_hqyzm = 0x7f060113;
		public static final int linear_hqyzm1 = 0x7f06019b;
		public static final int linear_ismark = 0x7f060073;
		public static final int linear_item_bg = 0x7f060196;
		public static final int linear_jb1 = 0x7f06011f;
		public static final int linear_jb2 = 0x7f060120;
		public static final int linear_jb3 = 0x7f060121;
		public static final int linear_jb4 = 0x7f060122;
		public static final int linear_km1 = 0x7f0600fd;
		public static final int linear_km4 = 0x7f0600fe;
		public static final int linear_ks_pass_bg = 0x7f060106;
		public static final int linear_lastquestion = 0x7f060077;
		public static final int linear_ldsg = 0x7f0600b9;
		public static final int linear_lksg = 0x7f0600ba;
		public static final int linear_lsjb = 0x7f060131;
		public static final int linear_moreinfo = 0x7f0600c4;
		public static final int linear_moreinfo_see = 0x7f060169;
		public static final int linear_nextquestion = 0x7f060078;
		public static final int linear_nodata = 0x7f0601d9;
		public static final int linear_other = 0x7f0600d3;
		public static final int linear_pics = 0x7f06016a;
		public static final int linear_ptjy = 0x7f06018f;
		public static final int linear_pyq = 0x7f0601b3;
		public static final int linear_qqhy = 0x7f0601b4;
		public static final int linear_qqkj = 0x7f0601b5;
		public static final int linear_qtsg = 0x7f0600bb;
		public static final int linear_radio = 0x7f060053;
		public static final int linear_routeE = 0x7f060019;
		public static final int linear_routeS = 0x7f060017;
		public static final int linear_sgkc = 0x7f0600b8;
		public static final int linear_share = 0x7f0601c6;
		public static final int linear_ssbx = 0x7f060189;
		public static final int linear_sy_text = 0x7f060137;
		public static final int linear_three = 0x7f0601a0;
		public static final int linear_time = 0x7f0600dd;
		public static final int linear_title = 0x7f0600dc;
		public static final int linear_tjcl = 0x7f0601be;
		public static final int linear_top_xhpd = 0x7f06017b;
		public static final int linear_wdzl = 0x7f0601bf;
		public static final int linear_wxgzh = 0x7f0601ab;
		public static final int linear_wyjb = 0x7f060130;
		public static final int linear_xhpd = 0x7f060183;
		public static final int linear_yjtype = 0x7f06016e;
		public static final int listview_address_choice = 0x7f0600a8;
		public static final int listview_bjls = 0x7f0600f4;
		public static final int listview_business_cons = 0x7f0600e3;
		public static final int listview_driving_test_history = 0x7f060101;
		public static final int listview_message = 0x7f060156;
		public static final int listview_myintegral_history = 0x7f060162;
		public static final int listview_policepublicity = 0x7f060199;
		public static final int listview_situation_his = 0x7f0601ba;
		public static final int listview_trafficbroadcast = 0x7f0601c9;
		public static final int listview_trafficbulletin = 0x7f0601cb;
		public static final int listview_trafficnews = 0x7f0601d0;
		public static final int listview_vehicle = 0x7f0601d8;
		public static final int listview_yjjyls = 0x7f060195;
		public static final int load_more_btn = 0x7f060133;
		public static final int load_more_pb = 0x7f060134;
		public static final int loading_icon = 0x7f060096;
		public static final int loading_layout = 0x7f06003a;
		public static final int loading_pb = 0x7f06003b;
		public static final int loading_text = 0x7f06003c;
		public static final int loadmore_view = 0x7f060094;
		public static final int loadstate_iv = 0x7f060098;
		public static final int loadstate_tv = 0x7f060097;
		public static final int localArea = 0x7f06002f;
		public static final int location = 0x7f060139;
		public static final int mainLayout233 = 0x7f0600f0;
		public static final int myIntegral = 0x7f060160;
		public static final int name = 0x7f060124;
		public static final int name_pt = 0x7f060190;
		public static final int name_ssbx = 0x7f06018a;
		public static final int name_xhpd = 0x7f060184;
		public static final int name_yjjy = 0x7f06017e;
		public static final int news_time = 0x7f060093;
		public static final int news_title = 0x7f060092;
		public static final int nextquestion = 0x7f06007b;
		public static final int null_data_back_bt = 0x7f0600a3;
		public static final int null_data_info = 0x7f0600a2;
		public static final int option_all = 0x7f060054;
		public static final int option_num_tv = 0x7f060056;
		public static final int option_select_A = 0x7f06005a;
		public static final int option_select_B = 0x7f06005f;
		public static final int option_select_C = 0x7f060063;
		public static final int option_select_D = 0x7f060067;
		public static final int option_select_E = 0x7f06006b;
		public static final int option_select_F = 0x7f06006f;
		public static final int option_select_a_imag = 0x7f06005b;
		public static final int option_select_a_imag2 = 0x7f06005e;
		public static final int option_select_a_tv = 0x7f06005c;
		public static final int option_select_a_tv1 = 0x7f06005d;
		public static final int option_select_b_imag = 0x7f060060;
		public static final int option_select_b_imag2 = 0x7f060062;
		public static final int option_select_b_tv = 0x7f060061;
		public static final int option_select_c_imag = 0x7f060064;
		public static final int option_select_c_imag2 = 0x7f060066;
		public static final int option_select_c_tv = 0x7f060065;
		public static final int option_select_d_imag = 0x7f060068;
		public static final int option_select_d_imag2 = 0x7f06006a;
		public static final int option_select_d_tv = 0x7f060069;
		public static final int option_select_e_imag = 0x7f06006c;
		public static final int option_select_e_imag2 = 0x7f06006e;
		public static final int option_select_e_tv = 0x7f06006d;
		public static final int option_select_f_imag = 0x7f060070;
		public static final int option_select_f_imag2 = 0x7f060072;
		public static final int option_select_f_tv = 0x7f060071;
		public static final int option_title = 0x7f060055;
		public static final int option_title_image = 0x7f060057;
		public static final int option_title_image2 = 0x7f060059;
		public static final int option_title_tv = 0x7f060058;
		public static final int phone = 0x7f0600e8;
		public static final int pickPhotoBtn = 0x7f060089;
		public static final int poiAddress = 0x7f0600aa;
		public static final int poiName = 0x7f0600a9;
		public static final int pop_topTv_name = 0x7f06007d;
		public static final int pop_topTv_sum = 0x7f060080;
		public static final int pop_topTv_sum_img = 0x7f06007f;
		public static final int pop_topTv_sum_linear = 0x7f06007e;
		public static final int post = 0x7f06002e;
		public static final int pswField2 = 0x7f06009c;
		public static final int pswField3 = 0x7f060115;
		public static final int pullup_icon = 0x7f060095;
		public static final int question_number = 0x7f060034;
		public static final int reflect_date = 0x7f060123;
		public static final int regist_submit = 0x7f0600e5;
		public static final int relative_test = 0x7f0601af;
		public static final int reply_content = 0x7f0600c3;
		public static final int reply_date = 0x7f060168;
		public static final int retry_btn = 0x7f06003e;
		public static final int retry_layout = 0x7f06003d;
		public static final int retry_text = 0x7f06003f;
		public static final int road_dir = 0x7f0600c1;
		public static final int routeE = 0x7f06001a;
		public static final int routeS = 0x7f060018;
		public static final int score = 0x7f060104;
		public static final int search_con = 0x7f0600e0;
		public static final int sequm = 0x7f060037;
		public static final int sign = 0x7f0600a0;
		public static final int sito1 = 0x7f0600ab;
		public static final int sito2 = 0x7f0600ac;
		public static final int spinner_dlfx = 0x7f0600f7;
		public static final int spinner_jwgk = 0x7f060198;
		public static final int spinner_type = 0x7f0600d8;
		public static final int spinner_ydsc = 0x7f0600f9;
		public static final int spinner_ydyy = 0x7f0600f8;
		public static final int start = 0x7f06001d;
		public static final int start_date = 0x7f060102;
		public static final int submit = 0x7f06012e;
		public static final int submit_cldj = 0x7f0601df;
		public static final int submit_pt = 0x7f060193;
		public static final int submit_qkfy = 0x7f0601b7;
		public static final int submit_sq = 0x7f0601d5;
		public static final int submit_ssbx = 0x7f06018e;
		public static final int submit_xhpd = 0x7f060188;
		public static final int submit_yjjy = 0x7f060182;
		public static final int submit_ywzx = 0x7f0600da;
		public static final int suggest_type = 0x7f060166;
		public static final int surequestion = 0x7f06007a;
		public static final int takePhotoBtn = 0x7f060088;
		public static final int textView1 = 0x7f06001c;
		public static final int text_dynamic = 0x7f060012;
		public static final int title_k = 0x7f060105;
		public static final int topTv = 0x7f0600a4;
		public static final int topTv_apply = 0x7f060076;
		public static final int topTv_apply_img = 0x7f060075;
		public static final int topTv_apply_linear = 0x7f060117;
		public static final int topTv_apply_linear1 = 0x7f060074;
		public static final int topTv_clock_img = 0x7f060119;
		public static final int topTv_clock_linear = 0x7f060118;
		public static final int topTv_sum = 0x7f06011d;
		public static final int topTv_sum_img = 0x7f06011c;
		public static final int topTv_sum_linear = 0x7f06011b;
		public static final int top_line = 0x7f060051;
		public static final int topcenterButton = 0x7f0600b5;
		public static final int topleftButton = 0x7f06007c;
		public static final int toprightButton = 0x7f0600b6;
		public static final int tv_add_address = 0x7f0600a5;
		public static final int tv_bjls = 0x7f0600f2;
		public static final int tv_drivinghis = 0x7f0600ff;
		public static final int tv_exit_sys = 0x7f0601c8;
		public static final int tv_getyzm = 0x7f060114;
		public static final int tv_intro = 0x7f060138;
		public static final int tv_ks_top_name = 0x7f06011a;
		public static final int tv_more = 0x7f0600ca;
		public static final int tv_noanswer = 0x7f0600e4;
		public static final int tv_sure = 0x7f0600fb;
		public static final int tv_timeLong = 0x7f06010a;
		public static final int tv_timeLong_a = 0x7f06010b;
		public static final int tv_userrule = 0x7f06009e;
		public static final int tv_wdjl = 0x7f0600d4;
		public static final int tv_yhxy = 0x7f06019c;
		public static final int userName = 0x7f06019a;
		public static final int user_address = 0x7f060159;
		public static final int user_name = 0x7f0600e7;
		public static final int user_num = 0x7f06015f;
		public static final int user_phone = 0x7f0600ed;
		public static final int user_sex = 0x7f0600ec;
		public static final int user_vehicletype = 0x7f06015c;
		public static final int video_view = 0x7f0601b0;
		public static final int webview = 0x7f0600bd;
		public static final int zxPhone = 0x7f06002c;
		
	}
	
	public static final class layout {
		public static final int xml_register=0x7f030044;
     	
		public static final int dict_item=0x7f03000a;

		public static final int drop_down_item_gray = 0x7f03000c;

		public static final int kaoshi = 0x7f03000d;
        public static final int layout_dialog_card_ks = 0x7f03000e;
        public static final int layout_dialog_pic1 = 0x7f03000f;
		/* 图片轮播布局 */
		public static final int pic_cycle_layout = 0x7f030019;
		
		public static final int activity1_main = 0x7f030000;
		public static final int activity_routeplan = 0x7f030001;
		public static final int activity_routeplan1 = 0x7f030002;
		public static final int all_topic_item_card = 0x7f030003;
		public static final int base_view = 0x7f030004;
		public static final int common_datetime = 0x7f030005;
		public static final int dialog = 0x7f030006;
		public static final int dialog_comingsoon = 0x7f030007;
		public static final int dialog_ks = 0x7f030008;
		public static final int dict_activity = 0x7f030009;
		public static final int drop_down_item = 0x7f03000b;
		public static final int listview_safetyhall_item = 0x7f030010;
		public static final int listview_safetyhall_item_gif = 0x7f030011;
		public static final int listview_trafficbulletin_item = 0x7f030012;
		public static final int listview_trafficnews_item = 0x7f030013;
		public static final int load_more = 0x7f030014;
		public static final int login_page = 0x7f030015;
		public static final int null_data = 0x7f030016;
		public static final int pat_address_choice = 0x7f030017;
		public static final int pat_listview_addresschoice_item = 0x7f030018;
		public static final int progress = 0x7f03001a;
		public static final int refresh_head = 0x7f03001b;
		public static final int xml_accident_treatment = 0x7f03001c;
		public static final int xml_accident_treatment_detail = 0x7f03001d;
		public static final int xml_advinfodetail = 0x7f03001e;
		public static final int xml_alarm_history_listitem = 0x7f03001f;
		public static final int xml_business_consulting = 0x7f030020;
		public static final int xml_business_consulting_add = 0x7f030021;
		public static final int xml_business_consulting_detail = 0x7f030022;
		public static final int xml_business_consulting_list = 0x7f030023;
		public static final int xml_business_consulting_list_item = 0x7f030024;
		public static final int xml_compulsory_insurance = 0x7f030025;
		public static final int xml_confiscated_illegal = 0x7f030026;
		public static final int xml_congestion_alarm = 0x7f030027;
		public static final int xml_driving_test = 0x7f030028;
		public static final int xml_driving_test_history = 0x7f030029;
		public static final int xml_driving_test_history_listview_item = 0x7f03002a;
		public static final int xml_driving_test_result = 0x7f03002b;
		public static final int xml_ehicle_add = 0x7f03002c;
		public static final int xml_forgetpw = 0x7f03002d;
		public static final int xml_head = 0x7f03002e;
		public static final int xml_head_add = 0x7f03002f;
		public static final int xml_head_bg_w = 0x7f030030;
		public static final int xml_head_drivingtest = 0x7f030031;
		public static final int xml_illegal_report_explain = 0x7f030032;
		public static final int xml_illegal_report_his_item = 0x7f030033;
		public static final int xml_illegal_report_save = 0x7f030034;
		public static final int xml_illegal_reporting = 0x7f030035;
		public static final int xml_load_more = 0x7f030036;
		public static final int xml_main_n = 0x7f030037;
		public static final int xml_messagecenter = 0x7f030038;
		public static final int xml_messagecenter_listview_item = 0x7f030039;
		public static final int xml_mydrivinglicense = 0x7f03003a;
		public static final int xml_myinfo = 0x7f03003b;
		public static final int xml_myintegral = 0x7f03003c;
		public static final int xml_myintegral_history = 0x7f03003d;
		public static final int xml_myintegral_history_list_item = 0x7f03003e;
		public static final int xml_opinions_history_listitem = 0x7f03003f;
		public static final int xml_opinions_suggestions = 0x7f030040;
		public static final int xml_opinions_suggestions_history = 0x7f030041;
		public static final int xml_opinionsuggestdata_item = 0x7f030042;
		public static final int xml_police_publicity = 0x7f030043;
		public static final int xml_safety_lecture_hall = 0x7f030045;
		public static final int xml_safety_publicity = 0x7f030046;
		public static final int xml_safetypublicity_detail = 0x7f030047;
		public static final int xml_share_download = 0x7f030048;
		public static final int xml_share_download_pic = 0x7f030049;
		public static final int xml_show_pic = 0x7f03004a;
		public static final int xml_situation_feedback = 0x7f03004b;
		public static final int xml_situation_feedback_his = 0x7f03004c;
		public static final int xml_situation_feedback_his_item = 0x7f03004d;
		public static final int xml_smsmove = 0x7f03004e;
		public static final int xml_spinner_item_2line = 0x7f03004f;
		public static final int xml_spinner_item_blue = 0x7f030050;
		public static final int xml_sy_minepage = 0x7f030051;
		public static final int xml_traffic_broadcast = 0x7f030052;
		public static final int xml_traffic_bulletin = 0x7f030053;
		public static final int xml_traffic_control_news = 0x7f030054;
		public static final int xml_vehicle_detail = 0x7f030055;
		public static final int xml_vehicle_list = 0x7f030056;
		public static final int xml_vehicle_list_item = 0x7f030057;
		public static final int xml_vehicle_registration = 0x7f030058;
		public static final int xml_webview_detail = 0x7f030059;

	}
	
	public static final class menu {
		public static final int activity3_menu=0x7f090000;
		public static final int content_menu=0x7f090001;
	}
	
	public static final class string {
		public static final int app_name=0x7f080000;
		public static final int menu_settings=0x7f080001;
		public static final int title_activity_login=0x7f080002;
		public static final int request_server_error_msg=0x7f080003;
		public static final int server_IP=0x7f080004;
		public static final int server_port=0x7f080005;
		public static final int server_context=0x7f080006;
		public static final int connectFault=0x7f080009;
		public static final int nullInput=0x7f080008;
		public static final int pswNoRight=0x7f08000a;
		public static final int userNoExist=0x7f080007;
		public static final int user_registing=0x7f08000b;
		public static final int user_regist_unpass=0x7f08000c;
		public static final int user_no=0x7f08000d;
		public static final int user_login_limit_expire=0x7f08000e;
		
		public static final int progress_message=0x7f08000f;
		public static final int load_more = 0x7f080010;
		public static final int request_progress_message = 0x7f080011;
		public static final int unLogin = 0x7f080012;
		public static final int knowStudy = 0x7f080013;
		public static final int modelTest = 0x7f080016;
		public static final int testOnline = 0x7f080017;
		public static final int studyOnline = 0x7f080018;
		public static final int questTest = 0x7f080015;
		public static final int scoreQuery = 0x7f080014;
		public static final int exitSys = 0x7f080019;
		public static final int ID = 0x7f08001a;
		public static final int resubID = 0x7f08001b;
		public static final int password = 0x7f08001c;
		public static final int resubpassword = 0x7f08001d;
		public static final int login = 0x7f08001e;
		
		public static final int login_top = 0x7f080020;
		public static final int sign = 0x7f08001f;
		public static final int forgetpw = 0x7f080021;
		public static final int startstudy = 0x7f080023;
		public static final int sure = 0x7f080024;
		public static final int treetitlname = 0x7f080025;
		public static final int lastquestion = 0x7f080026;
		public static final int nextquestion = 0x7f080027;
		public static final int type = 0x7f08002e;
		public static final int serialnumber = 0x7f08002d;
		public static final int kstime = 0x7f080028;
		public static final int kscount = 0x7f080029;
		public static final int kscounterr = 0x7f08002a;

		public static final int answer = 0x7f08002b;
		public static final int analytical = 0x7f08002c;

		public static final int topic = 0x7f08002f;

		public static final int userselect = 0x7f080030;

		public static final int treetitlstudy = 0x7f080031;
		public static final int treetitltest = 0x7f080032;
		public static final int orExit = 0x7f080034;
		public static final int notExit = 0x7f080033;
		public static final int judgechoice = 0x7f08003d;
		public static final int judgechoice1 = 0x7f080043;
		public static final int judgechoice2 = 0x7f080055;
		public static final int multichoice = 0x7f08003c;
		public static final int multichoice1 = 0x7f080042;
		public static final int multichoice2 = 0x7f080054;
		public static final int nodownload = 0x7f080052;
		public static final int download = 0x7f080051;
		public static final int radiochoice = 0x7f08003b;
		public static final int radiochoice1 = 0x7f080041;
		public static final int radiochoice2 = 0x7f080053;
		public static final int other = 0x7f08003a;
		public static final int yes = 0x7f080046;
		public static final int no = 0x7f080045;
		
        
		public static final int scorstr=0x7f08004d;
		public static final int zhuanxianglianxi = 0x7f080048;
		public static final int beitimoshi = 0x7f080049;
		public static final int suijilianxi = 0x7f080047;
		public static final int knopoichoice = 0x7f080035;
		public static final int firstitem = 0x7f080037;
		public static final int lastitem = 0x7f080038;
		public static final int yesitem = 0x7f08003e;
		public static final int noitem = 0x7f08003f;
		public static final int wait = 0x7f080039;
		public static final int nochoice = 0x7f080036;
		public static final int nodata = 0x7f080044;
		public static final int lianxi = 0x7f08004a;
		public static final int lianxi2 = 0x7f08004b;
		public static final int nothing = 0x7f080040;
		public static final int updateMsg = 0x7f08004e;
		public static final int updateNotice = 0x7f080050;
		public static final int apkUrl=0x7f08004f;
		public static final int about = 0x7f080057;
		public static final int appname = 0x7f080022;
		
		public static final int groupNum=0x7f080058;
		public static final int pushstr=0x7f080056;
		
		public static final int stuvideo=0x7f080059;
		
		public static final int loading = 0x7f080061;
		public static final int load_fail = 0x7f080063;
		public static final int load_succeed = 0x7f080062;
		public static final int pull_to_refresh = 0x7f08005a;
		public static final int release_to_refresh = 0x7f08005b;
		public static final int refreshing = 0x7f08005c;
		public static final int refresh_succeed = 0x7f08005d;
		public static final int refresh_fail = 0x7f08005e;
		public static final int pullup_to_load = 0x7f08005f;
		public static final int release_to_load = 0x7f080060;
		public static final int choicetype = 0x7f08004c;

	};
	public static final class style {
		public static final int MyDialogStyle = 0x7f070000;
		public static final int AppTheme = 0x7f070001;
		public static final int login_textStyle=0x7f070002;
		public static final int login_textField=0x7f070003;
		public static final int dialog_fullscreen=0x7f070004;
		public static final int PopupAnimation=0x7f070005;
		public static final int Bubble_TextAppearance_Dark=0x7f070006;
		public static final int Bubble_TextAppearance_Light=0x7f070007;
		public static final int ClusterIcon_TextAppearance=0x7f070008;
		public static final int NoBackGroundDialog = 0x7f070009;
	}
	
	public static final class styleable{
		  public static final int[] SlidingMenu = { 0x7f010000};
		    public static final int SlidingMenu_rightPadding = 0;
		    public static final int[] CircleImageView = { 0x7f010001, 0x7f010002};
		    public static final int CircleImageView_border_width = 0;
		    public static final int CircleImageView_border_color = 1;
	}
			
}
