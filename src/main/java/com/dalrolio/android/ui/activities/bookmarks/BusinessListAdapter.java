package com.dalrolio.android.ui.activities.bookmarks;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener;
import com.dalrolio.android.ui.panels.PanelError;
import com.dalrolio.android.ui.panels.PanelLoading;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter;
import com.dalrolio.android.ui.panels.businesssearch.BusinessProvider;

/**
 * The rows of the bookmarks list, and after them one more row while the next page loads (a
 * loading panel) or when it failed (an error panel whose button retries).
 */
public class BusinessListAdapter<T extends BusinessProvider> extends BusinessAdapter<T> {
    private static final int FOOTER = 1;

    private final AppCompatActivity activity;
    private boolean loading;
    private ErrorType errorType;
    private ErrorPanelListener errorListener;

    public BusinessListAdapter(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            errorType = null;
        }
        notifyDataSetChanged();
    }

    public void setError(ErrorType errorType, ErrorPanelListener listener) {
        this.errorType = errorType;
        this.errorListener = listener;
        this.loading = false;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return loading || errorType != null;
    }

    private int itemCount() {
        return super.getCount();
    }

    @Override
    public int getCount() {
        return itemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < itemCount() ? 0 : FOOTER;
    }

    @Override
    public boolean isEnabled(int position) {
        return position < itemCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < itemCount()) {
            return super.getView(position, convertView, parent);
        }
        if (errorType != null) {
            PanelError panel = new PanelError(activity);
            panel.setError(errorType, errorListener);
            return panel;
        }
        return new PanelLoading(activity);
    }
}
