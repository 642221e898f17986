/*
 * Turns integer policy settings into readable labels for debug output, mostly by looking up string
 * resources through the Context given at construction. It also splits and joins lists of names.
 * Each instance getter is a switch from a setting's numeric code to one label, and returns fixed
 * English text for any code it does not list. The static helpers need no Context.
 */
package com.motorola.oemconfig.rel.utils.debug;

import android.content.Context;

import com.motorola.oemconfig.rel.R;

import java.util.stream.Stream;

public class DebugUtils {
    private Context mContext;

    // conditions for methods
    public static boolean isNotEmptyString(String entry) {
        // A null entry would throw NullPointerException, but String.split never yields null
        // elements.
        return !entry.isEmpty();
    }

    private Context getContext() {
        return mContext;
    }

    private void setContext(Context context) {
        mContext = context;
    }

    public String getString(int input) {
        // Resolves through the stored Context, so every instance label method needs the
        // constructor to have received a non-null Context.
        return getContext().getString(input);
    }

    public static String getAppNamesListString(String[] appNamesListWithPartialPkgNames) {

        // Joins with ", ", so {"a","b"} becomes "a, b" and an empty array gives "".
        return String.join(", ", appNamesListWithPartialPkgNames);
    }

    public static String[] getParameterStringArray(String rawDebugParameterString) {

        // The default delimiter is a regex character class that matches one comma or one space.
        return getParameterStringArray(rawDebugParameterString, "[, ]");
    }

    public static String[] getParameterStringArray(String rawDebugParameterString,
            String delimiter) {

        // The delimiter is a regular expression. Splitting "a, b" on "[, ]" gives "a", "", "b",
        // because the comma and the space each split; the filter drops the empty token and leaves
        // {"a","b"}. String.split already discards trailing empty tokens, and the filter removes
        // leading or inner ones.
        return Stream.of(rawDebugParameterString.split(delimiter))
                .filter(DebugUtils::isNotEmptyString)
                .toArray(String[]::new);
    }

    public DebugUtils(Context context) {
        setContext(context);
    }

    public String getContextBehavior(int contextBehavior) {
        // Unlisted codes return text that includes the code, so 7 gives "(Invalid parameter: 7)".
        switch (contextBehavior) {
            case 0:
                return getString(R.string.entry_key_context_state_undefined);
            case 1:
                return getString(R.string.entry_key_context_state_primary_user);
            case 2:
                return getString(R.string.entry_key_context_state_work_profile);
            default:
                return "(Invalid parameter: " + contextBehavior + ")";
        }
    }

    public String getCustomLogoString(int bootScreen) {
        // Returns fixed English text rather than a string resource, so these labels are not
        // localized.
        switch (bootScreen) {
            case 0:
                return "Boot screen";

            case 1:
                return "Shutdown screen";
            default:
                return "Invalid boot screen type";
        }
    }

    public String getCustomLogoTypeString(int type) {
        switch (type) {
            case 0:
                return getString(R.string.entry_type_none);
            case 1:
                return getString(R.string.entry_type_plain_text);
            case 2:
                return getString(R.string.entry_type_url);
            default:
                return "Invalid type";
        }
    }


    public String getDeviceWallpaperScreenValueString(int selection) {
        // There is no case 0, so 0 falls to the default text.
        switch (selection) {
            case 1:
                return getString(R.string.homeScreen);
            case 2:
                return getString(R.string.lockScreen);
            case 3:
                return getString(R.string.all);
            default:
                return "Invalid screen type";
        }
    }

    public String getDomainFilterTypeString(int filterType) {
        // Here 1 gives the allowlist label, 2 the blocklist label and 3 the deactivated label.
        switch (filterType) {
            case 3:
                return getString(R.string.domain_accounts_control_deactivated_label);
            case 1:
                return getString(R.string.domain_accounts_control_allowlist_activated_label);
            case 2:
                return getString(R.string.domain_accounts_control_blocklist_activated_label);
            default:
                return "Invalid filter type";
        }
    }

