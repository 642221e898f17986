/*
 * Maps Android resource names to int identifiers, with one nested holder class for each resource
 * kind: arrays, colors, drawables, view ids, layouts, menus, mipmaps, strings, styles and xml
 * files. Callers reach a value through two levels of qualification, as in R_2.string.app_name, so
 * the same simple name under two kinds names two different numbers. Neither the outer class nor
 * any holder can be instantiated. All state is in static int fields, which Java sets when their
 * holder class is first used, so no call order is needed. The fields are not final, so every read
 * fetches the field's current value at run time.
 */
package com.motorola.oemconfig.rel;

/**
 * Outer namespace with no fields of its own. The holders' value ranges are disjoint and rise in
 * the order the holders are listed: arrays end at 2130903104, colors start at 2131099695, and so
 * on up to xml at 2132017152–2132017155. As a result no number appears in two holders, and a bare
 * int from this class identifies both its kind and its field. The final modifier together with the
 * private constructor below rules out both subclasses and instances.
 */
public final class R_2 {

    /**
     * An empty private constructor is the only constructor, so no other class can write new R_2().
     * Every member is static, so nothing ever needs an instance.
     */
    private R_2() {
    }

    /**
     * Array identifiers. Its 65 fields cover every value from 2130903040 to 2130903104 with no
     * gap. The field at zero-based position k holds 2130903040 + k; for example, policy_titles at
     * position 48 holds 2130903088. The values are written as separate literals, so this
     * arithmetic describes the current listing only, and code should read the field rather than
     * add an offset to a neighbour.
     */
    public static final class array {
        /**
         * Lowest array value. It and apn_auth_type_values (2130903041) differ by exactly one. The
         * link between a labels field and its values field exists only in their names and adjacent
         * numbers; this class stores nothing that ties them together or checks that the two
         * resources have matching lengths.
         */
        public static int apn_auth_type_labels = 2130903040;

        public static int apn_auth_type_values = 2130903041;

        /**
         * The partner suffix changes from labels/values to entries/values here. Both styles appear
         * in this holder, along with entry_values and entries_values, so a name for one side of a
         * pair cannot be built mechanically from the other side.
         */
        public static int apn_bearer_entries = 2130903042;

        public static int apn_bearer_values = 2130903043;

        public static int apn_mvno_type_labels = 2130903044;

        public static int apn_mvno_type_values = 2130903045;

        public static int apn_protocol_labels = 2130903046;

        public static int apn_protocol_values = 2130903047;

        public static int apn_type_labels = 2130903048;

        public static int apn_type_values = 2130903049;

        public static int brightness_priority_entries = 2130903050;

        public static int brightness_priority_values = 2130903051;

        public static int bt_profiles_entries = 2130903052;

        public static int bt_profiles_values = 2130903053;

        /**
         * The partner of context_entries is context_entry_values (2130903055), not a name made by
         * appending _values. The same holds for custom_boot_logo_type_entries and the two
         * device_key_remapping entries fields that follow.
         */
        public static int context_entries = 2130903054;

        public static int context_entry_values = 2130903055;

        public static int custom_boot_logo_type_entries = 2130903056;

        public static int custom_boot_logo_type_entry_values = 2130903057;

        /**
         * Has no entries or labels suffix. Its partner is delete_launcher_items_option_values at
         * 2130903059. The string holder's delete_launcher_items_option_0 to _2
         * (2131820839–2131820841) are separate identifiers of another kind.
         */
        public static int delete_launcher_items_option = 2130903058;

        public static int delete_launcher_items_option_values = 2130903059;

        public static int device_key_remapping_custom_action_entries = 2130903060;

        public static int device_key_remapping_custom_action_entry_values = 2130903061;

        public static int device_key_remapping_entries = 2130903062;

        public static int device_key_remapping_entry_values = 2130903063;

        /**
         * The partner here is display_size_entries_values (2130903065), a fourth suffix style.
         * font_size_entries and global_proxy_type_entries follow the same pattern further down.
         */
        public static int display_size_entries = 2130903064;

        public static int display_size_entries_values = 2130903065;

        public static int domain_accounts_control_filter_type_entries = 2130903066;

        public static int domain_accounts_control_filter_type_values = 2130903067;

        /**
         * Starts a group where entries is a prefix rather than a suffix. Its partner is
         * entries_boolean_values at 2130903069, and the next three stems in the group repeat the
         * prefix form.
         */
        public static int entries_boolean = 2130903068;

        public static int entries_boolean_values = 2130903069;

        public static int entries_control = 2130903070;

        public static int entries_control_values = 2130903071;

        public static int entries_readyfor_screen_timeout = 2130903072;

        public static int entries_readyfor_screen_timeout_values = 2130903073;

        public static int entries_screens = 2130903074;

        public static int entries_screens_values = 2130903075;

        /**
         * The firewall type arrays occupy 2130903076 to 2130903081 as three consecutive
         * entries/values pairs. Within each pair the values field is one higher than the entries
         * field.
         */
        public static int firewall_by_app_connection_type_entries = 2130903076;

        public static int firewall_by_app_connection_type_values = 2130903077;

        public static int firewall_by_app_filter_type_entries = 2130903078;

        public static int firewall_by_app_filter_type_values = 2130903079;

        public static int firewall_by_url_filter_type_entries = 2130903080;

        public static int firewall_by_url_filter_type_values = 2130903081;

        public static int font_size_entries = 2130903082;

        public static int font_size_entries_values = 2130903083;

        public static int global_proxy_type_entries = 2130903084;

        public static int global_proxy_type_entries_values = 2130903085;

        /**
         * Like delete_launcher_items_option, this stem has no entries or labels suffix. Its
         * partner hot_seat_number_values is at 2130903087, and screen_number (2130903089) and its
         * values field repeat the pattern.
         */
        public static int hot_seat_number = 2130903086;

        public static int hot_seat_number_values = 2130903087;

        /**
         * One of exactly three array fields with no neighbour sharing its stem; show_hide_values
         * (2130903093) and sim_slot_entries (2130903096) are the other two. Code that expects
         * every array here to come with a partner will find none for these three.
         */
        public static int policy_titles = 2130903088;

        public static int screen_number = 2130903089;

        public static int screen_number_values = 2130903090;

        public static int set_contacts_phone_type_entries = 2130903091;

        public static int set_contacts_phone_type_values = 2130903092;

        public static int show_hide_values = 2130903093;

        /**
         * Has the same simple name as string.sim_pin_lock (2131821547). If both holders' members
         * were statically imported into one file, a bare sim_pin_lock would be ambiguous and would
         * not compile, so callers name the holder explicitly.
         */
        public static int sim_pin_lock = 2130903094;

        public static int sim_pin_lock_values = 2130903095;

        public static int sim_slot_entries = 2130903096;

        public static int text_enable_disable_entries = 2130903097;

        public static int text_enable_disable_values = 2130903098;

        /**
         * In this pair the values field comes first: time_format_entry_values is 2130903099 and
         * time_format_labels is 2130903100. The rule that values equals labels plus one, true at
         * 2130903040/2130903041, does not hold for this pair.
         */
        public static int time_format_entry_values = 2130903099;

        public static int time_format_labels = 2130903100;

        public static int wallpaper_types = 2130903101;

        public static int wallpaper_types_values = 2130903102;

        /**
         * Together with the next field it closes the array range at 2130903103 and 2130903104, the
         * upper end of the 65-value run that starts at 2130903040.
         */
        public static int wifi_ssid_restriction_state = 2130903103;

        public static int wifi_ssid_restriction_state_values = 2130903104;

        /**
         * Blocks instances so that the holder serves only as a namespace for its static fields.
         * Every nested holder in R_2 declares the same private empty constructor.
         */
        private array() {
        }
    }

    /**
     * Seven color identifiers, far from contiguous. 2131099695 and 2131099744 differ by 49, and
     * the third field, at 2131100344, is 600 higher still. Only the last five fields form a run of
     * consecutive values.
     */
    public static final class color {
        public static int color_action_bar_items = 2131099695;

        public static int ic_launcher_oem_config_background = 2131099744;

        /**
         * The numeric suffixes do not set the spacing. The _100 to _400 fields take 2131100344 to
         * 2131100347, and the _900 field takes 2131100348, directly after _400, so a suffix cannot
         * be turned into an offset from this field.
         */
        public static int moto_blue_100 = 2131100344;

        public static int moto_blue_200 = 2131100345;

        public static int moto_blue_300 = 2131100346;

        public static int moto_blue_400 = 2131100347;

        public static int moto_blue_900 = 2131100348;

        private color() {
        }
    }

    /**
     * Four drawable identifiers. The chevron and search icons are adjacent at 2131230859 and
     * 2131230860. The two foreground icons sit at 2131230870 and 2131230878, gaps of 10 and 8 from
     * the field before each.
     */
    public static final class drawable {
        public static int ic_baseline_chevron_right_24 = 2131230859;

        public static int ic_baseline_search_24 = 2131230860;

        public static int ic_launcher_oem_config_foreground = 2131230870;

        public static int ic_oem_config_monochrome_foreground = 2131230878;

        private drawable() {
        }
    }

    /**
     * View identifiers: 38 fields across the span 2131296270 to 2131296741, which holds 472
     * values, so most numbers in that span have no field here. The values rise with the listing,
     * but the steps vary from 1 up to 103, as from main_layout (2131296494) to policyStatus
     * (2131296597).
     */
    public static final class id {
        public static int about = 2131296270;

