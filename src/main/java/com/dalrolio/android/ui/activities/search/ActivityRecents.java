/*
 * Shows the businesses the user viewed recently, loaded from the data repository on a background
 * task, in a list with a footer button that clears them. Tapping a business returns its id to the
 * caller as an OK result and finishes. A long press opens a context menu of actions for that
 * business. A business returned by request 100 replaces matching entries in the list and in the
 * repository. The loading task is handed over across configuration changes through the retained
 * non-configuration instance. onResume starts a load only while the list has not yet been filled.
 */
package com.dalrolio.android.ui.activities.search;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.async.BaseAsyncTask;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.checkins.CheckInHelper;
import com.dalrolio.android.ui.dialogs.AlertDialogBuilder;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.menus.MenuItemHelper;
import com.dalrolio.android.model.bizpage.network.BusinessModel;
import com.dalrolio.android.navitems.RecentsNavItem;
import com.dalrolio.android.reviewflow.ReviewFlowIntents;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter;
import com.dalrolio.android.styles.LayoutSpacing;
import com.dalrolio.android.support.YelpListActivity;
import com.dalrolio.android.ui.util.ScrollToLoadListView;
import com.dalrolio.android.utils.PhoneCallUtils;

import java.util.ArrayList;

public class ActivityRecents extends YelpListActivity {
    /**
     * Supplies the list's rows; created in onCreate before any load can deliver data.
     */
    public BusinessAdapter<BusinessModel> adapter;
    /**
     * The task currently loading or last loaded. It is what onRetainCustomNonConfigurationInstance
     * hands to the next instance.
     */
    public LoadRecentsTask loadTask;
    /**
     * Stays null until a load finishes. While it is null, each onResume starts loading.
     */
    public ArrayList<BusinessModel> recents;
    /**
     * Set when a row is tapped, and cleared by the next onResume after it scrolls to the top.
     */
    public boolean scrollToTopOnResume;
    /**
     * The row features BusinessAdapter shows for each recent business.
     */
    public static final BusinessAdapter.DisplayFeature[] displayFeatures = {BusinessAdapter.DisplayFeature.ALTERNATE_NAMES, BusinessAdapter.DisplayFeature.RATING, BusinessAdapter.DisplayFeature.ADDRESS, BusinessAdapter.DisplayFeature.CATEGORY, BusinessAdapter.DisplayFeature.DISTANCE, BusinessAdapter.DisplayFeature.BOOKMARK, BusinessAdapter.DisplayFeature.PRICE};

    /**
     * Reads every recent business off the main thread, then fills the activity on the main thread.
     * It takes its target activity from the execute arguments, not from the enclosing instance.
     */
    public final class LoadRecentsTask extends BaseAsyncTask {
        public ActivityRecents activity;

        @Override
        public Object doInBackground(Object[] params) {
            // params must be an ActivityRecents array, as onResume passes. A plain Object array
            // would throw ClassCastException here.
            this.activity = ((ActivityRecents[]) params)[0];
            return AppData.getInstance().getDataRepository().recentBusinesses.getAll();
        }

