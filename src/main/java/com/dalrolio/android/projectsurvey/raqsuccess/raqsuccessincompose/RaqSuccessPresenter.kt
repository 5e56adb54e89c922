/*
 * Picks the text resources for a request-success screen when the lifecycle is created. It works
 * from the view model's messaging use case, its login flag and its invisibiz fields, plus an
 * injected feature gate. Each result is written back onto the shared view model and then posted as
 * its own state, in order: header, steps one to three, then the button.
 */
package com.dalrolio.android.projectsurvey.raqsuccess.raqsuccessincompose

import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.featuregate.FeatureGate
import com.dalrolio.android.messaging.qoc.MessagingUseCase
import com.dalrolio.android.raqsuccessmodel.RaqSuccessViewModel
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RaqSuccessPresenter(
    eventBus: EventBusRx,
    private val viewState: RaqSuccessViewModel,
) : AutoMviPresenter<Any, Any>(eventBus), KoinComponent {
    /**
     * Koin's inject() resolves this lazily, so the gate is first looked up when onCreate reads it
     * for the button text.
     */
    private val loginStatus: FeatureGate by inject()

    override fun onCreate(state: LifecycleOwner) {
        // Only CONTACT_AGENT gets the message header. MESSAGE_BUSINESS, which shares
        // CONTACT_AGENT's text in the step mappings below, falls to the request header here.
        viewState.headerTextRes =
            when (viewState.messagingUseCase) {
                MessagingUseCase.CONTACT_AGENT -> R.string.qoc_success_header_message
                else -> R.string.qoc_success_header_request
            }
        postState(RaqSuccessState.HeaderText(viewState.headerTextRes))

        // Use cases not listed here, including a null one, fall back to the quote wording.
        viewState.stepOneDetailsRes = when (viewState.messagingUseCase) {
            MessagingUseCase.CONTACT_AGENT, MessagingUseCase.MESSAGE_BUSINESS -> R.string.qoc_success_step_1_details_contact_agent
            MessagingUseCase.REQUEST_A_CONSULTATION, MessagingUseCase.REQUEST_VIRTUAL_CONSULTATION -> R.string.qoc_success_step_1_details_request_consultation
            MessagingUseCase.REQUEST_AN_APPOINTMENT -> R.string.qoc_success_step_1_details_request_appointment
            MessagingUseCase.REQUEST_INFORMATION -> R.string.qoc_success_step_1_details_request_information
            else -> R.string.qoc_success_step_1_details_request_quote
        }
        postState(RaqSuccessState.StepOneDetails(viewState.stepOneDetailsRes))

        // Depends only on the view model's isLoggedIn flag, not on the injected feature gate.
        viewState.stepTwoDetailsRes = when {
            viewState.isLoggedIn -> R.string.qoc_success_step_2_details_yelp
            else -> R.string.qoc_success_step_2_details_email
        }
        postState(RaqSuccessState.StepTwoDetails(viewState.stepTwoDetailsRes))

        viewState.stepThreeDetailsRes = when {
            // Both conditions must hold. For example, with invisibiz enabled but a count of 0, the
            // result is the no_invisibiz text whatever the use case.
            viewState.isInvisibizEnabled && viewState.invisibizBusinessCount >= 1 -> {
                when (viewState.messagingUseCase) {
                    MessagingUseCase.CONTACT_AGENT, MessagingUseCase.MESSAGE_BUSINESS -> R.string.qoc_success_step_3_details_contact_agent
                    MessagingUseCase.REQUEST_A_CONSULTATION, MessagingUseCase.REQUEST_VIRTUAL_CONSULTATION -> R.string.qoc_success_step_3_details_request_consultation
                    MessagingUseCase.REQUEST_AN_APPOINTMENT -> R.string.qoc_success_step_3_details_request_appointment
                    MessagingUseCase.REQUEST_INFORMATION -> R.string.qoc_success_step_3_details_request_information
                    else -> R.string.qoc_success_step_3_details_request_quote
                }
            }
            else -> R.string.qoc_success_step_3_details_no_invisibiz
        }
        postState(RaqSuccessState.StepThreeDetails(viewState.stepThreeDetailsRes))

        // The feature gate is checked before login. When it is enabled the button reads "next"
        // even for a logged-in user, and the project and guest texts apply only when it is off.
        viewState.buttonTextRes = when {
            loginStatus.isEnabled() -> R.string.next
            viewState.isLoggedIn -> R.string.qoc_success_button_project
            else -> R.string.qoc_success_button_guest
        }
        postState(RaqSuccessState.ButtonText(viewState.buttonTextRes))
    }
}
