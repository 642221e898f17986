/*
 * Defines the constants the rest of the program reads by name: string keys for groups of settings
 * and for their entries, a few string and int defaults, two delays, small limits, an ordered list
 * that pairs seven top-level group keys with class-name strings, and annotation types whose int
 * members fix the allowed values of particular settings. No state changes here. The only code that
 * runs is the list's initializer, which fills the list once when the class initializes. Every
 * field except the list is a compile-time constant, so its value is copied into each class that
 * reads it, and those classes must be rebuilt after a change. Lookups match the string value, not
 * the Java name, exactly and case-sensitively, so changing a value changes the key, while renaming
 * a constant does not.
 */
package com.motorola.oemconfig.rel;

import android.util.Pair;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so callers read them as Constant.NAME and never need an instance; the
 * nested annotation types are reached the same way, as Constant.ControlValues.ALWAYS_ON and so on.
 */
public class Constant {
    /**
     * Top-level group key; policiesKeysAndClassName pairs this same string with the class-name
     * string "CustomizationPolicies", as the sixth of its seven entries.
     */
    public static final String KEY_CUSTOMIZATION_POLICIES = "customizationPolicies";
    public static final String KEY_BRIGHTNESS_CUSTOMIZATION = "brightnessCustomization";
    public static final String KEY_BRIGHTNESS_CUSTOMIZATION_ENABLED = "brightnessPolicyEnabled";
    public static final String KEY_BRIGHTNESS_LEVEL = "brightnessLevel";
    public static final String KEY_BRIGHTNESS_PRIORITY = "brightnessPriority";
    /**
     * At -1 this is below zero, so it can never equal zero or any positive level; it has the same
     * value as DISPLAY_AND_TEXT_UNSPECIFIED_VALUE, so a bare int comparison cannot tell which of
     * the two a -1 came from.
     */
    public static final int BRIGHTNESS_DEFAULT_VALUE = -1;

    /* The value used in policy xml if the value is unspecified: Display Size, Font Size */
    public static final int DISPLAY_AND_TEXT_UNSPECIFIED_VALUE = -1;
    public static final String KEY_DISPLAY_AND_TEXT_CUSTOMIZATION = "displayAndTextCustomization";
    public static final String KEY_DISPLAY_ALWAYS_ON_WHILE_CHARGING =
            "displayAlwaysOnWhileCharging";
    /**
     * The Java name speaks of hotspot security, but the stored string is
     * "networkProtectionHotspot", which shares its networkProtection start with the Wi-Fi and
     * mobile-data security keys; search for the string when tracing where this setting is read.
     */
    public static final String KEY_HOTSPOT_SECURITY_POLICY = "networkProtectionHotspot";
    public static final String KEY_DISPLAY_SIZE = "displaySize";
    public static final String KEY_FONT_SIZE = "fontSize";
    public static final String KEY_HIGH_CONTRAST_TEXT = "highContrastText";
    public static final String KEY_BOLD_TEXT = "boldText";
    public static final String KEY_PLAY_ALL_SOUNDS_ON_SPEAKER = "playAllSoundsOnSpeaker";


    /**
     * Group key paired in policiesKeysAndClassName with "DebugToolsPolicies", the last of its
     * seven entries, so a loop over that list reaches this group after every other.
     */
    public static final String KEY_DEBUG_TOOLS_POLICIES = "debugToolsPolicies";
    public static final String KEY_QUICK_SETTINGS_TILE_CUSTOMIZATION =
            "quickSettingsTileCustomization";
    /**
     * The Java name abbreviates to QS, but the stored text spells out quickSettings, as the
     * per-tile strings below do; only the string takes part in matching.
     */
    public static final String KEY_QS_TILES_CUSTOMIZATION = "quickSettingsCustomizeTiles";
    public static final String KEY_QUICK_SETTINGS_ALLOW_USER_EDIT = "quickSettingsAllowUserEdit";
    public static final String KEY_QUICK_SETTINGS_TILE_STATE = "quickSettingsTileState";

    public static final String KEY_PROFILE_TAB_NAMES = "profileTabNames";
    public static final   String KEY_PROFILE_TAB_NAMES_ENABLED =  "profileTabNamesEnabled";
    public static final   String KEY_WORK_PROFILE_CUSTOMIZATION = "workProfileCustomization";
    public static final   String KEY_WORK_PROFILE_TAB  = "workProfileTab";

    /**
     * The per-tile keys follow one pattern, quickSettingsTile, then the tile name, then State; for
     * example the airplane tile gives "quickSettingsTileAirplaneState". Each is a separate
     * constant, and nothing in this class gathers them into a list, so adding a tile here does not
     * enrol it anywhere else.
     */
    public static final String KEY_QS_TILE_AIRPLANE_STATE = "quickSettingsTileAirplaneState";
    public static final String KEY_QS_TILE_BATTERY_STATE = "quickSettingsTileBatteryState";
    public static final String KEY_QS_TILE_BLUETOOTH_STATE = "quickSettingsTileBluetoothState";
    public static final String KEY_QS_TILE_CAST_STATE = "quickSettingsTileCastState";
    public static final String KEY_QS_TILE_DND_STATE = "quickSettingsTileDndState";
    public static final String KEY_QS_TILE_INTERNET_STATE = "quickSettingsTileInternetState";
    public static final String KEY_QS_TILE_LOCATION_STATE = "quickSettingsTileLocationState";
    public static final String KEY_QS_TILE_CELL_STATE = "quickSettingsTileCellState";
    public static final String KEY_QS_TILE_HOTSPOT_STATE = "quickSettingsTileHotspotState";
    public static final String KEY_QS_TILE_NEARBY_STATE = "quickSettingsTileNearbyState";
    public static final String KEY_QS_TILE_NFC_STATE = "quickSettingsTileNfcState";
    public static final String KEY_QS_TILE_SAVER_STATE = "quickSettingsTileSaverState";
    public static final String KEY_QS_TILE_WIFI_STATE = "quickSettingsTileWifiState";
    public static final String KEY_QS_TILE_MOTO_CONNECT_STATE = "quickSettingsTileMotoConnectState";
    public static final String KEY_QS_TILE_CONTROLS_STATE = "quickSettingsTileControlsState";
    public static final String KEY_QS_TILE_WALLET_STATE = "quickSettingsTileWalletState";
    public static final String KEY_QS_TILE_READYFOR_STATE = "quickSettingsTileReadyforState";
    public static final String KEY_QS_TILE_ROTATION_STATE = "quickSettingsTileRotationState";
    public static final String KEY_QS_TILE_MICTOGGLE_STATE = "quickSettingsTileMicToggleState";
    public static final String KEY_QS_TILE_POWERSHARING_STATE = "quickSettingsTilePowerSharingState";

