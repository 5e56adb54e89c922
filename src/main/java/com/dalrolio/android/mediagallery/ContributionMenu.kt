package com.dalrolio.android.mediagallery

/** The gallery's ways to add new media (take a photo, take a video). */
class ContributionMenu {
    interface ContributionAction {
        fun onContributionClicked()
    }
}
