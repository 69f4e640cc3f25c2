/*
 * Maps each string name to a fixed int constant that other code passes in place of the name. The
 * fields are static final literals, so Java copies each value into the classes that read it, and
 * those classes must be rebuilt to see a changed number. The 215 values share the high half
 * 0x7f06, and their low halves cover 0x00 through 0xd6 exactly once each. Names are listed in
 * ASCII order, but the values follow that order only from account onward; the eighteen entries
 * before it hold 0x00 through 0x11 out of sequence.
 */
package com.example.beltabex;

/**
 * No instance is needed since every member is static, and final keeps the table from being
 * extended by a subclass.
 */
public final class R$string {
    /**
     * LOADING comes first because uppercase letters sort before lowercase in ASCII, yet its value
     * 0x0d comes after the thirteen abc_ entries numbered 0x00 through 0x0c, so in this opening
     * stretch list position is no guide to value.
     */
    public static final int LOADING = 0x7f06000d;

    public static final int abc_action_bar_home_description = 0x7f060000;

    /**
     * The two _format entries take 0x0e and 0x0f, directly after LOADING, and not the slots their
     * place among the other abc_ names would give.
     */
    public static final int abc_action_bar_home_description_format = 0x7f06000e;

    public static final int abc_action_bar_home_subtitle_description_format = 0x7f06000f;

    public static final int abc_action_bar_up_description = 0x7f060001;

    public static final int abc_action_menu_overflow_description = 0x7f060002;

    public static final int abc_action_mode_done = 0x7f060003;

    public static final int abc_activity_chooser_view_see_all = 0x7f060004;

    public static final int abc_activitychooserview_choose_application = 0x7f060005;

    /**
     * abc_search_hint jumps to 0x10 while the entries on either side hold 0x05 and 0x06. Together
     * with abc_toolbar_collapse_description at 0x11, it closes the out-of-sequence range.
     */
    public static final int abc_search_hint = 0x7f060010;

    public static final int abc_searchview_description_clear = 0x7f060006;

    public static final int abc_searchview_description_query = 0x7f060007;

    public static final int abc_searchview_description_search = 0x7f060008;

    public static final int abc_searchview_description_submit = 0x7f060009;

    public static final int abc_searchview_description_voice = 0x7f06000a;

    public static final int abc_shareactionprovider_share_with = 0x7f06000b;

    public static final int abc_shareactionprovider_share_with_application = 0x7f06000c;

    public static final int abc_toolbar_collapse_description = 0x7f060011;

    /**
     * From account at 0x12 the values rise by one per field with no gap, so a field's value is
     * 0x7f060012 plus the number of fields between it and account; xuemei_edu, 196 fields later,
     * ends at 0x7f0600d6.
     */
    public static final int account = 0x7f060012;

    public static final int action_settings = 0x7f060013;

    public static final int app_name = 0x7f060014;

    public static final int auth_cancel = 0x7f060015;

    public static final int auth_completed = 0x7f060016;

    public static final int auth_error = 0x7f060017;

    public static final int auth_failed = 0x7f060018;

    public static final int auth_start = 0x7f060019;

    public static final int buy_info = 0x7f06001a;

    public static final int buy_now = 0x7f06001b;

    public static final int cache_clear = 0x7f06001c;

    public static final int cancel = 0x7f06001d;

    public static final int click_for_more = 0x7f06001e;

    public static final int code_again = 0x7f06001f;

    public static final int code_error = 0x7f060020;

    public static final int code_failed = 0x7f060021;

    public static final int code_input = 0x7f060022;

    public static final int code_ok = 0x7f060023;

    public static final int code_text = 0x7f060024;

    public static final int com_facebook_loading = 0x7f060025;

    /**
     * current_percent, 20 fields after account, gets 0x12 + 20 = 0x26, which matches that pattern.
     */
    public static final int current_percent = 0x7f060026;

    public static final int data_get = 0x7f060027;

    public static final int data_start = 0x7f060028;

    public static final int day = 0x7f060029;

