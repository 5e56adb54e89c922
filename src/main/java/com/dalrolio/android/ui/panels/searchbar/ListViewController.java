/*
 * Labels the search bar's right button with the map string and, on click, casts the clicked view's
 * context to SearchBusinessesByList and calls launchMap, so the host must be that activity.
 */
package com.dalrolio.android.ui.panels.searchbar;

import android.content.res.Resources;
import android.view.View;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.search.SearchBusinessesByList;

/**
 * The Controller for clicking the map button while being on List view.
 */
public class ListViewController extends SearchListViewController {

    /**
     * Called once from the base class's field initializer while this object is still being
     * constructed, so the listener must not rely on this class's fields.
     */
    @Override
    public View.OnClickListener getSwitchToOtherActivityOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((SearchBusinessesByList) v.getContext()).launchMap();
            }
        };
    }

    @Override
    protected String getRightButtonText(Resources resources) {
        return resources.getString(R.string.map);
    }

}