    /**
     * Group key paired in policiesKeysAndClassName with "ConnectivityPolicies", the third entry;
     * capitalising its first letter gives exactly that class-name string.
     */
    public static final String KEY_CONNECTIVITY_POLICIES = "connectivityPolicies";
    /**
     * The APN strings are lower case with underscores, and most end in _key, unlike the camelCase
     * strings around them; "apn_settings" and "apn_preferred_" are the two without that ending.
     * Because matching is exact, a key written as apnSetPreferredKey would not match this one.
     */
    public static final String KEY_SET_PREFERRED_APN = "apn_set_preferred_key";
    public static final String KEY_ESIM_ONLY_POLICY = "eSimOnly";
    public static final String KEY_ESIM_ONE_PROFILE = "eSimOneProfile";
    public static final String KEY_PROXY_SETTINGS = "proxySecurity";
    public static final String KEY_PROXY_GLOBAL = "globalProxy";
    public static final String KEY_PROXY_GLOBAL_TYPE = "globalProxyType";
    public static final String KEY_PROXY_GLOBAL_PORT = "globalProxyPort";
    public static final String KEY_PROXY_GLOBAL_HOST = "globalProxyHost";
    public static final String KEY_PROXY_GLOBAL_PAC = "globalProxyPacURL";
    public static final String KEY_OVERRIDE_APN = "override_apn_key";
    public static final String KEY_APN_SETTINGS = "apn_settings";
    public static final String KEY_APN_IT_ID = "apn_it_id_key";
    public static final String KEY_APN_NAME = "apn_name_key";
    public static final String KEY_APN_TYPE_BITMASK = "apn_type_bitmask_key";
    public static final String KEY_APN_NETWORK_TYPE_BITMASK = "apn_network_type_bitmask_key";
    public static final String KEY_APN_ENFORCE_POLICY = "apn_enforce_policy_key";
    public static final String KEY_APN_MCC = "apn_mcc_key";
    public static final String KEY_APN_MNC = "apn_mnc_key";
    public static final String KEY_APN_ENTRY_NAME = "apn_entry_name_key";
    /**
     * Ends in an underscore rather than in _key, so unlike its neighbours it reads as an
     * incomplete string; any text joined to it sits right after the underscore, so
     * "apn_preferred_" + "1" yields "apn_preferred_1".
     */
    public static final String KEY_SET_PREFERRED_APN_SIM_X = "apn_preferred_";
    public static final String KEY_ESIM_CONFIGURATION_BUNDLE = "eSimConfiguration";
    public static final String KEY_AIRPLANE_MODE_POLICY = "airplaneModePolicy";
    public static final String KEY_BLUETOOTH_ENABLE_POLICY = "bluetoothEnablePolicy";
    public static final String KEY_BLUETOOTH_PROFILES_LIST = "bluetoothProfilesList";
    /**
     * These eleven profile strings are bare lower-case words with no common prefix, from "a2dp" to
     * "pbap"; a search for the bluetooth prefix used by the neighbouring keys will not find them.
     */
    public static final String KEY_BLUETOOTH_PROFILE_A2DP = "a2dp";
    public static final String KEY_BLUETOOTH_PROFILE_AVRCP = "avrcp";
    public static final String KEY_BLUETOOTH_PROFILE_GATT = "gatt";
    public static final String KEY_BLUETOOTH_PROFILE_HEADSET = "headset";
    public static final String KEY_BLUETOOTH_PROFILE_HID_DEVICE = "hid_device";
    public static final String KEY_BLUETOOTH_PROFILE_HID_HOST = "hid_host";
    public static final String KEY_BLUETOOTH_PROFILE_MAP = "map";
    public static final String KEY_BLUETOOTH_PROFILE_OPP = "opp";
    public static final String KEY_BLUETOOTH_PROFILE_PAN = "pan";
    public static final String KEY_BLUETOOTH_PROFILE_SAP = "sap";
    public static final String KEY_BLUETOOTH_PROFILE_PBAP = "pbap";
    /**
     * Unlike the profile names above, this string carries the bluetooth prefix; it sits apart from
     * them as its own key.
     */
    public static final String KEY_BLUETOOTH_PROFILE_CONTROL = "bluetoothProfileControl";
    public static final String KEY_MOBILE_DATA_STATE = "mobileDataState";
    public static final String KEY_NFC_STATE = "nfcState";
    public static final String KEY_WIFI_STATE = "wifiState";
    public static final String KEY_WIFI_SECURITY_POLICY = "networkProtectionWifi";
    /**
     * Allowlist and blocklist are two separate keys, each holding its own value;
     * wifiRestrictionValues below has a member for each list mode plus DEACTIVATED, all three
     * stored in one int.
     */
    public static final String KEY_WIFI_SSID_ALLOWLIST = "wifiSsidAllowlist";
    public static final String KEY_WIFI_SSID_BLOCKLIST = "wifiSsidBlocklist";
    public static final String KEY_WIFI_SECURITY_SETTINGS = "wifiSecurity";
    public static final String KEY_WIFI_SSID_RESTRICTION_STATE = "wifiSsidRestrictionState";
    public static final String KEY_DISALLOW_UNSECURE_WIFI_NETWORKS = "disallowUnsecureNetworks";
    /**
     * The Java name says block list, but the string begins with networkProtection, like the Wi-Fi,
     * hotspot and mobile-data security keys, rather than with wifiBlocklist as the three keys
     * after it do.
     */
    public static final String KEY_WIFI_BLOCK_LIST_POLICY = "networkProtectionWifiBlocklist";
    public static final String KEY_WIFI_BLOCK_LIST_STATE = "wifiBlocklistState";
    public static final String KEY_WIFI_BLOCK_LIST_APPS_LIST = "wifiBlocklistAppsList";
    public static final String KEY_WIFI_BLOCK_LIST_PACKAGE_NAME = "wifiBlocklistAppsListPackageName";
    /**
     * The Wi-Fi calling group has a group key plus three entries whose strings all start with
     * "wifiCalling"; KEY_WIFI_CALLING_STATE is the only one of the four without "Control" in its
     * string.
     */
    public static final String KEY_WIFI_CALLING_CONTROL = "wifiCallingControl";
    public static final String KEY_WIFI_CALLING_CONTROL_ALLOW_USER_EDIT =
            "wifiCallingControlAllowUserEdit";
    public static final String KEY_WIFI_CALLING_CONTROL_ENABLE_POLICY =
            "wifiCallingControlEnablePolicy";
    public static final String KEY_WIFI_CALLING_STATE = "wifiCallingState";
    public static final String KEY_ALLOW_NON_BATTERY_OPTIMIZED_APPS =
            "allowNonBatteryOptimizedApps";
    public static final String KEY_NON_BATTERY_OPTIMIZED_APPS = "nonBatteryOptimizedApps";
    public static final String KEY_NON_BATTERY_OPTIMIZED_APPS_LIST = "nonBatteryOptimizedAppsList";
    public static final String KEY_DATA_ROAMING_BY_APP = "dataRoamingByApp";
    /**
     * Several per-app groups below share one shape: a string ending in BundleArray plus entry
     * strings with the same prefix ending in PackageName and, in most groups, State. The
     * usage-access, all-files-access and system-settings groups add a Certificate entry; the app
     * firewall has Connection, ConnectionType and FilterType entries instead of State.
     */
    public static final String KEY_DATA_ROAMING_BY_APP_BUNDLE_ARRAY = "dataRoamingByAppBundleArray";
    public static final String KEY_DATA_ROAMING_BY_APP_PACKAGE_NAME = "dataRoamingByAppPackageName";
    public static final String KEY_DATA_ROAMING_BY_APP_STATE = "dataRoamingByAppState";
    public static final String KEY_FIREWALL_BY_APP_BUNDLEARRAY = "firewallByAppBundleArray";
    public static final String KEY_FIREWALL_BY_APP_CONNECTION = "firewallByAppConnection";
    public static final String KEY_FIREWALL_BY_APP_CONNECTION_TYPE = "firewallByAppConnectionType";
    public static final String KEY_FIREWALL_BY_APP_FILTER_TYPE = "firewallByAppFilterType";
    public static final String KEY_FIREWALL_BY_APP_PACKAGE_NAME = "firewallByAppPackageName";
    /**
     * The URL firewall differs from the app firewall: its package entry is a list
     * ("firewallByURLPackageNameList") and its domain has both a single and a list form, while the
     * app firewall has one PackageName entry.
     */
    public static final String KEY_FIREWALL_BY_URL_BUNDLEARRAY = "firewallByURLBundleArray";
    public static final String KEY_FIREWALL_BY_URL_DOMAIN = "firewallByURLDomain";
    public static final String KEY_FIREWALL_BY_URL_DOMAIN_LIST = "firewallByURLDomainList";
    public static final String KEY_FIREWALL_BY_URL_FILTER_TYPE = "firewallByURLFilterType";
    public static final String KEY_FIREWALL_BY_URL_PACKAGE_NAME_LIST =
            "firewallByURLPackageNameList";
    public static final String KEY_FIREWALL_BY_URL_STATE = "firewallByURLState";
    public static final String KEY_USAGE_ACCESS_POLICY = "usageAccessPolicy";
    public static final String KEY_USAGE_ACCESS_BUNDLEARRAY = "usageAccessBundleArray";
    public static final String KEY_USAGE_ACCESS_PACKAGE_NAME = "usageAccessPackageName";
    public static final String KEY_USAGE_ACCESS_STATE = "usageAccessState";
    public static final String KEY_USAGE_ACCESS_CERTIFICATE = "usageAccessCertificate";
    public static final String KEY_ALL_FILES_ACCESS_POLICY = "allFilesAccessPolicy";
    public static final String KEY_ALL_FILES_ACCESS_BUNDLEARRAY = "allFilesAccessBundleArray";
    public static final String KEY_ALL_FILES_ACCESS_PACKAGE_NAME = "allFilesAccessPackageName";
    public static final String KEY_ALL_FILES_ACCESS_STATE = "allFilesAccessState";
    public static final String KEY_ALL_FILES_ACCESS_CERTIFICATE = "allFilesAccessCertificate";
    public static final String KEY_DISPLAY_OVER_THE_OTHER_APPS_POLICY = "displayOverTheOtherAppsPolicy";
    public static final String KEY_DISPLAY_OVER_THE_OTHER_APPS_BUNDLEARRAY = "displayOverTheOtherAppsBundleArray";
    public static final String KEY_DISPLAY_OVER_THE_OTHER_APPS_PACKAGE_NAME = "displayOverTheOtherAppsPackageName";
    public static final String KEY_DISPLAY_OVER_THE_OTHER_APPS_STATE = "displayOverTheOtherAppsState";
    /**
     * The Java names in this group end in BUNDLE_ARRAY, while the other per-app groups write
     * BUNDLEARRAY; the stored strings all end in BundleArray, and only they take part in matching.
     */
    public static final String KEY_MODIFY_SYSTEM_SETTINGS_POLICY = "modifySystemSettingsPolicy";
    public static final String KEY_MODIFY_SYSTEM_SETTINGS_BUNDLE_ARRAY = "modifySystemSettingsBundleArray";
    public static final String KEY_MODIFY_SYSTEM_SETTINGS_PACKAGE_NAME = "modifySystemSettingsPackageName";
    public static final String KEY_MODIFY_SYSTEM_SETTINGS_STATE = "modifySystemSettingsState";
    public static final String KEY_MODIFY_SYSTEM_SETTINGS_CERTIFICATE = "modifySystemSettingsCertificate";