        public static int about_layout = 2131296271;

        public static int app_icon = 2131296332;

        /**
         * Has the same name as string.app_name (2131820680) but a different value in a different
         * holder. Only the holder qualifier decides whether a caller gets a view id or a string
         * identifier.
         */
        public static int app_name = 2131296333;

        public static int app_version = 2131296334;

        public static int btn_trigger = 2131296349;

        /**
         * camelCase and snake_case names sit side by side in this holder: btn_trigger (2131296349)
         * sits next to buttonEnroll (2131296350), and policyStatus sits next to policy_state_flag.
         * A name cannot be predicted from a convention and has to be checked here.
         */
        public static int buttonEnroll = 2131296350;

        public static int card_last_time_sync = 2131296353;

        public static int card_policy_bundle = 2131296354;

        public static int card_policy_state = 2131296355;

        public static int card_policy_status = 2131296356;

        public static int card_policy_status_bundle = 2131296357;

        /**
         * debugMode (2131296388) is listed before debug_recyclerview (2131296389), debug_relative,
         * debug_toolbar and the two debugscreen fields. The six values run consecutively up to
         * 2131296393.
         */
        public static int debugMode = 2131296388;

        public static int debug_recyclerview = 2131296389;

        public static int debug_relative = 2131296390;

        public static int debug_toolbar = 2131296391;

        public static int debugscreen_search = 2131296392;

        public static int debugscreen_share = 2131296393;

        public static int editTextLicenseId = 2131296422;

        public static int inputLayoutLicenseId = 2131296472;

        public static int last_time_sync = 2131296480;

        public static int list_view_options = 2131296490;

        public static int log_message_current = 2131296491;

        public static int log_message_previous = 2131296492;

        public static int main_layout = 2131296494;

        /**
         * policyStatus (2131296597) and policy_status_flag (2131296599) differ by two and have
         * nearly identical names. A caller mixing them up would get a different view id with no
         * type error.
         */
        public static int policyStatus = 2131296597;

        public static int policy_state_flag = 2131296598;

        public static int policy_status_flag = 2131296599;

        public static int policy_status_recyclerview = 2131296600;

        public static int policy_status_toolbar = 2131296601;

        public static int powerOff = 2131296604;

        public static int provisioning_type = 2131296608;

        public static int testMode = 2131296689;

        public static int textView = 2131296697;

        public static int text_view_app_name = 2131296701;

        public static int text_view_title = 2131296702;

        public static int thinkshield_version = 2131296709;

        public static int web_view_license = 2131296741;

        private id() {
        }
    }

    /**
     * Nine layout identifiers. The first seven run consecutively from 2131492892 to 2131492898,
     * and 2131492899 has no field in this holder. debug_cardview takes 2131492900, and
     * list_view_about_option_item jumps to 2131492918.
     */
    public static final class layout {
        public static int activity_about = 2131492892;

        public static int activity_debug_mode = 2131492893;

        public static int activity_main = 2131492894;

        public static int activity_open_source_licenses = 2131492895;

        public static int activity_policy_status = 2131492896;

        public static int activity_policy_status_cardview = 2131492897;

        public static int activity_test_mode_screen = 2131492898;

        public static int debug_cardview = 2131492900;

        public static int list_view_about_option_item = 2131492918;

        private layout() {
        }
    }

    /**
     * Two menu identifiers, 2131623936 and 2131623937. The second is exactly one above the first.
     */
    public static final class menu {
        public static int menu_debugscreen = 2131623936;

        public static int menu_main = 2131623937;

        private menu() {
        }
    }

    /**
     * Two mipmap identifiers. The round variant, at 2131689473, is one above the plain icon at
     * 2131689472.
     */
    public static final class mipmap {
        public static int ic_launcher_oem_config = 2131689472;

        public static int ic_launcher_oem_config_round = 2131689473;

        private mipmap() {
        }
    }

    /**
     * The largest holder: 950 string identifiers from 2131820544 (About) to 2131821659 (zero).
     * That span covers 1116 values, so 166 numbers inside it have no field in this holder. The
     * listing rises at every step, but adding one to a field's value need not land on another
     * field.
     */
    public static final class string {
        /**
         * About and Open_Source_Licenses take the two lowest values, 2131820544 and 2131820545,
         * ahead of every lowercase name. The next field, accessLevelError, jumps to 2131820573, 28
         * higher.
         */
        public static int About = 2131820544;

        public static int Open_Source_Licenses = 2131820545;

        public static int accessLevelError = 2131820573;

        public static int action_manualtrigger = 2131820574;

        public static int airplane_mode_policy_description = 2131820575;

        public static int airplane_mode_policy_title = 2131820576;

        public static int all = 2131820577;

        public static int all_files_access_bundle = 2131820578;

        public static int all_files_access_bundleArray_description = 2131820579;

        public static int all_files_access_bundleArray_title = 2131820580;

        public static int all_files_access_certificate_description = 2131820581;

        public static int all_files_access_certificate_title = 2131820582;

        public static int all_files_access_description = 2131820583;

        public static int all_files_access_package_name_description = 2131820584;

        public static int all_files_access_package_name_title = 2131820585;

        public static int all_files_access_state_description = 2131820586;

        public static int all_files_access_state_title = 2131820587;

        public static int all_files_access_title = 2131820588;

        public static int allow_fota_over_anydata_network = 2131820589;

        public static int allow_fota_over_anydata_network_description = 2131820590;

        public static int allow_non_battery_optimized_apps_description = 2131820591;

        public static int allow_non_battery_optimized_apps_title = 2131820592;

        public static int always_off_value = 2131820593;

        public static int always_on_value = 2131820594;

        /**
         * android_packagename at 2131820595 is followed by apn_auth_default_value at 2131820597.
         * The step of two is one of many places where neighbouring fields are not consecutive
         * numbers.
         */
        public static int android_packagename = 2131820595;

        public static int apn_auth_default_value = 2131820597;

        public static int apn_auth_type_description = 2131820598;

        public static int apn_authentication_type = 2131820599;

        public static int apn_carrier_enabled = 2131820600;

        public static int apn_carrier_enabled_description = 2131820601;

        public static int apn_enforce_policy = 2131820602;

        public static int apn_enforce_policy_description = 2131820603;

        public static int apn_entry_name = 2131820604;

        public static int apn_entry_name_description = 2131820605;

        public static int apn_feedback = 2131820606;

        public static int apn_insert_override = 2131820607;

        public static int apn_it_id = 2131820608;

        public static int apn_it_id_description = 2131820609;

        public static int apn_mcc = 2131820610;

        public static int apn_mcc_description = 2131820611;

        public static int apn_mms_port_description = 2131820612;

        public static int apn_mms_proxy_address = 2131820613;

        public static int apn_mms_proxy_address_description = 2131820614;

        public static int apn_mms_proxy_port = 2131820615;

        public static int apn_mmsc = 2131820616;

        public static int apn_mmsc_description = 2131820617;

        public static int apn_mnc = 2131820618;

        public static int apn_mnc_description = 2131820619;

        public static int apn_mvno_default_value = 2131820620;

        public static int apn_mvno_description = 2131820621;

        public static int apn_mvno_type = 2131820622;

        public static int apn_mvno_value = 2131820623;

        public static int apn_mvno_value_description = 2131820624;

        public static int apn_name = 2131820625;

        public static int apn_name_description = 2131820626;

        public static int apn_network_type_bitmask = 2131820627;

        public static int apn_network_type_description = 2131820628;

        public static int apn_override = 2131820629;

        public static int apn_override_description = 2131820630;

        public static int apn_password = 2131820631;

        public static int apn_password_description = 2131820632;

        public static int apn_protocol = 2131820633;

        public static int apn_protocol_default_value = 2131820634;

        public static int apn_protocol_description = 2131820635;

        public static int apn_proxy_address = 2131820636;

        public static int apn_proxy_address_description = 2131820637;

        public static int apn_proxy_port = 2131820638;

        public static int apn_proxy_port_description = 2131820639;

        public static int apn_roaming_protocol = 2131820640;

        public static int apn_roaming_protocol_description = 2131820641;

        public static int apn_server = 2131820642;

        public static int apn_server_description = 2131820643;

        /**
         * apn_set_preferred and its _1 and _2 variants run 2131820644 to 2131820646, and the two
         * per-SIM descriptions follow at 2131820647 and 2131820648. The slot number in a name maps
         * to these literals only, not to an offset rule.
         */
        public static int apn_set_preferred = 2131820644;

        public static int apn_set_preferred_1 = 2131820645;

        public static int apn_set_preferred_2 = 2131820646;

        public static int apn_set_preferred_description_sim_1 = 2131820647;

        public static int apn_set_preferred_description_sim_2 = 2131820648;

        public static int apn_settings = 2131820649;

        public static int apn_type_bitmask = 2131820650;

        public static int apn_type_description = 2131820651;

        public static int apn_user = 2131820652;

        public static int apn_user_can_edit = 2131820653;

        public static int apn_user_description = 2131820654;

        /**
         * The appShortcut_ fields (2131820655–2131820671) are listed before app_auto_launch
         * (2131820672), so fields with a shared prefix need not sit together. Code should not scan
         * a range of values expecting one feature's strings.
         */
        public static int appShortcut_bundle = 2131820655;

        public static int appShortcut_column_description = 2131820656;

