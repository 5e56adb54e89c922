/*
 * Lets the user pick bookmarks from a searchable, sortable, paged list and returns the chosen IDs
 * to the caller. onCreate reads an AddToCollectionViewModel from the launching intent and builds
 * the presenter from it. It then wires the header's search bar and sort spinner, and the list's
 * click and scroll listeners, to presenter calls, and only then starts the presenter. The
 * presenter drives the screen back through the BookmarkPickerView methods: loading and error
 * states toggle the list's visibility, showBookmarks and showSuggestions feed the adapter, and
 * finishWithResult closes the screen with an OK result holding the picked IDs.
 */
package com.dalrolio.android.ui.activities.bookmarks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.network.AddToCollectionViewModel;
import com.dalrolio.android.serializable.BookmarkItem;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.support.YelpTransitionProvider;
import com.dalrolio.android.ui.dialogs.TwoButtonDialog;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.widgets.EditTextAndClearButton;
import com.dalrolio.android.model.arch.enums.ErrorType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityAddToCollection extends YelpActivity implements AddToCollectionContract.BookmarkPickerView {
    // how close to the end of the list scrolling has to get before more items are requested
    private static final int LOAD_MORE_THRESHOLD = 5;

    private AddToCollectionContract.AddToCollectionPresenter presenter;

    private BookmarkItemAdapter adapter;
    private EditTextAndClearButton searchBar;
    private Spinner sortSpinner;
    // position of the sort type currently applied, so the spinner's initial report can be skipped
    private int selectedSortPosition = AdapterView.INVALID_POSITION;
    private ListView listView;
    /**
     * Row positions include the non-selectable header added in onCreate at position 0, so position
     * 1 maps to the adapter's first item.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // subtract header
            presenter.onBookmarkClicked(adapter.getItem(position - 1));
        }
    };

    private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // do nothing
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int lastVisibleItemPosition = view.getLastVisiblePosition();
            // The check runs on every onScroll callback, not only when scrolling stops, so
            // loadMore can be requested many times while the tail is visible. totalItemCount
            // includes the header. With the header and 20 bookmarks it is 21, the cutoff is 21 - 1
            // - 5 = 15, and a last visible position of 16 triggers. With only the header the
            // cutoff is negative, so any position triggers.
            if (lastVisibleItemPosition > totalItemCount - 1 - LOAD_MORE_THRESHOLD) {
                presenter.loadMore();
            }
        }
    };

    private final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Only gaining focus is reported; losing focus is ignored.
            if (hasFocus) {
                presenter.onSearchFocused();
            }
        }
    };

    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            boolean handled = false;
            // Only Enter arriving with IME_NULL starts a search; other editor actions return false
            // so the widget's default handling still runs. The keyboard is hidden before the
            // presenter gets the query as typed, which may be empty.
            if (actionId == EditorInfo.IME_NULL && KeyboardUtils.isEnterKey(event)) {
                String query = searchBar.getText().toString();
                KeyboardUtils.hideKeyboard(searchBar);
                presenter.search(query);
                handled = true;
            }
            return handled;
        }
    };

    private final AdapterView.OnItemSelectedListener sortSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // A report for the position already applied returns early. A new position is stored
            // first, and the presenter is reset before the new type is applied.
            if (position == selectedSortPosition) {
                return;
            }
            selectedSortPosition = position;
            presenter.onSortReset();
            // The cast relies on BookmarksSortAdapter returning BookmarksSortType values from
            // getItemAtPosition.
            BookmarksSortType newSortType = (BookmarksSortType) parent.getItemAtPosition(position);
            presenter.onSortTypeSelected(newSortType);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Forgetting the position means the next selection of any item, even the previous one,
            // is passed on.
            selectedSortPosition = AdapterView.INVALID_POSITION;
            presenter.onSortReset();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments also carry the initial sort type used for the spinner below.
        AddToCollectionViewModel arguments = AddToCollectionContract.BookmarkCollectionIntents.getModel(getIntent());

        // The presenter is created before any view exists but started only at the end of onCreate,
        // once every view and listener it may call back into is in place.
        presenter = AppData.instance().getPresenterFactory().createAddToCollectionPresenter(this, arguments);

        setContentView(R.layout.activity_add_to_collection);
        listView = (ListView) findViewById(android.R.id.list);
        // Inflated against the list for its layout params but not attached; it is added below as a
        // non-selectable header, which shifts item positions by one.
        View header = getLayoutInflater().inflate(R.layout.add_to_collection_header, listView, false);
        header.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.gray_extra_light_interface)));
        sortSpinner = (Spinner) header.findViewById(R.id.sort_spinner);
        adapter = new BookmarkItemAdapter(this);
        adapter.setDisplayFeatures(BusinessAdapter.DisplayFeature.ADDRESS, BusinessAdapter.DisplayFeature.CATEGORY,
                BusinessAdapter.DisplayFeature.RATING);
        listView.setAdapter(adapter);
        listView.addHeaderView(header, null, false);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(scrollListener);

        searchBar = (EditTextAndClearButton) header.findViewById(R.id.search_text);
        searchBar.setOnEditorActionListener(editorActionListener);
        searchBar.getEditText().setOnFocusChangeListener(focusChangeListener);

        sortSpinner.setAdapter(new BookmarksSortAdapter());
        // The spinner position is the enum ordinal, so BookmarksSortAdapter must list the sort types in
        // declaration order.
        selectedSortPosition = arguments.getSortType().ordinal();
        sortSpinner.setSelection(selectedSortPosition);
        // The spinner still reports the initial selection after layout; the listener skips it
        // because it matches selectedSortPosition, so it is not reported back to the presenter.
        sortSpinner.setOnItemSelectedListener(sortSelectedListener);
        // A negative offset shifts the dropdown up by default_huge_gap_size pixels.
        sortSpinner.setDropDownVerticalOffset(-1 * getResources().getDimensionPixelSize(R.dimen.default_huge_gap_size));

        // Pairs with the slide_out_bottom exit applied in finish().
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_fast);
        setPresenter(presenter);
        presenter.start();
    }

    @Override
    public YelpTransitionProvider.YelpTransition getYelpTransition(Bundle savedInstanceState) {
        // turns off transitions
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.add_to_collection_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.done:
                presenter.onDoneClicked();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen by itself. Closing happens only
        // through finish(), which this class calls from the unsaved-changes dialog and from
        // finishWithResult.
        presenter.onBackPressed();
    }

    @Override
    public void finish() {
        // Applied after super.finish() so the exit slides out to the bottom instead of using the
        // default animation.
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    @Override
    public void enableLoading() {
        // clear the list on load so the views are reset
        adapter.setItems(Collections.<BookmarkItem>emptyList());
        adapter.notifyDataSetChanged();
        // switch visibility and clear any error
        clearError();
        // Must come after clearError(), which makes the list visible again; swapping the two lines
        // would leave the list showing during loading.
        listView.setVisibility(View.GONE);
        super.enableLoading();
    }

    @Override
    public void disableLoading() {
        listView.setVisibility(View.VISIBLE);
        super.disableLoading();
    }

    @Override
    public void populateError(ErrorType errorType) {
        super.populateError(errorType);
        // The list is hidden after the base class has shown the error.
        listView.setVisibility(View.GONE);
    }

    @Override
    public void clearError() {
        super.clearError();
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBookmarks(List<BookmarkItem> bookmarkItems) {
        adapter.updateItems(bookmarkItems, true);
    }

    @Override
    public void showSuggestions(List<String> suggestions) {
        adapter.setSuggestions(suggestions);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUnsavedChangesDialog() {
        // Only the positive button gets a listener here, and it closes the screen without setting
        // a result.
        TwoButtonDialog dialog = TwoButtonDialog.newInstance(null, getString(R.string.unsaved_changes_prompt), getString(R.string.no), getString(R.string.yes));
        dialog.setPositiveButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void finishWithResult(ArrayList<String> bookmarkIds) {
        // CollectionsListFragment reads this key in onActivityResult when the result is RESULT_OK.
        setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("bookmarks_in_collection", bookmarkIds));
        finish();
    }
}