    /**
     * Number lists come in four directions, outgoing call, outgoing SMS, incoming call and
     * incoming SMS, each with a block list, an exception list and a lists-state key; these twelve
     * strings differ only in the direction and channel at their start.
     */
    public static final String KEY_OUTGOING_CALL_NUMBERS_BLOCK_LIST =
            "outgoingCallNumbersBlockList";
    public static final String KEY_OUTGOING_CALL_NUMBERS_LISTS_STATE =
            "outgoingCallNumbersListsState";
    public static final String KEY_OUTGOING_CALL_NUMBERS_EXCEPTION_LIST =
            "outgoingCallNumbersExceptionList";
    public static final String KEY_OUTGOING_SMS_NUMBERS_BLOCK_LIST = "outgoingSmsNumbersBlockList";
    public static final String KEY_OUTGOING_SMS_NUMBERS_LISTS_STATE =
            "outgoingSmsNumbersListsState";
    public static final String KEY_OUTGOING_SMS_NUMBERS_EXCEPTION_LIST =
            "outgoingSmsNumbersExceptionList";
    public static final String KEY_INCOMING_CALL_NUMBERS_BLOCK_LIST =
            "incomingCallNumbersBlockList";
    public static final String KEY_INCOMING_CALL_NUMBERS_LISTS_STATE =
            "incomingCallNumbersListsState";
    public static final String KEY_INCOMING_CALL_NUMBERS_EXCEPTION_LIST =
            "incomingCallNumbersExceptionList";
    public static final String KEY_INCOMING_SMS_NUMBERS_BLOCK_LIST = "incomingSmsNumbersBlockList";
    public static final String KEY_INCOMING_SMS_NUMBERS_LISTS_STATE =
            "incomingSmsNumbersListsState";
    public static final String KEY_INCOMING_SMS_NUMBERS_EXCEPTION_LIST =
            "incomingSmsNumbersExceptionList";
    public static final String KEY_CALL_AND_MESSAGE_CONTROL = "callAndMessageControl";
    /**
     * The contact entry strings ("phoneNumber", "displayName", "email", "phoneType", "isStarred")
     * carry no group prefix, so their text alone does not tie them to this group.
     */
    public static final String KEY_SET_CONTACTS = "setContacts";
    public static final String KEY_PHONE_NUMBER = "phoneNumber";
    /**
     * DISPLAY_NAME_MAX_SIZE further down shares part of this name, but nothing in this class links
     * the two.
     */
    public static final String KEY_DISPLAY_NAME = "displayName";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_SET_OUTGOING_CALL_BLOCK = "setOutgoingCallBlock";
    public static final String KEY_SET_OUTGOING_SMS_BLOCK = "setOutgoingSmsBlock";
    public static final String KEY_SET_INCOMING_CALL_BLOCK = "setIncomingCallBlock";
    public static final String KEY_SET_INCOMING_SMS_BLOCK = "setIncomingSmsBlock";
    public static final String KEY_PHONE_TYPE = "phoneType";
    public static final String KEY_IS_STARRED = "isStarred";
    /**
     * The clear-cache and clear-data groups mirror each other: a group key, a string ending in
     * PkgsBundleArray, and PackageName and SelectedContext entries with the matching prefix.
     */
    public static final String KEY_CLEAR_CACHE_CONTROL = "clearCacheControl";
    public static final String KEY_CLEAR_CACHE_CONTROL_PKGS_BUNDLEARRAY =
            "clearCacheControlPkgsBundleArray";
    public static final String KEY_CLEAR_CACHE_CONTROL_PACKAGE_NAME =
            "clearCacheControlPackageName";
    public static final String KEY_CLEAR_CACHE_CONTROL_SELECTED_CONTEXT =
            "clearCacheControlSelectedContext";
    public static final String KEY_CLEAR_DATA_CONTROL = "clearDataControl";
    public static final String KEY_CLEAR_DATA_CONTROL_PKGS_BUNDLEARRAY =
            "clearDataControlPkgsBundleArray";
    public static final String KEY_CLEAR_DATA_CONTROL_PACKAGE_NAME = "clearDataControlPackageName";
    public static final String KEY_CLEAR_DATA_CONTROL_SELECTED_CONTEXT =
            "clearDataControlSelectedContext";
    /**
     * Force stop follows the same per-app idea, but its list string ends in AppsList rather than
     * BundleArray and it has no context entry.
     */
    public static final String KEY_FORCE_STOP_CONTROL = "forceStopControl";
    public static final String KEY_FORCE_STOP_CONTROL_APPS_LIST = "forceStopControlAppsList";
    public static final String KEY_FORCE_STOP_CONTROL_PACKAGE_NAME = "forceStopControlPackageName";
    /**
     * The stored string is "remoteControl", without the Policies ending that the Java name
     * carries; policiesKeysAndClassName pairs it, as its fifth entry, with
     * "RemoteControlPolicies", so capitalising the key does not give the class-name string here.
     */
    public static final String KEY_REMOTE_CONTROL_POLICIES = "remoteControl";
    public static final String KEY_REMOTE_CONTROL_ACTION = "remoteControlAction";
    public static final String KEY_REMOTE_CONTROL_PACKAGE_NAME = "remoteControlPackageName";
    public static final String KEY_REMOTE_CONTROL_CERTIFICATE = "remoteControlCertificate";
    /**
     * Unlike the keys around it, this value has the dotted form of an intent action name, ending
     * in an upper-case part with underscores, so it is compared against an action rather than
     * against a settings key.
     */
    public static final String KEY_PTT_RED_KEY_INTENT_ACTION = "com.motorola.action.PTT_POLICY_CHANGE";
    /**
     * Group key paired in policiesKeysAndClassName with "SystemPolicies", at index 3 counting from
     * zero.
     */
    public static final String KEY_SYSTEM_POLICIES = "systemPolicies";
    public static final String KEY_SETTINGS_ACCESS_CONTROL = "settingsAccessControl";
    /**
     * The date-and-time group has a group key plus timezone and time-format entries, all starting
     * with "dateAndTime".
     */
    public static final String KEY_DATE_AND_TIME_POLICY = "dateAndTimePolicy";
    public static final String KEY_DATE_AND_TIME_POLICY_TIMEZONE = "dateAndTimeTimezone";
    public static final String KEY_DATE_AND_TIME_POLICY_TIME_FORMAT = "dateAndTimeTimeFormat";
    public static final String KEY_PIN_SCRAMBLE_POLICY = "pinScramblePolicy";
    /**
     * Domain-account entries follow the BundleArray pattern, but with DomainEntry and FilterType
     * instead of PackageName and State.
     */
    public static final String KEY_DOMAIN_ACCOUNTS_CONTROL = "domainAccountsControl";
    public static final String KEY_DOMAIN_ACCOUNTS_CONTROL_BUNDLEARRAY = "domainAccountsControlBundleArray";
    public static final String KEY_DOMAIN_ACCOUNTS_CONTROL_DOMAIN_ENTRY = "domainAccountsControlDomainEntry";
    public static final String KEY_DOMAIN_ACCOUNTS_CONTROL_FILTER_TYPE = "domainAccountsControlFilterType";
    public static final String KEY_CHARGING_CONTROL_POLICY = "chargingControlPolicy";
    public static final String KEY_AUTO_BOOT_ON_CHARGE_POLICY = "autoBootOnCharge";
    public static final String KEY_DISABLE_SIM_CARDS_POLICY = "disableSimCards";
    public static final String KEY_AUTO_POWER_OFF_POLICY = "autoPowerOffPolicy";
    /**
     * The Java name ends in a mixed-case State, but the stored string is "disallowPowerOff";
     * lookups use that string.
     */
    public static final String KEY_POWER_OFF_State = "disallowPowerOff";
    public static final String KEY_DISABLE_WIFI_QR_CODE_SHARING_POLICY = "disableWifiQRCodeSharing";
    /**
     * Sound-and-vibration strings all start with the abbreviation sndAndVib, while every Java name
     * after this group key starts with KEY_SAV_; trace the two spellings separately.
     */
    public static final String KEY_SOUND_AND_VIBRATION = "sndAndVib";
    public static final String KEY_SAV_ENABLE_POLICY = "sndAndVibEnablePolicy";
    public static final String KEY_SAV_ALLOW_USER_EDIT_SOUND = "sndAndVibAllowUserEditSound";
    public static final String KEY_SAV_ALLOW_USER_EDIT_VIBRATION = "sndAndVibAllowUserEditVibration";
    /**
     * The volume-levels key is followed by five per-stream volume keys: ring, media, alarm, call
     * and notification.
     */
    public static final String KEY_SAV_AUDIO_VOLUME_LEVELS = "sndAndVibAudioVolumeLevels";
    public static final String KEY_SAV_RING_VOLUME = "sndAndVibRingVolume";
    public static final String KEY_SAV_MEDIA_VOLUME = "sndAndVibMediaVolume";
    public static final String KEY_SAV_ALARM_VOLUME = "sndAndVibAlarmVolume";
    public static final String KEY_SAV_CALL_VOLUME = "sndAndVibCallVolume";
    public static final String KEY_SAV_NOTIFICATION_VOLUME = "sndAndVibNotificationVolume";
    public static final String KEY_SAV_SOUND_CONFIG = "sndAndVibSoundConfig";
    public static final String KEY_SAV_SOUND_MUTE_SOUND = "sndAndVibSoundMuteSounds";
    public static final String KEY_SAV_VIBRATION_CONFIG = "sndAndVibVibrationConfig";
    public static final String KEY_SAV_VIBRATION_DISABLE = "sndAndVibVibrationDisable";
    /**
     * The carrier SIM lock uses the BundleArray pattern, but its entries are State, Mcc and Mnc
     * rather than a package name.
     */
    public static final String KEY_LOCK_SIM_BY_CARRIER = "lockSimByCarrier";
    public static final String KEY_LOCK_SIM_BY_CARRIER_BUNDLE_ARRAY = "lockSimByCarrierBundleArray";
    public static final String KEY_LOCK_SIM_BY_CARRIER_STATE = "lockSimByCarrierState";
    public static final String KEY_LOCK_SIM_BY_CARRIER_MCC = "lockSimByCarrierMcc";
    public static final String KEY_LOCK_SIM_BY_CARRIER_MNC = "lockSimByCarrierMnc";
    public static final String KEY_OPTIMIZED_CHARGING_POLICY = "optimizedChargingPolicy";
    public static final String KEY_OVERCHARGE_PROTECTION_POLICY = "overchargeProtectionPolicy";
    /**
     * Named AUTO_ROTATION in Java but stored as "autoRotateControl".
     */
    public static final String KEY_AUTO_ROTATION = "autoRotateControl";
    /**
     * Group key paired in policiesKeysAndClassName with "SoftwareUpdateControl", the second entry;
     * capitalising its first letter gives that class-name string.
     */
    public static final String KEY_SOFTWARE_UPDATE_CONTROL = "softwareUpdateControl";
    public static final String KEY_SINGLE_SIM_SLOT = "singleSimSlot";
    /**
     * The stored string puts the words in the other order, "authenticationFace", so a search for
     * "faceAuthentication" does not find it.
     */
    public static final String KEY_FACE_AUTHENTICATION_CONTROL = "authenticationFace";
    public static final String KEY_TOUCH_SENSITIVITY_CONTROL = "touchSensitivityControl";
    public static final String KEY_LOCKSCREEN_POLICY = "lockScreenPolicy";
    public static final String KEY_BIOMETRIC_AUTHENTICATION_CONTROL = "biometricAuthenticationControl";
    public static final String KEY_NAVIGATION_MODE = "navigationMode";
    public static final String KEY_LICENSE_ID = "licenseId";
    /**
     * Each side-key press kind, single, double and long, has the same five keys, a group key plus
     * Package, Action, State and Context entries, with the press kind inside the string, for
     * example "sideKeyDoublePressAction".
     */
    public static final String KEY_DEVICE_KEY_REMAPPING = "deviceKeyRemapping";
    public static final String KEY_SIDE_KEY = "sideKey";
    public static final String KEY_SIDE_KEY_LONG_PRESS = "sideKeyLongPress";
    public static final String KEY_SIDE_KEY_LONG_PRESS_PACKAGE = "sideKeyLongPressPackage";
    public static final String KEY_SIDE_KEY_LONG_PRESS_ACTION = "sideKeyLongPressAction";
    public static final String KEY_SIDE_KEY_LONG_PRESS_STATE = "sideKeyLongPressState";
    public static final String KEY_SIDE_KEY_LONG_PRESS_CONTEXT = "sideKeyLongPressContext";
    public static final String KEY_SIDE_KEY_DOUBLE_PRESS = "sideKeyDoublePress";
    public static final String KEY_SIDE_KEY_DOUBLE_PRESS_PACKAGE = "sideKeyDoublePressPackage";
    public static final String KEY_SIDE_KEY_DOUBLE_PRESS_ACTION = "sideKeyDoublePressAction";
    public static final String KEY_SIDE_KEY_DOUBLE_PRESS_STATE = "sideKeyDoublePressState";
    public static final String KEY_SIDE_KEY_DOUBLE_PRESS_CONTEXT = "sideKeyDoublePressContext";
    public static final String KEY_SIDE_KEY_SINGLE_PRESS = "sideKeySinglePress";
    public static final String KEY_SIDE_KEY_SINGLE_PRESS_PACKAGE = "sideKeySinglePressPackage";
    public static final String KEY_SIDE_KEY_SINGLE_PRESS_ACTION = "sideKeySinglePressAction";
    public static final String KEY_SIDE_KEY_SINGLE_PRESS_STATE = "sideKeySinglePressState";
    public static final String KEY_SIDE_KEY_SINGLE_PRESS_CONTEXT = "sideKeySinglePressContext";
    public static final String KEY_PTT_SIDE_KEY = "pttSideKey";
    public static final String KEY_CUSTOM_LOGO = "customLogo";
    /**
     * Long-press power has the four entry keys of the side-key groups plus a custom-action key
     * whose string drops the word Power ("longPressCustomAction"); double-press power has only the
     * four.
     */
    public static final String KEY_LONG_PRESS_POWER = "longPressPower";
    /**
     * Named POWER_BUTTON in Java but stored as "powerKey", placed here between the long-press
     * power keys.
     */
    public static final String KEY_POWER_BUTTON = "powerKey";
    public static final String KEY_LONG_PRESS_POWER_PACKAGE = "longPressPowerPackage";
    public static final String KEY_LONG_PRESS_POWER_ACTION = "longPressPowerAction";
    public static final String KEY_LONG_PRESS_POWER_STATE = "longPressPowerState";
    public static final String KEY_LONG_PRESS_POWER_CONTEXT = "longPressPowerContext";
    public static final String KEY_LONG_PRESS_POWER_CUSTOM_ACTION = "longPressCustomAction";
    public static final String KEY_DOUBLE_PRESS_POWER = "doublePressPower";
    public static final String KEY_DOUBLE_PRESS_POWER_PACKAGE = "doublePressPowerPackage";
    public static final String KEY_DOUBLE_PRESS_POWER_ACTION = "doublePressPowerAction";
    public static final String KEY_DOUBLE_PRESS_POWER_STATE = "doublePressPowerState";
    public static final String KEY_DOUBLE_PRESS_POWER_CONTEXT = "doublePressPowerContext";
    public static final String KEY_NETWORK_CONTROL_BUNDLE = "networkControl";
    public static final String KEY_MOBILE_DATA_SECURITY_POLICY = "networkProtectionMobileData";
    public static final String KEY_DEVICE_WALLPAPER = "deviceWallpaper";
    /**
     * The home-screen and lock-screen wallpaper groups each have a Type and a Content entry;
     * deviceWallpaperScreenValues below numbers the two screens 1 and 2 and both together 3.
     */
    public static final String KEY_DEVICE_WALLPAPER_HOME_SCREEN = "deviceWallpaperHomeScreen";
    public static final String KEY_DEVICE_WALLPAPER_HOME_SCREEN_TYPE = "deviceWallpaperHomeScreenType";
    public static final String KEY_DEVICE_WALLPAPER_HOME_SCREEN_CONTENT = "deviceWallpaperHomeScreenContent";
    public static final String KEY_DEVICE_WALLPAPER_LOCK_SCREEN = "deviceWallpaperLockScreen";
    public static final String KEY_DEVICE_WALLPAPER_LOCK_SCREEN_TYPE = "deviceWallpaperLockScreenType";
    public static final String KEY_DEVICE_WALLPAPER_LOCK_SCREEN_CONTENT = "deviceWallpaperLockScreenContent";
    public static final String KEY_DEVICEADMIN = "deviceAdmin";
    public static final String KEY_DEVICEADMIN_APPNAME = "deviceAdminAppName";
    public static final String KEY_DEVICEADMIN_ENABLE = "deviceAdminEnable";
    public static final String KEY_DEVICEADMIN_BUNDLEARRAY = "deviceAdminBundleArray";
    public static final String KEY_DEBUGMODE = "debugMode";
    /**
     * The debug-mode entries sit next to the string defaults DEBUG_DEFAULT_STATE ("false") and
     * DEBUG_DEFAULT_LOG_SIZE ("1000") declared further down.
     */
    public static final String KEY_DEBUGMODE_ENABLE = "debugModeEnable";
    public static final String KEY_DEBUGMODE_LOG_SIZE = "debugModeLogSize";