        public static int appShortcut_column_title = 2131820657;

        public static int appShortcut_description = 2131820658;

        public static int appShortcut_hot_seat_position_description = 2131820659;

        public static int appShortcut_hot_seat_position_title = 2131820660;

        public static int appShortcut_is_hot_seat_description = 2131820661;

        public static int appShortcut_is_hot_seat_title = 2131820662;

        public static int appShortcut_packageName_description = 2131820663;

        public static int appShortcut_packageName_title = 2131820664;

        public static int appShortcut_row_description = 2131820665;

        public static int appShortcut_row_title = 2131820666;

        public static int appShortcut_screen_description = 2131820667;

        public static int appShortcut_screen_title = 2131820668;

        public static int appShortcut_selected_context_description = 2131820669;

        public static int appShortcut_selected_context_title = 2131820670;

        public static int appShortcut_title = 2131820671;

        public static int app_auto_launch = 2131820672;

        public static int app_auto_launch_component_name_description = 2131820673;

        public static int app_auto_launch_component_name_title = 2131820674;

        public static int app_auto_launch_context_description = 2131820675;

        public static int app_auto_launch_context_title = 2131820676;

        public static int app_auto_launch_list_description = 2131820677;

        public static int app_auto_launch_list_title = 2131820678;

        public static int app_auto_launch_title = 2131820679;

        /**
         * Distinct from id.app_name (2131296333). The next string,
         * authentication_face_description, is at 2131820682, so 2131820681 belongs to no field
         * here.
         */
        public static int app_name = 2131820680;

        public static int authentication_face_description = 2131820682;

        public static int authentication_face_title = 2131820683;

        public static int auto_boot_on_charge_description = 2131820684;

        public static int auto_boot_on_charge_title = 2131820685;

        public static int auto_power_off_description = 2131820686;

        public static int auto_power_off_title = 2131820687;

        public static int auto_rotation_description = 2131820688;

        public static int auto_rotation_title = 2131820689;

        public static int base64 = 2131820690;

        public static int base64_value = 2131820691;

        public static int biometric_authentication_control_description = 2131820692;

        public static int biometric_authentication_control_title = 2131820693;

        public static int bold_text_description = 2131820694;

        public static int bold_text_title = 2131820695;

        public static int bookShortcut_bundle = 2131820696;

        public static int bookShortcut_column_description = 2131820697;

        public static int bookShortcut_column_title = 2131820698;

        public static int bookShortcut_description = 2131820699;

        public static int bookShortcut_row_description = 2131820700;

        public static int bookShortcut_row_title = 2131820701;

        public static int bookShortcut_screen_description = 2131820702;

        public static int bookShortcut_screen_title = 2131820703;

        public static int bookShortcut_selected_context_description = 2131820704;

        public static int bookShortcut_selected_context_title = 2131820705;

        public static int bookShortcut_title = 2131820706;

        public static int bookShortcut_title_description = 2131820707;

        public static int bookShortcut_title_title = 2131820708;

        public static int bookShortcut_url_description = 2131820709;

        /**
         * bookShortcut_url_title at 2131820710 is followed by brightness_description at
         * 2131820717, a step of 7 across which this holder has no fields.
         */
        public static int bookShortcut_url_title = 2131820710;

        public static int brightness_description = 2131820717;

        public static int brightness_enable_description = 2131820718;

        public static int brightness_enable_title = 2131820719;

        public static int brightness_level_description = 2131820720;

        public static int brightness_level_title = 2131820721;

        /**
         * The brightness priority display/value pairs sit at 2131820722/2131820723,
         * 2131820725/2131820726 and 2131820728/2131820729. The description (2131820724) and title
         * (2131820727) fall between them, so within each pair the value is one higher, but the six
         * are not one block.
         */
        public static int brightness_priority_adaptive = 2131820722;

        public static int brightness_priority_adaptive_value = 2131820723;

        public static int brightness_priority_description = 2131820724;

        public static int brightness_priority_level = 2131820725;

        public static int brightness_priority_level_value = 2131820726;

        public static int brightness_priority_title = 2131820727;

        public static int brightness_priority_user = 2131820728;

        public static int brightness_priority_user_value = 2131820729;

        public static int brightness_title = 2131820730;

        /**
         * bt_a2dp through bt_pbap run 2131820731 to 2131820740. bt_sap comes only after the five
         * bt_profile_ fields, at 2131820746, so the profile names do not form one contiguous
         * range.
         */
        public static int bt_a2dp = 2131820731;

        public static int bt_avrcp = 2131820732;

        public static int bt_gatt = 2131820733;

        public static int bt_headset = 2131820734;

        public static int bt_hid_device = 2131820735;

        public static int bt_hid_host = 2131820736;

        public static int bt_map = 2131820737;

        public static int bt_opp = 2131820738;

        public static int bt_pan = 2131820739;

        public static int bt_pbap = 2131820740;

        public static int bt_profile_control_enable_policy_description = 2131820741;

        public static int bt_profile_control_enable_policy_title = 2131820742;

        public static int bt_profile_control_title = 2131820743;

        public static int bt_profile_list_description = 2131820744;

        public static int bt_profile_list_title = 2131820745;

        public static int bt_sap = 2131820746;

        public static int byod_type = 2131820747;

        /**
         * call_and_message_control_title (2131820748) is followed by charging_control_title at
         * 2131820759. The step of 11 means no string field here uses the values in between.
         */
        public static int call_and_message_control_title = 2131820748;

        public static int charging_control_title = 2131820759;

        public static int clear_cache_control_bundle = 2131820760;

        public static int clear_cache_control_bundleArray = 2131820761;

        public static int clear_cache_control_bundleArray_description = 2131820762;

        public static int clear_cache_control_context_description = 2131820763;

        public static int clear_cache_control_context_title = 2131820764;

        public static int clear_cache_control_description = 2131820765;

        public static int clear_cache_control_packageName_description = 2131820766;

        public static int clear_cache_control_packageName_title = 2131820767;

        public static int clear_cache_control_title = 2131820768;

        public static int clear_data_control_bundle = 2131820769;

        public static int clear_data_control_bundleArray = 2131820770;

        public static int clear_data_control_bundleArray_description = 2131820771;

        public static int clear_data_control_context_description = 2131820772;

        public static int clear_data_control_context_title = 2131820773;

        public static int clear_data_control_description = 2131820774;

        public static int clear_data_control_packageName_description = 2131820775;

        public static int clear_data_control_packageName_title = 2131820776;

        public static int clear_data_control_title = 2131820777;

        public static int connectionWallpaperUrlError = 2131820779;

        public static int connectivity_policies_title = 2131820780;

        public static int contexts_of_pkgs_description = 2131820781;

        public static int contexts_of_pkgs_title = 2131820782;

        public static int cope_type = 2131820783;

        public static int custom_boot_logo_description = 2131820784;

        public static int custom_boot_logo_title = 2131820785;

        public static int custom_boot_logo_type_description = 2131820786;

        public static int custom_boot_logo_type_title = 2131820787;

        public static int custom_boot_logo_value_description = 2131820788;

        public static int custom_boot_logo_value_title = 2131820789;

        public static int custom_logo_title = 2131820790;

        public static int custom_shutdown_logo_description = 2131820791;

        public static int custom_shutdown_logo_title = 2131820792;

        public static int custom_shutdown_logo_type_description = 2131820793;

        public static int custom_shutdown_logo_type_title = 2131820794;

        public static int custom_shutdown_logo_value_description = 2131820795;

        public static int custom_shutdown_logo_value_title = 2131820796;

        public static int customizationPolicies_title = 2131820797;

        public static int data_roaming_by_app_bundle_title = 2131820798;

        public static int data_roaming_by_app_description = 2131820799;

        public static int data_roaming_by_app_package_name_description = 2131820800;

        public static int data_roaming_by_app_package_name_title = 2131820801;

        public static int data_roaming_by_app_state_bundleArray_description = 2131820802;

        public static int data_roaming_by_app_state_bundleArray_title = 2131820803;

        public static int data_roaming_by_app_state_description = 2131820804;

        public static int data_roaming_by_app_state_title = 2131820805;

        public static int data_roaming_by_app_title = 2131820806;

        public static int date_and_time_control_policy_description = 2131820807;

        public static int date_and_time_control_policy_title = 2131820808;

        public static int date_and_time_control_time_format_description = 2131820809;

        public static int date_and_time_control_time_format_title = 2131820810;

        public static int date_and_time_control_timezone_description = 2131820811;

        public static int date_and_time_control_timezone_title = 2131820812;

        public static int debugMode_default = 2131820813;

        public static int debugMode_enable_policy_description = 2131820814;

        public static int debugMode_enable_policy_title = 2131820815;

        public static int debugMode_fail = 2131820816;

        public static int debugMode_info = 2131820817;

        public static int debugMode_log_size_description = 2131820818;

        public static int debugMode_log_size_title = 2131820819;

        public static int debugMode_search = 2131820820;

        public static int debugMode_share = 2131820821;

        public static int debugMode_success = 2131820822;

        public static int debugMode_title = 2131820823;

        public static int debugScreen = 2131820824;

        public static int debug_tools_policies_title = 2131820825;

        public static int default_display_size_value = 2131820826;

        public static int default_font_size_value = 2131820827;

        public static int deleteLauncherItems_bundle = 2131820828;

        public static int deleteLauncherItems_context_description = 2131820829;

