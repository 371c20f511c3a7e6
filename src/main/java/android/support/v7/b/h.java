/*
 * Holds int constants, one per name, in a final class with no methods. As with any static final
 * int set from a literal, each reader gets the value copied in at compile time, so readers must be
 * compiled again after an edit here. Declarations are alphabetical, and in this class that order
 * is also ascending by value.
 */
package android.support.v7.b;

public final class h {
    /**
     * From this first entry, each constant is one above the one before, running from 2130903040 to
     * 2130903080 over 41 names. In this stretch a value is 2130903040 plus the entry's position
     * counted from zero; for example, abc_action_menu_layout at position 4 holds 2130903044.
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
    public static final int abc_alert_dialog_button_bar_material = 2130903049;
    public static final int abc_alert_dialog_material = 2130903050;
    public static final int abc_dialog_title_material = 2130903051;
    public static final int abc_expanded_menu_layout = 2130903052;
    public static final int abc_list_menu_item_checkbox = 2130903053;
    public static final int abc_list_menu_item_icon = 2130903054;
    public static final int abc_list_menu_item_layout = 2130903055;
    public static final int abc_list_menu_item_radio = 2130903056;
    public static final int abc_popup_menu_header_item_layout = 2130903057;
    public static final int abc_popup_menu_item_layout = 2130903058;
    public static final int abc_screen_content_include = 2130903059;
    public static final int abc_screen_simple = 2130903060;
    public static final int abc_screen_simple_overlay_action_mode = 2130903061;
    public static final int abc_screen_toolbar = 2130903062;
    public static final int abc_search_dropdown_item_icons_2line = 2130903063;
    public static final int abc_search_view = 2130903064;
    public static final int abc_select_dialog_material = 2130903065;
    public static final int notification_action = 2130903066;
    public static final int notification_action_tombstone = 2130903067;
    public static final int notification_media_action = 2130903068;
    public static final int notification_media_cancel_action = 2130903069;
    public static final int notification_template_big_media = 2130903070;
    public static final int notification_template_big_media_custom = 2130903071;
    public static final int notification_template_big_media_narrow = 2130903072;
    public static final int notification_template_big_media_narrow_custom = 2130903073;
    public static final int notification_template_custom_big = 2130903074;
    public static final int notification_template_icon_group = 2130903075;
    public static final int notification_template_lines_media = 2130903076;
    public static final int notification_template_media = 2130903077;
    public static final int notification_template_media_custom = 2130903078;
    public static final int notification_template_part_chronometer = 2130903079;
    public static final int notification_template_part_time = 2130903080;
    /**
     * The run breaks here, where the value jumps by six from 2130903080 to 2130903086, so the
     * position rule above stops holding. The last four entries then count up by one again, ending
     * at 2130903089.
     */
    public static final int select_dialog_item_material = 2130903086;
    public static final int select_dialog_multichoice_material = 2130903087;
    public static final int select_dialog_singlechoice_material = 2130903088;
    public static final int support_simple_spinner_dropdown_item = 2130903089;
}
