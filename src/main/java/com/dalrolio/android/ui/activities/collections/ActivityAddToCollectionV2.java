/*
 * Screen for picking businesses to put in a collection, driven by a presenter built from the
 * collection arguments in the launching intent. A list header holds a search box and a sort
 * spinner. Item clicks, scrolling near the end, search submit, search focus, sort changes, Done
 * and Back are all forwarded to the presenter. The presenter answers through the view methods to
 * show businesses, suggestions, loading and error states, an unsaved-changes prompt, or the final
 * result. The chosen business IDs go back to the caller as a RESULT_OK extra, and every finish
 * slides the screen out at the bottom.
 */
package com.dalrolio.android.ui.activities.collections;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.CollectionArguments;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.bookmarks.BookmarksAdapter;
import com.dalrolio.android.ui.activities.bookmarks.SortTypeAdapter;
import com.dalrolio.android.ui.activities.collections.AddToCollectionContract.AddToCollectionIntents;
import com.dalrolio.android.ui.activities.collections.AddToCollectionContract.AddToCollectionPresenter;
import com.dalrolio.android.ui.activities.collections.AddToCollectionContract.AddToCollectionView;
import com.dalrolio.android.ui.activities.support.ActivitySupport;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.dialogs.TwoButtonDialog;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.widgets.EditTextAndClearButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityAddToCollectionV2 extends YelpActivity implements AddToCollectionView {

    /**
     * Set in onCreate before any listener is attached; every listener below calls into it, so it
     * must exist before the views are wired.
     */
    private AddToCollectionPresenter addToCollectionPresenter;
    /**
     * Its item positions don't count the header view, unlike the ListView's positions.
     */
    private BookmarksAdapter businessAdapter;
    private ListView businessList;
    private Spinner sortSpinner;
    private EditTextAndClearButton searchText;

    /**
     * With one header, list position 1 maps to adapter item 0. The header is added as
     * non-selectable, so its own clicks don't reach this listener.
     */
    private final OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // We have to decrement the position because we add the list header view
            addToCollectionPresenter.onBusinessClicked((YelpBusiness) businessAdapter.getItem(position - 1));
        }
    };

    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        // totalItemCount includes the header. For example, with 40 rows the threshold is 34, so a
        // next page is requested once position 35 or later is visible. This fires on every scroll
        // callback while the end stays in view, so loadNextPage can be called many times in a row.
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // if the last visible element is within 5 of the total, grab another page
            if (view.getLastVisiblePosition() > totalItemCount - 1 - 5) {
                addToCollectionPresenter.loadNextPage();
            }
        }
    };

    private final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus is reported; losing focus is ignored.
            if (hasFocus) {
                addToCollectionPresenter.onSearchFocused();
            }
        }
    };

    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // Submits only for IME_NULL with an event that KeyboardUtils.isEnterKey accepts.
            // Returning false for any other action leaves it to the default handling.
            boolean isDone = (actionId == EditorInfo.IME_NULL && KeyboardUtils.isEnterKey(event));
            if (isDone) {
                // The query is sent as typed, even when empty, and the keyboard is hidden first.
                String query = searchText.getText().toString();
                KeyboardUtils.hideKeyboard(searchText);
                addToCollectionPresenter.search(query);
            }
            return isDone;
        }
    };

    private final AdapterView.OnItemSelectedListener sortSelectionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Reported on every selection, including the callback the spinner may fire for the
            // initial selection made in onCreate.
            addToCollectionPresenter.onSortInteraction();

            // The cast relies on SortTypeAdapter items being BookmarksSortType values.
            BookmarksSortType sortType = (BookmarksSortType) parent.getItemAtPosition(position);
            addToCollectionPresenter.setSortType(sortType);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // A cleared selection also counts as a sort interaction, though the sort type stays as
            // it was.
            addToCollectionPresenter.onSortInteraction();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CollectionArguments collectionArguments = AddToCollectionIntents.getCollectionArguments(getIntent());
        // The presenter is created before setContentView and before the listeners are attached,
        // because every listener calls into it.
        addToCollectionPresenter = AppData.instance().getPresenterFactory().createAddToCollectionPresenter(this, collectionArguments);
        setContentView(R.layout.activity_add_to_collection);

        businessList = (ListView) findViewById(android.R.id.list);

        // Passing the list as parent with attachToRoot false gives the header the list's layout
        // params while addHeaderView does the attaching.
        View listHeader = getLayoutInflater().inflate(R.layout.add_to_collection_header, businessList, false);
        listHeader.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.gray_extra_light_interface)));

        sortSpinner = (Spinner) listHeader.findViewById(R.id.sort_spinner);

        businessAdapter = new BookmarksAdapter(this);
        businessAdapter.setDisplayFeatures(BusinessAdapter.DisplayFeature.ADDRESS, BusinessAdapter.DisplayFeature.CATEGORY,
                BusinessAdapter.DisplayFeature.RATING);

        businessList.setAdapter(businessAdapter);
        // isSelectable false keeps the header out of item clicks, which is what makes the position
        // - 1 in itemClickListener line up.
        businessList.addHeaderView(listHeader, null, false);
        businessList.setOnItemClickListener(itemClickListener);
        businessList.setOnScrollListener(scrollListener);

        searchText = (EditTextAndClearButton)listHeader.findViewById(R.id.search_text);
        searchText.setOnEditorActionListener(editorActionListener);
        searchText.getEditText().setOnFocusChangeListener(focusChangeListener);

        sortSpinner.setAdapter(new SortTypeAdapter());
        // Selecting by ordinal needs the spinner items to follow BookmarksSortType declaration
        // order; the listener is attached only afterwards.
        sortSpinner.setSelection(collectionArguments.getSortType().ordinal());
        sortSpinner.setOnItemSelectedListener(sortSelectionListener);
        // The negative offset lifts the dropdown up by default_huge_gap_size pixels.
        sortSpinner.setDropDownVerticalOffset(getResources().getDimensionPixelSize(R.dimen.default_huge_gap_size) * -1);

        // The screen slides in from the bottom, and finish() plays the matching slide_out_bottom.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_fast);

        // The presenter is started last, so its first callbacks find every view and adapter ready.
        setPresenter(addToCollectionPresenter);
        addToCollectionPresenter.start();
    }

    @Override
    protected ActivitySupport.YelpTransition getYelpTransition(Bundle savedInstanceState) {
        // Returns null; this screen's enter and exit animations are set directly in onCreate and
        // finish.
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
        boolean result;
        // Done goes to the presenter, and every other item falls through to the base class.
        if (item.getItemId() == R.id.done) {
            addToCollectionPresenter.onDoneClicked();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Back is not passed to super, so closing is left to the presenter, for example through
        // finishWithBusinesses or the unsaved-changes prompt.
        addToCollectionPresenter.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow super.finish to replace the default exit
        // animation. Doing it here covers every path that closes the screen.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public void showUnsavedChangesPrompt() {
        TwoButtonDialog twoButtonDialog = TwoButtonDialog.newInstance(null, getString(R.string.unsaved_changes_prompt),
                getString(R.string.no), getString(R.string.yes));
        // The listener ignores which, so any click it receives closes the screen and drops the
        // changes; TwoButtonDialog decides which button clicks reach it.
        twoButtonDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        twoButtonDialog.show(getSupportFragmentManager());
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    @Override
    public void enableLoading() {
        // The list is emptied so stale rows don't flash when it becomes visible again. clearError
        // makes the list visible, so the GONE must come after it.
        businessAdapter.setBusinesses(Collections.<YelpBusiness>emptyList());
        businessAdapter.notifyDataSetChanged();
        clearError();
        businessList.setVisibility(View.GONE);
        super.enableLoading();
    }

    @Override
    public void disableLoading() {
        // Pairs with enableLoading, which hid the list.
        businessList.setVisibility(View.VISIBLE);
        super.disableLoading();
    }

    @Override
    public void populateError(ErrorType errorType) {
        super.populateError(errorType);
        // Hidden after super so the list stays gone while the error shows; clearError makes it
        // visible again.
        businessList.setVisibility(View.GONE);
    }

    @Override
    public void clearError() {
        super.clearError();
        businessList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBusinesses(List<YelpBusiness> businesses) {
        businessAdapter.updateBusinesses(businesses, true);
    }

    @Override
    public void showSearchResults(List<String> autoCompletes) {
        // notifyDataSetChanged redraws the list so the new suggestions appear.
        businessAdapter.setSuggestions(autoCompletes);
        businessAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishWithBusinesses(ArrayList<String> businessIds) {
        // The IDs go under "businesses_in_collection", and finish() then plays the slide-out
        // animation.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("businesses_in_collection", businessIds));
        finish();
    }
}
