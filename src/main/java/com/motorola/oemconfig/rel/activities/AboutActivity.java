/*
 * Shows an About screen with a single option for open source licenses, and opens the licenses
 * screen when it is tapped. onCreate builds AboutOption items and shows them in a ListView through
 * AboutOptionsAdapter. Clicks are routed by each option's id, and the up arrow closes the screen.
 */
package com.motorola.oemconfig.rel.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.adapter.AboutOptionsAdapter;
import com.motorola.oemconfig.rel.model.AboutOption;

import java.util.ArrayList;

public class AboutActivity extends AppCompatActivity {
    public static final String OPTION_TYPE_OS_LICENSE = "OS_LICENSE";
    public static final String TAG = "AboutActivity";
    /**
     * This is read once per activity instance and compared with VANILLA_ICE_CREAM (API 35) in
     * onCreate.
     */
    private final int currentApiVersion = Build.VERSION.SDK_INT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing is turned on only on API 35 and above; lower levels keep the
        // default window insets.
        if (this.currentApiVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdge.enable(this);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // setDisplayOptions with a single argument replaces every display flag with these
            // three. The call after it sets the up flag again, although the mask already includes
            // it.
            actionBar.setDisplayOptions(
                    ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_about);
        // The list has exactly one entry, whose id is the OS_LICENSE constant; the click switch
        // matches on that id.
        ArrayList<AboutOption> options = new ArrayList<>();
        AboutOption optionLicense = new AboutOption();
        optionLicense.setId(OPTION_TYPE_OS_LICENSE);
        optionLicense.setTitle(getString(R.string.Open_Source_Licenses));
        options.add(optionLicense);
        AboutOptionsAdapter adapter = new AboutOptionsAdapter(this, R.layout.list_view_about_option_item, options);
        ListView lv = findViewById(R.id.list_view_options);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AboutOption option = (AboutOption) parent.getItemAtPosition(position);
                String optionId = option.getId();
                // A String switch calls hashCode on the id, so a null id would throw
                // NullPointerException here. An id that matches no case is ignored.
                switch (optionId) {
                    case OPTION_TYPE_OS_LICENSE:
                        Intent intent = new Intent(AboutActivity.this, OpenSourceLicensesActivity.class);
                        AboutActivity.this.startActivity(intent);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the action bar up arrow. Finishing returns to the previous screen,
        // and returning true consumes the event.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
