/*
 * Handles an incoming user-preferences deeplink. onCreate checks the intent's scheme, path, host
 * and verification policy. For a logged-in, verified user it builds a preferences intent, posts a
 * DeeplinkOpenedEvent and starts that intent. Otherwise it only shows a toast. Every path through
 * onCreate that doesn't throw ends in finish().
 */
package com.dalrolio.android.ui.activities.profile.preferences

import android.content.Intent
import android.os.Bundle
import com.dalrolio.android.R
import com.dalrolio.android.analytics.DeeplinkOpenedEvent
import com.dalrolio.android.deeplinks.DeeplinkValidator
import com.dalrolio.android.events.AppEventBus
import com.dalrolio.android.model.preferences.enums.PreferencesPageSource
import com.dalrolio.android.preferences.PreferencesDeeplinkHandler
import com.dalrolio.android.preferences.PreferencesIntents
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity
import com.dalrolio.android.util.YelpLog
import kotlin.LazyThreadSafetyMode

class ActivityUserPreferencesPageUrlCatcher : YelpUrlCatcherActivity(), com.dalrolio.android.v52.a {

    /**
     * Synchronized lazy, so the bus is looked up once, and only when a preferences intent is about
     * to be started.
     */
    private val lazyEventBus: Lazy<AppEventBus> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Resolve from the component's own scope when it has one, otherwise from the root scope.
        val component: Any = this
        (if (component is com.dalrolio.android.v52.b) component.x() else com.dalrolio.android.v52.a.a.a().a.d)
            .b(null, null, AppEventBus::class)
    }

    /**
     * Returns the same root object that the event-bus lookup falls back to when this activity is
     * not a com.dalrolio.android.v52.b.
     */
    override fun getKoin(): com.dalrolio.android.u52.a = com.dalrolio.android.v52.a.a.a()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        val handler = PreferencesDeeplinkHandler(intent)
        var requestIntent: Intent? = null
        // Only SecurityException is caught. It is logged remotely and marks the link invalid, so
        // no intent is built.
        val isValidDeeplink = try {
            val validator = DeeplinkValidator.from(intent)
            validator.requireSchemeAndPath("yelp", "/user/preferences")
            validator.requireHost("")
            validator.verify(handler.deeplinkSettings.value.verificationPolicy)
            true
        } catch (e: SecurityException) {
            YelpLog.remoteError(e)
            false
        }
        // A passing check and non-null data are both required. If either fails, requestIntent
        // stays null and nothing is posted or started.
        if (isValidDeeplink && intent.data != null) {
            val userSession = handler.userSession
            if (userSession.value.isLoggedIn() && userSession.value.isVerified()) {
                requestIntent = PreferencesIntents.create(
                    this,
                    userSession.value.currentUserId(),
                    PreferencesPageSource.DEEPLINK
                )
            } else {
                // A user who is not logged in or not verified gets only a toast, and the activity
                // closes without navigating.
                handler.toaster.value.show(R.string.sign_up_preference_survey, 0)
            }
        }
        requestIntent?.let {
            val eventBus = lazyEventBus.value
            val data = getIntent().data
            eventBus.post(DeeplinkOpenedEvent(data))
            // The second argument is true unless the extra yelp:is_internal_deeplink is true, so a
            // missing extra counts as false.
            eventuallyStartActivity(
                it,
                !getIntent().getBooleanExtra("yelp:is_internal_deeplink", false)
            )
        }
        finish()
    }

    override fun shouldAddBackButton() = false
}
