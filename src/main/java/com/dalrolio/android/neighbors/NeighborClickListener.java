package com.dalrolio.android.neighbors;

import com.dalrolio.android.widgets.BasicUsersAdapter;

/** Passes a tapped neighbor row to the list. */
public class NeighborClickListener implements BasicUsersAdapter.ItemListener {
    public final NeighborsView view;

    public NeighborClickListener(NeighborsView view) {
        this.view = view;
    }
}
