package com.dalrolio.android.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list as a scroll source: how far down its content the bottom of the visible part is.
 */
public class RecyclerViewScrollSource implements IriScrollTracker.ScrollSource {
    private final RecyclerView recyclerView;

    public RecyclerViewScrollSource(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void setListener(final IriScrollTracker tracker) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                tracker.onScrolled();
            }
        });
    }

    @Override
    public int getScrollPercent() {
        int range = recyclerView.computeVerticalScrollRange();
        if (range <= 0) {
            return 0;
        }
        int bottom = recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent();
        return Math.min(100, bottom * 100 / range);
    }
}
