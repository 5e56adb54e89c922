package com.dalrolio.android.onboardingbroadcasts

import android.content.IntentFilter

/** The broadcasts the sign-in screens listen for: a change of the signed-in user, and onboarding's end. */
object OnboardingBroadcasts {
    const val ACTION_LOGIN_STATE_CHANGED = "user_logged_in"
    const val ACTION_FINISH = "com.dalrolio.android.intent.onboarding_finish"

    @JvmStatic
    val loginStateChangedFilter: IntentFilter? = IntentFilter(ACTION_LOGIN_STATE_CHANGED)

    @JvmStatic
    val finishFilter: IntentFilter? = IntentFilter(ACTION_FINISH)
}
