/*
 * Main screen of the app. It shows the app version, the enterprise SDK version and the
 * provisioning type, and has a button that starts a configuration update. onCreate fills the text
 * views through MotoExtEnterpriseManager and falls back when the installed SDK lacks a method,
 * caught as NoSuchMethodError; it also registers the automation receiver. onResume logs the
 * manifest restriction tree at debug level. onPrepareOptionsMenu shows menu items according to
 * stored preferences, build flavor and SDK version, and onOptionsItemSelected opens the chosen
 * screen or asks the device to shut down.
 */
package com.motorola.oemconfig.rel.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.RestrictionEntry;
import android.content.RestrictionsManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.android.enterprise.managers.SystemPoliciesEnterpriseManager;
import com.motorola.oemconfig.rel.BuildConfig;
import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.debugmode.DebugScreenActivity;
import com.motorola.oemconfig.rel.policystatus.PolicyStatusActivity;
import com.motorola.oemconfig.rel.receivers.AutomationManagedConfigurationReceiver;
import com.motorola.oemconfig.rel.services.ConfigUpdateService;
import com.motorola.oemconfig.rel.testmode.TestModeScreen;
import com.motorola.oemconfig.rel.utils.BuildIdentifier;
import com.motorola.oemconfig.rel.utils.preferences.BasePreferences;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;