        public static int deleteLauncherItems_context_title = 2131820830;

        public static int deleteLauncherItems_description = 2131820831;

        public static int deleteLauncherItems_name_description = 2131820832;

        public static int deleteLauncherItems_name_title = 2131820833;

        public static int deleteLauncherItems_option_description = 2131820834;

        public static int deleteLauncherItems_option_title = 2131820835;

        public static int deleteLauncherItems_providerName_description = 2131820836;

        public static int deleteLauncherItems_providerName_title = 2131820837;

        public static int deleteLauncherItems_title = 2131820838;

        /**
         * The three delete option strings are consecutive: 2131820839, 2131820840 and 2131820841.
         * For these three only, option_n equals option_0 plus n.
         */
        public static int delete_launcher_items_option_0 = 2131820839;

        public static int delete_launcher_items_option_1 = 2131820840;

        public static int delete_launcher_items_option_2 = 2131820841;

        public static int deviceAdmin_appName_description = 2131820842;

        public static int deviceAdmin_appName_title = 2131820843;

        public static int deviceAdmin_bundle = 2131820844;

        public static int deviceAdmin_bundleArray = 2131820845;

        public static int deviceAdmin_bundleArray_description = 2131820846;

        public static int deviceAdmin_description = 2131820847;

        public static int deviceAdmin_enable_policy_description = 2131820848;

        public static int deviceAdmin_enable_policy_title = 2131820849;

        public static int deviceAdmin_title = 2131820850;

        public static int deviceKeyRemapping_title = 2131820851;

        public static int deviceLanguage_description = 2131820852;

        public static int deviceLanguage_invalid = 2131820853;

        public static int deviceLanguage_title = 2131820854;

        public static int deviceWallpaper_title = 2131820855;

        public static int device_owner_type = 2131820856;

        public static int device_wallpaper_content_description = 2131820857;

        public static int device_wallpaper_content_title = 2131820858;

        public static int device_wallpaper_homescreen_title = 2131820859;

        public static int device_wallpaper_lockscreen_title = 2131820860;

        public static int device_wallpaper_type_description = 2131820861;

        public static int device_wallpaper_type_title = 2131820862;

        public static int disable_sim_cards_policy_description = 2131820863;

        public static int disable_sim_cards_policy_title = 2131820864;

        public static int disable_wifi_qr_code_sharing_description = 2131820865;

        public static int disable_wifi_qr_code_sharing_title = 2131820866;

        public static int disabled_text_value = 2131820867;

        public static int disallowSideKey_description = 2131820868;

        public static int disallowSideKey_title = 2131820869;

        public static int disallow_battery_saver_description = 2131820870;

        public static int disallow_battery_saver_title = 2131820871;

        public static int disallow_emergency_dialer_description = 2131820872;

        public static int disallow_emergency_dialer_title = 2131820873;

        public static int disallow_factory_reset_description = 2131820874;

        public static int disallow_factory_reset_title = 2131820875;

        public static int disallow_fota_indefinitely = 2131820876;

        public static int disallow_fota_indefinitely_description = 2131820877;

        public static int disallow_power_off_description = 2131820878;

        public static int disallow_power_off_title = 2131820879;

        public static int disallow_recent_apps_description = 2131820880;

        public static int disallow_recent_apps_title = 2131820881;

        public static int disallow_safe_mode_description = 2131820882;

        public static int disallow_safe_mode_title = 2131820883;

        public static int disallow_settings_actions_bar_description = 2131820884;

        public static int disallow_settings_actions_bar_title = 2131820885;

        public static int disallow_unsecure_networks_description = 2131820886;

        public static int disallow_unsecure_networks_title = 2131820887;

        public static int disallow_update_via_recovery = 2131820888;

        public static int disallow_update_via_recovery_description = 2131820889;

        public static int displayOverTheOtherApps_bundle = 2131820890;

        public static int displayOverTheOtherApps_bundleArray = 2131820891;

        public static int displayOverTheOtherApps_bundleArray_description = 2131820892;

        public static int displayOverTheOtherApps_description = 2131820893;

        public static int displayOverTheOtherApps_packageName_description = 2131820894;

        public static int displayOverTheOtherApps_packageName_title = 2131820895;

        public static int displayOverTheOtherApps_state_policy_description = 2131820896;

        public static int displayOverTheOtherApps_state_policy_title = 2131820897;

        public static int displayOverTheOtherApps_title = 2131820898;

        public static int display_always_on_while_charging_description = 2131820899;

        public static int display_always_on_while_charging_title = 2131820900;

        public static int display_and_text_description = 2131820901;

        public static int display_and_text_title = 2131820902;

        /**
         * The display size entries default, large, larger, largest, small and unspecified run
         * 2131820904 to 2131820909 in that order. small (2131820908) is numerically above largest
         * (2131820907), so the order of the values says nothing about size.
         */
        public static int display_size_description = 2131820903;

        public static int display_size_entry_default = 2131820904;

        public static int display_size_entry_large = 2131820905;

        public static int display_size_entry_larger = 2131820906;

        public static int display_size_entry_largest = 2131820907;

        public static int display_size_entry_small = 2131820908;

        public static int display_size_entry_unspecified = 2131820909;

        public static int display_size_title = 2131820910;

        public static int domain_accounts_control_allowlist_activated = 2131820911;

        public static int domain_accounts_control_allowlist_activated_label = 2131820912;

        public static int domain_accounts_control_blocklist_activated = 2131820913;

        public static int domain_accounts_control_blocklist_activated_label = 2131820914;

        public static int domain_accounts_control_bundleArray_title = 2131820915;

        public static int domain_accounts_control_bundle_description = 2131820916;

        public static int domain_accounts_control_bundle_title = 2131820917;

        public static int domain_accounts_control_deactivated = 2131820918;

        public static int domain_accounts_control_deactivated_label = 2131820919;

        public static int domain_accounts_control_domain_description = 2131820920;

        public static int domain_accounts_control_domain_domain_title = 2131820921;

        public static int domain_accounts_control_filter_type_description = 2131820922;

        public static int domain_accounts_control_filter_type_title = 2131820923;

        public static int domain_accounts_control_title = 2131820924;

        public static int domain_accounts_control_title_description = 2131820925;

        public static int doublePressPower_action_description = 2131820926;

        public static int doublePressPower_action_title = 2131820927;

        public static int doublePressPower_context_description = 2131820928;

        public static int doublePressPower_context_title = 2131820929;

        public static int doublePressPower_description = 2131820930;

        public static int doublePressPower_package_description = 2131820931;

        public static int doublePressPower_package_title = 2131820932;

        public static int doublePressPower_state_description = 2131820933;

        public static int doublePressPower_state_title = 2131820934;

        public static int doublePressPower_title = 2131820935;

        public static int e_fota_security_title = 2131820936;

        public static int enabled_text_value = 2131820937;

        public static int enqueueWallpaperSetError = 2131820938;

        public static int entry_always_off = 2131820939;

        public static int entry_always_on = 2131820940;

        public static int entry_key_context_state_primary_user = 2131820941;

        public static int entry_key_context_state_undefined = 2131820942;

        public static int entry_key_context_state_work_profile = 2131820943;

        public static int entry_key_custom_action_assistant = 2131820944;

        public static int entry_key_custom_action_assistant_value = 2131820945;

        public static int entry_key_custom_action_power_menu = 2131820946;

        public static int entry_key_custom_action_power_menu_value = 2131820947;

        public static int entry_key_remapping_state_custom_action = 2131820948;

        public static int entry_key_remapping_state_launch_app = 2131820949;

        public static int entry_key_remapping_state_none = 2131820950;

        public static int entry_key_remapping_state_send_broadcast = 2131820951;

        public static int entry_type_none = 2131820952;

        public static int entry_type_plain_text = 2131820953;

        public static int entry_type_url = 2131820954;

        public static int entry_user_defined = 2131820955;

        public static int esim_configuration_bundle_description = 2131820958;

        public static int esim_configuration_bundle_title = 2131820959;

        public static int esim_one_profile_policy_description = 2131820960;

        public static int esim_one_profile_policy_title = 2131820961;

        public static int esim_only_policy_policy_description = 2131820962;

        public static int esim_only_policy_title = 2131820963;

        /**
         * false_label (2131820967) and false_value (2131820968) are adjacent. true_label and
         * true_value sit far away at 2131821608 and 2131821609, so the two booleans do not share a
         * block.
         */
        public static int false_label = 2131820967;

        public static int false_value = 2131820968;

        public static int feedback_message_fail = 2131820969;

        public static int feedback_message_success = 2131820970;

        public static int file_provider_authority = 2131820971;

        public static int firewall_by_app_connection = 2131820972;

        public static int firewall_by_app_connection_bundleArray_title = 2131820973;

        public static int firewall_by_app_connection_bundle_description = 2131820974;

        public static int firewall_by_app_connection_bundle_title = 2131820975;

        public static int firewall_by_app_connection_package_name_description = 2131820976;

        public static int firewall_by_app_connection_package_name_title = 2131820977;

        /**
         * The connection type strings pair a value with a _label at +1 for data
         * (2131820978/2131820979) and wifi (2131820983/2131820984).
         * firewall_by_app_connection_type_none at 2131820981 has no _label neighbour, whereas the
         * filter type's none does (2131820990/2131820991).
         */
        public static int firewall_by_app_connection_type_data = 2131820978;

        public static int firewall_by_app_connection_type_data_label = 2131820979;

