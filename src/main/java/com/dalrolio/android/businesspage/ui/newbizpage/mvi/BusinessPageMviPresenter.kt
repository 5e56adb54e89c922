/*
 * Coordinates the business page. The presenter lazily resolves its services from the page's Koin
 * scope and builds six child presenters in its constructor, all sharing its event bus; onCreate
 * binds them to that bus's lifecycle. Event handlers fetch the business and the page's view model
 * through Rx single observers. Each result is stored here, pushed to the children and announced
 * with a posted state, while failures put the carousel and body children into LoadFailed and post
 * ShowError. The analytics and survey-close helpers read the stored business and view model; until
 * those are set they send nothing or return a null survey info.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.mvi

import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.core.Flowable
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.bizpage.PhoneCallManager
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bento.components.ComponentNotification
import com.dalrolio.android.bizpageerrors.BizPageErrorLogger
import com.dalrolio.android.bizpagemvi.PresenterHelper
import com.dalrolio.android.bizpageviewmodel.PhotoCarouselViewModel
import com.dalrolio.android.businesscache.BusinessCache
import com.dalrolio.android.businessdata.BusinessDataManager
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.body.BusinessPageBodyMviPresenter
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.body.BusinessPageBodyState
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.deeplink.BusinessPageDeeplinkPresenter
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.menu.BusinessPageMenuPresenter
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.photocarousel.TopPhotoCarouselMviPresenter
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.photocarousel.TopPhotoCarouselState
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.stickybutton.StickyButtonPresenter
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.userloggedin.UserLoggedInPresenter
import com.dalrolio.android.repository.BusinessRepository
import com.dalrolio.android.errors.ErrorTypes
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.lifecycle.PresenterLifecycleOwner
import com.dalrolio.android.maps.MapLifecycle
import com.dalrolio.android.model.bizpage.network.BizPageModel
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.scopedata.ScopeDataService
import com.dalrolio.android.scopekeys.BizPageScopeKey
import com.dalrolio.android.survey.SurveyCloseInfo
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.util.ResourceProvider
import io.reactivex.rxjava3.subjects.ReplaySubject as d
import org.koin.core.scope.Scope
import kotlin.LazyThreadSafetyMode

/**
 * MVI presenter for the business page. The work is split across several child presenters,
 * which are created here and bound to this presenter's event bus.
 */
