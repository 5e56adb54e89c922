/*
 * Lets the user choose bookmarked businesses for a collection and returns the chosen IDs to the
 * caller. onCreate reads the IDs already in the collection from the launching intent and the saved
 * bookmark sort index from preferences, wraps them in a view model, and has the app's presenter
 * factory bind a presenter to this activity. The list, the search box and the sort spinner pass
 * every user action (row taps, scrolling near the end, search submission, sort changes, Done,
 * Back) to the presenter. The presenter answers through the view methods to show bookmarks, mark
 * selected IDs, offer a discard prompt or finish with a result. The search box and spinner live in
 * a list header, so list positions are one ahead of adapter positions.
 */
package com.dalrolio.android.ui.activities.collections;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.PresenterFactory;
import com.dalrolio.android.ui.dialogs.TwoButtonDialog;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.AddToCollectionViewModel;
import com.dalrolio.android.model.network.Bookmark;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.search.shared.BusinessAdapter;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.support.YelpTransitionProvider;
import com.dalrolio.android.ui.activities.bookmarks.BookmarksAdapter;
import com.dalrolio.android.ui.activities.bookmarks.BookmarksSortAdapter;
import com.dalrolio.android.ui.activities.collections.AddToCollectionContract.AddToCollectionPresenter;
import com.dalrolio.android.ui.activities.collections.AddToCollectionContract.AddToCollectionView;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.widgets.EditTextAndClearButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityAddToCollection extends YelpActivity implements AddToCollectionView {
    private EditTextAndClearButton mSearchEditText;
    private Spinner mSortSpinner;
    private BookmarksAdapter mAdapter;
    private AddToCollectionPresenter mPresenter;
    private ListView mListView;

    /**
     * The header is added as not selectable, so taps on it are not delivered here and position is
     * at least 1 for the rows that are.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // positions are shifted by the header view
            mPresenter.onBusinessSelected((Bookmark)mAdapter.getItem(position - 1));
        }
    };
    private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public final void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // load more once the last visible row is within five rows of the end
            if (view.getLastVisiblePosition() > totalItemCount - 1 - 5) {
                // For example, with 30 items (header included) the threshold is 24, so once the
                // last visible position reaches 25 this fires. It fires on every scroll callback
                // while that holds, so the presenter can receive repeated loadMore calls.
                mPresenter.loadMore();
            }
        }
    };
    private final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mPresenter.onSearchFocused();
            }
        }
    };
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Enter from a hardware key or an IME arrives as IME_NULL with a key event; other
            // editor actions fall through unhandled.
            if ((actionId == EditorInfo.IME_NULL) && KeyboardUtils.isEnterPressed(event)) {
                String query = mSearchEditText.editText.getText().toString();
                // The keyboard is hidden before the search starts so it does not cover the
                // results.
                KeyboardUtils.hideKeyboard(mSearchEditText);
                mPresenter.search(query);

                return true;
            }

            return false;
        }
    };
    private final AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The presenter is told about the selection before the new type is applied, and also
            // when the selection is cleared.
            mPresenter.onSortSelectionStarted();
            BookmarksSortType sortType = (BookmarksSortType)parent.getItemAtPosition(position);
            mPresenter.setSortType(sortType);
        }

        @Override
        public final void onNothingSelected(AdapterView<?> parent) {
            mPresenter.onSortSelectionStarted();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // This can be null when the caller omits the extra; it is passed to the view model
        // unchanged.
        ArrayList<String> businesses = intent.getStringArrayListExtra("businesses_in_collection");
        // The stored index is used directly as an enum ordinal, so it must lie within the range of
        // BookmarksSortType values or this line throws.
        BookmarksSortType sortType = BookmarksSortType.values()[AppData.instance().preferences.getBookmarksSortTypeIndex()];
        AddToCollectionViewModel observable = new AddToCollectionViewModel(businesses, sortType);
        PresenterFactory factory = AppData.instance().getPresenterFactory();
        ActivityAddToCollection boundView = this;
        // The presenter is created before any views exist; it is only started at the end of
        // onCreate, once every view and listener is ready.
        mPresenter = factory.createAddToCollectionPresenter(boundView, observable);
        setContentView(R.layout.activity_add_to_collection);

        // find and setup views
        mListView = (ListView)findViewById(android.R.id.list);
        View header = getLayoutInflater().inflate(R.layout.add_to_collection_header, mListView, false);
        header.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.header_background)));
        mSortSpinner = (Spinner)header.findViewById(R.id.sort_spinner);
        mAdapter = new BookmarksAdapter(this);
        mAdapter.setDisplayFeatures(BusinessAdapter.DisplayFeature.ADDRESS,
                BusinessAdapter.DisplayFeature.CATEGORY, BusinessAdapter.DisplayFeature.RATING);
        mListView.setAdapter(mAdapter);
        // The header is added as not selectable, which keeps it out of item-click dispatch.
        mListView.addHeaderView(header, null, false);

        // setup listeners
        mListView.setOnItemClickListener(itemClickListener);
        mListView.setOnScrollListener(scrollListener);
        mSearchEditText = (EditTextAndClearButton)header.findViewById(R.id.search_text);
        mSearchEditText.setOnEditorActionListener(editorActionListener);
        mSearchEditText.editText.setOnFocusChangeListener(focusChangeListener);

        // setup spinner
        mSortSpinner.setAdapter(new BookmarksSortAdapter());
        // This assumes the sort adapter lists the types in enum declaration order, since the
        // ordinal is used as the position. Spinner selection callbacks are delivered later, during
        // layout, so the listener attached next can still receive this initial selection.
        mSortSpinner.setSelection(observable.getSortType().ordinal());
        mSortSpinner.setOnItemSelectedListener(itemSelectedListener);
        // A negative offset lifts the dropdown above the spinner's default position by the
        // dimension's pixel size.
        mSortSpinner.setDropDownVerticalOffset(getResources().getDimensionPixelSize(R.dimen.sort_spinner_dropdown_offset) * -1);

        overridePendingTransition(R.anim.open_enter, R.anim.open_exit);

        setPresenter(mPresenter);

        // Started last so that calls back into showBusinesses, setBusinessIds or the loading
        // methods find the adapter and list ready.
        mPresenter.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.add_to_collection, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.done) {
            mPresenter.onDoneClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called; the presenter decides whether to show the discard dialog or to
        // finish.
        mPresenter.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so every exit path, including the discard dialog and
        // finishWithResult, uses the close animation.
        overridePendingTransition(0, R.anim.close_exit);
    }

    @Override
    public final void showDiscardDialog() {
        TwoButtonDialog dialog = TwoButtonDialog.newInstance(null, getString(R.string.discard_dialog_message),
                getString(R.string.discard_dialog_confirm), getString(R.string.discard_dialog_cancel));
        dialog.confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Finishing here sets no result, so the caller receives the default canceled
                // result.
                finish();
            }
        };
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void enableLoading() {
        mAdapter.setItems(Collections.<Bookmark>emptyList());
        mAdapter.notifyDataSetChanged();
        clearError();
        // clearError just made the list visible, so the list has to be hidden after that call, not
        // before.
        mListView.setVisibility(View.GONE);
        super.enableLoading();
    }

    @Override
    public void disableLoading() {
        mListView.setVisibility(View.VISIBLE);
        super.disableLoading();
    }

    @Override
    public void populateError(ErrorType errorType) {
        super.populateError(errorType);
        // Hidden after super so the error view replaces the list.
        mListView.setVisibility(View.GONE);
    }

    @Override
    public void clearError() {
        super.clearError();
        mListView.setVisibility(View.VISIBLE);
    }

    //
    // AddToCollectionView
    //

    @Override
    public final void showBusinesses(List<Bookmark> businesses) {
        mAdapter.setItems(businesses, true);
    }

    @Override
    public final void setBusinessIds(List<String> businessIds) {
        // The selection is replaced rather than merged, and the notify redraws the rows with their
        // new selected state.
        mAdapter.selectedBusinessIds.clear();
        mAdapter.selectedBusinessIds.addAll(businessIds);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public final void finishWithResult(ArrayList<String> businessIds) {
        // The result uses the same extra key the caller used to pass the starting IDs.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("businesses_in_collection", businessIds));
        finish();
    }

    @Override
    public Iri getIri() {
        return null;
    }

    @Override
    public YelpTransitionProvider.YelpTransition getYelpTransition(Bundle savedInstanceState) {
        return null;
    }
}
