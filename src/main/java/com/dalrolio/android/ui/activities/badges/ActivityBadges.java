/*
 * Shows a grid of a user's badges, driven by a presenter built for the "user_id" from the intent.
 * The presenter reports back through the BadgesView methods (loading, errors, badge list), while
 * the activity forwards retries and taps to it. Several members cast the presenter to
 * BadgesPresenterImpl to read its fields or to call start and retry, so they expect the factory to
 * return that class.
 */
package com.dalrolio.android.ui.activities.badges;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.analytics.iris.source.ReviewFeedbackSource;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.badgelist.BadgesAdapter;
import com.dalrolio.android.badgelist.BadgesPresenter;
import com.dalrolio.android.badgelist.BadgesPresenterImpl;
import com.dalrolio.android.badgelist.BadgesView;
import com.dalrolio.android.serializable.Badge;
import com.dalrolio.android.serializable.BadgesViewModel;
import com.dalrolio.android.errors.ErrorInfo;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.retry.RetryListener;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.ActivityBadge;

import java.util.List;

public class ActivityBadges extends YelpActivity implements BadgesView, RetryListener {
    public BadgesAdapter badgeAdapter;
    public GridView badgeGrid;
    /**
     * Created when the activity is constructed and attached to the grid in onCreate.
     */
    public ItemClickListener itemClickListener = new ItemClickListener();
    public BadgesPresenter presenter;

    private class ItemClickListener implements AdapterView.OnItemClickListener {
        private ItemClickListener() {
        }

        @Override
        public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
            // Taps on disabled cells are ignored; of enabled cells, only earned badges open a
            // detail screen, through the presenter's view.
            if (ActivityBadges.this.badgeGrid.getAdapter().isEnabled(position)) {
                BadgesPresenter badgesPresenter = ActivityBadges.this.presenter;
                // The tapped position indexes the adapter's badge list directly, so grid cells and
                // list entries must line up one to one.
                Badge badge = ActivityBadges.this.badgeAdapter.badges.get(position);
                BadgesPresenterImpl presenterImpl = (BadgesPresenterImpl) badgesPresenter;
                if (badge.earned) {
                    presenterImpl.view.openBadgeDetail(badge.id);
                }
            }
        }
    }

    @Override
    public final void showError(ErrorInfo error) {
        populateError(error);
    }

    @Override
    public final void showLoading() {
        enableLoading();
    }

    @Override
    public final void hideLoading() {
        disableLoading();
    }

    @Override
    public final void openBadgeDetail(String badgeId) {
        // The source is recorded before the detail screen starts, so it is already in place when
        // that screen opens.
        getSourceManager().addSource(ReviewFeedbackSource.BADGE_FEED_REVIEW_DETAIL);
        startActivity(new Intent(this, ActivityBadge.class).putExtra("badge_id", badgeId));
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_keep);
    }

    @Override
    public final void showBadges(List<Badge> badges) {
        BadgesAdapter adapter = this.badgeAdapter;
        // Replaces the whole list rather than appending, then asks the grid to redraw.
        adapter.badges = badges;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final Iri getIri() {
        // The viewer's own badges report ProfileBadges; another user's badges report UserBadges.
        return (((BadgesPresenterImpl) this.presenter).userManager.isCurrentUser(((BadgesPresenterImpl) this.presenter).viewModel.userId)) ? ViewIri.ProfileBadges : ViewIri.UserBadges;
    }

    @Override
    public final void onRetry() {
        ((BadgesPresenterImpl) this.presenter).retry();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badges);
        // The user id comes from the "user_id" extra and is wrapped in the view model the
        // presenter reads.
        this.presenter = AppData.instance().presenterFactory().createBadgesPresenter(this, new BadgesViewModel(getIntent().getStringExtra("user_id")));
        setPresenter(this.presenter);
        // The adapter, grid and click listener are set up before the presenter starts at the end
        // of this method, so any badges it reports have a grid to fill.
        this.badgeAdapter = new BadgesAdapter(this, this.presenter);
        this.badgeGrid = (GridView) findViewById(R.id.badge_grid);
        this.badgeGrid.setAdapter(this.badgeAdapter);
        this.badgeGrid.setOnItemClickListener(this.itemClickListener);
        ((BadgesPresenterImpl) this.presenter).start();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the badge feed source is added again after returning from a
        // badge detail, which had added its own source.
        getSourceManager().addSource(ReviewFeedbackSource.BADGE_FEED);
    }
}
