package com.dalrolio.android.authdata

import com.dalrolio.android.claimcontext.ClaimContext
import com.dalrolio.android.session.SessionStore
import com.dalrolio.android.smsverification.SmsVerificationRequest
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

/**
 * The owners' log-in through the API: with an e-mail and password (`business/claim/login`) or a
 * Google ID token (`business/claim/login/google`), both with the claim and its UTM parameters. The
 * answer names the business whose claim goes on (`business_id`) or, with none, the claim flow goes on.
 */
class LogInRepository {
    fun logIn(body: JSONObject): Single<JSONObject> = SmsVerificationRequest(LOG_IN, body).single()

    fun googleLogIn(body: JSONObject): Single<JSONObject> = SmsVerificationRequest(GOOGLE_LOG_IN, body).single()

    private companion object {
        const val LOG_IN = "business/claim/login"
        const val GOOGLE_LOG_IN = "business/claim/login/google"
    }
}

/** The log-in of one claim: where it started, the API, the user's session, the claim. */
class LogInInteractor(
    val flowSource: String?,
    private val repository: LogInRepository,
    val session: SessionStore,
    private val claimContext: ClaimContext,
) {
    fun logIn(email: String, password: String): Single<JSONObject> =
        repository.logIn(claimFields().put("email", email).put("password", password))

    fun googleLogIn(email: String?, idToken: String): Single<JSONObject> =
        repository.googleLogIn(claimFields().put("email", email).put("id_token", idToken))

    private fun claimFields() = JSONObject()
        .put("claim_id", claimContext.claimId)
        .put("enc_email_addr", claimContext.encryptedEmail)
        .put("utm_campaign", claimContext.utmParameters.utmCampaign)
        .put("utm_content", claimContext.utmParameters.utmContent)
        .put("utm_medium", claimContext.utmParameters.utmMedium)
        .put("utm_source", claimContext.utmParameters.utmSource)
        .put("flow_source", flowSource)
}
