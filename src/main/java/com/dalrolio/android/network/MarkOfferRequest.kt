/*
 * Builds a POST request that either removes an offer or marks it as used, with the enum value
 * picking the path. It sends the offer id as a parameter and passes the optional listener on to
 * ApiRequest.
 */
package com.dalrolio.android.network

import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.networking.HttpVerb
import org.json.JSONObject

/**
 * API for marking and removing offers.
 */
class MarkOfferRequest(
    offerReqType: MarkOfferRequestType,
    offerId: String,
    listener: ApiRequest.Callback<Any?>?,
) : ApiRequest<Void, Void, Any?>(
    HttpVerb.POST,
    offerReqType.path,
    listener,
) {

    enum class MarkOfferRequestType(val path: String) {
    REMOVE("check_ins/offer/remove"),
    MARK_USED("check_ins/offer/mark_used"),
}

    init {
        // The same offer_id key is sent for both request types; only the path differs.
        addPostParam("offer_id", offerId)
    }

    // The response body is ignored.
    override fun process(jsonObject: JSONObject): Any {
        return Unit
    }
}