        public static int firewall_by_app_connection_type_description = 2131820980;

        public static int firewall_by_app_connection_type_none = 2131820981;

        public static int firewall_by_app_connection_type_title = 2131820982;

        public static int firewall_by_app_connection_type_wifi = 2131820983;

        public static int firewall_by_app_connection_type_wifi_label = 2131820984;

        public static int firewall_by_app_filter_type_allowlist = 2131820985;

        public static int firewall_by_app_filter_type_allowlist_label = 2131820986;

        public static int firewall_by_app_filter_type_blocklist = 2131820987;

        public static int firewall_by_app_filter_type_blocklist_label = 2131820988;

        public static int firewall_by_app_filter_type_description = 2131820989;

        public static int firewall_by_app_filter_type_none = 2131820990;

        public static int firewall_by_app_filter_type_none_label = 2131820991;

        public static int firewall_by_app_filter_type_title = 2131820992;

        public static int firewall_by_url_allowlist_activated = 2131820993;

        public static int firewall_by_url_allowlist_activated_label = 2131820994;

        public static int firewall_by_url_blocklist_activated = 2131820995;

        public static int firewall_by_url_blocklist_activated_label = 2131820996;

        public static int firewall_by_url_deactivated = 2131820997;

        public static int firewall_by_url_deactivated_label = 2131820998;

        public static int firewall_by_url_domain_bundleArray_title = 2131820999;

        public static int firewall_by_url_domain_bundle_description = 2131821000;

        public static int firewall_by_url_domain_bundle_title = 2131821001;

        public static int firewall_by_url_domain_domain_list_description = 2131821002;

        public static int firewall_by_url_domain_domain_list_title = 2131821003;

        public static int firewall_by_url_domain_filter_type_description = 2131821004;

        public static int firewall_by_url_domain_filter_type_title = 2131821005;

        public static int firewall_by_url_domain_package_name_list_description = 2131821006;

        public static int firewall_by_url_domain_package_name_list_title = 2131821007;

        public static int firewall_by_url_domain_state_policy_title = 2131821008;

        public static int firewall_by_url_domain_title = 2131821009;

        public static int folderOfApps_column_description = 2131821010;

        public static int folderOfApps_column_title = 2131821011;

        public static int folderOfApps_description_bundle = 2131821012;

        public static int folderOfApps_row_description = 2131821013;

        public static int folderOfApps_row_title = 2131821014;

        public static int folderOfApps_screen_description = 2131821015;

        public static int folderOfApps_screen_title = 2131821016;

        public static int folderOfApps_title = 2131821017;

        public static int folderOfApps_title_bundle = 2131821018;

        public static int folderOfApps_title_description = 2131821019;

        /**
         * The eight font size entries run 2131821021 to 2131821028 as default, gigantic, huge,
         * large, larger, largest, small and unspecified. As with display size, small (2131821027)
         * sits above gigantic (2131821022), so the values do not follow size.
         */
        public static int font_size_description = 2131821020;

        public static int font_size_entry_default = 2131821021;

        public static int font_size_entry_gigantic = 2131821022;

        public static int font_size_entry_huge = 2131821023;

        public static int font_size_entry_large = 2131821024;

        public static int font_size_entry_larger = 2131821025;

        public static int font_size_entry_largest = 2131821026;

        public static int font_size_entry_small = 2131821027;

        public static int font_size_entry_unspecified = 2131821028;

        public static int font_size_title = 2131821029;

        public static int force_stop_control = 2131821030;

        public static int force_stop_control_apps_list_description = 2131821031;

        public static int force_stop_control_apps_list_title = 2131821032;

        public static int force_stop_control_package_name_title = 2131821033;

        public static int force_stop_control_title = 2131821034;

        /**
         * four, one, three, two and zero hold 2131821035, 2131821261, 2131821599, 2131821610 and
         * 2131821659. Their values follow the listing, not the numbers the names spell. zero has
         * the largest value of any string, so one of these cannot be derived from another.
         */
        public static int four = 2131821035;

        public static int gigantic_font_size_value = 2131821036;

        public static int global_proxy_type_manual = 2131821037;

        public static int global_proxy_type_none = 2131821038;

        public static int global_proxy_type_pac = 2131821039;

        public static int global_proxy_type_value_manual = 2131821040;

        public static int global_proxy_type_value_none = 2131821041;

        public static int global_proxy_type_value_pac = 2131821042;

        public static int hide_value = 2131821044;

        public static int high_contrast_text_description = 2131821045;

        public static int high_contrast_text_title = 2131821046;

        public static int homeScreen = 2131821047;

        public static int home_screen_lock_description = 2131821048;

        public static int home_screen_lock_title = 2131821049;

        /**
         * huge_font_size_value is 2131821050 and the next field,
         * incoming_call_numbers_block_list_description, is 2131821052, skipping one value.
         */
        public static int huge_font_size_value = 2131821050;

        public static int incoming_call_numbers_block_list_description = 2131821052;

        public static int incoming_call_numbers_block_list_title = 2131821053;

        public static int incoming_call_numbers_exception_list_description = 2131821054;

        public static int incoming_call_numbers_exception_list_title = 2131821055;

        public static int incoming_call_numbers_list_state_description = 2131821056;

        public static int incoming_call_numbers_list_state_title = 2131821057;

        public static int incoming_sms_numbers_block_list_description = 2131821058;

        public static int incoming_sms_numbers_block_list_title = 2131821059;

        public static int incoming_sms_numbers_exception_list_description = 2131821060;

        public static int incoming_sms_numbers_exception_list_title = 2131821061;

        public static int incoming_sms_numbers_list_state_description = 2131821062;

        public static int incoming_sms_numbers_list_state_title = 2131821063;

        /**
         * invalid_license_id (2131821065) is followed by large_display_size_value at 2131821067.
         * The _value fields for display and font sizes alternate from here (2131821067 to
         * 2131821072) instead of forming two separate runs.
         */
        public static int incompatibleApiVersionError = 2131821064;

        public static int invalid_license_id = 2131821065;

        public static int large_display_size_value = 2131821067;

        public static int large_font_size_value = 2131821068;

        public static int larger_display_size_value = 2131821069;

        public static int larger_font_size_value = 2131821070;

        public static int largest_display_size_value = 2131821071;

        public static int largest_font_size_value = 2131821072;

        public static int license_enrollment_started = 2131821073;

        public static int license_id_title = 2131821074;

        public static int linkUrl = 2131821075;

        public static int linkurl_value = 2131821076;

        public static int localpath = 2131821077;

        public static int localpath_value = 2131821078;

        public static int lockScreen = 2131821079;

        public static int lock_sim_by_carrier_bundle = 2131821080;

        public static int lock_sim_by_carrier_bundle_array_description = 2131821081;

        public static int lock_sim_by_carrier_bundle_array_title = 2131821082;

        public static int lock_sim_by_carrier_description = 2131821083;

        public static int lock_sim_by_carrier_mcc_description = 2131821084;

        public static int lock_sim_by_carrier_mcc_title = 2131821085;

        public static int lock_sim_by_carrier_mnc_description = 2131821086;

        public static int lock_sim_by_carrier_mnc_title = 2131821087;

        public static int lock_sim_by_carrier_state_description = 2131821088;

        public static int lock_sim_by_carrier_state_title = 2131821089;

        public static int lock_sim_by_carrier_title = 2131821090;

        public static int lockscreen_device_controls_description = 2131821091;

        public static int lockscreen_device_controls_title = 2131821092;

        public static int lockscreen_disallow_user_custom_description = 2131821093;

        public static int lockscreen_disallow_user_custom_title = 2131821094;

        public static int lockscreen_policy_title = 2131821095;

        public static int lockscreen_quick_settings_description = 2131821096;

        public static int lockscreen_quick_settings_title = 2131821097;

        public static int lockscreen_screen_saver_description = 2131821098;

        public static int lockscreen_screen_saver_title = 2131821099;

        public static int lockscreen_show_wallet_description = 2131821100;

        public static int lockscreen_show_wallet_title = 2131821101;

        public static int longPressPower_action_description = 2131821102;

        public static int longPressPower_action_title = 2131821103;

        public static int longPressPower_context_description = 2131821104;

        public static int longPressPower_context_title = 2131821105;

        public static int longPressPower_customAction_description = 2131821106;

        public static int longPressPower_customAction_title = 2131821107;

        public static int longPressPower_description = 2131821108;

        public static int longPressPower_package_description = 2131821109;

        public static int longPressPower_package_title = 2131821110;

        public static int longPressPower_state_description = 2131821111;

        public static int longPressPower_state_title = 2131821112;

        /**
         * longPressPower_title at 2131821113 is followed by manual_trigger_toast_description at
         * 2131821130, a step of 17. The next field jumps again, by 23, to 2131821153.
         */
        public static int longPressPower_title = 2131821113;

        public static int manual_trigger_toast_description = 2131821130;

        public static int modify_system_settings_bundle = 2131821153;

        public static int modify_system_settings_bundleArray_description = 2131821154;

        public static int modify_system_settings_bundleArray_title = 2131821155;

        public static int modify_system_settings_certificate_description = 2131821156;

        public static int modify_system_settings_certificate_title = 2131821157;

        public static int modify_system_settings_description = 2131821158;

        public static int modify_system_settings_package_name_description = 2131821159;

        public static int modify_system_settings_package_name_title = 2131821160;

