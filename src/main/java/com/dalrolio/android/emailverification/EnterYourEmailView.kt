package com.dalrolio.android.emailverification

/** What the claim flow's "enter your e-mail" step shows, as its presenter tells it. */
interface EnterYourEmailView {
    fun showRequiredFieldError()

    /** The flow at the check of the e-mail the API sent ([sessionId] is that verification). */
    fun openBizClaimFlow(businessName: String?, sessionId: String)

    fun showErrorAlert(errorMessage: String)

    fun hideLoading()

    fun closeScreen()

    fun showLoading()

    fun showErrorScreen(errorMessage: String)

    fun showEmailFieldError(errorMessage: String)
}
