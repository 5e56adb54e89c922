/*
 * Hosts the nearby screen: it builds a navigation drawer, a main list and a sticky header list,
 * then hands control to a presenter that drives them through the view methods it implements. After
 * the toolbar is laid out, the first search hint it receives adds a search bar below the toolbar
 * and wires the toolbar behavior, search helper and tooltip. Lifecycle callbacks re-show the logo
 * and search holder, re-install the refresh listener and keep a spacer at the top of the list. On
 * create, a rewards interstitial may be shown, and it can open the rewards dashboard.
 */
package com.dalrolio.android.ui.activities.nearby;

import android.content.Intent;
import android.os.Bundle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.components.HeaderComponent;
import com.dalrolio.android.bento.core.ComponentController;
import com.dalrolio.android.experiments.ExperimentChecks;
import com.dalrolio.android.experiments.NearbySERPModernizationTestLocalExperiment;
import com.dalrolio.android.experiments.TooltipFeaturePromotionExperiment;
import com.dalrolio.android.inappeducation.TooltipData;
import com.dalrolio.android.inappeducation.TooltipListener;
import com.dalrolio.android.model.app.NearbyParams;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.rewards.enums.RewardsDashboardSource;
import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip;
import com.dalrolio.android.data.DataSubscriber;
import com.dalrolio.android.toolbar.DefaultToolbarBehavior;
import com.dalrolio.android.toolbar.ToolbarBehavior;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.activities.guide.GuideHelper;
import com.dalrolio.android.ui.activities.rewards.dashboard.RewardsDashboardIntents;
import com.dalrolio.android.ui.activities.rewards.interstitial.RewardsInterstitialHelper;
import com.dalrolio.android.ui.activities.rewards.interstitial.util.RewardsInterstitialUtil;
import com.dalrolio.android.search.ui.ActivitySearchOverlay;
import com.dalrolio.android.ui.activities.support.ActivityResults.InterstitialResult;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.bento.ErrorPanelComponent;
import com.dalrolio.android.ui.bento.SpacerComponent;
import com.dalrolio.android.ui.panels.ErrorPanel;
import com.dalrolio.android.ui.util.SuggestionType;
import com.dalrolio.android.util.IriScrollTracker;
import com.dalrolio.android.util.RecyclerViewScrollSource;
import com.dalrolio.android.util.rewards.RewardsManager;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class ActivityNearby extends YelpActivity implements NearbyContract.NearbyView,
        com.dalrolio.android.support.drawer.DrawerFragmentListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ComponentController adapter;
    private NearbyContract.NearbyPresenter presenter;
    private ErrorPanelComponent errorPanel;
    private SpacerComponent spacerComponent;
    private SearchBarHelper searchBarHelper;
    private IriScrollTracker scrollTracker;
    private SearchBarContract.SearchHintData searchHintData;

    // Headers
    private RecyclerView stickyRecyclerView;
    private ComponentController stickyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);
        final com.dalrolio.android.support.drawer.BentoDrawerFragment drawer =
                new com.dalrolio.android.support.drawer.BentoDrawerFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_drawer, drawer).commit();
        // the toolbar's navigation button opens the drawer
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationIcon(R.drawable.hamburger_24x24);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> openNavigationDrawer());
        // the drawer fragment hears the drawer open and close
        ((DrawerLayout) findViewById(R.id.drawer_layout)).addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            // Set on the first slide of a closed drawer and cleared on open or close, so
            // onDrawerOpening reaches the fragment once per opening gesture even though slide
            // callbacks arrive many times.
            private boolean opening;

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                if (!opening && !((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(drawerView)) {
                    opening = true;
                    drawer.onDrawerOpening();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                opening = false;
                drawer.onDrawerOpened();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                opening = false;
                drawer.onDrawerClosed();
            }
        });

        // In the enabled cohort of this experiment, the refresh container gets a white background.
        if (ExperimentChecks.nearbySerpModernization.isInCohort(
                NearbySERPModernizationTestLocalExperiment.Cohort.enabled)) {
            findViewById(R.id.swipe_to_refresh_layout).setBackgroundColor(
                    getResourceProvider().getColor(R.color.white));
        }

        final NearbyParams nearbyParams = NearbyIntents.parseParams(getIntent());

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_to_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ComponentController(recyclerView);

        spacerComponent = new SpacerComponent();

        stickyRecyclerView = (RecyclerView) findViewById(R.id.sticky_recycler_view);
        stickyAdapter = new ComponentController(stickyRecyclerView);

        scrollTracker = new IriScrollTracker(
                new RecyclerViewScrollSource(recyclerView), AppData.instance().getMetricsManager(),
                ViewIri.NearbyScrolled);

        // The presenter gets this activity as its view, so the adapters and components it may call
        // into are created before it and before start().
        presenter = getAppData().getPresenterFactory().createNearbyPresenter(this, nearbyParams,
                getYelpLifecycle(), getResourceProvider(), this);
        setPresenter(presenter);
        presenter.start();

        RewardsManager rewardsManager = AppData.instance().getRewardsManager();
        // onInterstitialShown is called before the interstitial is displayed. The callback opens
        // the rewards dashboard only when the returned data asks for it; errors are ignored.
        if (rewardsManager.shouldShowInterstitial(AppData.instance().getAccountManager().getAccount())) {
            rewardsManager.onInterstitialShown();
            DataSubscriber<InterstitialResult> callback = new DataSubscriber<InterstitialResult>() {
                @Override
                public void onSuccess(InterstitialResult interstitialResult) {
                    RewardsInterstitialUtil rewardsInterstitialUtil = RewardsInterstitialUtil.fromResult(
                            interstitialResult.getData());
                    if (rewardsInterstitialUtil.shouldOpenDashboard()) {
                        startActivity(RewardsDashboardIntents.createIntent(ActivityNearby.this,
                                RewardsDashboardSource.splash));
                    }
                }

                @Override
                public void onError(Throwable e) {
                }
            };
            RewardsInterstitialHelper.showInterstitial(this, callback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        showLogoInToolbar();
        setSearchHolderVisible(true);
        setNearbyHotButtonSelected(true);

        setupRefreshListener();

        if (searchBarHelper != null) {
            searchBarHelper.onResume();
        }

        if (AppData.instance().getPreferences().isGuideEnabled()
                && !AppData.instance().getPreferences().hasSeenGuide()) {
            GuideHelper.showGuide(this, recyclerView);
        }

        // A spacer stays at index 0 above the presenter's components. It is re-added here only if
        // absent, so repeated resumes do not stack spacers.
        if (!adapter.contains(spacerComponent)) {
            adapter.addComponent(0, spacerComponent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch event's action goes to the presenter first, then normal dispatch continues
        // and its result is returned unchanged.
        presenter.onTouchAction(ev.getAction());
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Scroll events collected by the tracker are flushed when the screen leaves the
        // foreground.
        scrollTracker.flush();
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.Nearby;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri iriParameters) {
        Map<String, Object> eventParameters = new TreeMap<String, Object>();
        eventParameters.put("growth.android.tooltip_feature_promotion",
                ExperimentChecks.tooltipFeaturePromotion.getCohort().name());
        eventParameters.put("growth.android.nearby_collections_carousel_experiment",
                ExperimentChecks.nearbyCollectionsCarousel.getCohort().name());

        return eventParameters;
    }

    @Override
    public void showSearchBar(SearchBarContract.SearchHintData hintData) {
        // Only the first hint is used; later calls are ignored because searchHintData is then
        // non-null.
        if (searchHintData == null) {
            searchHintData = hintData;

            final NearbyViewHolder viewHolder = createViewHolder();

            final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

            // Adds the search bar below the toolbar once the toolbar has been laid out.
            toolbar.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself at once, so the search bar is built on a
                            // single layout pass only.
                            toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            View searchBar = viewHolder.createView(
                                    (ViewGroup) findViewById(R.id.content_wrapper));
                            viewHolder.bind(searchHintData, ExperimentChecks.localServicesSearch.isEnabled()
                                    ? R.string.local_services_search_nearby_hint
                                    : R.string.search_nearby_hint);

                            // The search bar's layout params must be RelativeLayout params for
                            // this cast, and the BELOW rule is set before the view is added to the
                            // wrapper.
                            RelativeLayout.LayoutParams params =
                                    (RelativeLayout.LayoutParams) searchBar.getLayoutParams();
                            params.addRule(RelativeLayout.BELOW, R.id.toolbar);

                            ((ViewGroup) findViewById(R.id.content_wrapper)).addView(searchBar);

                            ToolbarBehavior toolbarBehavior = new DefaultToolbarBehavior();
                            // The refresh spinner's end offset is the toolbar height plus the
                            // default pull-down height. For example, 56 px + 64 px puts the
                            // spinner 120 px from the top, below the toolbar.
                            int headerMargin = getResources().getDimensionPixelSize(
                                    toolbarBehavior.getToolbarHeightRes()) + getResources().getDimensionPixelSize(
                                    R.dimen.default_pull_down_height);

                            swipeRefreshLayout.setProgressViewOffset(false, 0, headerMargin);
                            attachToolbarBehavior(toolbarBehavior);
                            setupSearchBarHelper(searchHintData, toolbarBehavior,
                                    searchBar.findViewById(R.id.search_holder),
                                    (ImageView) searchBar.findViewById(R.id.search_text_icon));
                            showSearchTooltip();
                        }
                    });
        }
    }

    private void showSearchTooltip() {
        TooltipFeaturePromotionExperiment.Cohort cohort = ExperimentChecks.tooltipFeaturePromotion.getCohort();
        TooltipData tooltipToShow = null;

        // Cohorts not listed leave tooltipToShow null, and then no tooltip is queued.
        switch (cohort) {
            case core_search:
                tooltipToShow = TooltipData.SearchPopularCategoriesTooltip;
                break;
            case home_services:
                tooltipToShow = TooltipData.SearchHomeServicesTooltip;
                break;
            case takeout_delivery:
                tooltipToShow = TooltipData.SearchTakeoutDeliveryTooltip;
                break;
            case reservations:
                tooltipToShow = TooltipData.SearchReservationsTooltip;
                break;
            case cash_back:
                tooltipToShow = TooltipData.SearchCashBackTooltip;
                break;
        }

        if (tooltipToShow != null) {
            enqueueTooltip(tooltipToShow, new TooltipListener() {
                @Override
                public void configureTooltip(YelpTooltip tooltip) {
                    tooltip.setTargetView(findViewById(R.id.search_text_wrapper))
                            .setLocation(YelpTooltip.TooltipLocation.BOTTOM);
                }
            });
            showTooltips();
        }
    }

    @Override
    public void showLoading() {
        enableLoading();
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
        disableLoading();
    }

    @Override
    public void addComponent(NearbyComponent component) {
        // Components are cast to HeaderComponent. A component already in the adapter is not added
        // a second time.
        HeaderComponent header = (HeaderComponent) component;
        if (!adapter.contains(header)) {
            adapter.addComponent(header);
        }
    }

    @Override
    public void openSearch() {
        startActivity(ActivitySearchOverlay.createIntent(this,
                Collections.singletonList(getResources().getString(R.string.current_location)), "", "",
                SuggestionType.SEARCH, IriSource.Nearby));
    }

    @Override
    public void openNavigationDrawer() {
        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        final View drawerView = findViewById(R.id.nav_drawer);
        if (drawerLayout != null && drawerView != null) {
            drawerLayout.openDrawer(drawerView);
        }
    }

    @Override
    public void closeNavDrawer() {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(findViewById(R.id.nav_drawer));
    }

    @Override
    public void showError(final ErrorType errorType) {
        // The panel is created once and kept until hideError clears it. A later call with a
        // different error type reuses the existing panel, whose retry still reports the first
        // type.
        if (errorPanel == null) {
            errorPanel = new ErrorPanelComponent(errorType, new ErrorPanel.ErrorPanelListener() {
                @Override
                public void onRetry() {
                    presenter.onRetryClicked(errorType);
                }
            });
        }

        addComponent((NearbyComponent) errorPanel);
    }

    @Override
    public void requestPermission(PermissionGroup permissionGroup) {
        // Request code 250 is passed back through onRequestPermissionsResult, which forwards it to
        // the presenter unchanged.
        PermissionUtils.requestPermissions(this, 250, new PermissionGroup[]{permissionGroup});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void hideError() {
        // The panel reference is cleared only when the panel was actually in the adapter.
        if (adapter.contains(errorPanel)) {
            adapter.removeComponent(errorPanel);
            errorPanel = null;
        }
    }

    @Override
    public void clearComponents() {
        // Clearing removes the spacer too, so it is put back as the only remaining component.
        adapter.clear();
        adapter.addComponent(spacerComponent);
    }

    @Override
    public void resetSearchBar() {
        if (searchBarHelper != null) {
            searchBarHelper.reset();
        }
    }

    @Override
    public void replaceComponent(NearbyComponent oldHeader, NearbyComponent newHeader) {
        HeaderComponent old = (HeaderComponent) oldHeader;
        HeaderComponent newH = (HeaderComponent) newHeader;

        // Removing and inserting at the same index keeps the new header in the old one's place.
        // Nothing happens if the old header is not in the list.
        if (adapter.contains(old)) {
            int index = adapter.indexOf(old);
            adapter.removeComponentAt(index);
            adapter.addComponent(index, newH);
        }
    }

    @Override
    public void addStickyHeader(HeaderComponent newHeader) {
        if (!stickyAdapter.contains(newHeader)) {
            stickyAdapter.addComponent(newHeader);
        }
    }

    @Override
    public void removeStickyHeader(HeaderComponent newHeader) {
        stickyAdapter.removeComponent(newHeader);
    }

    @Override
    public void onDrawerItemSelected(Intent intent, String drawerSelection) {
        super.onDrawerItemSelected(intent, drawerSelection);
        closeNavDrawer();
        hideLogoInToolbar();
        setSearchHolderVisible(false);
    }

    private void setSearchHolderVisible(boolean visible) {
        View searchHolder = findViewById(R.id.search_holder);
        if (searchHolder != null) {
            searchHolder.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void attachToolbarBehavior(ToolbarBehavior toolbarBehavior) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbarBehavior.attach(toolbar, getContentFrameView());
            toolbarBehavior.bindActivity(this);
        }
    }

    private void setupSearchBarHelper(SearchBarContract.SearchHintData hintData, ToolbarBehavior toolbarBehavior,
            View searchHolder, ImageView searchIcon) {
        if (searchBarHelper == null) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            searchBarHelper = new SearchBarHelper(this, hintData.getSearchText(), toolbar, searchHolder,
                    searchIcon, toolbarBehavior);
            searchBarHelper.attachTo(recyclerView);
        }
    }

    private NearbyViewHolder createViewHolder() {
        // Both view-holder classes need an accessible no-argument constructor. A reflection
        // failure is rethrown unchecked.
        try {
            return ExperimentChecks.nearbySerpModernization.isInCohort(
                    NearbySERPModernizationTestLocalExperiment.Cohort.enabled)
                    ? NearbyViewHolderModern.class.newInstance()
                    : NearbyViewHolder.class.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Failed to instantiate view holder", e);
        }
    }

    private void setupRefreshListener() {
        // Runs on every resume and replaces any earlier listener. The presenter null check guards
        // refreshes before it is assigned.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter != null) {
                    presenter.onRefresh();
                }
            }
        });
    }

}
