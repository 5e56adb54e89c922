package com.dalrolio.android.reviewservice

import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.model.enums.ReviewState
import io.reactivex.rxjava3.core.Single
import java.util.Date

/** The user's review of a business and its draft, through the app's data repository. */
class ReviewsService(private val dataRepository: DataRepository) {
    /** Saves [text] and [rating] as the user's draft of the business. */
    fun saveReviewDraft(businessId: String, text: String, rating: Int, source: String?, trackingId: String?,
                        dateOfExperience: Date?): Single<Unit> =
        dataRepository.saveReviewDraft(businessId, text, rating, source, trackingId, dateOfExperience)
            .toSingleDefault(Unit)

    /** Forgets the drafts kept, so the next screen asks for them anew. */
    fun refreshDrafts() = dataRepository.clearDraftCache()

    /** Where the user's review of the business stands. */
    fun getReviewState(businessId: String): Single<ReviewState> =
        dataRepository.reviewStart(businessId).map { it.reviewState ?: ReviewState.NOT_STARTED }

    /** The user's review or draft of the business. */
    fun fetchReview(businessId: String) = dataRepository.reviewStart(businessId)
}
