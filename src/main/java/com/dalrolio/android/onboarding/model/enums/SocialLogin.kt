package com.dalrolio.android.onboarding.model.enums

/**
 * The social services a user signs up or in with.
 */
enum class SocialLogin {
    FACEBOOK,
    GOOGLE
}
