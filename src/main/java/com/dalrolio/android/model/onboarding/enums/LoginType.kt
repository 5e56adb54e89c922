package com.dalrolio.android.model.onboarding.enums

/**
 * What the user was doing when asked to log in (writing a review, the rewards, the preferences);
 * the contextual login screen words itself after it.
 */
enum class LoginType {
    REVIEW,
    REWARDS,
    PREFERENCES
}
