package com.dalrolio.android.consumer.featurelib.onboarding

/**
 * Where a passkey or credential sign-in failed: the app's own server (YELP), the device's
 * authenticator (AUTH), or anything else (OTHER).
 */
enum class PasskeyErrorType {
    YELP,
    AUTH,
    OTHER
}
