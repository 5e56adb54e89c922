/*
 * Shows one message row, a PanelLoading with its spinner off and the given string resource,
 * whatever data exists elsewhere.
 */
package com.dalrolio.android.ui.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dalrolio.android.ui.panels.PanelLoading;

public class EmptyMessageAdapter extends BaseAdapter implements ClearableAdapter {
    private final int mTextResID;
    /**
     * Read only in getView, so a new value shows when the row is next built.
     */
    private int mTopPadding;

    public EmptyMessageAdapter(int textResID) {
        mTextResID = textResID;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setTopPadding(int topPadding) {
        mTopPadding = topPadding;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh panel is built on every call; convertView is never reused.
        PanelLoading loadingPanel = new PanelLoading(parent.getContext());
        loadingPanel.setPadding(0, mTopPadding, 0, 0);
        loadingPanel.buildUI();
        loadingPanel.setProgress(false).populate(mTextResID);
        // Copies the panel's size into AbsListView.LayoutParams, the type that list rows carry.
        loadingPanel.setLayoutParams(new AbsListView.LayoutParams(loadingPanel.getLayoutParams()));
        return loadingPanel;
    }

    @Override
    public void clear() {
    }
}
