/*
 * Holds public int identifiers for drawables as named constants. photo_btn_gray_selector,
 * photo_btn_selector and photo_error_pic are blank finals given values in the static initializer;
 * every other field is a literal compile-time constant. Readers of a literal field get its value
 * copied in at compile time and do not initialize this class, while the first read of any of the
 * three blank finals runs the static block that sets all three.
 */
package com.lansalix.photo;

public final class DrawableRes {

	/**
	 * The abc_ entries run in name order with values that step by one, from
	 * abc_ab_share_pack_mtrl_alpha through abc_textfield_search_material.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
	public static final int abc_btn_borderless_material = 2130837505;
	public static final int abc_btn_check_material = 2130837506;
	public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
	public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
	public static final int abc_btn_default_mtrl_shape = 2130837509;
	public static final int abc_btn_radio_material = 2130837510;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
	public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
	public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
	public static final int abc_cab_background_internal_bg = 2130837517;
	public static final int abc_cab_background_top_material = 2130837518;
	public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
	public static final int abc_dialog_material_background_dark = 2130837520;
	public static final int abc_dialog_material_background_light = 2130837521;
	public static final int abc_edit_text_material = 2130837522;
	public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
	public static final int abc_ic_clear_mtrl_alpha = 2130837524;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
	public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
	public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
	public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
	public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
	public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
	public static final int abc_item_background_holo_dark = 2130837535;
	public static final int abc_item_background_holo_light = 2130837536;
	public static final int abc_list_divider_mtrl_alpha = 2130837537;
	public static final int abc_list_focused_holo = 2130837538;
	public static final int abc_list_longpressed_holo = 2130837539;
	public static final int abc_list_pressed_holo_dark = 2130837540;
	public static final int abc_list_pressed_holo_light = 2130837541;
	public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
	public static final int abc_list_selector_background_transition_holo_light = 2130837543;
	public static final int abc_list_selector_disabled_holo_dark = 2130837544;
	public static final int abc_list_selector_disabled_holo_light = 2130837545;
	public static final int abc_list_selector_holo_dark = 2130837546;
	public static final int abc_list_selector_holo_light = 2130837547;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
	public static final int abc_popup_background_mtrl_mult = 2130837549;
	public static final int abc_ratingbar_full_material = 2130837550;
	public static final int abc_spinner_mtrl_am_alpha = 2130837551;
	public static final int abc_spinner_textfield_background_material = 2130837552;
	public static final int abc_switch_thumb_material = 2130837553;
	public static final int abc_switch_track_mtrl_alpha = 2130837554;
	public static final int abc_tab_indicator_material = 2130837555;
	public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
	public static final int abc_text_cursor_mtrl_alpha = 2130837557;
	public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
	public static final int abc_textfield_default_mtrl_alpha = 2130837559;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
	public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
	public static final int abc_textfield_search_material = 2130837562;
	/**
	 * Falls outside that run, with a value above every photo_ entry.
	 */
	public static final int notification_template_icon_bg = 2130837895;
	/**
	 * The photo_ values also step by one in name order up to photo_top_bar_back_bg_selector,
	 * including the three set in the static block.
	 */
	public static final int photo_add_pic_normal = 2130837802;
	/**
	 * Blank finals assigned in the static block; not constant expressions, so they cannot be
	 * switch case labels.
	 */
	public static final int photo_btn_gray_selector;
	public static final int photo_btn_selector;
	public static final int photo_camera_album_bg_selecter = 2130837805;
	public static final int photo_camera_choose_bg = 2130837806;
	public static final int photo_camera_folder_item_bg = 2130837807;
	public static final int photo_camera_folder_item_num_bg = 2130837808;
	public static final int photo_camera_pic_choose_selector = 2130837809;
	public static final int photo_checked = 2130837810;
	/**
	 * Also a blank final, though its neighbours photo_checked and photo_pop_item_bg stay literal
	 * constants.
	 */
	public static final int photo_error_pic;
	public static final int photo_pop_item_bg = 2130837812;
	public static final int photo_top_bar_back = 2130837813;
	/**
	 * A changed literal here reaches only classes recompiled afterwards.
	 */
	public static final int photo_top_bar_back_bg_selector = 2130837814;

	static {
		// Runs once at class initialization; each of the three must be assigned exactly once here.
		photo_btn_gray_selector = 2130837803;
		photo_btn_selector = 2130837804;
		photo_error_pic = 2130837811;
	}
}
