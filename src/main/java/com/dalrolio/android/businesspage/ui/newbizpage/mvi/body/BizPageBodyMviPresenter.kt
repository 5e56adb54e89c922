/*
 * Turns business-page body events and callbacks from child components into BizPageBodyAction view
 * states, sent with emitViewState. Services come from two places: Koin, resolved lazily on first
 * use, and the page scope passed in, resolved while the presenter is built. Annotated handlers
 * react to BizPageBodyEvent types, and the listener objects are handed out to components that
 * report scrolls, visibility, follow state, survey closing and task completion. Handlers and
 * listeners read viewModel and business, which must be assigned from outside before those events
 * arrive.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.mvi.body

import androidx.lifecycle.Lifecycle
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bento.components.ComponentNotification
import com.dalrolio.android.bizcomponents.BizComponent
import com.dalrolio.android.bizdata.BusinessDataRepository
import com.dalrolio.android.bizevents.LongValueListener
import com.dalrolio.android.bizexperiments.BizPageExperiments
import com.dalrolio.android.bizpagedata.BizPageDataSource
import com.dalrolio.android.bizpagehelpers.BizPageHelper
import com.dalrolio.android.bizpagelisteners.BizPageVisibilityListener
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.body.BusinessListener
import com.dalrolio.android.bizpagelisteners.ComponentScrollListener
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.body.FollowButtonListener
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.body.NavTabsListener
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.body.ProfileTasksListener
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.body.SurveyCloseListener
import com.dalrolio.android.bizpagescope.BizPageScopeService
import com.dalrolio.android.bizviewmodel.BizPageViewModel
import com.dalrolio.android.blt.BltSettings
import com.dalrolio.android.businesspage.cosmo.CosmoSettings
import com.dalrolio.android.businesspage.ui.newbizpage.reviews.ReviewsComponent
import com.dalrolio.android.calls.CallReturnChecker
import com.dalrolio.android.experimentmanager.ExperimentManager
import com.dalrolio.android.experiments.bunsen.BooleanParam
import com.dalrolio.android.features.FeatureSource
import com.dalrolio.android.serializable.YelpBusiness as Business
import com.dalrolio.android.model.surveyquestions.enums.SurveyQuestionMode
import com.dalrolio.android.model.surveyquestions.enums.SurveyQuestionsSourceFlow
import com.dalrolio.android.events.EventHandler as OnEvent
import com.dalrolio.android.reviewsdata.ReviewsRepository
import com.dalrolio.android.screenstate.YelpActivityState
import com.dalrolio.android.services.job.util.ProfileTaskType
import com.dalrolio.android.schedulers.SchedulerProvider as SubscriptionConfig
import com.dalrolio.android.surveyeligibility.SurveyEligibility
import com.dalrolio.android.surveys.SurveyCloseInfo
import com.dalrolio.android.surveystate.SurveyQuestionsState
import kotlin.LazyThreadSafetyMode

/**
 * Receives events from and emits actions to the event bus given as rx, through the base presenter.
 * Also implements an activity-state callback, answered in onActivityStateChanged.
 */
