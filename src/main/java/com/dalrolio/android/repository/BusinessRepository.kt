package com.dalrolio.android.repository

import com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType
import com.dalrolio.android.messagingdata.MessagingApiRequest
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.serializable.YelpBusiness
import io.reactivex.rxjava3.core.Single

/** The businesses of the API, one at a time. */
class BusinessRepository {

    /** The business [businessId], in the detail [formatMode] asks for. */
    fun getBusiness(businessId: String?, formatMode: BusinessFormatMode): Single<YelpBusiness> =
        MessagingApiRequest(RequestType.GET, "business/info") { answer ->
            YelpBusiness.CREATOR.parse(answer.getJSONObject("business")).also { it.formatMode = formatMode }
        }
            .param("business_id", businessId)
            .single()
}
