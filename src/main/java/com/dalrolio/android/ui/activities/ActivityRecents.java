/*
 * Lists recently viewed businesses from the local database. RecentsLoadTask reads every stored
 * recent in the background and gives the list to the adapter. The task is passed through the
 * non-configuration instance so that a configuration change reuses it instead of starting a new
 * one. A footer button asks for confirmation, then clears both the database table and the adapter.
 * Tapping a row opens the business page for a result, and a business that comes back replaces its
 * entries and is written back to the database. A long press opens a context menu of actions for
 * that business.
 */
package com.dalrolio.android.ui.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalrolio.android.actions.MapActions;
import com.dalrolio.android.actions.PhoneActions;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.ApiLevel;
import com.dalrolio.android.appdata.AppConstants;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.reviews.enums.ReviewSource;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.navigation.NavItem;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter.DisplayFeature;
import com.dalrolio.android.sharing.ShareIntentFactory;
import com.dalrolio.android.support.YelpListActivity;
import com.dalrolio.android.ui.activities.bookmarks.ActivityAddBookmark;
import com.dalrolio.android.ui.util.ComplimentTarget;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.ui.util.ScrollToLoadListView;
import com.dalrolio.android.util.YelpAsyncTask;

import java.util.ArrayList;

public class ActivityRecents extends YelpListActivity {

    /**
     * The row details the adapter shows for each business, set once in onCreate.
     */
    private static final DisplayFeature[] displayFeatures = {DisplayFeature.ALTERNATE_NAMES, DisplayFeature.RATING, DisplayFeature.ADDRESS, DisplayFeature.CATEGORY, DisplayFeature.DISTANCE, DisplayFeature.BOOKMARK, DisplayFeature.PRICE};
    private RecentsLoadTask loadTask;
    /**
     * Set when a business is opened and used up in onResume, so coming back scrolls to the first
     * row.
     */
    private boolean scrollToTop;
    /**
     * Null until the load finishes; onResume uses null to decide whether to load.
     */
    private ArrayList<YelpBusiness> businesses;
    private BusinessAdapter<YelpBusiness> adapter;

    /**
     * Runs the database read off the main thread and fills the activity once it is done.
     */
    public final class RecentsLoadTask extends YelpAsyncTask {

        private ActivityRecents activity;

        @Override
        protected final Object doInBackground(Object[] params) {
            // onResume passes the activity as a one-element ActivityRecents array, which is cast
            // back here.
            activity = ((ActivityRecents[]) params)[0];
            return AppData.instance().getDatabase().recentBusinesses.loadAll();
        }

        @Override
        protected final void onPostExecute(Object result) {
            ArrayList<YelpBusiness> list = (ArrayList<YelpBusiness>) result;
            // Keeping the list stops later onResume calls from loading again and lets
            // onActivityResult update its entries.
            this.activity.businesses = list;
            activity.adapter.setItems(list);
            ScrollToLoadListView listView = this.activity.mListView;
            ActivityRecents activityRef = this.activity;
            // The empty view is set only after loading, so the "no recents" text cannot appear
            // while the load is still running.
            listView.setEmptyView(activityRef.createEmptyView(activityRef.mListView, R.string.no_recents));
            this.activity.disableLoading();
        }
    }

