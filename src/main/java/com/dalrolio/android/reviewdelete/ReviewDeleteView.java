package com.dalrolio.android.reviewdelete;

import com.dalrolio.android.model.app.ReviewDeleteReason;
import com.dalrolio.android.serializable.Review;

import java.util.List;

/**
 * The screen for deleting a review: the reasons to pick from, then the comment field; the request's
 * progress and outcome.
 */
public interface ReviewDeleteView {

    void showReviewDeleteReasons(List<ReviewDeleteReason> reasons);

    void showCommentField();

    void showErrorNotification();

    void hideErrorNotification();

    void showLoading();

    void hideLoading();

    /** Closes the screen once the review is deleted; the user's earlier review, if any, stands again. */
    void finishWithResult(Review deletedReview, Review previousReview);

    void showRemoveReviewError();
}
