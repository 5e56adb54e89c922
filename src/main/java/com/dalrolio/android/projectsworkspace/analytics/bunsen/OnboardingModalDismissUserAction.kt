package com.dalrolio.android.projectsworkspace.analytics.bunsen

/**
 * Possible ways of dismissing the modal
 */
public enum class OnboardingModalDismissUserAction(
    public val value: String,
) {
    /**
     * Each constant's value holds the string for that way of dismissing.
     */
    SKIP_CLICK("skip_click"),
    BACK_PRESS("back_press"),
}
