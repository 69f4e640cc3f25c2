/*
 * Gives each layout name a fixed int constant, so other code can pass a layout around as a number
 * instead of by name. Every field is static final with a literal value, which makes it a
 * compile-time constant that Java copies into each class that reads it. After a value here
 * changes, those readers keep the old number until they are rebuilt. The 154 values share the high
 * half 0x7f04 and climb by one in declaration order, from 0x7f040000 to 0x7f040099.
 */
package com.example.beltabex;

/**
 * Only static fields are declared, so callers read them through the class name without making an
 * instance, and final stops any subclass from adding to the table.
 */
public final class R$layout {

    /**
     * The first entry takes low half 0x0000 and each later field adds one, so a field's low half
     * equals its zero-based position in the list; for example, abc_action_mode_bar at position 5
     * holds 0x7f040005.
     */
    public static final int abc_action_bar_title_item = 0x7f040000;

    public static final int abc_action_bar_up_container = 0x7f040001;

    public static final int abc_action_bar_view_list_nav_layout = 0x7f040002;

    public static final int abc_action_menu_item_layout = 0x7f040003;

    public static final int abc_action_menu_layout = 0x7f040004;

    public static final int abc_action_mode_bar = 0x7f040005;

    public static final int abc_action_mode_close_item_material = 0x7f040006;

    public static final int abc_activity_chooser_view = 0x7f040007;

    public static final int abc_activity_chooser_view_list_item = 0x7f040008;

    public static final int abc_alert_dialog_material = 0x7f040009;

    public static final int abc_dialog_title_material = 0x7f04000a;

    public static final int abc_expanded_menu_layout = 0x7f04000b;

    public static final int abc_list_menu_item_checkbox = 0x7f04000c;

    public static final int abc_list_menu_item_icon = 0x7f04000d;

    public static final int abc_list_menu_item_layout = 0x7f04000e;

    public static final int abc_list_menu_item_radio = 0x7f04000f;

    public static final int abc_popup_menu_item_layout = 0x7f040010;

    public static final int abc_screen_content_include = 0x7f040011;

    public static final int abc_screen_simple = 0x7f040012;

    public static final int abc_screen_simple_overlay_action_mode = 0x7f040013;

    public static final int abc_screen_toolbar = 0x7f040014;

    public static final int abc_search_dropdown_item_icons_2line = 0x7f040015;

    public static final int abc_search_view = 0x7f040016;

    public static final int abc_select_dialog_material = 0x7f040017;

    public static final int abc_simple_dropdown_hint = 0x7f040018;

    /**
     * The 25 abc_ entries above used 0x00 through 0x18, so the activity_ entries start at 0x19,
     * which is 25, and fill thirty values up to activity_welcome at 0x36.
     */
    public static final int activity_account = 0x7f040019;

    public static final int activity_alter_myinfo = 0x7f04001a;

    public static final int activity_buy_now = 0x7f04001b;

    public static final int activity_cart_list = 0x7f04001c;

    public static final int activity_certify = 0x7f04001d;

    public static final int activity_collect = 0x7f04001e;

    public static final int activity_download = 0x7f04001f;

    public static final int activity_edit_topic = 0x7f040020;

    public static final int activity_find_pass = 0x7f040021;

    public static final int activity_image_bucket = 0x7f040022;

    public static final int activity_image_grid = 0x7f040023;

    public static final int activity_login = 0x7f040024;

    public static final int activity_main = 0x7f040025;

    public static final int activity_main_2 = 0x7f040026;

    public static final int activity_pay = 0x7f040027;

    public static final int activity_photo = 0x7f040028;

    public static final int activity_play = 0x7f040029;

    public static final int activity_play_local = 0x7f04002a;

    public static final int activity_register = 0x7f04002b;

    /**
     * activity_register2 sits right after activity_register, 0x2b then 0x2c, because a name that
     * is a prefix of another sorts first.
     */
    public static final int activity_register2 = 0x7f04002c;

    public static final int activity_reset_pass = 0x7f04002d;

    public static final int activity_reset_pass2 = 0x7f04002e;

    public static final int activity_send_topic = 0x7f04002f;

    public static final int activity_send_topic2 = 0x7f040030;

    public static final int activity_set_pattern = 0x7f040031;

    public static final int activity_setting = 0x7f040032;

    public static final int activity_show_pic = 0x7f040033;

    public static final int activity_test = 0x7f040034;

    public static final int activity_topic = 0x7f040035;

    public static final int activity_welcome = 0x7f040036;

    /**
     * Names are listed in the ASCII order of their text and the values follow that same order,
     * which is why alert_dialog lands right after activity_welcome, at 0x37.
     */
    public static final int alert_dialog = 0x7f040037;

    public static final int chat_list_item = 0x7f040038;

    public static final int collection_list = 0x7f040039;

    public static final int community_list_item = 0x7f04003a;

    public static final int community_list_item2 = 0x7f04003b;

    public static final int dialog_notify = 0x7f04003c;

    public static final int download_list_item = 0x7f04003d;

    public static final int downloaded_list_item = 0x7f04003e;

    public static final int footer_view = 0x7f04003f;

    /**
     * The sixteen fragment_ entries run from 0x40 through 0x4f; fragment_rank2 comes before
     * fragment_rank_view because the digit 2 sorts before the underscore in ASCII.
     */
    public static final int fragment_community = 0x7f040040;

    public static final int fragment_community2 = 0x7f040041;

    public static final int fragment_home = 0x7f040042;

    public static final int fragment_home2 = 0x7f040043;

    public static final int fragment_list = 0x7f040044;

    public static final int fragment_list_ext = 0x7f040045;

    public static final int fragment_live_main = 0x7f040046;

    public static final int fragment_login = 0x7f040047;

