package com.dalrolio.android.verificationmodel

import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.bizonboard.verification.ui.TwoButtonsDialogFragment.TwoButtonDialogInteraction
import io.reactivex.rxjava3.core.Observable

/**
 * What the step a claim e-mail's link opens works with: the link's token, page and campaign, the
 * claim's UTM parameters, the business (the one the API names once known) and the answers of the
 * two-button question it asks.
 */
interface EmailVerificationArgs {
    var businessId: String?
    val verificationToken: String
    val conversionPage: String?
    val campaign: String?
    val claimData: UtmParameters
    val dialogInteractions: Observable<TwoButtonDialogInteraction>
}
