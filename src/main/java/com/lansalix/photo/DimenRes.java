/*
 * Holds public int identifiers for dimensions as named constants. dp10 and photo_gridview_spacing
 * are blank finals set in the static initializer; every other field is a literal compile-time
 * constant. Literal values are copied into reading classes at compile time, while the two blank
 * finals are read from this class at run time, and the first such read runs the static block that
 * sets both.
 */
package com.lansalix.photo;

/**
 * Declares no methods; the static block is its only executable code.
 */
public final class DimenRes {

	/**
	 * Ordered by name, not value: the field below this one holds a smaller value, and
	 * abc_alert_dialog_button_bar_height holds the smallest value in the class.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165196;
	public static final int abc_action_bar_default_height_material = 2131165185;
	public static final int abc_action_bar_default_padding_material = 2131165186;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131165200;
	public static final int abc_action_bar_navigation_padding_start_material = 2131165197;
	public static final int abc_action_bar_overflow_padding_end_material = 2131165198;
	public static final int abc_action_bar_overflow_padding_start_material = 2131165201;
	public static final int abc_action_bar_progress_bar_size = 2131165187;
	public static final int abc_action_bar_stacked_max_height = 2131165202;
	public static final int abc_action_bar_stacked_tab_max_width = 2131165203;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165204;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131165205;
	public static final int abc_action_button_min_height_material = 2131165206;
	public static final int abc_action_button_min_width_material = 2131165207;
	public static final int abc_action_button_min_width_overflow_material = 2131165208;
	/**
	 * Sorts here by name although its value is the lowest of all fields.
	 */
	public static final int abc_alert_dialog_button_bar_height = 2131165184;
	public static final int abc_button_inset_horizontal_material = 2131165209;
	public static final int abc_button_inset_vertical_material = 2131165210;
	public static final int abc_button_padding_horizontal_material = 2131165211;
	public static final int abc_button_padding_vertical_material = 2131165212;
	public static final int abc_config_prefDialogWidth = 2131165190;
	public static final int abc_control_corner_material = 2131165213;
	public static final int abc_control_inset_material = 2131165214;
	public static final int abc_control_padding_material = 2131165215;
	public static final int abc_dialog_list_padding_vertical_material = 2131165216;
	public static final int abc_dialog_min_width_major = 2131165217;
	public static final int abc_dialog_min_width_minor = 2131165218;
	public static final int abc_dialog_padding_material = 2131165219;
	public static final int abc_dialog_padding_top_material = 2131165220;
	public static final int abc_disabled_alpha_material_dark = 2131165221;
	public static final int abc_disabled_alpha_material_light = 2131165222;
	public static final int abc_dropdownitem_icon_width = 2131165223;
	public static final int abc_dropdownitem_text_padding_left = 2131165224;
	public static final int abc_dropdownitem_text_padding_right = 2131165225;
	public static final int abc_edit_text_inset_bottom_material = 2131165226;
	public static final int abc_edit_text_inset_horizontal_material = 2131165227;
	public static final int abc_edit_text_inset_top_material = 2131165228;
	public static final int abc_floating_window_z = 2131165229;
	public static final int abc_list_item_padding_horizontal_material = 2131165230;
	public static final int abc_panel_menu_list_width = 2131165231;
	public static final int abc_search_view_preferred_width = 2131165232;
	public static final int abc_search_view_text_min_width = 2131165191;
	public static final int abc_switch_padding = 2131165199;
	public static final int abc_text_size_body_1_material = 2131165233;
	public static final int abc_text_size_body_2_material = 2131165234;
	public static final int abc_text_size_button_material = 2131165235;
	public static final int abc_text_size_caption_material = 2131165236;
	public static final int abc_text_size_display_1_material = 2131165237;
	public static final int abc_text_size_display_2_material = 2131165238;
	public static final int abc_text_size_display_3_material = 2131165239;
	public static final int abc_text_size_display_4_material = 2131165240;
	public static final int abc_text_size_headline_material = 2131165241;
	public static final int abc_text_size_large_material = 2131165242;
	public static final int abc_text_size_medium_material = 2131165243;
	public static final int abc_text_size_menu_material = 2131165244;
	public static final int abc_text_size_small_material = 2131165245;
	public static final int abc_text_size_subhead_material = 2131165246;
	public static final int abc_text_size_subtitle_material_toolbar = 2131165188;
	public static final int abc_text_size_title_material = 2131165247;
	public static final int abc_text_size_title_material_toolbar = 2131165189;
	public static final int dialog_fixed_height_major = 2131165192;
	public static final int dialog_fixed_height_minor = 2131165193;
	public static final int dialog_fixed_width_major = 2131165194;
	public static final int dialog_fixed_width_minor = 2131165195;
	/**
	 * A changed literal here reaches only classes recompiled afterwards, since readers hold a
	 * copied value.
	 */
	public static final int disabled_alpha_material_dark = 2131165326;
	public static final int disabled_alpha_material_light = 2131165327;
	/**
	 * Blank final, assigned once in the static block; not a constant expression, so it cannot be a
	 * switch case label or an annotation value.
	 */
	public static final int dp10;
	public static final int notification_large_icon_height = 2131165461;
	public static final int notification_large_icon_width = 2131165462;
	public static final int notification_subtext_size = 2131165463;
	/**
	 * Every photo_ entry here except photo_gridview_spacing is a literal constant and behaves like
	 * the abc_ entries.
	 */
	public static final int photo_bottom_font_size = 2131165502;
	public static final int photo_bottom_height = 2131165503;
	public static final int photo_common_corner = 2131165504;
	/**
	 * Second blank final, assigned alongside dp10; giving it an initializer here would make it a
	 * constant that callers inline.
	 */
	public static final int photo_gridview_spacing;
	public static final int photo_margin = 2131165506;
	public static final int photo_padding = 2131165507;
	public static final int photo_pop_item_height = 2131165508;
	public static final int photo_pop_line_height = 2131165509;
	public static final int photo_pop_text_size = 2131165510;
	public static final int photo_preview_width = 2131165511;
	public static final int photo_sure_width = 2131165512;
	public static final int photo_top_bar_back_size = 2131165513;
	public static final int photo_top_bar_city_text = 2131165514;
	public static final int photo_top_bar_height = 2131165515;
	public static final int photo_top_bar_margin = 2131165516;
	/**
	 * Last literal constant; the static block follows all field declarations.
	 */
	public static final int photo_top_bar_title_size = 2131165517;

	static {
		// Assigns both blank finals when DimenRes is first initialized; each must be assigned
		// exactly once here or compilation fails.
		dp10 = 2131165331;
		photo_gridview_spacing = 2131165505;
	}
}
