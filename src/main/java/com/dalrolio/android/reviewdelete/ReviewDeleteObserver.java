package com.dalrolio.android.reviewdelete;

import com.dalrolio.android.serializable.ReviewDeleteResponse;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

/**
 * Hears how a review's deletion ended: deleted, the screen closes with the deleted review and the
 * user's earlier one; refused, the screen tells the review could not be removed.
 */
public class ReviewDeleteObserver extends DisposableSingleObserver<ReviewDeleteResponse> {
    private final ReviewDeletePresenterImpl presenter;

    public ReviewDeleteObserver(ReviewDeletePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ReviewDeleteResponse response) {
        presenter.view.hideLoading();
        presenter.view.finishWithResult(response.getDeletedReview(), response.getPreviousReview());
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.hideLoading();
        presenter.view.showRemoveReviewError();
    }
}
