package com.dalrolio.android.projectsworkspace.onboarding

import androidx.viewpager2.widget.ViewPager2
import com.dalrolio.android.R
import com.dalrolio.android.onboardingmvi.ShowNext
import com.dalrolio.android.onboardingmvi.SkipClicked

/** Skip was tapped: the modal closes. */
internal fun ProjectsWorkspaceOnboardingFragment.modalDismissClicked() {
    sendEvent(SkipClicked)
}

/** Next or Get started was tapped on the page shown. */
internal fun ProjectsWorkspaceOnboardingFragment.nextClicked() {
    sendEvent(ShowNext(requireView().findViewById<ViewPager2>(R.id.content_container).currentItem))
}

/** Sends [action] to the presenter. */
internal fun ProjectsWorkspaceOnboardingFragment.logAction(action: Any) {
    sendEvent(action)
}
