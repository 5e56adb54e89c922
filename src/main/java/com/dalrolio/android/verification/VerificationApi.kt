package com.dalrolio.android.verification

import android.telephony.PhoneNumberUtils
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.smsverification.SmsVerificationRequest
import com.dalrolio.android.verification.model.CallAction
import com.dalrolio.android.verification.model.CallVerificationParams
import com.dalrolio.android.verification.model.VerificationStatus
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * A claim's verification by a call through the API: the business's phone called
 * (`business/claim/verification/call/start`, the number, its extension and the flow's UTM parameters; the answer's
 * `passcode` is the code the owner keys in when it rings, its `session_id` the call, kept here by
 * business), then how the call went (`.../call/status` with the call's session: `claim_complete`,
 * `pending_phone_change_approval`). The API's refusals come back as results by their error code.
 */
class VerificationApi {
    private val sessions = ConcurrentHashMap<String, String>()

    fun startCallVerification(
        owner: CallVerificationParams.Owner,
        businessId: String,
        claimId: String?,
        phoneNumber: String,
        phoneExtension: String?,
        countryCode: String?,
    ): Single<CallAction> {
        val number = PhoneNumberUtils.formatNumberToE164(phoneNumber, countryCode) ?: phoneNumber
        val body = claimBody(businessId, claimId)
            .put("utm_campaign", owner.utmParameters.utmCampaign)
            .put("utm_content", owner.utmParameters.utmContent)
            .put("utm_medium", owner.utmParameters.utmMedium)
            .put("utm_source", owner.utmParameters.utmSource)
            .put("utm_term", owner.utmParameters.utmTerm)
            .put("phone_number", number)
            .put("phone_number_extension", phoneExtension)
        return SmsVerificationRequest(START, body).single()
            .map<CallAction> {
                sessions[businessId] = it.getString("session_id")
                CallAction.CallPlaced(it.getString("passcode"), number)
            }
            .onErrorReturn { e ->
                val reason = reasonOf(e)
                if (reason == "BIZ_USER_ALREADY_VERIFIED") CallAction.Verified else CallAction.Failed(reason, messageOf(e))
            }
    }

    fun getVerificationStatus(businessId: String, claimId: String?, phoneNumber: String): Single<VerificationStatus> {
        val session = sessions[businessId] ?: return Single.just(VerificationStatus.Expired(null, null))
        val body = claimBody(businessId, claimId)
            .put("session_id", session)
            .put("phone_number", phoneNumber)
        return SmsVerificationRequest(STATUS, body).single()
            .map<VerificationStatus> {
                when {
                    !it.optBoolean("claim_complete") -> VerificationStatus.Waiting
                    it.optBoolean("pending_phone_change_approval") -> VerificationStatus.InProgress
                    else -> VerificationStatus.Verified
                }
            }
            .onErrorReturn { e -> VerificationStatus.Failed(reasonOf(e), messageOf(e)) }
    }

    private fun claimBody(businessId: String, claimId: String?) =
        JSONObject().put("business_id", businessId).put("claim_id", claimId)

    /** The API's error code (its `error.code`), null for other failures. */
    private fun reasonOf(e: Throwable): String? = (e as? ApiException)?.serverMessage?.optString("code", null)

    private fun messageOf(e: Throwable): String? =
        if (e is ApiException) e.getMessage(AppData.instance()) else e.message

    private companion object {
        const val START = "business/claim/verification/call/start"
        const val STATUS = "business/claim/verification/call/status"
    }
}
