/*
 * Labels the search bar's right button with the list string and, on click, casts the clicked
 * view's context to SearchBusinessesByMap and calls launchList, so the host must be that activity.
 */
package com.dalrolio.android.ui.panels.searchbar;

import android.content.res.Resources;
import android.view.View;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.search.SearchBusinessesByMap;

/**
 * The controller that handles the actions for the searchBar in map view.
 */
public class MapViewController extends SearchListViewController {

    /**
     * Called from the base class's field initializer during construction, so the returned listener
     * must not depend on fields of this class.
     */
    @Override
    public View.OnClickListener getSwitchToOtherActivityOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((SearchBusinessesByMap) v.getContext()).launchList();
            }
        };
    }

    @Override
    protected String getRightButtonText(Resources resources) {
        return resources.getString(R.string.list);
    }

}
