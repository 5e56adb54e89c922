/*
 * Shows the current user's collections in a pull-to-refresh list, with an empty/error view and a
 * retry button. onCreate builds a view model from intent extras (the list type and a count of
 * placeholder items, defaulting to 6), has the app's presenter factory create a presenter tied to
 * this activity's lifecycle, wires up the views and two broadcast receivers, and only then
 * initializes the presenter. Each setup step is timestamped and the timings are logged. Adapter
 * callbacks (delete, open), receiver events, menu actions, refresh and retry all go to the
 * presenter. The presenter drives the screen back through the view methods: list contents,
 * single-item updates, errors, snackbars and the new-collection dialog.
 */
package com.dalrolio.android.ui.activities.collections;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.TimingIri;
import com.dalrolio.android.appdata.AppConstants;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.PresenterFactory;
import com.dalrolio.android.appdata.webrequests.WebRequestException;
import com.dalrolio.android.dialogs.CollectionDialogBase;
import com.dalrolio.android.dialogs.NewCollectionDialog;
import com.dalrolio.android.model.app.BrowseUserCollectionsViewModel;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.styleguide.widgets.SnackbarQueue;
import com.dalrolio.android.styleguide.widgets.YelpSnackbar;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.support.YelpTransitionProvider;
import com.dalrolio.android.timing.Timing;
import com.dalrolio.android.ui.activities.collections.BrowseUserCollectionsContract.BrowseUserCollectionsPresenter;
import com.dalrolio.android.ui.activities.collections.BrowseUserCollectionsContract.BrowseUserCollectionsView;
import com.dalrolio.android.ui.activities.collections.CollectionsAdapter.CollectionsAdapterListener;
import com.dalrolio.android.ui.activities.collections.details.CollectionDetailsIntents;
import com.dalrolio.android.ui.widgets.recyclerview.DividerDecorator;
import com.dalrolio.android.utils.ObjectDirtyEvent;

import java.util.List;

public class ActivityBrowseUserCollections extends YelpActivity implements CollectionsAdapterListener, BrowseUserCollectionsView {
    private CollectionsAdapter adapter;

    private BrowseUserCollectionsPresenter presenter;
    private NewCollectionDialog newCollectionDialog;

    // views
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView errorTextView;
    private Button retryButton;
    private View emptyView;
    private YelpSnackbar snackbar;