        public static int modify_system_settings_state_description = 2131821161;

        public static int modify_system_settings_state_title = 2131821162;

        public static int modify_system_settings_title = 2131821163;

        public static int moto_enterprise_license_title = 2131821164;

        public static int mototalk_priority_description = 2131821165;

        /**
         * mototalk_priority_title at 2131821166 is followed by navigation_mode_description at
         * 2131821229. This step of 63 is the widest between neighbouring string fields.
         */
        public static int mototalk_priority_title = 2131821166;

        public static int navigation_mode_description = 2131821229;

        public static int navigation_mode_title = 2131821230;

        public static int network_control_bundle_title = 2131821231;

        public static int network_control_description = 2131821232;

        public static int network_control_mobile_data_description = 2131821233;

        public static int network_control_mobile_data_title = 2131821234;

        public static int network_control_wifi_description = 2131821235;

        public static int network_control_wifi_title = 2131821236;

        public static int nfc_control_description = 2131821237;

        public static int nfc_control_title = 2131821238;

        public static int noNetworkConnectionWallpaper = 2131821239;

        public static int non_battery_optimized_apps_list_description = 2131821240;

        public static int non_battery_optimized_apps_list_title = 2131821241;

        public static int non_battery_optimized_apps_title = 2131821242;

        public static int none = 2131821243;

        public static int not_provisioned = 2131821244;

        public static int np_hotspot_security_description = 2131821245;

        public static int np_hotspot_security_title = 2131821246;

        public static int np_mobile_data_security_description = 2131821247;

        public static int np_mobile_data_security_title = 2131821248;

        public static int np_wifi_block_list_apps_list_description = 2131821249;

        public static int np_wifi_block_list_apps_list_title = 2131821250;

        public static int np_wifi_block_list_package_bundle_title = 2131821251;

        public static int np_wifi_block_list_package_name_description = 2131821252;

        public static int np_wifi_block_list_package_name_title = 2131821253;

        public static int np_wifi_block_list_policy_description = 2131821254;

        public static int np_wifi_block_list_policy_title = 2131821255;

        public static int np_wifi_block_list_state_description = 2131821256;

        public static int np_wifi_block_list_state_title = 2131821257;

        public static int np_wifi_security_description = 2131821258;

        public static int np_wifi_security_title = 2131821259;

        public static int oemconfig_version_title = 2131821260;

        public static int one = 2131821261;

        public static int optimized_charging_description = 2131821262;

        public static int optimized_charging_title = 2131821263;

        public static int outgoing_call_numbers_block_list_description = 2131821264;

        public static int outgoing_call_numbers_block_list_title = 2131821265;

        public static int outgoing_call_numbers_exception_list_description = 2131821266;

        public static int outgoing_call_numbers_exception_list_title = 2131821267;

        public static int outgoing_call_numbers_list_state_description = 2131821268;

        public static int outgoing_call_numbers_list_state_title = 2131821269;

        public static int outgoing_sms_numbers_block_list_description = 2131821270;

        public static int outgoing_sms_numbers_block_list_title = 2131821271;

        public static int outgoing_sms_numbers_exception_list_description = 2131821272;

        public static int outgoing_sms_numbers_exception_list_title = 2131821273;

        public static int outgoing_sms_numbers_list_state_description = 2131821274;

        public static int outgoing_sms_numbers_list_state_title = 2131821275;

        public static int overcharge_protection_description = 2131821276;

        public static int overcharge_protection_title = 2131821277;

        public static int package_names_description = 2131821278;

        /**
         * package_names_title (2131821279) is followed by phishing_detection_policy_description at
         * 2131821285, a step of 6.
         */
        public static int package_names_title = 2131821279;

        public static int phishing_detection_policy_description = 2131821285;

        public static int phishing_detection_policy_title = 2131821286;

        public static int phone_type_home_entry = 2131821287;

        public static int phone_type_home_value = 2131821288;

        public static int phone_type_mobile_entry = 2131821289;

        public static int phone_type_mobile_value = 2131821290;

        public static int phone_type_other_entry = 2131821291;

        public static int phone_type_other_value = 2131821292;

        public static int phone_type_work_entry = 2131821293;

        public static int phone_type_work_value = 2131821294;

        public static int pin_scramble_description = 2131821295;

        public static int pin_scramble_title = 2131821296;

        public static int plain_text = 2131821297;

        public static int play_all_sounds_title = 2131821298;

        public static int play_all_sounds_title_description = 2131821299;

        public static int policy_state_permission_description = 2131821300;

        public static int policy_state_permission_label = 2131821301;

        public static int policy_status_activated = 2131821302;

        public static int policy_status_deactivated = 2131821303;

        public static int policy_status_enable_policy_description = 2131821304;

        public static int policy_status_enable_policy_title = 2131821305;

        public static int policy_status_screen = 2131821306;

        public static int policy_status_title = 2131821307;

        public static int powerKey_title = 2131821308;

        public static int powerOff_title = 2131821309;

        public static int profile_tab_names_description = 2131821310;

        public static int profile_tab_names_enabled_description = 2131821311;

        public static int profile_tab_names_enabled_title = 2131821312;

        public static int profile_tab_names_title = 2131821313;

        public static int protected_lock_screen_description = 2131821314;

        public static int protected_lock_screen_title = 2131821315;

        public static int provisioning_type_description = 2131821316;

        public static int proxy_global_description = 2131821317;

        public static int proxy_global_host_description = 2131821318;

        public static int proxy_global_host_title = 2131821319;

        public static int proxy_global_pac_description = 2131821320;

        public static int proxy_global_pac_title = 2131821321;

        public static int proxy_global_port_description = 2131821322;

        public static int proxy_global_port_title = 2131821323;

        public static int proxy_global_title = 2131821324;

        public static int proxy_global_type_description = 2131821325;

        public static int proxy_global_type_title = 2131821326;

        public static int proxy_security_title = 2131821327;

        public static int pttRedKey_description = 2131821328;

        public static int pttRedKey_title = 2131821329;

        public static int qs_allow_user_edit_description = 2131821330;

        public static int qs_allow_user_edit_title = 2131821331;

        public static int qs_tile_airplane_description = 2131821332;

        public static int qs_tile_airplane_string = 2131821333;

        public static int qs_tile_airplane_title = 2131821334;

        public static int qs_tile_battery_description = 2131821335;

        public static int qs_tile_battery_string = 2131821336;

        public static int qs_tile_battery_title = 2131821337;

        public static int qs_tile_bluetooth_description = 2131821338;

        public static int qs_tile_bluetooth_string = 2131821339;

        public static int qs_tile_bluetooth_title = 2131821340;

        public static int qs_tile_cast_description = 2131821341;

        public static int qs_tile_cast_string = 2131821342;

        public static int qs_tile_cast_title = 2131821343;

        public static int qs_tile_cell_description = 2131821344;

        public static int qs_tile_cell_string = 2131821345;

        public static int qs_tile_cell_title = 2131821346;

        public static int qs_tile_controls_description = 2131821347;

        public static int qs_tile_controls_string = 2131821348;

        public static int qs_tile_controls_title = 2131821349;

        public static int qs_tile_customize_tile_title = 2131821350;

        public static int qs_tile_description = 2131821351;

        public static int qs_tile_dnd_description = 2131821352;

        public static int qs_tile_dnd_string = 2131821353;

        public static int qs_tile_dnd_title = 2131821354;

        public static int qs_tile_enable_description = 2131821355;

        public static int qs_tile_enable_title = 2131821356;

        public static int qs_tile_hotspot_description = 2131821357;

        public static int qs_tile_hotspot_string = 2131821358;

        public static int qs_tile_hotspot_title = 2131821359;

        public static int qs_tile_internet_description = 2131821360;

        public static int qs_tile_internet_string = 2131821361;

        public static int qs_tile_internet_title = 2131821362;

        public static int qs_tile_location_description = 2131821363;

        public static int qs_tile_location_string = 2131821364;

        public static int qs_tile_location_title = 2131821365;

        public static int qs_tile_mictoggle_description = 2131821366;

        public static int qs_tile_mictoggle_string = 2131821367;

        public static int qs_tile_mictoggle_title = 2131821368;

        public static int qs_tile_moto_connect_description = 2131821369;

        public static int qs_tile_moto_connect_string = 2131821370;

        public static int qs_tile_moto_connect_title = 2131821371;

        public static int qs_tile_nearby_description = 2131821372;

        public static int qs_tile_nearby_string = 2131821373;

        public static int qs_tile_nearby_title = 2131821374;

        public static int qs_tile_nfc_description = 2131821375;

        public static int qs_tile_nfc_string = 2131821376;

        public static int qs_tile_nfc_title = 2131821377;

        public static int qs_tile_powersharing_description = 2131821378;

        public static int qs_tile_powersharing_string = 2131821379;

        public static int qs_tile_powersharing_title = 2131821380;

        public static int qs_tile_readyfor_description = 2131821381;

        public static int qs_tile_readyfor_string = 2131821382;

        public static int qs_tile_readyfor_title = 2131821383;

        public static int qs_tile_rotation_description = 2131821384;

        public static int qs_tile_rotation_string = 2131821385;

        public static int qs_tile_rotation_title = 2131821386;

        public static int qs_tile_saver_description = 2131821387;

        public static int qs_tile_saver_string = 2131821388;

        public static int qs_tile_saver_title = 2131821389;

        public static int qs_tile_title = 2131821390;

