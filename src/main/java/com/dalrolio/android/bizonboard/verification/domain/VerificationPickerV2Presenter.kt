package com.dalrolio.android.bizonboard.verification.domain

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizonboard.verification.ui.TwoButtonsDialogFragment
import com.dalrolio.android.bizonboard.verification.ui.TwoButtonsDialogFragment.TwoButtonDialogInteraction
import com.dalrolio.android.emailverification.EnterYourEmailPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.utils.ApiResultCode
import com.dalrolio.android.verificationcontract.VerificationPickerEvent
import com.dalrolio.android.verificationcontract.VerificationPickerState
import com.dalrolio.android.verificationmethods.CallVerificationMethod
import com.dalrolio.android.verificationmethods.ClaimFlowViewModel
import com.dalrolio.android.verificationmethods.EmailVerificationMethod
import com.dalrolio.android.verificationmethods.SmsVerificationMethod
import com.dalrolio.android.verificationmethods.VerificationOptions
import com.dalrolio.android.verificationmethods.VerificationOptionsRequest
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The verification picker of the claim flow (`ui/VerificationPickerV2Fragment`): loads the ways the
 * API offers to verify the claim of [businessId] for each view of it the fragment creates (rebuilt when the owner comes
 * back from a step; a start of the same view keeps what it shows), keeps the one picked in the flow's [viewModel],
 * and goes on to the text-message or call step with the business's phone (and its extension). An e-mail method
 * has the API send the e-mail typed in its row a verification e-mail (its refusal marks the field) and goes on to
 * that e-mail's check; with none typed, to the automatic verification of the flow's own e-mail. The call row's link,
 * and the API refusing the phone as invalid, open the phone number dialog; a new phone saved there loads the ways to
 * verify it; leaving asks first.
 */
class VerificationPickerPresenter(
    eventBus: EventBusRx,
    val businessId: String,
    val utmParameters: UtmParameters,
    val viewModel: ClaimFlowViewModel,
    val dialogViewModel: TwoButtonsDialogFragment.DialogViewModel,
) : AutoMviPresenter<VerificationPickerEvent, VerificationPickerState>(eventBus) {

    private var request: VerificationOptionsRequest? = null

    /** The answers to the picker's own question (a dialog over it keeps it started; a step on top stops it). */
    private var dialogAnswers: Disposable? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        autoDispose(viewModel.actions.subscribe { if ((it as? ClaimFlowViewModel.Action.Submit)?.phoneChanged == true) loadOptions() })
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        dialogAnswers = dialogViewModel.interactions.subscribe { interaction ->
            when (interaction) {
                TwoButtonDialogInteraction.SECONDARY_ACTION -> postState(VerificationPickerState.FinishActivity)
                else -> postState(VerificationPickerState.DismissExitDialog)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        dialogAnswers?.dispose()
        super.onStop(owner)
    }

    @EventHandler(eventClass = VerificationPickerEvent.RetryClicked::class)
    private fun onRetryClicked() = loadOptions()

    @EventHandler(eventClass = VerificationPickerEvent.BackPressed::class)
    private fun onBackPressed() = postState(VerificationPickerState.ShowExitDialog)

    @EventHandler(eventClass = VerificationPickerEvent.ChangePhoneNumberClicked::class)
    private fun onChangePhoneNumberClicked() = postState(VerificationPickerState.ShowPhoneNumberChangeDialog)

    @EventHandler(eventClass = VerificationPickerEvent.VerificationMethodSelected::class)
    private fun onVerificationMethodSelected(event: VerificationPickerEvent.VerificationMethodSelected) {
        viewModel.selectedVerificationMethod = event.method.key()
    }

    @EventHandler(eventClass = VerificationPickerEvent.ContinueClicked::class)
    private fun onContinueClicked(event: VerificationPickerEvent.ContinueClicked) {
        val phone = viewModel.claimState?.businessPhone
        when (event.method) {
            is SmsVerificationMethod ->
                postState(VerificationPickerState.NavigateToSmsVerification(viewModel.claimId, phone, dialable(phone)))
            is CallVerificationMethod ->
                postState(VerificationPickerState.NavigateToCallVerification(viewModel.claimId, phone, dialable(phone), viewModel.extensionNumber, false))
            is EmailVerificationMethod -> event.email?.trim()?.ifEmpty { null }?.let { sendEmail(it) }
                ?: postState(VerificationPickerState.NavigateToAutomaticVerification(
                    viewModel.claimId, businessId, viewModel.businessName, event.method.key()))
        }
    }

    private fun sendEmail(email: String) {
        postState(VerificationPickerState.EmailVerificationLoading(true))
        autoDispose(EnterYourEmailPresenter.start(businessId, viewModel.claimId, email, utmParameters).subscribe({ answer ->
            postState(VerificationPickerState.EmailVerificationLoading(false))
            viewModel.email = email
            postState(VerificationPickerState.NavigateToCheckYourEmail(answer.getString("session_id"), viewModel.businessName, businessId))
        }, { e ->
            postState(VerificationPickerState.EmailVerificationLoading(false))
            postState(VerificationPickerState.ShowEmailError(if (e is ApiException) e.getMessage(AppData.instance()) else e.message, null))
        }))
    }

    fun loadOptions() {
        postState(VerificationPickerState.ShowVerificationOptionsLoading)
        request = VerificationOptionsRequest(businessId, viewModel.claimId, viewModel.phoneNumber, object : ApiRequest.Callback<VerificationOptions> {
            override fun onSuccess(finished: ApiRequest<*, *, *>, result: VerificationOptions) {
                if (finished !== request) return
                request = null
                result.claimId?.let { viewModel.claimId = it }
                viewModel.claimState = viewModel.claimState?.let { it.copy(businessPhone = it.businessPhone ?: result.businessPhone) }
                if (viewModel.businessName.isNullOrEmpty()) result.businessName?.let { viewModel.businessName = it }
                postState(VerificationPickerState.ShowVerificationOptions(result.methods, viewModel.selectedVerificationMethod))
            }

            override fun onError(failed: ApiRequest<*, *, *>, e: YelpException) {
                if (failed !== request) return
                request = null
                postState(VerificationPickerState.ShowRecoverableError(e.getMessage(AppData.instance())))
                if ((e as? ApiException)?.resultCode == ApiResultCode.INVALID_PHONE) postState(VerificationPickerState.ShowInvalidPhoneNumberDialog)
            }
        }).also { it.execute() }
    }

    /** The digits (and a leading +) of [phone], as a dialer takes them. */
    private fun dialable(phone: String?) = phone?.filter { it.isDigit() || it == '+' }
}
