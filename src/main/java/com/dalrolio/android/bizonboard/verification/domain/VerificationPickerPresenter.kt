/*
 * Drives the business verification picker screen. It loads the verification state for one
 * business, turns the first returned item into a screen state (a redirect, a support contact or a
 * list of options) and answers user events from the screen. Each handler is marked with
 * EventHandler for one event class, records analytics where it applies, and posts a
 * VerificationPickerState. The view model holds what persists across loads: phone number, options,
 * selected option id and UI flags. onStart starts event collection, subscribes to view-model and
 * dialog interactions and runs the first load; Retry and Refresh interactions lead back into
 * loadVerificationState.
 */
package com.dalrolio.android.bizonboard.verification.domain

import android.telephony.PhoneNumberUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.dalrolio.android.R
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.bizonboard.verification.VerificationContract.CustomizeVerificationOption
import com.dalrolio.android.bizonboard.verification.ui.TwoButtonsDialogFragment
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.links.SupportLinks
import com.dalrolio.android.phone.PhoneNumberHelper
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.subscriptions.SubscriptionHelper
import com.dalrolio.android.tracking.TrackingHelper
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.verificationmodel.CallOption
import com.dalrolio.android.verificationmodel.ContactSupportItem
import com.dalrolio.android.verificationmodel.EmailOption
import com.dalrolio.android.verificationmodel.EmailVerificationResult
import com.dalrolio.android.verificationmodel.RedirectItem
import com.dalrolio.android.verificationmodel.TextOption
import com.dalrolio.android.verificationmodel.VerificationLoadState
import com.dalrolio.android.verificationmodel.VerificationOption
import com.dalrolio.android.verificationmodel.VerificationPickerViewModel
import com.dalrolio.android.verificationpicker.ActionsLogger
import com.dalrolio.android.verificationpicker.CustomizeVerificationRepository
import com.dalrolio.android.verificationpicker.ProfileRepository
import com.dalrolio.android.verificationpicker.VerificationPickerEvent
import com.dalrolio.android.verificationpicker.VerificationPickerState
import com.dalrolio.android.verificationpicker.VerificationService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Presenter for one business, identified by businessId, which is passed to every tracked action
 * and every repository call that needs it. The view model is supplied from outside, so its fields
 * outlive a single load and are read back on each reload.
 */