    public static final int definition = 0x7f06002a;

    public static final int dialog_cancel = 0x7f06002b;

    public static final int dialog_default_title = 0x7f06002c;

    public static final int dialog_ok = 0x7f06002d;

    public static final int do_try = 0x7f06002e;

    public static final int doing = 0x7f06002f;

    public static final int download_page = 0x7f060030;

    public static final int edit_info = 0x7f060031;

    /**
     * The four errcode_ entries take 0x32 through 0x35 in ASCII order: cancel, deny, success,
     * unknown.
     */
    public static final int errcode_cancel = 0x7f060032;

    public static final int errcode_deny = 0x7f060033;

    public static final int errcode_success = 0x7f060034;

    public static final int errcode_unknown = 0x7f060035;

    public static final int et_search = 0x7f060036;

    public static final int fatie = 0x7f060037;

    public static final int forget_password = 0x7f060038;

    public static final int getdata_failed = 0x7f060039;

    public static final int guest = 0x7f06003a;

    public static final int hello_world = 0x7f06003b;

    public static final int image_desc = 0x7f06003c;

    public static final int information = 0x7f06003d;

    public static final int input_error = 0x7f06003e;

    public static final int input_error_null = 0x7f06003f;

    public static final int input_password = 0x7f060040;

    public static final int label_last_time = 0x7f060041;

    public static final int label_update = 0x7f060042;

    public static final int live_video = 0x7f060043;

    /**
     * loading and LOADING differ only in letter case yet are separate fields, 0x44 here against
     * 0x0d above, so a reference must use the exact case.
     */
    public static final int loading = 0x7f060044;

    /**
     * The four lockscreen_access_pattern_ entries take 0x45 through 0x48 in the ASCII order of
     * their last word: cell_added, cleared, detected, start.
     */
    public static final int lockscreen_access_pattern_cell_added = 0x7f060045;

    public static final int lockscreen_access_pattern_cleared = 0x7f060046;

    public static final int lockscreen_access_pattern_detected = 0x7f060047;

    public static final int lockscreen_access_pattern_start = 0x7f060048;

    public static final int login = 0x7f060049;

    public static final int login_qq = 0x7f06004a;

    public static final int login_weibo = 0x7f06004b;

    public static final int login_weixin = 0x7f06004c;

    public static final int meiye = 0x7f06004d;

    public static final int more = 0x7f06004e;

    public static final int my_account = 0x7f06004f;

    public static final int my_collection = 0x7f060050;

    public static final int my_work = 0x7f060051;

    public static final int need_buy = 0x7f060052;

    public static final int no_ap = 0x7f060053;

    public static final int no_internet = 0x7f060054;

    public static final int no_maintain = 0x7f060055;

    public static final int no_network = 0x7f060056;

    public static final int no_sell = 0x7f060057;

    public static final int other_login = 0x7f060058;

    public static final int password = 0x7f060059;

    public static final int password_change = 0x7f06005a;

    /**
     * password_confirm2 follows password_confirm directly, 0x5b then 0x5c, since a name that is a
     * prefix of another sorts first.
     */
    public static final int password_confirm = 0x7f06005b;

    public static final int password_confirm2 = 0x7f06005c;

    public static final int password_diff = 0x7f06005d;

    public static final int password_input = 0x7f06005e;

    public static final int password_new = 0x7f06005f;

    public static final int password_new_input = 0x7f060060;

    public static final int password_old = 0x7f060061;

    public static final int password_too_short = 0x7f060062;

    public static final int pattern = 0x7f060063;

    public static final int pay = 0x7f060064;

    public static final int phone = 0x7f060065;

    public static final int phone_exist = 0x7f060066;

    public static final int play_video = 0x7f060067;

    /**
     * pull_down_for_refresh at 0x68 sorts before the four pull_to_refresh_ entries, 0x69 through
     * 0x6c, because d comes before t; pull_up_for_more then takes 0x6d.
     */
    public static final int pull_down_for_refresh = 0x7f060068;

