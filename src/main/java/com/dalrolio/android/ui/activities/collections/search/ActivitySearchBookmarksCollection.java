/*
 * Searches a user's bookmarks, and shows them, inside a screen started with a collection extra.
 * User input goes to the presenter: typing, submitting, focusing, scrolling to the end, taps on
 * suggestions and rows, and business-update broadcasts. The presenter then calls back to show
 * suggestions, bookmark pages, loading placeholders or an error row. Those callbacks change the
 * adapter's shared fields directly: showingSuggestions, suggestions, bookmarks, errorText,
 * errorDrawable and errorRowCount. The userTyping flag tells user typing apart from text set
 * through setSearchText, so programmatic text is not sent back to the presenter as a new query.
 */
package com.dalrolio.android.ui.activities.collections.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppConstants;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.WebRequestException;
import com.dalrolio.android.bookmarks.BookmarksSortRequest;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.enums.BizSource;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.RichSearchSuggestion;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.serializable.BookmarkItem;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.support.YelpTransitionProvider;
import com.dalrolio.android.ui.util.EndlessScrollListener;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.ui.widgets.recyclerview.DividerDecorator;
import com.dalrolio.android.utils.ObjectDirtyEvent;

import java.util.ArrayList;
import java.util.List;

public class ActivitySearchBookmarksCollection extends YelpActivity
        implements BookmarksSearchAdapter.BookmarksSearchAdapterView, BookmarksSearchContract.BookmarksSearchView {
    private static final BizSource BIZ_SOURCE = BizSource.Bookmarks;
    /**
     * Holds four references to the one shared placeholder item, so that they can be added to the
     * adapter as a block.
     */
    private List<BookmarkItem> placeholders;
    private BookmarksSearchContract.BookmarksSearchPresenter presenter;
    private RecyclerView resultsList;
    private EditText searchField;
    /**
     * When false, the next text change came from setSearchText and is not forwarded.
     */
    private boolean userTyping;
    BookmarksSearchAdapter adapter;
    private static final BookmarkItem placeholder = new BookmarkItem(null, null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_bookmarks_collection);
        removeToolbarElevation();
        // Rows shown in place of results while a page is loading
        this.placeholders = new ArrayList<BookmarkItem>();
        // The count of 4 here must match the 4 that removePlaceholders trims from the end of the
        // bookmark list.
        for (int index = 0; index < 4; ++index) {
            this.placeholders.add(ActivitySearchBookmarksCollection.placeholder);
        }

        // The raw stored index both picks the enum constant for the sort request and goes
        // unchanged to the adapter, so the two always start in agreement.
        int sortType = AppData.instance().settings().getBookmarksSortType();
        BookmarksSortRequest request = new BookmarksSortRequest();
        request.setSortType(BookmarksSortType.values()[sortType]);
        // The presenter is created before the adapter and views exist, but presenter.start() runs
        // last, so callbacks from start find everything in place.
        this.presenter = AppData.instance().getPresenterFactory()
                .createBookmarksSearchPresenter(this, request, this.getYelpLifecycle(), getIntent().getParcelableExtra("collection"));
        this.adapter = new BookmarksSearchAdapter(this, sortType);

        LinearLayoutManager llManager = new LinearLayoutManager(this);
        this.resultsList = ((RecyclerView) findViewById(R.id.search_results));
        this.resultsList.setAdapter(this.adapter);
        this.resultsList.setLayoutManager(llManager);
        this.resultsList.addItemDecoration(new DividerDecorator(this, DividerDecorator.Orientation.VERTICAL, R.color.divider, AppConstants.dividerSize));
        this.resultsList.addOnScrollListener(new EndlessScrollListener(llManager) {
            @Override
            public void onLoadMore() {
                // Paging is suppressed while suggestions are shown, so scrolling through
                // suggestions never loads more bookmarks.
                if (!adapter.showingSuggestions) ActivitySearchBookmarksCollection.this.presenter.loadMore();
            }
        });

        this.searchField = ((EditText) findViewById(R.id.search_text));
        this.searchField.setHint(R.string.search_bookmarks_hint);
        this.searchField.setFocusable(true);
        this.searchField.setFocusableInTouchMode(true);
        this.searchField.setSelectAllOnFocus(false);
        this.searchField.addTextChangedListener(this.searchTextWatcher);
        this.searchField.setOnEditorActionListener(this.editorActionListener);
        this.searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) ActivitySearchBookmarksCollection.this.presenter.onSearchFocused();
            }
        });

        // Starts as true, so the first edit the user makes is sent to the presenter.
        this.userTyping = true;
        // Business update broadcasts arrive on dirtyEventReceiver, which hands the changed
        // business to the presenter.
        registerDirtyEventReceiver("com.dalrolio.android.business.update", this.dirtyEventReceiver);
        presenter.start();
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // For example, setSearchText("pizza") clears the flag. The change it causes is then
            // skipped and the flag is set back, so the next keystroke, "pizzas", reaches the
            // presenter.
            if (ActivitySearchBookmarksCollection.this.userTyping) {
                ActivitySearchBookmarksCollection.this.presenter.onSearchTextChanged(sequence.toString());
                return;
            }
            // Text was set programmatically; the next change comes from the user again
            ActivitySearchBookmarksCollection.this.userTyping = true;
        }

        @Override
        public final void afterTextChanged(Editable sequence) {
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // Only the search IME action is consumed. Any other action returns false, so the
            // default editor handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ActivitySearchBookmarksCollection.this.presenter.onSearchSubmitted(view.getText().toString());
                return true;
            }
            return false;
        }
    };

    private BroadcastReceiver dirtyEventReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            YelpBusiness business = ObjectDirtyEvent.getDirtyObject(intent);
            ActivitySearchBookmarksCollection.this.presenter.onBusinessUpdated(business);
        }
    };

    @Override
    public final void selectSuggestion(RichSearchSuggestion suggestion) {
        this.presenter.onSuggestionClicked(suggestion);
    }

    @Override
    public final void setSortType(BookmarksSortType sortType) {
        this.presenter.onSortTypeSelected(sortType);
    }

    @Override
    public final void showSuggestions(List<RichSearchSuggestion> list) {
        BookmarksSearchAdapter searchAdapter = this.adapter;
        // The flag is set before notifying, so the rows are drawn as suggestions and onLoadMore
        // stops paging.
        searchAdapter.showingSuggestions = true;
        // The adapter's own list is cleared and refilled rather than replaced, so it does not hold
        // the caller's list.
        searchAdapter.suggestions.clear();
        searchAdapter.suggestions.addAll(list);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showBookmarks(List<BookmarkItem> list) {
        this.adapter.setBookmarks(list);
    }

    @Override
    public final void appendBookmarks(List<BookmarkItem> list, int position) {
        this.adapter.insertBookmarks(list, position);
    }

    @Override
    public final void onBookmarkClicked(BookmarkItem bookmark) {
        this.presenter.onBookmarkClicked(bookmark);
    }

    @Override
    public final void focusSearch() {
        this.searchField.requestFocus();
        KeyboardUtils.showKeyboard(this.searchField);
    }

    @Override
    public final boolean isLoading() {
        return this.adapter.showingSuggestions;
    }

    @Override
    public final void openBusiness(String businessId) {
        startActivity(BusinessIntentFactory
                .instance()
                .createBusinessIntent(this, businessId, BIZ_SOURCE));
    }

    @Override
    public final void setSearchText(String query) {
        // The flag must be cleared before setText, because setText fires the watcher at once.
        this.userTyping = false;
        this.searchField.setText(query);
    }

    @Override
    public final void clearSearchFocus() {
        this.searchField.clearFocus();
        KeyboardUtils.hideKeyboard(this.searchField);
    }

    @Override
    public Iri getIri() {
        return ViewIri.BookmarksList;
    }

    @Override
    public final void updateBookmark(BookmarkItem item, int index) {
        BookmarksSearchAdapter searchAdapter = this.adapter;
        // The item is replaced in place. For example, bookmark index 0 is redrawn at adapter row
        // 1.
        searchAdapter.bookmarks.set(index, item);
        // Adapter position is offset by one row before the bookmarks
        searchAdapter.notifyItemChanged(index + 1);
    }

    @Override
    public final void showPlaceholders() {
        // This guard makes repeated calls harmless: only one block of placeholders is ever added.
        if (this.adapter.hasPlaceholders()) {
            return;
        }

        // With suggestions showing, placeholders go in after the existing bookmarks; otherwise they
        // replace the bookmark list.
        if (this.adapter.showingSuggestions) {
            this.adapter.insertBookmarks(this.placeholders, this.adapter.bookmarks.size());
        } else {
            this.adapter.setBookmarks(this.placeholders);
        }
    }

    @Override
    public final void removePlaceholders() {
        if (!this.adapter.hasPlaceholders()) {
            return;
        }

        BookmarksSearchAdapter searchAdapter = this.adapter;
        // The placeholders must be the last four entries. For example, with 10 results plus 4
        // placeholders the size is 14, the list keeps entries 0 to 9, and rows 10 to 13 are
        // reported removed. subList returns a view backed by the old list.
        int resultsCount = searchAdapter.bookmarks.size() - 4;
        searchAdapter.bookmarks = searchAdapter.bookmarks.subList(0, resultsCount);
        searchAdapter.notifyItemRangeRemoved(resultsCount, 4);
    }

    @Override
    public final void showError(Throwable error) {
        // The generic text and icon are the defaults. A WebRequestException always replaces the
        // text, and it swaps the icon only when its type is NO_LOCATION.
        String errorText = this.getString(R.string.generic_error);
        int errorIcon = R.drawable.error_icon;

        if (error instanceof WebRequestException) {
            WebRequestException exception = ((WebRequestException) error);
            if (ErrorType.getTypeFromException(exception) == ErrorType.NO_LOCATION) {
                errorIcon = R.drawable.no_location_icon;
            }
            errorText = exception.getMessage(this);
        }
        BookmarksSearchAdapter searchAdapter = this.adapter;
        Drawable drawable = ContextCompat.getDrawable(this, errorIcon);
        // There is at most one error row. If one is already showing, the new text and icon are
        // dropped and the old row stays.
        if (!searchAdapter.isShowingError()) {
            searchAdapter.errorText = errorText;
            searchAdapter.errorDrawable = drawable;
            searchAdapter.errorRowCount = 1;
            // The error row sits just after the bookmarks, so it is inserted at position
            // bookmarks.size().
            searchAdapter.notifyItemRangeInserted(searchAdapter.bookmarks.size(), 1);
        }
    }

    @Override
    public final void showErrorMessage() {
        // A search failure goes through the same error path, carrying the search_error string
        // resource.
        showError(new WebRequestException(R.string.search_error));
    }

    @Override
    public final void hideError() {
        BookmarksSearchAdapter searchAdapter = this.adapter;
        // The row is removed only if it is showing, so calling this with no error shown does
        // nothing.
        if (searchAdapter.isShowingError()) {
            searchAdapter.errorRowCount = 0;
            searchAdapter.notifyItemRangeRemoved(searchAdapter.bookmarks.size(), 1);
        }
    }

    @Override
    public final void retry() {
        this.presenter.retry();
    }

    @Override
    public YelpTransitionProvider.YelpTransition getYelpTransition(Bundle savedInstanceState) {
        // A null transition is returned for this screen.
        return null;
    }
}
