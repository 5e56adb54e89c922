package com.dalrolio.android.hoodzonboarding;

import android.view.View;
import android.widget.AdapterView;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.hoodz.onboarding.ActivityHoodzOnboarding;

/** Switches to the neighborhood of the row tapped (its id in the row's tag). */
public class NeighborhoodClickListener implements AdapterView.OnItemClickListener {
    private final ActivityHoodzOnboarding activity;

    public NeighborhoodClickListener(ActivityHoodzOnboarding activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.mPresenter.onNeighborhoodClicked((String) view.getTag(R.id.hoodz_neighborhood_id_tag));
    }
}
