package com.dalrolio.android.smsverification

import android.telephony.PhoneNumberUtils
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.verificationflow.RequestCodeResult
import com.dalrolio.android.verificationflow.SmsVerificationData.ClaimDetails
import com.dalrolio.android.verificationflow.SubmitCodeResult
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/**
 * A claim's verification by text message through the API: the code texted to the business's phone
 * (`business/claim/verification/sms/start`, the number and the flow's UTM parameters; the answer's
 * `session_id` is the verification), then the code keyed in checked (`.../sms/complete` with the
 * session and the code as a number; the answer says whether the claim waits for the approval of a
 * phone change). The API's refusals come back as results by their error code.
 */
class SmsVerificationUseCase {

    fun requestCode(claimDetails: ClaimDetails, businessId: String, phoneNumber: String?, countryCode: String?): Single<RequestCodeResult> {
        val body = claimBody(claimDetails, businessId)
            .put("phone_number", phoneNumber?.let { PhoneNumberUtils.formatNumberToE164(it, countryCode) ?: it })
        return SmsVerificationRequest(START, body).single()
            .map<RequestCodeResult> { RequestCodeResult.CodeSent(it.getString("session_id")) }
            .onErrorReturn { e ->
                val reason = reasonOf(e)
                when {
                    e !is ApiException -> RequestCodeResult.Failure(reason, messageOf(e))
                    reason == "BIZ_USER_ALREADY_VERIFIED" -> RequestCodeResult.AlreadyVerified(reason)
                    reason == "INVALID_PHONE" -> RequestCodeResult.Unavailable
                    else -> RequestCodeResult.Rejected(reason, messageOf(e))
                }
            }
    }

    fun submitCode(businessId: String, phoneNumber: String?, code: Int, verificationId: String, claimDetails: ClaimDetails): Single<SubmitCodeResult> {
        val body = claimBody(claimDetails, businessId)
            .put("session_id", verificationId)
            .put("passcode", code)
        return SmsVerificationRequest(COMPLETE, body).single()
            .map<SubmitCodeResult> {
                if (it.optBoolean("pending_phone_change_approval")) SubmitCodeResult.AlreadyClaimed else SubmitCodeResult.Success
            }
            .onErrorReturn { e ->
                val reason = reasonOf(e)
                when {
                    e !is ApiException -> SubmitCodeResult.Failure(reason, messageOf(e))
                    reason == "INVALID_PINCODE" -> SubmitCodeResult.InvalidCode(reason, messageOf(e))
                    else -> SubmitCodeResult.Rejected(reason, messageOf(e).orEmpty())
                }
            }
    }

    private fun claimBody(claimDetails: ClaimDetails, businessId: String): JSONObject {
        val utm: UtmParameters = claimDetails.utmParameters
        return JSONObject()
            .put("business_id", businessId)
            .put("claim_id", claimDetails.claimId)
            .put("utm_campaign", utm.utmCampaign)
            .put("utm_content", utm.utmContent)
            .put("utm_medium", utm.utmMedium)
            .put("utm_source", utm.utmSource)
            .put("utm_term", utm.utmTerm)
    }

    /** The API's error code (its `error.code`), null for other failures. */
    private fun reasonOf(e: Throwable): String? = (e as? ApiException)?.serverMessage?.optString("code", null)

    private fun messageOf(e: Throwable): String? =
        if (e is ApiException) e.getMessage(AppData.instance()) else e.message

    private companion object {
        const val START = "business/claim/verification/sms/start"
        const val COMPLETE = "business/claim/verification/sms/complete"
    }
}
