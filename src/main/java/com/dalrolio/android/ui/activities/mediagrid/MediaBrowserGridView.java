/*
 * Grid that asks a registered callback for more items as the user scrolls near its end. Each
 * constructor installs one internal scroll listener, which compares the last visible position with
 * three quarters of the item count and calls loadMore on the callback set through
 * setScrollToLoadCallback.
 */
package com.dalrolio.android.ui.activities.mediagrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

public class MediaBrowserGridView extends GridView {
    private ScrollToLoadCallback scrollToLoadCallback;
    private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {}

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // checks to see if it's close to the end of the grid
            if (view.getLastVisiblePosition() + 1 > totalItemCount * 0.75 && scrollToLoadCallback != null) {
                scrollToLoadCallback.loadMore();
            }
        }
    };

    public MediaBrowserGridView(Context context) {
        this(context, null);
    }

    public MediaBrowserGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaBrowserGridView(Context context,
                                AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(scrollListener);
    }

    public void setScrollToLoadCallback(ScrollToLoadCallback scrollToLoadCallback) {
        this.scrollToLoadCallback = scrollToLoadCallback;
    }

    interface ScrollToLoadCallback {
        public void loadMore();
    }
}
