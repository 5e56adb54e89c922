package com.dalrolio.android.xl

/** The claim flow's first step, where the owner names the business to claim and its ZIP code. */
interface LookUpBusinessView {
    fun setBusinessNameError(hasError: Boolean)

    fun setZipCodeError(hasError: Boolean)

    fun navigateToSearchResults(businessName: String, zipCode: String)
}