    public static final int pull_to_refresh_pull_label = 0x7f060069;

    public static final int pull_to_refresh_refreshing_label = 0x7f06006a;

    public static final int pull_to_refresh_release_label = 0x7f06006b;

    public static final int pull_to_refresh_tap_label = 0x7f06006c;

    public static final int pull_up_for_more = 0x7f06006d;

    public static final int refreshing = 0x7f06006e;

    public static final int register = 0x7f06006f;

    public static final int register_failed = 0x7f060070;

    public static final int register_fast = 0x7f060071;

    public static final int release_for_more = 0x7f060072;

    public static final int release_for_refresh = 0x7f060073;

    public static final int relogin = 0x7f060074;

    public static final int reset_failed = 0x7f060075;

    public static final int save_info = 0x7f060076;

    public static final int screensize = 0x7f060077;

    /**
     * This search is 0x7f060078, while the layout table has its own search at 0x7f040064; the same
     * simple name in two tables is told apart only by the qualifying class.
     */
    public static final int search = 0x7f060078;

    public static final int search_hit = 0x7f060079;

    public static final int shopping = 0x7f06007a;

    /**
     * The seven soft_update entries run from 0x7b through 0x81: the six soft_update_ names come
     * first, and soft_updating sorts last because the underscore comes before i.
     */
    public static final int soft_update_cancel = 0x7f06007b;

    public static final int soft_update_info = 0x7f06007c;

    public static final int soft_update_later = 0x7f06007d;

    public static final int soft_update_no = 0x7f06007e;

    public static final int soft_update_title = 0x7f06007f;

    public static final int soft_update_updatebtn = 0x7f060080;

    public static final int soft_updating = 0x7f060081;

    public static final int str_clear_cahe = 0x7f060082;

    public static final int str_click = 0x7f060083;

    public static final int str_collection = 0x7f060084;

    public static final int str_community = 0x7f060085;

    public static final int str_confirm = 0x7f060086;

    public static final int str_email_reg = 0x7f060087;

    public static final int str_get_code = 0x7f060088;

    public static final int str_home = 0x7f060089;

    public static final int str_live = 0x7f06008a;

    public static final int str_logo = 0x7f06008b;

    public static final int str_me = 0x7f06008c;

    public static final int str_praise = 0x7f06008d;

    public static final int str_rank = 0x7f06008e;

    public static final int str_share = 0x7f06008f;

    public static final int str_username = 0x7f060090;

    public static final int submit = 0x7f060091;

    public static final int subtitle = 0x7f060092;

    public static final int system_setting = 0x7f060093;

    public static final int tips = 0x7f060094;

    public static final int tips_message = 0x7f060095;

    public static final int title = 0x7f060096;

    public static final int title_change = 0x7f060097;

    public static final int title_free = 0x7f060098;

    public static final int type_error = 0x7f060099;

    /**
     * The fifty-five entries from here through 0x7f0600d0 share one name prefix. They start at
     * 0x9a, which is 136 fields after account, and the +1 step holds across all of them.
     */
    public static final int umeng_example_home_btn_plus = 0x7f06009a;

    public static final int umeng_socialize_back = 0x7f06009b;

    public static final int umeng_socialize_cancel_btn_str = 0x7f06009c;

    public static final int umeng_socialize_comment = 0x7f06009d;

    public static final int umeng_socialize_comment_detail = 0x7f06009e;

    public static final int umeng_socialize_content_hint = 0x7f06009f;

    public static final int umeng_socialize_friends = 0x7f0600a0;

    public static final int umeng_socialize_img_des = 0x7f0600a1;

    public static final int umeng_socialize_login = 0x7f0600a2;

    public static final int umeng_socialize_login_qq = 0x7f0600a3;

    public static final int umeng_socialize_msg_hor = 0x7f0600a4;

    public static final int umeng_socialize_msg_min = 0x7f0600a5;

    public static final int umeng_socialize_msg_sec = 0x7f0600a6;

