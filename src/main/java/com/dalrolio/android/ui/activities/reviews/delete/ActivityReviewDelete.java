/*
 * Runs a two-step screen for deleting a review: the user first picks one or more reasons from a
 * list, then continues to a comment field and confirms the delete. The activity builds its
 * presenter from intent extras and acts as the ReviewDeleteView that the presenter calls back
 * into. Its button handlers cast the presenter to ReviewDeletePresenterImpl and work directly on
 * its view model, metrics manager and data repository. finishWithResult caches the previous review
 * and returns both review ids to the caller.
 */
package com.dalrolio.android.ui.activities.reviews.delete;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.model.app.ReviewDeleteReason;
import com.dalrolio.android.reviewdelete.ReviewDeleteObserver;
import com.dalrolio.android.reviewdelete.ReviewDeletePresenter;
import com.dalrolio.android.reviewdelete.ReviewDeletePresenterImpl;
import com.dalrolio.android.reviewdelete.ReviewDeleteView;
import com.dalrolio.android.serializable.Review;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.model.app.ReviewDeleteViewModel;

import java.util.List;

public class ActivityReviewDelete extends YelpActivity implements ReviewDeleteView {
    public ReviewDeleteAdapter mAdapter;
    public TextView mCommentBox;
    public View mErrorView;
    public ReviewDeletePresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_delete);
        Intent intent = getIntent();
        // The view model takes the "review_id" and "business_name" extras; if an extra is absent,
        // getStringExtra passes null. The presenter is stored in mPresenter and registered with
        // setPresenter in one expression.
        setPresenter(this.mPresenter = AppData.instance().presenterFactory().createReviewDeletePresenter(this, new ReviewDeleteViewModel(intent.getStringExtra("review_id"), intent.getStringExtra("business_name"))));
        this.mAdapter = new ReviewDeleteAdapter();
        RecyclerView list = (RecyclerView) findViewById(16908298);
        list.setAdapter(this.mAdapter);
        // A vertical, non-reversed list, so reasons appear top to bottom in adapter order.
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Gives the adapter a non-null listener; the anonymous class adds no behaviour of its own.
        this.mAdapter.listener = new ReviewDeleteAdapter.ReviewDeleteAdapterListener() {
        };
        this.mCommentBox = (TextView) findViewById(R.id.comment_box);
        findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This cast needs the factory to return a ReviewDeletePresenterImpl, otherwise the
                // click throws ClassCastException; both button handlers rely on it.
                ReviewDeletePresenterImpl mPresenter = (ReviewDeletePresenterImpl) ActivityReviewDelete.this.mPresenter;
                boolean anyReasonSelected = false;
                // Scans the view model's reasons and stops at the first selected one, so one
                // selection is enough; an empty reason list counts as nothing selected.
                for (ReviewDeleteReason reason : mPresenter.viewModel.getReasons()) {
                    if (reason.isSelected()) {
                        anyReasonSelected = true;
                        break;
                    }
                }
                if (anyReasonSelected) {
                    // Goes through the presenter's view, which is this activity, to hide the
                    // reason list and show the comment step.
                    mPresenter.view.showCommentField();
                    // The analytics event carries the selected reasons under the "reason" key. The
                    // early return keeps the error notification from showing as well.
                    mPresenter.metricsManager.trackEventWithParameter(EventIri.ReviewDeleteReasonsSubmit, "reason", mPresenter.viewModel.getSelectedReasons());
                    return;
                }
                mPresenter.view.showErrorNotification();
            }
        });
        findViewById(R.id.delete_review_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReviewDeletePresenter mPresenter = ActivityReviewDelete.this.mPresenter;
                // The comment is read when the button is clicked, so an untouched box sends an
                // empty string rather than null.
                String comment = ActivityReviewDelete.this.mCommentBox.getText().toString();
                ReviewDeletePresenterImpl mPresenter2 = (ReviewDeletePresenterImpl) mPresenter;
                // The loading dialog opens before the request is made; it is left to the
                // ReviewDeleteObserver, which receives the presenter, to react once the delete
                // finishes.
                mPresenter2.view.showLoading();
                mPresenter2.metricsManager.trackEvent(EventIri.ReviewDeleteCommentSubmit);
                mPresenter2.subscribe(mPresenter2.dataRepository.deleteReview(mPresenter2.viewModel.getReviewId(), mPresenter2.viewModel.getSelectedReasons(), comment), new ReviewDeleteObserver(mPresenter2));
            }
        });
        // The error view is looked up here, and the presenter's onCreate is called only after the
        // adapter, comment box and error view are all assigned, so any view callback it makes
        // finds them set.
        this.mErrorView = findViewById(R.id.error_notification);
        ((ReviewDeletePresenterImpl) this.mPresenter).onCreate();
    }

    @Override
    public void showReviewDeleteReasons(List<ReviewDeleteReason> reasons) {
        ReviewDeleteAdapter adapter = this.mAdapter;
        // Replaces the adapter's reasons in place rather than appending, then redraws the whole
        // list.
        adapter.reasons.clear();
        adapter.reasons.addAll(reasons);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCommentField() {
        findViewById(R.id.reasons).setVisibility(View.GONE);
        findViewById(R.id.comment).setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorNotification() {
        this.mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorNotification() {
        this.mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void finishWithResult(Review deletedReview, Review previousReview) {
        // The business is copied only when previousReview is non-null, has no business, and
        // deletedReview is non-null. For example, a previous review with a null business inherits
        // the deleted review's business before it is cached.
        if (!(previousReview == null || previousReview.getBusiness() != null || deletedReview == null)) {
            previousReview.setBusiness(deletedReview.getBusiness());
        }
        if (previousReview != null) {
            AppData.instance().getDataCache().putReview(previousReview);
        }
        Intent intent = new Intent();
        // Each id extra is null when its review is null, so the caller must check both.
        intent.putExtra("deleted_review_id", deletedReview == null ? null : deletedReview.getReviewId());
        intent.putExtra("previous_review_id", previousReview != null ? previousReview.getReviewId() : null);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showRemoveReviewError() {
        // Reports a failed removal in an info dialog and leaves the screen open.
        showInfoDialog(getText(R.string.error_removing_review));
    }

    @Override
    public Iri getIri() {
        return ViewIri.ReviewDeleteReasons;
    }
}
