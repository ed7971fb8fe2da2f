/*
 * Holds int constants that name views inside the inflated layouts. The adapters pass them to
 * findViewById and cast the result to the widget type they expect. Each id used that way therefore
 * has to name a view of that type in the layout being searched. findViewById returns null for an
 * id missing from the hierarchy, and the adapters call methods on the result at once, so a
 * mismatch ends in a NullPointerException during getView.
 */
package com.lansalix.photo;

/**
 * View ids.
 */
public final class ViewIds
{
    /**
     * The numbers must stay in step with the resource table's view ids. As constants they are
     * inlined into callers, so a changed value only reaches code that is recompiled.
     */
    public static final int btn_camera = 2131558722;

    public static final int btn_cancel = 2131558494;

    public static final int btn_photograph = 2131558721;

    /**
     * FolderAdapter casts this to ImageView and keeps it as the row's checkView.
     * FolderClickListener makes it VISIBLE when that row's cover is clicked.
     */
    public static final int choose_back = 2131558710;

    /**
     * ImageGridAdapter casts this to Button. On every bind it is VISIBLE when the cell's image
     * counts as selected and GONE otherwise, and its tag is set to the cell position.
     */
    public static final int choosedbt = 2131558703;

    public static final int fileGridView = 2131558704;

    /**
     * Cast to ImageView and stored as the folder row's backView. getView sets nothing on it
     * afterwards.
     */
    public static final int file_back = 2131558708;

    /**
     * The folder row's cover. getView turns on adjustViewBounds and FIT_XY scaling once per
     * inflated row, then on each bind tags it with the cover path and loads a thumbnail into it.
     */
    public static final int file_image = 2131558709;

    /**
     * Folder row TextView. It shows the bucket's image count via String.valueOf, so a count of 12
     * displays as "12".
     */
    public static final int filenum = 2131558711;

    public static final int fl_have_no_picture = 2131558693;

    public static final int gallery = 2131558713;

    public static final int gv_image = 2131558695;

    /**
     * The grid cell's thumbnail. Its tag holds the bound image's path, which the load callback
     * compares before drawing.
     */
    public static final int image_view = 2131558700;

    public static final int item_grida_image = 2131558715;

    public static final int ll_all = 2131558506;

    public static final int ll_complete = 2131558714;

    /**
     * Folder row TextView that receives the bucket name.
     */
    public static final int name = 2131558712;

    /**
     * Must be a RelativeLayout whose parent is a LinearLayout. ImageGridAdapter casts both the
     * view and its layout params that way before setting the cell height.
     */
    public static final int root = 2131558699;

    public static final int showallphoto_myGrid = 2131558705;

    public static final int showallphoto_progressbar = 2131558706;

    /**
     * The grid cell's ToggleButton. Its tag is the adapter position as an Integer, which
     * CheckClickListener unboxes on click.
     */
    public static final int toggle_button = 2131558702;

    public static final int top_bar = 2131558485;

    public static final int top_bar_back = 2131558717;

    public static final int top_bar_title = 2131558720;

    public static final int top_bar_tool = 2131558719;

    public static final int top_bar_tools = 2131558718;

    /**
     * tv_compete and tv_complete are two distinct ids, so a lookup with one never finds a view
     * declared with the other.
     */
    public static final int tv_compete = 2131558698;

    public static final int tv_complete = 2131558505;

    public static final int tv_preview = 2131558697;

    /**
     * Neither adapter in this package reads the ids from here down. They still have to match the
     * resource table like the ones above.
     */
    public static final int action0 = 2131558680;

    public static final int action_bar = 2131558465;

    public static final int action_bar_activity_content = 2131558400;

    public static final int action_bar_container = 2131558464;

    public static final int action_bar_root = 2131558460;

    public static final int action_bar_spinner = 2131558401;

    public static final int action_bar_subtitle = 2131558437;

