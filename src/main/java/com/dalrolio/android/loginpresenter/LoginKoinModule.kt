package com.dalrolio.android.loginpresenter

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.auth.GoogleSignInManager
import com.dalrolio.android.auth.LoginApi
import com.dalrolio.android.eventlogging.EventIriBundleLogger
import com.dalrolio.android.session.YelpSession
import io.reactivex.rxjava3.core.Single
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * What the login screen gets from Koin: the event logger of its sign-in steps, and the Google sign-in
 * (the account's ID token, posted as the app's Google sign-up posts it; an existing account's config is read then, as
 * after any sign-in (the sign-in reads a new one's), and a refusal is the API's error). The screen loads it
 * when it opens (into the app's Koin, started here when nothing started it yet).
 */
object LoginKoinModule {
    val module = module {
        factory { EventIriBundleLogger(AppData.instance().metricsManager) }
        factory<LoginApi> {
            object : LoginApi {
                override fun loginWithGoogle(idToken: String, googleId: String, displayName: String?,
                        hCaptchaToken: String?, registrationContext: String?) =
                    GoogleSignInManager.getInstance().signUp(null, null, idToken, null, null)
                        .doOnSuccess { if (!it.mWasNewAccountCreated) AppData.instance().userManager.refreshCurrentUser() }
                        .onErrorResumeNext { Single.error(it.cause ?: it) }.map {
                        YelpSession(it.firstName ?: "", it.lastName ?: "", "", it.userId ?: "", it.emailAddress ?: "",
                            it.isConfirmed, false, "", null, null, true, it.mWasNewAccountCreated, 0, it.sessionToken ?: "")
                    }
            }
        }
    }

    @JvmStatic
    fun load() {
        if (GlobalContext.getOrNull() == null) {
            startKoin { modules(module) }
        } else {
            loadKoinModules(module)
        }
    }
}