    /**
     * This name mixes case, but it sorts by its leading lowercase letters n, e, a, which places it
     * between the msg_ entries and network_break_alert and gives it 0xa7.
     */
    public static final int umeng_socialize_near_At = 0x7f0600a7;

    public static final int umeng_socialize_network_break_alert = 0x7f0600a8;

    public static final int umeng_socialize_send = 0x7f0600a9;

    public static final int umeng_socialize_send_btn_str = 0x7f0600aa;

    public static final int umeng_socialize_share = 0x7f0600ab;

    public static final int umeng_socialize_share_content = 0x7f0600ac;

    public static final int umeng_socialize_text_add_custom_platform = 0x7f0600ad;

    public static final int umeng_socialize_text_authorize = 0x7f0600ae;

    public static final int umeng_socialize_text_choose_account = 0x7f0600af;

    public static final int umeng_socialize_text_comment_hint = 0x7f0600b0;

    public static final int umeng_socialize_text_douban_key = 0x7f0600b1;

    public static final int umeng_socialize_text_friend_list = 0x7f0600b2;

    public static final int umeng_socialize_text_loading_message = 0x7f0600b3;

    public static final int umeng_socialize_text_login_fail = 0x7f0600b4;

    public static final int umeng_socialize_text_qq_key = 0x7f0600b5;

    public static final int umeng_socialize_text_qq_zone_key = 0x7f0600b6;

    public static final int umeng_socialize_text_renren_key = 0x7f0600b7;

    public static final int umeng_socialize_text_sina_key = 0x7f0600b8;

    public static final int umeng_socialize_text_tencent_key = 0x7f0600b9;

    public static final int umeng_socialize_text_tencent_no_connection = 0x7f0600ba;

    public static final int umeng_socialize_text_tencent_no_install = 0x7f0600bb;

    public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f0600bc;

    public static final int umeng_socialize_text_tencent_version_no_match = 0x7f0600bd;

    public static final int umeng_socialize_text_ucenter = 0x7f0600be;

    public static final int umeng_socialize_text_unauthorize = 0x7f0600bf;

    public static final int umeng_socialize_text_visitor = 0x7f0600c0;

    public static final int umeng_socialize_text_waitting = 0x7f0600c1;

    public static final int umeng_socialize_text_waitting_message = 0x7f0600c2;

    public static final int umeng_socialize_text_waitting_qq = 0x7f0600c3;

    public static final int umeng_socialize_text_waitting_qzone = 0x7f0600c4;

    public static final int umeng_socialize_text_waitting_redirect = 0x7f0600c5;

    public static final int umeng_socialize_text_waitting_share = 0x7f0600c6;

    public static final int umeng_socialize_text_waitting_weixin = 0x7f0600c7;

    public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f0600c8;

    public static final int umeng_socialize_text_waitting_yixin = 0x7f0600c9;

    public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f0600ca;

    public static final int umeng_socialize_text_weixin_circle_key = 0x7f0600cb;

    public static final int umeng_socialize_text_weixin_key = 0x7f0600cc;

    public static final int umeng_socialize_tip_blacklist = 0x7f0600cd;

    public static final int umeng_socialize_tip_loginfailed = 0x7f0600ce;

    public static final int umeng_socialize_ucenter_login_title_guide = 0x7f0600cf;

    public static final int umeng_socialize_ucenter_login_title_platform = 0x7f0600d0;

    /**
     * user_exist at 0xd1 and user_no_exist at 0xd2 come just before the final vp_ and xuemei_
     * names. Every value in the class is distinct, so all of them can sit as case labels in one
     * switch.
     */
    public static final int user_exist = 0x7f0600d1;

    public static final int user_no_exist = 0x7f0600d2;

    /**
     * The three vp_ strings take 0xd3 through 0xd5, and xuemei_edu closes the table at 0xd6, the
     * highest value in the class.
     */
    public static final int vp_brightness = 0x7f0600d3;

    public static final int vp_clarity = 0x7f0600d4;

    public static final int vp_volume = 0x7f0600d5;

    public static final int xuemei_edu = 0x7f0600d6;
}
