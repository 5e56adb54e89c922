/*
 * Lists the outcomes of a magic-link email request, each with its lowercase result string.
 */
package com.dalrolio.android.onboarding.ui

enum class MagicLinkEmailRequestStatus(val result: String) {
    Success("success"),
    CaptchaRequired("captcha_required"),
    Unsupported("unsupported");

    companion object
}
