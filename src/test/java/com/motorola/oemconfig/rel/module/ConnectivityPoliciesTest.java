/*
 * Runs connectivity policy bundles through TestSupport.resolve and checks four results of each
 * pass: the calls recorded on the enterprise managers by SdkCalls, the last KeyedAppStatesReporter
 * feedback batch, the "true"/"false" status string kept in PrefsMotoOemConfig under each policy
 * title, and the debug log entries titled with GROUP. Small helpers filter the recorded calls,
 * index the feedback by key and gather the debug entries by title after waiting for them. Two
 * tests skip the resolver and call ApnUtils and DebugUtils directly to pin down the APN validation
 * rules and the proxy type labels.
 */
package com.motorola.oemconfig.rel.module;

import static com.motorola.oemconfig.rel.TestSupport.bundle;
import static com.motorola.oemconfig.rel.TestSupport.debugEntry;
import static com.motorola.oemconfig.rel.TestSupport.debugLog;
import static com.motorola.oemconfig.rel.TestSupport.resolve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import androidx.enterprise.feedback.KeyedAppState;
import androidx.enterprise.feedback.KeyedAppStatesReporter;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.android.enterprise.SdkCalls;
import com.motorola.android.enterprise.managers.ConnectivityPoliciesEnterpriseManager;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.TestSupport;
import com.motorola.oemconfig.rel.utils.ApnUtils;
import com.motorola.oemconfig.rel.utils.debug.DebugUtils;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;
import com.motorola.oemconfig.repository.debugmode.debugentry.DebugEntryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityPoliciesTest {

    /**
     * Prefix of every debug entry title from this policy group; debugEntries strips it so entries
     * are looked up by the bare policy title.
     */
    private static final String GROUP = "connectivityPolicies - ";

    private final Application app = TestSupport.app();

    /**
     * Builds a full APN entry with the MCC fixed to "310" and the network types {"1", "3"}; the
     * first test expects those network types to arrive as the bitmask 5.
     */
    private static Bundle apn(String itId, String name, String entryName, String mnc, String[] types) {
        Bundle apn = bundle("apn_it_id_key", itId, "apn_name_key", name, "apn_entry_name_key", entryName,
                "apn_mcc_key", "310", "apn_mnc_key", mnc, "apn_type_bitmask_key", types);
        apn.putStringArray("apn_network_type_bitmask_key", new String[]{"1", "3"});
        return apn;
    }

    /**
     * Each recorded call is a string of the form "name(args)", so tests match calls by prefix or
     * by the exact text.
     */
    private List<String> connectivityCalls() {
        return SdkCalls.get(ConnectivityPoliciesEnterpriseManager.class);
    }

    private List<String> calls(String method) {
        // Appending "(" keeps a method from matching longer names that share its prefix, such as
        // setFirewallByUrl against setFirewallByUrlByApp.
        return connectivityCalls().stream().filter(call -> call.startsWith(method + "(")).collect(Collectors.toList());
    }

    /** The connectivity entries by title, once those titles have landed. */
    private Map<String, DebugEntryModel> debugEntries(String... titles) throws Exception {
        // Each title is awaited before the log is read, so the snapshot taken below already holds
        // every requested entry.
        for (String title : titles) {
            debugEntry(app, e -> e.getEntryTitle().equals(GROUP + title));
        }
        Map<String, DebugEntryModel> byTitle = new HashMap<>();
        for (DebugEntryModel entry : debugLog(app, 0)) {
            if (entry.getEntryTitle().startsWith(GROUP)) {
                // putIfAbsent keeps the first entry listed for a title, so a later entry with the
                // same title in the log does not replace it.
                byTitle.putIfAbsent(entry.getEntryTitle().substring(GROUP.length()), entry);
            }
        }
        return byTitle;
    }

    private Map<String, KeyedAppState> feedback() {
        // The merge function keeps the last state for a repeated key; without it Collectors.toMap
        // would throw IllegalStateException on a duplicate key.
        return KeyedAppStatesReporter.lastBatch().stream()
                .collect(Collectors.toMap(KeyedAppState::getKey, state -> state, (a, b) -> b));
    }

    private String status(String title) {
        // The status is stored as the string "true" or "false" under the policy's display title.
        return new PrefsMotoOemConfig(app).getPrefString(title);
    }

    @Test
    public void passAppliesEachPolicyAndRecordsItsOutcome() throws Exception {
        // One pass covering five policies: two firewall rules (one without and one with package
        // names) and three APNs, one valid but padded with spaces, "guest" with an empty name, and
        // one whose fields are all empty.
        resolve(app, bundle("connectivityPolicies", bundle(
                "airplaneModePolicy", "true",
                "eSimConfiguration", bundle("eSimOnly", "false"),
                "callAndMessageControl", bundle("setOutgoingSmsBlock", bundle(
                        "outgoingSmsNumbersListsState", "true",
                        "outgoingSmsNumbersBlockList", "+15551234,+15556789")),
                "firewallByURLDomain", bundle("firewallByURLState", "true", "firewallByURLBundleArray", new Bundle[]{
                        bundle("firewallByURLDomainList", "a.example, b.example", "firewallByURLFilterType", "1"),
                        bundle("firewallByURLPackageNameList", "com.example.app",
                                "firewallByURLDomainList", "c.example", "firewallByURLFilterType", "2")}),
                "apn_settings", bundle("override_apn_key", new Bundle[]{
                        apn(" corp ", " internet ", " Corp ", "26", new String[]{"1", "4"}),
                        apn("guest", "", "Guest", "260", new String[]{"1"}),
                        bundle("apn_it_id_key", "", "apn_name_key", "")}))));

        List<String> calls = connectivityCalls();
        // Sorting the bare method names makes the check independent of call order and shows each
        // policy produced exactly one call on this manager; the firewall rule without package
        // names is not among them because it goes to MotoExtEnterpriseManager.
        assertEquals(calls.toString(), Arrays.asList("setDisallowAirplaneMode", "setEsimOnly",
                        "setFirewallByUrlByApp", "setOutgoingSMSBlockPolicy", "setOverrideApn"),
                calls.stream().map(call -> call.substring(0, call.indexOf('('))).sorted().collect(Collectors.toList()));
        assertTrue(calls.contains("setDisallowAirplaneMode(true)"));
        assertTrue(calls.contains("setEsimOnly(false)"));
        // The comma-separated block list arrives as a list of two numbers, and the second list
        // argument is empty.
        assertTrue(calls.contains("setOutgoingSMSBlockPolicy([+15551234, +15556789], [])"));
        // The domains are split at the comma and trimmed: "a.example, b.example" becomes
        // [a.example, b.example], not a list whose second element starts with a space.
        assertTrue(SdkCalls.get(MotoExtEnterpriseManager.class).contains("setFirewallByUrl(1, [a.example, b.example])"));
        String byApp = calls.stream().filter(call -> call.startsWith("setFirewallByUrlByApp")).findFirst().get();
        assertTrue(byApp, byApp.contains("packageName=[com.example.app]") && byApp.contains("urlList=[c.example]")
                && byApp.contains("filterType=2"));
        String apns = calls.stream().filter(call -> call.startsWith("setOverrideApn")).findFirst().get();
        // The valid APN is trimmed (" corp " to corp, " Corp " to Corp), its types {"1", "4"}
        // become the bitmask 5, and "guest" is left out of the call altogether.
        assertTrue(apns, apns.contains("apn_it_id_key=corp") && apns.contains("apn_name_key=internet")
                && apns.contains("apn_entry_name_key=Corp") && apns.contains("apn_type_bitmask_key=5")
                && apns.contains("apn_network_type_bitmask_key=5") && !apns.contains("guest"));

        // Expected error text for the guest APN: the apn_feedback format filled with the APN name
        // label and the IT id "guest".
        String invalid = app.getString(R.string.apn_feedback, app.getString(R.string.apn_name), "guest");
        Map<String, KeyedAppState> states = feedback();
        // Every policy that applied reports INFO, while the APN policy reports ERROR although its
        // valid entry was still sent; eSimOneProfile was not configured and so reports nothing.
        for (String key : new String[]{"airplaneModePolicy", "eSimOnly", "callAndMessageControl", "firewallByURLDomain"}) {
            assertEquals(key, KeyedAppState.SEVERITY_INFO, states.get(key).getSeverity());
        }
        assertEquals(KeyedAppState.SEVERITY_ERROR, states.get("override_apn_key").getSeverity());
        assertEquals(invalid, states.get("override_apn_key").getData());
        assertFalse(states.containsKey("eSimOneProfile"));

        assertEquals("true", status("Airplane mode"));
        assertEquals("false", status("eSIM only"));
        assertEquals("true", status("Block outgoing SMS"));
        assertEquals("true", status("Firewall by URL domain"));
        // The override is marked "false" because one of its APNs failed validation, even though
        // setOverrideApn was called.
        assertEquals("false", status("Override APNs"));

        Map<String, DebugEntryModel> entries = debugEntries("Airplane mode", "eSIM only", "Block outgoing SMS",
                "Firewall by URL domain", "Override APNs");
        // Exactly five entries, one per configured policy; the entry count in the message helps
        // when this fails.
        assertEquals(entries.keySet().toString(), 5, entries.size());
        assertTrue(entries.get("Airplane mode").getStatus());
        assertTrue(entries.get("Block outgoing SMS").getCurrentMessage().contains("+15551234, +15556789"));
        assertFalse(entries.get("Override APNs").getStatus());
        // The feedback text is compared trimmed, so surrounding whitespace in the formatted string
        // does not affect the match.
        assertTrue(entries.get("Override APNs").getCurrentMessage().contains(invalid.trim()));
    }

    @Test
    public void apnRulesDropBlankEntriesAndReportEachInvalidField() {
        ApnUtils utils = new ApnUtils(app);
        // An entry whose keys exist but hold only empty strings counts as empty, which is how the
        // blank APN in the first test is dropped without any feedback.
        assertTrue(utils.isBundleEmpty(bundle("apn_it_id_key", "", "apn_name_key", "")));
        // A present type array counts as content even when it has no elements.
        assertFalse(utils.isBundleEmpty(bundle("apn_type_bitmask_key", new String[0])));
        // A "0" in the list makes the whole type bitmask 0, even though "4" is also present.
        assertEquals(0, utils.parseApnTypeBitmask(new String[]{"4", "0"}));
        // The invalid "-1" is ignored and only "2" contributes, giving 2.
        assertEquals(2, utils.parseNetworkBitmask(new String[]{"2", "-1"}));

        // Invalid on three fields at once: a four-digit MCC, a one-digit MNC and the type list
        // {"0"}.
        Bundle bad = utils.applyApnBitmask(bundle("apn_it_id_key", "x", "apn_name_key", "n", "apn_entry_name_key", "e",
                "apn_mcc_key", "3100", "apn_mnc_key", "2", "apn_type_bitmask_key", new String[]{"0"}));
        // One feedback line per invalid field is joined in the order MCC, MNC, type, each naming
        // the IT id "x".
        assertEquals(app.getString(R.string.apn_feedback, app.getString(R.string.apn_mcc), "x")
                        + app.getString(R.string.apn_feedback, app.getString(R.string.apn_mnc), "x")
                        + app.getString(R.string.apn_feedback, app.getString(R.string.apn_type_bitmask), "x"),
                utils.validateUserInput(app, new Bundle[]{bad}));
        // IT ids are joined with commas, and the bundle without an id adds nothing, so the result
        // is "a,b" with no empty field between.
        assertEquals("a,b", utils.getItIdString(new Bundle[]{bundle("apn_it_id_key", "a"), new Bundle(),
                bundle("apn_it_id_key", "b")}));
    }

    @Test
    public void simPinErrorCodeIsReportedAsFailureWithoutThePins() throws Exception {
        // The property makes the SDK stub answer setSimPinLock with error code 4; clearing it in
        // finally keeps later tests from seeing the error.
        System.setProperty("enterprise.sdk.simPinLockError", "4");
        try {
            resolve(app, bundle("connectivityPolicies", bundle("simPin",
                    bundle("simPinLock1", "true", "simPinOriginal1", "1234", "simPinNew1", "5678"))));
        } finally {
            System.clearProperty("enterprise.sdk.simPinLockError");
        }

        // The call still goes out with both PINs, so the failure comes from the returned code and
        // not from input validation.
        assertEquals(Arrays.asList("setSimPinLock(1, true, 1234, 5678)"), calls("setSimPinLock"));
        assertEquals(KeyedAppState.SEVERITY_ERROR, feedback().get("simPinLock1").getSeverity());
        assertEquals("false", status("SIM 1 PIN lock"));
        DebugEntryModel entry = debugEntries("SIM 1 PIN lock").get("SIM 1 PIN lock");
        assertFalse(entry.getStatus());
        String message = entry.getCurrentMessage();
        assertTrue(message, message.contains(app.getString(R.string.sim_pin_failed_to_lock)));
        // The failure message must not echo either PIN.
        assertFalse(message, message.contains("1234") || message.contains("5678"));
    }

    @Test
    public void proxyAndNetworkControlSendTheirValuesAndLabelTheProxyType() {
        resolve(app, bundle("connectivityPolicies", bundle(
                "proxySecurity", bundle("globalProxy", bundle("globalProxyType", "1",
                        "globalProxyHost", "127.0.0.1", "globalProxyPort", "8080")),
                "networkControl", bundle("mobileDataState", "2"))));

        // The empty fourth argument stands for the value the bundle left unset.
        assertEquals(Arrays.asList("setGlobalProxy(1, 127.0.0.1, 8080, )"), calls("setGlobalProxy"));
        // Only mobileDataState was given as 2; the other two arguments arrive as 3.
        assertEquals(Arrays.asList("setNetworkControl(2, 3, 3)"), calls("setNetworkControl"));
        DebugUtils labels = new DebugUtils(app);
        // Types 0 to 2 have labels, and anything outside that range, such as -1, gets the invalid
        // label.
        assertEquals("None", labels.getProxyTypeString(0));
        assertEquals("Manual", labels.getProxyTypeString(1));
        assertEquals("Proxy auto-config (PAC)", labels.getProxyTypeString(2));
        assertEquals("Invalid proxy type", labels.getProxyTypeString(-1));
    }

    @Test
    public void macRandomizationDropsBlankNetworksAndRejectsOneWithoutSsid() {
        // A network with an empty SSID is dropped, so only the Office network is passed to the
        // call.
        resolve(app, bundle("connectivityPolicies", bundle("disableMacAddressRandomizationPolicy", bundle(
                "disableMacAddressRandomizationState", "true",
                "disableMacAddressRandomizationBundleArray", new Bundle[]{bundle("ssid", "Office"), bundle("ssid", "")}))));
        assertEquals(Arrays.asList("disableMacAddressRandomization([Bundle[{ssid=Office}]])"),
                calls("disableMacAddressRandomization"));

        // Clearing the recorded calls lets the second pass be checked on its own.
        SdkCalls.clear();
        // A network without any "ssid" key is rejected rather than dropped: the whole policy
        // fails, no call is made and the feedback for the policy is ERROR.
        resolve(app, bundle("connectivityPolicies", bundle("disableMacAddressRandomizationPolicy", bundle(
                "disableMacAddressRandomizationState", "true",
                "disableMacAddressRandomizationBundleArray", new Bundle[]{bundle("ssid", "Office"),
                        bundle("security", "WPA2")}))));
        assertTrue(calls("disableMacAddressRandomization").isEmpty());
        assertEquals(KeyedAppState.SEVERITY_ERROR,
                feedback().get("disableMacAddressRandomizationPolicy").getSeverity());
    }
}
