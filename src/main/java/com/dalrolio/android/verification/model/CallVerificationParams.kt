package com.dalrolio.android.verification.model

import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.bizonboard.verification.ui.TwoButtonsDialogFragment.TwoButtonDialogInteraction
import io.reactivex.rxjava3.core.Observable

/**
 * What the claim flow's call step's presenter works from: the business whose claim is verified
 * ([verificationId]), the claim ([sessionId], its id in the API), the number a call was placed to
 * ([phoneNumber], null until one was: its status is asked again when the step starts again), whether
 * the call's outcome was handled, the answers of the flow's dialog, the call to place and the owner.
 */
interface CallVerificationParams {
    val verificationId: String
    val sessionId: String?
    var phoneNumber: String?
    var isHandled: Boolean
    val dialogInteractions: Observable<TwoButtonDialogInteraction>
    val details: CallDetails
    val owner: Owner
    val dialogEvents: DialogEvents

    /** The call to place: the business's phone and extension, the device's country; the API's calls are automated. */
    data class CallDetails(
        val phoneNumber: String,
        val phoneExtension: String?,
        val countryCode: String?,
        val isAutomatedCall: Boolean,
    )

    /** The owner claiming: the account's id (null when signed out) and the UTM parameters the claim came with. */
    data class Owner(val id: String?, val utmParameters: UtmParameters)
}