class BusinessPageMviPresenter(
    eventBusRx: EventBusRx,
    val bizPageScope: Scope,
    lifecycle: Lifecycle?,
    mapLifecycle: MapLifecycle,
    resourceProvider: ResourceProvider?,
    phoneCallManager: PhoneCallManager,
    fragmentCallbacks: BusinessPageMviFragment.FragmentCallbacks?,
    deeplinkCallbacks: DeeplinkCallbacks?,
    bodyObservable: Flowable?
) : AutoMviPresenter<BusinessPageMviEvent, BusinessPageMviState>(eventBusRx), org.koin.core.component.KoinComponent {

    /**
     * Wraps this presenter itself; the SYNCHRONIZED lazy delegate ensures only one instance is
     * built even if it is first read from two threads.
     */
    val presenterHelper: PresenterHelper by lazy<PresenterHelper>(LazyThreadSafetyMode.SYNCHRONIZED) {
        PresenterHelper(this@BusinessPageMviPresenter)
    }
    /**
     * Every Rx chain below passes this provider's subscribeScheduler() and then its
     * observeScheduler() into the chained calls.
     */
    val schedulers: SchedulerProvider by lazy<SchedulerProvider>(LazyThreadSafetyMode.SYNCHRONIZED) {
        bizPageScope.get(SchedulerProvider::class, null, null)
    }
    /**
     * Resolved from bizPageScope on the first fetch; both fetchBusiness and fetchBusinessId ask it
     * for the FULL format.
     */
    private val businessRepository: BusinessRepository by lazy<BusinessRepository>(LazyThreadSafetyMode.SYNCHRONIZED) {
        bizPageScope.get(BusinessRepository::class, null, null)
    }
    /**
     * Used only in onCreate, where the page scope is registered under BizPageScopeKey.
     */
    private val dataService: ScopeDataService by lazy<ScopeDataService>(LazyThreadSafetyMode.SYNCHRONIZED) {
        bizPageScope.get(ScopeDataService::class, null, null)
    }
    /**
     * Read only by the hidden and back handlers, so it is never resolved if neither event arrives.
     */
    private val iriLogger: AnalyticsTracker by lazy<AnalyticsTracker>(LazyThreadSafetyMode.SYNCHRONIZED) {
        bizPageScope.get(AnalyticsTracker::class, null, null)
    }
    /**
     * Resolved during construction rather than on demand, because the init block reads its
     * businessCache.
     */
    private val dataManager: BusinessDataManager by lazy<BusinessDataManager>(LazyThreadSafetyMode.SYNCHRONIZED) {
        bizPageScope.get(BusinessDataManager::class, null, null)
    }
    /**
     * Taken from the data manager in init; fetchBusiness stores each successfully loaded model
     * here.
     */
    val businessCache: BusinessCache
    /**
     * Resolved from bizPageScope in init; buildSurveyClose emits the survey-close notification
     * into it.
     */
    val componentNotifications: d<ComponentNotification>

    private val menuPresenter: BusinessPageMenuPresenter
    private val topPhotoCarouselPresenter: TopPhotoCarouselMviPresenter
    private val bodyPresenter: BusinessPageBodyMviPresenter
    private val stickyButtonPresenter: StickyButtonPresenter
    private val deeplinkPresenter: BusinessPageDeeplinkPresenter
    private val userLoggedInPresenter: UserLoggedInPresenter

    /**
     * Null until a fetchBusiness succeeds; both analytics handlers send nothing while it is null.
     */
    var business: BizPageModel? = null
    /**
     * Set only by initViewModel's success callback. Every other reader checks isInitialized first,
     * since reading a lateinit property before assignment throws.
     */
    lateinit var viewModel: PhotoCarouselViewModel

    init {
        businessCache = dataManager.businessCache
        componentNotifications = bizPageScope.get(d::class, null, null)

        // The helper is resolved before the child presenters are built
        presenterHelper

        // Initialize child presenters
        menuPresenter = BusinessPageMenuPresenter(bizPageScope, eventBusRx)
        topPhotoCarouselPresenter = TopPhotoCarouselMviPresenter(eventBusRx)
        // The body presenter receives every constructor dependency except the deeplink callbacks.
        // It is the only child given the lifecycles, resource provider and body observable.
        bodyPresenter = BusinessPageBodyMviPresenter(
            eventBusRx,
            bizPageScope,
            lifecycle,
            mapLifecycle,
            resourceProvider,
            fragmentCallbacks,
            phoneCallManager,
            bodyObservable
        )
        stickyButtonPresenter =
            StickyButtonPresenter(bizPageScope, fragmentCallbacks, phoneCallManager, eventBusRx)
        deeplinkPresenter = BusinessPageDeeplinkPresenter(eventBusRx, deeplinkCallbacks)
        userLoggedInPresenter = UserLoggedInPresenter(bizPageScope, eventBusRx)
    }

    override fun onCreate(owner: PresenterLifecycleOwner) {
        // Creating is posted before the scope is registered and the children are bound, and
        // Created only after all six are bound. Created therefore marks the point at which every
        // child follows the bus lifecycle.
        postState(BusinessPageMviState.Creating)
        dataService.register(BizPageScopeKey, bizPageScope)

        // Binds child presenters to the parent's lifecycle
        menuPresenter.observeLifecycle(eventBus.getLifecycle())
        topPhotoCarouselPresenter.observeLifecycle(eventBus.getLifecycle())
        bodyPresenter.observeLifecycle(eventBus.getLifecycle())
        stickyButtonPresenter.observeLifecycle(eventBus.getLifecycle())
        deeplinkPresenter.observeLifecycle(eventBus.getLifecycle())
        userLoggedInPresenter.observeLifecycle(eventBus.getLifecycle())
        postState(BusinessPageMviState.Created)
    }

    @EventHandler(eventClass = BusinessPageMviEvent.CheckBltModal::class)
    private fun checkBltModal(event: BusinessPageMviEvent.CheckBltModal?) {
        throw NullPointerException()
    }

    @EventHandler(eventClass = BusinessPageMviEvent.ClosePage::class)
    private fun closePage() {
        // The survey info is null when no view model has arrived yet; the close notification is
        // emitted either way.
        postState(BusinessPageMviState.PageClosed(buildSurveyClose()))
    }

    @EventHandler(eventClass = BusinessPageMviEvent.FetchBusiness::class)
    private fun fetchBusiness(event: BusinessPageMviEvent.FetchBusiness) {
        val businessObservable = businessRepository.getBusiness(
            event.businessId,
            BusinessFormatMode.FULL
        ).n(schedulers.subscribeScheduler())
            .j(schedulers.observeScheduler())
        // The observer calls the first consumer with the loaded model and the second with any
        // error; the same object is the disposable handed to addDisposable.
        val disposable = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(
            io.reactivex.rxjava3.functions.Consumer<BizPageModel> { model ->
                business = model
                // The model is stored before the children are updated. Five children receive it;
                // userLoggedInPresenter does not.
                menuPresenter.setBusiness(model)
                topPhotoCarouselPresenter.setBusiness(model)
                bodyPresenter.setBusiness(model)
                stickyButtonPresenter.setBusiness(model)
                deeplinkPresenter.setBusiness(model)
                postState(BusinessPageMviState.BusinessLoaded(model.id, model.yelpRequestId))
                // The cache write comes after BusinessLoaded is posted.
                businessCache.cache(model)
            },
            io.reactivex.rxjava3.functions.Consumer<Throwable> { throwable ->
                val errorType = ErrorTypes.fromThrowable(throwable)
                // The error is mapped to an ErrorTypes value and logged against the page scope.
                // Both loading children then move to LoadFailed before the page-level ShowError is
                // posted.
                BizPageErrorLogger.logError(bizPageScope, throwable)
                topPhotoCarouselPresenter.postState(TopPhotoCarouselState.LoadFailed)
                bodyPresenter.postState(BusinessPageBodyState.LoadFailed)
                postState(BusinessPageMviState.ShowError(errorType))
            }
        )
        // Subscribing starts the request; the observer is then registered through addDisposable
        // alongside this presenter's other subscriptions.
        businessObservable.a(disposable)
        addDisposable(disposable)
    }

    @EventHandler(eventClass = BusinessPageMviEvent.FetchBusinessId::class)
    private fun fetchBusinessId(event: BusinessPageMviEvent.FetchBusinessId) {
        // Each loading child is reset and then put into Loading before the length check, so both
        // branches start from a fresh loading state.
        topPhotoCarouselPresenter.postState(TopPhotoCarouselState.Reset)
        topPhotoCarouselPresenter.postState(TopPhotoCarouselState.Loading)
        bodyPresenter.postState(BusinessPageBodyState.Reset)
        bodyPresenter.postState(BusinessPageBodyState.Loading)
        // Values of length 22 are posted as-is; others are resolved to the business's id first.
        if (event.businessId.length == 22) {
            postState(BusinessPageMviState.BusinessIdFetched(event.businessId))
        } else {
            val businessObservable = businessRepository.getBusiness(
                event.businessId,
                BusinessFormatMode.FULL
            ).n(schedulers.subscribeScheduler())
                .j(schedulers.observeScheduler())
            // On success, the fetched model's id replaces the input, so a value that is not 22
            // characters long is posted as the business's own id.
            val disposable = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(
                io.reactivex.rxjava3.functions.Consumer<BizPageModel> { model ->
                    postState(BusinessPageMviState.BusinessIdFetched(model.id))
                },
                io.reactivex.rxjava3.functions.Consumer<Throwable> {
                    // On failure, the original input is posted unchanged, so BusinessIdFetched is
                    // posted once whichever path runs. For example, a 10-character value whose
                    // lookup fails is posted as those same 10 characters.
                    postState(BusinessPageMviState.BusinessIdFetched(event.businessId))
                }
            )
            businessObservable.a(disposable)
            addDisposable(disposable)
        }
    }

    @EventHandler(eventClass = BusinessPageMviEvent.InitViewModel::class)
    private fun initViewModel(event: BusinessPageMviEvent.InitViewModel) {
        // Receives the page's view model and hands it to every child presenter.
        val viewModelObservable = event.viewModelSource.n(schedulers.subscribeScheduler())
            .j(schedulers.observeScheduler())
        val disposable = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(
            io.reactivex.rxjava3.functions.Consumer<PhotoCarouselViewModel> { model ->
                viewModel = model
                menuPresenter.setViewModel(viewModel)
                topPhotoCarouselPresenter.setViewModel(viewModel)
                bodyPresenter.setViewModel(viewModel)
                stickyButtonPresenter.setViewModel(viewModel)
                deeplinkPresenter.setViewModel(viewModel)
                userLoggedInPresenter.setViewModel(viewModel)
                // ViewModelLoaded carries the model and is followed at once by ViewModelReady,
                // both posted only after all six children hold it.
                postState(BusinessPageMviState.ViewModelLoaded(model))
                postState(BusinessPageMviState.ViewModelReady)
            },
            io.reactivex.rxjava3.functions.Consumer<Throwable> { throwable ->
                val errorType = ErrorTypes.fromThrowable(throwable)
                BizPageErrorLogger.logError(bizPageScope, throwable)
                // Failure handling mirrors fetchBusiness: the error is logged, the carousel and
                // body move to LoadFailed, and then ShowError is posted.
                topPhotoCarouselPresenter.postState(TopPhotoCarouselState.LoadFailed)
                bodyPresenter.postState(BusinessPageBodyState.LoadFailed)
                postState(BusinessPageMviState.ShowError(errorType))
            }
        )
        viewModelObservable.a(disposable)
        addDisposable(disposable)
    }

    @EventHandler(eventClass = BusinessPageMviEvent.BusinessHidden::class)
    private fun sendBusinessHiddenIri() {
        val business = business
        // Nothing is sent unless the business has loaded and the view model has arrived; if either
        // is missing, the handler does nothing.
        if (business != null && ::viewModel.isInitialized) {
            val viewModel = viewModel
            // Example: with a non-null searchRequestId the map has three keys; when it is null,
            // only business_id and biz_page_request_id are sent.
            val iriEventValues = mapOf(
                "business_id" to viewModel.businessId,
                "biz_page_request_id" to business.yelpRequestId
            ).toMutableMap().also {
                viewModel.searchRequestId?.let { searchRequestId ->
                    it["search_request_id"] = searchRequestId
                }
            }
            iriLogger.sendEvent(
                EventIri.BusinessHidden,
                null,
                iriEventValues
            )
        }
    }

    @EventHandler(eventClass = BusinessPageMviEvent.BackPressed::class)
    private fun trackBackPressed() {
        val business = business
        if (business != null && ::viewModel.isInitialized) {
            val viewModel = viewModel
            // Same shape as the hidden event, except that the business's yelpRequestId goes under
            // view_request_id instead of biz_page_request_id.
            val mapop = mapOf(
                "business_id" to viewModel.businessId,
                "view_request_id" to business.yelpRequestId
            ).toMutableMap().also {
                viewModel.searchRequestId?.let { searchRequestId ->
                    it["search_request_id"] = searchRequestId
                }
            }
            iriLogger.sendEvent(EventIri.BusinessBack, null, mapop)
        }
    }

    /**
     * Each read calls buildSurveyClose, so it also emits a close notification and builds a new
     * SurveyCloseInfo.
     */
    val surveyClose: SurveyCloseInfo?
        get() = buildSurveyClose()

    /**
     * Null until initViewModel succeeds; the id comes from the view model, not from the fetched
     * business.
     */
    val businessId: String?
        get() = if (::viewModel.isInitialized) viewModel.businessId else null

    fun buildSurveyClose(): SurveyCloseInfo? {
        // The close notification goes out first and unconditionally, even when the method then
        // returns null.
        componentNotifications.onNext(
            ComponentNotification(ComponentNotification.ComponentNotificationType.SURVEY_QUESTIONS_CLOSE)
        )
        var surveyClose: SurveyCloseInfo? = null

        if (::viewModel.isInitialized) {
            val vm = viewModel
            // Feedback details are passed only when hasContributionFeedback is true; otherwise
            // null is passed, whatever the details field holds.
            val contributionFeedbackDetails =
                if (vm.hasContributionFeedback) vm.contributionFeedbackDetails else null
            surveyClose = SurveyCloseInfo(vm.businessId, vm.searchRequestId, contributionFeedbackDetails)
        }
        return surveyClose
    }
}