    /**
     * The book-shortcut, app-shortcut and folder groups each carry X, Y and Z position strings
     * under their own prefix; the app shortcut adds a hot-seat flag and a hot-seat position.
     */
    public static final String KEY_BOOKSHORTCUT = "bookShortcut";
    public static final String KEY_BOOKSHORTCUT_TITLE = "bookShortcutTitle";
    public static final String KEY_BOOKSHORTCUT_URL = "bookShortcutUrl";
    public static final String KEY_BOOKSHORTCUT_CONTEXT = "bookShortcutContext";
    public static final String KEY_BOOKSHORTCUT_XPOS = "bookShortcutXPos";
    public static final String KEY_BOOKSHORTCUT_YPOS = "bookShortcutYPos";
    public static final String KEY_BOOKSHORTCUT_ZPOS = "bookShortcutZPos";
    public static final String KEY_BOOKSHORTCUT_ARRAY = "bookShortcutArray";

    public static final String KEY_APPSHORTCUT = "appShortcut";
    public static final String KEY_APPSHORTCUT_PACKAGE_NAME = "appShortcutPackageName";
    public static final String KEY_APPSHORTCUT_CONTEXT = "appShortcutContext";
    public static final String KEY_APPSHORTCUT_XPOS = "appShortcutXPos";
    public static final String KEY_APPSHORTCUT_YPOS = "appShortcutYPos";
    public static final String KEY_APPSHORTCUT_ZPOS = "appShortcutZPos";
    public static final String KEY_APPSHORTCUT_IS_HOT_SEAT = "appShortcutIsHotSeat";
    public static final String KEY_APPSHORTCUT_HOT_SEAT_POSITION = "appShortcutHotSeatPosition";
    public static final String KEY_APPSHORTCUT_ARRAY = "appShortcutArray";

