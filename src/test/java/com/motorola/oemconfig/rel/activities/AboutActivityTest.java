/*
 * Drives the about screen through Robolectric. It checks the single option row and clicks it, then
 * follows the started intent into the licences screen. That screen must show the app name and load
 * the bundled notices asset into a web view, and the asset itself is read to confirm it is a
 * complete HTML page.
 */
package com.motorola.oemconfig.rel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Built per test instance, so each test starts with cleared repository and file provider
     * statics and a synchronous WorkManager.
     */
    private final Application app = TestSupport.app();

    @Test
    public void licencesOptionOpensTheNoticesPage() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ListView options = about.findViewById(R.id.list_view_options);
        assertEquals(1, options.getAdapter().getCount());
        // Getting the row straight from the adapter gives the view that the click below passes
        // along, without laying out the list.
        View row = options.getAdapter().getView(0, null, options);
        assertEquals(app.getString(R.string.Open_Source_Licenses),
                ((TextView) row.findViewById(R.id.text_view_title)).getText().toString());

        options.performItemClick(row, 0, 0);
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(OpenSourceLicensesActivity.class.getName(), opened.getComponent().getClassName());
        OpenSourceLicensesActivity licences =
                Robolectric.buildActivity(OpenSourceLicensesActivity.class, opened).setup().get();
        assertEquals(app.getString(R.string.app_name),
                ((TextView) licences.findViewById(R.id.text_view_app_name)).getText().toString());
        // The web view is the first child of the frame layout with that id, so the lookup goes
        // through the container.
        WebView page = (WebView) ((FrameLayout) licences.findViewById(R.id.web_view_license)).getChildAt(0);
        assertEquals("file:///android_asset/ThirdPartyNotices.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream asset = app.getAssets().open("ThirdPartyNotices.html")) {
            assertTrue(new String(asset.readAllBytes(), StandardCharsets.UTF_8).contains("</html>"));
        }
    }
}
