package com.dalrolio.android.bizonboardmodel

import androidx.lifecycle.ViewModel
import com.dalrolio.android.bizonboard.verification.ui.TwoButtonsDialogFragment
import com.dalrolio.android.bizonboardargs.EmailVerificationDeepLinkV2FragmentArgs
import com.dalrolio.android.verificationmodel.EmailVerificationArgs

/** The data of the step a claim e-mail's link opens, kept across the view's re-creation (the business once the API names it). */
class EmailVerificationViewModel(
    args: EmailVerificationDeepLinkV2FragmentArgs,
    dialogViewModel: TwoButtonsDialogFragment.DialogViewModel,
) : ViewModel(), EmailVerificationArgs {
    override var businessId = args.businessId
    override val verificationToken = args.verificationToken
    override val conversionPage = args.conversionPage
    override val campaign = args.campaign
    override val claimData = args.utmParameters
    override val dialogInteractions = dialogViewModel.interactions
}
