/*
 * Checks the main screen: the version, enterprise SDK and provisioning labels it fills, and the
 * update button, which starts the configuration update service and shows a toast. It also checks
 * the options menu, whose debug and policy status items follow two stored preferences. Each
 * visible menu item is then selected to confirm which screen it opens.
 */
package com.motorola.oemconfig.rel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.BuildConfig;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.TestSupport;
import com.motorola.oemconfig.rel.debugmode.DebugScreenActivity;
import com.motorola.oemconfig.rel.policystatus.PolicyStatusActivity;
import com.motorola.oemconfig.rel.services.ConfigUpdateService;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = TestSupport.app();

    @Test
    public void showsTheVersionsAndTheButtonStartsAnUpdate() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(app.getString(R.string.oemconfig_version_title, BuildConfig.VERSION_NAME),
                text(activity.findViewById(R.id.app_version)));
        assertEquals(app.getString(R.string.thinkshield_for_mobile_version_description,
                new MotoExtEnterpriseManager(app).getThinkshieldMobileVersion()),
                text(activity.findViewById(R.id.thinkshield_version)));
        // The test expects the provisioning label to be built from the device owner wording.
        assertEquals(app.getString(R.string.provisioning_type_description, app.getString(R.string.device_owner_type)),
                text(activity.findViewById(R.id.provisioning_type)));

        View button = activity.findViewById(R.id.btn_trigger);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals(ConfigUpdateService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(app.getString(R.string.manual_trigger_toast_description), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuShowsDebugModeAndPolicyStatusOnlyWhenTurnedOn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MenuBuilder gives a real menu that the activity's create and prepare callbacks can fill
        // when called directly, so item visibility can be read without an action bar.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        assertTrue(activity.onPrepareOptionsMenu(menu));
        assertTrue(menu.findItem(R.id.about).isVisible());
        for (int id : new int[] {R.id.debugMode, R.id.policyStatus, R.id.testMode, R.id.powerOff}) {
            assertFalse(menu.findItem(id).isVisible());
        }

        // The preferences are stored as the string "true". Preparing the menu again reads them, so
        // the debug and policy status items turn visible while test mode and power off stay
        // hidden.
        PrefsMotoOemConfig prefs = new PrefsMotoOemConfig(app);
        prefs.savePrefString("prefDebugModeState", "true");
        prefs.savePrefString("prefPolicyState", "true");
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.debugMode).isVisible());
        assertTrue(menu.findItem(R.id.policyStatus).isVisible());
        assertFalse(menu.findItem(R.id.testMode).isVisible());
        assertFalse(menu.findItem(R.id.powerOff).isVisible());

        int[] items = {R.id.about, R.id.debugMode, R.id.policyStatus};
        Class<?>[] screens = {AboutActivity.class, DebugScreenActivity.class, PolicyStatusActivity.class};
        // Items and screens are paired by index, and each selection consumes one started intent,
        // so the order of both arrays must match.
        for (int i = 0; i < items.length; i++) {
            activity.onOptionsItemSelected(menu.findItem(items[i]));
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Asserts visibility before returning the text, so a hidden label fails even when its text is
     * right.
     */
    private static String text(TextView view) {
        assertEquals(View.VISIBLE, view.getVisibility());
        return view.getText().toString();
    }
}
