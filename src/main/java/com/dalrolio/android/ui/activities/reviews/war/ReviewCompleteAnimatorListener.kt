package com.dalrolio.android.ui.activities.reviews.war

import android.animation.Animator
import com.dalrolio.android.serializable.YelpBusiness as Business
import com.dalrolio.android.model.network.User
import com.dalrolio.android.serializable.Review
import com.dalrolio.android.reviewpost.result.Data
import com.dalrolio.android.writereview.WriteReviewView

/**
 * This class defines the behavior once the confirmation animation play is complete.
 *
 * Constructs a listener that will handle the event when a user's
 * review has been successfully created at the end of the animation.
 * @param response the posted review details
 * @param fragment the [WriteReviewFragment] that will handle the response
 * @param refresh passed on to the fragment once the animation ends
 * @param user the [User] who created this review
 * @param isFirstReview True if this is the user's first review
 * @param showRatingHint True if the rating hint may be shown
 */
internal class ReviewCompleteAnimatorListener(
    private val response: Data?,
    private val fragment: WriteReviewFragment,
    private val refresh: Boolean,
    private val user: User?,
    private val isFirstReview: Boolean,
    private val showRatingHint: Boolean
) : Animator.AnimatorListener {

    /**
     * Picks one completion screen by priority: first review badge, then first to review the
     * business, then the plain completion screen; the flow is finished even when there is no
     * response.
     */
    override fun onAnimationEnd(animator: Animator?) {
        val data: Data? = response
        if (data != null) {
            val presenter = fragment.presenter as WriteReviewPresenter
            val business: Business? = data.business
            val isFromCache: Boolean = data.isFromCache
            var review: Review? = data.review
            if (review == null) {
                // Falls back to the business's own copy of the user's review when the response
                // carries none.
                review = if (business != null) business.userReview else null
            }
            val reviewId: String? = if (review == null) null else review.id
            val lengthOfReview: Int =
                if (isFromCache || (review == null)) -1 else review.text.length
            val isFirstReviewOnBadge: Boolean =
                !((user == null || isFromCache || user.reviewCount != 1 || !isFirstReview)) && isFirstReview
            val isFirstToReviewBusiness: Boolean = (user != null && !isFromCache)
                    && business != null
                    && (business.reviewCount == 1)
            val shouldShowRatingHint: Boolean =
                user != null && user.ratingHintCount == 0 && showRatingHint
            if (isFirstReviewOnBadge) {
                (presenter.view as WriteReviewView).navigateToFirstReview(
                    business,
                    reviewId,
                    data.status,
                    data.source,
                    isFromCache,
                    lengthOfReview,
                    isFirstToReviewBusiness,
                    shouldShowRatingHint
                )
            } else if (isFirstToReviewBusiness) {
                (presenter.view as WriteReviewView).navigateToFirstToReviewBusiness(
                    business,
                    reviewId,
                    data.status,
                    data.source,
                    isFromCache,
                    lengthOfReview,
                    shouldShowRatingHint
                )
            } else {
                (presenter.view as WriteReviewView).navigateToReviewComplete(
                    business,
                    reviewId,
                    data.status,
                    data.source,
                    isFromCache,
                    lengthOfReview,
                    shouldShowRatingHint
                )
            }
        }
        this.fragment.finishReviewFlow(this.refresh)
    }

    override fun onAnimationCancel(animator: Animator?) { }

    override fun onAnimationRepeat(animator: Animator?) { }

    override fun onAnimationStart(animator: Animator?) { }
}
