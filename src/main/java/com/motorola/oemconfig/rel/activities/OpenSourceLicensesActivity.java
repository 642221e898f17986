/*
 * Shows the bundled third-party license notices. onCreate sets up the window and action bar and
 * inflates the layout, then builds a WebView in code, adds it to a frame container and loads a
 * local HTML asset into it. onDestroy detaches and destroys that view, and the up button closes
 * the screen.
 */
package com.motorola.oemconfig.rel.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.motorola.oemconfig.rel.R_2;

public class OpenSourceLicensesActivity extends AppCompatActivity {
    private final int currentApiVersion = Build.VERSION.SDK_INT;

    private FrameLayout mWebContainer;
    private WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The action bar feature has to be requested before any content is set, so this call comes
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);

        // Edge-to-edge drawing is turned on only from API level 35 upward.
        if (currentApiVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdge.enable(this);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP
                    | ActionBar.DISPLAY_SHOW_CUSTOM
                    | ActionBar.DISPLAY_SHOW_TITLE
                    | ActionBar.DISPLAY_SHOW_HOME);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R_2.layout.activity_open_source_licenses);

        TextView title = findViewById(R_2.id.text_view_app_name);
        title.setText(getString(R_2.string.app_name));

        mWebContainer = findViewById(R_2.id.web_view_license);
        // The WebView is created with the application context instead of being inflated, and
        // mWebContainer is its only parent.
        mWebView = new WebView(getApplicationContext());
        mWebContainer.addView(mWebView);

        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setForceDarkAllowed(true);
        mWebView.loadUrl("file:///android_asset/ThirdPartyNotices.html");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is removed from its container before destroy is called on it.
        mWebContainer.removeAllViews();
        mWebView.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
