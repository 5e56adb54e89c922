package com.dalrolio.android.placeinline

import com.dalrolio.android.apis.mobileapi.models.WaitlistConfirmation
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.model.arch.enums.ErrorType

/** The place-in-line screen as its presenter sees it. */
interface PlaceInLineViewContract {
    /** Shows the business and the user's place in its line. */
    fun showWaitlistConfirmation(placeInLineResponse: WaitlistConfirmation)

    fun renderComponent(componentViewModel: Component)

    /** Shows the screen's error panel (the base activity's). */
    fun populateError(errorType: ErrorType)
}
