/*
 * Keeps a list of ready-made row Views and lets callers add, remove or clear rows, notifying
 * observers after each change.
 */
package com.dalrolio.android.ui.util;

import android.view.View;

import com.commonsware.cwac.sacklist.SackOfViewsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SackOfViewsAdapter implementation that allows one to remove Views.
 */
public class BetterSackOfViewsAdapter extends SackOfViewsAdapter implements
        ClearableAdapter {
    private List<View> mViews;

    public BetterSackOfViewsAdapter(List<View> views) {
        super(views);
        mViews = views;
    }

    /**
     * Arrays.asList is fixed-size, so copying it into an ArrayList lets addView and removeView
     * change the list.
     */
    public BetterSackOfViewsAdapter(View... views) {
        this(new ArrayList<View>(Arrays.asList(views)));
    }

    /**
     * Removes by index; the View overload below removes the first equal element instead.
     */
    public void removeView(int position) {
        mViews.remove(position);
        notifyDataSetChanged();
    }

    public void removeView(View v) {
        mViews.remove(v);
        notifyDataSetChanged();
    }

    public void addView(View v) {
        mViews.add(v);
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        mViews.clear();
        notifyDataSetInvalidated();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Rows are fixed View instances, so returning the ignore type keeps the list from recycling
     * them as convertView.
     */
    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

}
