package com.dalrolio.android.emailverification

import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.smsverification.SmsVerificationRequest
import com.dalrolio.android.verificationmodel.SmsVerificationState
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/**
 * A claim e-mail's link confirmed with the API (`business/claim/verification/email/confirm`, with the
 * link's token, page, campaign and the claim's UTM parameters). Its `status` says what follows:
 * `verified` (or `verified_with_error` with its `error`), `sms_required` (the business's
 * `localized_phone` and `extension` must verify it by text message), `wrong_account` (with its
 * `message`). The API's refusal comes back with its code and message.
 */
class VerificationService {
    fun getSmsVerificationState(
        claimData: UtmParameters,
        verificationToken: String,
        conversionPage: String?,
        campaign: String?,
    ): Single<SmsVerificationState> =
        SmsVerificationRequest(
            CONFIRM,
            JSONObject()
                .put("token", verificationToken)
                .put("conversion_page", conversionPage)
                .put("campaign", campaign)
                .put("utm_campaign", claimData.utmCampaign)
                .put("utm_content", claimData.utmContent)
                .put("utm_medium", claimData.utmMedium)
                .put("utm_source", claimData.utmSource)
                .put("utm_term", claimData.utmTerm)
        ).single()
            .map { answer ->
                val businessId = answer.optString("business_id")
                when (answer.optString("status")) {
                    "verified" -> SmsVerificationState.Verified(businessId)
                    "verified_with_error" -> SmsVerificationState.VerifiedWithError(businessId, answer.optString("error", null))
                    "sms_required" -> SmsVerificationState.SmsVerificationRequired(
                        businessId, answer.optString("localized_phone", null), answer.optString("extension", null)
                    )
                    "wrong_account" -> SmsVerificationState.WrongAccount(businessId, answer.optString("message"))
                    else -> SmsVerificationState.GenericFailure(answer.optString("message"))
                }
            }
            .onErrorReturn { e ->
                if (e is ApiException) {
                    SmsVerificationState.Failure(e.serverMessage?.optString("code", null), e.getMessage(AppData.instance()))
                } else {
                    SmsVerificationState.GenericFailure(e.message.orEmpty())
                }
            }

    private companion object {
        const val CONFIRM = "business/claim/verification/email/confirm"
    }
}
