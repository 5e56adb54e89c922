package com.dalrolio.android.verificationmethods

import com.dalrolio.android.apis.bizapp.models.BusinessClaimVerificationResponseV1.VerificationOptionsEnum
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest
import org.json.JSONObject

/** The claim of a business and the ways the API offers to verify it (with the business's phone and name). */
data class VerificationOptions(val claimId: String?, val methods: List<VerificationMethod>, val businessPhone: String? = null, val businessName: String? = null)

/**
 * Asks the API how the owner may verify the claim of [businessId] at [phone] (`business/claim/verification`,
 * as the older claim flow does; the phone as `apis/bizapp`'s `VerificationOptionsBodyV1` names it); options the app
 * doesn't know are left out.
 */
class VerificationOptionsRequest(
    businessId: String,
    claimId: String?,
    phone: String?,
    callback: Callback<VerificationOptions>,
) : ApiRequest<Void, Void, VerificationOptions>(RequestType.POST, "business/claim/verification", AppData.instance().httpClient, callback) {

    init {
        setSecure(true)
        addPostParam("business_id", businessId)
        claimId?.let { addPostParam("claim_id", it) }
        phone?.let { addPostParam("phone_number", it) }
    }

    override fun process(json: JSONObject): VerificationOptions {
        val options = json.optJSONArray("verification_options")
        val methods = (0 until (options?.length() ?: 0)).mapNotNull { i ->
            val value = options!!.optString(i)
            VerificationOptionsEnum.values().firstOrNull { it.value == value }?.let { VerificationMethod.from(it) }
        }
        val business = json.optJSONObject("features")?.optJSONObject("business_information")
        val phone = business?.optString("dialable_phone")
        return VerificationOptions(if (json.isNull("claim_id")) null else json.optString("claim_id"), methods, phone?.ifEmpty { null },
            business?.optString("name")?.ifEmpty { null })
    }
}
