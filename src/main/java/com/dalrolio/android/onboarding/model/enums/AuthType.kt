package com.dalrolio.android.onboarding.model.enums

/**
 * How a user signs up or in: e-mail and password, Google, a passkey or a magic link sent by e-mail.
 * Analytics reports the lower-case name.
 */
enum class AuthType {
    EMAIL,
    GOOGLE,
    PASSKEY,
    MAGICLINK
}
