package com.dalrolio.android.bizonboardviewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.bizonboard.verification.ui.TwoButtonsDialogFragment
import com.dalrolio.android.bizonboardargs.VerificationArgs
import com.dalrolio.android.verification.model.CallVerificationParams
import com.dalrolio.android.verification.model.DialogEvents
import com.dalrolio.android.verificationmethods.ClaimFlowViewModel
import java.util.Locale

/**
 * The call step's data (kept in the step's store): its arguments, the claim of the flow's
 * [flowViewModel] with the flow's UTM parameters, the number called (kept by the flow's
 * [pageViewModel]), the answers of the flow's dialog.
 */
class CallVerificationViewModel(
    args: VerificationArgs,
    utmParameters: UtmParameters,
    private val pageViewModel: PageViewModel,
    flowViewModel: ClaimFlowViewModel,
    dialogViewModel: TwoButtonsDialogFragment.DialogViewModel,
) : ViewModel(), CallVerificationParams {
    override val verificationId = args.businessId
    override val sessionId = args.claimId ?: flowViewModel.claimId
    override var phoneNumber: String?
        get() = pageViewModel.calledPhoneNumber
        set(value) {
            pageViewModel.calledPhoneNumber = value
        }
    override var isHandled = false
    override val dialogInteractions = dialogViewModel.interactions
    override val details = CallVerificationParams.CallDetails(args.phoneNumber, args.phoneExtension, Locale.getDefault().country, true)
    override val owner = CallVerificationParams.Owner(AppData.instance().loginManager.userId, utmParameters)
    override val dialogEvents = DialogEvents()

    class Factory(
        private val args: VerificationArgs,
        private val utmParameters: UtmParameters,
        private val pageViewModel: PageViewModel,
        private val flowViewModel: ClaimFlowViewModel,
        private val dialogViewModel: TwoButtonsDialogFragment.DialogViewModel,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            CallVerificationViewModel(args, utmParameters, pageViewModel, flowViewModel, dialogViewModel) as T
    }
}