        @Override
        public void onPostExecute(Object result) {
            // Stores the list on the activity, so onResume stops reloading. It also gives the list
            // to the adapter, sets the empty view, and stops the loading indicator.
            ArrayList<BusinessModel> temp = (ArrayList) result;
            this.activity.recents = temp;
            this.activity.adapter.setBusinesses(temp);
            ListView listView = this.activity.listView;
            listView.setEmptyView(this.activity.createEmptyView(listView, this.activity.getString(R.string.empty_recents)));
            this.activity.disableLoading();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Rows whose item is null are ignored.
        BusinessModel business = (BusinessModel) l.getAdapter().getItem(position);
        if (business != null) {
            this.scrollToTopOnResume = true;
            Intent intent = new Intent();
            intent.putExtra("extra_biz_id", business.id);
            // -1 is Activity.RESULT_OK. The caller receives the tapped business id under
            // extra_biz_id.
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public Iri getIri() {
        return ViewIri.Recents;
    }

    @Override
    public Object getLastCustomNonConfigurationInstance() {
        // Returns a new task when nothing was retained. onResume calls the superclass version
        // directly, not this override.
        LoadRecentsTask loadRecentsTask = (LoadRecentsTask) super.getLastCustomNonConfigurationInstance();
        if (loadRecentsTask == null) {
            return new LoadRecentsTask();
        }
        return loadRecentsTask;
    }

    @Override
    public Class<Object> getNavItem() {
        return (Class<Object>) (Class) RecentsNavItem.class;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with an extra.business payload is handled. Other results only reach
        // super.
        if (100 == requestCode && data != null && data.hasExtra("extra.business")) {
            BusinessModel business = (BusinessModel) data.getParcelableExtra("extra.business");
            ArrayList<BusinessModel> arrayList = this.recents;
            if (arrayList != null) {
                String id = business.id;
                int size = arrayList.size();
                // Replaces every entry with the same id, not just the first, then redraws the
                // rows.
                for (int i = 0; i < size; i++) {
                    if (this.recents.get(i).id.equals(id)) {
                        this.recents.set(i, business);
                    }
                }
                this.adapter.notifyDataSetChanged();
            }
            // Updates the repository even when the list has not loaded yet.
            AppData.getInstance().getDataRepository().recentBusinesses.update(business);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate builds the views, or it has no effect on
        // them.
        if (getIntent().getBooleanExtra("extra_no_drawer_no_hot_buttons", false)) {
            setTheme(R.style.RecentsNoDrawerNoHotButton);
        }
        super.onCreate(savedInstanceState);
        super.setTitle(R.string.recently_viewed);
        this.scrollToTopOnResume = false;
        this.adapter = new BusinessAdapter<>(this, null);
        BusinessAdapter<BusinessModel> businessAdapter = this.adapter;
        businessAdapter.setDisplayFeatures(displayFeatures);
        ScrollToLoadListView list = this.listView;
        LinearLayout clearRecentsContainer = new LinearLayout(this);
        // The container fills the list's width (-1, MATCH_PARENT) and wraps its content's height
        // (-2, WRAP_CONTENT).
        clearRecentsContainer.setLayoutParams(new AbsListView.LayoutParams(-1, -2, 3));
        Button clearRecentsButton = new Button(this);
        // 17 is Gravity.CENTER.
        clearRecentsButton.setGravity(17);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = LayoutSpacing.mediumSpacing;
        lp.rightMargin = LayoutSpacing.mediumSpacing;
        lp.leftMargin = LayoutSpacing.mediumSpacing;
        lp.bottomMargin = LayoutSpacing.mediumSpacing;
        clearRecentsButton.setLayoutParams(lp);
        clearRecentsButton.setText(R.string.clear_recents);
        clearRecentsButton.setBackground(getResources().getDrawable(R.drawable.ripple_on_white));
        // The title string's resource id also serves as the dialog id that onCreateDialog checks
        // for.
        clearRecentsButton.setOnClickListener(v -> showDialog(R.string.activity_recents_clear_dialog_title));
        clearRecentsContainer.addView(clearRecentsButton);
        // The footer carries no data and cannot be selected. It is added before setAdapter, which
        // older ListView versions need.
        list.addFooterView(clearRecentsContainer, null, false);
        list.setAdapter(this.adapter);
        list.finishLoading();
        // Long presses on rows open onCreateContextMenu.
        registerForContextMenu(list);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (menuInfo instanceof AdapterView.AdapterContextMenuInfo) {
            // The business comes from the adapter position of the row that was long-pressed.
            int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
            AdapterView<?> ad = (AdapterView) v;
            BusinessModel business = (BusinessModel) ad.getAdapter().getItem(position);
            // Added first so it heads the menu, although its intent is bound near the end.
            MenuItem item = menu.add(R.string.context_menu_view_business);
            MenuItemHelper.bindIntent(menu.add(R.string.action_check_in), CheckInHelper.getInstance().createCheckInIntent(this, business, false));
            MenuItemHelper.bindIntent(menu.add(R.string.add_tip), AppData.getInstance().getIntentFetcher().getTipIntents().createAddTipIntent(this, business.id));
            MenuItemHelper.bindIntent(menu.add(R.string.write_review), ReviewFlowIntents.INSTANCE.createWriteReviewIntent(this, business.id, "business/list/long_press"));
            MenuItem directions = menu.add(R.string.get_directions);
            directions.setOnMenuItemClickListener(new MenuItemHelper.DirectionsClickListener(this, business));
            // Directions is disabled when the business has no address, and call when it has no
            // phone.
            directions.setEnabled(!TextUtils.isEmpty(business.getAddress()));
            MenuItem call = menu.add(R.string.call);
            MenuItemHelper.bindIntent(call, PhoneCallUtils.createCallIntent(business.phone));
            call.setEnabled(!TextUtils.isEmpty(business.phone));
            MenuItemHelper.bindIntent(item, BusinessIntentFactory.getInstance().createBusinessIntent(this, business.id));
            menu.setHeaderIcon(R.mipmap.app_icon);
            menu.setHeaderTitle(business.getDisplayName(AppData.getInstance().getLocaleSettings()));
        }
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Any other dialog id goes to the superclass.
        if (id != R.string.activity_recents_clear_dialog_title) {
            return super.onCreateDialog(id);
        }
        return AlertDialogBuilder.createBuilder(this, id, R.string.activity_recents_clear_dialog_message).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Yes clears the repository and the adapter, then sends a RecentClear event. No
                // only dismisses the dialog.
                AppData.getInstance().getDataRepository().recentBusinesses.clear();
                ActivityRecents.this.adapter.clear();
                AppData.sendEvent(EventIri.RecentClear);
            }
        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Flushes pending background sync each time the screen is paused.
        getAppData().getBackgroundSync().flush();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows on every resume, even when no load is needed.
        this.adapter.notifyDataSetChanged();
        // Loading starts only when nothing has loaded yet. A task retained through a configuration
        // change is reused only if it has not started; otherwise a new task runs.
        if (this.recents == null) {
            LoadRecentsTask task = (LoadRecentsTask) super.getLastCustomNonConfigurationInstance();
            if (task == null || task.getStatus() != AsyncTask.Status.PENDING) {
                task = new LoadRecentsTask();
            }
            this.loadTask = task;
            if (task.getStatus() == AsyncTask.Status.PENDING) {
                AsyncTask loadRecentsTask = this.loadTask;
                // The activity travels as an ActivityRecents array because doInBackground casts
                // params to that type.
                ActivityRecents[] activityRecentsArr = {this};
                loadRecentsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activityRecentsArr);
            }
            // The loading indicator stays until onPostExecute calls disableLoading.
            enableLoading();
        }
        if (this.scrollToTopOnResume) {
            // After a tap, the next resume shows the list from the top.
            this.listView.setSelection(0);
            this.scrollToTopOnResume = false;
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Hands the task to the recreated activity, whose onResume reuses it only while it is
        // still pending.
        return this.loadTask;
    }
}
