package com.dalrolio.android.raqsmsdata

import com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType
import com.dalrolio.android.messagingdata.MessagingApiRequest
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/** The requests of the user's projects to businesses that haven't claimed their page. */
class UnclaimedBizRepository {
    /** Records that the user asks [businessId] by text for a quote on [projectId]. */
    fun requestQuoteViaText(projectId: String, businessId: String): Single<JSONObject> =
        MessagingApiRequest(RequestType.POST, "messaging/project/$projectId/request_quote_via_text/v1") { it }
            .param("business_id", businessId)
            .single()
}
