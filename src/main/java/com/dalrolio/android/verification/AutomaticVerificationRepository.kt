package com.dalrolio.android.verification

import android.content.Intent
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.model.bizclaim.enums.BizClaimStep
import com.dalrolio.android.ui.activities.bizclaim.BizClaimIntents
import com.dalrolio.android.smsverification.SmsVerificationRequest
import com.dalrolio.android.smsverification.VerificationStatusProvider
import com.dalrolio.android.smsverification.VerificationStatusStore
import com.dalrolio.android.verificationdata.AutomaticVerificationStatus
import com.dalrolio.android.verificationdata.ExitVerificationStatus
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/**
 * The owner's e-mail verified through the API: its status (`business/claim/verification/email/status`:
 * `verified` with the `token` and `success_url` to go on with, or `resend` when the e-mail must be
 * sent again), then the verification left for the claim's success step (`.../email/exit`), the claim kept
 * verified. The API's refusals come back as failures with its error code and message, a request that didn't
 * reach it as a failure with the app's message for its error.
 */
class AutomaticVerificationRepository {
    fun getEmailVerificationStatus(businessId: String, email: String, businessInfo: String?): Single<AutomaticVerificationStatus> =
        SmsVerificationRequest(STATUS, JSONObject().put("business_id", businessId).put("email", email)).single()
            .map<AutomaticVerificationStatus> {
                when {
                    it.optBoolean("verified") ->
                        AutomaticVerificationStatus.VerificationSuccess(it.getString("token"), it.getString("success_url"))
                    it.optBoolean("resend") -> AutomaticVerificationStatus.ResendVerification(it.optString("reason", null))
                    else -> AutomaticVerificationStatus.VerificationFailure(it.optString("reason", null), it.optString("message", null))
                }
            }
            .onErrorReturn { e ->
                if (e is ApiException) {
                    AutomaticVerificationStatus.VerificationFailure(e.serverMessage?.optString("code", null), e.getMessage(AppData.instance()))
                } else {
                    AutomaticVerificationStatus.VerificationFailure(null, YelpException.wrap(e).getMessage(AppData.instance()))
                }
            }

    fun exitVerification(businessInfo: String?, businessId: String, email: String, token: String, successUrl: String): Single<ExitVerificationStatus> =
        SmsVerificationRequest(
            EXIT,
            JSONObject().put("business_id", businessId).put("email", email).put("token", token).put("success_url", successUrl)
        ).single()
            .map<ExitVerificationStatus> { ExitVerificationStatus.Success }
            .doOnSuccess { runCatching { VerificationStatusProvider().fetchVerificationStatus(businessId).blockingGet() }.onSuccess { VerificationStatusStore().saveVerification(businessId, it) } }
            .doOnSuccess { AppData.instance().startActivity(BizClaimIntents.createIntent(BizClaimStep.SUCCESS, AppData.instance(), businessId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            .onErrorReturn { e -> ExitVerificationStatus.Failure(e.message) }

    private companion object {
        const val STATUS = "business/claim/verification/email/status"
        const val EXIT = "business/claim/verification/email/exit"
    }
}
