package com.dalrolio.android.ui.activities.deals;

import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * What one tab of the deals landing shows: the list's adapter and what a tap on a row does (none
 * for the loading and empty views).
 */
class DealsTab {

    final ActivityDealsLanding activity;
    final BaseAdapter adapter;
    final AdapterView.OnItemClickListener onItemClickListener;

    DealsTab(ActivityDealsLanding activity, BaseAdapter adapter,
            AdapterView.OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.adapter = adapter;
        this.onItemClickListener = onItemClickListener;
    }
}
