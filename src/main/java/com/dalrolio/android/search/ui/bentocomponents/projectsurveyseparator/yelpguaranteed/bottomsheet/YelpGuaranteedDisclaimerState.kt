package com.dalrolio.android.search.ui.bentocomponents.projectsurveyseparator.yelpguaranteed.bottomsheet

import com.dalrolio.android.states.MviState

/** What the guarantee's disclaimer sheet does. */
sealed class YelpGuaranteedDisclaimerState : MviState() {
    /** Opens the terms' [link]. */
    data class OpenYgTermsApplyLink(val link: String) : YelpGuaranteedDisclaimerState()
}
