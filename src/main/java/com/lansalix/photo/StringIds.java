/*
 * Holds int constants that name string resources, for use wherever a string resource id is
 * expected, such as Context.getString.
 */
package com.lansalix.photo;

/**
 * String resource ids.
 */
public final class StringIds
{
    /**
     * Each number must match the resource table's id for the string of that name. Otherwise a
     * lookup throws Resources.NotFoundException or returns another string. Readers get these
     * values inlined at compile time.
     */
    public static final int photo_album = 2131099952;

    public static final int photo_cancel = 2131099954;

    public static final int photo_delete = 2131099955;

    public static final int photo_only_choose_num = 2131099960;

    public static final int photo_sure = 2131099963;

    /**
     * The numbers do not run in declaration order, and none repeats across the class. Reordering
     * the fields is therefore harmless, while changing a value is not.
     */
    public static final int abc_action_bar_home_description = 2131099648;

    public static final int abc_action_bar_home_description_format = 2131099663;

    public static final int abc_action_bar_home_subtitle_description_format = 2131099664;

    public static final int abc_action_bar_up_description = 2131099649;

    public static final int abc_action_menu_overflow_description = 2131099650;

    public static final int abc_action_mode_done = 2131099651;

    public static final int abc_activity_chooser_view_see_all = 2131099652;

    public static final int abc_activitychooserview_choose_application = 2131099653;

    public static final int abc_search_hint = 2131099665;

    public static final int abc_searchview_description_clear = 2131099654;

    public static final int abc_searchview_description_query = 2131099655;

    public static final int abc_searchview_description_search = 2131099656;

    public static final int abc_searchview_description_submit = 2131099657;

    public static final int abc_searchview_description_voice = 2131099658;

    public static final int abc_shareactionprovider_share_with = 2131099659;

    public static final int abc_shareactionprovider_share_with_application = 2131099660;

    public static final int abc_toolbar_collapse_description = 2131099666;

    public static final int app_name = 2131099680;

    public static final int photo_back = 2131099953;

    public static final int photo_from_camera = 2131099956;

    public static final int photo_from_photograph = 2131099957;

    public static final int photo_invalidSD = 2131099958;

    public static final int photo_no_photo = 2131099959;

    public static final int photo_photo = 2131099961;

    public static final int photo_preview = 2131099962;

    public static final int status_bar_notification_info_overflow = 2131100069;
}
