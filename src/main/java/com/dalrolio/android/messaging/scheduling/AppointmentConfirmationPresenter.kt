/*
 * Drives the appointment confirmation screen. On creation it loads the project and the user's
 * autofill contact details together, then posts Loading, Loaded or Error. The navigation arguments
 * come from the store's savedStateHandle, and the loaded project is kept in the same store. The
 * primary-button handler reads both the arguments and that stored project, validates the entered
 * contact fields and, if they pass, sends the availability confirmation.
 */
package com.dalrolio.android.messaging.scheduling

import com.dalrolio.android.apis.mobileapi.models.GetUserSchedulingContactDetailsAutofillResponseData
import com.dalrolio.android.apis.mobileapi.models.PostMessagingProjectProjectIdConfirmAvailabilityV1RequestData
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.disposables.PresenterDisposables
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.messagingapi.MessagingProjectService
import com.dalrolio.android.projects.ProjectRepository
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.schedulingdata.AppointmentProjectStore
import com.dalrolio.android.serviceslib.projects.model.MessagingProject
import com.dalrolio.android.userdata.UserRepository
import com.dalrolio.android.validation.PhoneNumberValidator
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Presenter for the appointment confirmation.
 * Loads the project and the autofilled contact details, validates the
 * user's contact information and confirms the selected availability.
 */
class AppointmentConfirmationPresenter(
    eventBusRx: EventBusRx,
    private val projectStore: AppointmentProjectStore
) : AutoMviPresenter<AppointmentConfirmationEvent, AppointmentConfirmationState>(eventBusRx), KoinComponent {

    /**
     * Resolved through Koin on first access rather than passed in through the constructor.
     */
    private val appointmentService: MessagingProjectService by inject()
    private val contactDetails: ProjectRepository by inject()
    private val userRepository: UserRepository by inject()
    private val schedulers: SchedulerProvider by inject()

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        postState(AppointmentConfirmationState.Loading)

        // Throws if the project_id entry is missing or is not a String.
        val projectId = projectStore.savedStateHandle.get<Any>("project_id") as String

        // Pairs the project with the autofill response; an error from either source goes to the
        // error callback instead.
        val disposable = contactDetails.getProject(projectId)
            .zipWith(userRepository.getSchedulingContactDetailsAutofill()) { project: MessagingProject, contact: GetUserSchedulingContactDetailsAutofillResponseData ->
                Pair(project, contact)
            }
            .subscribeOn(schedulers.subscribeOnScheduler())
            .observeOn(schedulers.observeOnScheduler())
            .subscribe(
                { response ->
                    val project = response.first
                    val userContactDetails = response.second

                    // Stored so primaryButtonClicked can read it later; before this runs, the
                    // store's project has not been set here, so the handler finds no business.
                    projectStore.project = project

                    // The business is looked up in the project's businesses by the saved
                    // business_id.
                    val confirmedBusiness = project?.businesses?.let {
                        val businessId: String? = projectStore.savedStateHandle.get("business_id")
                        it[businessId ?: ""]
                    }

                    // Throws when no range matches the saved range id
                    val confirmedAvailability = confirmedBusiness?.quoteAvailability?.ranges?.first {
                        // Not reached when the business or its ranges are null, in which case
                        // confirmedAvailability is simply null.
                        it.id == projectStore.savedStateHandle.get<Any>("quote_availability_range_id")
                    }

                    // The business and the availability can be null in this state.
                    postState(
                        AppointmentConfirmationState.Loaded(
                            userContactDetails,
                            confirmedBusiness,
                            confirmedAvailability
                        )
                    )
                },
                { error ->
                    postState(AppointmentConfirmationState.Error(error.message))
                }
            )
        // Registers the subscription with PresenterDisposables under this presenter.
        PresenterDisposables.add(this, disposable)
    }

    /**
     * Invoked for PrimaryButtonClicked events through the annotation rather than by a direct call.
     */
    @EventHandler(eventClass = AppointmentConfirmationEvent.PrimaryButtonClicked::class)
    private fun primaryButtonClicked(event: AppointmentConfirmationEvent.PrimaryButtonClicked) {
        val projectState = projectStore.project
        val savedState = projectStore.savedStateHandle

        val confirmedBusiness = projectState?.businesses?.let {
            val businessId: String? = savedState.get("business_id")
            it[businessId ?: ""]
        }

        val bizQuoteType = confirmedBusiness?.quoteType

        val firstName = event.firstName
        val lastName = event.lastName
        val phoneNumber = event.phoneNumber
        val address = event.address

        // Checks run in order and only the first failure is posted. For example, a blank first
        // name together with an invalid phone number yields only FIRST_NAME.
        when {
            firstName.trim().isBlank() -> {
                postState(AppointmentConfirmationState.ValidationError(ValidationFields.FIRST_NAME))
            }

            lastName.trim().isBlank() -> {
                postState(AppointmentConfirmationState.ValidationError(ValidationFields.LAST_NAME))
            }

            phoneNumber.trim().isBlank() -> {
                postState(AppointmentConfirmationState.ValidationError(ValidationFields.PHONE_NUMBER))
            }

            // matches() needs the whole phone string to fit the pattern, not just part of it.
            !PhoneNumberValidator.PHONE_NUMBER_PATTERN.matcher(phoneNumber).matches() -> {
                postState(AppointmentConfirmationState.ValidationError(ValidationFields.PHONE_NUMBER_INVALID))
            }

            // An address is required only for in-person consultation quotes; when no business was
            // found, bizQuoteType is null and this check is skipped.
            bizQuoteType == MessagingProject.QuoteTypeEnum.REQUEST_IN_PERSON_CONSULTATION &&
                address.isNullOrBlank() -> {
                postState(AppointmentConfirmationState.ValidationError(ValidationFields.ADDRESS))
            }

            else -> {
                // Posted before the request is built, so the screen shows loading while the call
                // is in flight.
                postState(AppointmentConfirmationState.Loading)

                val projectId: String? = savedState.get("project_id")
                val conversationId: String? = savedState.get("conversation_id")
                val quoteAvailabilityRangeId: String? = savedState.get("quote_availability_range_id")

                // A missing conversation_id or range id is sent as an empty string rather than
                // stopping the request.
                val requestData = PostMessagingProjectProjectIdConfirmAvailabilityV1RequestData(
                    conversationId = conversationId.orEmpty(),
                    contactFirstName = event.firstName,
                    contactLastName = event.lastName,
                    quoteAvailabilityRangeId = quoteAvailabilityRangeId.orEmpty(),
                    contactEmail = event.email,
                    contactAddress = event.address,
                    contactPhoneNumber = event.phoneNumber
                )

                // Without a project_id no request is made, and the Loading state posted above
                // stays in place.
                if (projectId != null) {
                    val disposable = appointmentService.confirmAvailability(projectId, requestData)
                        .subscribeOn(schedulers.subscribeOnScheduler())
                        .observeOn(schedulers.observeOnScheduler())
                        .subscribe(
                            {
                                // The response content is not used; any success moves the screen
                                // to Confirmed.
                                postState(AppointmentConfirmationState.Confirmed)
                            },
                            { error ->
                                postState(AppointmentConfirmationState.Error(error.message))
                            }
                        )
                    PresenterDisposables.add(this, disposable)
                }
            }
        }
    }
}
