package com.dalrolio.android.xl

import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.metrics.AnalyticsTracker

/**
 * The look-up step: keeps the name and ZIP code typed, refuses a search with either left empty
 * (the empty field shows its error) and sends a complete one to the search results.
 */
class LookUpBusinessPresenter(private val tracker: AnalyticsTracker) {
    private var view: LookUpBusinessView? = null
    private var businessName = ""
    private var zipCode = ""

    fun load() {
        tracker.trackEvent(BizOnboardBizActions.BUSINESS_SEARCH_VIEW)
    }

    fun setView(view: LookUpBusinessView?) {
        this.view = view
    }

    fun onStart() {
    }

    fun onStop() {
    }

    fun onBusinessNameChanged(name: String) {
        businessName = name
        if (name.isNotBlank()) {
            view?.setBusinessNameError(false)
        }
    }

    fun onZipCodeChanged(zip: String) {
        zipCode = zip
        if (zip.isNotBlank()) {
            view?.setZipCodeError(false)
        }
    }

    fun search(name: String, zip: String) {
        businessName = name
        zipCode = zip
        val view = view ?: return
        view.setBusinessNameError(name.isBlank())
        view.setZipCodeError(zip.isBlank())
        if (name.isNotBlank() && zip.isNotBlank()) {
            view.navigateToSearchResults(name.trim(), zip.trim())
        }
    }
}
