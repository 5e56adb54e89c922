package com.dalrolio.android.reviewrepository

import com.dalrolio.android.apis.mobileapi.models.UserReviewSuggestionResponseV1
import com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType
import com.dalrolio.android.messagingdata.MessagingApiRequest
import io.reactivex.rxjava3.core.Single

/** The reviews the user is asked to write next. */
class ReviewRepository {

    /** The businesses suggested to the user to review, for the flow [source] (for example after a post). */
    fun getReviewSuggestions(source: String): Single<UserReviewSuggestionResponseV1> =
        MessagingApiRequest(RequestType.GET, "user/review_suggestions/v1", UserReviewSuggestionResponseV1::parse)
            .param("source", source)
            .single()
}
