package com.dalrolio.android.apis.mobileapi.models

import org.json.JSONObject

/** An advertised business a project is sent to: where and in which slot its ad was shown. */
data class LocalAd(
    val bizId: String,
    val placement: String,
    val adRequestId: String?,
    val slot: Int,
    val adToken: String?
) {
    fun toJson(): JSONObject = JSONObject()
        .put("business_id", bizId)
        .put("placement", placement)
        .put("ad_request_id", adRequestId)
        .put("slot", slot)
        .put("ad_token", adToken)
}
