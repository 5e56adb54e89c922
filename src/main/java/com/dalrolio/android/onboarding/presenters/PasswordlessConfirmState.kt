package com.dalrolio.android.onboarding.presenters


/** What the "we sent a link" page shows. */
sealed class PasswordlessConfirmState {
    object NetworkError : PasswordlessConfirmState()

    object ShowPasswordLogin : PasswordlessConfirmState()

    /** The link was sent. */
    object LoginSuccess : PasswordlessConfirmState()

    object ResendLinkFailed : PasswordlessConfirmState()

    object ResendLinkSuccess : PasswordlessConfirmState()

    object OpenEmailApp : PasswordlessConfirmState()
}
