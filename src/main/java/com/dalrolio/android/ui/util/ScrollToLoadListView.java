package com.dalrolio.android.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * A list that asks for its next page when the user scrolls to its end, showing a spinner at the
 * bottom until the caller says there is nothing more to load.
 */
public class ScrollToLoadListView extends ListView {
    private Runnable mOnLoadNeeded;
    private OnPullDownCallback mOnPullDown;
    private boolean mCompleted;
    /** The item count at the last request, so one end of the list asks only once. */
    private int mRequestedAt = -1;
    private final View mLoadingFooter;
    private boolean mFooterShown;

    public ScrollToLoadListView(Context context) {
        this(context, null);
    }

    public ScrollToLoadListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ScrollToLoadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        mLoadingFooter = spinner;
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
                if (!mCompleted && mOnLoadNeeded != null && totalCount > 0
                        && firstVisible + visibleCount >= totalCount && mRequestedAt != totalCount) {
                    mRequestedAt = totalCount;
                    mOnLoadNeeded.run();
                }
            }
        });
    }

    /** Runs each time the user reaches the end of the list, until {@link #finishLoading()}. */
    public void setOnLoadNeeded(Runnable onLoadNeeded) {
        mOnLoadNeeded = onLoadNeeded;
        mCompleted = false;
        mRequestedAt = -1;
        if (!mFooterShown) {
            addFooterView(mLoadingFooter, null, false);
            mFooterShown = true;
        }
    }

    /** There is nothing more to load: the spinner goes and the end of the list asks no more. */
    public void finishLoading() {
        mCompleted = true;
        removeFooterView(mLoadingFooter);
        mFooterShown = false;
    }

    public void complete() {
        finishLoading();
    }

    /** The list has loaded all it will show. */
    public void setLoadingComplete() {
        finishLoading();
    }

    /** The list holds all it will show: the spinner at its bottom goes. */
    public void hideLoadingFooter() {
        finishLoading();
    }

    /** Hears the list pulled down past its top by the user's finger. */
    public interface OnPullDownCallback {
        void onPulledDown();
    }

    public void setOnPullDownCallback(OnPullDownCallback onPullDown) {
        mOnPullDown = onPullDown;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (deltaY < 0 && isTouchEvent && mOnPullDown != null) {
            mOnPullDown.onPulledDown();
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }

    /** Draws the rows again from the adapter. */
    public void refresh() {
        invalidateViews();
    }
}