class BizPageBodyMviPresenter(private val bizPageScope: com.dalrolio.android.zn1.c,
                              private val lifecycle: Lifecycle?,
                              private val bizPageDataSource: BizPageDataSource?,
                              rx: EventBusRx) : AutoMviPresenter<BizPageBodyEvent, BizPageBodyAction>(rx), com.dalrolio.android.qn1.a {

    /**
     * Each Koin-backed property is resolved once, on first access, under a lock, so concurrent
     * first reads from different threads still get a single instance per presenter.
     */
    val schedulers: SubscriptionConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SubscriptionConfig>(SubscriptionConfig::class, null, null)
    }
    private val userRepository: BusinessDataRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<BusinessDataRepository>(BusinessDataRepository::class, null, null)
    }
    private val reviewsRepository: ReviewsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ReviewsRepository>(ReviewsRepository::class, null, null)
    }
    private val featureSource: FeatureSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<FeatureSource>(FeatureSource::class, null, null)
    }
    private val cosmoSettings: CosmoSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<CosmoSettings>(CosmoSettings::class, null, null)
    }
    private val surveyEligibility: SurveyEligibility by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SurveyEligibility>(SurveyEligibility::class, null, null)
    }
    private val bizPageExperiments: BizPageExperiments.Settings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<BizPageExperiments.Settings>(BizPageExperiments.Settings::class, null, null)
    }
    private val localeSettings: LocaleSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<LocaleSettings>(LocaleSettings::class, null, null)
    }
    private val experimentManager: ExperimentManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ExperimentManager>(ExperimentManager::class, null, null)
    }
    private val applicationSettings: ApplicationSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ApplicationSettings>(ApplicationSettings::class, null, null)
    }
    private val bltSettings: BltSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<BltSettings>(BltSettings::class, null, null)
    }

    /**
     * Unlike the lazy properties, these are fetched from bizPageScope during construction, so the
     * scope must already be able to supply them when the presenter is created.
     */
    private val componentNotificationSubject: com.dalrolio.android.zh1.d<ComponentNotification> =
            bizPageScope.get(com.dalrolio.android.zh1.d::class, null, null)
    private val componentNotificationFlowable: com.dalrolio.android.bh1.f<ComponentNotification> =
            bizPageScope.get(com.dalrolio.android.bh1.f::class, com.dalrolio.android.h3.a.c("BizPageComponentNotificationFlowable"), null)
    private val callReturnChecker: CallReturnChecker = bizPageScope.get(CallReturnChecker::class, null, null)

    init {
        // Resolves the scoped dependency when the presenter is created; the instance itself is not kept.
        bizPageScope.get<BizPageScopeService>(BizPageScopeService::class, null, null)
    }

    /**
     * lateinit: the survey-close listener and the return-from-call handler read viewModel, and
     * reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BizPageViewModel
    /**
     * Stays null until a reviews component is attached; scrollToReviewsComponent does nothing
     * while it is null.
     */
    var reviewsComponent: ReviewsComponent? = null
    /**
     * Read by scrollToReviewsComponent for its review count and by the post-call survey for its
     * display name, so it must be set before those events arrive.
     */
    lateinit var business: Business

    val pendingComponents: MutableList<Any> = mutableListOf()

    /**
     * Lets a component ask the body to bring another component into view, by emitting a
     * ScrollToComponent action for it.
     */
    val componentListener = object : ComponentScrollListener {
        override fun scrollToComponent(component: BizComponent) {
            emitViewState(BizPageBodyAction.ScrollToComponent(component))
        }
    }

    val visibilityListener = object : BizPageVisibilityListener {
        // A true flag maps to VisibilityShown and false to VisibilityHidden; offsets are passed
        // through unchanged.
        override fun onVisibilityChanged(isVisible: Boolean) {
            if (isVisible) {
                emitViewState(BizPageBodyAction.VisibilityShown)
            } else {
                emitViewState(BizPageBodyAction.VisibilityHidden)
            }
        }

        override fun onOffsetChanged(offset: Int) {
            emitViewState(BizPageBodyAction.OffsetChanged(offset))
        }
    }

    val followButtonListener = object : FollowButtonListener {
        override fun setFollowButtonInvisible() {
            emitViewState(BizPageBodyAction.SetFollowButtonInvisible)
        }

        override fun setFollowButtonToFollowing() {
            emitViewState(BizPageBodyAction.SetFollowButtonToFollowing)
        }

        override fun setFollowButtonToNotFollowing() {
            emitViewState(BizPageBodyAction.SetFollowButtonToNotFollowing)
        }
    }

    val businessListener = object : BusinessListener {
        // Both business and source may be null and are passed on unchanged inside BusinessUpdated.
        override fun onBusinessUpdated(business: Business?, source: String?) {
            emitViewState(BizPageBodyAction.BusinessUpdated(business, source))
        }
    }

    val surveyCloseListener = object : SurveyCloseListener {
        override fun close() {
            // Other components are told through the notification subject first, and then the view
            // gets SurveyQuestionsClosed with the ids to record the close against.
            componentNotificationSubject.onNext(ComponentNotification(ComponentNotification.ComponentNotificationType.SURVEY_QUESTIONS_CLOSE))
            val businessId = viewModel.businessId
            val requestId = viewModel.requestId
            // sourceInfo is included only when the view model says it has one, for example
            // hasSourceInfo false gives SurveyCloseInfo(null, businessId, requestId).
            val sourceInfo = if (viewModel.hasSourceInfo) viewModel.sourceInfo else null
            emitViewState(BizPageBodyAction.SurveyQuestionsClosed(SurveyCloseInfo(sourceInfo, businessId, requestId)))
        }
    }

    val navTabsListener = object : NavTabsListener {
        override fun navTabsComponentsLoaded() {
            emitViewState(BizPageBodyAction.NavTabsComponentsLoaded)
        }
    }

    val longEventListener = object : LongValueListener {
        override fun onValueReceived(value: Long) {
            emitViewState(BizPageBodyAction.LongValueReceived(value))
        }
    }

    val bizPageHelper = BizPageHelper(this)

    val profileTasksListener = object : ProfileTasksListener {
        override fun onTasksCompleted(completedTasks: List<String>) {
            // The raw task name strings are mapped to ProfileTaskType values before being emitted.
            emitViewState(BizPageBodyAction.ProfileTasksCompleted(ProfileTaskType.fromTaskNames(completedTasks)))
        }
    }

    @OnEvent(eventClass = BizPageBodyEvent.BltModalCheck::class)
    private fun checkAndShowBltModal(addPhotoSuccessEvent: BizPageBodyEvent.BltModalCheck) {
        // All three checks must pass: the modal setting, the app-level display flag and the
        // eligibility carried by the event; if any one of them is false, nothing is emitted.
        if (bltSettings.isBltModalEnabled() && applicationSettings.shouldDisplayBltBizModal && addPhotoSuccessEvent.isEligible) {
            emitViewState(BizPageBodyAction.ShowBltModal)
        }
    }

    @OnEvent(eventClass = BizPageBodyEvent.ReturnFromCall::class)
    private fun handleReturnFromCall(returnFromCallEvent: BizPageBodyEvent.ReturnFromCall) {
        // First asks the repository whether the business is in the "restaurants" category; that
        // query is run with the schedulers from SchedulerProvider.
        val isInvoiceEligible = userRepository.isBusinessInCategories(viewModel.businessId, com.dalrolio.android.c2.o.t("restaurants"))
                .m(schedulers.subscribeOnScheduler())
                .i(schedulers.observeOnScheduler())
        val observer = com.dalrolio.android.ih1.h<Boolean>(com.dalrolio.android.dh1.f<Boolean> { isInCategory ->
            if (isInCategory && surveyEligibility.isSurveyEnabled() && experimentManager.isEnabled(BooleanParam.POST_CALL_SURVEY_QUESTIONS_ENABLED)) {
                if (callReturnChecker.shouldShowPostCallSurvey(returnFromCallEvent.callTimestamp, viewModel.businessId)) {
                    // The survey is set up as a bottom sheet for the post-call flow, titled with
                    // the business name for the current locale.
                    val surveyState = SurveyQuestionsState(SurveyQuestionsSourceFlow.PostCallBizPage,
                            viewModel.businessId,
                            business.getDisplayName(localeSettings),
                            SurveyQuestionMode.BOTTOM_SHEET,
                            com.dalrolio.android.zi1.v.b)
                    emitViewState(BizPageBodyAction.ShowSurveyQuestions(surveyState))
                }
            }
        }, ErrorConsumer)
        isInvoiceEligible.c(observer)
        // Registering the observer with the presenter lets its subscription be disposed along with
        // the presenter's other disposables.
        addDisposable(observer)
    }

    @OnEvent(eventClass = BizPageBodyEvent.ScrollToReviews::class)
    private fun scrollToReviewsComponent() {
        // Scrolling needs at least one review and an attached component; with reviewCount 0 the
        // request is ignored even if the component exists.
        if (business.reviewCount > 0 && reviewsComponent != null) {
            emitViewState(BizPageBodyAction.ScrollToComponent(reviewsComponent!!))
        }
    }

    @OnEvent(eventClass = BizPageBodyEvent.WifiPromptClicked::class)
    private fun wifiPromptClicked() {
        emitViewState(BizPageBodyAction.ShowWifiPrompt)
    }

    /**
     * Every state change, whatever the state passed in, emits ViewResumed and then
     * RefreshAfterResume, in that order.
     */
    override fun onActivityStateChanged(yelpActivityState: YelpActivityState) {
        emitViewState(BizPageBodyAction.ViewResumed)
        emitViewState(BizPageBodyAction.RefreshAfterResume)
    }
}
