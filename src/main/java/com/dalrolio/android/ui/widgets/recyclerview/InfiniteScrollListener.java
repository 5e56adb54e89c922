package com.dalrolio.android.ui.widgets.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page of a list when its last row comes into view.
 */
public class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    /** Loads the page after the rows a list holds. */
    public interface LoadMoreListener {
        void loadMore();
    }

    private final LinearLayoutManager mLayoutManager;
    private final LoadMoreListener mListener;

    public InfiniteScrollListener(LinearLayoutManager layoutManager, LoadMoreListener listener) {
        mLayoutManager = layoutManager;
        mListener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && mLayoutManager.findLastVisibleItemPosition() >= mLayoutManager.getItemCount() - 1) {
            mListener.loadMore();
        }
    }
}