        public static int qs_tile_wallet_description = 2131821391;

        public static int qs_tile_wallet_string = 2131821392;

        public static int qs_tile_wallet_title = 2131821393;

        public static int qs_tile_wifi_description = 2131821394;

        public static int qs_tile_wifi_string = 2131821395;

        public static int qs_tile_wifi_title = 2131821396;

        public static int readyfor_all_description = 2131821397;

        public static int readyfor_all_title = 2131821398;

        public static int readyfor_app_streaming_description = 2131821399;

        public static int readyfor_app_streaming_title = 2131821400;

        public static int readyfor_clipboard_description = 2131821401;

        public static int readyfor_clipboard_title = 2131821402;

        public static int readyfor_cross_control_description = 2131821403;

        public static int readyfor_cross_control_title = 2131821404;

        public static int readyfor_desktop_mode_description = 2131821405;

        public static int readyfor_desktop_mode_title = 2131821406;

        public static int readyfor_display_description = 2131821407;

        public static int readyfor_display_title = 2131821408;

        public static int readyfor_file_transfer_description = 2131821409;

        public static int readyfor_file_transfer_title = 2131821410;

        public static int readyfor_game_mode_description = 2131821411;

        public static int readyfor_game_mode_title = 2131821412;

        public static int readyfor_mirror_mode_description = 2131821413;

        public static int readyfor_mirror_mode_title = 2131821414;

        public static int readyfor_mobile_desktop_disabled_description = 2131821415;

        public static int readyfor_mobile_desktop_disabled_title = 2131821416;

        public static int readyfor_not_supported = 2131821417;

        public static int readyfor_pc_lock_description = 2131821418;

        public static int readyfor_pc_lock_title = 2131821419;

        public static int readyfor_restriction_default = 2131821420;

        /**
         * The screen timeout strings run 2131821421 to 2131821437 in character order of their
         * suffixes, not by duration. 10_min (2131821421) comes before 1_min (2131821422), and
         * 20_min comes before 2_min, because the digit 0 sorts ahead of the underscore.
         */
        public static int readyfor_screen_timeout_10_min = 2131821421;

        public static int readyfor_screen_timeout_1_min = 2131821422;

        public static int readyfor_screen_timeout_20_min = 2131821423;

        public static int readyfor_screen_timeout_2_min = 2131821424;

        public static int readyfor_screen_timeout_30_min = 2131821425;

        public static int readyfor_screen_timeout_5_min = 2131821426;

        public static int readyfor_screen_timeout_60_min = 2131821427;

        public static int readyfor_screen_timeout_description = 2131821428;

        public static int readyfor_screen_timeout_label_10_min = 2131821429;

        public static int readyfor_screen_timeout_label_1_min = 2131821430;

        public static int readyfor_screen_timeout_label_20_min = 2131821431;

        public static int readyfor_screen_timeout_label_2_min = 2131821432;

        public static int readyfor_screen_timeout_label_30_min = 2131821433;

        public static int readyfor_screen_timeout_label_5_min = 2131821434;

        public static int readyfor_screen_timeout_label_60_min = 2131821435;

        public static int readyfor_screen_timeout_label_not_controlled_by_admin = 2131821436;

        public static int readyfor_screen_timeout_not_controlled_by_admin = 2131821437;

        public static int readyfor_screen_timeout_title = 2131821438;

        public static int readyfor_settings_title = 2131821439;

        public static int readyfor_share_mobile_data_description = 2131821440;

        public static int readyfor_share_mobile_data_title = 2131821441;

        public static int readyfor_tv_mode_description = 2131821442;

        public static int readyfor_tv_mode_title = 2131821443;

        public static int readyfor_unverifiable_support = 2131821444;

        public static int readyfor_video_chat_mode_description = 2131821445;

        public static int readyfor_video_chat_mode_title = 2131821446;

        public static int readyfor_w365_disabled_description = 2131821447;

        public static int readyfor_w365_disabled_title = 2131821448;

        public static int readyfor_w365_mode_description = 2131821449;

        public static int readyfor_w365_mode_title = 2131821450;

        public static int readyfor_wallpaper_description = 2131821451;

        public static int readyfor_wallpaper_title = 2131821452;

        public static int readyfor_webcam_description = 2131821453;

        public static int readyfor_webcam_title = 2131821454;

        public static int remote_control_grant_access = 2131821455;

        public static int remote_control_grant_access_description = 2131821456;

        public static int remote_control_key_certificate = 2131821457;

        public static int remote_control_key_certificate_description = 2131821458;

        public static int remote_control_package_name = 2131821459;

        public static int remote_control_package_name_description = 2131821460;

        public static int remote_control_title = 2131821461;

        public static int rma_bundle_array_description = 2131821462;

        public static int rma_bundle_array_title = 2131821463;

        public static int rma_bundle_title = 2131821464;

        public static int rma_description = 2131821465;

        public static int rma_ssid_description = 2131821466;

        public static int rma_ssid_title = 2131821467;

        public static int rma_state_description = 2131821468;

        public static int rma_state_title = 2131821469;

        /**
         * rma_title (2131821470) is followed by set_contacts_bundle at 2131821475, a step of 5.
         */
        public static int rma_title = 2131821470;

        public static int set_contacts_bundle = 2131821475;

        public static int set_contacts_description = 2131821476;

        public static int set_contacts_displayName_description = 2131821477;

        public static int set_contacts_displayName_title = 2131821478;

        public static int set_contacts_email_description = 2131821479;

        public static int set_contacts_email_title = 2131821480;

        public static int set_contacts_is_starred_description = 2131821481;

        public static int set_contacts_is_starred_title = 2131821482;

        public static int set_contacts_phoneNumber_description = 2131821483;

        public static int set_contacts_phoneNumber_title = 2131821484;

        public static int set_contacts_phone_type_description = 2131821485;

        public static int set_contacts_phone_type_title = 2131821486;

        public static int set_contacts_title = 2131821487;

        public static int set_incoming_call_block_description = 2131821488;

        public static int set_incoming_call_block_title = 2131821489;

        public static int set_incoming_sms_block_description = 2131821490;

        public static int set_incoming_sms_block_title = 2131821491;

        public static int set_outgoing_call_block_description = 2131821492;

        public static int set_outgoing_call_block_title = 2131821493;

        public static int set_outgoing_sms_block_description = 2131821494;

        public static int set_outgoing_sms_block_title = 2131821495;

        public static int settings_access_control_description = 2131821496;

        public static int settings_access_control_title = 2131821497;

        /**
         * The two home screen shortcut strings are adjacent, at 2131821498 and 2131821499.
         */
        public static int shortcut_home_screen_1 = 2131821498;

        public static int shortcut_home_screen_2 = 2131821499;

        public static int show_value = 2131821500;

        public static int sideKeyDoublePress_action_description = 2131821501;

        public static int sideKeyDoublePress_action_title = 2131821502;

        public static int sideKeyDoublePress_context_description = 2131821503;

        public static int sideKeyDoublePress_context_title = 2131821504;

        public static int sideKeyDoublePress_description = 2131821505;

        public static int sideKeyDoublePress_package_description = 2131821506;

        public static int sideKeyDoublePress_package_title = 2131821507;

        public static int sideKeyDoublePress_state_description = 2131821508;

        public static int sideKeyDoublePress_state_title = 2131821509;

        public static int sideKeyDoublePress_title = 2131821510;

        public static int sideKeyLongPress_action_description = 2131821511;

        public static int sideKeyLongPress_action_title = 2131821512;

        public static int sideKeyLongPress_context_description = 2131821513;

        public static int sideKeyLongPress_context_title = 2131821514;

        public static int sideKeyLongPress_description = 2131821515;

        public static int sideKeyLongPress_package_description = 2131821516;

        public static int sideKeyLongPress_package_title = 2131821517;

        public static int sideKeyLongPress_state_description = 2131821518;

        public static int sideKeyLongPress_state_title = 2131821519;

        public static int sideKeyLongPress_title = 2131821520;

        public static int sideKeySinglePress_action_description = 2131821521;

        public static int sideKeySinglePress_action_title = 2131821522;

        public static int sideKeySinglePress_context_description = 2131821523;

        public static int sideKeySinglePress_context_title = 2131821524;

        public static int sideKeySinglePress_description = 2131821525;

        public static int sideKeySinglePress_package_description = 2131821526;

        public static int sideKeySinglePress_package_title = 2131821527;

        public static int sideKeySinglePress_state_description = 2131821528;

        public static int sideKeySinglePress_state_title = 2131821529;

        public static int sideKeySinglePress_title = 2131821530;

        public static int sideKey_title = 2131821531;

        /**
         * The per-slot PIN titles are grouped by slot: sim_1_ new, original and plain at
         * 2131821534–2131821536, then sim_2_ at 2131821537–2131821539. In this listing each slot-2
         * value is its slot-1 counterpart plus 3, which is a fact about these literals, not a rule
         * to rely on.
         */
        public static int sim_1_new_pin_title = 2131821534;

        public static int sim_1_original_pin_title = 2131821535;

        public static int sim_1_pin_title = 2131821536;

        public static int sim_2_new_pin_title = 2131821537;

        public static int sim_2_original_pin_title = 2131821538;

        public static int sim_2_pin_title = 2131821539;

        public static int sim_new_pin_description = 2131821540;

        public static int sim_original_description = 2131821541;

