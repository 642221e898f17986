/*
 * Sorts quick-settings tiles into shown and hidden lists of labels from an IT-configured bundle.
 * buildTileList picks the tile set from the Android release and the enterprise SDK version. It
 * then appends each tile's label to one of the two lists, which the getters return directly. The
 * lists are never cleared, so a second buildTileList on the same instance appends duplicates. The
 * getters are meant to be read after a build.
 */
package com.motorola.oemconfig.rel.utils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.motorola.oemconfig.rel.Constant;
import com.motorola.oemconfig.rel.R;

import java.util.ArrayList;
import java.util.List;

public class QuickSettingsUtils {

    /**
     * Threshold compared with the SDK version after parseMotoEnterpriseSdkVersionToInteger strips
     * its dots.
     */
    private final int A13R3_VERSION = 1303000;

    private List<String> shownList = new ArrayList<>();
    private List<String> hiddenList = new ArrayList<>();

    /**
     * Build the list of tiles
     *
     * @param bundle Bundle configured by IT
     * @param ctx    Context
     */
    public void buildTileList(Bundle bundle, Context ctx, String motoEnterpriseSdkVersion) {
        List<Pair<String, Integer>> nameMap = new ArrayList<>();
        // Android 13 and later get separate Wi-Fi and cellular tiles; earlier releases get a
        // single internet tile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            nameMap.add(new Pair<>(Constant.KEY_QS_TILE_WIFI_STATE, R.string.qs_tile_wifi_string));
            nameMap.add(new Pair<>(Constant.KEY_QS_TILE_CELL_STATE, R.string.qs_tile_cell_string));
        } else {
            nameMap.add(new Pair<>(Constant.KEY_QS_TILE_INTERNET_STATE, R.string.qs_tile_internet_string));
        }

        // Only one of these two tiles is listed, chosen by the SDK version threshold.
        if (parseMotoEnterpriseSdkVersionToInteger(motoEnterpriseSdkVersion) >= A13R3_VERSION) {
            nameMap.add(new Pair<>(Constant.KEY_QS_TILE_MOTO_CONNECT_STATE, R.string.qs_tile_moto_connect_string));
        } else {
            nameMap.add(new Pair<>(Constant.KEY_QS_TILE_READYFOR_STATE, R.string.qs_tile_readyfor_string));
        }

        nameMap.add(new Pair<>(Constant.KEY_QS_TILE_BLUETOOTH_STATE, R.string.qs_tile_bluetooth_string));
        nameMap.add(new Pair<>(Constant.KEY_QS_TILE_DND_STATE, R.string.qs_tile_dnd_string));
        nameMap.add(new Pair<>(Constant.KEY_QS_TILE_ROTATION_STATE, R.string.qs_tile_rotation_string));
        nameMap.add(new Pair<>(Constant.KEY_QS_TILE_AIRPLANE_STATE, R.string.qs_tile_airplane_string));
        nameMap.add(new Pair<>(Constant.KEY_QS_TILE_HOTSPOT_STATE, R.string.qs_tile_hotspot_string));
        nameMap.add(new Pair<>(Constant.KEY_QS_TILE_NEARBY_STATE, R.string.qs_tile_nearby_string));
        nameMap.add(new Pair<>(Constant.KEY_QS_TILE_BATTERY_STATE, R.string.qs_tile_battery_string));
        nameMap.add(new Pair<>(Constant.KEY_QS_TILE_NFC_STATE, R.string.qs_tile_nfc_string));
        nameMap.add(new Pair<>(Constant.KEY_QS_TILE_WALLET_STATE, R.string.qs_tile_wallet_string));
        nameMap.add(new Pair<>(Constant.KEY_QS_TILE_LOCATION_STATE, R.string.qs_tile_location_string));
        nameMap.add(new Pair<>(Constant.KEY_QS_TILE_SAVER_STATE, R.string.qs_tile_saver_string));
        nameMap.add(new Pair<>(Constant.KEY_QS_TILE_POWERSHARING_STATE, R.string.qs_tile_powersharing_string));
        nameMap.add(new Pair<>(Constant.KEY_QS_TILE_CAST_STATE, R.string.qs_tile_cast_string));
        nameMap.add(new Pair<>(Constant.KEY_QS_TILE_CONTROLS_STATE, R.string.qs_tile_controls_string));
        nameMap.add(new Pair<>(Constant.KEY_QS_TILE_MICTOGGLE_STATE, R.string.qs_tile_mictoggle_string));

        for (Pair<String, Integer> tile : nameMap) {
            // A tile is hidden only when its value is present and not "true" in any case, so
            // "false" or "abc" hides it. A missing or empty value, or "true", shows it.
            if (!Boolean.parseBoolean(bundle.getString(tile.first)) && !TextUtils.isEmpty(bundle.getString(tile.first))) {
                hiddenList.add(ctx.getString(tile.second));
            } else {
                shownList.add(ctx.getString(tile.second));
            }
        }
    }

    /**
     * Parse the MotoEnterpriseSdkVersion number to integer type.
     *
     * @param motoEnterpriseSdkVersion Moto Enterprise Sdk Version
     * @return Integer moto enterprise Moto Enterprise Sdk Version
     */
    private int parseMotoEnterpriseSdkVersionToInteger(String motoEnterpriseSdkVersion) {
        // Dots are removed and the digits read as one integer, so "1.2.3" becomes 123. A null
        // version throws NullPointerException and non-digits throw NumberFormatException.
        return Integer.parseInt(motoEnterpriseSdkVersion.replace(".", ""));
    }

    /**
     * Get list of hidden settings
     *
     * @return List of hidden settings
     */
    public List<String> getHiddenList() {
        // The live field is returned, so a caller's changes alter this object's list.
        return hiddenList;
    }

    /**
     * Get list of shown settings
     *
     * @return List of shown settings
     */
    public List<String> getShownList() {
        return shownList;
    }
}
