package com.dalrolio.android.onboardingfooter

import android.view.View

/**
 * Handles the buttons of the new user onboarding footer: see more/see less and dismiss.
 */
interface OnboardingFooterPresenter {
    fun onExpandCollapseClicked(view: View)

    fun onDismissClicked(view: View)
}