    @Override
    public Object getLastCustomNonConfigurationInstance() {
        // Hands back the retained task, or a new one if there is none.
        return this.getLoadTask();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the views created there.
        if (getIntent().getBooleanExtra("extra_no_drawer_no_hot_buttons", false)) {
            super.setTheme(R.style.Theme_NoDrawer);
        }
        super.onCreate(savedInstanceState);

        super.setTitle(R.string.recently_viewed);

        this.scrollToTop = false;

        this.adapter = new BusinessAdapter<YelpBusiness>(this);
        this.adapter.setDisplayFeatures(displayFeatures);
        ScrollToLoadListView listView = this.mListView;
        LinearLayout buttonWrapper = new LinearLayout(this);
        // AbsListView.LayoutParams is needed because the wrapper is added to the list as a footer.
        buttonWrapper.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT, 3));
        Button clearButton = new Button(this);
        clearButton.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams buttonParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = AppConstants.defaultMargin;
        buttonParams.topMargin = margin;
        buttonParams.rightMargin = margin;
        buttonParams.leftMargin = margin;
        buttonParams.bottomMargin = margin;
        clearButton.setLayoutParams(buttonParams);
        clearButton.setText(R.string.clear_recents);
        // The ripple background is only used on Lollipop and later.
        if (ApiLevel.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            clearButton.setBackground(this.getResources().getDrawable(R.drawable.clear_button_ripple));
        } else {
            clearButton.setBackground(this.getResources().getDrawable(R.drawable.clear_button_background));
        }
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The title string id doubles as the dialog id that onCreateDialog checks.
                ActivityRecents.this.showDialog(R.string.clear_recents_title);
            }
        });
        buttonWrapper.addView(clearButton);

        // The footer is added with null data and is not selectable, so it never acts as a business
        // row.
        listView.addFooterView(buttonWrapper, null, false);
        listView.setAdapter(this.adapter);
        // All recents arrive in one load, so the list has no more pages to load on scroll.
        listView.finishLoading();

        this.registerForContextMenu(listView);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the rows each time the activity comes back into view.
        this.adapter.notifyDataSetChanged();

        if (this.businesses == null) {
            this.loadTask = this.getLoadTask();
            // An AsyncTask can run only once, so a retained task that is running or finished is
            // not executed again.
            if (this.loadTask.getStatus() == AsyncTask.Status.PENDING) {
                this.loadTask.executeTask(new ActivityRecents[]{this});
            }
            this.enableLoading();
        }
        if (this.scrollToTop) {
            this.mListView.setSelection(0);
            this.scrollToTop = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops location updates while the screen is not visible.
        this.getAppData().getLocationService().stopUpdates();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // The running task is kept across a configuration change and picked up by getLoadTask.
        return this.loadTask;
    }

    public final RecentsLoadTask getLoadTask() {
        // A non-null retained instance is assumed to be a RecentsLoadTask.
        RecentsLoadTask task = (RecentsLoadTask) super.getLastCustomNonConfigurationInstance();
        return task == null ? new RecentsLoadTask() : task;
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        // The footer row's item is null, so the null check skips it.
        YelpBusiness b = (YelpBusiness) l.getAdapter().getItem(position);
        if (b != null) {
            this.scrollToTop = true;
            BusinessIntentFactory intentFactory = BusinessIntentFactory.instance();
            // Request code 100 is matched in onActivityResult to take the updated business.
            this.startActivityForResult(intentFactory.createBusinessIntent(this, b.getId()), 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && data != null && data.hasExtra("extra.business")) {
            YelpBusiness extra = data.getParcelableExtra("extra.business");

            if (this.businesses != null) {
                String extraId = extra.getId();
                // Every entry with a matching id is replaced, not only the first one.
                for (int i = 0, l = this.businesses.size(); i < l; ++i) {
                    if (this.businesses.get(i).getId().equals(extraId)) {
                        this.businesses.set(i, extra);
                    }
                }
                this.adapter.setItems(this.businesses);
            }

            // The database is updated even when the list has not loaded yet, so the next load
            // reads the new data.
            AppData.instance().getDatabase().recentBusinesses.update(extra);
        }
    }

    @Override
    public Class<? extends NavItem> getNavItem() {
        return NavItem.Recents.class;
    }

    @Override
    public Dialog onCreateDialog(final int id) {
        if (id == R.string.clear_recents_title) {
            return KeyboardUtils.alertBuilder(this, id, R.string.clear_recents_message)
                    .setPositiveButton(R.string.clear, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clears the stored recents and the rows on screen together.
                            AppData.instance().getDatabase().recentBusinesses.clear();
                            ActivityRecents.this.adapter.clear();
                            AppData.sendEvent(EventIri.RecentClear);
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        return super.onCreateDialog(id);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Only list items supply AdapterContextMenuInfo, which holds the position pressed.
        if (menuInfo instanceof AdapterView.AdapterContextMenuInfo) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            AdapterView<ListAdapter> list = (AdapterView<ListAdapter>) v;
            YelpBusiness business = (YelpBusiness) list.getAdapter().getItem(info.position);

            MenuItem detailsItem = menu.add(ComplimentTarget.MenuLabels.details);
            BusinessIntentFactory intentFactory = BusinessIntentFactory.instance();
            detailsItem.setIntent(intentFactory.createBusinessIntent(this, business.getId()));

            MenuItem shareItem = menu.add(ComplimentTarget.MenuLabels.share);
            Intent shareIntent = ShareIntentFactory.instance().businessShareIntent(this, business);
            shareItem.setIntent(shareIntent);

            MenuItem yelpItem = menu.add(ComplimentTarget.MenuLabels.bookmark);
            Intent yelpIntent = ActivityAddBookmark.createIntent(this, business.getId());
            yelpItem.setIntent(yelpIntent);

            MenuItem writeItem = menu.add(ComplimentTarget.MenuLabels.writeReview);
            Intent writeIntent = AppData.instance().getIntentFetcher().getUiIntents().getReviewIntents().createAddReviewIntent(this, business, ReviewSource.BizListLongPress);
            writeItem.setIntent(writeIntent);

            MenuItem mapItem = menu.add(ComplimentTarget.MenuLabels.directions);
            final YelpBusiness business1 = business;
            mapItem.setOnMenuItemClickListener(new MapActions.DirectionsClickListener(this, business1));
            // Directions are disabled when the business has no address for driving directions.
            mapItem.setEnabled(!TextUtils.isEmpty(business.getAddressForDrivingDirections()));

            MenuItem callItem = menu.add(ComplimentTarget.MenuLabels.call);
            Intent callIntent = PhoneActions.callIntent(business.getPhone());
            callItem.setIntent(callIntent);
            // Calling is disabled when the business has no phone number.
            callItem.setEnabled(!TextUtils.isEmpty(business.getPhone()));

            menu.setHeaderIcon(R.drawable.app_icon);
            String header = business.getDisplayName(AppData.instance().getLocaleSettings());
            menu.setHeaderTitle(header);
        }
    }

    @Override
    public Iri getIri() {
        return ViewIri.Recents;
    }
}
