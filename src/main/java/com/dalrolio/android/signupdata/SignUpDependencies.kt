package com.dalrolio.android.signupdata

import com.dalrolio.android.claimcontext.ClaimContext
import com.dalrolio.android.smsverification.SmsVerificationRequest
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONObject

/**
 * The owners' sign-up through the API: with an e-mail and password (`business/claim/signup`) or a
 * Google ID token (`business/claim/signup/google`), both with the claim and its UTM parameters. The
 * answer names the business whose claim goes on (`business_id`, with the new `username`) or, with
 * none, the claim flow goes on from its start (`business_alias` when one is known).
 */
class SignUpDependencies {
    fun signUp(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        marketingOptIn: Boolean,
        locale: String,
        claimContext: ClaimContext,
    ): Single<JSONObject> = SmsVerificationRequest(
        SIGN_UP,
        claimFields(claimContext)
            .put("first_name", firstName)
            .put("last_name", lastName)
            .put("email", email)
            .put("password", password)
            .put("marketing_opt_in", marketingOptIn)
            .put("locale", locale)
    ).single()

    fun googleSignUp(idToken: String, email: String?, firstName: String?, lastName: String?, claimContext: ClaimContext): Single<JSONObject> =
        SmsVerificationRequest(
            GOOGLE_SIGN_UP,
            claimFields(claimContext).put("id_token", idToken).put("email", email).put("first_name", firstName).put("last_name", lastName)
        ).single()

    private fun claimFields(claim: ClaimContext) = JSONObject()
        .put("claim_id", claim.claimId)
        .put("enc_email_addr", claim.encryptedEmail)
        .put("utm_campaign", claim.utmParameters.utmCampaign)
        .put("utm_content", claim.utmParameters.utmContent)
        .put("utm_medium", claim.utmParameters.utmMedium)
        .put("utm_source", claim.utmParameters.utmSource)

    private companion object {
        const val SIGN_UP = "business/claim/signup"
        const val GOOGLE_SIGN_UP = "business/claim/signup/google"
    }
}

/** What the sign-up's presenter works with: where the sign-up started, the API, the requests' scope (the view's life), the claim. */
data class SignUpPresenterDependencies(
    val trackingParams: String?,
    val signUpDependencies: SignUpDependencies,
    val scope: CompositeDisposable,
    val claimContext: ClaimContext,
)
