package com.dalrolio.android.verificationflow

import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.bizonboard.verification.ui.TwoButtonsDialogFragment.TwoButtonDialogInteraction
import io.reactivex.rxjava3.core.Observable

/**
 * What the text-message step's presenter works from: the business, the number the code goes to,
 * the verification under way ([verificationId], null until a code was sent), the claim, the
 * answers of the flow's dialog and the flow it is a step of.
 */
interface SmsVerificationData {
    val businessId: String
    val phoneNumber: String?
    val countryCode: String?
    var verificationId: String?
    val claimDetails: ClaimDetails
    val dialogInteractions: Observable<TwoButtonDialogInteraction>
    val coordinator: VerificationFlowCoordinator

    /** The claim a code is asked and checked for: its id and the flow's UTM parameters. */
    data class ClaimDetails(val claimId: String?, val utmParameters: UtmParameters)
}
