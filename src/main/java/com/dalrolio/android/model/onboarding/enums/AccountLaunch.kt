/*
 * Names the four AccountLaunch values; the enum carries no data or behavior.
 */
package com.dalrolio.android.model.onboarding.enums

enum class AccountLaunch {
    LOGIN,
    CONTEXTUAL,
    SPLASH,
    SIGNUP
}
