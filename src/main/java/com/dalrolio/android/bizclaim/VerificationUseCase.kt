package com.dalrolio.android.bizclaim

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.emailverification.ClaimResult
import com.dalrolio.android.emailverification.EmailVerificationState
import com.dalrolio.android.smsverification.SmsVerificationRequest
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/**
 * The owner's e-mail verified through the API: the verification e-mail sent (`business/claim/verification/email/send`,
 * answered with the claim's `claim_token`), then the claim made with that token once the owner followed the
 * e-mail's link (`.../email/claim`). The API's refusal comes back with its code: `CLAIM_BLOCKED` ends the claim,
 * `EMAIL_CHANGE_REQUIRED` asks for another e-mail; a request that didn't reach it fails with its error.
 */
class VerificationUseCase {

    fun verify(locale: String, email: String, country: String, userId: String?): Single<EmailVerificationState> =
        SmsVerificationRequest(
            SEND,
            JSONObject().put("email", email).put("locale", locale).put("country", country).put("user_id", userId)
        ).single()
            .map<EmailVerificationState> { EmailVerificationState.Success(it.getString("claim_token")) }
            .onErrorReturn { e ->
                val message = if (e is ApiException) e.getMessage(AppData.instance()) else e.message.orEmpty()
                val code = (e as? ApiException)?.serverMessage?.optString("code", null)
                when {
                    e !is ApiException -> EmailVerificationState.RequestFailed(null, message)
                    code == "CLAIM_BLOCKED" -> EmailVerificationState.ClaimBlocked(code, message)
                    code == "EMAIL_CHANGE_REQUIRED" -> EmailVerificationState.EmailChangeRequired(code)
                    else -> EmailVerificationState.ClaimFailed(code, message)
                }
            }

    fun verifyClaim(email: String, userId: String?, claimToken: String): Single<ClaimResult> =
        SmsVerificationRequest(
            CLAIM,
            JSONObject().put("email", email).put("user_id", userId).put("claim_token", claimToken)
        ).single()
            .map<ClaimResult> { ClaimResult.Claimed(it.optString("next_step", null)) }
            .onErrorReturn { e ->
                val code = (e as? ApiException)?.serverMessage?.optString("code", null)
                ClaimResult.Failed(code, if (e is ApiException) e.getMessage(AppData.instance()) else e.message.orEmpty())
            }

    private companion object {
        const val SEND = "business/claim/verification/email/send"
        const val CLAIM = "business/claim/verification/email/claim"
    }
}
