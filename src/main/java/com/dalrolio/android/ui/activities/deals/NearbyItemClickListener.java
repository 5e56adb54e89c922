package com.dalrolio.android.ui.activities.deals;

import android.view.View;
import android.widget.AdapterView;

import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.serializable.YelpBusiness;

/** A business of the nearby deals tab tapped: its page opens, where its deals are. */
class NearbyItemClickListener implements AdapterView.OnItemClickListener {

    private final ActivityDealsLanding activity;

    NearbyItemClickListener(ActivityDealsLanding activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof YelpBusiness) {
            activity.startActivity(BusinessIntentFactory.createIntent(activity, ((YelpBusiness) item).getId()));
        }
    }
}
