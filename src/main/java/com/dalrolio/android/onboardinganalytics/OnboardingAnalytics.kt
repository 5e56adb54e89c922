package com.dalrolio.android.onboardinganalytics

/** The onboarding pages' analytics; the pages log through the app's analytics tracker. */
class OnboardingAnalytics
