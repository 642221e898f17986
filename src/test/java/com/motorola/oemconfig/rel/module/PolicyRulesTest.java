/*
 * Checks two rules of policy handling: an invalid value records a failed debug entry without an
 * SDK call and keeps the status stored by an earlier success, and PolicyDispatcher reports each
 * annotated handler's outcome so that one failing handler does not stop the others. The first test
 * goes through TestSupport.resolve; the second drives PolicyDispatcher directly with a small
 * handler class.
 */
package com.motorola.oemconfig.rel.module;

import static com.motorola.oemconfig.rel.TestSupport.bundle;
import static com.motorola.oemconfig.rel.TestSupport.debugLog;
import static com.motorola.oemconfig.rel.TestSupport.resolve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.motorola.android.enterprise.SdkCalls;
import com.motorola.android.enterprise.managers.SystemPoliciesEnterpriseManager;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.TestSupport;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;
import com.motorola.oemconfig.repository.debugmode.debugentry.DebugEntryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import policy.dispatch.PolicyDispatcher;
import policy.dispatch.PolicyHandler;

@RunWith(RobolectricTestRunner.class)
public class PolicyRulesTest {

    private final Application app = TestSupport.app();

    @Test
    public void invalidValueIsRecordedAsFailedWithoutSdkCallAndKeepsTheStatus() throws Exception {
        String title = app.getString(R_2.string.date_and_time_control_time_format_title);
        // A first valid pass stores "true" for the time format and leaves one debug entry before
        // the calls are cleared.
        resolve(app, bundle("systemPolicies", bundle("dateAndTimePolicy", bundle("dateAndTimeTimeFormat", "1"))));
        assertEquals("true", new PrefsMotoOemConfig(app).getPrefString(title));
        debugLog(app, 1);
        SdkCalls.clear();

        // only the time format is set: every other system policy finds no key and records nothing
        resolve(app, bundle("systemPolicies", bundle("dateAndTimePolicy", bundle("dateAndTimeTimeFormat", "7"))));

        // The invalid format "7" makes no SDK call at all.
        assertEquals(List.of(), SdkCalls.get(SystemPoliciesEnterpriseManager.class));
        List<DebugEntryModel> log = debugLog(app, 2);
        assertEquals(2, log.size());
        // The newest entry comes first: index 0 is the failed entry of the second pass.
        assertEquals("systemPolicies - " + title, log.get(0).getEntryTitle());
        assertFalse(log.get(0).getStatus());
        // The failed pass leaves the status stored by the earlier success unchanged.
        assertEquals("true", new PrefsMotoOemConfig(app).getPrefString(title));
    }

    public static class Handlers {
        final List<String> ran = new ArrayList<>();

        @PolicyHandler
        private void fails(String value) {
            throw new IllegalStateException(value);
        }

        @PolicyHandler
        private void works(String value) {
            ran.add(value);
        }
    }

    @Test
    public void failingHandlerIsReportedAndTheOthersStillRun() {
        Handlers handlers = new Handlers();
        List<String> outcomes = new ArrayList<>();
        // The callback receives each handler method with its outcome, and "x" is passed to every
        // handler.
        new PolicyDispatcher().exec(handlers,
                (method, success, exception) -> outcomes.add(method.getName() + "=" + success), "x");

        assertEquals(List.of("x"), handlers.ran);
        // containsAll is used because the order in which handlers run is not fixed.
        assertTrue(outcomes.toString(), outcomes.containsAll(List.of("fails=false", "works=true")));
    }
}
