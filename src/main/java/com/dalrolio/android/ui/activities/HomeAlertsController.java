/*
 * Drives the home screen's slide-up alerts drawer, which holds a pager of summary cards on top and
 * a scroll-to-load list of full alerts below. Alert pages come in through a UserAlertsRequest. Its
 * shared callback appends each page to mAlerts, or replaces the list when refreshing, and then
 * updates the drawer's visibility, its lock state and the summary cards. Opening the drawer posts
 * a clear request carrying the last response's revision, and a successful clear collapses the
 * summary to one generated card. Action buttons and profile-change broadcasts both settle alerts
 * by matching action paths. The host must call saveToBundle to keep state across recreation, and
 * onDestroy to unregister the receiver and detach the callbacks.
 */
package com.dalrolio.android.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.ScreenDensity;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ResultlessApiRequest;
import com.dalrolio.android.appdata.webrequests.UserAlertsRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.Alert;
import com.dalrolio.android.serializable.AlertAction;
import com.dalrolio.android.serializable.AlertType;
import com.dalrolio.android.serializable.AlertsResponse;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.ui.AlertFragment;
import com.dalrolio.android.ui.activities.photoviewer.PhotoViewer;
import com.dalrolio.android.ui.activities.profile.ActivityUserProfile;
import com.dalrolio.android.ui.util.ScrollToLoadListView;
import com.dalrolio.android.ui.widgets.AlertsDrawer;
import com.dalrolio.android.ui.widgets.AlertsPageIndicator;
import com.dalrolio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HomeAlertsController implements AdapterView.OnItemClickListener, AlertFragment.AlertActionListener, ResultlessApiRequest.ResultlessCallback, AlertsDrawer.OnDrawerOpenListener {
    /**
     * Each Bundle key is prefixed with the canonical class name, so it does not clash with other
     * entries the host activity writes to the same Bundle.
     */
    private static final String KEY_ALERTS = HomeAlertsController.class.getCanonicalName() + ".alerts";
    private static final String KEY_SUMMARY_ALERTS = HomeAlertsController.class.getCanonicalName() + ".summary_alerts";
    private static final String KEY_NEXT_PAGE = HomeAlertsController.class.getCanonicalName() + ".nextPage";
    private static final String KEY_REVISION = HomeAlertsController.class.getCanonicalName() + ".revision";
    /**
     * One callback serves every alerts page request. loadAlerts reattaches it to a request that is
     * still running, and onDestroy detaches it.
     */
    private final UserAlertsRequest.Callback mAlertsCallback;
    private final BroadcastReceiver mReceiver;
    /**
     * Non-null only while a clear request is in flight. sendClearRequest checks this so it never
     * sends a second one, and both result callbacks set it back to null.
     */
    private ResultlessApiRequest mAlertsClearRequest;
    private final ViewPager.SimpleOnPageChangeListener mPageChangeListener;
    /**
     * Maps each in-flight action request to the action path it was built from, so onSuccess and
     * onError can find the matching AlertAction in mAlerts. An entry is removed as soon as its
     * result arrives.
     */
    private final Map<ApiRequest<?, ?, ?>, String> mPendingActionRequests;
    /**
     * Cards shown in the pager. The fragment adapter receives this same list instance, so the code
     * only clears and refills it and never reassigns it after construction.
     */
    private ArrayList<Alert> mSummaryAlerts;
    /**
     * Full alert list shown in the drawer's list. The list adapter is given this instance, so
     * every change is made in place and followed by notifyDataSetChanged.
     */
    private ArrayList<Alert> mAlerts;
    private UserAlertsRequest mUserAlertsRequest;
    /**
     * Path of the next alerts page, taken from the last response. Null or empty means there are no
     * further pages.
     */
    private String mNextPage;
    /**
     * Set by loadAlerts(true) and cleared at the end of the success callback. While it is set, the
     * next successful page replaces mAlerts instead of being appended, and loadNextPage restarts
     * from the first page.
     */
    private boolean mIsRefreshing;
    private final AlertsDrawer mAlertsDrawer;
    private final ViewPager mAlertPager;
    private final AlertsPageIndicator mPageIndicator;
    private final ScrollToLoadListView mAlertsList;
    private final AlertFragment.AlertListAdapter mAlertsAdapter;
    /**
     * Revision from the latest alerts response. The clear request sends it, and it is reset to
     * null once the clear succeeds.
     */
    private String mRevision;
    private final YelpFragmentActivity mActivity;

    public HomeAlertsController(YelpFragmentActivity host, Bundle icicle) {
        super();
        this.mAlertsCallback = new UserAlertsRequest.Callback() {
            @Override
            public boolean onNoProvidersEnabled() {
                return true;
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            }

            @Override
            public void onSuccess(UserAlertsRequest request, AlertsResponse response) {
                // firstPage stays true only if mAlerts is empty when this page arrives, after any
                // refresh clear. For example, a refresh with 20 cached alerts clears them first,
                // so firstPage stays true.
                boolean firstPage = true;
                HomeAlertsController.this.mNextPage = response.getNextPage();
                HomeAlertsController.this.mRevision = response.getRevision();
                // The old alerts are cleared here, when the new page arrives, rather than when the
                // refresh starts, so they stay on screen until the replacement is ready.
                if(HomeAlertsController.this.mIsRefreshing) {
                    HomeAlertsController.this.mAlerts.clear();
                }

                if(HomeAlertsController.this.mAlerts.size() != 0) {
                    firstPage = false;
                }

                HomeAlertsController.this.mAlerts.addAll(response.getAlerts());
                HomeAlertsController.this.mAlertsAdapter.notifyDataSetChanged();
                // 0 is View.VISIBLE. A hidden or gone drawer is made visible together with the
                // pager, and it plays the slide animation only if it is not already open.
                if(HomeAlertsController.this.mAlertsDrawer.getVisibility() != 0) {
                    HomeAlertsController.this.mAlertPager.setVisibility(0);
                    HomeAlertsController.this.mAlertsDrawer.setVisibility(0);
                    if(!HomeAlertsController.this.mAlertsDrawer.isOpened()) {
                        HomeAlertsController.this.mAlertsDrawer.startAnimation(AnimationUtils.loadAnimation(HomeAlertsController.this.mActivity, R.anim.notification_slide));
                    }
                }

                // Summary cards from the server replace the current ones. If the response has
                // none, only the first page rebuilds the generated card from the unread count, so
                // later pages leave the existing summary alone.
                if(!response.getSummaryAlerts().isEmpty()) {
                    HomeAlertsController.this.mSummaryAlerts.clear();
                    HomeAlertsController.this.mSummaryAlerts.addAll(response.getSummaryAlerts());
                } else if(firstPage) {
                    HomeAlertsController.this.resetSummaryAlert(response.getCount());
                }

                // The drawer is locked while the list is empty and unlocked once it holds at least
                // one alert.
                if(HomeAlertsController.this.mAlerts.size() > 0) {
                    HomeAlertsController.this.mAlertsDrawer.unlock();
                } else {
                    HomeAlertsController.this.mAlertsDrawer.lock();
                }

                // The indicator dots appear only when there is more than one card to swipe
                // between. 4 is View.INVISIBLE, which keeps the indicator's layout space.
                if(HomeAlertsController.this.mSummaryAlerts.size() > 1) {
                    HomeAlertsController.this.mPageIndicator.setVisibility(0);
                } else {
                    HomeAlertsController.this.mPageIndicator.setVisibility(4);
                }

                // Scroll-to-load ends when there is no next-page path or the page came back empty,
                // so the list stops asking for more rows.
                if(TextUtils.isEmpty(HomeAlertsController.this.mNextPage) || response.getAlerts().size() == 0) {
                    HomeAlertsController.this.mAlertsList.complete();
                }

                HomeAlertsController.this.mIsRefreshing = false;
                // Both adapters are notified only after mSummaryAlerts holds its final contents
                // for this response.
                HomeAlertsController.this.mAlertPager.getAdapter().notifyDataSetChanged();
                HomeAlertsController.this.mPageIndicator.notifyDataSetChanged();
            }
        };
        this.mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The event tells which compliment or friend request the user handled elsewhere. A
                // path string is rebuilt from its id and compared with each alert action's path. A
                // positive count delta marks the matching action as done; any other delta removes
                // the alert.
                if("android.intent.action.EDIT".equals(intent.getAction())) {
                    ActivityUserProfile.UserChangeEvent event = ActivityUserProfile.UserChangeEvent.get(intent);
                    String actionPath;
                    if(event.mDealtWithComplimentRequest != null) {
                        actionPath = String.format("/compliment/approve?thanx_id=%s", new Object[]{event.mDealtWithComplimentRequest.getId()});
                        if(event.mComplimentCountDelta > 0) {
                            HomeAlertsController.this.markAlertActed(actionPath);
                        } else {
                            HomeAlertsController.this.deleteAlertWithAction(actionPath);
                        }
                    }

                    // Friend requests follow the same rule, using the friend count delta instead.
                    if(event.mDealtWithFriendRequest != null) {
                        actionPath = String.format("/user/accept_friend?user_id=%s", new Object[]{event.mDealtWithFriendRequest.getUserId()});
                        if(event.mFriendCountDelta > 0) {
                            HomeAlertsController.this.markAlertActed(actionPath);
                        } else {
                            HomeAlertsController.this.deleteAlertWithAction(actionPath);
                        }
                    }
                }
            }
        };
        this.mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tracking is skipped when the selected position has no matching summary alert.
                if(HomeAlertsController.this.mSummaryAlerts.size() > position) {
                    HomeAlertsController.this.mActivity.getAppData().getMetricsManager().trackIri(EventIri.HomeAlertSwipe, Collections.singletonMap("url", HomeAlertsController.this.mSummaryAlerts.get(position).getOpenUrl()));
                }
            }
        };
        this.mActivity = host;
        this.mAlertsDrawer = (AlertsDrawer) host.findViewById(R.id.drawer);
        this.mAlertsDrawer.setOnDrawerOpenListener(this);
        this.mAlertPager = (ViewPager) this.mAlertsDrawer.findViewById(R.id.alerts_pager);
        // Restores the lists and paging state written by saveToBundle. A fresh start gets empty
        // lists and null paging values.
        if(icicle != null) {
            this.mAlerts = icicle.getParcelableArrayList(KEY_ALERTS);
            this.mSummaryAlerts = icicle.getParcelableArrayList(KEY_SUMMARY_ALERTS);
            this.mNextPage = icicle.getString(KEY_NEXT_PAGE);
            this.mRevision = icicle.getString(KEY_REVISION);
        }
        else {
            this.mAlerts = new ArrayList<>();
            this.mSummaryAlerts = new ArrayList<>();
        }

        this.mPendingActionRequests = new HashMap<>();
        // A negative page margin equal to the overlap makes neighbouring summary cards overlap by
        // that many pixels. The offscreen limit of 2 keeps two pages alive on each side of the
        // current one.
        int overlapPx = host.getResources().getDimensionPixelSize(R.dimen.notification_drawer_item_overlap);
        // The adapter is handed mSummaryAlerts itself, so in-place changes show up after
        // notifyDataSetChanged.
        AlertFragment.AlertFragmentAdapter summaryAdapter = new AlertFragment.AlertFragmentAdapter(host.getSupportFragmentManager(), this.mSummaryAlerts, overlapPx, host.getResources());
        this.mAlertPager.setAdapter(summaryAdapter);
        this.mAlertPager.setPageMargin(-overlapPx);
        this.mAlertPager.setOffscreenPageLimit(2);
        this.mPageIndicator = (AlertsPageIndicator) this.mAlertsDrawer.findViewById(R.id.alerts_pager_icons);
        this.mPageIndicator.setViewPager(this.mAlertPager, summaryAdapter);
        this.mPageIndicator.setOnPageChangeListener(this.mPageChangeListener);
        this.mAlertsAdapter = new AlertFragment.AlertListAdapter(this);
        this.mAlertsAdapter.setContents(this.mAlerts);
        this.mAlertsList = (ScrollToLoadListView) this.mAlertsDrawer.findViewById(R.id.secondary_content);
        // A blank 15dp header, with width MATCH_PARENT (-1), spaces the first row from the top
        // edge. Because it is a header, onItemClick reads rows through getItemAtPosition, and its
        // instanceof check skips the header.
        View headerSpace = new View(this.mActivity);
        headerSpace.setLayoutParams(new AbsListView.LayoutParams(-1, ScreenDensity._15dip));
        this.mAlertsList.addHeaderView(headerSpace);
        // The list runs loadNextPage when it scrolls near its end and needs more rows.
        this.mAlertsList.setOnLoadNeeded(new Runnable() {
            @Override
            public void run() {
                HomeAlertsController.this.loadNextPage();
            }
        });
        this.mAlertsList.setAdapter(this.mAlertsAdapter);
        this.mAlertsList.setOnItemClickListener(this);
        // && binds tighter than ||. The drawer starts gone (8) on a fresh start, or in landscape
        // (orientation 2) when no alerts were restored. Otherwise restored summary cards make it
        // visible, with dots only when there are several cards, and it is locked when the list is
        // empty.
        if(icicle == null || this.mActivity.getResources().getConfiguration().orientation == 2 && this.mAlerts.size() == 0) {
            this.mAlertsDrawer.setVisibility(8);
        }
        else if(this.mSummaryAlerts.size() > 0) {
            this.mAlertsDrawer.setVisibility(0);
            if(this.mSummaryAlerts.size() > 1) {
                this.mPageIndicator.setVisibility(0);
            }
            else {
                this.mPageIndicator.setVisibility(4);
            }

            if(this.mAlerts.size() == 0) {
                this.mAlertsDrawer.lock();
            }
        }

        // Receives user-change broadcasts with the EDIT action and the "user" category. onDestroy
        // must unregister it.
        IntentFilter filter = new IntentFilter("android.intent.action.EDIT");
        filter.addCategory("user");
        this.mActivity.registerReceiver(this.mReceiver, filter);
    }

    /**
     * Detaching the callbacks stops late responses from updating views after the activity is
     * destroyed.
     */
    public void onDestroy() {
        this.mActivity.unregisterReceiver(this.mReceiver);
        if(this.mUserAlertsRequest != null) {
            this.mUserAlertsRequest.setCallback(null);
        }

        if(this.mAlertsClearRequest != null) {
            this.mAlertsClearRequest.setCallback(null);
        }
    }

    /**
     * Saves the four values the constructor restores. Pending requests and mIsRefreshing are not
     * saved.
     */
    public void saveToBundle(Bundle icicle) {
        icicle.putParcelableArrayList(KEY_ALERTS, this.mAlerts);
        icicle.putParcelableArrayList(KEY_SUMMARY_ALERTS, this.mSummaryAlerts);
        icicle.putString(KEY_NEXT_PAGE, this.mNextPage);
        icicle.putString(KEY_REVISION, this.mRevision);
    }

    public boolean isDrawerOpen() {
        return this.mAlertsDrawer.isOpened();
    }

    public void closeDrawer(boolean animate) {
        if(animate) {
            this.mAlertsDrawer.animateClose();
        }
        else {
            this.mAlertsDrawer.close();
        }
    }

    /**
     * Opening the drawer records a view event and acknowledges the alerts through the clear
     * request.
     */
    @Override
    public void onDrawerOpened() {
        this.mActivity.getAppData().getMetricsManager().trackIri(ViewIri.AlertsList, null);
        this.sendClearRequest();
    }

    /**
     * Without refresh, this fetches only when nothing is loaded yet. If a request is already
     * fetching, it reattaches the shared callback instead of starting a second one.
     */
    public void loadAlerts(boolean refresh) {
        if(this.mAlerts.size() == 0 || refresh) {
            if(refresh) {
                this.mIsRefreshing = true;
            }

            if(this.mUserAlertsRequest != null && this.mUserAlertsRequest.isFetching()) {
                this.mUserAlertsRequest.setCallback(this.mAlertsCallback);
            }
            else {
                this.loadNextPage();
            }
        }
    }

    /**
     * Needs a revision from an earlier alerts response. It does nothing before one arrives, after
     * a successful clear, or while a clear is in flight.
     */
    public void sendClearRequest() {
        if(this.mRevision != null && this.mAlertsClearRequest == null) {
            this.mAlertsClearRequest = new ResultlessApiRequest("user/alerts_v2/clear", this.mActivity.getAppData().getHttpClient(), this);
            this.mAlertsClearRequest.addPostParam("revision", this.mRevision);
            this.mAlertsClearRequest.execute(new Void[0]);
        }
    }

    /**
     * Returns early while the current request is waiting for location or fetching, so at most one
     * page load runs at a time.
     */
    public void loadNextPage() {
        if(this.mUserAlertsRequest != null) {
            if(this.mUserAlertsRequest.isWaitingForLocation()) {
                return;
            }

            if(this.mUserAlertsRequest.isFetching()) {
                return;
            }
        }

        // A logged-out user gets an empty, completed list, a visible drawer and the generated
        // summary for zero new alerts.
        if(!this.mActivity.getAppData().getLoginManager().isLoggedIn()) {
            this.mAlertsList.complete();
            this.mAlerts.clear();
            this.mAlertsAdapter.notifyDataSetChanged();
            this.mAlertsDrawer.setVisibility(0);
            this.resetSummaryAlert(0);
        }
        else if(this.mIsRefreshing || this.mNextPage != null || this.mAlerts.size() <= 0) {
            // If the list was marked complete earlier, its load callback is registered again
            // before the new fetch starts.
            if(this.mAlertsList.isCompleted()) {
                this.mAlertsList.setOnLoadNeeded(new Runnable() {
                    @Override
                    public void run() {
                        HomeAlertsController.this.loadNextPage();
                    }
                });
            }

            // Follows the next-page path unless refreshing or no path is known. In those cases a
            // new request starts from the first page.
            if(!this.mIsRefreshing && !TextUtils.isEmpty(this.mNextPage)) {
                this.mUserAlertsRequest = UserAlertsRequest.requestForPath(this.mNextPage, this.mAlertsCallback);
            }
            else {
                this.mUserAlertsRequest = new UserAlertsRequest(this.mAlertsCallback);
            }

            this.mUserAlertsRequest.executeWithLocation(new Void[0]);
        }
        else {
            this.mAlertsList.complete();
        }
    }

    /**
     * Tapping a summary card does nothing if it has no open URL. Otherwise the alerts are cleared,
     * the open is tracked with source "drawer", and the URL is opened through a VIEW intent.
     */
    public void onFragmentClick(AlertFragment fragment, Alert alert) {
        if(!TextUtils.isEmpty(alert.getOpenUrl())) {
            this.sendClearRequest();
            HashMap<String, String> analyticParams = new HashMap<>(2);
            analyticParams.put("url", alert.getOpenUrl());
            analyticParams.put("source", "drawer");
            this.mActivity.getAppData().getMetricsManager().trackIri(EventIri.HomeAlertOpen, analyticParams);
            this.mActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(alert.getOpenUrl())));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List taps act only while the drawer is open. The header row yields a non-Alert item and
        // is ignored.
        if(this.mAlertsDrawer.isOpened()) {
            Object alert = parent.getItemAtPosition(position);
            if((alert instanceof Alert)) {
                Uri uri = Uri.parse(((Alert)alert).getOpenUrl());
                Map<String, String> analyticParams = new HashMap<>(2);
                analyticParams.put("url", uri.toString());
                analyticParams.put("source", "list");
                this.mActivity.getAppData().getMetricsManager().trackIri(EventIri.HomeAlertOpen, analyticParams);
                this.mActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((Alert)alert).getOpenUrl())));
            }
        }
    }

    /**
     * Builds the single generated summary card. With newCount 3, the title is the plural count
     * string plus a swipe hint. With 0 new but some listed alerts, it is a past-alerts prompt.
     * With nothing at all, it is a BLANK card with a bundled image that opens the hot new
     * businesses search.
     */
    public void resetSummaryAlert(int newCount) {
        CharSequence subtext = "";
        String imageUrl = null;
        String openUrl = null;
        AlertType alertType = AlertType.DEFAULT;
        Spanned title;
        if(newCount > 0) {
            title = StringUtils.htmlFormatPlural(this.mActivity, R.plurals.alert_summary_count, newCount, false, new String[0]);
            subtext = this.mActivity.getString(R.string.swipe_up_to_view);
        }
        else if(this.mAlerts.size() > 0) {
            title = StringUtils.htmlFormatResource(this.mActivity, R.string.swipe_up_to_view_past_alerts);
        }
        else {
            imageUrl = "bundle://" + this.mActivity.getResources().getResourceEntryName(R.drawable.alert_hot_new_businesses);
            alertType = AlertType.BLANK;
            title = StringUtils.htmlFormatResource(this.mActivity, R.string.welcome_to_yelp_see_hot_biz);
            openUrl = "yelp:///search/hot_new_businesses";
        }

        // If any alerts exist, the first listed alert's image replaces the chosen image and the
        // drawer is unlocked. With none, landscape hides the drawer, while portrait closes and
        // locks it.
        if(this.mAlerts.size() > 0) {
            imageUrl = this.mAlerts.get(0).getImageUrl();
            this.mAlertsDrawer.unlock();
        }
        else if(this.mActivity.getResources().getConfiguration().orientation == 2) {
            this.mAlertsDrawer.setVisibility(8);
        }
        else {
            this.mAlertsDrawer.close();
            this.mAlertsDrawer.lock();
        }

        Alert summaryAlert = new Alert(title, new SpannedString(subtext), imageUrl, alertType, openUrl);
        // There is now exactly one card, so the indicator is hidden.
        this.mSummaryAlerts.clear();
        this.mSummaryAlerts.add(summaryAlert);
        this.mPageIndicator.setVisibility(4);
        this.mPageIndicator.notifyDataSetChanged();
        this.mAlertPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onActionClick(Alert alert, int actionIndex, int position) {
        AlertAction action = (AlertAction) alert.getActions().get(actionIndex);
        String requestPath = action.getPath();
        if(requestPath != null) {
            action.setDisabled(true);
            this.mAlertsAdapter.notifyDataSetChanged();
            ResultlessApiRequest actionRequest = ResultlessApiRequest.parseQueryUri(requestPath, this.mActivity.getAppData().getHttpClient(), this);
            this.mPendingActionRequests.put(actionRequest, requestPath);
            actionRequest.execute(new Void[0]);
        }
    }

    @Override
    public void onPhotoClick(Alert alert, int position) {
        Photo photo = alert.getPhoto();
        if(photo != null) {
            // The viewer gets a one-photo list and opens it at index 0.
            ArrayList<Photo> list = new ArrayList<>(Collections.singleton(photo));
            this.mActivity.startActivity(PhotoViewer.createPhotoViewerIntent(this.mActivity, null, null, list, 0));
        }
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException exception) {
        if(apiRequest == this.mAlertsClearRequest) {
            this.mAlertsClearRequest.setCallback(null);
            this.mAlertsClearRequest = null;
        }
        else {
            Toast.makeText(this.mActivity, exception.getMessage(this.mActivity), 0).show();
            String path = this.mPendingActionRequests.get(apiRequest);
            this.mPendingActionRequests.remove(apiRequest);
            for(Alert alert : this.mAlerts) {
                for(AlertAction action : alert.getActions()) {
                    if(path.equals(action.getPath())) {
                        action.setDisabled(false);
                        this.mAlertsAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(ResultlessApiRequest apiRequest) {
        if(apiRequest == this.mAlertsClearRequest) {
            this.mRevision = null;
            this.mAlertsClearRequest.setCallback(null);
            this.mAlertsClearRequest = null;
            this.resetSummaryAlert(0);
        }
        else {
            String path = this.mPendingActionRequests.get(apiRequest);
            this.mPendingActionRequests.remove(apiRequest);
            this.markAlertActed(path);
        }
    }

    /**
     * Nulls the path of the first matching action in each alert. A later call with the same path
     * therefore matches nothing, and that action can no longer send a request.
     */
    private void markAlertActed(String actionPath) {
        for(Alert alert : this.mAlerts) {
            for(AlertAction action : alert.getActions()) {
                if(actionPath.equals(action.getPath())) {
                    action.setPath(null);
                    this.mAlertsAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Removes the first alert that has an action with this path and then stops. The removal goes
     * through the iterator because removing from mAlerts while for-each iterating would throw
     * ConcurrentModificationException.
     */
    private void deleteAlertWithAction(String actionPath) {
        Iterator<Alert> iterator = this.mAlerts.iterator();
        while(iterator.hasNext()) {
            Alert alert = iterator.next();
            boolean found = false;
            for(AlertAction action : alert.getActions()) {
                if(actionPath.equals(action.getPath())) {
                    iterator.remove();
                    this.mAlertsAdapter.notifyDataSetChanged();
                    found = true;
                    break;
                }
            }

            if(found) {
                return;
            }
        }
    }
}
