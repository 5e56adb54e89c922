package com.dalrolio.android.actions;

import android.content.Context;
import android.view.MenuItem;

import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.util.NavigationUtil;

/**
 * Actions that open a map.
 */
public final class MapActions {

    private MapActions() {
    }

    /** A menu item that opens a map app with directions to the business. */
    public static class DirectionsClickListener implements MenuItem.OnMenuItemClickListener {
        private final Context context;
        private final YelpBusiness business;

        public DirectionsClickListener(Context context, YelpBusiness business) {
            this.context = context;
            this.business = business;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            context.startActivity(NavigationUtil.getBusinessDirectionsIntent(context, business));
            return true;
        }
    }
}
