package com.dalrolio.android.auth

import com.dalrolio.android.consumer.featurelib.onboarding.PasskeyErrorType

/** Told how a passkey sign-in ended. */
interface PasskeyAuthListener {
    fun onPasskeyAuthSuccess(authToken: String, user: PasskeyAuthResponse.User)
    fun onPasskeyError(passkeyErrorType: PasskeyErrorType, exceptionMessage: String)
}
