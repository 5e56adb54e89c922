package com.dalrolio.android.ui.bento;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.ui.panels.PanelLoading;

/** A list's loading footer row. */
public class LoadingViewHolder extends RecyclerView.ViewHolder {
    public final PanelLoading indicator;

    public LoadingViewHolder(View view) {
        super(view);
        indicator = (PanelLoading) view;
    }
}
