package com.dalrolio.android.commonui

/**
 * Which social sign-ins the sign-in screens offer. Facebook's is off: the app has no Facebook
 * login SDK (the login screen offers it neither).
 */
class SocialLoginAvailability {
    companion object {
        fun isFacebookEnabled(): Boolean = false
    }
}
