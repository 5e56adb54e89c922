/*
 * Shows the bookmarks of one collection in a RecyclerView whose header holds a sort spinner and a
 * count, all driven by a list presenter. The host activity must implement CollectionDetailsView.
 * onAttach captures it, and onActivityCreated builds the list presenter from the host's presenter,
 * this view, and a CollectionRequest read from the fragment arguments. Adding bookmarks is a round
 * trip: startBookmarkPicker launches the picker for a result, and the ID list from an OK result
 * goes to the presenter.
 */
package com.dalrolio.android.ui.activities.bookmarks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.serializable.BookmarkItem;
import com.dalrolio.android.model.network.CollectionRequest;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.businesspage.ActivityBusinessPage;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This fragment displays a list of businesses bookmarked to a collection.
 */
public class CollectionsListFragment extends YelpFragment implements CollectionListContract.CollectionListView {
    /**
     * Passed as the source whenever a business page is opened from this list.
     */
    private static final ActivityBusinessPage.BizSource bizSource = ActivityBusinessPage.BizSource.Collection;
    /**
     * Identifies the picker's result in onActivityResult.
     */
    private static final int ADD_TO_COLLECTION_REQUEST_CODE = 1003;

    /**
     * The host activity, cast in onAttach; its presenter becomes the parent of this fragment's
     * presenter.
     */
    private CollectionDetailsContract.CollectionDetailsView listener;

    private RecyclerView recyclerView;
    private View header;
    private Spinner sortSpinner;
    private TextView sizeText;
    private BookmarkListAdapter adapter;
    private CollectionListContract.CollectionListPresenter presenter;

    private BookmarkListAdapter.BusinessClickListener businessClickListener = new BookmarkListAdapter.BusinessClickListener() {
        @Override
        public void onBusinessClick(YelpBusiness business) {
            presenter.onBusinessClicked(business);
        }
    };

    private final AdapterView.OnItemSelectedListener sortSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Each report resets sorting and then applies the type at that position; there is no
            // check against the sort already applied.
            presenter.onSortReset();
            BookmarksSortType newSortType = (BookmarksSortType) parent.getItemAtPosition(position);
            presenter.onSortTypeSelected(newSortType);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            presenter.onSortReset();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast is rethrown with the host's name in the message, so attaching to a
            // host that lacks the view interface fails immediately.
            listener = (CollectionDetailsContract.CollectionDetailsView) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement CollectionDetailsContract.View.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collections_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(android.R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Inflated without being attached; it is handed to BookmarkListAdapter in
        // onActivityCreated.
        header = inflater.inflate(R.layout.collections_header, container, false);
        sortSpinner = (Spinner) header.findViewById(R.id.collection_sort_spinner);
        sizeText = (TextView) header.findViewById(R.id.collection_size);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Runs after onCreateView, so the header and recycler view exist, and after onAttach, so
        // listener is ready for the presenter factory.
        adapter = new BookmarkListAdapter(header);
        adapter.setBusinessClickListener(businessClickListener);
        recyclerView.setAdapter(adapter);
        CollectionRequest request = CollectionListContract.CollectionListArgs.fromArguments(getArguments());
        presenter = AppData.instance().getPresenterFactory().createCollectionListPresenter(listener.getPresenter(), this, request);

        sortSpinner.setAdapter(new SortTypeAdapter());
        // The spinner index is the sort type's ordinal, so SortTypeAdapter must list the types in
        // declaration order.
        sortSpinner.setSelection(request.getSortType().ordinal());
        sortSpinner.setOnItemSelectedListener(sortSelectedListener);

        setPresenter(presenter);
        presenter.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results, including a picker closed through its unsaved-changes dialog without a
        // result, go to the base class unchanged.
        if (Activity.RESULT_OK != resultCode) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            case ADD_TO_COLLECTION_REQUEST_CODE:
                // The picker stores this list under the same key in finishWithResult.
                presenter.onBookmarksPicked(data.getStringArrayListExtra("bookmarks_in_collection"));
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getActivity().getMenuInflater().inflate(R.menu.collections_list_context_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only adapter-style menu info carries a position; anything else goes to the base class.
        // The presenter receives the menu item ID and the row position and returns whether it
        // handled them.
        if (!(item.getMenuInfo() instanceof AdapterView.AdapterContextMenuInfo)) {
            return super.onContextItemSelected(item);
        }
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int position = info.position;
        return presenter.onContextItemSelected(item.getItemId(), position);
    }

    @Override
    public Iri getIri() {
        return ViewIri.CollectionList;
    }

    @Override
    public void showLoading() {
        // Set empty list, on loading the shown bookmarks have been cleared
        adapter.setItems(Collections.<BookmarkItem>emptyList());
        // any error is cleared
        clearError();
        super.showLoading();
    }

    @Override
    public void openBusiness(String businessId) {
        startActivity(ActivityBusinessPage.createIntent(getActivity(), businessId, bizSource));
    }

    @Override
    public void showError(ErrorType errorType) {
        populateError(errorType);
    }

    @Override
    public void startBookmarkPicker(ArrayList<String> excludedBookmarkIds) {
        // Requests made while this fragment is not visible, such as when the map has replaced it
        // in the container, are dropped.
        if (isVisible()) {
            startActivityForResult(AddToCollectionContract.BookmarkCollectionIntents.createIntent(getContext(), excludedBookmarkIds), ADD_TO_COLLECTION_REQUEST_CODE);
        }
    }

    @Override
    public void setContextMenuEnabled(boolean isEnabled) {
        if (isEnabled) {
            // The presenter toggles this; while registered, long presses on the list open the menu
            // inflated in onCreateContextMenu.
            registerForContextMenu(recyclerView);
        } else {
            unregisterForContextMenu(recyclerView);
        }
    }

    @Override
    public void showBookmarks(List<BookmarkItem> bookmarks) {
        adapter.setItems(bookmarks);
        adapter.refresh();
    }

    @Override
    public void showCount(int size) {
        // The plural form of bookmark_count is chosen by size.
        sizeText.setText(StringUtils.getQuantityString(recyclerView.getContext(), R.plurals.bookmark_count, size));
    }
}
