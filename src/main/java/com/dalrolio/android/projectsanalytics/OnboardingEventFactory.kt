package com.dalrolio.android.projectsanalytics

import com.dalrolio.android.analytics.AnalyticsEvent
import com.dalrolio.android.projectsworkspace.analytics.bunsen.OnboardingModalDismissUserAction

/** The projects workspace onboarding's analytics events. */
object OnboardingEventFactory {
    /** The modal was left by [action]. */
    fun dismissEvent(action: OnboardingModalDismissUserAction): AnalyticsEvent =
        AnalyticsEvent("projects_onboarding_modal_dismiss", mapOf("user_action" to action.value), null, null, null)
}
