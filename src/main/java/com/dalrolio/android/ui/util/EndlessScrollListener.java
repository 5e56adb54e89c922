package com.dalrolio.android.ui.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a list scrolled down comes near its end: once per length of the
 * list, so a page still loading is not asked for again.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /** How near the end (in items) the next page is asked for. */
    private static final int THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private int askedAtCount = -1;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** Loads the next page. */
    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0) {
            return;
        }
        int count = layoutManager.getItemCount();
        if (count != askedAtCount && layoutManager.findLastVisibleItemPosition() >= count - 1 - THRESHOLD) {
            askedAtCount = count;
            onLoadMore();
        }
    }
}