    public static final String KEY_FOLDER_OF_APPS = "folderOfApps";
    public static final String KEY_FOLDER_OF_APPS_BUNDLE = "folderOfAppsBundle";
    public static final String KEY_FOLDER_OF_APPS_TITLE = "folderOfAppsTitle";
    /**
     * These two strings, "itemContexts" and "itemPackageNames", have no folderOfApps prefix; they
     * are the only folder keys whose text alone does not name the group.
     */
    public static final String KEY_FOLDER_OF_APPS_ITEM_CONTEXTS = "itemContexts";
    public static final String KEY_FOLDER_OF_APPS_ITEM_PKGS = "itemPackageNames";
    public static final String KEY_FOLDER_OF_APPS_XPOS = "folderOfAppsXPos";
    public static final String KEY_FOLDER_OF_APPS_YPOS = "folderOfAppsYPos";
    public static final String KEY_FOLDER_OF_APPS_ZPOS = "folderOfAppsZPos";

    /**
     * The delete group pairs a context and a launcher-item entry with an option and a
     * provider-name entry, all prefixed "deleteLauncherItems".
     */
    public static final String KEY_DELETE_LAUNCHER_ITEMS = "deleteLauncherItems";
    public static final String KEY_DELETE_LAUNCHER_ITEMS_CONTEXT = "deleteLauncherItemsContext";
    public static final String KEY_DELETE_LAUNCHER_ITEMS_LAUNCHER_ITEM =
            "deleteLauncherItemsLauncherItem";
    public static final String KEY_DELETE_LAUNCHER_ITEMS_OPTION = "deleteLauncherItemsOption";
    public static final String KEY_DELETE_LAUNCHER_ITEMS_PROVIDER_NAME =
            "deleteLauncherItemsProviderName";

