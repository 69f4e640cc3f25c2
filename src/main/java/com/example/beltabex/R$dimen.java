/*
 * Holds integer identifiers for the app's dimension resources, one public static final int for
 * each named size, spacing, margin or text size. Nothing here computes anything: a caller hands
 * one of these ids to the Android Resources API, for example getDimension or
 * getDimensionPixelSize, and the platform returns the dimension configured for the current device.
 * The int is only a lookup key, never a measurement. There are no methods and no mutable state.
 * Because every field is a compile-time constant, the Java compiler copies its value into each
 * class that reads it, so a changed value reaches callers only after they are recompiled.
 */
package com.example.beltabex;

/**
 * Final, with only static constants, so it cannot be subclassed and holds no instance state;
 * callers reach it purely through its static fields, e.g. R$dimen.alert_width. The fields are
 * listed in string order of their names rather than in order of their values, so neighbouring
 * lines need not hold neighbouring ids.
 */
public final class R$dimen {
	/**
	 * The abc_ entries do not form one numeric run: this first one is 0x7f070166,
	 * abc_action_bar_default_height_material just below is 0x7f07015b, and
	 * abc_alert_dialog_button_bar_height sits at 0x7f070000. Code must never derive one of these
	 * ids from another by adding an offset; refer to each field by name.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f070166;
	public static final int abc_action_bar_default_height_material = 0x7f07015b;
	public static final int abc_action_bar_default_padding_material = 0x7f07015c;
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07016b;
	public static final int abc_action_bar_navigation_padding_start_material = 0x7f070167;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f070168;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f07016c;
	public static final int abc_action_bar_progress_bar_size = 0x7f07015d;
	public static final int abc_action_bar_stacked_max_height = 0x7f07016d;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f07016e;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07016f;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070170;
	public static final int abc_action_button_min_height_material = 0x7f070171;
	public static final int abc_action_button_min_width_material = 0x7f070172;
	public static final int abc_action_button_min_width_overflow_material = 0x7f070173;
	/**
	 * The lowest value in the class, 0x7f070000, belongs here, one below px10 at 0x7f070001; the
	 * ids are keys, so a small value says nothing about how large the dimension behind it is.
	 */
	public static final int abc_alert_dialog_button_bar_height = 0x7f070000;
	public static final int abc_button_inset_horizontal_material = 0x7f070174;
	public static final int abc_button_inset_vertical_material = 0x7f070175;
	public static final int abc_button_padding_horizontal_material = 0x7f070176;
	public static final int abc_button_padding_vertical_material = 0x7f070177;
	/**
	 * Several ids between 0x7f07015b and 0x7f070169, such as this one at 0x7f070160, are scattered
	 * among abc_ names that otherwise sit at 0x7f070170 and beyond, so the value range gives no
	 * grouping by feature.
	 */
	public static final int abc_config_prefDialogWidth = 0x7f070160;
	public static final int abc_control_corner_material = 0x7f070178;
	public static final int abc_control_inset_material = 0x7f070179;
	public static final int abc_control_padding_material = 0x7f07017a;
	public static final int abc_dialog_list_padding_vertical_material = 0x7f07017b;
	public static final int abc_dialog_min_width_major = 0x7f07017c;
	public static final int abc_dialog_min_width_minor = 0x7f07017d;
	public static final int abc_dialog_padding_material = 0x7f07017e;
	public static final int abc_dialog_padding_top_material = 0x7f07017f;
	/**
	 * The two disabled_alpha pairs, with and without the abc_ prefix, hold distinct ids
	 * (0x7f070180 here and 0x7f0701a0 for the unprefixed dark one), so each name is its own
	 * resource and the two are not aliases despite their similar names.
	 */
	public static final int abc_disabled_alpha_material_dark = 0x7f070180;
	public static final int abc_disabled_alpha_material_light = 0x7f070181;
	public static final int abc_dropdownitem_icon_width = 0x7f070182;
	public static final int abc_dropdownitem_text_padding_left = 0x7f070183;
	public static final int abc_dropdownitem_text_padding_right = 0x7f070184;
	public static final int abc_edit_text_inset_bottom_material = 0x7f070185;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f070186;
	public static final int abc_edit_text_inset_top_material = 0x7f070187;
	public static final int abc_floating_window_z = 0x7f070188;
	public static final int abc_list_item_padding_horizontal_material = 0x7f070189;
	public static final int abc_panel_menu_list_width = 0x7f07018a;
	public static final int abc_search_view_preferred_width = 0x7f07018b;
	public static final int abc_search_view_text_min_width = 0x7f070161;
	public static final int abc_switch_padding = 0x7f070169;
	public static final int abc_text_size_body_1_material = 0x7f07018c;
	public static final int abc_text_size_body_2_material = 0x7f07018d;
	public static final int abc_text_size_button_material = 0x7f07018e;
	public static final int abc_text_size_caption_material = 0x7f07018f;
	public static final int abc_text_size_display_1_material = 0x7f070190;
	public static final int abc_text_size_display_2_material = 0x7f070191;
	public static final int abc_text_size_display_3_material = 0x7f070192;
	public static final int abc_text_size_display_4_material = 0x7f070193;
	public static final int abc_text_size_headline_material = 0x7f070194;
	public static final int abc_text_size_large_material = 0x7f070195;
	public static final int abc_text_size_medium_material = 0x7f070196;
	public static final int abc_text_size_menu_material = 0x7f070197;
	public static final int abc_text_size_small_material = 0x7f070198;
	public static final int abc_text_size_subhead_material = 0x7f070199;
	/**
	 * The two toolbar text sizes, 0x7f07015e here and 0x7f07015f for the title below, sit apart
	 * from the other abc_text_size_ entries, which run from 0x7f07018c to 0x7f07019a; sorting by
	 * name hides this, so do not assume the text sizes are contiguous.
	 */
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f07015e;
	public static final int abc_text_size_title_material = 0x7f07019a;
	public static final int abc_text_size_title_material_toolbar = 0x7f07015f;
	/**
	 * activity_horizontal_margin is 0x7f07016a while activity_vertical_margin right after it is
	 * 0x7f07019b; the two margins are independent resources, and swapping them at a call site
	 * would quietly apply one margin in place of the other rather than fail.
	 */
	public static final int activity_horizontal_margin = 0x7f07016a;
	public static final int activity_vertical_margin = 0x7f07019b;
	public static final int alert_width = 0x7f07019c;
	public static final int alphabet_size = 0x7f07019d;
	public static final int common_circle_width = 0x7f07019e;
	/**
	 * The four dialog_fixed entries take consecutive ids 0x7f070162 to 0x7f070165, in the order
	 * height major, height minor, width major, width minor; a caller choosing between major and
	 * minor has to pick the field itself, since nothing in this class makes that choice.
	 */
	public static final int dialog_fixed_height_major = 0x7f070162;
	public static final int dialog_fixed_height_minor = 0x7f070163;
	public static final int dialog_fixed_width_major = 0x7f070164;
	public static final int dialog_fixed_width_minor = 0x7f070165;
	public static final int dip2pix = 0x7f07019f;
	public static final int disabled_alpha_material_dark = 0x7f0701a0;
	public static final int disabled_alpha_material_light = 0x7f0701a1;
	public static final int drawable_padding_large = 0x7f0701a2;
	public static final int drawable_padding_middle = 0x7f0701a3;
	public static final int drawable_padding_small = 0x7f0701a4;
	/**
	 * The four gridMargin fields use ids 0x7f0701a5 to 0x7f0701a8 in the order bottom, left,
	 * right, top, which is alphabetical rather than top-first, so copy the field name, not its
	 * position, when wiring margins.
	 */
	public static final int gridMarginBottom = 0x7f0701a5;
	public static final int gridMarginLeft = 0x7f0701a6;
	public static final int gridMarginRight = 0x7f0701a7;
	public static final int gridMarginTop = 0x7f0701a8;
	public static final int itemBorderWidth = 0x7f0701a9;
	public static final int itemSize = 0x7f0701aa;
	public static final int list_padding_left = 0x7f0701ab;
	/**
	 * The Java compiler matches margin_ names exactly, including the spellings horizen and smll; a
	 * reference with any other spelling fails to compile, and renaming a field here breaks every
	 * caller that names it.
	 */
	public static final int margin_horizen_large = 0x7f0701ac;
	public static final int margin_horizen_middle = 0x7f0701ad;
	public static final int margin_horizen_small = 0x7f0701ae;
	public static final int margin_vertical_large = 0x7f0701af;
	public static final int margin_vertical_middle = 0x7f0701b0;
	public static final int margin_vertical_smll = 0x7f0701b1;
	public static final int popmenu_width = 0x7f0701b2;
	public static final int popmenu_yoff = 0x7f0701b3;
	public static final int progress_circle_radius = 0x7f0701b4;
	/**
	 * The px block starts here at 0x7f070001 and climbs by one per field in string order of the
	 * names, ending with px99 at 0x7f07012d. The number in a name is not the field's value: px10
	 * holds 0x7f070001, not 10, and the dimension behind it comes only from resolving the id at
	 * runtime.
	 */
	public static final int px10 = 0x7f070001;
	public static final int px100 = 0x7f070002;
	public static final int px101 = 0x7f070003;
	public static final int px102 = 0x7f070004;
	public static final int px103 = 0x7f070005;
	public static final int px104 = 0x7f070006;
	public static final int px105 = 0x7f070007;
	public static final int px106 = 0x7f070008;
	public static final int px107 = 0x7f070009;
	public static final int px108 = 0x7f07000a;
	public static final int px109 = 0x7f07000b;
	/**
	 * String ordering places px11 after px109, so px11 gets the next id, 0x7f07000c, after px109
	 * at 0x7f07000b; when looking for a numeric neighbour, search by name rather than by position
	 * in the file.
	 */
	public static final int px11 = 0x7f07000c;
	public static final int px110 = 0x7f07000d;
	public static final int px111 = 0x7f07000e;
	public static final int px112 = 0x7f07000f;
	public static final int px113 = 0x7f070010;
	public static final int px114 = 0x7f070011;
	public static final int px115 = 0x7f070012;
	public static final int px116 = 0x7f070013;
	public static final int px117 = 0x7f070014;
	public static final int px118 = 0x7f070015;
	public static final int px119 = 0x7f070016;
	public static final int px12 = 0x7f070017;
	public static final int px120 = 0x7f070018;
	public static final int px121 = 0x7f070019;
	public static final int px122 = 0x7f07001a;
	public static final int px123 = 0x7f07001b;
	public static final int px124 = 0x7f07001c;
	public static final int px125 = 0x7f07001d;
	public static final int px126 = 0x7f07001e;
	public static final int px127 = 0x7f07001f;
	public static final int px128 = 0x7f070020;
	public static final int px129 = 0x7f070021;
	/**
	 * px12_ is a separate identifier, 0x7f070022, from px12 at 0x7f070017; the trailing underscore
	 * makes it its own resource, so one cannot stand in for the other without changing what is
	 * looked up.
	 */
	public static final int px12_ = 0x7f070022;
	public static final int px13 = 0x7f070023;
	public static final int px130 = 0x7f070024;
	public static final int px131 = 0x7f070025;
	public static final int px132 = 0x7f070026;
	public static final int px133 = 0x7f070027;
	public static final int px134 = 0x7f070028;
	public static final int px135 = 0x7f070029;
	public static final int px136 = 0x7f07002a;
	public static final int px137 = 0x7f07002b;
	public static final int px138 = 0x7f07002c;
	public static final int px139 = 0x7f07002d;
	public static final int px14 = 0x7f07002e;
	public static final int px140 = 0x7f07002f;
	public static final int px141 = 0x7f070030;
	public static final int px142 = 0x7f070031;
	public static final int px143 = 0x7f070032;
	public static final int px144 = 0x7f070033;
	public static final int px145 = 0x7f070034;
	public static final int px146 = 0x7f070035;
	public static final int px147 = 0x7f070036;
	public static final int px148 = 0x7f070037;
	public static final int px149 = 0x7f070038;
	public static final int px15 = 0x7f070039;
	public static final int px150 = 0x7f07003a;
	public static final int px151 = 0x7f07003b;
	public static final int px152 = 0x7f07003c;
	public static final int px153 = 0x7f07003d;
	public static final int px154 = 0x7f07003e;
	public static final int px155 = 0x7f07003f;
	public static final int px156 = 0x7f070040;
	public static final int px157 = 0x7f070041;
	public static final int px158 = 0x7f070042;
	public static final int px159 = 0x7f070043;
	public static final int px16 = 0x7f070044;
	public static final int px160 = 0x7f070045;
	public static final int px161 = 0x7f070046;
	public static final int px162 = 0x7f070047;
	public static final int px163 = 0x7f070048;
	public static final int px164 = 0x7f070049;
	public static final int px165 = 0x7f07004a;
	public static final int px166 = 0x7f07004b;
	public static final int px167 = 0x7f07004c;
	public static final int px168 = 0x7f07004d;
	public static final int px169 = 0x7f07004e;
	public static final int px17 = 0x7f07004f;
	public static final int px170 = 0x7f070050;
	public static final int px171 = 0x7f070051;
	public static final int px172 = 0x7f070052;
	public static final int px173 = 0x7f070053;
	public static final int px174 = 0x7f070054;
	public static final int px175 = 0x7f070055;
	public static final int px176 = 0x7f070056;
	public static final int px177 = 0x7f070057;
	public static final int px178 = 0x7f070058;
	public static final int px179 = 0x7f070059;
	public static final int px18 = 0x7f07005a;
	public static final int px180 = 0x7f07005b;
	public static final int px181 = 0x7f07005c;
	public static final int px182 = 0x7f07005d;
	public static final int px183 = 0x7f07005e;
	public static final int px184 = 0x7f07005f;
	public static final int px185 = 0x7f070060;
	public static final int px186 = 0x7f070061;
	public static final int px187 = 0x7f070062;
	public static final int px188 = 0x7f070063;
	public static final int px189 = 0x7f070064;
	public static final int px19 = 0x7f070065;
	public static final int px190 = 0x7f070066;
	public static final int px191 = 0x7f070067;
	public static final int px192 = 0x7f070068;
	public static final int px193 = 0x7f070069;
	public static final int px194 = 0x7f07006a;
	public static final int px195 = 0x7f07006b;
	public static final int px196 = 0x7f07006c;
	public static final int px197 = 0x7f07006d;
	public static final int px198 = 0x7f07006e;
	public static final int px199 = 0x7f07006f;
	public static final int px20 = 0x7f070070;
	public static final int px200 = 0x7f070071;
	public static final int px201 = 0x7f070072;
	public static final int px202 = 0x7f070073;
	public static final int px203 = 0x7f070074;
	public static final int px204 = 0x7f070075;
	public static final int px205 = 0x7f070076;
	public static final int px206 = 0x7f070077;
	public static final int px207 = 0x7f070078;
	public static final int px208 = 0x7f070079;
	public static final int px209 = 0x7f07007a;
	/**
	 * Like px12_, px20_ (0x7f07007b) and px80_ and px8_ further down are distinct from px20, px80
	 * and px8; check which one a caller means before merging or removing either.
	 */
	public static final int px20_ = 0x7f07007b;
	public static final int px21 = 0x7f07007c;
	public static final int px210 = 0x7f07007d;
	public static final int px211 = 0x7f07007e;
	public static final int px212 = 0x7f07007f;
	public static final int px213 = 0x7f070080;
	public static final int px214 = 0x7f070081;
	public static final int px215 = 0x7f070082;
	public static final int px216 = 0x7f070083;
	public static final int px217 = 0x7f070084;
	public static final int px218 = 0x7f070085;
	public static final int px219 = 0x7f070086;
	public static final int px22 = 0x7f070087;
	public static final int px220 = 0x7f070088;
	public static final int px221 = 0x7f070089;
	public static final int px222 = 0x7f07008a;
	public static final int px223 = 0x7f07008b;
	public static final int px224 = 0x7f07008c;
	public static final int px225 = 0x7f07008d;
	public static final int px226 = 0x7f07008e;
	public static final int px227 = 0x7f07008f;
	public static final int px228 = 0x7f070090;
	public static final int px229 = 0x7f070091;
	public static final int px23 = 0x7f070092;
	public static final int px230 = 0x7f070093;
	public static final int px231 = 0x7f070094;
	public static final int px232 = 0x7f070095;
	public static final int px233 = 0x7f070096;
	public static final int px234 = 0x7f070097;
	public static final int px235 = 0x7f070098;
	public static final int px236 = 0x7f070099;
	public static final int px237 = 0x7f07009a;
	public static final int px238 = 0x7f07009b;
	public static final int px239 = 0x7f07009c;
	public static final int px24 = 0x7f07009d;
	public static final int px240 = 0x7f07009e;
	public static final int px241 = 0x7f07009f;
	public static final int px242 = 0x7f0700a0;
	public static final int px243 = 0x7f0700a1;
	public static final int px244 = 0x7f0700a2;
	public static final int px245 = 0x7f0700a3;
	public static final int px246 = 0x7f0700a4;
	public static final int px247 = 0x7f0700a5;
	public static final int px248 = 0x7f0700a6;
	public static final int px249 = 0x7f0700a7;
	public static final int px25 = 0x7f0700a8;
	public static final int px250 = 0x7f0700a9;
	public static final int px251 = 0x7f0700aa;
	public static final int px252 = 0x7f0700ab;
	public static final int px253 = 0x7f0700ac;
	public static final int px254 = 0x7f0700ad;
	public static final int px255 = 0x7f0700ae;
	public static final int px256 = 0x7f0700af;
	public static final int px257 = 0x7f0700b0;
	public static final int px258 = 0x7f0700b1;
	public static final int px259 = 0x7f0700b2;
	public static final int px26 = 0x7f0700b3;
	public static final int px260 = 0x7f0700b4;
	public static final int px261 = 0x7f0700b5;
	public static final int px262 = 0x7f0700b6;
	public static final int px263 = 0x7f0700b7;
	public static final int px264 = 0x7f0700b8;
	public static final int px265 = 0x7f0700b9;
	public static final int px266 = 0x7f0700ba;
	public static final int px267 = 0x7f0700bb;
	public static final int px268 = 0x7f0700bc;
	public static final int px269 = 0x7f0700bd;
	public static final int px27 = 0x7f0700be;
	public static final int px270 = 0x7f0700bf;
	public static final int px271 = 0x7f0700c0;
	public static final int px272 = 0x7f0700c1;
	public static final int px273 = 0x7f0700c2;
	public static final int px274 = 0x7f0700c3;
	public static final int px275 = 0x7f0700c4;
	public static final int px276 = 0x7f0700c5;
	public static final int px277 = 0x7f0700c6;
	public static final int px278 = 0x7f0700c7;
	public static final int px279 = 0x7f0700c8;
	public static final int px28 = 0x7f0700c9;
	public static final int px280 = 0x7f0700ca;
	public static final int px281 = 0x7f0700cb;
	public static final int px282 = 0x7f0700cc;
	public static final int px283 = 0x7f0700cd;
	public static final int px284 = 0x7f0700ce;
	public static final int px285 = 0x7f0700cf;
	public static final int px286 = 0x7f0700d0;
	public static final int px287 = 0x7f0700d1;
	public static final int px288 = 0x7f0700d2;
	public static final int px289 = 0x7f0700d3;
	public static final int px29 = 0x7f0700d4;
	public static final int px290 = 0x7f0700d5;
	public static final int px291 = 0x7f0700d6;
	public static final int px292 = 0x7f0700d7;
	public static final int px293 = 0x7f0700d8;
	public static final int px294 = 0x7f0700d9;
	public static final int px295 = 0x7f0700da;
	public static final int px296 = 0x7f0700db;
	public static final int px297 = 0x7f0700dc;
	public static final int px298 = 0x7f0700dd;
	public static final int px299 = 0x7f0700de;
	/**
	 * px3 lands at 0x7f0700df, between px299 and px30, because in string order "px3" follows every
	 * name starting "px2" and precedes "px30"; px4 through px9 are placed by the same rule further
	 * down.
	 */
	public static final int px3 = 0x7f0700df;
	public static final int px30 = 0x7f0700e0;
	public static final int px31 = 0x7f0700e1;
	public static final int px32 = 0x7f0700e2;
	public static final int px33 = 0x7f0700e3;
	public static final int px34 = 0x7f0700e4;
	public static final int px35 = 0x7f0700e5;
	public static final int px36 = 0x7f0700e6;
	public static final int px37 = 0x7f0700e7;
	public static final int px38 = 0x7f0700e8;
	public static final int px39 = 0x7f0700e9;
	public static final int px4 = 0x7f0700ea;
	public static final int px40 = 0x7f0700eb;
	public static final int px41 = 0x7f0700ec;
	public static final int px42 = 0x7f0700ed;
	public static final int px43 = 0x7f0700ee;
	public static final int px44 = 0x7f0700ef;
	public static final int px45 = 0x7f0700f0;
	public static final int px46 = 0x7f0700f1;
	public static final int px47 = 0x7f0700f2;
	public static final int px48 = 0x7f0700f3;
	public static final int px49 = 0x7f0700f4;
	public static final int px5 = 0x7f0700f5;
	public static final int px50 = 0x7f0700f6;
	public static final int px51 = 0x7f0700f7;
	public static final int px52 = 0x7f0700f8;
	public static final int px53 = 0x7f0700f9;
	public static final int px54 = 0x7f0700fa;
	public static final int px55 = 0x7f0700fb;
	public static final int px56 = 0x7f0700fc;
	public static final int px57 = 0x7f0700fd;
	public static final int px58 = 0x7f0700fe;
	public static final int px59 = 0x7f0700ff;
	public static final int px6 = 0x7f070100;
	public static final int px60 = 0x7f070101;
	public static final int px61 = 0x7f070102;
	public static final int px62 = 0x7f070103;
	public static final int px63 = 0x7f070104;
	public static final int px64 = 0x7f070105;
	public static final int px65 = 0x7f070106;
	public static final int px66 = 0x7f070107;
	public static final int px67 = 0x7f070108;
	public static final int px68 = 0x7f070109;
	public static final int px69 = 0x7f07010a;
	public static final int px7 = 0x7f07010b;
	public static final int px70 = 0x7f07010c;
	public static final int px71 = 0x7f07010d;
	public static final int px72 = 0x7f07010e;
	public static final int px73 = 0x7f07010f;
	public static final int px74 = 0x7f070110;
	public static final int px75 = 0x7f070111;
	public static final int px76 = 0x7f070112;
	public static final int px77 = 0x7f070113;
	public static final int px78 = 0x7f070114;
	public static final int px79 = 0x7f070115;
	public static final int px8 = 0x7f070116;
	public static final int px80 = 0x7f070117;
	public static final int px80_ = 0x7f070118;
	public static final int px81 = 0x7f070119;
	public static final int px82 = 0x7f07011a;
	public static final int px83 = 0x7f07011b;
	public static final int px84 = 0x7f07011c;
	public static final int px85 = 0x7f07011d;
	public static final int px86 = 0x7f07011e;
	public static final int px87 = 0x7f07011f;
	public static final int px88 = 0x7f070120;
	public static final int px89 = 0x7f070121;
	/**
	 * px8_ sits at 0x7f070122, after px89 at 0x7f070121 rather than next to px8 at 0x7f070116,
	 * because the underscore character orders after every digit in string comparison.
	 */
	public static final int px8_ = 0x7f070122;
	public static final int px9 = 0x7f070123;
	public static final int px90 = 0x7f070124;
	public static final int px91 = 0x7f070125;
	public static final int px92 = 0x7f070126;
	public static final int px93 = 0x7f070127;
	public static final int px94 = 0x7f070128;
	public static final int px95 = 0x7f070129;
	public static final int px96 = 0x7f07012a;
	public static final int px97 = 0x7f07012b;
	public static final int px98 = 0x7f07012c;
	public static final int px99 = 0x7f07012d;
	/**
	 * The size block runs from size10 at 0x7f07012e to size9 at 0x7f07015a, again in string order
	 * of the names; as with the px fields, the number in a name is not the stored value.
	 */
	public static final int size10 = 0x7f07012e;
	public static final int size11 = 0x7f07012f;
	public static final int size12 = 0x7f070130;
	public static final int size13 = 0x7f070131;
	public static final int size14 = 0x7f070132;
	public static final int size15 = 0x7f070133;
	public static final int size16 = 0x7f070134;
	public static final int size17 = 0x7f070135;
	public static final int size18 = 0x7f070136;
	public static final int size19 = 0x7f070137;
	public static final int size20 = 0x7f070138;
	public static final int size21 = 0x7f070139;
	public static final int size22 = 0x7f07013a;
	public static final int size23 = 0x7f07013b;
	public static final int size24 = 0x7f07013c;
	public static final int size25 = 0x7f07013d;
	public static final int size26 = 0x7f07013e;
	public static final int size27 = 0x7f07013f;
	public static final int size28 = 0x7f070140;
	public static final int size29 = 0x7f070141;
	public static final int size30 = 0x7f070142;
	public static final int size31 = 0x7f070143;
	public static final int size32 = 0x7f070144;
	public static final int size33 = 0x7f070145;
	public static final int size34 = 0x7f070146;
	public static final int size35 = 0x7f070147;
	public static final int size36 = 0x7f070148;
	public static final int size37 = 0x7f070149;
	public static final int size38 = 0x7f07014a;
	public static final int size39 = 0x7f07014b;
	public static final int size40 = 0x7f07014c;
	public static final int size41 = 0x7f07014d;
	public static final int size42 = 0x7f07014e;
	public static final int size43 = 0x7f07014f;
	public static final int size44 = 0x7f070150;
	public static final int size45 = 0x7f070151;
	public static final int size46 = 0x7f070152;
	public static final int size47 = 0x7f070153;
	public static final int size48 = 0x7f070154;
	public static final int size49 = 0x7f070155;
	/**
	 * size5 follows size49 because "5" sorts after "4", taking 0x7f070156, one past size49 at
	 * 0x7f070155; size6 to size9 continue up to 0x7f07015a.
	 */
	public static final int size5 = 0x7f070156;
	public static final int size6 = 0x7f070157;
	public static final int size7 = 0x7f070158;
	public static final int size8 = 0x7f070159;
	public static final int size9 = 0x7f07015a;
	/**
	 * From text_size_big at 0x7f0701b5 the ids rise by one per line down to vp_text_size_tiny at
	 * 0x7f0701c7, the highest value in the class.
	 */
	public static final int text_size_big = 0x7f0701b5;
	public static final int text_size_middle = 0x7f0701b6;
	public static final int text_size_small = 0x7f0701b7;
	public static final int text_size_title = 0x7f0701b8;
	public static final int umeng_socialize_pad_window_height = 0x7f0701b9;
	public static final int umeng_socialize_pad_window_width = 0x7f0701ba;
	/**
	 * The vp_ group holds player dimensions and eight text sizes, from vp_text_size_big to
	 * vp_text_size_tiny; their ids simply rise in name order, so which text size is larger is
	 * known only from the resolved dimension, never from comparing ids.
	 */
	public static final int vp_dimen_progressbar = 0x7f0701bb;
	public static final int vp_player_definite_height = 0x7f0701bc;
	public static final int vp_player_definite_width = 0x7f0701bd;
	public static final int vp_player_fullscreen_width = 0x7f0701be;
	public static final int vp_player_height = 0x7f0701bf;
	public static final int vp_text_size_big = 0x7f0701c0;
	public static final int vp_text_size_bigger = 0x7f0701c1;
	public static final int vp_text_size_biggest = 0x7f0701c2;
	public static final int vp_text_size_middle = 0x7f0701c3;
	public static final int vp_text_size_small = 0x7f0701c4;
	public static final int vp_text_size_smaller = 0x7f0701c5;
	public static final int vp_text_size_smallest = 0x7f0701c6;
	public static final int vp_text_size_tiny = 0x7f0701c7;
}
