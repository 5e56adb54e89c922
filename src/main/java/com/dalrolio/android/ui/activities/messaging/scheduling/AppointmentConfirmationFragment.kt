package com.dalrolio.android.ui.activities.messaging.scheduling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.dalrolio.android.R
import com.dalrolio.android.apis.mobileapi.models.GetUserSchedulingContactDetailsAutofillResponseData
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.messaging.scheduling.AppointmentConfirmationEvent
import com.dalrolio.android.messaging.scheduling.AppointmentConfirmationPresenter
import com.dalrolio.android.messaging.scheduling.AppointmentConfirmationState
import com.dalrolio.android.messaging.scheduling.ValidationFields
import com.dalrolio.android.schedulingdata.AppointmentProjectStore as AppointmentConfirmationViewModel
import com.dalrolio.android.states.StateHandler

class AppointmentConfirmationFragment : AutoMviFragment<AppointmentConfirmationEvent, AppointmentConfirmationState>() {

    public override fun createPresenter(): AppointmentConfirmationPresenter {
        val provideBus = eventBus
        // The ViewModel is scoped to this fragment and gets the fragment arguments through its
        // saved-state factory, so it survives configuration changes.
        val viewModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(requireActivity().application, this, arguments)
        ).get(AppointmentConfirmationViewModel::class.java)
        return AppointmentConfirmationPresenter(provideBus, viewModel)
    }

    /**
     * Click bindings are registered at construction, before the view exists. They are keyed by
     * resource id.
     */
    init
    {
      bindClickAction(R.id.appointment_confirmation_close) { close() }
      // The project is scheduled with the contact details the server filled in.
      bindClickAction(R.id.appointment_confirmation_schedule_project) { contact?.let { sendEvent(AppointmentConfirmationEvent.PrimaryButtonClicked(
          it.firstName.orEmpty(), it.lastName.orEmpty(), it.phoneNumber.orEmpty(), it.email, it.address)) } }
    }

    private var contact: GetUserSchedulingContactDetailsAutofillResponseData? = null

    @StateHandler(stateClass = AppointmentConfirmationState.Loaded::class)
    private fun onLoaded(state: AppointmentConfirmationState.Loaded) {
        contact = state.contactDetails
    }

    public override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View = layoutInflater.inflate(R.layout.appointment_confirmation_fragment, viewGroup, false)

    /**
     * Called through the state-handler annotation when the presenter emits Confirmed: the appointment
     * is scheduled, so the page ends.
     */
    @StateHandler(stateClass = AppointmentConfirmationState.Confirmed::class)
    private fun onScheduleProjectSuccess(state: AppointmentConfirmationState.Confirmed) = close()

    /** A failed load or confirmation says so (the state's message is the exception's, not meant for the user). */
    @StateHandler(stateClass = AppointmentConfirmationState.Error::class)
    private fun onError(state: AppointmentConfirmationState.Error) =
        Toast.makeText(requireContext(), R.string.something_funky_with_yelp, Toast.LENGTH_LONG).show()

    /** The first contact field missing or wrong says what it needs. */
    @StateHandler(stateClass = AppointmentConfirmationState.ValidationError::class)
    private fun onValidationError(state: AppointmentConfirmationState.ValidationError) =
        Toast.makeText(requireContext(), when (state.field) {
            ValidationFields.FIRST_NAME -> R.string.please_enter_your_first_name
            ValidationFields.LAST_NAME -> R.string.please_enter_your_last_name
            ValidationFields.PHONE_NUMBER -> R.string.the_phone_number_must_not_be_empty
            ValidationFields.PHONE_NUMBER_INVALID -> R.string.invalid_phone_number
            ValidationFields.ADDRESS -> R.string.please_enter_your_address
        }, Toast.LENGTH_LONG).show()

    /** The page was added to the back stack by the screen that shows it: leaving it goes back there. */
    private fun close() = parentFragmentManager.popBackStack()
}