    /**
     * Registered under the collection delete action; it expects the deleted Collection as a
     * parcelable under "collection".
     */
    private BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Collection collection = intent.getParcelableExtra("collection");
            presenter.onCollectionDeleted(collection);
        }
    };

    private BroadcastReceiver editReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Edit events carry the changed object in ObjectDirtyEvent's format, so it is unpacked
            // through that helper instead of a named extra.
            Collection collection = (Collection)ObjectDirtyEvent.getObject(intent);
            presenter.onCollectionEdited(collection);
        }
    };

    private final CollectionDialogBase.OnSaveListener newCollectionListener = new CollectionDialogBase.OnSaveListener() {
        @Override
        public void onSave(String alias, boolean makePrivate) {
            // The dialog is closed before the presenter saves, so save results appear on the list
            // rather than behind the dialog.
            newCollectionDialog.dismiss();
            presenter.saveCollection(alias, makePrivate);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timing timing = new Timing(TimingIri.BrowseUserCollectionsStartup);
        timing.startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        timing.afterSuper = System.currentTimeMillis();
        setContentView(R.layout.activity_browse_user_collections);
        timing.afterContentView = System.currentTimeMillis();
        // No work happens between these two stamps, so afterContentView and beforePresenter are
        // effectively equal.
        timing.beforePresenter = System.currentTimeMillis();

        PresenterFactory presenterFactory = AppData.instance().getPresenterFactory();
        Intent intent = getIntent();
        BrowseUserCollectionsViewModel viewModel = new BrowseUserCollectionsViewModel();
        viewModel.setCollectionListType((BrowseUserCollectionsViewModel.CollectionListType)intent.getSerializableExtra("collection_list_type"));
        // Without the extra, 6 placeholder items are used.
        viewModel.setNumLoadingItems(intent.getIntExtra("num_loading_items", 6));
        // The presenter exists before the adapter and views are set up; the view methods become
        // usable only after the setup below, and the presenter's initialize call comes last.
        presenter = presenterFactory.createBrowseUserCollectionsPresenter(this, viewModel, getYelpLifecycle());

        timing.afterPresenter = System.currentTimeMillis();


        // The activity acts as both the adapter's context and its listener, which receives the
        // delete and open callbacks.
        adapter = new CollectionsAdapter(this, this);

        // RecyclerView setup
        recyclerView = (RecyclerView)findViewById(R.id.collections_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecorator(this,
                DividerDecorator.Orientation.VERTICAL, R.color.divider, AppConstants.DIVIDER_SIZE));

        // SwipeRefreshLayout setup
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.onRefresh();
            }
        });

        // EmptyView setup
        emptyView = findViewById(R.id.empty_view);
        errorTextView = (TextView)emptyView.findViewById(R.id.error_text);
        retryButton = (Button)emptyView.findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onRetryClicked();
            }
        });

        // Broadcast Receivers
        registerDirtyEventReceiver("com.dalrolio.android.collection.delete", deleteReceiver);
        registerDirtyEventReceiver("com.dalrolio.android.collection.edit", editReceiver);
        timing.afterListeners = System.currentTimeMillis();
        // Called only after every view, listener and receiver is in place, because the presenter
        // may call view methods straight away.
        presenter.initialize();
        timing.afterPresenterStart = System.currentTimeMillis();
        timing.finishTime = System.currentTimeMillis();
        timing.logTimings();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The presenter decides which items the menu gets, through addMenuItems.
        presenter.onMenuCreated(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.add_collection) {
            presenter.onAddClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Iri getIri() {
        return null;
    }

    @Override
    public YelpTransitionProvider.YelpTransition getYelpTransition(Bundle savedInstanceState) {
        return null;
    }

    //
    // CollectionsAdapterListener
    // 
    @Override
    public final void deleteCollection(Collection collection) {
        presenter.deleteCollection(collection);
    }

    @Override
    public final void openCollection(Collection collection) {
        Intent intent = CollectionDetailsIntents.createIntent(this, collection, false);
        startActivity(intent);
    }

    //
    // BrowseUserCollectionsView
    //

    @Override
    public final void showSnackbar(String message) {
        // The previous snackbar is dismissed only when the queue reports it as the one currently
        // shown, compared by reference; a queued or already gone one is left alone.
        if (snackbar != null) {
            SnackbarQueue.Entry current = SnackbarQueue.getInstance().getCurrentSnackbar();
            if (current == snackbar) {
                snackbar.dismiss();
            }
        }
        // A null or empty message falls back to the default snackbar text.
        String finalMessage = (message == null || message.isEmpty()) ? getString(R.string.snackbar_default_message) : message;
        snackbar = YelpSnackbar.make(this, finalMessage);
        snackbar.duration = 0;
        snackbar.show();
    }

    @Override
    public final void showNewCollectionDialog() {
        // Each call creates a new dialog and stores it, so newCollectionListener dismisses the
        // most recent one.
        newCollectionDialog = NewCollectionDialog.newInstance(newCollectionListener);
        newCollectionDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public final void updateCollection(Collection collection) {
        // Updates are ignored while the adapter is loading. Otherwise the collection is found by
        // ID with a linear scan.
        if (!adapter.isLoading()) {
            int index = -1;
            for (int i = 0; i < adapter.collections.size(); i++) {
                if (adapter.collections.get(i).getId().equals(collection.getId())) {
                    index = i;
                    break;
                }
            }
            // The collection must already be in the list; otherwise index stays -1 and set throws
            // IndexOutOfBoundsException.
            adapter.collections.set(index, collection);
            // Adapter positions are one ahead of list indices, so for example the collection at
            // index 2 is redrawn at adapter position 3.
            adapter.notifyItemChanged(index + 1);
        }
    }

    @Override
    public final void showLoadError(Throwable throwable) {
        recyclerView.setVisibility(View.GONE);
        String errorMessage = getString(R.string.collections_load_error);
        // A WebRequestException supplies its own message resolved against this context; any other
        // throwable shows the generic load error.
        if(throwable instanceof WebRequestException) {
            errorMessage = ((WebRequestException)throwable).getMessage(this);
        }
        errorTextView.setText(errorMessage);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showContent() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void addMenuItems(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.browse_user_collections, menu);
    }

    @Override
    public final void showCollections(List<Collection> collections) {
        // The content is made visible before the adapter receives the list, so an earlier error
        // view is cleared.
        showContent();
        adapter.setCollections(collections);
    }

    @Override
    public final void hideRefresh() {
        // Stops the pull-to-refresh spinner; it is called separately from showing content.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void appendCollections(List<Collection> collections) {
        // Uses the same setCollections call as showCollections but leaves view visibility
        // unchanged.
        adapter.setCollections(collections);
    }
}
