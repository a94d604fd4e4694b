package com.pritalix.tjsb;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int slide_in_from_bottom=0x7f040000;
        public static final int slide_in_from_top=0x7f040001;
        public static final int slide_out_to_bottom=0x7f040002;
        public static final int slide_out_to_top=0x7f040003;
    }
    public static final class array {
        public static final int entries_doctor_class=0x7f090005;
        public static final int entries_feedback_type=0x7f090000;
        public static final int entries_hospital_class=0x7f090003;
        public static final int entries_jigou_class=0x7f090004;
        public static final int entries_zhengce_type=0x7f090002;
        public static final int entriesvalue_feedback_type=0x7f090001;
    }
    public static final class attr {
        /**  The background of the adapter view 
         <p>Must be a reference to another resource, in the form "<code>@[+][package:]type:name</code>"
         or to a theme attribute in the form "<code>?[package:][type:]name</code>".
         */
        public static final int ptrAdapterViewBackground=0x7f010010;
        /**  The style to use for the Android Refresh Animation 
         */
        public static final int ptrAnimationStyle=0x7f01000c;
        /**  The drawable to show in the layout 
         <p>Must be a reference to another resource, in the form "<code>@[+][package:]type:name</code>"
         or to a theme attribute in the form "<code>?[package:][type:]name</code>".
         */
        public static final int ptrDrawable=0x7f010006;
        /**  In the case of 'Both' mode, the drawable to show in the layout when pulling up 
         <p>Must be a reference to another resource, in the form "<code>@[+][package:]type:name</code>"
         or to a theme attribute in the form "<code>?[package:][type:]name</code>".
         */
        public static final int ptrDrawableBottom=0x7f010012;
        /**  In the case of 'Both' mode, the drawable to show in the layout when pulling up 
         <p>Must be a reference to another resource, in the form "<code>@[+][package:]type:name</code>"
         or to a theme attribute in the form "<code>?[package:][type:]name</code>".
         */
        public static final int ptrDrawableEnd=0x7f010008;
        /**  In the case of 'Both' mode, the drawable to show in the layout when pulling down 
         <p>Must be a reference to another resource, in the form "<code>@[+][package:]type:name</code>"
         or to a theme attribute in the form "<code>?[package:][type:]name</code>".
         */
        public static final int ptrDrawableStart=0x7f010007;
        /**  In the case of 'Both' mode, the drawable to show in the layout when pulling down 
         <p>Must be a reference to another resource, in the form "<code>@[+][package:]type:name</code>"
         or to a theme attribute in the form "<code>?[package:][type:]name</code>".
         */
        public static final int ptrDrawableTop=0x7f010011;
        /**  The background of the header 
         <p>Must be a reference to another resource, in the form "<code>@[+][package:]type:name</code>"
         or to a theme attribute in the form "<code>?[package:][type:]name</code>".
         */
        public static final int ptrHeaderBackground=0x7f010001;
        /**  The text color of both sub-header text 
         <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
                  "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".
         */
        public static final int ptrHeaderSubTextColor=0x7f010003;
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        /**  The text color of all header text 
         <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
                  "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".
         */
        public static final int ptrHeaderTextColor=0x7f010002;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        /**  Mode of the pull-to-refresh view 
         <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>disabled</code></td><td>0x0</td><td></td></tr>
<tr><td><code>pullFromStart</code></td><td>0x01</td><td></td></tr>
<tr><td><code>pullFromEnd</code></td><td>0x02</td><td></td></tr>
<tr><td><code>both</code></td><td>0x03</td><td></td></tr>
<tr><td><code>manualOnly</code></td><td>0x04</td><td></td></tr>
<tr><td><code>pullDownFromTop</code></td><td>0x05</td><td></td></tr>
<tr><td><code>pullUpFromBottom</code></td><td>0x06</td><td></td></tr>
</table>
         */
        public static final int ptrMode=0x7f010004;
        public static final int ptrOverScroll=0x7f010009;
        public static final int ptrRefreshableViewBackground=0x7f010000;
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        /**  Whether the PullToRefresh View will show it's Indicators 
         <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int ptrShowIndicator=0x7f010005;
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
    }
    public static final class color {
        public static final int bgcolor=0x7f0a0009;
        public static final int black=0x7f0a0004;
        public static final int blue=0x7f0a0002;
        public static final int button_bg=0x7f0a0016;
        public static final int button_bg_dead=0x7f0a0018;
        public static final int button_bg_focus=0x7f0a0017;
        public static final int gray=0x7f0a0003;
        public static final int hint_bg=0x7f0a0007;
        public static final int item_bg=0x7f0a000c;
        public static final int item_bg_focus=0x7f0a000d;
        public static final int item_border_line=0x7f0a000e;
        public static final int main_bg=0x7f0a001b;
        public static final int main_bg_focus=0x7f0a001c;
        public static final int main_bottom_text=0x7f0a001a;
        public static final int news_item_bg=0x7f0a001d;
        public static final int news_item_bg_pressed=0x7f0a001e;
        public static final int none=0x7f0a0008;
        public static final int partly_transparent=0x7f0a0001;
        public static final int red=0x7f0a0006;
        public static final int split_line_color=0x7f0a0019;
        /**  文字颜色 
         */
        public static final int text_color=0x7f0a000f;
        public static final int text_dead_bg_color=0x7f0a0012;
        public static final int text_dead_line_color=0x7f0a0015;
        public static final int text_default_bg_color=0x7f0a0010;
        public static final int text_default_line_color=0x7f0a0013;
        public static final int text_focused_bg_color=0x7f0a0011;
        public static final int text_focused_line_color=0x7f0a0014;
        public static final int top_bgcolor=0x7f0a000a;
        public static final int top_menu_bgcolor=0x7f0a000b;
        public static final int transparent=0x7f0a0000;
        public static final int white=0x7f0a0005;
    }
    public static final class dimen {
        /**  Default screen margins, per the Android Design guidelines. 
         */
        public static final int activity_horizontal_margin=0x7f060005;
        public static final int activity_vertical_margin=0x7f060006;
        public static final int button_padding_bottom=0x7f060011;
        public static final int button_padding_left=0x7f06000e;
        public static final int button_padding_right=0x7f06000f;
        public static final int button_padding_top=0x7f060010;
        public static final int button_radius=0x7f06000d;
        public static final int header_footer_left_right_padding=0x7f060003;
        public static final int header_footer_top_bottom_padding=0x7f060004;
        public static final int indicator_corner_radius=0x7f060001;
        public static final int indicator_internal_padding=0x7f060002;
        public static final int indicator_right_padding=0x7f060000;
        public static final int item_border=0x7f06000b;
        public static final int item_padding=0x7f06000c;
        public static final int item_radius=0x7f06000a;
        public static final int news_top_image_h=0x7f060012;
        public static final int radio_left=0x7f060013;
        public static final int top_padding_bottom=0x7f060008;
        /**  配置 
         */
        public static final int top_padding_top=0x7f060007;
        public static final int ys_body_top=0x7f060009;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int back_pressed=0x7f020001;
        /**  顶部左边按钮样式，中间按钮样式 
         */
        public static final int btn_back_selector=0x7f020002;
        /**  首面按钮能按样式 
         */
        public static final int btn_main_card_c=0x7f020003;
        public static final int btn_main_card_n=0x7f020004;
        public static final int btn_main_complaints_c=0x7f020005;
        public static final int btn_main_complaints_n=0x7f020006;
        public static final int btn_main_dir_c=0x7f020007;
        public static final int btn_main_dir_n=0x7f020008;
        public static final int btn_main_dir_selector=0x7f020009;
        public static final int btn_main_more_c=0x7f02000a;
        public static final int btn_main_more_n=0x7f02000b;
        public static final int btn_main_more_selector=0x7f02000c;
        public static final int btn_main_news_c=0x7f02000d;
        public static final int btn_main_news_n=0x7f02000e;
        public static final int btn_main_news_selector=0x7f02000f;
        public static final int btn_main_personal_c=0x7f020010;
        public static final int btn_main_personal_n=0x7f020011;
        public static final int btn_main_search_c=0x7f020012;
        public static final int btn_main_search_n=0x7f020013;
        public static final int btn_main_search_selector=0x7f020014;
        public static final int btn_main_set_c=0x7f020015;
        public static final int btn_main_set_n=0x7f020016;
        public static final int btn_main_ys_c=0x7f020017;
        public static final int btn_main_ys_n=0x7f020018;
        public static final int btn_main_ys_selector=0x7f020019;
        public static final int btn_main_zc_c=0x7f02001a;
        public static final int btn_main_zc_n=0x7f02001b;
        public static final int btn_main_zc_selector=0x7f02001c;
        public static final int btn_top_button=0x7f02001d;
        public static final int btn_top_button_center_c=0x7f02001e;
        public static final int btn_top_button_center_n=0x7f02001f;
        public static final int btn_top_button_center_selector=0x7f020020;
        public static final int btn_top_button_left_c=0x7f020021;
        public static final int btn_top_button_left_n=0x7f020022;
        public static final int btn_top_button_left_selector=0x7f020023;
        public static final int btn_top_button_right_c=0x7f020024;
        public static final int btn_top_button_right_n=0x7f020025;
        public static final int btn_top_button_right_selector=0x7f020026;
        public static final int btn_top_button_selector=0x7f020027;
        public static final int button_bg=0x7f020028;
        public static final int button_bg_dead=0x7f020029;
        public static final int button_bg_focus=0x7f02002a;
        public static final int button_bg_selector=0x7f02002b;
        public static final int checkbox=0x7f02002c;
        public static final int checkbox_btn=0x7f02002d;
        public static final int checkbox_checked=0x7f02002e;
        public static final int default_ptr_flip=0x7f02002f;
        public static final int default_ptr_rotate=0x7f020030;
        public static final int doctor_logo=0x7f020031;
        public static final int edit_del=0x7f020032;
        public static final int edit_del_sel=0x7f020033;
        public static final int edit_del_selector=0x7f020034;
        public static final int feedback_selector=0x7f020035;
        public static final int i_feedback=0x7f020036;
        public static final int i_feedback_n=0x7f020037;
        public static final int i_map=0x7f020038;
        public static final int i_map_n=0x7f020039;
        public static final int i_modifyinfo=0x7f02003a;
        public static final int i_modifyinfo_n=0x7f02003b;
        public static final int i_modifypwd=0x7f02003c;
        public static final int i_modifypwd_n=0x7f02003d;
        public static final int i_ok=0x7f02003e;
        public static final int i_ok_n=0x7f02003f;
        public static final int i_search=0x7f020040;
        public static final int i_tel=0x7f020041;
        public static final int i_tel_n=0x7f020042;
        public static final int ic_launcher=0x7f020043;
        public static final int ic_pulltorefresh_arrow=0x7f020044;
        public static final int icon_prompt=0x7f020045;
        /**  指示器 
         */
        public static final int indicator_arrow=0x7f020046;
        public static final int indicator_bg_bottom=0x7f020047;
        public static final int indicator_bg_top=0x7f020048;
        public static final int input_box=0x7f020049;
        public static final int input_box_bg_selector=0x7f02004a;
        public static final int input_box_dead=0x7f02004b;
        public static final int input_box_sel=0x7f02004c;
        /**  左边item按下拉动效果 
         */
        public static final int item_arrow=0x7f02004d;
        public static final int item_arrow_left=0x7f02004e;
        public static final int item_bg=0x7f02004f;
        public static final int item_bg_bottom=0x7f020050;
        public static final int item_bg_bottom_center=0x7f020051;
        public static final int item_bg_bottom_center_focus=0x7f020052;
        public static final int item_bg_bottom_center_selector=0x7f020053;
        public static final int item_bg_bottom_focus=0x7f020054;
        public static final int item_bg_bottom_left=0x7f020055;
        public static final int item_bg_bottom_left_focus=0x7f020056;
        public static final int item_bg_bottom_left_selector=0x7f020057;
        public static final int item_bg_bottom_right=0x7f020058;
        public static final int item_bg_bottom_right_focus=0x7f020059;
        public static final int item_bg_bottom_right_selector=0x7f02005a;
        public static final int item_bg_bottom_selector=0x7f02005b;
        public static final int item_bg_center=0x7f02005c;
        public static final int item_bg_center_focus=0x7f02005d;
        public static final int item_bg_center_selector=0x7f02005e;
        public static final int item_bg_focus=0x7f02005f;
        public static final int item_bg_left=0x7f020060;
        public static final int item_bg_left_focus=0x7f020061;
        public static final int item_bg_left_selector=0x7f020062;
        public static final int item_bg_middle=0x7f020063;
        public static final int item_bg_middle_center=0x7f020064;
        public static final int item_bg_middle_center_focus=0x7f020065;
        public static final int item_bg_middle_center_selector=0x7f020066;
        public static final int item_bg_middle_focus=0x7f020067;
        public static final int item_bg_middle_left=0x7f020068;
        public static final int item_bg_middle_left_focus=0x7f020069;
        public static final int item_bg_middle_left_selector=0x7f02006a;
        public static final int item_bg_middle_right=0x7f02006b;
        public static final int item_bg_middle_right_focus=0x7f02006c;
        public static final int item_bg_middle_right_selector=0x7f02006d;
        public static final int item_bg_middle_selector=0x7f02006e;
        public static final int item_bg_right=0x7f02006f;
        public static final int item_bg_right_focus=0x7f020070;
        public static final int item_bg_right_selector=0x7f020071;
        public static final int item_bg_selector=0x7f020072;
        public static final int item_bg_top=0x7f020073;
        public static final int item_bg_top_center=0x7f020074;
        public static final int item_bg_top_center_focus=0x7f020075;
        public static final int item_bg_top_center_selector=0x7f020076;
        public static final int item_bg_top_focus=0x7f020077;
        public static final int item_bg_top_left=0x7f020078;
        public static final int item_bg_top_left_focus=0x7f020079;
        public static final int item_bg_top_left_selector=0x7f02007a;
        public static final int item_bg_top_right=0x7f02007b;
        public static final int item_bg_top_right_focus=0x7f02007c;
        public static final int item_bg_top_right_selector=0x7f02007d;
        public static final int item_bg_top_selector=0x7f02007e;
        public static final int l_mobile=0x7f02007f;
        public static final int l_pwd=0x7f020080;
        public static final int line_2=0x7f020081;
        public static final int list_item_selector=0x7f020082;
        public static final int load_progress_bg=0x7f020083;
        public static final int mag_title_bg=0x7f020084;
        public static final int map_selector=0x7f020085;
        public static final int modifyinfo_selector=0x7f020086;
        public static final int modifypwd_selector=0x7f020087;
        public static final int news_item_selector=0x7f020088;
        public static final int news_list_icon=0x7f020089;
        /**  （天津医保）首面轮换图片 
         */
        public static final int news_top_image=0x7f02008a;
        public static final int ok_selector=0x7f02008b;
        public static final int page_index=0x7f02008c;
        public static final int page_index_d=0x7f02008d;
        /**  changepwd ( 密码修改按钮，进度条 ) 
         */
        public static final int progress_selector=0x7f02008e;
        /**  PullToRefresh相关 
         */
        public static final int pull_to_refresh_header_background=0x7f02008f;
        public static final int qr_tjyb=0x7f020090;
        /**  单选按钮 
         */
        public static final int radio=0x7f020091;
        public static final int radio_btn=0x7f020092;
        public static final int radio_checked=0x7f020093;
        public static final int slogo=0x7f020094;
        public static final int splash_bg=0x7f020095;
        public static final int tel_selector=0x7f020096;
        public static final int textview_textcolor_selector=0x7f020097;
        /**  LOGO图标，百度地图标注图标 
         */
        public static final int tianjinyibao_logo=0x7f020098;
        public static final int toast_bg=0x7f020099;
        public static final int user_photo=0x7f02009a;
    }
    public static final class id {
        public static final int about_version=0x7f05000c;
        public static final int action_settings=0x7f0500d4;
        public static final int back=0x7f0500c5;
        public static final int bmapView=0x7f05005d;
        public static final int both=0x7f050003;
        public static final int btn_area=0x7f050092;
        public static final int btn_back=0x7f05006c;
        public static final int btn_doctor_comm=0x7f050078;
        public static final int btn_end=0x7f0500c1;
        public static final int btn_feedback=0x7f0500d3;
        public static final int btn_left=0x7f050044;
        public static final int btn_login=0x7f050055;
        public static final int btn_logout=0x7f050068;
        public static final int btn_modify_pwd=0x7f050075;
        public static final int btn_newslist=0x7f050097;
        public static final int btn_next=0x7f05006d;
        public static final int btn_reg=0x7f05008c;
        public static final int btn_search=0x7f05001c;
        public static final int btn_start=0x7f0500be;
        public static final int btn_submit=0x7f050033;
        public static final int btn_tel_gy=0x7f0500d1;
        public static final int btn_tel_ts=0x7f050024;
        public static final int btn_tel_yw=0x7f0500d2;
        public static final int btn_v_time=0x7f050077;
        public static final int btn_yd=0x7f050094;
        public static final int btn_yibao_jd=0x7f050076;
        public static final int btn_ypclass=0x7f050095;
        public static final int btn_yplist=0x7f050096;
        public static final int btn_yy=0x7f050093;
        public static final int chb_agree=0x7f0500bd;
        public static final int col_area=0x7f05001d;
        public static final int col_choices=0x7f0500c8;
        public static final int col_class=0x7f050026;
        public static final int col_level=0x7f050025;
        public static final int col_sex=0x7f050089;
        public static final int col_sub_class=0x7f050029;
        public static final int col_type=0x7f050083;
        public static final int columns=0x7f05000d;
        public static final int disabled=0x7f050000;
        public static final int doctor_logo=0x7f05002a;
        public static final int edt_card=0x7f050082;
        public static final int edt_content=0x7f050032;
        public static final int edt_date=0x7f050039;
        public static final int edt_desc=0x7f05005b;
        public static final int edt_hospital=0x7f05009d;
        public static final int edt_intro=0x7f05005a;
        public static final int edt_keb=0x7f0500a0;
        public static final int edt_keyword=0x7f05001b;
        public static final int edt_level=0x7f05009b;
        public static final int edt_magazine=0x7f050058;
        public static final int edt_mobile=0x7f050080;
        public static final int edt_name=0x7f050081;
        public static final int edt_new_pwd=0x7f05005f;
        public static final int edt_new_pwd_confirm=0x7f05005c;
        public static final int edt_old_pwd=0x7f05005e;
        public static final int edt_pwd=0x7f050053;
        public static final int edt_releasetime=0x7f050057;
        public static final int edt_title=0x7f050056;
        public static final int edt_type=0x7f05003a;
        public static final int edt_url=0x7f050059;
        public static final int edt_user=0x7f050052;
        public static final int edt_wenhao=0x7f050038;
        public static final int edt_workcard=0x7f050088;
        public static final int fagui=0x7f050037;
        public static final int feedback_contact=0x7f05003f;
        public static final int feedback_content=0x7f050041;
        public static final int feedback_tv=0x7f050040;
        public static final int fl_inner=0x7f05007d;
        public static final int flip=0x7f050008;
        public static final int gridview=0x7f050009;
        public static final int img_log=0x7f050045;
        public static final int item_area=0x7f05004e;
        public static final int item_date=0x7f05004c;
        public static final int item_hospital=0x7f050049;
        public static final int item_icon=0x7f05004b;
        public static final int item_identifier=0x7f05004f;
        public static final int item_level=0x7f05004d;
        public static final int item_logo=0x7f050047;
        public static final int item_name=0x7f050048;
        public static final int item_standard=0x7f050050;
        public static final int item_title=0x7f05004a;
        public static final int iv_msg_tips=0x7f050063;
        public static final int l_reg=0x7f050054;
        public static final int layout_timu=0x7f0500c4;
        public static final int listview=0x7f05008d;
        public static final int ll_about=0x7f050066;
        public static final int ll_feedback=0x7f050064;
        public static final int ll_login=0x7f0500bc;
        public static final int ll_map=0x7f050023;
        public static final int ll_myinfo=0x7f050074;
        public static final int ll_news=0x7f050061;
        public static final int ll_none=0x7f05008e;
        public static final int ll_not_login=0x7f0500ba;
        public static final int ll_pager_index=0x7f050072;
        public static final int ll_person_center=0x7f050062;
        public static final int ll_pj=0x7f050035;
        public static final int ll_set=0x7f050067;
        public static final int ll_tel=0x7f050021;
        public static final int ll_ts=0x7f050036;
        public static final int ll_type=0x7f050087;
        public static final int ll_update=0x7f050065;
        public static final int ll_yibaodir=0x7f050060;
        public static final int llayout_checkboxs=0x7f0500c9;
        public static final int llout_push=0x7f05003c;
        public static final int loading=0x7f050069;
        public static final int main_more=0x7f050018;
        public static final int main_more_txt=0x7f050019;
        public static final int main_news=0x7f05000e;
        public static final int main_news_txt=0x7f05000f;
        public static final int main_search=0x7f050014;
        public static final int main_search_txt=0x7f050015;
        public static final int main_ybdir=0x7f050016;
        public static final int main_ybdir_txt=0x7f050017;
        public static final int main_ys=0x7f050012;
        public static final int main_ys_txt=0x7f050013;
        public static final int main_zc=0x7f050010;
        public static final int main_zc_txt=0x7f050011;
        public static final int manualOnly=0x7f050004;
        public static final int msg=0x7f05001a;
        public static final int my_logo=0x7f050073;
        public static final int news_cx=0x7f0500cb;
        public static final int news_cz=0x7f0500ca;
        public static final int news_dt=0x7f05006e;
        public static final int news_gg=0x7f05006f;
        public static final int next=0x7f0500c6;
        public static final int progress_ll=0x7f05003e;
        public static final int pullDownFromTop=0x7f050005;
        public static final int pullFromEnd=0x7f050002;
        public static final int pullFromStart=0x7f050001;
        public static final int pullUpFromBottom=0x7f050006;
        public static final int pull_refr_list=0x7f05003d;
        public static final int pull_refresh_list=0x7f05006b;
        public static final int pull_to_refresh_image=0x7f05007a;
        public static final int pull_to_refresh_progress=0x7f050079;
        public static final int pull_to_refresh_sub_text=0x7f05007e;
        public static final int pull_to_refresh_text=0x7f05007b;
        public static final int pull_to_refresh_updated_at=0x7f05007c;
        public static final int radio=0x7f05007f;
        public static final int rbt_jy=0x7f050043;
        public static final int rbt_ts=0x7f050042;
        public static final int rd_common=0x7f050084;
        public static final int rd_doctor=0x7f050085;
        public static final int rd_doctor_ys=0x7f050086;
        public static final int rd_male=0x7f05008a;
        public static final int rd_woman=0x7f05008b;
        public static final int rl_top=0x7f050070;
        public static final int rlayout=0x7f05008f;
        public static final int rotate=0x7f050007;
        public static final int scrollview=0x7f05000b;
        public static final int search_ddyd=0x7f050091;
        public static final int search_ddyy=0x7f050090;
        public static final int search_ybyp=0x7f05009e;
        public static final int search_zlxm=0x7f05009f;
        public static final int spinner_hosp_class=0x7f05009c;
        public static final int spinner_zc_type=0x7f05003b;
        public static final int spinner_zhichen=0x7f05009a;
        public static final int title=0x7f050051;
        public static final int toast_txt=0x7f050099;
        public static final int top=0x7f05006a;
        public static final int tv_Chengjijg=0x7f0500bf;
        public static final int tv_Chengjijg2=0x7f0500c0;
        public static final int tv_TIMU=0x7f0500c7;
        public static final int tv_shiti_index=0x7f0500c2;
        public static final int tv_time=0x7f0500c3;
        public static final int tv_zhengce_tips=0x7f0500bb;
        public static final int txt=0x7f050098;
        public static final int txt_according=0x7f0500cf;
        public static final int txt_add=0x7f050031;
        public static final int txt_address=0x7f05001f;
        public static final int txt_alias=0x7f0500a1;
        public static final int txt_area=0x7f050020;
        public static final int txt_bzcl=0x7f0500ad;
        public static final int txt_class=0x7f050027;
        public static final int txt_class1=0x7f0500a2;
        public static final int txt_class2=0x7f0500a3;
        public static final int txt_class3=0x7f0500a4;
        public static final int txt_class4=0x7f0500a5;
        public static final int txt_class5=0x7f0500a6;
        public static final int txt_comment=0x7f0500d0;
        public static final int txt_danwei=0x7f0500aa;
        public static final int txt_dytype=0x7f050030;
        public static final int txt_form=0x7f0500a7;
        public static final int txt_ggms=0x7f0500ab;
        public static final int txt_hospital=0x7f05002f;
        public static final int txt_identifier=0x7f0500b4;
        public static final int txt_isbasic=0x7f0500b0;
        public static final int txt_ismente=0x7f0500b1;
        public static final int txt_isyibao=0x7f0500b2;
        public static final int txt_level=0x7f050028;
        public static final int txt_method=0x7f0500b6;
        public static final int txt_name=0x7f05001e;
        public static final int txt_payment=0x7f0500ce;
        public static final int txt_percent=0x7f0500cc;
        public static final int txt_price=0x7f0500af;
        public static final int txt_qiye=0x7f0500ae;
        public static final int txt_section=0x7f05002c;
        public static final int txt_sex=0x7f050034;
        public static final int txt_standard=0x7f0500a8;
        public static final int txt_suit=0x7f0500b5;
        public static final int txt_tel=0x7f050022;
        public static final int txt_title=0x7f05002d;
        public static final int txt_top_title=0x7f050046;
        public static final int txt_type=0x7f05002b;
        public static final int txt_unit=0x7f0500a9;
        public static final int txt_units=0x7f0500cd;
        public static final int txt_workcard=0x7f05002e;
        public static final int txt_yimingku=0x7f0500b3;
        public static final int txt_zxbz=0x7f0500ac;
        public static final int viewpager=0x7f050071;
        public static final int webview=0x7f05000a;
        public static final int yaoshi=0x7f0500b8;
        public static final int yishi=0x7f0500b7;
        public static final int zhengce=0x7f0500b9;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_main=0x7f030001;
        /**  自定义更新提示对话框 
         */
        public static final int alert_dialog_update=0x7f030002;
        public static final int ddyd=0x7f030003;
        public static final int ddydinfo=0x7f030004;
        public static final int ddyy=0x7f030005;
        public static final int ddyyinfo=0x7f030006;
        public static final int dir_yp=0x7f030007;
        public static final int dir_zl=0x7f030008;
        public static final int doctorcomm=0x7f030009;
        public static final int doctorinfo=0x7f03000a;
        public static final int fagui_cx=0x7f03000b;
        public static final int fagui_cz=0x7f03000c;
        public static final int feedback=0x7f03000d;
        public static final int feedback_main=0x7f03000e;
        public static final int inc_top=0x7f03000f;
        public static final int item_doctorlist=0x7f030010;
        public static final int item_news_top_images=0x7f030011;
        public static final int item_newslist=0x7f030012;
        public static final int item_ybddlist=0x7f030013;
        public static final int item_ybddydlist=0x7f030014;
        public static final int item_yplist=0x7f030015;
        public static final int item_zlxmlist=0x7f030016;
        public static final int load_progress_dialog=0x7f030017;
        public static final int login=0x7f030018;
        public static final int lunwen_submit=0x7f030019;
        public static final int map=0x7f03001a;
        public static final int modify_pwd=0x7f03001b;
        public static final int more=0x7f03001c;
        public static final int news_info=0x7f03001d;
        public static final int news_list=0x7f03001e;
        public static final int news_main=0x7f03001f;
        public static final int news_viewpager=0x7f030020;
        public static final int personal=0x7f030021;
        public static final int pull_to_refresh_header=0x7f030022;
        public static final int pull_to_refresh_header_horizontal=0x7f030023;
        public static final int pull_to_refresh_header_vertical=0x7f030024;
        public static final int radiobutton=0x7f030025;
        public static final int register=0x7f030026;
        public static final int search=0x7f030027;
        public static final int search_ddyd=0x7f030028;
        public static final int search_ddyy=0x7f030029;
        public static final int search_doctor=0x7f03002a;
        public static final int search_main=0x7f03002b;
        public static final int search_yp=0x7f03002c;
        public static final int splash=0x7f03002d;
        public static final int test_main=0x7f03002e;
        public static final int text=0x7f03002f;
        public static final int toast=0x7f030030;
        public static final int yaoshi_search=0x7f030031;
        public static final int yibaodir_main=0x7f030032;
        public static final int yibaojd_list=0x7f030033;
        public static final int yishi_search=0x7f030034;
        public static final int ypinfo=0x7f030035;
        public static final int ys_main=0x7f030036;
        public static final int zhengce=0x7f030037;
        public static final int zhengce_chengji=0x7f030038;
        public static final int zhengce_ks=0x7f030039;
        public static final int zhengce_main=0x7f03003a;
        public static final int zlxminfo=0x7f03003b;
        public static final int zxts=0x7f03003c;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class string {
        public static final int action_settings=0x7f070007;
        public static final int app_name=0x7f070006;
        public static final int btn_cancel_txt=0x7f070021;
        public static final int btn_exit_txt=0x7f070022;
        public static final int btn_ok_txt=0x7f070020;
        public static final int card_err=0x7f07002e;
        public static final int channelid=0x7f070009;
        public static final int client_err_data=0x7f070024;
        public static final int client_err_net=0x7f070025;
        public static final int dialog_logout=0x7f070029;
        public static final int dialog_net_error=0x7f070027;
        public static final int dialog_sdcard_error=0x7f070028;
        public static final int exit_msg=0x7f07000a;
        public static final int feedback_contact_hint_jy=0x7f070031;
        public static final int feedback_contact_hint_ts=0x7f070032;
        public static final int feedback_contact_isnull=0x7f070034;
        public static final int feedback_content_isnull=0x7f070033;
        public static final int feedback_jianyi=0x7f070037;
        public static final int feedback_submit_failure=0x7f070036;
        public static final int feedback_submit_success=0x7f070035;
        public static final int feedback_tousu=0x7f070038;
        public static final int hello_world=0x7f070008;
        public static final int isnull=0x7f070049;
        public static final int loading_data=0x7f070023;
        public static final int lunwen_title=0x7f070039;
        public static final int mobile_err=0x7f07002c;
        public static final int name_err=0x7f07002d;
        public static final int news_dt=0x7f07000b;
        public static final int news_gg=0x7f07000c;
        public static final int nothing=0x7f07004a;
        public static final int person_msg=0x7f07000d;
        public static final int person_warn_tips=0x7f07000e;
        public static final int prompt=0x7f070026;
        public static final int pull_to_frefresh_click_to_load=0x7f070048;
        public static final int pull_to_frefresh_data_loading=0x7f070047;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f070003;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070005;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f070004;
        public static final int pull_to_refresh_pull_label=0x7f070000;
        public static final int pull_to_refresh_refreshing_label=0x7f070002;
        public static final int pull_to_refresh_release_label=0x7f070001;
        public static final int pull_to_refresh_tap_label=0x7f070046;
        public static final int pwd_confirm_err=0x7f070030;
        public static final int pwd_err=0x7f07002b;
        public static final int search=0x7f070018;
        public static final int search_area=0x7f07003b;
        public static final int search_class=0x7f07003d;
        public static final int search_ddyd=0x7f070019;
        public static final int search_ddyy=0x7f070017;
        public static final int search_keyword_hint=0x7f07003a;
        public static final int search_level=0x7f07003c;
        public static final int search_xm=0x7f070040;
        public static final int search_ybyp=0x7f07001a;
        public static final int search_yp_1=0x7f07003e;
        public static final int search_yp_2=0x7f07003f;
        public static final int search_zlxm=0x7f07001b;
        public static final int timu_back=0x7f070014;
        public static final int timu_next=0x7f070015;
        public static final int txt_Submit=0x7f070016;
        public static final int username_err=0x7f07002a;
        public static final int v_time_text=0x7f070045;
        public static final int workcard_err=0x7f07002f;
        public static final int xueshu_recorde=0x7f070044;
        public static final int yaoshi=0x7f070010;
        public static final int ybjd_msg=0x7f070043;
        public static final int ybjddh_tel=0x7f070042;
        public static final int ybjddh_txt=0x7f070041;
        public static final int yibaoyaoshi=0x7f070012;
        public static final int yibaoyishi=0x7f070011;
        public static final int yishi=0x7f07000f;
        public static final int zhengce=0x7f070013;
        public static final int zhengce_cx=0x7f07001f;
        public static final int zhengce_cz=0x7f07001e;
        public static final int zhengce_fagui=0x7f07001c;
        public static final int zhengce_fagui_info=0x7f07001d;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int ButtonStyle=0x7f080016;
        public static final int CheckBoxStyle=0x7f08000f;
        public static final int CustomEditTextStyle=0x7f080011;
        public static final int EditTextMultiLineStyle=0x7f080014;
        public static final int EditTextStyle=0x7f080013;
        /**  单选按钮 
         */
        public static final int RadioStyle=0x7f080010;
        public static final int SpinnerStyle=0x7f080015;
        public static final int font_12=0x7f080005;
        public static final int font_14=0x7f080006;
        public static final int font_14_black=0x7f080007;
        public static final int font_16=0x7f080008;
        public static final int font_16_black=0x7f080009;
        public static final int font_18=0x7f08000a;
        /**  过大的文字 
         */
        public static final int font_20=0x7f08000c;
        public static final int font_22=0x7f08000d;
        public static final int font_more=0x7f08000b;
        public static final int inc_top_title=0x7f080002;
        /**  进度条文字 
         */
        public static final int load_progressdialog=0x7f080012;
        public static final int news_viewpager_image_title=0x7f080017;
        public static final int newslist_item_title=0x7f080004;
        public static final int text_selector_style=0x7f08000e;
        /**  使要字样式，普通文字样式 
         */
        public static final int top_menu_title=0x7f080003;
    }
    public static final class styleable {
        /**  Attributes that can be used with a PullToRefresh.
         */
        public static final int[] PullToRefresh = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012
        };
        /**
          <p>This symbol is the offset where the {@link com.pritalix.tjsb.R.attr#ptrAdapterViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Must be a reference to another resource, in the form "<code>@[+][package:]type:name</code>"
          or to a theme attribute in the form "<code>?[package:][type:]name</code>".
          @attr name com.pritalix.tjsb:ptrAdapterViewBackground
        */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        /**
          <p>This symbol is the offset where the {@link com.pritalix.tjsb.R.attr#ptrAnimationStyle}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.pritalix.tjsb:ptrAnimationStyle
        */
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        /**
          <p>This symbol is the offset where the {@link com.pritalix.tjsb.R.attr#ptrDrawable}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Must be a reference to another resource, in the form "<code>@[+][package:]type:name</code>"
          or to a theme attribute in the form "<code>?[package:][type:]name</code>".
          @attr name com.pritalix.tjsb:ptrDrawable
        */
        public static final int PullToRefresh_ptrDrawable = 6;
        /**
          <p>This symbol is the offset where the {@link com.pritalix.tjsb.R.attr#ptrDrawableBottom}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Must be a reference to another resource, in the form "<code>@[+][package:]type:name</code>"
          or to a theme attribute in the form "<code>?[package:][type:]name</code>".
          @attr name com.pritalix.tjsb:ptrDrawableBottom
        */
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
          <p>This symbol is the offset where the {@link com.pritalix.tjsb.R.attr#ptrDrawableEnd}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Must be a reference to another resource, in the form "<code>@[+][package:]type:name</code>"
          or to a theme attribute in the form "<code>?[package:][type:]name</code>".
          @attr name com.pritalix.tjsb:ptrDrawableEnd
        */
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        /**
          <p>This symbol is the offset where the {@link com.pritalix.tjsb.R.attr#ptrDrawableStart}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Must be a reference to another resource, in the form "<code>@[+][package:]type:name</code>"
          or to a theme attribute in the form "<code>?[package:][type:]name</code>".
          @attr name com.pritalix.tjsb:ptrDrawableStart
        */
        public static final int PullToRefresh_ptrDrawableStart = 7;
        /**
          <p>This symbol is the offset where the {@link com.pritalix.tjsb.R.attr#ptrDrawableTop}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Must be a reference to another resource, in the form "<code>@[+][package:]type:name</code>"
          or to a theme attribute in the form "<code>?[package:][type:]name</code>".
          @attr name com.pritalix.tjsb:ptrDrawableTop
        */
        public static final int PullToRefresh_ptrDrawableTop = 17;
        /**
          <p>This symbol is the offset where the {@link com.pritalix.tjsb.R.attr#ptrHeaderBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Must be a reference to another resource, in the form "<code>@[+][package:]type:name</code>"
          or to a theme attribute in the form "<code>?[package:][type:]name</code>".
          @attr name com.pritalix.tjsb:ptrHeaderBackground
        */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**
          <p>This symbol is the offset where the {@link com.pritalix.tjsb.R.attr#ptrHeaderSubTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
          "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".
          @attr name com.pritalix.tjsb:ptrHeaderSubTextColor
        */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.pritalix.tjsb.R.attr#ptrHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.pritalix.tjsb:ptrHeaderTextAppearance
        */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        /**
          <p>This symbol is the offset where the {@link com.pritalix.tjsb.R.attr#ptrHeaderTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>",
          "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".
          @attr name com.pritalix.tjsb:ptrHeaderTextColor
        */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.pritalix.tjsb.R.attr#ptrListViewExtrasEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          @attr name com.pritalix.tjsb:ptrListViewExtrasEnabled
        */
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        /**
          <p>This symbol is the offset where the {@link com.pritalix.tjsb.R.attr#ptrMode}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>disabled</code></td><td>0x0</td><td></td></tr>
          <tr><td><code>pullFromStart</code></td><td>0x01</td><td></td></tr>
          <tr><td><code>pullFromEnd</code></td><td>0x02</td><td></td></tr>
          <tr><td><code>both</code></td><td>0x03</td><td></td></tr>
          <tr><td><code>manualOnly</code></td><td>0x04</td><td></td></tr>
          <tr><td><code>pullDownFromTop</code></td><td>0x05</td><td></td></tr>
          <tr><td><code>pullUpFromBottom</code></td><td>0x06</td><td></td></tr>
          </table>
          @attr name com.pritalix.tjsb:ptrMode
        */
        public static final int PullToRefresh_ptrMode = 4;
        /**
          <p>This symbol is the offset where the {@link com.pritalix.tjsb.R.attr#ptrOverScroll}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Must be a reference to another resource, in the form "<code>@[+][package:]type:name</code>"
          or to a theme attribute in the form "<code>?[package:][type:]name</code>".
          @attr name com.pritalix.tjsb:ptrOverScroll
        */
        public static final int PullToRefresh_ptrOverScroll = 9;
        /**
          <p>This symbol is the offset where the {@link com.pritalix.tjsb.R.attr#ptrRefreshableViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Must be a reference to another resource, in the form "<code>@[+][package:]type:name</code>"
          or to a theme attribute in the form "<code>?[package:][type:]name</code>".
          @attr name com.pritalix.tjsb:ptrRefreshableViewBackground
        */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        /**
          <p>This symbol is the offset where the {@link com.pritalix.tjsb.R.attr#ptrRotateDrawableWhilePulling}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          @attr name com.pritalix.tjsb:ptrRotateDrawableWhilePulling
        */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        /**
          <p>This symbol is the offset where the {@link com.pritalix.tjsb.R.attr#ptrScrollingWhileRefreshingEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          @attr name com.pritalix.tjsb:ptrScrollingWhileRefreshingEnabled
        */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        /**
          <p>This symbol is the offset where the {@link com.pritalix.tjsb.R.attr#ptrShowIndicator}
          attribute's value can be found in the {@link #PullToRefresh} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          @attr name com.pritalix.tjsb:ptrShowIndicator
        */
        public static final int PullToRefresh_ptrShowIndicator = 5;
        /**
          <p>This symbol is the offset where the {@link com.pritalix.tjsb.R.attr#ptrSubHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.pritalix.tjsb:ptrSubHeaderTextAppearance
        */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    };
}
