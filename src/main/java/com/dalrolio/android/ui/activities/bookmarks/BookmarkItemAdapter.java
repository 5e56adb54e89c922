package com.dalrolio.android.ui.activities.bookmarks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.serializable.BookmarkItem;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the bookmark picker: the bookmarks, and after them the searches suggested while the
 * search field has the focus (text rows, not picked).
 */
public class BookmarkItemAdapter extends BusinessAdapter<BookmarkItem> {
    private final List<String> suggestions = new ArrayList<>();

    public BookmarkItemAdapter(Context context) {
        super(context);
    }

    /** Shows the bookmarks, instead of those shown before when replace is set, else after them. */
    public void updateItems(List<BookmarkItem> bookmarkItems, boolean replace) {
        List<BookmarkItem> shown = new ArrayList<>();
        for (int i = 0; !replace && i < bookmarkCount(); i++) {
            shown.add(getItem(i));
        }
        shown.addAll(bookmarkItems);
        setItems(shown);
    }

    public void setSuggestions(List<String> suggestions) {
        this.suggestions.clear();
        this.suggestions.addAll(suggestions);
    }

    private int bookmarkCount() {
        return super.getCount();
    }

    @Override
    public int getCount() {
        return bookmarkCount() + suggestions.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < bookmarkCount() ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return position < bookmarkCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < bookmarkCount()) {
            return super.getView(position, convertView, parent);
        }
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(suggestions.get(position - bookmarkCount()));
        return row;
    }
}
