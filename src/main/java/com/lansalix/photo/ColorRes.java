/*
 * Holds public int identifiers for colors as named constants, all with literal values except
 * photo_blue, which a static initializer sets. The literal ones are compile-time constants, so
 * javac copies their values into any class that reads them, and such reads do not initialize this
 * class. photo_blue is read from the field at run time, and its first read runs the static block.
 */
package com.lansalix.photo;

/**
 * Declares no methods; callers use only the static fields.
 */
public final class ColorRes {

    /**
     * Fields are ordered by name, not value: abc_input_method_navigation_guard below holds a
     * smaller value than the two fields above it, so find entries by name rather than by numeric
     * range.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131493032;
    public static final int abc_background_cache_hint_selector_material_light = 2131493033;
    public static final int abc_input_method_navigation_guard = 2131492864;
    public static final int abc_primary_text_disable_only_material_dark = 2131493034;
    public static final int abc_primary_text_disable_only_material_light = 2131493035;
    public static final int abc_primary_text_material_dark = 2131493036;
    public static final int abc_primary_text_material_light = 2131493037;
    public static final int abc_search_url_text = 2131493038;
    public static final int abc_search_url_text_normal = 2131492865;
    public static final int abc_search_url_text_pressed = 2131492866;
    public static final int abc_search_url_text_selected = 2131492867;
    public static final int abc_secondary_text_material_dark = 2131493039;
    public static final int abc_secondary_text_material_light = 2131493040;
    /**
     * A changed literal here reaches only classes recompiled afterwards, since readers hold a
     * copied value.
     */
    public static final int accent_material_dark = 2131492868;
    public static final int accent_material_light = 2131492869;
    public static final int background_floating_material_dark = 2131492873;
    public static final int background_floating_material_light = 2131492874;
    public static final int background_material_dark = 2131492875;
    public static final int background_material_light = 2131492876;
    public static final int bright_foreground_disabled_material_dark = 2131492885;
    public static final int bright_foreground_disabled_material_light = 2131492886;
    public static final int bright_foreground_inverse_material_dark = 2131492887;
    public static final int bright_foreground_inverse_material_light = 2131492888;
    public static final int bright_foreground_material_dark = 2131492889;
    public static final int bright_foreground_material_light = 2131492890;
    public static final int button_material_dark = 2131492892;
    public static final int button_material_light = 2131492893;
    public static final int dim_foreground_disabled_material_dark = 2131492915;
    public static final int dim_foreground_disabled_material_light = 2131492916;
    public static final int dim_foreground_material_dark = 2131492917;
    public static final int dim_foreground_material_light = 2131492918;
    public static final int highlighted_text_material_dark = 2131492932;
    public static final int highlighted_text_material_light = 2131492933;
    public static final int hint_foreground_material_dark = 2131492934;
    public static final int hint_foreground_material_light = 2131492935;
    public static final int link_text_material_dark = 2131492941;
    public static final int link_text_material_light = 2131492942;
    public static final int material_blue_grey_800 = 2131492960;
    public static final int material_blue_grey_900 = 2131492961;
    public static final int material_blue_grey_950 = 2131492962;
    public static final int material_deep_teal_200 = 2131492963;
    public static final int material_deep_teal_500 = 2131492964;
    /**
     * photo_background and photo_gray_light are constant expressions and can serve as switch case
     * labels; photo_blue between them cannot.
     */
    public static final int photo_background = 2131492976;
    /**
     * Blank final: no initializer here, and exactly one assignment in the static block below; Java
     * rejects both a second assignment and a missing one.
     */
    public static final int photo_blue;
    public static final int photo_gray_light = 2131492978;
    public static final int photo_paleblue = 2131492979;
    public static final int photo_pop_line_bg = 2131492980;
    public static final int photo_pop_line_color = 2131492981;
    public static final int photo_pop_text_color = 2131492982;
    /**
     * These literal pairs behave like the abc_ entries above and are inlined where read.
     */
    public static final int primary_dark_material_dark = 2131492987;
    public static final int primary_dark_material_light = 2131492988;
    public static final int primary_material_dark = 2131492989;
    public static final int primary_material_light = 2131492990;
    public static final int primary_text_default_material_dark = 2131492991;
    public static final int primary_text_default_material_light = 2131492992;
    public static final int primary_text_disabled_material_dark = 2131492993;
    public static final int primary_text_disabled_material_light = 2131492994;
    public static final int ripple_material_dark = 2131493003;
    public static final int ripple_material_light = 2131493004;
    public static final int secondary_text_default_material_dark = 2131493005;
    public static final int secondary_text_default_material_light = 2131493006;
    public static final int secondary_text_disabled_material_dark = 2131493007;
    public static final int secondary_text_disabled_material_light = 2131493008;
    public static final int switch_thumb_disabled_material_dark = 2131493016;
    public static final int switch_thumb_disabled_material_light = 2131493017;
    public static final int switch_thumb_material_dark = 2131493041;
    public static final int switch_thumb_material_light = 2131493042;
    public static final int switch_thumb_normal_material_dark = 2131493018;
    public static final int switch_thumb_normal_material_light = 2131493019;

    static {
        // Runs once when ColorRes is first initialized, before any read of photo_blue completes.
        photo_blue = 2131492977;
    }
}
