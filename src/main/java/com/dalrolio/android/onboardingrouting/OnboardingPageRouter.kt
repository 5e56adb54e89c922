package com.dalrolio.android.onboardingrouting

import android.content.Context
import android.content.Intent
import com.dalrolio.android.loginsource.SplashLoginSource
import com.dalrolio.android.model.onboarding.enums.RegistrationType
import com.dalrolio.android.navigation.LoginIntents
import com.dalrolio.android.onboarding.ui.ActivityCreateAccount

/**
 * The sign-up and login pages, by where the user came from: a sign-up for a registration type
 * (outside onboarding, no skip button) and the splash login with what asked for it.
 */
class OnboardingPageRouter {

    /** The sign-up page for users coming from the given place of the app. */
    fun forRegistrationType(registrationType: RegistrationType) = PageIntent { context ->
        ActivityCreateAccount.createLaunchIntent(context, false)
            .putExtra("from_onboarding", registrationType == RegistrationType.DEFAULT)
            .putExtra("registration_type", registrationType.name)
    }

    /** The login page, with the source and the address to open after the sign-in. */
    fun splashLoginIntent(context: Context, fromOnboarding: Boolean, source: SplashLoginSource): Intent =
        LoginIntents.newIntent(context)
            .putExtra("from_onboarding", fromOnboarding)
            .putExtra("source", source.source)
            .putExtra("redirect_url", source.redirectUrl)

    /** An intent into one page. */
    class PageIntent(private val page: (Context) -> Intent) {
        fun buildIntent(context: Context): Intent = page(context)
    }

    /** The sign-up page for the route's registration type. */
    fun createIntent(context: Context, args: com.dalrolio.android.routing.OnboardingRoute.Args): Intent =
        forRegistrationType(args.registrationType).buildIntent(context)
}