    public static final String KEY_HOME_SCREEN_LOCK = "homeScreenLock";
    public static final String KEY_HOME_SCREEN_LOCK_STATE = "homeScreenLockState";

    /**
     * The auto-launch entries name a component rather than a package, unlike most per-app groups
     * above.
     */
    public static final String KEY_APP_AUTO_LAUNCH = "appAutoLaunch";
    public static final String KEY_APP_AUTO_LAUNCH_BUNDLE_ARRAY = "appAutoLaunchBundleArray";
    public static final String KEY_APP_AUTO_LAUNCH_CONTEXT = "appAutoLaunchContext";
    public static final String KEY_APP_AUTO_LAUNCH_COMPONENT_NAME = "appAutoLaunchComponentName";
    public static final String KEY_LOCKSCREEN_SHOW_DEVICE_CONTROLS = "lockScreenShowDeviceControls";
    public static final String KEY_LOCKSCREEN_SHOW_WALLET = "lockScreenShowWallet";
    public static final String KEY_LOCKSCREEN_SCREEN_SAVER = "lockScreenScreenSaver";
    public static final String KEY_LOCKSCREEN_DISALLOW_QUICK_SETTINGS =
            "lockScreenDisallowQuickSettings";
    public static final String KEY_LOCKSCREEN_DISALLOW_USER_CUSTOM = "lockScreenDisallowUserCustom";
    public static final String KEY_PROTECTED_LOCK_SCREEN_POLICY = "protectedLockScreenPolicy";
    public static final String KEY_DISALLOW_RECENT_APPS = "disallowRecentApps";
    public static final String KEY_DISALLOW_BATTERY_SAVER = "disallowBatterySaver";
    public static final String KEY_MOTOTALK_PRIORITY = "motoTalkPriority";
    public static final String KEY_POLICY_STATUS = "policyStatus";
    /**
     * Boot and shutdown logos each have a Type and a Value entry; CustomLogoTypes below defines
     * three int constants, 0 to 2, under that name.
     */
    public static final String KEY_CUSTOM_BOOT_LOGO = "customBootLogo";
    public static final String KEY_CUSTOM_BOOT_LOGO_TYPE = "customBootLogoType";
    public static final String KEY_CUSTOM_BOOT_LOGO_VALUE = "customBootLogoValue";
    public static final String KEY_CUSTOM_SHUTDOWN_LOGO = "customShutdownLogo";
    public static final String KEY_CUSTOM_SHUTDOWN_LOGO_TYPE = "customShutdownLogoType";
    public static final String KEY_CUSTOM_SHUTDOWN_LOGO_VALUE = "customShutdownLogoValue";
    public static final String KEY_MOTO_ENTERPRISE_LICENSE = "motoEnterpriseLicense";

    /**
     * Named DEVICE_LANGUAGE in Java but stored as "languageSet".
     */
    public static final String KEY_DEVICE_LANGUAGE = "languageSet";

    /**
     * The SIM PIN keys come in numbered forms for slots 1 and 2 and in one unnumbered form; in the
     * strings the digit comes last ("simPinNew2"), while in the Java names it sits in the middle
     * (KEY_SIM_2_PIN_NEW). No slot-3 strings are defined.
     */
    public static final String KEY_SIM_PIN_SETTINGS = "simPin";
    public static final String KEY_SIM_1_PIN_ORIGINAL = "simPinOriginal1";
    public static final String KEY_SIM_2_PIN_ORIGINAL = "simPinOriginal2";
    public static final String KEY_SIM_1_PIN_NEW = "simPinNew1";
    public static final String KEY_SIM_2_PIN_NEW = "simPinNew2";
    public static final String KEY_SIM_1_PIN_LOCK = "simPinLock1";
    public static final String KEY_SIM_2_PIN_LOCK = "simPinLock2";
    /**
     * Each unnumbered string is the numbered one without its final digit, so "simPinOriginal" +
     * "1" equals the slot-1 string and "simPinLock" + "2" equals the slot-2 string.
     */
    public static final String KEY_SIM_PIN_ORIGINAL = "simPinOriginal";
    public static final String KEY_SIM_PIN_NEW = "simPinNew";
    public static final String KEY_SIM_PIN_LOCK = "simPinLock";

    public static final String KEY_DISALLOW_SETTINGS_ACTIONS_BAR = "disallowSettingsActionsBar";
    public static final String KEY_DISALLOW_SIDE_KEY = "disallowSideKey";

    /**
     * The three update strings begin with disallow or allow, while their Java names use E_FOTA;
     * KEY_E_FOTA_UPDATE_VIA_RECOVERY, for example, holds "disallowUpdateViaRecovery".
     */
    public static final String KEY_DISALLOW_FACTORY_RESET = "disallowFactoryReset";
    public static final String KEY_E_FOTA_UPDATE_VIA_RECOVERY = "disallowUpdateViaRecovery";
    public static final String KEY_E_FOTA_DISALLOW_FOTA_INDEFINITELY =
            "disallowFotaIndefinitely";
    public static final String KEY_E_FOTA_ALLOW_OVER_ANY_DATA_NETWORK =
            "allowFotaOverAnyDataNetwork";
    /**
     * Group key paired with "ReadyForPolicies" as the first entry of policiesKeysAndClassName; the
     * stored string shares no words with that class-name string, so the mapping cannot be derived
     * from the key.
     */
    public static final String KEY_READY_FOR_POLICIES = "smartConnectAndMotoConnectPolicies";

    /**
     * The strings in this group use three different prefixes, so a search on any single prefix
     * misses part of it; search the Java names, which all start with KEY_READY_FOR_.
     */
    public static final String KEY_READY_FOR_SCREEN_TIMEOUT = "smartAndMotoConnectScreenTimeout";
    public static final String KEY_READY_FOR_WALLPAPER_URL = "smartAndMotoConnectWallpaperUrl";
    public static final String KEY_READY_FOR_CLIPBOARD_DISABLED = "smartConnectClipboardDisabled";
    public static final String KEY_READY_FOR_DISPLAY_DISABLED = "motoConnectDisplayDisabled";
    public static final String KEY_READY_FOR_FILE_TRANSFER_DISABLED =
            "smartConnectFileTransferDisabled";

    /**
     * Named for sharing mobile data, but the stored string uses the word Hotspot; the Restriction
     * member with the matching Java name has the value 1.
     */
    public static final String KEY_READY_FOR_SHARE_MOBILE_DATA_DISABLED =
            "smartConnectHotspotDisabled";
    public static final String KEY_READY_FOR_APP_STREAMING_DISABLED =
            "smartConnectAppStreamingDisabled";


    public static final String KEY_READY_FOR_MOBILE_DESKTOP_DISABLED =
            "smartConnectMobileDesktopDisabled";

