package com.dalrolio.android.ui.activities.nearby;

import com.dalrolio.android.R;

/**
 * The search bar of the modernized nearby screen: the same bar in the modern style.
 */
public class NearbyViewHolderModern extends NearbyViewHolder {

    @Override
    protected int getLayoutId() {
        return R.layout.nearby_search_bar_modern;
    }
}