    public static final int fragment_me = 0x7f040048;

    public static final int fragment_me2 = 0x7f040049;

    public static final int fragment_rank = 0x7f04004a;

    public static final int fragment_rank2 = 0x7f04004b;

    public static final int fragment_rank_view = 0x7f04004c;

    public static final int fragment_recharge = 0x7f04004d;

    public static final int fragment_record = 0x7f04004e;

    public static final int fragment_welcome = 0x7f04004f;

    /**
     * Numbering continues with no gap after the fragment_ group: fragment_welcome took 0x4f, so
     * grid_item takes 0x50, which is position 80 counted from zero.
     */
    public static final int grid_item = 0x7f040050;

    public static final int grid_whos = 0x7f040051;

    public static final int grid_whos_item = 0x7f040052;

    public static final int hand_pass = 0x7f040053;

    public static final int head_line = 0x7f040054;

    public static final int head_view = 0x7f040055;

    public static final int item_image_bucket = 0x7f040056;

    public static final int item_image_grid = 0x7f040057;

    public static final int item_popupwindows = 0x7f040058;

    public static final int item_published_grida = 0x7f040059;

    public static final int live_more = 0x7f04005a;

    public static final int livestream = 0x7f04005b;

    public static final int myedittext = 0x7f04005c;

    public static final int partake_list = 0x7f04005d;

    public static final int pop_filter = 0x7f04005e;

    public static final int pop_layout = 0x7f04005f;

    public static final int rank_list = 0x7f040060;

    public static final int rank_list_item = 0x7f040061;

    public static final int record_list_item = 0x7f040062;

    public static final int reply_list_item = 0x7f040063;

    /**
     * This search is 0x7f040064, while a field with the same name in the string table holds
     * 0x7f060078, so only the qualifying class tells them apart.
     */
    public static final int search = 0x7f040064;

    public static final int select_dialog_item_material = 0x7f040065;

    public static final int select_dialog_multichoice_material = 0x7f040066;

    public static final int select_dialog_singlechoice_material = 0x7f040067;

    public static final int select_list_item = 0x7f040068;

    public static final int share_test = 0x7f040069;

    public static final int shopcart_list_item = 0x7f04006a;

    public static final int support_simple_spinner_dropdown_item = 0x7f04006b;

    public static final int system_config = 0x7f04006c;

    public static final int test_list = 0x7f04006d;

    public static final int test_progress = 0x7f04006e;

    public static final int toolbar = 0x7f04006f;

    public static final int topic_detail = 0x7f040070;

    /**
     * The twenty entries from here to 0x84 share one name prefix and keep the +1 step. Like every
     * value in this class they are distinct, so all of them can appear together as case labels in
     * one switch.
     */
    public static final int umeng_bak_at_list = 0x7f040071;

    public static final int umeng_bak_at_list_item = 0x7f040072;

    public static final int umeng_bak_platform_item_simple = 0x7f040073;

    public static final int umeng_bak_platform_selector_dialog = 0x7f040074;

    public static final int umeng_socialize_at_item = 0x7f040075;

    public static final int umeng_socialize_at_overlay = 0x7f040076;

    public static final int umeng_socialize_at_view = 0x7f040077;

    public static final int umeng_socialize_base_alert_dialog = 0x7f040078;

    public static final int umeng_socialize_base_alert_dialog_button = 0x7f040079;

    public static final int umeng_socialize_bind_select_dialog = 0x7f04007a;

    public static final int umeng_socialize_composer_header = 0x7f04007b;

    public static final int umeng_socialize_failed_load_page = 0x7f04007c;

    public static final int umeng_socialize_full_alert_dialog = 0x7f04007d;

    public static final int umeng_socialize_full_alert_dialog_item = 0x7f04007e;

    public static final int umeng_socialize_full_curtain = 0x7f04007f;

    public static final int umeng_socialize_oauth_dialog = 0x7f040080;

    public static final int umeng_socialize_post_share = 0x7f040081;

    public static final int umeng_socialize_shareboard_item = 0x7f040082;

    public static final int umeng_socialize_simple_spinner_item = 0x7f040083;

    public static final int umeng_socialize_titile_bar = 0x7f040084;

    public static final int video_comment_list_item = 0x7f040085;

    public static final int video_list = 0x7f040086;

    public static final int video_list_item = 0x7f040087;

    /**
     * vidoe_info follows video_list_item, at 0x88, because in the fourth letter e sorts before o.
     */
    public static final int vidoe_info = 0x7f040088;

    public static final int view_entry_money = 0x7f040089;

    /**
     * The last group has sixteen entries, 0x8a through 0x99; counting back fifteen steps from
     * vp_volume_layer at 0x99 reaches 0x8a here.
     */
    public static final int vp_brightness_layer = 0x7f04008a;

    public static final int vp_definition_controller = 0x7f04008b;

    public static final int vp_definition_item = 0x7f04008c;

    public static final int vp_definition_panel = 0x7f04008d;

    public static final int vp_media_controller = 0x7f04008e;

    public static final int vp_placeholder = 0x7f04008f;

    public static final int vp_play_complete = 0x7f040090;

    public static final int vp_play_pause = 0x7f040091;

    public static final int vp_play_progress_controller = 0x7f040092;

    /**
     * vp_player_view_hw follows vp_play_progress_controller because the underscore after play
     * sorts before the e in player, which gives it 0x93.
     */
    public static final int vp_player_view_hw = 0x7f040093;

    public static final int vp_player_view_sw = 0x7f040094;

    public static final int vp_progress_layer = 0x7f040095;

    public static final int vp_status_controller = 0x7f040096;

    public static final int vp_video_player = 0x7f040097;

    public static final int vp_volume_controller = 0x7f040098;

    public static final int vp_volume_layer = 0x7f040099;
}