    public static final String KEY_READY_FOR_DESKTOP_MODE_DISABLED =
            "motoConnectDesktopModeDisabled";
    /**
     * One of the few options with both a Disabled string and a State string; the Restriction
     * annotation also has both, as 11 and 17.
     */
    public static final String KEY_READY_FOR_W365_MODE_DISABLED = "motoConnectW365ModeDisabled";
    public static final String KEY_READY_FOR_W365_MODE_STATE = "motoConnectW365ModeState";
    public static final String KEY_READY_FOR_TV_MODE_DISABLED = "motoConnectTvModeDisabled";
    public static final String KEY_READY_FOR_VIDEO_CHAT_MODE_DISABLED =
            "motoConnectVideoChatModeDisabled";
    public static final String KEY_READY_FOR_GAME_MODE_DISABLED =
            "motoConnectGameModeDisabled";
    public static final String KEY_READY_FOR_MIRROR_MODE_DISABLED =
            "motoConnectMirrorModeDisabled";
    /**
     * The cross-control and PC-lock strings, unlike their neighbours, do not end in Disabled.
     */
    public static final String KEY_READY_FOR_CROSS_CONTROL =
            "smartConnectCrossControl";
    public static final String KEY_READY_FOR_PC_LOCK =
            "smartConnectPcLock";
    public static final String KEY_READY_FOR_WEBCAM_DISABLED =
            "smartConnectWebcamDisabled";
    public static final String KEY_READY_FOR_ALL_DISABLED =
            "smartConnectAllDisabled";

    /**
     * The Java name says policy, but the stored string is "disallowEmergencyDialer".
     */
    public static final String KEY_EMERGENCY_DIALER_POLICY = "disallowEmergencyDialer";
    /* Quick settings tiles states */
    public static final String QUICK_SETTINGS_TILE_DEFAULT_STATE = "true";
    /**
     * These defaults are strings, not booleans or ints; Boolean.parseBoolean turns "false" into
     * false and Integer.parseInt turns the log-size default "1000" into 1000. Comparing one of
     * them to a boolean or int needs that step first.
     */
    public static final String POLICY_STATUS_DEFAULT_STATE = "false";
    public static final String DEBUG_DEFAULT_STATE = "false";
    public static final String DEBUG_DEFAULT_LOG_SIZE = "1000";
    /**
     * A constant false, so any block guarded by if (IS_DEBUGGABLE) is skipped; changing it takes
     * effect only after every class that reads it is rebuilt.
     */
    public static final boolean IS_DEBUGGABLE = false;
    public static final String KEY_PHISHING_DETECTION_POLICY = "phishingDetectionPolicy";

    /**
     * Both delays are in seconds: the handler path runs after 20 s, the work request after 45 s.
     */
    public static final int WORKER_HANDLER_DELAY_SECONDS = 20;
    /**
     * The work-request delay exceeds the handler delay by 25 s (45 − 20); times 1000 they are 20
     * 000 and 45 000 ms.
     */
    public static final int WORKER_WORK_REQUEST_DELAY_SECONDS = 45;

    /**
     * The Java name says policy, but the stored string is "disallowSafeMode".
     */
    public static final String KEY_SAFE_MODE_POLICY = "disallowSafeMode";

    /**
     * Equals this class's simple name, so log lines carrying it read "Constant".
     */
    public static final String TAG = "Constant";
    public static final int FLAG_DESKTOP = 8;

    /**
     * At 2, this count matches the numbered SIM PIN keys; a loop from 0 up to it, exclusive,
     * visits slots 0 and 1, and one from 1 to it, inclusive, visits 1 and 2.
     */
    public static final int MAX_NUMBER_OF_SIM_SLOTS = 2;

    public static final int DISPLAY_NAME_MAX_SIZE = 60;
    /**
     * Double-brace initialization: an anonymous ArrayList subclass whose instance initializer adds
     * the seven pairs, so the list is complete as soon as the class initializes. Each Pair holds a
     * group key as first and a class-name string as second. Since it is a List, not a Map, finding
     * a key means scanning in order; "systemPolicies" is found at index 3, with second
     * "SystemPolicies".
     */
    public static final List<Pair<String, String>> policiesKeysAndClassName =
            new ArrayList<Pair<String, String>>() {
                {
                    // Insertion order is iteration order, so this pair comes first and
                    // DebugToolsPolicies last in any loop over the list.
                    add(new Pair<>(KEY_READY_FOR_POLICIES, "ReadyForPolicies"));
                    // Five of the seven pairs turn their key into the class-name string by
                    // capitalising its first letter, as "softwareUpdateControl" does here; the
                    // remote-control and first pairs do not, so the second value has to be read
                    // from the pair.
                    add(new Pair<>(KEY_SOFTWARE_UPDATE_CONTROL, "SoftwareUpdateControl"));
                    add(new Pair<>(KEY_CONNECTIVITY_POLICIES, "ConnectivityPolicies"));
                    add(new Pair<>(KEY_SYSTEM_POLICIES, "SystemPolicies"));
                    add(new Pair<>(KEY_REMOTE_CONTROL_POLICIES, "RemoteControlPolicies"));
                    add(new Pair<>(KEY_CUSTOMIZATION_POLICIES, "CustomizationPolicies"));
                    add(new Pair<>(KEY_DEBUG_TOOLS_POLICIES, "DebugToolsPolicies"));
                }
            };

    public static final String TKS_PTT = "tks_ptt";


    @IntDef({
            firewallByAppConnectionValues.NONE, firewallByAppConnectionValues.MOBILE,
            firewallByAppConnectionValues.WIFI
    })
    public @interface firewallByAppConnectionValues {

        // NONE is 0, the default of an int field never assigned, so such a field reads as NONE.
        int NONE = 0;
        int MOBILE = 1;
        int WIFI = 2;
    }

    @IntDef({
            wifiRestrictionValues.DEACTIVATED, wifiRestrictionValues.ALLOW_LIST,
            wifiRestrictionValues.BLOCK_LIST
    })
    public @interface wifiRestrictionValues {
        // DEACTIVATED is 0, the default of an int field never assigned; one int holds exactly one
        // of the three modes, so allow-list and block-list cannot both be on in it at once.
        int DEACTIVATED = 0;
        int ALLOW_LIST = 1;
        int BLOCK_LIST = 2;
    }

    @IntDef({
            // Lint accepts only these eight values; 3 or 15, for example, are flagged even though
            // they look like minute counts.
            readyForScreenTimeoutValues.NOT_CONTROLLED_BY_ADMIN,
            readyForScreenTimeoutValues.TIMEOUT_1_MIN, readyForScreenTimeoutValues.TIMEOUT_2_MIN,
            readyForScreenTimeoutValues.TIMEOUT_5_MIN, readyForScreenTimeoutValues.TIMEOUT_10_MIN,
            readyForScreenTimeoutValues.TIMEOUT_20_MIN, readyForScreenTimeoutValues.TIMEOUT_30_MIN,
            readyForScreenTimeoutValues.TIMEOUT_60_MIN
    })
    public @interface readyForScreenTimeoutValues {
        // 0 means not controlled by the admin; each TIMEOUT_N_MIN equals N, so the value is the
        // minute count itself, and TIMEOUT_20_MIN is 20, which times 60 000 gives 1 200 000 ms.
        int NOT_CONTROLLED_BY_ADMIN = 0;
        int TIMEOUT_1_MIN = 1;
        int TIMEOUT_2_MIN = 2;
        int TIMEOUT_5_MIN = 5;
        int TIMEOUT_10_MIN = 10;
        int TIMEOUT_20_MIN = 20;
        int TIMEOUT_30_MIN = 30;
        int TIMEOUT_60_MIN = 60;
    }

