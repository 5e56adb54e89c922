/*
 * Shows the Nearby page: onCreate reads the launch intent into a page view model, builds a
 * presenter with this activity as its view, and starts it. When the presenter calls
 * showNearbyPage, the header is inflated and bound only after the toolbar's first layout pass.
 * That same pass sets the refresh-spinner offsets, applies toolbar spacing, and creates the search
 * header controller that tracks the recycler view. The controller is then resumed on each later
 * onResume.
 */
package com.dalrolio.android.ui.activities.nearby;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.model.app.NearbyPageViewModel;
import com.dalrolio.android.ui.activities.nearby.NearbyContract.NearbyPageIntentParser;
import com.dalrolio.android.ui.activities.nearby.NearbyContract.NearbyPresenter;
import com.dalrolio.android.ui.activities.nearby.NearbyContract.NearbyView;
import com.dalrolio.android.ui.activities.search.SearchOverlay;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.SuggestionFilter;
import com.dalrolio.android.viewholders.ContentViewHolder;
import com.dalrolio.android.toolbar.ToolbarSpacing;
import com.dalrolio.android.toolbar.ToolbarSpacingImpl;

import java.util.Collections;

public class ActivityNearbyV2 extends YelpActivity implements NearbyView {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private SearchHeaderController headerHolder;
    private NearbyPresenter presenter;
    /**
     * Holds the first page model received; a non-null value makes later showNearbyPage calls do
     * nothing.
     */
    private NearbyPageModel pageModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nearby);

        NearbyPageViewModel pageViewModel = new NearbyPageIntentParser().parse(getIntent());
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_to_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The recycler view and its layout manager are set up before the presenter starts, because
        // initSearchHeader later attaches the header controller to this same recycler view.
        presenter = getAppData().getPresenterFactory().createNearbyPresenter(this, pageViewModel);
        setPresenter(presenter);
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The controller only exists once the toolbar layout callback has run, so a resume before
        // that point skips it.
        if (headerHolder != null) {
            headerHolder.resume();
        }
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.Nearby;
    }

    @Override
    public void showNearbyPage(final NearbyPageModel pageModel) {
        if (this.pageModel == null) {
            this.pageModel = pageModel;

            // The holder and toolbar are captured here and used inside the callback, which runs
            // later on the layout pass.
            final ContentViewHolder viewHolder = createViewHolder();
            final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

            // the header is added once the toolbar has been laid out
            toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes the body run once, even though global
                    // layout fires on every layout pass.
                    toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    View view = viewHolder.inflate((ViewGroup) findViewById(R.id.content_wrapper));

                    viewHolder.bind(pageModel, null);

                    // The cast expects the inflated view to carry RelativeLayout params, so BELOW
                    // can place it under the toolbar.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.toolbar);

                    ViewGroup contentWrapper = (ViewGroup) findViewById(R.id.content_wrapper);
                    contentWrapper.addView(view);

                    final ToolbarSpacing toolbarSpacing = new ToolbarSpacingImpl();
                    int toolbarSpacingHeight = getResources().getDimensionPixelSize(toolbarSpacing.getHeightRes());
                    int defaultPullDownHeight = getResources().getDimensionPixelSize(R.dimen.default_pull_down_height);

                    // keep the refresh spinner below the toolbar spacing
                    swipeRefreshLayout.setProgressViewOffset(false, toolbarSpacingHeight, toolbarSpacingHeight + defaultPullDownHeight);
                    applyToolbarSpacing(toolbarSpacing);
                    // The search holder and icon are found inside the inflated header view, not
                    // the activity layout.
                    initSearchHeader(pageModel, toolbarSpacing, view.findViewById(R.id.search_holder),
                            (ImageView) view.findViewById(R.id.search_text_icon));
                }
            });
        }
    }

    @Override
    public void openSearch() {
        // The current-location label is passed as the only hint, and both text arguments are
        // empty.
        final String hint = getResources().getString(R.string.current_location);

        startActivity(SearchOverlay.createIntent(
                this,
                Collections.singletonList(hint),
                "",
                "",
                SuggestionFilter.SuggestionType.SEARCH,
                IriSource.Nearby
        ));
    }

    @Override
    public void openDrawer() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        View drawerView = findViewById(R.id.nav_drawer);

        // The drawer is opened only when this layout contains both the drawer layout and the
        // drawer view.
        if (drawerLayout != null && drawerView != null) {
            drawerLayout.h(drawerView);
        }
    }

    private void applyToolbarSpacing(ToolbarSpacing toolbarSpacing) {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Without a toolbar, spacing is neither attached nor applied.
        if (toolbar != null) {
            toolbarSpacing.attach(toolbar, getContentFrameView());
            toolbarSpacing.applyTo(this);
        }

    }

    private void initSearchHeader(final NearbyPageModel pageModel, final ToolbarSpacing toolbarSpacing, final View searchHolder, final ImageView searchIcon) {
        // Keeps a single controller, so the recycler view is attached only once.
        if (headerHolder == null) {
            final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

            headerHolder = new SearchHeaderController(this, pageModel.getHeaderModel(), toolbar, searchHolder, searchIcon, toolbarSpacing);
            headerHolder.attachTo(recyclerView);
        }
    }

    private ContentViewHolder createViewHolder() {
        try {
            // Reflective creation needs an accessible no-argument constructor; any failure is
            // rethrown unchecked with the cause kept.
            return NearbyHeaderViewHolder.class.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Failed to instantiate view holder", e);
        }
    }
}
