package com.dalrolio.android.waitlist.placeinline

import com.dalrolio.android.apis.mobileapi.models.WaitlistConfirmation
import com.dalrolio.bunsen.Bunsen

/**
 * Logs what the user does on the place-in-line screen to Bunsen, with the reservation and the
 * business of the place last loaded.
 */
class PlaceInLineBunsenCoordinator(val bunsen: Bunsen, private val reservationId: String?) {

    var waitlistConfirmation: WaitlistConfirmation? = null

    fun trackAction(action: PlaceInLineAction) {
        bunsen.logEvent(PlaceInLineActionEvent(reservationId, waitlistConfirmation?.business?.id, action.action))
    }

    /** One action on the place-in-line screen. */
    data class PlaceInLineActionEvent(val reservationId: String?, val businessId: String?, val action: String)

    enum class PlaceInLineAction(val action: String) {
        OPEN("open"),
        CLOSE("close"),
        SHARE("share"),
        SHARE_CANCELED("share_canceled")
    }
}
