/*
 * Turns a terms-link click event into an OpenYgTermsApplyLink state carrying the same link, so the
 * view can open it.
 */
package com.dalrolio.android.search.ui.bentocomponents.projectsurveyseparator.yelpguaranteed.bottomsheet

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler

class YelpGuaranteedDisclaimerPresenter(rx: EventBusRx) :
    AutoMviPresenter<YelpGuaranteedDisclaimerEvent, YelpGuaranteedDisclaimerState>(rx) {

    @EventHandler(eventClass = YelpGuaranteedDisclaimerEvent.YgTermsApplyLinkClicked::class)
    fun onYgTermsApplyLinkClicked(action: YelpGuaranteedDisclaimerEvent.YgTermsApplyLinkClicked) {
        // The link is passed through unchanged, and no check is made on it here.
        postState(YelpGuaranteedDisclaimerState.OpenYgTermsApplyLink(action.link))
    }
}