import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * This is compared with the dotless number from getSdkVersion. For example, "14.04.000"
     * becomes 1404000, which meets the minimum, while "14.03.999" becomes 1403999, which falls
     * short.
     */
    private static final long MINIMUM_POWER_OFF_SDK_VERSION = 1404000;
    public static final String TAG = "MainActivity";
    private Context mContext;

    public void initializeLogging() {
        Logger.i("initializeLogging()");
    }

    /**
     * Strips every dot from the version string and parses what is left as a long. If the SDK lacks
     * the method, it returns 0. Other non-digit characters would throw NumberFormatException,
     * which is not caught here.
     */
    private static long getSdkVersion(Context context) {
        MotoExtEnterpriseManager enterprise_manager = new MotoExtEnterpriseManager(context);
        long sdkVersion = 0;
        try {
            String softwareVersion = enterprise_manager.getThinkshieldMobileVersion();
            sdkVersion = Long.parseLong(softwareVersion.replace(".", ""));
        } catch (NoSuchMethodError exc) {
            Logger.d("Failed to invoke sdk method: " + exc);
        }
        return sdkVersion;
    }

    @Override
    @SuppressLint({"StringFormatInvalid"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept so the button handler and the menu code can use it after
        // onCreate.
        this.mContext = getApplicationContext();
        setContentView(R.layout.activity_main);
        MotoExtEnterpriseManager enterprise_manager = new MotoExtEnterpriseManager(getApplicationContext());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setElevation(0.0f);
        }
        TextView appVersionTextView = findViewById(R.id.app_version);
        appVersionTextView.setText(getString(R.string.oemconfig_version_title, BuildConfig.VERSION_NAME));
        TextView privilegedAppVersionTextView = findViewById(R.id.thinkshield_version);
        try {
            // On an SDK without this method, the catch below shows a fixed fallback version string
            // instead.
            String versionName = enterprise_manager.getThinkshieldMobileVersion();
            privilegedAppVersionTextView.setText(getString(R.string.thinkshield_for_mobile_version_description, versionName));
        } catch (NoSuchMethodError exc) {
            privilegedAppVersionTextView.setText(getString(R.string.thinkshield_for_mobile_version_description, "01.00.000"));
        }
        TextView provisioningType = findViewById(R.id.provisioning_type);
        try {
            int type = enterprise_manager.getProvisioningType();
            // Values 0 to 3 select the not_provisioned, device_owner_type, cope_type and byod_type
            // strings. Any other value leaves the text unchanged, but the view is still made
            // visible.
            switch (type) {
                case 0:
                    provisioningType.setText(getString(R.string.provisioning_type_description, new Object[]{getString(R.string.not_provisioned)}));
                    break;
                case 1:
                    provisioningType.setText(getString(R.string.provisioning_type_description, new Object[]{getString(R.string.device_owner_type)}));
                    break;
                case 2:
                    provisioningType.setText(getString(R.string.provisioning_type_description, new Object[]{getString(R.string.cope_type)}));
                    break;
                case 3:
                    provisioningType.setText(getString(R.string.provisioning_type_description, new Object[]{getString(R.string.byod_type)}));
                    break;
                default:
                    break;
            }
            // This is reached only when getProvisioningType exists. Otherwise the view keeps the
            // visibility set in the layout.
            provisioningType.setVisibility(View.VISIBLE);
        } catch (NoSuchMethodError exc) {
            // The SDK lacks getProvisioningType; the view is left as it is.
        }
        Button btn_trigger = findViewById(R.id.btn_trigger);
        btn_trigger.setOnClickListener(this::triggerUpdate);
        // Only the demo flavor asks for the media image permission.
        if (BuildIdentifier.isFlavorDemo()) {
            requestReadMediaImagesPermission();
        }
        // Runs on every onCreate and registers a fresh receiver instance on the application
        // context.
        registerAutomationReceiver();
    }

    private void triggerUpdate(View view) {
        // The update service is started from the application context, and then a short toast
        // confirms the manual trigger.
        ConfigUpdateService.start(this.mContext, true);
        Toast.makeText(this.mContext, this.mContext.getString(R.string.manual_trigger_toast_description), Toast.LENGTH_SHORT).show();
    }

    /**
     * Recurses through nested entries, adding one dot to msg at each level. A top-level entry logs
     * with ".", its children with "..", and their children with "...".
     */
    private void logRestrictions(String msg, RestrictionEntry entry) {
        String key = entry.getKey();
        int type = entry.getType();
        // Boolean, string and bundle types are named; other types log only their number.
        switch (type) {
            case RestrictionEntry.TYPE_BOOLEAN:
                boolean state = entry.getSelectedState();
                Logger.d(msg + "key: " + key + " type: BOOLEAN value: " + state);
                break;
            case RestrictionEntry.TYPE_STRING:
                String value = entry.getSelectedString();
                Logger.d(msg + "key: " + key + " type: STRING value: " + value);
                break;
            case RestrictionEntry.TYPE_BUNDLE:
                Logger.d(msg + "key: " + key + " type: BUNDLE");
                break;
            default:
                Logger.d(msg + "key: " + key + " type: " + type);
                break;
        }
        // Only entries that carry nested restrictions recurse. A null or empty array ends the
        // recursion.
        RestrictionEntry[] entries = entry.getRestrictions();
        if (entries != null && entries.length > 0) {
            for (RestrictionEntry singleEntry : entries) {
                logRestrictions(msg + ".", singleEntry);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item ids that match no branch fall through to the superclass.
        if (item.getItemId() == R.id.about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (item.getItemId() == R.id.debugMode) {
            startActivity(new Intent(this, DebugScreenActivity.class));
        } else if (item.getItemId() == R.id.testMode) {
            try {
                startActivity(new Intent(this, TestModeScreen.class));
            } catch (ActivityNotFoundException exception) {
                Logger.i("Activity is not allowed in current flavor", exception);
                Toast.makeText(this.mContext, "Activity is not allowed in current flavor", Toast.LENGTH_SHORT).show();
            }
        } else if (item.getItemId() == R.id.policyStatus) {
            startActivity(new Intent(this, PolicyStatusActivity.class));
        } else if (item.getItemId() == R.id.powerOff) {
            SystemPoliciesEnterpriseManager systemPolicies = new SystemPoliciesEnterpriseManager(this.mContext);
            try {
                // Any failure to shut down is only logged at debug level, and the menu handling
                // continues.
                systemPolicies.shutdown();
            } catch (Exception e) {
                Logger.d("Shutdown Exception: " + e);
            }
        }
        // The superclass is called even after a branch has handled the item, so the returned value
        // comes from it.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean paramDebug;
        BasePreferences sharedPref = new PrefsMotoOemConfig(getApplicationContext());
        // A missing value is read as an empty string and treated as false. Boolean.parseBoolean
        // returns true only for "true", ignoring case.
        String status = sharedPref.getPrefString(PrefsMotoOemConfig.PREF_DEBUGMODE_STATE);
        String flag = sharedPref.getPrefString(PrefsMotoOemConfig.PREF_POLICY_STATUS);
        boolean paramLicense = BuildIdentifier.isFlavorLicense();
        boolean paramPowerOff = true;
        // Power off is shown only for the demo flavor with an SDK version at or above the minimum.
        // Because of short-circuiting, getSdkVersion runs only for the demo flavor. An SDK without
        // the version method yields 0, which hides the item.
        if (!BuildIdentifier.isFlavorDemo() || getSdkVersion(this.mContext) < MINIMUM_POWER_OFF_SDK_VERSION) {
            paramPowerOff = false;
        }
        boolean paramPolicy = false;
        if (!status.isEmpty()) {
            paramDebug = Boolean.parseBoolean(status);
        } else {
            paramDebug = false;
        }
        if (!flag.isEmpty()) {
            paramPolicy = Boolean.parseBoolean(flag);
        }
        try {
            // If findItem returns null, the NullPointerException is caught below. Items after the
            // failing one keep their previous visibility.
            menu.findItem(R.id.debugMode).setVisible(paramDebug);
            menu.findItem(R.id.policyStatus).setVisible(paramPolicy);
            menu.findItem(R.id.testMode).setVisible(paramLicense);
            menu.findItem(R.id.powerOff).setVisible(paramPowerOff);
        } catch (Exception e) {
            Logger.e("onPrepareOptionsMenu()", e);
        }
        // Returning true makes the menu display.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        initializeLogging();
        // The restriction tree is logged again on every resume, not just the first one.
        resolveRestrictions();
    }

    private void resolveRestrictions() {
        Logger.d("resolveRestrictions");
        RestrictionsManager restrictionsManager = (RestrictionsManager) getSystemService(Context.RESTRICTIONS_SERVICE);
        // Each manifest restriction starts at depth "." and recurses through logRestrictions.
        List<RestrictionEntry> appRestrictions = restrictionsManager.getManifestRestrictions(getApplicationContext().getPackageName());
        for (RestrictionEntry restriction : appRestrictions) {
            logRestrictions(".", restriction);
        }
    }

    @TargetApi(Build.VERSION_CODES.TIRAMISU)
    private void registerAutomationReceiver() {
        // The receiver is registered as exported so other apps can deliver this action.
        IntentFilter filter = new IntentFilter("com.motorola.enterprise.automation.MANAGED_CONFIGURATIONS");
        AutomationManagedConfigurationReceiver receiver = new AutomationManagedConfigurationReceiver();
        // This overload needs SDK 33.
        getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    private void requestReadMediaImagesPermission() {
        // The permission is checked only on API 34 (UPSIDE_DOWN_CAKE) and above; on lower levels
        // nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            int check = this.mContext.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
            // Without the permission, the system prompt is shown with request code 0.
            if (check == PackageManager.PERMISSION_GRANTED) {
                Logger.d("Moto OemConfig has already READ_MEDIA_IMAGES permission!");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 0);
            }
        }
    }
}
