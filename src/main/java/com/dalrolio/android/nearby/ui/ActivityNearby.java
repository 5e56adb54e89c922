/*
 * Hosts the nearby screen as an activity that implements NearbyView. onCreate wires the views,
 * repository, data source, component factory and metrics into a NearbyPresenter, which then drives
 * the screen by calling the view methods here to add, replace, clear and pin list components and
 * to show or hide loading. The main list and a separate sticky list each sit behind their own
 * ComponentListController. Touch events feed the presenter's first-interaction timer, and startup,
 * cold-start, wakeup and scroll metrics are sent from onCreate and onPause. onResume restores the
 * toolbar logo and search holder, attaches the refresh listener, and shows the city-guide snackbar
 * while a stored preference flag allows it.
 */
package com.dalrolio.android.nearby.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrolio.android.R;
import com.dalrolio.android.activitytracking.TrackedActivities;
import com.dalrolio.android.analytics.SemanticPagename;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.TimingIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.ApplicationSettings;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.collections.IndexedMap;
import com.dalrolio.android.componentlists.ComponentListController;
import com.dalrolio.android.components.ListComponent;
import com.dalrolio.android.config.PhotoUploadConfig;
import com.dalrolio.android.content.ContentRepository;
import com.dalrolio.android.cookbook.CookbookAlert;
import com.dalrolio.android.dimensions.Dimens;
import org.koin.java.KoinJavaComponent;
import com.dalrolio.android.iris.IriBase;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.maputils.Maps;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.navitems.NearbyNavItem;
import com.dalrolio.android.nearbycontract.NearbyView;
import com.dalrolio.android.nearbydeps.NearbyDependencies;
import com.dalrolio.android.nearbymodule.NearbyModule;
import com.dalrolio.android.nearbypage.CityGuideActionListener;
import com.dalrolio.android.nearbypage.CityGuideAlertListener;
import com.dalrolio.android.nearbypage.NavComponent;
import com.dalrolio.android.nearbypage.NearbyComponentFactory;
import com.dalrolio.android.nearbypage.NearbyDataSource;
import com.dalrolio.android.nearbypage.NearbyPresenter;
import com.dalrolio.android.nearbypage.NearbyRefreshListener;
import com.dalrolio.android.nearbypage.NearbyRepository;
import com.dalrolio.android.nearbypage.ReservationUpdateReceiver;
import com.dalrolio.android.nearbypage.ToolbarLayoutListener;
import com.dalrolio.android.observers.MetricsObserver;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.resources.ResourceColors;
import com.dalrolio.android.rxschedulers.AppSchedulers;
import com.dalrolio.android.rxutil.ActionCompletable;
import com.dalrolio.android.scrolling.ScrollEventLogger;
import com.dalrolio.android.styleguide.widgets.YelpSnackbar;
import com.dalrolio.android.subscriptions.SubscriptionManager;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.timing.ColdStartReporter;
import com.dalrolio.android.timing.ColdStartTimer;
import com.dalrolio.android.timing.ColdStartTracker;
import com.dalrolio.android.timing.StartupTimer;
import com.dalrolio.android.ui.activities.nearby.NearbyComponent;
import com.dalrolio.android.ui.util.FirstInteractionTimer;
import com.dalrolio.android.uiutils.BitmapUtils;
import com.dalrolio.android.ui.util.DrawableUtils;
import com.dalrolio.android.uiutils.ScrollPercentageTracker;
import com.dalrolio.android.util.ResourceProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Several view callbacks cast NearbyComponent to ListComponent, so components the presenter passes
 * in must be both.
 */
public class ActivityNearby extends YelpActivity implements NearbyView {
    static {
        // Runs once when the class is loaded, registering the activity name with TrackedActivities
        // before any instance exists.
        TrackedActivities.names.add("ActivityNearby");
    }
    /**
     * Created in onCreate; dispatchTouchEvent, onActivityResult and onRequestPermissionsResult all
     * dereference it, so they rely on onCreate having run.
     */
    public NearbyPresenter nearbyPresenter;
    public RecyclerView recyclerView;
    /**
     * Controls the main recycler_view list; it may hold a null entry, which addComponent keeps
     * last and hideErrorPanel removes.
     */
    public ComponentListController componentController;
    public SwipeRefreshLayout swipeRefreshLayout;
    public NavComponent navComponent;
    public ScrollEventLogger scrollLogger;
    /**
     * Controls the separate sticky_recycler_view and is filled only through addStickyComponent.
     */
    public ComponentListController stickyComponentController;

