package com.dalrolio.android.googlelogin

import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialException
import com.dalrolio.android.auth.PasskeyAuthListener
import com.dalrolio.android.consumer.featurelib.onboarding.PasskeyErrorType
import com.dalrolio.android.credentialresult.CredentialResultListener
import com.dalrolio.android.onboarding.model.enums.OnboardingFlow
import com.dalrolio.android.onboarding.model.enums.OnboardingScreen
import com.dalrolio.android.support.YelpActivity

/**
 * Asks the device's credential service for a saved password or a Google account and hands the
 * one picked to the screen ([CredentialResultListener]); an error or a cancel goes to the screen's
 * [PasskeyAuthListener].
 */
class GoogleLoginView(private val activity: YelpActivity, val flow: OnboardingFlow) {

    fun startGoogleLogin(screen: OnboardingScreen, eventTimeMillis: Long) {
        try {
            val response = CredentialManager.create(activity).getCredential()
            (activity as? CredentialResultListener)?.onCredentialResult(response)
        } catch (e: GetCredentialException) {
            (activity as? PasskeyAuthListener)?.onPasskeyError(PasskeyErrorType.OTHER, e.message ?: "")
        }
    }
}
