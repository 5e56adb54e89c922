package com.dalrolio.android.ui.activities.collections.search;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.network.RichSearchSuggestion;
import com.dalrolio.android.serializable.BookmarkItem;
import com.dalrolio.android.ui.activities.bookmarks.BookmarksSortAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the bookmarks search: while suggestions show, the suggestions and then the bookmarks;
 * otherwise the sort picker, the bookmarks and the error row. A bookmark without a business is a
 * placeholder row, shown while a page loads.
 */
public class BookmarksSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 0;
    private static final int SUGGESTION = 1;
    private static final int BOOKMARK = 2;
    private static final int PLACEHOLDER = 3;
    private static final int ERROR = 4;

    /** What the rows tell of taps: a suggestion, a sort, a bookmark, the error row's retry. */
    public interface BookmarksSearchAdapterView {
        void selectSuggestion(RichSearchSuggestion suggestion);

        void setSortType(BookmarksSortType sortType);

        void onBookmarkClicked(BookmarkItem bookmark);

        void retry();
    }

    private final BookmarksSearchAdapterView view;
    private final int sortType;
    boolean showingSuggestions;
    final List<RichSearchSuggestion> suggestions = new ArrayList<>();
    List<BookmarkItem> bookmarks = new ArrayList<>();
    String errorText;
    Drawable errorDrawable;
    int errorRowCount;

    public BookmarksSearchAdapter(BookmarksSearchAdapterView view, int sortType) {
        this.view = view;
        this.sortType = sortType;
    }

    public void setBookmarks(List<BookmarkItem> list) {
        showingSuggestions = false;
        bookmarks = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void insertBookmarks(List<BookmarkItem> list, int position) {
        bookmarks.addAll(position, list);
        notifyItemRangeInserted(position + firstBookmarkRow(), list.size());
    }

    public boolean hasPlaceholders() {
        for (BookmarkItem item : bookmarks) {
            if (item.getBusiness() == null) {
                return true;
            }
        }
        return false;
    }

    public boolean isShowingError() {
        return errorRowCount > 0;
    }

    private int firstBookmarkRow() {
        return showingSuggestions ? suggestions.size() : 1;
    }

    @Override
    public int getItemCount() {
        return showingSuggestions ? suggestions.size() + bookmarks.size() : 1 + bookmarks.size() + errorRowCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (showingSuggestions && position < suggestions.size()) {
            return SUGGESTION;
        }
        if (!showingSuggestions && position == 0) {
            return HEADER;
        }
        int index = position - firstBookmarkRow();
        if (index >= bookmarks.size()) {
            return ERROR;
        }
        return bookmarks.get(index).getBusiness() == null ? PLACEHOLDER : BOOKMARK;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row;
        if (viewType == HEADER) {
            Spinner spinner = new Spinner(parent.getContext());
            spinner.setAdapter(new BookmarksSortAdapter());
            spinner.setSelection(sortType, false);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View itemView, int position, long id) {
                    view.setSortType((BookmarksSortType) adapterView.getItemAtPosition(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            row = spinner;
        } else {
            TextView text = new TextView(parent.getContext());
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            row = text;
        }
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == HEADER) {
            return;
        }
        TextView text = (TextView) holder.itemView;
        text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        text.setOnClickListener(null);
        if (type == SUGGESTION) {
            final RichSearchSuggestion suggestion = suggestions.get(position);
            text.setText(suggestion.getText());
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.selectSuggestion(suggestion);
                }
            });
        } else if (type == ERROR) {
            text.setText(errorText);
            text.setCompoundDrawablesWithIntrinsicBounds(null, errorDrawable, null, null);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.retry();
                }
            });
        } else if (type == PLACEHOLDER) {
            text.setText(null);
        } else {
            final BookmarkItem bookmark = bookmarks.get(position - firstBookmarkRow());
            text.setText(bookmark.getBusiness().getName());
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.onBookmarkClicked(bookmark);
                }
            });
        }
    }
}
