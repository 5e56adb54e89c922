package com.dalrolio.android.ui.activities.messaging.scheduling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.dalrolio.android.apis.mobileapi.models.GetUserSchedulingContactDetailsAutofillResponseData
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.messaging.scheduling.AppointmentConfirmationEvent
import com.dalrolio.android.messaging.scheduling.AppointmentConfirmationPresenter
import com.dalrolio.android.messaging.scheduling.AppointmentConfirmationState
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
      bindClickAction(2131362644) { close() }
      // The project is scheduled with the contact details the server filled in.
      bindClickAction(2131364745) { contact?.let { sendEvent(AppointmentConfirmationEvent.PrimaryButtonClicked(
          it.firstName.orEmpty(), it.lastName.orEmpty(), it.phoneNumber.orEmpty(), it.email, it.address)) } }
    }

    private var contact: GetUserSchedulingContactDetailsAutofillResponseData? = null

    @StateHandler(stateClass = AppointmentConfirmationState.Loaded::class)
    private fun onLoaded(state: AppointmentConfirmationState.Loaded) {
        contact = state.contactDetails
    }

    public override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View = layoutInflater.inflate(2131558625, viewGroup, false)

    /**
     * Called through the state-handler annotation when the presenter emits Confirmed.
     */
    @StateHandler(stateClass = AppointmentConfirmationState.Confirmed::class)
    private fun onScheduleProjectSuccess(state: AppointmentConfirmationState.Confirmed) {}

    private fun close() {}
}
