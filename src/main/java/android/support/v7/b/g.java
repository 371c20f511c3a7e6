/*
 * Holds int constants in a final class with no methods, which other code reads by name. Every
 * field is static final and set from a literal, so Java treats it as a compile-time constant and
 * copies the value into each class that reads it. Changing a value here does not reach classes
 * that were already compiled until they are compiled again. Declarations are sorted by name, not
 * by value, so a constant's position says nothing about how its value compares with the others.
 */
package android.support.v7.b;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance carries
 * no state and all use goes through the static fields.
 */
public final class g {
    /**
     * This comes first by name, yet its value is 18 above that of action_bar on the next line
     * (2131427423 against 2131427405).
     */
    public static final int action0 = 2131427423;
    public static final int action_bar = 2131427405;
    /**
     * This field, action_bar_spinner, action_menu_divider and action_menu_presenter hold the four
     * consecutive values 2131427328 to 2131427331, though sorting by name places them apart.
     */
    public static final int action_bar_activity_content = 2131427328;
    public static final int action_bar_container = 2131427404;
    public static final int action_bar_root = 2131427400;
    public static final int action_bar_spinner = 2131427329;
    /**
     * The subtitle value is one above the title value on the next line (2131427373 against
     * 2131427372), the reverse of their order by name.
     */
    public static final int action_bar_subtitle = 2131427373;
    public static final int action_bar_title = 2131427372;
    public static final int action_context_bar = 2131427406;
    public static final int action_container = 2131427420;
    public static final int action_divider = 2131427427;
    public static final int action_image = 2131427421;
    public static final int action_menu_divider = 2131427330;
    public static final int action_menu_presenter = 2131427331;
    public static final int action_mode_bar = 2131427402;
    public static final int action_mode_bar_stub = 2131427401;
    public static final int action_mode_close_button = 2131427374;
    public static final int action_text = 2131427422;
    public static final int actions = 2131427436;
    public static final int activity_chooser_view_content = 2131427375;
    public static final int add = 2131427347;
    public static final int alertTitle = 2131427387;
    /**
     * always, collapseActionView, ifRoom, never and withText hold the consecutive values
     * 2131427359 to 2131427363, in that order.
     */
    public static final int always = 2131427359;
    /**
     * beginning, end and middle hold 2131427354, 2131427355 and 2131427356, in that order.
     */
    public static final int beginning = 2131427354;
    public static final int bottom = 2131427370;
    public static final int buttonPanel = 2131427382;
    public static final int cancel_action = 2131427424;
    public static final int checkbox = 2131427396;
    public static final int chronometer = 2131427432;
    public static final int collapseActionView = 2131427360;
    public static final int contentPanel = 2131427388;
    public static final int custom = 2131427394;
    public static final int customPanel = 2131427393;
    public static final int decor_content_parent = 2131427403;
    public static final int default_activity_button = 2131427378;
    /**
     * disableHome, homeAsUp, none, showCustom, showHome, showTitle and useLogo hold seven
     * consecutive values, 2131427340 to 2131427346, although sorting by name scatters them through
     * the list.
     */
    public static final int disableHome = 2131427340;
    public static final int edit_query = 2131427407;
    public static final int end = 2131427355;
    public static final int end_padder = 2131427442;
    public static final int expand_activities_button = 2131427376;
    public static final int expanded_menu = 2131427395;
    public static final int home = 2131427332;
    public static final int homeAsUp = 2131427341;
    public static final int icon = 2131427380;
    public static final int icon_group = 2131427437;
    public static final int ifRoom = 2131427361;
    public static final int image = 2131427377;
    public static final int info = 2131427433;
    public static final int line1 = 2131427438;
    public static final int line3 = 2131427440;
    public static final int listMode = 2131427337;
    public static final int list_item = 2131427379;
    public static final int media_actions = 2131427426;
    public static final int middle = 2131427356;
    public static final int multiply = 2131427348;
    public static final int never = 2131427362;
    public static final int none = 2131427342;
    public static final int normal = 2131427338;
    public static final int notification_background = 2131427435;
    public static final int notification_main_column = 2131427429;
    public static final int notification_main_column_container = 2131427428;
    public static final int parentPanel = 2131427384;
    public static final int progress_circular = 2131427333;
    public static final int progress_horizontal = 2131427334;
    public static final int radio = 2131427398;
    public static final int right_icon = 2131427434;
    public static final int right_side = 2131427430;
    public static final int screen = 2131427349;
    public static final int scrollIndicatorDown = 2131427392;
    public static final int scrollIndicatorUp = 2131427389;
    public static final int scrollView = 2131427390;
    /**
     * search_badge is listed before search_bar but its value is one higher. All the search_ names
     * together with submit_area fill every value from 2131427408 to 2131427418.
     */
    public static final int search_badge = 2131427409;
    public static final int search_bar = 2131427408;
    public static final int search_button = 2131427410;
    public static final int search_close_btn = 2131427415;
    public static final int search_edit_frame = 2131427411;
    public static final int search_go_btn = 2131427417;
    public static final int search_mag_icon = 2131427412;
    public static final int search_plate = 2131427413;
    public static final int search_src_text = 2131427414;
    public static final int search_voice_btn = 2131427418;
    public static final int select_dialog_listview = 2131427419;
    public static final int shortcut = 2131427397;
    public static final int showCustom = 2131427343;
    public static final int showHome = 2131427344;
    public static final int showTitle = 2131427345;
    public static final int spacer = 2131427383;
    public static final int split_action_bar = 2131427335;
    /**
     * src_atop, src_in and src_over hold the consecutive values 2131427350 to 2131427352, and
     * wrap_content follows at 2131427353.
     */
    public static final int src_atop = 2131427350;
    public static final int src_in = 2131427351;
    public static final int src_over = 2131427352;
    public static final int status_bar_latest_event_content = 2131427425;
    public static final int submenuarrow = 2131427399;
    public static final int submit_area = 2131427416;
    public static final int tabMode = 2131427339;
    public static final int text = 2131427441;
    public static final int text2 = 2131427439;
    public static final int textSpacerNoButtons = 2131427391;
    public static final int time = 2131427431;
    public static final int title = 2131427381;
    public static final int title_template = 2131427386;
    public static final int top = 2131427371;
    public static final int topPanel = 2131427385;
    public static final int up = 2131427336;
    public static final int useLogo = 2131427346;
    public static final int withText = 2131427363;
    public static final int wrap_content = 2131427353;
}
