package com.dalrolio.android.topicsrepository

import com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType
import com.dalrolio.android.messagingdata.MessagingApiRequest
import com.dalrolio.android.topicsresult.SuggestedTopicsResult
import io.reactivex.rxjava3.core.Single

/** The topics the API suggests for a review of a business as its text stands; a failed answer is a [SuggestedTopicsResult.Failure]. */
class SuggestedTopicsRepository {

    fun fetchSuggestedTopics(businessId: String, reviewDraftText: String): Single<SuggestedTopicsResult> =
        MessagingApiRequest<SuggestedTopicsResult>(RequestType.POST, "reviews/suggested_topics") { answer ->
            val topics = answer.optJSONArray("suggestions")
            SuggestedTopicsResult.Success(
                SuggestedTopicsResult.AppModel(
                    answer.optString("suggestion_text").takeIf { answer.has("suggestion_text") },
                    topics?.let { list -> List(list.length()) { list.getString(it) } },
                    answer.optLong("min_interval_millis"),
                    answer.optBoolean("is_enabled"),
                )
            )
        }
            .param("business_id", businessId)
            .param("review_text", reviewDraftText)
            .single()
            .onErrorReturn { SuggestedTopicsResult.Failure(it) }
}
