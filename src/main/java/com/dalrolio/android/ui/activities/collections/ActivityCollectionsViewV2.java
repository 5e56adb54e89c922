/*
 * Runs the collections list screen as the view half of a presenter pair. onCreate binds a
 * RecyclerView to a ComponentController and a pull-to-refresh layout, then builds the presenter
 * from the app-wide factory, using params read from the launching intent. User input flows to the
 * presenter: refresh, the menu action, saving the new-collection dialog, and permission and
 * activity results. The presenter calls back through the CollectionsView methods to add or remove
 * components, show dialogs, snackbars and bottom sheets, or start other screens. Two broadcast
 * receivers forward collection delete and edit events to the presenter, which must already be
 * assigned in onCreate before any of these callbacks fire.
 */
package com.dalrolio.android.ui.activities.collections;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dalrolio.android.analytics.iris.TimingIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.PresenterFactory;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.appdata.SessionTracker;
import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentController;
import com.dalrolio.android.dialogs.CollectionDialogBase;
import com.dalrolio.android.dialogs.NewCollectionDialog;
import com.dalrolio.android.intents.AlternateScreenIntentBuilder;
import com.dalrolio.android.intents.CollectionIntentBuilder;
import com.dalrolio.android.model.collections.app.CollectionsParams;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.navigation.NavItem;
import com.dalrolio.android.R;
import com.dalrolio.android.styleguide.widgets.BottomSheetContainer;
import com.dalrolio.android.listeners.ViewCreatedListener;
import com.dalrolio.android.styleguide.widgets.SnackbarQueue;
import com.dalrolio.android.styleguide.widgets.YelpSnackbar;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.timing.TimingTracker;
import com.dalrolio.android.ui.activities.collections.details.CollectionDetailsIntents;
import com.dalrolio.android.ui.activities.support.IriProvider;
import com.dalrolio.android.utils.ObjectDirtyEvent;

import java.util.Map;

