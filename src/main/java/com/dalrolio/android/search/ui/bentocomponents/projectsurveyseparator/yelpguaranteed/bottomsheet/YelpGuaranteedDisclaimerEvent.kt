package com.dalrolio.android.search.ui.bentocomponents.projectsurveyseparator.yelpguaranteed.bottomsheet

import com.dalrolio.android.events.MviEvent

/** What the guarantee's disclaimer sheet tells its presenter. */
sealed class YelpGuaranteedDisclaimerEvent : MviEvent() {
    /** The "terms apply" link was tapped. */
    data class YgTermsApplyLinkClicked(val link: String) : YelpGuaranteedDisclaimerEvent()
}
