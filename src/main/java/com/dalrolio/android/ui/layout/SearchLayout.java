/*
 * A FrameLayout that keeps a search titlebar drawn over its content children. The titlebar is
 * built in the constructor but attached only on the first setLayoutParams call. Children already
 * present then get top padding equal to its height, and children added later through the
 * params-taking addView overloads are padded as they arrive.
 */
package com.dalrolio.android.ui.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.SearchSession;
import com.dalrolio.android.ui.panels.searchbar.GenericSearchTitlebar;
import com.dalrolio.android.ui.util.UtilUI;

public class SearchLayout extends FrameLayout {
    private final GenericSearchTitlebar mTitlebar;

    public SearchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mTitlebar = new GenericSearchTitlebar(context, attrs);
    }

    public void openSearch() {
        this.mTitlebar.openSearch();
    }

    /**
     * When the session carries a region, the current-location string replaces the session's
     * location term in the titlebar.
     */
    public void restoreFromSession(SearchSession session) {
        String location = session.getLocationTerm();
        if (session.getRegion() != null) {
            location = getContext().getString(R.string.current_location_map);
        }
        this.mTitlebar.update(session.getSearchableTerm(getContext()), location);
    }

    public void revertTitlebar() {
        this.mTitlebar.revert();
    }

    /**
     * Attaching the titlebar happens here because the layout params are needed to size it; later
     * calls only update its layout params.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(params);
        super.setLayoutParams(flParams);
        this.mTitlebar.setLayoutParams(flParams);
        this.mTitlebar.setGravity(49);
        if (this.mTitlebar.getParent() == null) {
            super.addView(this.mTitlebar);
            this.mTitlebar.bringToFront();
            this.mTitlebar.setNextFocusDownId(getNextFocusDownId());
            // Children added before this first call were skipped by adjustHeight, because the
            // titlebar had no layout params yet, so they are padded here.
            adjustAllViews();
        }
    }

    @Override
    public void addView(View child, int width, int height) {
        // Every overload ignores the requested index and inserts at position 0, beneath the
        // titlebar. The two overloads without params skip adjustHeight.
        super.addView(adjustHeight(child), 0, new FrameLayout.LayoutParams(width, height));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(adjustHeight(child), 0, new FrameLayout.LayoutParams(params));
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, 0);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(adjustHeight(child), 0, params);
    }

    @Override
    public void addView(View child) {
        super.addView(child, 0);
    }

    /**
     * Adds the titlebar's measured height to the top padding of a child whose gravity is 0 or has
     * every bit of 48 set; a child without FrameLayout params counts as 48. Padding accumulates:
     * with a 60-pixel titlebar and top padding 10, one call gives 70 and a second gives 130.
     */
    public View adjustHeight(View v) {
        if (v != this.mTitlebar && this.mTitlebar != null && this.mTitlebar.getLayoutParams() != null) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            int gravity = lp instanceof FrameLayout.LayoutParams ? ((FrameLayout.LayoutParams) lp).gravity : 48;
            if (gravity == 0 || (gravity & 48) == 48) {
                Rect r = UtilUI.measureVirtualLayout(this.mTitlebar);
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop() + r.height(), v.getPaddingRight(), v.getPaddingBottom());
            }
        }
        return v;
    }

    public void adjustAllViews() {
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            adjustHeight(getChildAt(i));
        }
    }

    public GenericSearchTitlebar getTitlebar() {
        return this.mTitlebar;
    }
}
