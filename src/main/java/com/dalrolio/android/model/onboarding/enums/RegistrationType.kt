package com.dalrolio.android.model.onboarding.enums

/**
 * Where a sign-up or sign-in was started: onboarding (DEFAULT), the Me tab, the projects tab, a
 * review being written, or a passwordless link.
 */
enum class RegistrationType {
    DEFAULT,
    ME_TAB,
    PROJECT_TAB,
    ADD_REVIEW,
    PASSWORDLESS
}
