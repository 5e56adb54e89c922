package com.dalrolio.android.reviewsubmission

import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.reviewpost.ReviewPostMessage
import com.dalrolio.android.reviewresult.ReviewPostActionResult
import io.reactivex.rxjava3.core.Single

/**
 * Sends a review written on the revamped write-a-review screen through the app's [DataRepository]:
 * a new review is posted, one replacing the user's earlier review is saved over it.
 */
class ReviewSubmitter(private val dataRepository: DataRepository) {

    fun postReview(message: ReviewPostMessage): Single<ReviewPostActionResult> {
        val posted = if (message.review != null) {
            dataRepository.editReview(message.businessId, message.text, message.rating, message.review.reviewId,
                message.reviewSource, emptyMap(), message.suggestionUuid, message.dateOfExperience)
        } else {
            dataRepository.postOrUpdateReview(message.businessId, message.text, message.rating, message.reviewSource,
                emptyMap(), message.suggestionUuid, message.dateOfExperience)
        }
        return posted.map { result ->
            ReviewPostActionResult.Success(result.business, null, false, result, null, result.completedTaskAliases,
                result.isConvertedTip, null)
        }
    }

    /** A guest's review goes the same way: the guest's session tells the server who wrote it. */
    fun postGuestReview(message: ReviewPostMessage): Single<ReviewPostActionResult> = postReview(message)
}
