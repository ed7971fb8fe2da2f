/*
 * Holds int constants that name layout resources by number. The adapters pass them to
 * LayoutInflater.inflate: FolderAdapter inflates photo_camera_folder_item for each folder row, and
 * ImageGridAdapter inflates photo_camera_album_item for each grid cell.
 */
package com.lansalix.photo;

/**
 * Layout resource ids.
 */
public final class LayoutIds
{
    /**
     * Each number has to equal the id that the resource table holds for the layout of that name.
     * An id the table lacks makes inflate throw Resources.NotFoundException, and an id that
     * belongs to another layout silently inflates that one instead.
     */
    public static final int photo_camera_album = 2130903128;

    /**
     * Inflated once per grid cell. The cell must hold a RelativeLayout with id root inside a
     * LinearLayout, plus image_view, toggle_button and choosedbt, because ImageGridAdapter casts
     * those views to exactly those types.
     */
    public static final int photo_camera_album_item = 2130903129;

    public static final int photo_camera_folder = 2130903130;

    public static final int photo_camera_folder_detail = 2130903131;

    /**
     * Inflated with a null parent for each folder row, so the root's layout attributes are ignored
     * and the list supplies its own. The row needs file_back, file_image, choose_back, name and
     * filenum.
     */
    public static final int photo_camera_folder_item = 2130903132;

    public static final int photo_camera_gallery = 2130903133;

    public static final int photo_top_bar = 2130903136;

    public static final int photo_type_popup_window = 2130903137;

    /**
     * These are static final ints with constant initialisers, so each reading class gets the
     * numbers copied in at compile time. A changed value takes effect only once those classes are
     * rebuilt.
     */
    public static final int abc_action_bar_title_item = 2130903040;

    public static final int abc_action_bar_up_container = 2130903041;

    public static final int abc_action_bar_view_list_nav_layout = 2130903042;

    public static final int abc_action_menu_item_layout = 2130903043;

    public static final int abc_action_menu_layout = 2130903044;

    public static final int abc_action_mode_bar = 2130903045;

    public static final int abc_action_mode_close_item_material = 2130903046;

    public static final int abc_activity_chooser_view = 2130903047;

    public static final int abc_activity_chooser_view_list_item = 2130903048;

    public static final int abc_alert_dialog_material = 2130903049;

    public static final int abc_dialog_title_material = 2130903050;

    public static final int abc_expanded_menu_layout = 2130903051;

    public static final int abc_list_menu_item_checkbox = 2130903052;

    public static final int abc_list_menu_item_icon = 2130903053;

    public static final int abc_list_menu_item_layout = 2130903054;

    public static final int abc_list_menu_item_radio = 2130903055;

    public static final int abc_popup_menu_item_layout = 2130903056;

    public static final int abc_screen_content_include = 2130903057;

    public static final int abc_screen_simple = 2130903058;

    public static final int abc_screen_simple_overlay_action_mode = 2130903059;

    public static final int abc_screen_toolbar = 2130903060;

    public static final int abc_search_dropdown_item_icons_2line = 2130903061;

    public static final int abc_search_view = 2130903062;

    public static final int abc_select_dialog_material = 2130903063;

    public static final int abc_simple_dropdown_hint = 2130903064;

    public static final int notification_media_action = 2130903120;

    public static final int notification_media_cancel_action = 2130903121;

    public static final int notification_template_big_media = 2130903122;

    public static final int notification_template_big_media_narrow = 2130903123;

    public static final int notification_template_lines = 2130903124;

    public static final int notification_template_media = 2130903125;

    public static final int notification_template_part_chronometer = 2130903126;

    public static final int notification_template_part_time = 2130903127;

    /**
     * Declaration order does not follow the numbers, and nothing depends on it. Every number in
     * this class is distinct, so no two names reach the same layout.
     */
    public static final int photo_camera_grid_item = 2130903134;

    public static final int select_dialog_item_material = 2130903144;

    public static final int select_dialog_multichoice_material = 2130903145;

    public static final int select_dialog_singlechoice_material = 2130903146;

    public static final int support_simple_spinner_dropdown_item = 2130903148;
}
