package com.dalrolio.android.messaging.scheduling

import com.dalrolio.android.apis.mobileapi.models.GetUserSchedulingContactDetailsAutofillResponseData
import com.dalrolio.android.serviceslib.projects.model.MessagingProject

/** What the appointment confirmation's presenter tells its view. */
sealed class AppointmentConfirmationState {
    object Loading : AppointmentConfirmationState()

    /** The user's contact details to fill in, the business confirmed and the time range chosen. */
    data class Loaded(
        val contactDetails: GetUserSchedulingContactDetailsAutofillResponseData,
        val business: MessagingProject.Business?,
        val availability: MessagingProject.Range?,
    ) : AppointmentConfirmationState()

    data class Error(val message: String?) : AppointmentConfirmationState()

    /** A contact field that is missing or wrong. */
    data class ValidationError(val field: ValidationFields) : AppointmentConfirmationState()

    object Confirmed : AppointmentConfirmationState()
}
