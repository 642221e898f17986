/*
 * The test has no assertions: it passes unless starting, rendering or building the menu throws,
 * and its printed output is the result. It prints the app name, the visible text of the content
 * view, and each options-menu item with its visibility.
 */
package com.motorola.oemconfig.rel;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.motorola.oemconfig.rel.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of the start (README): Robolectric creates App from the manifest, then the launcher
 * MainActivity is started and what its screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs tasks posted to the main looper during startup so the printed views reflect them.
        ShadowLooper.idleMainLooper();
        System.out.println("== " + activity.getString(R.string.app_name) + " ==");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content));
        // A MenuBuilder stands in for the activity's options menu and is filled by the same two
        // callbacks the framework would call.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            System.out.println("menu: " + item.getTitle() + (item.isVisible() ? " (visible)" : " (hidden)"));
        }
    }

    /**
     * Walks the tree depth first. Visibility is checked only on TextViews, so children of a hidden
     * group are still visited, and TextView subclasses such as Button are printed too.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
