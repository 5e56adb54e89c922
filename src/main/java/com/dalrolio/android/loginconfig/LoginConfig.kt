package com.dalrolio.android.loginconfig

import com.dalrolio.android.appdata.Features
import io.reactivex.rxjava3.core.Single

/** How the login is done: whether a sign-in needs an hCaptcha check first. */
data class LoginConfig(val isHCaptchaRequired: Boolean)

/** Gives the login its config: the hCaptcha check is on where the app's feature turns it on. */
class LoginConfigRepository {
    fun fetchConfig(): Single<LoginConfig> =
        Single.fromCallable { LoginConfig(Features.android_consumer_hcaptcha_login.isEnabled()) }
}
