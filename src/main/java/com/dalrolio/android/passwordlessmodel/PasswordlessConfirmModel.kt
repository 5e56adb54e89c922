package com.dalrolio.android.passwordlessmodel

/**
 * The "we sent a link" page's state: where it was opened from, the address the link goes to, and
 * the terms check box of the countries that need one.
 */
class PasswordlessConfirmModel {
    var isFromOnboarding = false
    var redirectUrl: String? = null
    var emailAddress: String? = null
    var skipTosCheckbox = false
    var hasAgreementTosCheckbox = false
    var hasUserClickedTosCheckbox = false

    /** The sign-in link goes to the address. */
    val token: String
        get() = emailAddress.orEmpty()

    /** This page signs in by the link sent by e-mail. */
    val loginViaEmailLink: Boolean
        get() = true
}
