package com.dalrolio.android.ui.activities.bookmarks;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.BookmarkItem;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter;
import com.dalrolio.android.widgets.EditTextAndClearButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the bookmark picker: the bookmarks (a picked one marked), and after them the searches
 * suggested while the search field has the focus (text rows, not picked: a tap runs the search again).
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
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (position < bookmarkCount()) {
            View row = super.getView(position, convertView, parent);
            boolean picked = getItem(position) instanceof BookmarkPickerPresenter.PickedBookmark;
            ((TextView) row.findViewById(R.id.business_name))
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, picked ? R.drawable.checkmark_24x24 : 0, 0);
            return row;
        }
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        final String suggestion = suggestions.get(position - bookmarkCount());
        row.setText(suggestion);
        // A tapped search runs again: typed into the search field and entered.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText search = ((EditTextAndClearButton) parent.getRootView().findViewById(R.id.search_text))
                        .getEditText();
                search.setText(suggestion);
                search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            }
        });
        return row;
    }
}
