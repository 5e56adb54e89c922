package com.dalrolio.android.auth

import com.dalrolio.android.session.YelpSession
import io.reactivex.rxjava3.core.Single

/** Signs in with a Google account's ID token; the session it gives says whether the account is new. */
interface LoginApi {
    fun loginWithGoogle(
        idToken: String,
        googleId: String,
        displayName: String?,
        hCaptchaToken: String?,
        registrationContext: String?,
    ): Single<YelpSession>
}