    @Override
    public final void onComponentsLoaded() {}

    @Override
    public final void showLoading() {
        enableLoading();
    }

    @Override
    public final void setNavComponent(NavComponent navComponent) {
        // Acts only while no nav component is stored, so the toolbar layout listener is attached
        // once and later calls are ignored. A null argument leaves the field unset and lets the
        // next call through.
        if (this.navComponent == null) {
            this.navComponent = navComponent;
            final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ToolbarLayoutListener(this, toolbar));
        }
    }

    @Override
    public final void addStickyComponent(ListComponent component) {
        // Duplicates are ignored, so repeated calls with the same component leave the sticky list
        // unchanged.
        if (!this.stickyComponentController.contains(component)) {
            this.stickyComponentController.add(component);
        }
    }

    @Override
    public final void clearComponents() {
        this.componentController.clear();
    }

    @Override
    public final void replaceComponent(NearbyComponent oldComponent, NearbyComponent newComponent) {
        ListComponent oldListComponent = (ListComponent) oldComponent;
        ListComponent newListComponent = (ListComponent) newComponent;
        // Swaps only when the old component is present and the new one is not yet listed, so no
        // duplicates are created; otherwise nothing changes. Example: [A, B, C] with B replaced by
        // D finds index 1, gives [A, C], then [A, D, C], so D keeps B's position.
        if (this.componentController.contains(oldListComponent) && !this.componentController.contains(newListComponent)) {
            int index = this.componentController.indexOf(oldListComponent);
            this.componentController.removeAt(index);
            this.componentController.insert(index, newListComponent);
        }
    }

    @Override
    public final void addComponent(NearbyComponent component) {
        ListComponent listComponent = (ListComponent) component;
        // Components already in the list are skipped.
        if (!this.componentController.contains(listComponent)) {
            this.componentController.add(listComponent);
            // Keeps a null entry at the end. With [A, null], adding B gives [A, null, B]; removing
            // null gives [A, B], and re-adding it gives [A, B, null].
            if (this.componentController.contains(null)) {
                this.componentController.remove(null);
                this.componentController.add(null);
            }
        }
    }

    @Override
    public final void hideErrorPanel() {
        // Checking first makes repeated calls harmless when no null entry is left.
        if (this.componentController.contains(null)) {
            this.componentController.remove(null);
        }
    }

    @Override
    public final void hideLoading() {
        this.swipeRefreshLayout.n(false);
        disableLoading();
    }

    @Override
    public final IriBase getIri() {
        return ViewIri.Nearby;
    }

    @Override
    public final Class<Object> getNavItem() {
        // Class<NearbyNavItem> cannot be cast straight to Class<Object>, so the cast goes through
        // the raw Class type.
        return (Class<Object>) (Class) NearbyNavItem.class;
    }

    @Override
    public final SemanticPagename getSemanticPagename() {
        return SemanticPagename.NEARBY_PAGE;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NearbyPresenter presenter = this.nearbyPresenter;
        int action = motionEvent.getAction();
        FirstInteractionTimer firstInteractionTimer = presenter.firstInteractionTimer;
        // Only touches before the timer marks itself recorded are tracked; every event still
        // reaches super below, so normal dispatch is unaffected.
        if (!firstInteractionTimer.recorded) {
            // Action codes follow MotionEvent: 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is
            // ACTION_MOVE; other actions change nothing.
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        // A move after touch-down overwrites the TAP set there, so down-move-up
                        // counts as SWIPE while down-up stays TAP.
                        firstInteractionTimer.interactionType = FirstInteractionTimer.InteractionType.SWIPE;
                    }
                } else {
                    firstInteractionTimer.onTouchUp();
                }
            } else {
                firstInteractionTimer.onTouchDown();
                firstInteractionTimer.interactionType = FirstInteractionTimer.InteractionType.TAP;
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK, so cancelled results do nothing. Each request code gets its
        // own reaction: a thank-you snackbar or a presenter refresh.
        if (requestCode == 1099 && resultCode == -1) {
            ((YelpActivity) getActivity()).displaySnackbar(getResources().getString(R.string.thanks_for_the_feedback), -1);
        }
        if (requestCode == 1068 && resultCode == -1) {
            this.nearbyPresenter.refresh();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        TimingIri timingIri = TimingIri.NearbyStartup;
        StartupTimer startupTimer = new StartupTimer(timingIri);
        // Each mark call below closes one phase of creation, so moving steps across marks shifts
        // what each phase measures.
        startupTimer.start();
        // The theme is set before super.onCreate and setContentView so the inflated layout picks
        // it up.
        setTheme(R.style.Theme_Yelp_FullBleed_CategoryList);
        super.onCreate(bundle);
        startupTimer.markSuperCreated();
        // Every findViewById call below depends on this layout being set first.
        setContentView(R.layout.activity_nearby);
        startupTimer.markContentViewSet();
        getSupportActionBar().B("");
        getWindow().setBackgroundDrawableResource(R.color.white);
        NearbyModule nearbyModule = NearbyModule.instance;
        ColdStartTimer coldStartTimer = null;
        NearbyDependencies dependencies = nearbyModule.getNearbyDependencies();
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_to_refresh_layout);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(1));
        // Both controllers wrap their own RecyclerView; the presenter later fills them through the
        // view methods above.
        this.componentController = new ComponentListController(this.recyclerView);
        RecyclerView stickyRecyclerView = (RecyclerView) findViewById(R.id.sticky_recycler_view);
        this.stickyComponentController = new ComponentListController(stickyRecyclerView);
        ScrollPercentageTracker scrollTracker = new ScrollPercentageTracker(this.recyclerView);
        // The tracker's scroll percentages are reported in onPause under NearbyScrolled.
        this.scrollLogger = new ScrollEventLogger(scrollTracker, AppData.instance().getMetricsManager(), ViewIri.NearbyScrolled);
        startupTimer.markViewsBound();
        SubscriptionManager subscriptionManager = getSubscriptionManager();
        ResourceProvider resourceProvider = getResourceProvider();
        PhotoUploadConfig photoUploadConfig = (PhotoUploadConfig) KoinJavaComponent.get(PhotoUploadConfig.class);
        ContentRepository contentRepository = AppData.instance().getContentRepository();
        ApplicationSettings applicationSettings = AppData.instance().getApplicationSettings();
        // Data path: the content repository and settings feed NearbyRepository, which feeds
        // NearbyDataSource, which the presenter reads.
        NearbyRepository repository = new NearbyRepository(contentRepository, applicationSettings);
        NearbyDataSource dataSource = new NearbyDataSource(repository);
        com.dalrolio.android.bento.components.a theme = com.dalrolio.android.bento.components.a.c;
        NearbyComponentFactory componentFactory = new NearbyComponentFactory(theme, subscriptionManager, resourceProvider, this);
        MetricsManager metricsManager = (MetricsManager) KoinJavaComponent.get(MetricsManager.class);
        MetricsObserver metricsObserver = new MetricsObserver(metricsManager);
        ApplicationSettings session = AppData.instance().getUserSession();
        // The activity itself is passed as the presenter's view.
        this.nearbyPresenter = new NearbyPresenter(photoUploadConfig, this, dependencies, dataSource, componentFactory, metricsObserver, session);
        startupTimer.markPresenterCreated();
        setPresenter(this.nearbyPresenter);
        startupTimer.markPresenterSet();
        // Set only after setPresenter has attached the presenter.
        this.nearbyPresenter.viewCreated = true;
        startupTimer.markPresenterReady();
        // Reservation-update broadcasts are handled by a ReservationUpdateReceiver bound to this
        // activity.
        registerDirtyEventReceiver("com.dalrolio.android.reservation.update", new ReservationUpdateReceiver(this));
        // Report and reset the wakeup counter of every known receiver.
        ApplicationSettings wakeupSettings = AppData.instance().getApplicationSettings();
        // The empty default means nothing is reported when no receiver has been recorded.
        Set<String> stringSet = wakeupSettings.getPreferences().getStringSet("wakeups_recievers", Collections.emptySet());
        if (!stringSet.isEmpty()) {
            // Defaulting to now makes the interval about 0 ms when no send time is stored.
            // Example: a stored 1,000,000 and a current 1,060,000 give 60,000.
            long lastSent = wakeupSettings.getPreferences().getLong("time_wakeups_last_sent", System.currentTimeMillis());
            long timeSinceLastSent = System.currentTimeMillis() - lastSent;
            // The timestamp is updated once, before the loop, so every receiver's event carries
            // the same interval.
            wakeupSettings.getPreferences().edit().putLong("time_wakeups_last_sent", System.currentTimeMillis()).apply();
            for (String receiver : stringSet) {
                int wakeups = wakeupSettings.getPreferences().getInt("wakeups_" + receiver, 0);
                HashMap params = Maps.singletonHashMap("receiver", receiver);
                params.put("num_wakeups", Integer.valueOf(wakeups));
                params.put("time_since_wakeups_last_sent", Long.valueOf(timeSinceLastSent));
                AppData.instance().getMetricsManager().sendEvent(new Iri(EventIri.AppWakeups, null, params));
                // Each counter is zeroed right after its event is sent, so the next report counts
                // only later wakeups.
                wakeupSettings.getPreferences().edit().putInt("wakeups_" + receiver, 0).apply();
            }
        }
        AppData.instance().onNearbyCreated();
        // The full cold start is measured only once per process.
        ColdStartTracker coldStartTracker = ColdStartTracker.instance;
        int lastPid = coldStartTracker.lastPid;
        // lastPid lives on the ColdStartTracker singleton, so an activity recreated in the same
        // process finds its own pid and skips the measurement. 0 means no measurement yet; when
        // skipped, coldStartTimer stays null.
        if (lastPid == 0 || lastPid != android.os.Process.myPid()) {
            coldStartTracker.lastPid = android.os.Process.myPid();
            MetricsManager coldStartMetrics = AppData.instance().getMetricsManager();
            coldStartTimer = new ColdStartTimer(coldStartMetrics, TimingIri.ApplicationFullColdStart);
        }
        if (coldStartTimer != null) {
            // Starting from the application's recorded start time, not from now, makes the timing
            // span from process start to this point.
            coldStartTimer.startTime = AppData.instance().applicationStartTime;
            coldStartTimer.start();
            ColdStartReporter reporter = new ColdStartReporter(coldStartTimer);
            // The report runs on the background scheduler, off the main thread.
            new ActionCompletable(reporter).subscribeOn(AppSchedulers.background).subscribe();
        }
        startupTimer.markCreateFinished();
        startupTimer.stop();
    }

    @Override
    public final void onDrawerItemSelected(Intent intent, String str) {
        super.onDrawerItemSelected(intent, str);
        // Reverses what onResume shows: the toolbar logo and the search holder are hidden (8 is
        // View.GONE).
        hideLogoInToolbar();
        View findViewById = findViewById(R.id.search_holder);
        if (findViewById != null) {
            findViewById.setVisibility(8);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        ScrollEventLogger scrollLogger = this.scrollLogger;
        // Throws if onCreate has not set the logger.
        Objects.requireNonNull(scrollLogger);
        HashMap hashMap = new HashMap();
        // The last and largest scroll percentages are sent together as one view event on every
        // pause.
        hashMap.put("last_scroll_percentage", ((ScrollPercentageTracker) scrollLogger.tracker).lastScrollPercentage);
        hashMap.put("largest_scroll_percentage", ((ScrollPercentageTracker) scrollLogger.tracker).largestScrollPercentage);
        ((MetricsManager) scrollLogger.metricsManager).logView((ViewIri) scrollLogger.iri, null, hashMap);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NearbyPresenter presenter = this.nearbyPresenter;
        Objects.requireNonNull(presenter);
        // Only request code 250 is handled here; other codes get only the superclass handling
        // above.
        if (250 == requestCode) {
            Map<PermissionGroup, Boolean> results = PermissionUtils.toResultMap(permissions, grantResults);
            PermissionGroup permissionGroup = PermissionGroup.LOCATION;
            IndexedMap resultMap = (IndexedMap) results;
            // If location is absent from the results, nothing is logged. If granted, the page
            // refreshes and an allowed event is logged, returning before the denied event.
            if (resultMap.containsKey(permissionGroup)) {
                if (((Boolean) resultMap.getOrDefault(permissionGroup, null)).booleanValue()) {
                    presenter.refresh();
                    ((MetricsManager) presenter.metrics.value).logEvent(EventIri.PermissionLocationAllowed);
                    return;
                }
                ((MetricsManager) presenter.metrics.value).logEvent(EventIri.PermissionLocationDenied);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        showLogoInToolbar();
        View findViewById = findViewById(R.id.search_holder);
        if (findViewById != null) {
            // 0 is View.VISIBLE, undoing the hide in onDrawerItemSelected.
            findViewById.setVisibility(0);
        }
        // The refresh listener is set again on every resume.
        this.swipeRefreshLayout.c = new NearbyRefreshListener(this);
        // Shown only while the city guide is enabled and the stored flag is still false. The flag
        // is set to true at the end, so later resumes skip this block until it is cleared.
        if (AppData.instance().getApplicationSettings().isCityGuideEnabled() && !AppData.instance().getApplicationSettings().getPreferences().getBoolean("show_city_guide_snackbar", false)) {
            RecyclerView recyclerView = this.recyclerView;
            Object lock = ResourceColors.lock;
            Drawable drawable = DrawableUtils.tint(ResourceColors.drawables.getDrawable(this, R.drawable.guide_outline_30x30), ResourceColors.colors.getColor(this, R.color.white_interface));
            CookbookAlert cookbookAlert = new CookbookAlert(this);
            cookbookAlert.setTitle(getString(R.string.yelp_for_samsung_city_guide));
            cookbookAlert.setSubtitle(getString(R.string.discover_the_best_local_places));
            cookbookAlert.setButtonText(getString(R.string.view));
            cookbookAlert.setOnButtonClickListener(new CityGuideAlertListener(this));
            YelpSnackbar snackbar = YelpSnackbar.make(recyclerView, getString(R.string.discover_the_best_local_places));
            snackbar.setStyle(YelpSnackbar.SnackbarStyle.TWO_LINE);
            snackbar.setTitle(getString(R.string.yelp_for_samsung_city_guide));
            Bitmap bitmap = BitmapUtils.fromDrawable(drawable);
            snackbar.imageView.setImageBitmap(bitmap);
            // 8 is View.GONE: the image view is hidden when the drawable yields no bitmap.
            snackbar.imageView.setVisibility(bitmap == null ? 8 : 0);
            String string = getString(R.string.view);
            CityGuideActionListener actionListener = new CityGuideActionListener(this);
            snackbar.setAction(string, snackbar.rightAction.getCurrentTextColor(), actionListener);
            snackbar.snackView.setBackgroundColor(Color.parseColor("#0073bb"));
            snackbar.duration = 20000;
            // The snackbar views are looked up through the activity after register, and their
            // layout is reworked below.
            snackbar.register();
            ((TextView) findViewById(R.id.snack_message_title)).setGravity(1);
            findViewById(R.id.snack_message_title).setPadding(Dimens.dpToPx(20), 0, 0, 0);
            ((TextView) findViewById(R.id.snack_message_text)).setGravity(1);
            findViewById(R.id.snack_message_text).setPadding(Dimens.dpToPx(20), 0, 0, 0);
            View findViewById2 = findViewById(R.id.snack_action_bottom);
            findViewById2.setPadding(Dimens.dpToPx(50), Dimens.dpToPx(20), Dimens.dpToPx(50), Dimens.dpToPx(20));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById2.getLayoutParams();
            // Rules 7 and 19 (ALIGN_RIGHT, ALIGN_END) are dropped and 14 (CENTER_HORIZONTAL) is
            // added, centring the bottom action in its parent.
            layoutParams.removeRule(7);
            layoutParams.removeRule(19);
            layoutParams.addRule(14);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) findViewById(R.id.snack_image).getLayoutParams();
            // Rule 0 is LEFT_OF, which places the 40 dp image left of the message. Rule 9,
            // ALIGN_PARENT_LEFT, is removed so the image no longer pins to the parent's left edge.
            layoutParams2.addRule(0, R.id.snack_message);
            layoutParams2.rightMargin = 0;
            layoutParams2.width = Dimens.dpToPx(40);
            layoutParams2.height = Dimens.dpToPx(40);
            layoutParams2.removeRule(9);
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) findViewById(R.id.snack_message).getLayoutParams();
            // Rules 0, 1 and 16 (LEFT_OF, RIGHT_OF, START_OF) are removed and the message is
            // centred horizontally. Width -2 is WRAP_CONTENT, so the message is narrower than its
            // parent and centring has an effect.
            layoutParams3.removeRule(0);
            layoutParams3.removeRule(1);
            layoutParams3.removeRule(16);
            layoutParams3.addRule(14);
            layoutParams3.width = -2;
            ((View) findViewById(R.id.snack_message).getParent()).setPadding(Dimens.dpToPx(24), Dimens.dpToPx(36), Dimens.dpToPx(24), Dimens.dpToPx(24));
            ((FrameLayout.LayoutParams) ((View) findViewById(R.id.snack_message).getParent()).getLayoutParams()).width = -1;
            AppData.instance().getApplicationSettings().editPreferences().putBoolean("show_city_guide_snackbar", true).apply();
            AppData.logEvent(EventIri.CityGuideSnackbarShown);
        }
    }
}
