package com.dalrolio.android.emailverification

import com.dalrolio.android.smsverification.SmsVerificationRequest
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/** Whether the API holds the business's location (`business/claim/business/geo_fields`); none known when it can't tell. */
class AccountService {
    fun hasGeoFields(businessId: String): Single<Boolean> =
        SmsVerificationRequest(GEO_FIELDS, JSONObject().put("business_id", businessId)).single()
            .map { it.optBoolean("has_geo_fields") }
            .onErrorReturnItem(false)

    private companion object {
        const val GEO_FIELDS = "business/claim/business/geo_fields"
    }
}
