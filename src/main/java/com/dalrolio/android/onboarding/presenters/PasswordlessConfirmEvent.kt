package com.dalrolio.android.onboarding.presenters

import com.hcaptcha.sdk.HCaptcha

/** What the user does on the "we sent a link" page. */
sealed class PasswordlessConfirmEvent {
    /** Send the link to the address typed, signing in by [method]. */
    class LoginButtonClicked(val method: String, val captcha: HCaptcha?) : PasswordlessConfirmEvent()

    class ResendLinkButtonClicked(val method: String, val captcha: HCaptcha?) : PasswordlessConfirmEvent()

    object SignInWithPasswordButtonClicked : PasswordlessConfirmEvent()

    object OpenEmailAppButtonClicked : PasswordlessConfirmEvent()

    object TosCheckboxClicked : PasswordlessConfirmEvent()
}
