package com.dalrolio.android.ui.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrolio.android.ui.panels.PanelError;

/** A list adapter whose one row is an error panel, to show a failure in place of a list's rows. */
public class PanelErrorAdapter extends BaseAdapter {
    private final PanelError mPanel;

    public PanelErrorAdapter(PanelError panel) {
        mPanel = panel;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return mPanel;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mPanel;
    }
}
