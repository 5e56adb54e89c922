package com.dalrolio.android.pagination;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page of a list as the user scrolls down near its end.
 */
public class PaginationScrollListener extends RecyclerView.OnScrollListener {
    /** How close to the last row the next page is asked for. */
    private static final int ROWS_BEFORE_END = 5;

    private final LinearLayoutManager layoutManager;
    private final Paginator paginator;

    /** Loads the list's next page. */
    public interface Paginator {
        void loadNextPage();
    }

    public PaginationScrollListener(LinearLayoutManager layoutManager, Paginator paginator) {
        this.layoutManager = layoutManager;
        this.paginator = paginator;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - ROWS_BEFORE_END) {
            paginator.loadNextPage();
        }
    }
}
