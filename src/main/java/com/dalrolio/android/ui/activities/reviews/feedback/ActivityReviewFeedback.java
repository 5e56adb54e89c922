/*
 * Shows a paginated list of the users who voted on a review, followed by a row counting anonymous
 * voters. The activity builds a presenter from intent extras and attaches a
 * PaginationScrollListener to it, so scrolling asks the presenter for further pages. As the
 * ReviewFeedbackView, the activity lets the presenter append votes, toggle loading, show a
 * retryable error and open a voter's profile. The presenter's onCreate runs last in setup, and its
 * onDestroy runs before the activity's own.
 */
package com.dalrolio.android.ui.activities.reviews.feedback;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.profile.ProfileIntents;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.app.ReviewVotes;
import com.dalrolio.android.pagination.PaginationScrollListener;
import com.dalrolio.android.reviewfeedback.ReviewFeedbackPresenter;
import com.dalrolio.android.reviewfeedback.ReviewFeedbackPresenterImpl;
import com.dalrolio.android.reviewfeedback.ReviewFeedbackView;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.panels.ErrorPanel;
import com.dalrolio.android.ui.widgets.recyclerview.DividerDecorator;
import com.dalrolio.android.ui.widgets.recyclerview.YelpRecyclerView;
import com.dalrolio.android.model.app.ReviewFeedbackViewModel;

import java.util.List;

public class ActivityReviewFeedback extends YelpActivity implements ReviewFeedbackView {
    public ReviewFeedbackAdapter mAdapter;
    public ReviewFeedbackPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yelp_recycler_view);
        Intent intent = getIntent();
        // The title interpolates the "reviewer" extra; if the extra is missing, the name is null.
        String name = getIntent().getStringExtra("reviewer");
        setTitle(getString(R.string.users_review, name));
        // Missing "total_feedbacks" or "voter_count" extras default to 0.
        this.mPresenter = AppData.instance().presenterFactory().createReviewFeedbackPresenter(this, new ReviewFeedbackViewModel(intent.getStringExtra("review_id"), intent.getIntExtra("total_feedbacks", 0), intent.getIntExtra("voter_count", 0)));
        setPresenter(this.mPresenter);
        this.mAdapter = new ReviewFeedbackAdapter();
        YelpRecyclerView recyclerView = (YelpRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setAdapter(this.mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerDecorator(this, DividerDecorator.Orientation.VERTICAL, R.color.gray_extra_light_interface, getResources().getDimensionPixelSize(R.dimen.divider_height)));
        // The scroll listener shares the layout manager set above and reports to the presenter,
        // which must therefore exist before this line.
        recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager, this.mPresenter));
        // The adapter's click handler casts this listener back to VoterListener to reach
        // mPresenter, so it has to be this type.
        this.mAdapter.listener = new VoterListener(this);
        ((ReviewFeedbackPresenterImpl) this.mPresenter).onCreate();
    }

    @Override
    protected void onDestroy() {
        ((ReviewFeedbackPresenterImpl) this.mPresenter).onDestroy();
        // The presenter is torn down first, while the activity is still valid.
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        enableLoading();
    }

    @Override
    public void hideLoading() {
        disableLoading();
    }

    @Override
    public void showVotes(List<ReviewVotes> votes, int anonymousCount) {
        ReviewFeedbackAdapter adapter = this.mAdapter;
        // Appends rather than replaces. For example, with 10 votes shown and 5 arriving, the range
        // insert covers positions 10 to 14.
        int anonymousIndex = adapter.votes.size();
        adapter.votes.addAll(votes);
        adapter.notifyItemRangeInserted(anonymousIndex, votes.size());
        // The anonymous row is announced as a new item only when it first appears, that is, when
        // the count goes from 0 to a positive value. It sits at the index just past the last vote,
        // 15 in the example above. Otherwise the row already exists and the range insert shifts it
        // down.
        if (adapter.anonymousVoterCount == 0 && anonymousCount > 0) {
            adapter.notifyItemInserted(adapter.votes.size());
        }
        adapter.anonymousVoterCount = anonymousCount;
    }

    @Override
    public void openUserProfile(String userId) {
        startActivity(ProfileIntents.instance.createUserProfileIntent(userId));
    }

    @Override
    public void showError() {
        // The retry callback asks the presenter to load votes again.
        populateError(ErrorType.GENERIC_ERROR, new ErrorPanel.ErrorPanelListener() {
            @Override
            public void onRetry() {
                ((ReviewFeedbackPresenterImpl) ActivityReviewFeedback.this.mPresenter).loadVotes();
            }
        });
    }

    @Override
    public Iri getIri() {
        return ViewIri.ReviewVoterList;
    }

    /** Voter click listener that lets the adapter reach this activity's presenter. */
    static class VoterListener implements ReviewFeedbackAdapter.VoterClickListener {
        /**
         * Held only so the adapter can reach this activity's presenter through it.
         */
        final ActivityReviewFeedback activity;

        VoterListener(ActivityReviewFeedback activity) {
            this.activity = activity;
        }
    }
}
