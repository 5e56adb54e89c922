/*
 * Static menu helpers an Activity can delegate to. generateMenu inflates menu_base.
 * prepareOptionsMenu expects that menu to already hold debug_group and the refreshable item, and
 * sets their visibility. onOptionsItemSelected handles home, refresh and the debug config screen.
 */
package com.dalrolio.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.StaticConfigValues;
import com.dalrolio.android.ui.activities.ActivityConfig;
import com.dalrolio.android.util.NavigationUtil;

public class MenuGlobal {

    /**
     * The private constructor keeps this holder of static methods from being instantiated.
     */
    private MenuGlobal() {}

    /**
     * Inflates the base menu into the given menu.
     */
    public static void generateMenu(final Activity activity, final Menu menu) {
        final MenuInflater inflater = activity.getMenuInflater();
        inflater.inflate(R.menu.menu_base, menu);
    }
    
    /**
     * Shows the debug group in debug mode and the refresh item for Refreshable activities.
     */
    public static void prepareOptionsMenu(final Activity activity, final Menu menu) {

        menu.setGroupVisible(R.id.debug_group, StaticConfigValues.instance().getIsInDebugMode());
        // Shows refresh only for activities that implement Refreshable, matching the instanceof
        // check that onOptionsItemSelected makes before calling refresh.
        menu.findItem(R.id.refreshable).setVisible(activity instanceof Refreshable);
    }

    /**
     * Handles the items of the global menu; returns false for any other item.
     */
    public static boolean onOptionsItemSelected(final Activity context, final MenuItem item) {

        switch (item.getItemId()) {
            case R.id.home: {
                NavigationUtil.launchHome(context);
                return true;
            }
            case R.id.refreshable: {
                if (context instanceof Refreshable) {
                    ((Refreshable) context).refresh();
                }
                // Reports the item as handled even when the activity is not Refreshable.
                return true;
            }
            case R.id.debug_config: {
                final Intent intent = new Intent();
                intent.setClass(context, ActivityConfig.class);
                context.startActivity(intent);
                return true;
            }
            default: {
                // Returning false leaves the item to the caller's own menu handling.
                return false;
            }
        }
    }
}
