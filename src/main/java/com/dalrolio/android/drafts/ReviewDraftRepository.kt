package com.dalrolio.android.drafts

import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.draftresults.DraftSaveResult
import io.reactivex.rxjava3.core.Single
import java.util.Date

/** Saves a review's draft through the app's [DataRepository] (`reviews/save_draft`). */
class ReviewDraftRepository(private val dataRepository: DataRepository) {

    fun saveReviewDraft(businessId: String, text: String, rating: Int, source: String?, trackingId: String?,
                        dateOfExperience: Date?): Single<DraftSaveResult.Saved> =
        dataRepository.saveReviewDraft(businessId, text, rating, source, trackingId, dateOfExperience)
            .toSingleDefault(DraftSaveResult.Saved(null))
}