    public static final int action_bar_title = 2131558436;

    public static final int action_context_bar = 2131558466;

    public static final int action_divider = 2131558684;

    public static final int action_menu_divider = 2131558402;

    public static final int action_menu_presenter = 2131558403;

    public static final int action_mode_bar = 2131558462;

    public static final int action_mode_bar_stub = 2131558461;

    public static final int action_mode_close_button = 2131558438;

    public static final int activity_chooser_view_content = 2131558439;

    public static final int alertTitle = 2131558449;

    public static final int always = 2131558423;

    public static final int beginning = 2131558420;

    public static final int bottom_layout = 2131558696;

    public static final int buttonPanel = 2131558455;

    public static final int cancel_action = 2131558681;

    public static final int checkbox = 2131558457;

    public static final int chronometer = 2131558687;

    public static final int collapseActionView = 2131558424;

    public static final int contentPanel = 2131558450;

    public static final int custom = 2131558454;

    public static final int customPanel = 2131558453;

    public static final int decor_content_parent = 2131558463;

    public static final int default_activity_button = 2131558442;

    public static final int dialog = 2131558428;

    public static final int disableHome = 2131558413;

    public static final int dropdown = 2131558429;

    public static final int edit_query = 2131558467;

    public static final int end = 2131558421;

    public static final int end_padder = 2131558692;

    public static final int expand_activities_button = 2131558440;

    public static final int expanded_menu = 2131558456;

    public static final int file = 2131558707;

    public static final int home = 2131558404;

    public static final int homeAsUp = 2131558414;

    public static final int icon = 2131558444;

    public static final int ifRoom = 2131558425;

    public static final int image = 2131558441;

    public static final int info = 2131558691;

    public static final int line1 = 2131558685;

    public static final int line3 = 2131558689;

    public static final int listMode = 2131558410;

    public static final int list_item = 2131558443;

    public static final int media_actions = 2131558683;

    public static final int middle = 2131558422;

    public static final int multiply = 2131558431;

    public static final int never = 2131558426;

    public static final int none = 2131558415;

    public static final int normal = 2131558411;

    public static final int parentPanel = 2131558446;

    public static final int progress_circular = 2131558405;

    public static final int progress_horizontal = 2131558406;

    public static final int radio = 2131558459;

    public static final int screen = 2131558432;

    public static final int scrollView = 2131558451;

    public static final int search_badge = 2131558469;

    public static final int search_bar = 2131558468;

    public static final int search_button = 2131558470;

    public static final int search_close_btn = 2131558475;

    public static final int search_edit_frame = 2131558471;

    public static final int search_go_btn = 2131558477;

    public static final int search_mag_icon = 2131558472;

    public static final int search_plate = 2131558473;

    public static final int search_src_text = 2131558474;

    public static final int search_voice_btn = 2131558478;

    public static final int select_dialog_listview = 2131558479;

    public static final int shortcut = 2131558458;

    public static final int showCustom = 2131558416;

    public static final int showHome = 2131558417;

    public static final int showTitle = 2131558418;

    public static final int split_action_bar = 2131558407;

    public static final int src_atop = 2131558433;

    public static final int src_in = 2131558434;

    public static final int src_over = 2131558435;

    public static final int status_bar_latest_event_content = 2131558682;

    public static final int submit_area = 2131558476;

    public static final int tabMode = 2131558412;

    public static final int text = 2131558690;

    public static final int text2 = 2131558688;

    public static final int textSpacerNoButtons = 2131558452;

    public static final int time = 2131558686;

    public static final int title = 2131558445;

    public static final int title_template = 2131558448;

    public static final int toggle = 2131558701;

    public static final int topPanel = 2131558447;

    public static final int tv_have_no_picture = 2131558694;

    public static final int up = 2131558409;

    public static final int useLogo = 2131558419;

    public static final int withText = 2131558427;

    public static final int wrap_content = 2131558430;
}
