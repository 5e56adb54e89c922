package com.dalrolio.android.bizonboardviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.bizonboard.verification.ui.TwoButtonsDialogFragment
import com.dalrolio.android.bizonboardnav.SmsVerificationV2FragmentArgs
import com.dalrolio.android.verificationflow.SmsVerificationData
import com.dalrolio.android.verificationflow.VerificationFlowCoordinator
import com.dalrolio.android.verificationmethods.ClaimFlowViewModel
import java.util.Locale

/**
 * The text-message step's data (kept in the step's store, so that the verification under way
 * outlives a new view): its arguments, the claim of the flow's [flowViewModel] with the flow's UTM
 * parameters, the answers of the flow's dialog.
 */
class SmsVerificationViewModel(
    args: SmsVerificationV2FragmentArgs,
    utmParameters: UtmParameters,
    flowViewModel: ClaimFlowViewModel,
    dialogViewModel: TwoButtonsDialogFragment.DialogViewModel,
) : ViewModel(), SmsVerificationData {
    override val businessId = args.businessId
    override val phoneNumber = args.phoneNumber
    override val countryCode: String? = Locale.getDefault().country
    override var verificationId: String? = null
    override val claimDetails = SmsVerificationData.ClaimDetails(args.claimId ?: flowViewModel.claimId, utmParameters)
    override val dialogInteractions = dialogViewModel.interactions
    override val coordinator: VerificationFlowCoordinator = flowViewModel

    class Factory(
        private val args: SmsVerificationV2FragmentArgs,
        private val utmParameters: UtmParameters,
        private val flowViewModel: ClaimFlowViewModel,
        private val dialogViewModel: TwoButtonsDialogFragment.DialogViewModel,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SmsVerificationViewModel(args, utmParameters, flowViewModel, dialogViewModel) as T
    }
}
