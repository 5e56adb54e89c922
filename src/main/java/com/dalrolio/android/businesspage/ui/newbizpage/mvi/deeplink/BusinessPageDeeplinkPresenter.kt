/*
 * Turns deeplink and return-to-page state into one-shot view effects for a business page. A load
 * event reads the pending flags and data held on the photo carousel view model and in application
 * settings, clears or consumes each one, and posts the matching view effect. Check-in and
 * post-call survey checks run as Rx chains on the scheduler provider's threads, and their
 * observers are registered through addTo. The business and viewModel properties must be assigned
 * before any handler or public method runs, because every path except the null-id check-in path
 * reads at least one of them. Dependencies are injected through Koin and resolved lazily on first
 * access.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.mvi.deeplink

import android.net.Uri
import com.dalrolio.android.appconfig.BuildConfig
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizpagedeeplink.SearchActionObserver
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.bizpageviewmodel.PhotoCarouselViewModel
import com.dalrolio.android.checkin.CheckInNotificationContract.CheckInNotificationViewModel
import com.dalrolio.android.checkinservice.CheckInService
import com.dalrolio.android.config.ConfigRepository
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.experiments.bunsen.BooleanParam
import com.dalrolio.android.model.bizpage.network.BizPageModel
import com.dalrolio.android.model.genericcarousel.enums.rowdelimited.RowDelimitedCardActionType
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.model.network.SearchAction
import com.dalrolio.android.model.surveyquestions.enums.SurveyQuestionMode
import com.dalrolio.android.model.surveyquestions.enums.SurveyQuestionsSourceFlow
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.surveyeligibility.SurveyEligibilityChecker
import com.dalrolio.android.surveyquestions.SurveyQuestionsConfig
import com.dalrolio.android.util.YelpLog
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BusinessPageDeeplinkPresenter(
    eventBusRx: EventBusRx,
    val onSearchResult: (SearchAction) -> Unit
) : AutoMviPresenter<DeeplinkAction, ViewEffect>(eventBusRx), KoinComponent {

    /**
     * Both lateinit properties throw UninitializedPropertyAccessException if they are read before
     * being assigned, so the owner must set them before events arrive.
     */
    lateinit var business: BizPageModel
    lateinit var viewModel: PhotoCarouselViewModel
    /**
     * This is the one-second wait scheduleDelayed applies before running the call prompt or search
     * action observers.
     */
    private val delayMillis: Long = 1000

    val schedulers by inject<SchedulerProvider>()
    private val applicationSettings by inject<ApplicationSettings>()
    private val localeSettings by inject<LocaleSettings>()
    private val businessService by inject<CheckInService>()
    private val dataService by inject<BizPageRepository>()
    private val featureToggles by inject<ConfigRepository>()
    private val experiments by inject<EventPublisher>()
    private val surveyEligibility by inject<SurveyEligibilityChecker>()

    @EventHandler(eventClass = DeeplinkAction.LoadDeeplinksAction::class)
    private fun handleDeeplinks() {
        // The flag lives on the view model, not the presenter, so a repeated LoadDeeplinksAction
        // for the same view model skips straight to clearing the carousel topic.
        if (!viewModel.deeplinksHandled) {
            // The flag is set before any work, so a later throw, such as the debug-only one below,
            // cannot make a second load re-run these steps.
            viewModel.deeplinksHandled = true

            viewModel.run {
                if (shouldOpenCallPrompt) {
                    // The label is needed because inside run the receiver is the view model, not
                    // the presenter.
                    scheduleDelayed(OpenCallPromptObserver(this@BusinessPageDeeplinkPresenter))
                }

                pendingSearchAction?.let { searchAction ->
                    scheduleDelayed(SearchActionObserver(this@BusinessPageDeeplinkPresenter, searchAction))
                }

                if (!applicationSettings.getPendingUrl().isNullOrEmpty()) {
                    val url = applicationSettings.getPendingUrl()
                    val source = applicationSettings.getPendingUrlSource()
                    // Both values are cleared to empty strings before posting, so the pending URL
                    // opens only once, and the isNullOrEmpty check stops an empty one from being
                    // reposted. The source is force-unwrapped, which requires that a source was
                    // stored with every non-empty URL.
                    applicationSettings.setPendingUrl("")
                    applicationSettings.setPendingUrlSource("")
                    postState(ViewEffect.OpenPendingUrl(url!!, source!!))
                }

                rowDelimitedAction?.let { action ->
                    // if we have a row delimited action, and it has not already been used, handle it
                    if (!action.isConsumed) {
                        // The action is marked consumed before dispatch, so each action is handled
                        // at most once, including unsupported types.
                        action.isConsumed = true
                        when (action.actionType) {
                            RowDelimitedCardActionType.URL -> {
                                val uri = Uri.parse(action.url)
                                postState(ViewEffect.OpenUrl(uri))
                            }
                            RowDelimitedCardActionType.CALL -> {
                                postState(ViewEffect.CallBusiness(business, action.callSource, action.trackingId))
                            }
                            RowDelimitedCardActionType.DIRECTIONS -> {
                                postState(ViewEffect.OpenDirections(business))
                            }
                            RowDelimitedCardActionType.REQUEST_A_QUOTE -> {
                                postState(
                                    ViewEffect.OpenMessageTheBusiness(
                                        business.id,
                                        action.messageTheBusinessSource,
                                        action.trackingId,
                                        null,
                                        business.name
                                    )
                                )
                            }
                            else -> {
                                // Unsupported types are logged remotely in every build, but they
                                // only throw in debug builds. In release builds the action is
                                // dropped after logging.
                                val nie = UnsupportedOperationException(
                                    "Attempted to forward unsupported row delimited action type ${action.actionType} through the business details page."
                                )
                                YelpLog.remoteError(nie)
                                if (BuildConfig.DEBUG) {
                                    throw nie
                                }
                            }
                        }
                    }
                }

                if (shouldCheckIn) {
                    // The flag is reset before checkIn so a later load cannot send the same
                    // check-in twice.
                    shouldCheckIn = false
                    checkIn(checkInId, checkInNotificationViewModel)
                }

                pendingShortLink?.let { shortLink ->
                    shortLinkSource?.let { source ->
                        if (source.isNotBlank()) {
                            // This needs both a short link and a non-blank source. If either is
                            // missing, neither the full refresh nor the effect happens.
                            dataService.refreshBusiness(businessId, BusinessFormatMode.FULL)
                            postState(ViewEffect.OpenShortLink(shortLink, source))
                        }
                    }
                }

                // This also runs from onResume, and the pending survey's isShown flag keeps that
                // from showing it twice.
                showPendingSurvey()
            }
        }

        // Reset carousel section topic
        postState(ViewEffect.ClearCarouselSectionTopic)
    }

    @EventHandler(eventClass = DeeplinkAction.CheckInAction::class)
    private fun handleCheckIn(action: DeeplinkAction.CheckInAction) {
        checkIn(action.checkInId, action.checkInNotificationViewModel)
    }

    @EventHandler(eventClass = DeeplinkAction.ReturnFromCallAction::class)
    private fun handleReturnFromCall(action: DeeplinkAction.ReturnFromCallAction) {
        // A null business id ends the handler with no lookup and no survey.
        val businessId = action.businessId
        if (businessId != null) {
            // The survey shows only when all four checks pass, in this order: the business is in
            // the "restaurants" category, the survey toggle is on, the experiment flag is on, and
            // the eligibility checker approves the call info for the view model's business.
            val single = dataService.isBusinessInCategories(businessId, listOf("restaurants"))
                .n(schedulers.subscribeOnScheduler())
                .j(schedulers.observeOnScheduler())
            val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<Boolean>(
                io.reactivex.rxjava3.functions.Consumer<Boolean> { eligible ->
                    if (eligible && featureToggles.isSurveyEnabled() && experiments.isEnabled(BooleanParam.POST_CALL_SURVEY_QUESTIONS_ENABLED)) {
                        // If the user is eligible for surveys for this Business ID, show them the questions.
                        if (surveyEligibility.shouldShowPostCallSurvey(action.callInfo, viewModel.businessId)) {
                            // The post-call flow hides no answers, so it passes an empty list.
                            showSurveyQuestions(SurveyQuestionsSourceFlow.PostCallBizPage, emptyList())
                        }
                    }
                },
                ErrorConsumer
            )
            single.a(observer)
            // Each return from a call adds a new observer, so repeated events each run their own
            // lookup.
            addTo(observer)
        }
    }

    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        // Resume can come before the owner assigns the lateinit properties. The guard skips the
        // survey and the carousel reset until both are set, because showSurveyQuestions reads
        // both.
        if (::business.isInitialized && ::viewModel.isInitialized) {
            showPendingSurvey()
            // Reset carousel section topic
            postState(ViewEffect.ClearCarouselSectionTopic)
        }
    }

    fun checkIn(checkinId: String?, checkInState: CheckInNotificationViewModel) {
        // A null id does nothing, not even the interim effect. isCheckingIn takes precedence over
        // isPendingCheckIn. When neither is true, no interim effect is posted, but the check-in
        // request still goes out.
        checkinId?.let {
            if (checkInState.isCheckingIn) {
                postState(ViewEffect.ShowCheckingIn)
            } else if (checkInState.isPendingCheckIn) {
                postState(ViewEffect.ShowPendingCheckIn)
            }

            val maybe = businessService.checkIn(it)
                .g(schedulers.subscribeOnScheduler())
                .e(schedulers.observeOnScheduler())
            // The result goes to CheckInResultConsumer with the same state object, and errors go
            // to ErrorConsumer.
            val observer = com.dalrolio.android.kj1.b(
                CheckInResultConsumer(this, checkInState),
                ErrorConsumer,
                Functions.EMPTY_ACTION
            )
            maybe.a(observer)
            addTo(observer)
        }
    }

    fun showPendingSurvey() {
        // A survey is shown at most once per pending survey object, because isShown is set right
        // after posting and is checked on later calls.
        viewModel.pendingSurvey?.run {
            if (isEligible && !isShown) {
                // If the user is eligible for surveys, show them the questions.
                showSurveyQuestions(sourceFlow, answerIdsToHide)
                // Set the pending survey's shown boolean to true
                isShown = true
            }
        }
    }

    fun showSurveyQuestions(flow: SurveyQuestionsSourceFlow, answerIdsToHide: List<String>) {
        // The config always uses bottom-sheet mode. The business type is worked out from the
        // business model using the injected locale settings.
        postState(ViewEffect.ShowSurveyQuestions(
            SurveyQuestionsConfig(
                sourceFlow = flow,
                businessId = viewModel.businessId,
                businessType = business.getBusinessType(localeSettings),
                questionMode = SurveyQuestionMode.BOTTOM_SHEET,
                answerIdsToHide = answerIdsToHide,
            )
        ))
    }

    // Runs the observer once the delay has passed
    fun scheduleDelayed(action: com.dalrolio.android.tj1.a) {
        // Every call uses the same one-second delay and adds its own subscription, so two calls
        // schedule both actions.
        com.dalrolio.android.ij1.e(
            com.dalrolio.android.ij1.f.b,
            delayMillis,
            TimeUnit.MILLISECONDS,
            schedulers.subscribeOnScheduler()
        )
            .j(schedulers.subscribeOnScheduler())
            .g(schedulers.observeOnScheduler())
            .a(action)
        addTo(action)
    }

    /**
     * One shared instance serves as the error callback for both check-in and the post-call
     * category lookup. Its empty body means failures post no view effect.
     */
    private object ErrorConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        override fun accept(error: Throwable) {}
    }
}