class VerificationPickerPresenter(
    eventBus: EventBusRx,
    val businessId: String,
    val utmParameters: UtmParameters,
    val viewModel: VerificationPickerViewModel,
    val dialogListener: TwoButtonsDialogFragment.InteractionStream
) : AutoMviPresenter<VerificationPickerEvent, VerificationPickerState>(eventBus), KoinComponent {

    val tracker: AnalyticsTracker by inject()
    /**
     * The logger is resolved with businessId as its injection parameter, so its logged results
     * belong to this business.
     */
    val actionsLogger: ActionsLogger by inject(parameters = { parametersOf(businessId) })
    val verificationService: VerificationService by inject()
    val profileRepository: ProfileRepository by inject()
    val optionsRepository: CustomizeVerificationRepository by inject()
    val supportLinks: SupportLinks by inject()
    val schedulers: SchedulerProvider by inject()
    val trackingHelper: TrackingHelper by inject()
    val phoneNumberHelper: PhoneNumberHelper by inject()

    /**
     * Holds only the dialog subscription, so onStop disposes the dialog listener and leaves the
     * other managed subscriptions alone.
     */
    var subscription: Disposable? = null

    /**
     * Kept so that onStart can cancel the previous collector before launching a new one, leaving
     * one collector at a time.
     */
    private var eventsJob: Job? = null

    @EventHandler(eventClass = VerificationPickerEvent.BusinessTermsClicked::class)
    private fun onBusinessTermsClicked() {
        tracker.trackAction(BizOnboardBizActions.CLAIM_VERIFICATION_OPTIONS_TERMS_OF_SERVICE_CLICK, businessId)
        supportLinks.openTermsOfService()
    }

    @EventHandler(eventClass = VerificationPickerEvent.CallYelpSupportClicked::class)
    private fun onCallYelpSupportClicked() {
        tracker.trackAction(BizOnboardBizActions.CLAIM_VERIFICATION_OPTIONS_CALL_SUPPORT_CLICK, businessId)

        // Only US and CA map to the support number resource; any other country gives null, and the
        // chain then posts nothing.
        phoneNumberHelper.countryCode().let { countryCode ->
            when (countryCode) {
                "US", "CA" -> phoneNumberHelper.context.resources.getString(R.string.support_number_na)
                else -> null
            }
        }?.let {
            // The number is formatted for the current country; if formatting yields null, no
            // CallSupport state is posted.
            PhoneNumberUtils.formatNumber(it, phoneNumberHelper.countryCode())
        }?.let { postState(VerificationPickerState.CallSupport(it)) }
    }

    @EventHandler(eventClass = VerificationPickerEvent.ChangeEmailClicked::class)
    private fun onChangeEmailClicked() {
        // The stored email is cleared before the screen closes.
        optionsRepository.resetEmail(businessId)
        postState(VerificationPickerState.Close)
    }

    @EventHandler(eventClass = VerificationPickerEvent.ChangePhoneNumberClicked::class)
    private fun onChangePhoneNumberClicked() {
        tracker.trackAction(BizOnboardBizActions.CLAIM_VERIFICATION_OPTIONS_CHANGE_PHONE_CLICK, businessId)

        // A call option whose number was not user provided leads to ChangePhoneNumber. When the
        // chain yields null, as it does for a missing call option or a user-provided number, the
        // elvis branch posts EditPhoneNumber.
        viewModel.callOption()?.takeUnless { it.isUserProvided }?.let {
            postState(VerificationPickerState.ChangePhoneNumber)
        } ?: postState(VerificationPickerState.EditPhoneNumber)
    }

    @EventHandler(eventClass = VerificationPickerEvent.ContinueClicked::class)
    private fun onContinueClicked(event: VerificationPickerEvent.ContinueClicked) {
        // Only email, text and call options have a tracked action; any other type is not tracked
        // but is still logged below.
        val bizAction = when (event.verificationType) {
            is EmailOption -> BizOnboardBizActions.CLAIM_VERIFICATION_OPTIONS_WORK_EMAIL_CLICK
            is TextOption -> BizOnboardBizActions.CLAIM_VERIFICATION_OPTIONS_TEXT_CLICK
            is CallOption -> BizOnboardBizActions.CLAIM_VERIFICATION_OPTIONS_CALL_CLICK
            else -> null
        }
        bizAction?.let {
            tracker.trackAction(it, businessId)
        }
        val verificationType = event.verificationType
        actionsLogger.logContinue(verificationType)
        // Without a known phone number nothing is posted for any option type, even though tracking
        // and logging have already run.
        viewModel.phoneNumber?.let { phone ->
            when (verificationType) {

                is EmailOption -> {
                    val emailParts = event.email.split("@")
                    // The email has to belong to the domain offered for this option.
                    if (!event.email.isBlank() && !emailParts[0].isBlank() && emailParts.size >= 2 &&
                        "@${emailParts[1]}" == verificationType.domain
                    ) {
                        // Loading is emitted first, followed by the service result. The flatMap
                        // passes each item through unchanged with unbounded concurrency.
                        val emailVerification = verificationService
                            .verifyEmail(utmParameters, businessId, event.email, phone)
                            .toObservable()
                            .startWithItem(EmailVerificationResult.Loading)
                            .flatMap({ result -> Observable.just(result) }, Int.MAX_VALUE)
                        SubscriptionHelper.manage(
                            this,
                            emailVerification
                                .subscribeOn(schedulers.subscribeScheduler())
                                .observeOn(schedulers.observeScheduler())
                                .subscribe { result ->
                                    if (result !is EmailVerificationResult.Loading) {
                                        // Any result other than Loading closes the screen,
                                        // whatever that result is.
                                        postState(VerificationPickerState.Close)
                                    }
                                }
                        )
                    } else {
                        // A blank address, a blank local part, a missing "@" or a different domain
                        // all end up here, with the expected domain passed on for display.
                        postState(VerificationPickerState.InvalidEmail(verificationType.domain, null))
                    }
                }

                is TextOption -> postState(
                    VerificationPickerState.StartTextVerification(
                        phone,
                        verificationType.phoneNumber,
                        verificationType.displayPhoneNumber
                    )
                )

                is CallOption -> postState(
                    VerificationPickerState.StartCallVerification(
                        verificationType.isMobile,
                        phone,
                        verificationType.phoneNumber,
                        verificationType.displayPhoneNumber,
                        viewModel.businessPhone
                    )
                )

                else -> throw IllegalStateException("Unsupported type $event.verificationType")
            }
        }
    }

    @EventHandler(eventClass = VerificationPickerEvent.Exit::class)
    private fun onExit() {
        tracker.trackAction(BizOnboardBizActions.CLAIM_VERIFICATION_EXIT_VIEW, businessId)
        postState(VerificationPickerState.ShowExitDialog)
    }

    @EventHandler(eventClass = VerificationPickerEvent.ItemSelected::class)
    private fun onItemSelected(event: VerificationPickerEvent.ItemSelected) {
        // Only the id is stored. loadVerificationState later checks it against the freshly loaded
        // options.
        viewModel.selectedOptionId = event.option.id
    }

    @EventHandler(eventClass = VerificationPickerEvent.MoreOptionsClicked::class)
    private fun onMoreOptionsClicked() {
        tracker.trackAction(BizOnboardBizActions.CLAIM_VERIFICATION_OPTIONS_MORE_OPTIONS_CLICK, businessId)

        // The state is chosen from the old flag and the flag is flipped afterwards. When false,
        // ExpandMoreOptions is posted and the flag becomes true; the next click collapses.
        with(viewModel) {
            if (moreOptionsExpanded) {
                postState(VerificationPickerState.CollapseMoreOptions)
            } else {
                postState(VerificationPickerState.ExpandMoreOptions)
            }
            moreOptionsExpanded = !moreOptionsExpanded
        }
    }

    @EventHandler(eventClass = VerificationPickerEvent.PrivacyPolicyClicked::class)
    private fun onPrivacyPolicyClicked() {
        tracker.trackAction(BizOnboardBizActions.CLAIM_VERIFICATION_OPTIONS_PRIVACY_POLICY_CLICK, businessId)
        supportLinks.openPrivacyPolicy()
    }

    @EventHandler(eventClass = VerificationPickerEvent.Retry::class)
    private fun onRetry() {
        // A full reload: the service is queried again and the result is handled as on first load.
        loadVerificationState()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Tracked on create rather than on start, so returning from the background does not count
        // another view.
        tracker.trackAction(BizOnboardBizActions.CLAIM_VERIFICATION_OPTIONS_VIEW, businessId)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Events are collected on the view model scope, so collection continues past onStop and
        // ends when that scope is cancelled or the next onStart replaces it.
        eventsJob?.cancel()
        // Events are collected on the IO dispatcher and each one is handed to dispatchEvent.
        eventsJob = viewModel.viewModelScope.launch(Dispatchers.IO) { events.collect { dispatchEvent(it) } }

        // Refresh is sent by loadVerificationState for a Retryable state and becomes ShowRetry
        // here. The Retry event that follows triggers a reload. Message interactions are ignored.
        SubscriptionHelper.manage(
            this,
            viewModel.interactions()
                .subscribe { interaction ->
                    when (interaction) {
                        is VerificationPickerViewModel.Interaction.Refresh -> postState(VerificationPickerState.ShowRetry)
                        is VerificationPickerViewModel.Interaction.Failure -> postState(VerificationPickerState.ShowInteractionError)
                        is VerificationPickerViewModel.Interaction.Message -> Unit
                    }
                }
        )

        // Primary and any unlisted interaction dismiss the dialog. Only the secondary action
        // closes the screen.
        val dialogSubscription = dialogListener.subscribe { interaction ->
            when (interaction) {
                TwoButtonsDialogFragment.TwoButtonDialogInteraction.PRIMARY_ACTION -> {
                    tracker.trackAction(BizOnboardBizActions.CLAIM_VERIFICATION_EXIT_CONTINUE_CLICK, businessId)
                    postState(VerificationPickerState.DismissDialog)
                }
                TwoButtonsDialogFragment.TwoButtonDialogInteraction.SECONDARY_ACTION -> {
                    tracker.trackAction(BizOnboardBizActions.CLAIM_VERIFICATION_EXIT_STOP_CLAIMING_CLICK, businessId)
                    postState(VerificationPickerState.Close)
                }
                else -> {
                    postState(VerificationPickerState.DismissDialog)
                }
            }
        }
        SubscriptionHelper.manage(this, dialogSubscription)
        // Stored besides being managed, so that onStop can dispose this one subscription on its
        // own.
        subscription = dialogSubscription

        // Each onStart loads again, so options and selection are refreshed whenever the screen
        // becomes visible.
        loadVerificationState()
    }

    override fun onStop(owner: LifecycleOwner) {
        subscription?.dispose()
    }

    fun loadVerificationState() {
        // The last argument is true for any customize option other than STATUS_QUO.
        val optionVerification = verificationService.loadVerificationState(
            utmParameters,
            businessId,
            viewModel.referrer,
            viewModel.phoneNumber,
            viewModel.flowType,
            optionsRepository.customizeOption() != CustomizeVerificationOption.STATUS_QUO
        ).flatMap({ verificationState: VerificationLoadState ->
            profileRepository.isPhoneOwner(businessId)
                .map { verificationState to it }
                .toObservable()
        }, Int.MAX_VALUE)

        SubscriptionHelper.manage(
            this,
            optionVerification
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe { (verificationState, isPhoneOwner) ->

                    when (verificationState) {
                        is VerificationLoadState.Loaded -> {
                            // The phone number and options are stored before branching. The
                            // redirect branches and a later Continue read them from the view
                            // model.
                            viewModel.phoneNumber = verificationState.phoneNumber
                            viewModel.options = verificationState.items

                            val options = verificationState.items

                            // Only the first item decides the branch. A list starting with a
                            // RedirectItem or ContactSupportItem is never shown as options.
                            when (val option = options.firstOrNull()) {
                                is RedirectItem -> {
                                    if (option.immediate) {

                                        // Build the support link in case the user needs it.
                                        var supportLink: String? = null

                                        // The support link is fetched only when support is
                                        // enabled; otherwise null is passed on.
                                        if (viewModel.supportEnabled) {
                                            supportLink = verificationService.supportLink()
                                        }

                                        viewModel.phoneNumber?.let {

                                            // Close is posted before OpenRedirect here, while the
                                            // non-immediate branch posts its navigation first.
                                            postState(VerificationPickerState.Close)

                                            postState(
                                                VerificationPickerState.OpenRedirect(
                                                    businessId,
                                                    option.target,
                                                    it,
                                                    supportLink
                                                )
                                            )
                                        }
                                    } else {
                                        // A null support link becomes an empty string, because
                                        // this state takes a non-null link.
                                        viewModel.phoneNumber?.let { phoneNumber ->
                                            postState(
                                                VerificationPickerState.OpenWebVerification(
                                                    phoneNumber,
                                                    verificationService.supportLink() ?: "",
                                                    businessId
                                                )
                                            )
                                            postState(VerificationPickerState.Close)
                                        }
                                    }
                                }

                                is ContactSupportItem -> {

                                    // For support-only accounts, US and CA get the support number
                                    // and other countries get SupportUnavailable. A null support
                                    // number exits the subscriber lambda, so nothing is posted.
                                    if (optionsRepository.isSupportOnly()) {
                                        when (phoneNumberHelper.countryCode()) {
                                            "US", "CA" -> VerificationPickerState.ShowSupportNumber(
                                                phoneNumberHelper.supportPhoneNumber()
                                                    ?: return@subscribe
                                            )
                                            else -> VerificationPickerState.SupportUnavailable
                                        }?.let { postState(it) }
                                    } else if (!viewModel.supportPromptShown) {
                                        // The flag is set before posting, so a later load with the
                                        // same first item closes the screen instead of prompting
                                        // again.
                                        viewModel.supportPromptShown = true

                                        postState(
                                            VerificationPickerState.StartSupportVerification(
                                                businessId,
                                                option.phoneNumber,
                                                viewModel.supportEnabled
                                            )
                                        )
                                    } else {
                                        postState(VerificationPickerState.Close)
                                    }
                                }

                                else -> {
                                    val verificationOptions = options
                                        .filterIsInstance<VerificationOption>()

                                    // Selection is fixed up only when the stored id is not among
                                    // the loaded options, which also covers a null id on first
                                    // load.
                                    if (!verificationOptions
                                            .map { it.id }
                                            .contains(viewModel.selectedOptionId)
                                    ) {
                                        verificationOptions.firstOrNull()?.let { option ->

                                            if (verificationOptions.size == 1) {
                                                // An option is auto-selected only when it is the
                                                // only one. With options [A, B] and no prior
                                                // selection, the id stays unselected.
                                                viewModel.selectedOptionId = option.id
                                            }

                                            // The support link uses the first option's
                                            // description. It is posted only when the stored
                                            // selection was not found among the options.
                                            if (viewModel.supportEnabled) {
                                                postState(
                                                    VerificationPickerState.ShowSupportLink(
                                                        verificationService.supportLink() ?: "",
                                                        option.description
                                                    )
                                                )
                                            }
                                        }
                                    }

                                    // An alternative is offered only with two or more options.
                                    // Example: one option gives null, three options query the
                                    // repository.
                                    val alternativeOption =
                                        if (verificationOptions.size < 2) null else optionsRepository.alternativeOption()
                                    postState(
                                        VerificationPickerState.ShowOptions(
                                            verificationOptions,
                                            viewModel.selectedOptionId,
                                            optionsRepository.customizeOption(),
                                            alternativeOption
                                        )
                                    )
                                }
                            }
                        }

                        is VerificationLoadState.Unavailable -> {
                            // Unavailable, Ineligible, Retryable and AlreadyVerified all log their
                            // reason before acting.
                            actionsLogger.logResult(verificationState.reason)
                            postState(VerificationPickerState.ShowUnavailable(verificationState.message))
                        }

                        is VerificationLoadState.Ineligible -> {
                            actionsLogger.logResult(verificationState.reason)
                            postState(VerificationPickerState.ShowIneligible(verificationState.message))
                        }

                        is VerificationLoadState.Retryable -> {
                            actionsLogger.logResult(verificationState.reason)
                            // No state is posted directly. The Refresh interaction reaches the
                            // onStart subscription, which posts ShowRetry.
                            viewModel.sendInteraction(VerificationPickerViewModel.Interaction.Refresh)
                        }

                        is VerificationLoadState.AlreadyVerified -> {
                            actionsLogger.logResult(verificationState.reason)
                            // Completion is reported with the ownership flag fetched alongside the
                            // load.
                            optionsRepository.onVerificationCompleted(businessId, isPhoneOwner)
                            postState(VerificationPickerState.Close)
                        }

                        is VerificationLoadState.Failed -> when (viewModel.options) {
                            // Null options mean no load has ever succeeded, so a load error is
                            // shown. Otherwise earlier options exist and a retryable error is
                            // shown.
                            null -> postState(VerificationPickerState.ShowLoadError)
                            else -> postState(VerificationPickerState.ShowRetryableError)
                        }
                    }
                }
        )
    }
}