    @IntDef({
            GlobalProxyValues.NONE, GlobalProxyValues.MANUAL, GlobalProxyValues.PAC,
            GlobalProxyValues.INVALID_VALUE
    })
    public @interface GlobalProxyValues {
        // NONE is 0, the default of an int field never assigned; MANUAL and PAC follow at 1 and 2.
        int NONE = 0;
        int MANUAL = 1;
        int PAC = 2;
        // -1 is listed in the @IntDef, so lint accepts it as a GlobalProxyValues value; it is the
        // only negative member.
        int INVALID_VALUE = -1;
    }

    @IntDef({
            BrightnessPriorityValues.PRIORITY_LEVEL, BrightnessPriorityValues.PRIORITY_ADAPTIVE,
            BrightnessPriorityValues.PRIORITY_USER
    })
    public @interface BrightnessPriorityValues {
        // Numbering starts at 1, so 0 is not a member, and an int field never assigned (0) matches
        // none of the three.
        int PRIORITY_LEVEL = 1;
        int PRIORITY_ADAPTIVE = 2;
        int PRIORITY_USER = 3;
    }

    @IntDef({
            deviceWallpaperScreenValues.HOME_SCREEN, deviceWallpaperScreenValues.LOCK_SCREEN,
            deviceWallpaperScreenValues.ALL
    })
    public @interface deviceWallpaperScreenValues {
        // ALL is 3, which equals HOME_SCREEN | LOCK_SCREEN (1 | 2) and also their sum, since 1 and
        // 2 are separate single bits.
        int HOME_SCREEN = 1;
        int LOCK_SCREEN = 2;
        int ALL = 3;
    }

    public @interface CustomLogoTypes {
        int NONE = 0;
        int TEXT = 1;
        int URL = 2;
    }

    /**
     * Holds the same three numbers as nfcStateValues below, with the same names, so a bare int
     * value cannot show which of the two sets it came from.
     */
    @IntDef({
            ControlValues.ALWAYS_ON, ControlValues.ALWAYS_OFF, ControlValues.USER_DEFINED
    })
    public @interface ControlValues {
        int ALWAYS_ON = 1;
        int ALWAYS_OFF = 2;
        int USER_DEFINED = 3;
    }

    @IntDef({
            nfcStateValues.ALWAYS_ON, nfcStateValues.ALWAYS_OFF, nfcStateValues.USER_DEFINED
    })
    public @interface nfcStateValues {
        int ALWAYS_ON = 1;
        int ALWAYS_OFF = 2;
        int USER_DEFINED = 3;
    }

    @IntDef({
            Restriction.READY_FOR_WEBCAM_DISABLED, Restriction.READY_FOR_RDP_DISABLED,
            Restriction.READY_FOR_FILE_TRANSFER_DISABLED, Restriction.READY_FOR_DISPLAY_DISABLED,
            Restriction.READY_FOR_APP_STREAMING_DISABLED,
            Restriction.READY_FOR_MIRROR_MODE_DISABLED, Restriction.READY_FOR_SHARE_MOBILE_DATA_DISABLED,
            Restriction.READY_FOR_GAME_MODE_DISABLED, Restriction.READY_FOR_W365_MODE_DISABLED,
            Restriction.READY_FOR_TV_MODE_DISABLED, Restriction.READY_FOR_VIDEO_CHAT_MODE_DISABLED,
            Restriction.READY_FOR_DESKTOP_MODE_DISABLED, Restriction.READY_FOR_CROSS_CONTROL,
            Restriction.READY_FOR_PC_LOCK
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Restriction {

        /**
         * enable or disable the "Webcam" option in MotoConnect
         */
        public static final int READY_FOR_WEBCAM_DISABLED = 0;
        /**
         * enable or disable the "Hotspot" option in MotoConnect host device
         */
        public static final int READY_FOR_SHARE_MOBILE_DATA_DISABLED = 1;
        /**
         * enable or disable the "Remote Desktop" option in MotoConnect
         */
        public static final int READY_FOR_RDP_DISABLED = 3;
        /**
         * enable or disable the "File Transfer" option in MotoConnect host device
         */
        public static final int READY_FOR_FILE_TRANSFER_DISABLED = 2;

        /**
         * enable or disable the "Share Display" option in MotoConnect host device
         */
        public static final int READY_FOR_DISPLAY_DISABLED = 4;

        /**
         * enable or disable the "App Streaming" option in MotoConnect
         */
        public static final int READY_FOR_APP_STREAMING_DISABLED = 6;

        /**
         * enable or disable the "Desktop Mode" option in MotoConnect
         */
        public static final int READY_FOR_DESKTOP_MODE_DISABLED = 7;

        /**
         * enable or disable the "Mirror Mode" option in MotoConnect
         */
        public static final int READY_FOR_MIRROR_MODE_DISABLED = 12;
        /**
         * enable or disable the "Game Mode" option in MotoConnect
         */
        public static final int READY_FOR_GAME_MODE_DISABLED = 10;
        /**
         * enable or disable the "W365 Mode" option in MotoConnect
         */
        public static final int READY_FOR_W365_MODE_DISABLED = 11;
        /**
         * enable or disable the "TV Mode" option in MotoConnect
         */
        public static final int READY_FOR_TV_MODE_DISABLED = 8;
        /**
         * enable or disable the "Video Chat Mode" option in MotoConnect
         */
        public static final int READY_FOR_VIDEO_CHAT_MODE_DISABLED = 9;


        /**
         * enable or disable the "Clipboard" option in MotoConnect host device
         */
        public static final int READY_FOR_CLIPBOARD_DISABLED = 13;
        // Value 14 lies between the clipboard member (13) and the PC-lock member (15); the values
        // here act as identifiers, not positions, since they are declared out of numeric order (3
        // before 2, 12 before 10).
        public static final int READY_FOR_ALL_DISABLED = 14;

        /**
         * enable or disable the "Cross-Control" option in MotoConnect
         */
        public static final int READY_FOR_CROSS_CONTROL = 16;

        /**
         * Enables or disables the "Lock PC on Disconnect" option in MotoConnect.
         */
        public static final int READY_FOR_PC_LOCK = 15;

        /**
         * State of the "W365 Mode" option in MotoConnect
         */
        public static final int READY_FOR_W365_MODE_STATE = 17;
    }

    /**
     * NO_ERROR is 0, and every other member except INVALID_ERRNO lies between 1 and 10, so
     * comparing a result with NO_ERROR separates success from every listed error code; with SOURCE
     * retention the annotation is not kept after compilation.
     */
    @IntDef({
            SimPinLockError.NO_ERROR,
            SimPinLockError.INVALID_STATE,
            SimPinLockError.EMPTY_SLOT,
            SimPinLockError.INVALID_SIM_FORMAT,
            SimPinLockError.POLICY_ALREADY_APPLIED,
            SimPinLockError.FAILED_TO_LOCK,
            SimPinLockError.NO_POLICY_FOR_SLOT,
            SimPinLockError.NO_POLICY_FOR_SIM_CARD,
            SimPinLockError.FAILED_TO_UNLOCK
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SimPinLockError {
        int NO_ERROR = 0;
        // -1 is the only negative member, below every other code here.
        int INVALID_ERRNO = -1;
        int INVALID_SIM_FORMAT = 1;
        int EMPTY_SLOT = 2;
        int POLICY_ALREADY_APPLIED = 3;
        int FAILED_TO_LOCK = 4;
        int NO_POLICY_FOR_SLOT = 5;
        int NO_POLICY_FOR_SIM_CARD = 6;
        int FAILED_TO_UNLOCK = 7;
        // INVALID_STATE is 8 though it comes second in the @IntDef list; the order there has no
        // effect, only which values are listed.
        int INVALID_STATE = 8;
        int INCORRECT_ORIGINAL_PIN = 9;
        int SIM_CARD_ALREADY_LOCKED = 10;
    }

}
