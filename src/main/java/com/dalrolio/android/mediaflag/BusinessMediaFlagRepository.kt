package com.dalrolio.android.mediaflag

import com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType
import com.dalrolio.android.mediaflagmodels.BusinessMediaFlagReason
import com.dalrolio.android.mediaflagmodels.BusinessMediaFlagReasonsResult
import com.dalrolio.android.messagingdata.MessagingApiRequest
import io.reactivex.rxjava3.core.Observable

/** The reasons to report a business's media, asked of the API by the type of content flagged. */
class BusinessMediaFlagRepository {

    /**
     * Loading, then the reasons for [flagType] ("business_photo" or "business_video"); a failed
     * request ends the stream with its error.
     */
    fun businessMediaFlagReasonsFlow(flagType: String): Observable<BusinessMediaFlagReasonsResult> =
        MessagingApiRequest<BusinessMediaFlagReasonsResult>(RequestType.GET, "flag/reasons") { answer ->
            val reasons = answer.getJSONArray("reasons")
            BusinessMediaFlagReasonsResult.Success((0 until reasons.length()).map {
                val reason = reasons.getJSONObject(it)
                BusinessMediaFlagReason(reason.getString("code"), reason.getString("description"))
            })
        }
            .param("flag_type", flagType)
            .single()
            .toObservable()
            .startWithItem(BusinessMediaFlagReasonsResult.Loading)
}
