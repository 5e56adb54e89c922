package com.dalrolio.android.onboardingrouting

import android.content.Context
import android.content.Intent
import com.dalrolio.android.onboarding.ui.ActivityCreateAccount

/**
 * The intent into the sign-up screen; one a link opens has no skip button (the user asked to
 * sign up).
 */
class SignUpIntentBuilder private constructor() {
    private var fromUrlCatcher = false

    fun setFromUrlCatcher(fromUrlCatcher: Boolean) = apply { this.fromUrlCatcher = fromUrlCatcher }

    fun buildIntent(context: Context): Intent = ActivityCreateAccount.createLaunchIntent(context, !fromUrlCatcher)

    companion object {
        @JvmStatic
        fun create() = SignUpIntentBuilder()
    }
}
