/*
 * Robolectric test of licence enrolment on the test mode screen. An empty licence id is rejected
 * on the field, before any SDK call or toast. A filled id reaches MotoExtEnterpriseManager.enroll,
 * recorded in SdkCalls. The stub then broadcasts enrollment status 1, and the screen is expected
 * to show a started toast followed by "SERVER_ERROR". It should also write a failed debug-log
 * entry for the licence id.
 */
package com.motorola.oemconfig.rel.testmode;

import static com.motorola.oemconfig.rel.TestSupport.debugLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.android.enterprise.SdkCalls;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.TestSupport;
import com.motorola.oemconfig.repository.debugmode.debugentry.DebugEntryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestModeScreenTest {

    private final Application app = TestSupport.app();

    @Test
    public void enrolmentIsRefusedByTheLicenceServer() throws Exception {
        TestModeScreen screen = Robolectric.buildActivity(TestModeScreen.class).setup().get();
        EditText licenseId = screen.findViewById(R.id.editTextLicenseId);
        screen.findViewById(R.id.buttonEnroll).performClick();
        // getError returns a CharSequence, so String.valueOf turns it into text for the
        // comparison.
        assertEquals("Empty License Id", String.valueOf(licenseId.getError()));
        // No SDK call is recorded for the empty id, which shows the field is checked before the
        // SDK is reached.
        assertTrue(SdkCalls.get(MotoExtEnterpriseManager.class).isEmpty());
        assertEquals(0, ShadowToast.shownToastCount());

        licenseId.setText("LIC-0042");
        screen.findViewById(R.id.buttonEnroll).performClick();
        // Idling delivers the licence-change broadcast sent by the stub's enroll, so the status
        // toast can be shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("enroll(LIC-0042)"), SdkCalls.get(MotoExtEnterpriseManager.class));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.license_enrollment_started)));
        // The started toast comes first; the status text must be the latest toast.
        assertEquals("SERVER_ERROR", ShadowToast.getTextOfLatestToast());

        List<DebugEntryModel> log = debugLog(app, 2);
        // The whole log is the failure message, so the entries are printed if none matches. A
        // match needs a false status, the licence title and the SERVER_ERROR message together.
        assertTrue(log.toString(), log.stream().anyMatch(e -> Boolean.FALSE.equals(e.getStatus())
                && e.getEntryTitle().equals("motoEnterpriseLicense - " + app.getString(R.string.license_id_title))
                && e.getCurrentMessage().equals("Enrollment Status: SERVER_ERROR")));
    }
}