    public String getFirewallByAppConnectionValueString(int connectionValue) {
        switch (connectionValue) {
            case 1:
                return getString(R.string.firewall_by_app_connection_type_data_label);
            case 2:
                return getString(R.string.firewall_by_app_connection_type_wifi_label);
            default:
                return "Invalid connection type";
        }
    }

    public String getFirewallFilterTypeString(int filterType) {
        // Unlike getDomainFilterTypeString, 1 gives the blocklist label, 2 the allowlist label and
        // 0 the deactivated label.
        switch (filterType) {
            case 0:
                return getString(R.string.firewall_by_url_deactivated_label);
            case 2:
                return getString(R.string.firewall_by_url_allowlist_activated_label);
            case 1:
                return getString(R.string.firewall_by_url_blocklist_activated_label);
            default:
                return "Invalid filter type";
        }
    }

    public String getKeyRemappingBehavior(int behavior) {
        // The cases are listed out of numeric order: 0 none, 1 launch app, 2 send broadcast, 3
        // custom action.
        switch (behavior) {
            case 0:
                return getString(R.string.entry_key_remapping_state_none);
            case 3:
                return getString(R.string.entry_key_remapping_state_custom_action);
            case 1:
                return getString(R.string.entry_key_remapping_state_launch_app);
            case 2:
                return getString(R.string.entry_key_remapping_state_send_broadcast);
            default:
                return "Invalid behavior";
        }
    }

    public String getNfcStateString(int value) {
        // Uses the same code-to-label mapping as getParameterStateFromConnectivityValue. Only the
        // default differs, and here it leaves out the value.
        switch (value) {
            case 3:
                return getString(R.string.entry_user_defined);
            case 1:
                return getString(R.string.entry_always_on);
            case 2:
                return getString(R.string.entry_always_off);
            default:
                return "Invalid state";
        }
    }


    public String getParameterStateFromConnectivityValue(int value) {
        switch (value) {
            case 3:
                return getString(R.string.entry_user_defined);
            case 1:
                return getString(R.string.entry_always_on);
            case 2:
                return getString(R.string.entry_always_off);
            default:
                return "(Invalid parameter: " + value + ")";
        }
    }

    public String getProxyTypeString(int inputValue) {
        switch (inputValue) {
            case 0:
                return getString(R.string.global_proxy_type_none);
            case 1:
                return getString(R.string.global_proxy_type_manual);
            case 2:
                return getString(R.string.global_proxy_type_pac);
            default:
                return "Invalid proxy type";
        }
    }

    public String getReadyForScreenTimeoutString(int input) {
        // Each listed code returns the label named with the same minute count, and 0 returns the
        // not-controlled-by-admin label. Any other value, such as 15, gives "Invalid timeout".
        switch (input) {
            case 0:
                return getString(R.string.readyfor_screen_timeout_label_not_controlled_by_admin);
            case 1:
                return getString(R.string.readyfor_screen_timeout_label_1_min);
            case 2:
                return getString(R.string.readyfor_screen_timeout_label_2_min);
            case 5:
                return getString(R.string.readyfor_screen_timeout_label_5_min);
            case 10:
                return getString(R.string.readyfor_screen_timeout_label_10_min);
            case 20:
                return getString(R.string.readyfor_screen_timeout_label_20_min);
            case 30:
                return getString(R.string.readyfor_screen_timeout_label_30_min);
            case 60:
                return getString(R.string.readyfor_screen_timeout_label_60_min);
            default:
                return "Invalid timeout";
        }
    }

    public String getWifiRestrictionStateString(int state) {
        switch (state) {
            case 0:
                return getString(R.string.wifi_ssid_restriction_deactivated_label);
            case 1:
                return getString(R.string.wifi_ssid_restriction_allowlist_activated_label);
            case 2:
                return getString(R.string.wifi_ssid_restriction_blocklist_deactivated_label);
            default:
                return "Invalid state";
        }
    }
}
