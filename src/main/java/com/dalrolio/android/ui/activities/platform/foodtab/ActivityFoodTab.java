/*
 * A screen with two result tabs, delivery and takeout, under an address header with
 * pull-to-refresh. A presenter decides the content and calls back into the view methods here to
 * fill tabs, set the address text and stop refreshing. onCreate builds all views before creating
 * and starting the presenter, and sets up the tabs after it because that step calls the presenter
 * without a null check. Tapping the address opens the picker with request code 1096, and that
 * result makes the presenter reload for the new address.
 */
package com.dalrolio.android.ui.activities.platform.foodtab;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.common.collect.Lists;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bento.BentoComponent;
import com.dalrolio.android.bento.TabPagerAdapter;
import com.dalrolio.android.components.HeaderComponent;
import com.dalrolio.android.model.app.FoodTabState;
import com.dalrolio.android.model.network.BusinessSearchResult;
import com.dalrolio.android.R;
import com.dalrolio.android.model.enums.BizSource;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.ui.activities.platform.common.AddressPickerIntents;
import com.dalrolio.android.ui.activities.search.BusinessListConfig;
import com.dalrolio.android.ui.activities.search.SearchSessionTracker;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter.DisplayFeature;
import com.dalrolio.android.ui.panels.businesssearch.SearchBusinessAdapter;
import com.dalrolio.android.ui.widgets.YelpViewPager;

import java.util.List;

/**
 * Food tab screen with delivery and takeout tabs, an address header and pull to refresh.
 */
public class ActivityFoodTab extends YelpActivity implements FoodTabContract.View2 {

    /**
     * Null until initPresenter runs. The refresh listener and onActivityResult check for null
     * because they can run without a presenter.
     */
    FoodTabContract.Presenter presenter;
    private YelpViewPager viewPager;
    private TabLayout tabLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout headerLayout;
    private Button addressButton;
    private SearchSessionTracker searchManager;
    private TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_tab);
        setupActionBar();
        setupSwipeRefresh();
        setupViewPager();
        setupHeader();
        // Order matters: searchManager and the views must exist before the presenter starts, and
        // setupTabs must follow because it uses presenter directly.
        initPresenter(savedInstanceState);
        setupTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the address picker or a business page.
        setFoodHotButtonSelected(true);
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1096 is the code used by the address button, so only a return from the picker triggers
        // onAddressChanged. It fires for any result code, including a cancelled pick.
        if (presenter != null && 1096 == requestCode) {
            presenter.onAddressChanged();
        }
    }

    @Override
    public void setHeaderHidden(boolean isHidden) {
        headerLayout.setVisibility(isHidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setAddressText(String addressText) {
        addressButton.setText(addressText);
    }

    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public SearchBusinessAdapter<BusinessSearchResult> createBusinessList(boolean isArranged) {
        final SearchBusinessAdapter<BusinessSearchResult> businessList = new SearchBusinessAdapter<>(
                this, null, searchManager, "source_food_tab");
        businessList.setDisplayFeatures(
                DisplayFeature.ALTERNATE_NAMES,
                DisplayFeature.RATING,
                DisplayFeature.CATEGORY,
                DisplayFeature.CONTAINER,
                DisplayFeature.DISTANCE,
                DisplayFeature.PRICE,
                DisplayFeature.NUMBERED,
                DisplayFeature.BOOKMARK,
                DisplayFeature.ADDRESS);
        // The first three config flags are always true; only the last one varies, with isArranged.
        businessList.setConfig(new BusinessListConfig(true, true, true, isArranged));
        return businessList;
    }

    @Override
    public void updateTabResults(int tabNumber, HeaderComponent headerComponent) {
        // tabNumber indexes the two components created in setupViewPager: 0 is delivery and 1 is
        // takeout. Content is replaced only when the header is not already present. For example,
        // sending header A to tab 1 twice leaves it unchanged, while then sending B clears A and
        // adds B.
        BentoComponent component = (BentoComponent) pagerAdapter.getComponent(tabNumber);
        if (!component.contains(headerComponent)) {
            component.clear();
            component.add(headerComponent);
        }
    }

    @Override
    public void openBusinessPage(String businessId, String searchRequestId) {
        // onActivityResult acts only on 1096, so the result from request code 1015 reaches only
        // super.
        startActivityForResult(
                BusinessIntentFactory.createIntent(this, businessId, BizSource.SearchList, searchRequestId),
                1015);
    }

    private void setupActionBar() {
        // The toolbar is installed only when no action bar exists yet.
        if (getSupportActionBar() == null) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_to_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull can arrive while presenter is still null, and it is then ignored.
                if (presenter != null) {
                    presenter.onRefresh();
                }
            }
        });
    }

    private void setupViewPager() {
        viewPager = (YelpViewPager) findViewById(R.id.viewpager);
        // Direct interaction with the pager is turned off, so pages change through the tab strip.
        viewPager.setUserInteractionEnabled(false);
        viewPager.setCustomMeasurementEnabled(false);

        pagerAdapter = new TabPagerAdapter() {
            // Title order must match the component order below: position 0 is delivery and 1 is
            // takeout.
            List<String> titles = Lists.newArrayList(
                    getString(R.string.delivery),
                    getString(R.string.takeout));

            @Override
            public CharSequence getPageTitle(int tabPosition) {
                return titles.get(tabPosition);
            }

        };
        // Both components start empty, and updateTabResults fills them later.
        pagerAdapter.setComponents(Lists.<BentoComponent>newArrayList(
                new BentoComponent(),
                new BentoComponent()));
        viewPager.setAdapter(pagerAdapter);
    }

    private void setupTabs() {
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                presenter.onTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // do nothing
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // do nothing
            }
        });
        // INIT STATE
        presenter.onTabSelected(0);
    }

    private void setupHeader() {
        headerLayout = (LinearLayout) findViewById(R.id.header);
        addressButton = (Button) findViewById(R.id.address);
        // The arguments are drawable resource ids for start, top, end and bottom, where 0 means
        // none. This places the chevron after the text.
        addressButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chevron_down_14x14, 0);
        addressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(
                        AddressPickerIntents.createIntent(ActivityFoodTab.this),
                        1096);
            }
        });
    }

    private void initPresenter(Bundle savedInstanceState) {
        // searchManager is assigned before the presenter is created and started, since
        // createBusinessList passes it to each adapter.
        searchManager = new SearchSessionTracker(this);
        FoodTabState state = savedInstanceState == null
                ? FoodTabIntents.getState(getIntent())
                : FoodTabState.fromBundle(savedInstanceState);

        // This activity is passed twice, as the view and as the final argument.
        presenter = AppData.instance().getPresenterFactory().createFoodTabPresenter(
                this, state, getResourceProvider(), this);
        setPresenter(presenter);
        presenter.start();
    }

}
