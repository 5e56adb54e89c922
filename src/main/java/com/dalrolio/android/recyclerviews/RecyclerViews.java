package com.dalrolio.android.recyclerviews;

import androidx.recyclerview.widget.RecyclerView;

/** The settings a screen's list of components takes. */
public final class RecyclerViews {

    private RecyclerViews() {
    }

    /** A list whose items keep their size: it neither animates its changes nor nests its scrolling. */
    public static void configure(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);
    }
}
