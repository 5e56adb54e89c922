package com.dalrolio.android.onboarding.model.enums

/**
 * Which sign-up flow a page belongs to: the first-run onboarding, one started later from inside the
 * app, or a magic link; flow is the name analytics reports.
 */
enum class OnboardingFlow(val flow: String) {
    Onboarding("onboarding"),
    Postonboarding("postonboarding"),
    Magiclink("magiclink")
}