        public static int sim_pin_description = 2131821542;

        /**
         * The sim_pin_ message strings from empty_slot (2131821543) to warning (2131821557) are
         * consecutive. They include sim_pin_lock (2131821547), which shares its name with
         * array.sim_pin_lock.
         */
        public static int sim_pin_empty_slot = 2131821543;

        public static int sim_pin_failed_to_lock = 2131821544;

        public static int sim_pin_failed_to_unlock = 2131821545;

        public static int sim_pin_incorrect_format = 2131821546;

        public static int sim_pin_lock = 2131821547;

        public static int sim_pin_no_policy_sim_card = 2131821548;

        public static int sim_pin_no_policy_slot = 2131821549;

        public static int sim_pin_null = 2131821550;

        public static int sim_pin_original_incorrect = 2131821551;

        public static int sim_pin_policy_already_applied = 2131821552;

        public static int sim_pin_setting_title = 2131821553;

        public static int sim_pin_sim_card_already_locked = 2131821554;

        public static int sim_pin_state = 2131821555;

        public static int sim_pin_unlock = 2131821556;

        public static int sim_pin_warning = 2131821557;

        public static int sim_slot_description = 2131821558;

        public static int sim_slot_disabled = 2131821559;

        public static int sim_slot_enabled = 2131821560;

        public static int sim_slot_title = 2131821561;

        public static int singlePressRedKey_title = 2131821562;

        public static int small_display_size_value = 2131821563;

        public static int small_font_size_value = 2131821564;

        public static int sound_and_vibration_alarm_volume_description = 2131821565;

        public static int sound_and_vibration_alarm_volume_title = 2131821566;

        public static int sound_and_vibration_allow_user_sound_description = 2131821567;

        public static int sound_and_vibration_allow_user_sound_title = 2131821568;

        public static int sound_and_vibration_allow_user_vibration_description = 2131821569;

        public static int sound_and_vibration_allow_user_vibration_title = 2131821570;

        public static int sound_and_vibration_audio_volume_level_description = 2131821571;

        public static int sound_and_vibration_audio_volume_level_title = 2131821572;

        public static int sound_and_vibration_call_volume_description = 2131821573;

        public static int sound_and_vibration_call_volume_title = 2131821574;

        public static int sound_and_vibration_default_Value = 2131821575;

        public static int sound_and_vibration_disable_vibration_description = 2131821576;

        public static int sound_and_vibration_disable_vibration_title = 2131821577;

        public static int sound_and_vibration_enable_description = 2131821578;

        public static int sound_and_vibration_enable_title = 2131821579;

        public static int sound_and_vibration_media_volume_description = 2131821580;

        public static int sound_and_vibration_media_volume_title = 2131821581;

        public static int sound_and_vibration_mute_sounds_description = 2131821582;

        public static int sound_and_vibration_mute_sounds_title = 2131821583;

        public static int sound_and_vibration_notification_volume_description = 2131821584;

        public static int sound_and_vibration_notification_volume_title = 2131821585;

        public static int sound_and_vibration_ring_volume_description = 2131821586;

        public static int sound_and_vibration_ring_volume_title = 2131821587;

        public static int sound_and_vibration_sound_config_title = 2131821588;

        public static int sound_and_vibration_title = 2131821589;

        public static int sound_and_vibration_vibration_config_title = 2131821590;

        /**
         * sound_and_vibration_vibration_config_title at 2131821590 is followed by
         * system_policies_title at 2131821592, skipping one value.
         */
        public static int system_policies_title = 2131821592;

        public static int test_screen_enroll_button = 2131821593;

        public static int test_screen_title = 2131821594;

        public static int text_entry_disabled = 2131821595;

        public static int text_entry_enabled = 2131821596;

        public static int text_entry_unspecified = 2131821597;

        public static int thinkshield_for_mobile_version_description = 2131821598;

        public static int three = 2131821599;

        /**
         * The time format strings put each bare name one below its _label: 12h at
         * 2131821600/2131821601, 24h at 2131821602/2131821603, and locale_default at
         * 2131821604/2131821605. This is the opposite of the array pair, where the values field is
         * listed first.
         */
        public static int time_format_12h = 2131821600;

        public static int time_format_12h_label = 2131821601;

        public static int time_format_24h = 2131821602;

        public static int time_format_24h_label = 2131821603;

        public static int time_format_locale_default = 2131821604;

        public static int time_format_locale_default_label = 2131821605;

        public static int touch_sensitivity_control_description = 2131821606;

        public static int touch_sensitivity_control_title = 2131821607;

        public static int true_label = 2131821608;

        public static int true_value = 2131821609;

        public static int two = 2131821610;

        /**
         * The three unspecified_ value strings for display size, font size and text are
         * consecutive at 2131821611 to 2131821613.
         */
        public static int unspecified_display_size_value = 2131821611;

        public static int unspecified_font_size_value = 2131821612;

        public static int unspecified_text_value = 2131821613;

        public static int url = 2131821614;

        public static int usage_access_bundle = 2131821615;

        public static int usage_access_bundleArray_description = 2131821616;

        public static int usage_access_bundleArray_title = 2131821617;

        public static int usage_access_certificate_description = 2131821618;

        public static int usage_access_certificate_title = 2131821619;

        public static int usage_access_description = 2131821620;

        public static int usage_access_package_name_description = 2131821621;

        public static int usage_access_package_name_title = 2131821622;

        public static int usage_access_state_description = 2131821623;

        public static int usage_access_state_title = 2131821624;

        public static int usage_access_title = 2131821625;

        public static int user_can_edit_description = 2131821626;

        public static int user_defined_value = 2131821627;

        public static int wallpaperFileSizeInvalid = 2131821628;

        public static int wallpaperUrlInvalid = 2131821629;

        public static int wallpaper_home_and_lock_screen_type = 2131821630;

        public static int wallpaper_home_screen_type = 2131821631;

        public static int wallpaper_lock_screen_type = 2131821632;

        public static int wifi_calling_control_allow_user_edit_description = 2131821633;

        public static int wifi_calling_control_allow_user_edit_title = 2131821634;

        public static int wifi_calling_control_description = 2131821635;

        public static int wifi_calling_control_enable_policy_description = 2131821636;

        public static int wifi_calling_control_enable_policy_title = 2131821637;

        public static int wifi_calling_control_title = 2131821638;

        public static int wifi_calling_state_description = 2131821639;

        public static int wifi_calling_state_title = 2131821640;

        public static int wifi_restriction_default = 2131821641;

        public static int wifi_security_title = 2131821642;

        public static int wifi_ssid_allowlist_description = 2131821643;

        public static int wifi_ssid_allowlist_title = 2131821644;

        public static int wifi_ssid_blocklist_description = 2131821645;

        public static int wifi_ssid_blocklist_title = 2131821646;

        /**
         * The SSID restriction strings run without a gap from 2131821647 to 2131821652. Each
         * activated or deactivated value is directly followed by a _label field, one higher.
         */
        public static int wifi_ssid_restriction_allowlist_activated = 2131821647;

        public static int wifi_ssid_restriction_allowlist_activated_label = 2131821648;

        public static int wifi_ssid_restriction_blocklist_activated = 2131821649;

        public static int wifi_ssid_restriction_blocklist_deactivated_label = 2131821650;

        public static int wifi_ssid_restriction_deactivated = 2131821651;

        public static int wifi_ssid_restriction_deactivated_label = 2131821652;

        public static int wifi_ssid_restriction_state_description = 2131821653;

        public static int wifi_ssid_restriction_state_title = 2131821654;

        public static int work_profile_customization_description = 2131821655;

        public static int work_profile_customization_title = 2131821656;

        public static int work_profile_tab_description = 2131821657;

        public static int work_profile_tab_title = 2131821658;

        /**
         * The highest string value, closing the 1116-value span that starts at About.
         */
        public static int zero = 2131821659;

        private string() {
        }
    }

    /**
     * Eight consecutive style identifiers, 2131886390 to 2131886397. The listing is not in the
     * character order of the field names: MotoAppTheme_ActionBar_TitleTextStyle (2131886391)
     * precedes MotoAppTheme_ActionBarStyle (2131886392), even though S sorts before the
     * underscore. A value's position therefore cannot be worked out from its name.
     */
    public static final class style {
        public static int MotoAppTheme = 2131886390;

        public static int MotoAppTheme_ActionBar_TitleTextStyle = 2131886391;

        public static int MotoAppTheme_ActionBarStyle = 2131886392;

        public static int MotoAppTheme_ActionBarTheme = 2131886393;

        public static int MotoAppTheme_Dialog = 2131886394;

        public static int MotoAppTheme_Dialog_Alert = 2131886395;

        /**
         * The Dialog_Alert_Blue variant (2131886396) sits just below Dialog_Blue (2131886397). A
         * suffix such as _Blue does not mean a fixed offset from the style it extends in name.
         */
        public static int MotoAppTheme_Dialog_Alert_Blue = 2131886396;

        public static int MotoAppTheme_Dialog_Blue = 2131886397;

        private style() {
        }
    }

    /**
     * The four xml identifiers, the highest values in R_2, run consecutively from 2132017152 to
     * 2132017155 in listing order.
     */
    public static final class xml {
        public static int app_restrictions = 2132017152;

        public static int backup_rules = 2132017153;

        public static int debugmode_file_path = 2132017154;

        public static int shared_file_paths = 2132017155;

        private xml() {
        }
    }
}
