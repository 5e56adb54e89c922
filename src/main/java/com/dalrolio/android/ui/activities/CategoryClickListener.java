package com.dalrolio.android.ui.activities;

import android.app.Activity;
import android.view.View;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.search.SearchIntents;
import com.dalrolio.android.ui.util.SuggestionType;

import java.util.Collections;

/**
 * Searches a category near the device when its item is tapped, and logs the category's event.
 */
class CategoryClickListener implements View.OnClickListener {
    private final Activity mActivity;
    private final SearchCategory mCategory;

    CategoryClickListener(Activity activity, SearchCategory category) {
        mActivity = activity;
        mCategory = category;
    }

    @Override
    public void onClick(View view) {
        AppData.logEvent(mCategory.getEventIri());
        mActivity.startActivity(SearchIntents.createIntent(mActivity,
                Collections.singletonList(mActivity.getString(R.string.current_location)),
                mCategory.getCategory().getName(), "", SuggestionType.SEARCH, IriSource.None));
    }
}
