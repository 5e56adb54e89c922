package com.dalrolio.android.support;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrolio.android.ui.util.ScrollToLoadListView;

/**
 * A screen that is a list which loads more as it is scrolled. The list is the whole screen, or the
 * view with id {@code android.R.id.list} of the layout the screen sets.
 */
public abstract class YelpListActivity extends YelpActivity {
    protected ScrollToLoadListView listView;
    /** The screen's list, for the screens that set it up themselves. */
    protected ScrollToLoadListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listView == null) {
            ScrollToLoadListView list = new ScrollToLoadListView(this);
            list.setId(android.R.id.list);
            setContentView(list);
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View list = findViewById(android.R.id.list);
        if (list instanceof ScrollToLoadListView) {
            listView = (ScrollToLoadListView) list;
            mListView = listView;
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onListItemClick(listView, view, position, id);
                }
            });
        }
    }

    public ScrollToLoadListView getListView() {
        return listView;
    }

    public ScrollToLoadListView getList() {
        return listView;
    }

    /** Shows the list's empty view, when it has one, while the list has no rows. */
    protected void updateEmptyView(int count) {
        View empty = listView == null ? null : listView.getEmptyView();
        if (empty != null) {
            empty.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called when a row of the list is tapped; screens whose rows open something override it.
     */
    protected void onListItemClick(ListView list, View view, int position, long id) {
    }

    /**
     * A centred text that stands in for the list while it has no rows, put beside the list (the
     * caller sets it as the list's empty view).
     */
    protected android.widget.TextView createEmptyView(ScrollToLoadListView list, int textId) {
        android.widget.TextView empty = new android.widget.TextView(this);
        empty.setText(textId);
        empty.setGravity(android.view.Gravity.CENTER);
        empty.setVisibility(View.GONE);
        ((android.view.ViewGroup) list.getParent()).addView(empty, new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        return empty;
    }
}
