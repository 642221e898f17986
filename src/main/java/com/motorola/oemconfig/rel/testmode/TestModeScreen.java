/*
 * An activity where a user types a license id and enrolls it through the enterprise manager, then
 * sees the result. onCreate inflates the layout, builds the manager from the base context and
 * wires the enroll button. Each click runs enroll, which checks the text, registers the
 * license-change receiver, calls enroll and maps each kind of exception to a message string. On
 * failure that message is logged as an error. On every attempt it is stored through
 * DebugModeAdapter with a success flag and shown as a toast. enroll relies on the context and
 * manager that onCreate sets.
 */
package com.motorola.oemconfig.rel.testmode;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.motorola.android.enterprise.ApiUnavailableException;
import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.debugmode.DebugModeAdapter;
import com.motorola.oemconfig.rel.license.receivers.MotoEnterpriseLicenseChangeReceiver;

public class TestModeScreen extends AppCompatActivity {

    private Context mContext;
    private MotoExtEnterpriseManager enterpriseManager;

    private void enroll() {
        String observation;
        boolean isFeatureEnabled = false;
        // err starts non-null only to satisfy Java's definite-assignment rule; every catch branch
        // replaces it, and it is only read when a catch ran.
        Throwable err = new Throwable();

        EditText mEditTextLicenseId = findViewById(R.id.editTextLicenseId);
        String mStrLicenseId = mEditTextLicenseId.getText().toString();

        // An empty field stops here: only the field error is set, and nothing is logged, stored or
        // toasted.
        if (TextUtils.isEmpty(mStrLicenseId)) {
            mEditTextLicenseId.setError("Empty License Id");
        } else {
            Logger.d("licenseId called.");

            try {
                // Registration sits inside the try, so a failure while registering falls into the
                // same catch chain and enroll is never attempted.
                new MotoEnterpriseLicenseChangeReceiver().register(mContext);
                enterpriseManager.enroll(mStrLicenseId);

                // The flag becomes true only when registration and enroll both return without
                // throwing. It then decides whether to log an error and which result is stored.
                isFeatureEnabled = true;
                observation = mContext.getString(R.string.license_enrollment_started);
            } catch (SecurityException ex) {
                observation = mContext.getString(R.string.accessLevelError);
                err = ex;
            } catch (ApiUnavailableException | NoSuchMethodError ex) {
                observation = mContext.getString(R.string.incompatibleApiVersionError);
                err = ex;
            } catch (IllegalArgumentException ex) {
                observation = mContext.getString(R.string.invalid_license_id);
                err = ex;
            } catch (Exception ex) {
                observation = "Unknown error";
                err = ex;
            }

            // Successful enrollments are not logged here but are still recorded and toasted below.
            if (!isFeatureEnabled) {
                Logger.e("motoEnterpriseLicense", "License Id", observation, err);
            }

            DebugModeAdapter.insertOneAsync(mContext, "motoEnterpriseLicense", "License Id", observation, isFeatureEnabled);

            Toast.makeText(mContext, observation, Toast.LENGTH_SHORT).show();
        }
    }

    private void onButtonClicked(View v) {
        this.enroll();
    }

    private void setActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar();
        setContentView(R.layout.activity_test_mode_screen);
        // The base context, not the activity itself, backs the manager, the string lookups, the
        // debug store and the toast.
        this.mContext = this.getBaseContext();
        enterpriseManager = new MotoExtEnterpriseManager(mContext);
        ((Button) findViewById(R.id.buttonEnroll)).setOnClickListener(v -> onButtonClicked(v));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