public class ActivityCollectionsViewV2 extends YelpActivity implements CollectionsContract.CollectionsView, IriProvider {
    /**
     * Holds the list contents; addPlugin, removePlugin and hasPlugin all operate on it, so the
     * presenter never touches the RecyclerView directly.
     */
    private ComponentController adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Kept so dialogListener can dismiss the dialog that fired it; showNewCollectionDialog
     * replaces it on each call.
     */
    private NewCollectionDialog newCollectionDialog;
    private CollectionsContract.CollectionsPresenter presenter;
    /**
     * Pull-to-refresh only notifies the presenter; the spinner keeps showing until the presenter
     * calls hideRefreshing.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public final void onRefresh() {
            presenter.onRefresh();
        }
    };
    /**
     * The dialog is dismissed before the name and privacy flag reach the presenter, so it is
     * already gone when the presenter reacts to the new collection.
     */
    private CollectionDialogBase.SaveListener dialogListener = new CollectionDialogBase.SaveListener() {
        @Override
        public final void onSave(String name, boolean isPrivate) {
            newCollectionDialog.dismiss();
            presenter.onCreateCollection(name, isPrivate);
        }
    };
    /**
     * Forwards deletions to the presenter; broadcasts whose dirty object is null are ignored.
     */
    private BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The cast assumes the broadcast carries a Collection; any other payload type would
            // throw ClassCastException here.
            Collection dirtyCollection = (Collection)ObjectDirtyEvent.getDirtyObject(intent);
            if (dirtyCollection != null) {
                presenter.onCollectionDeleted(dirtyCollection);
            }
        }
    };
    /**
     * Same pattern as deleteReceiver, but routed to onCollectionEdited.
     */
    private BroadcastReceiver editReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Collection dirtyCollection = (Collection)ObjectDirtyEvent.getDirtyObject(intent);
            if (dirtyCollection != null) {
                presenter.onCollectionEdited(dirtyCollection);
            }
        }
    };
    /**
     * Remembers the last snackbar shown so showSnackbar can replace it rather than stack a second
     * one.
     */
    private YelpSnackbar snackbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Records a timestamp after each startup phase.
        TimingTracker timer = new TimingTracker(TimingIri.CollectionsViewV2Startup);
        timer.startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        timer.superCreatedTime = System.currentTimeMillis();
        setContentView(R.layout.activity_collections_view_v2);
        timer.contentViewSetTime = System.currentTimeMillis();
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        adapter = new ComponentController(recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        timer.viewsBoundTime = System.currentTimeMillis();
        PresenterFactory presenterFactory = AppData.getInstance().getPresenterFactory();
        Intent intent = getIntent();
        // A launch without this extra yields false.
        boolean showBookmarks = intent.getBooleanExtra("goto_my_bookmarks_from_drawer", false);
        // The activity is passed both as the view and as another argument, along with its
        // lifecycle and resource provider, so the presenter can drive this screen and follow its
        // lifecycle.
        presenter = presenterFactory.createPresenter(this, new CollectionsParams(showBookmarks), getYelpLifecycle(), this, getResourceProvider());
        timer.presenterCreatedTime = System.currentTimeMillis();
        setPresenter(presenter);
        timer.presenterSetTime = System.currentTimeMillis();
        presenter.onCreate();
        timer.presenterStartedTime = System.currentTimeMillis();
        // Receivers are registered only after presenter.onCreate, so any broadcast they forward
        // reaches a presenter that has already started.
        registerDirtyEventReceiver("com.dalrolio.android.collection.delete", deleteReceiver);
        registerDirtyEventReceiver("com.dalrolio.android.collection.edit", editReceiver);
        timer.endTime = System.currentTimeMillis();
        // Reporting happens once every phase field is filled; a new phase needs its timestamp set
        // before this call.
        timer.report();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // Runs on every resume, so coming back to the screen reselects the collections button and
        // resets the session's collections count to zero.
        setCollectionsHotButtonSelected(true);
        SessionTracker.getInstance().setCollectionsCount(0);
    }

    @Override
    public void onNewIntentReceived(Intent intent) {
        super.onNewIntentReceived(intent);
        if (intent != null) {
            // The existing params object is changed in place and the presenter is told to re-read
            // it, rather than a new presenter being built; an intent without the extra resets
            // showBookmarks to false.
            presenter.getParams().showBookmarks = intent.getBooleanExtra("goto_my_bookmarks_from_drawer", false);
            presenter.onParamsChanged();
        }
    }

    @Override
    public Class<? extends NavItem> getNavItem() {
        return NavItem.Collections.class;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.collections_menu, menu);
        // Returning true keeps the inflated collections menu visible alongside whatever the
        // superclass added.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the collections action is handled here; every other item falls through to the
        // superclass.
        if (item.getItemId() == R.id.collections_menu_action) {
            presenter.onOptionsItemClicked();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void showNewCollectionDialog() {
        // A fresh dialog is built on each call, and the field then points at the newest one so the
        // save listener dismisses the right instance.
        newCollectionDialog = NewCollectionDialog.newInstance(dialogListener);
        newCollectionDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public final void openCollectionDetails(Collection collection) {
        // Starts the details screen for the given collection, with this activity as the launching
        // context.
        startActivity(CollectionDetailsIntents.createIntent(ActivityCollectionsViewV2.this, collection, false));
    }

    @Override
    public final void addPlugin(Component component) {
        adapter.addComponent(component);
    }

    @Override
    public final void removePlugin(Component component) {
        adapter.removeComponent(component);
    }

    @Override
    public final boolean hasPlugin(Component component) {
        return adapter.contains(component);
    }

    @Override
    public final void setBottomNavVisible(boolean visible) {
    }

    @Override
    public final void hideRefreshing() {
        // Ends the spinner started by pull-to-refresh.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void showSnackbar(String message) {
        // Dismiss the previous snackbar only while it is still the one on screen.
        if (snackbar != null && SnackbarQueue.getInstance().getCurrentSnackbar() == snackbar) {
            snackbar.dismiss();
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to the generic
        // error string.
        YelpSnackbar snackbar = YelpSnackbar.make(this, TextUtils.isEmpty(message) ? getString(R.string.error_generic) : message);
        snackbar.duration = 0;
        // The local variable shadows the field, and the field is updated before show so the next
        // call can find and dismiss this snackbar.
        this.snackbar = snackbar;
        this.snackbar.show();
    }

    @Override
    public final void showBottomSheet() {
        // The close button can only be wired once the sheet's layout is inflated, so the listener
        // receives the created view and attaches the click handler there.
        final BottomSheetContainer bottomSheet = BottomSheetContainer.create(R.layout.collections_bottom_sheet, false, false);
        bottomSheet.listener = new ViewCreatedListener() {
            @Override
            public final void onViewCreated(View sheet) {
                sheet.findViewById(R.id.bottom_sheet_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        bottomSheet.dismiss();
                    }
                });
            }
        };
        bottomSheet.show(getSupportFragmentManager(), null);
    }

    @Override
    public final void startLocationSettingsForResult() {
        // Request code 1076 links this launch to the check in onActivityResult;
        // startLocationSettings builds the same intent but expects no result.
        startActivityForResult(CollectionIntentBuilder.builder().withMode(0).build(this), 1076);
    }

    @Override
    public final void startLocationSettings() {
        startActivity(CollectionIntentBuilder.builder().withMode(0).build(this));
    }

    @Override
    public final void openAlternateScreen() {
        startActivity(AlternateScreenIntentBuilder.getInstance().buildIntent(false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1076 notifies the presenter; a cancelled result or any other
        // request code only goes to the superclass.
        if (requestCode == 1076) {
            if (resultCode == RESULT_OK) {
                presenter.onLocationSettingsResult();
            }
        }
    }

    @Override
    public final void reportLocationError() {
        // Tells a missing location permission apart from location being otherwise unavailable, so
        // the presenter can show the matching error type.
        if (PermissionUtils.isPermissionMissing(this, PermissionGroup.LOCATION)) {
            presenter.showError(ErrorType.NO_LOCATION_PERMISSION);
        } else {
            presenter.showError(ErrorType.NO_LOCATION);
        }
    }

    @Override
    public final void requestPermission(PermissionGroup permissionGroup) {
        // When location permission is missing, the passed group is requested through
        // PermissionUtils; otherwise the base activity's onProvidersRequired is invoked with true
        // and 0.
        if (PermissionUtils.isPermissionMissing(this, PermissionGroup.LOCATION)) {
            PermissionUtils.requestPermissions(this, new PermissionGroup[]{permissionGroup});
        } else {
            onProvidersRequired(this, true, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // parseResults maps each returned permission group to whether it was granted; callbacks
        // that carry no location entry change nothing.
        Map<PermissionGroup, Boolean> result = PermissionUtils.parseResults(permissions, grantResults);
        if (result.containsKey(PermissionGroup.LOCATION)) {
            if (result.get(PermissionGroup.LOCATION)) {
                presenter.onLocationPermissionGranted();
            } else {
                presenter.onLocationPermissionDenied();
            }
        }
    }

    @Override
    public final void retryLoad() {
        // Retrying is left entirely to the presenter.
        presenter.onRetry();
    }

    @Override
    public ViewIri getIri() {
        // Supplies the view identifier that IriProvider consumers attach to analytics for this
        // screen.
        return ViewIri.Collections;
    }

}
