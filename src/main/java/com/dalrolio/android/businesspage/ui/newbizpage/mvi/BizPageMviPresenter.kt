/*
 * Runs a business page made of four child presenters: menu, top photo carousel, body and sticky
 * button. All four share one event bus. Bus events drive the handlers here, which fetch the
 * business, give each child its business and emit menu, carousel, body and page states.
 * InitViewModel reads the business each child got from a successful FetchBiz, so that event must
 * come first. Every subscription started here is handed to addDisposable, either on this presenter
 * or on the child whose data it loads.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.mvi

import androidx.lifecycle.Lifecycle
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizpageparams.BizPageParams
import com.dalrolio.android.bizpageviewmodel.BizPageViewModel
import com.dalrolio.android.bizrepository.BizRepository
import com.dalrolio.android.businesspage.ui.newbizpage.BizPageMode
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.body.BizPageBodyMviPresenter
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.body.BizPageBodyState
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.menu.BizPageMenuPresenter
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.menu.BizPageMenuState
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.photocarousel.TopPhotoCarouselMviPresenter
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.photocarousel.TopPhotoCarouselState
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.photocarousel.TopPhotoCarouselViewType
import com.dalrolio.android.businesspage.ui.newbizpage.mvi.stickybutton.StickyButtonPresenter
import com.dalrolio.android.businesspage.ui.newbizpage.objectivetargeting.ObjectiveTargetingHandler
import com.dalrolio.android.carouselcontent.CarouselContent
import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.dynamicfeatures.DynamicFeatureRepository
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.experimentframework.ExperimentFramework
import com.dalrolio.android.experiments.bunsen.BooleanParam
import com.dalrolio.android.featureflags.FeatureFlags
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.serializable.YelpBusiness as Business
import com.dalrolio.android.model.enums.ReviewState
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.model.surveyquestions.enums.SurveyQuestionMode
import com.dalrolio.android.model.surveyquestions.enums.SurveyQuestionsSourceFlow
import com.dalrolio.android.objectivetargetingparams.ObjectiveTargetingParams
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.surveyeligibility.SurveyQuestionsEligibilityInteractor
import com.dalrolio.android.surveyquestions.SurveyQuestionsParams
import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.appdata.webrequests.YelpException
import io.reactivex.rxjava3.internal.functions.Functions
import kotlin.LazyThreadSafetyMode

/**
 * bizPageScope goes to the menu, body and sticky button presenters. The lifecycle and page params
 * go only to the body presenter. Neither the lifecycle nor the params are used by this class
 * itself.
 */
class BizPageMviPresenter(
    bizPageScope: com.dalrolio.android.zn1.c,
    lifecycle: Lifecycle?,
    businessPageParams: BizPageParams?,
    eventBusRx: EventBusRx
) : AutoMviPresenter<BizPageEvent, BizPageState>(eventBusRx), com.dalrolio.android.qn1.a {

    /**
     * Set only in the FetchBiz success lambda. handleReturnFromCall reads it for the display name,
     * so a ReturnFromCall before a successful fetch throws UninitializedPropertyAccessException.
     */
    lateinit var business: Business
    /**
     * Set by InitViewModel. handleReturnFromCall reads viewModel.businessId, so ReturnFromCall
     * must not arrive before InitViewModel.
     */
    lateinit var viewModel: BizPageViewModel

    /**
     * Each dependency below is looked up from Koin on first access. The SYNCHRONIZED lazy runs the
     * lookup once even if threads race on the first read.
     */
    val schedulers: SchedulerProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SchedulerProvider>(SchedulerProvider::class, null, null)
    }
    val bizRepository: BizRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<BizRepository>(BizRepository::class, null, null)
    }
    val reviewsRepository: DataRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<DataRepository>(DataRepository::class, null, null)
    }
    val featureFlags: FeatureFlags by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<FeatureFlags>(FeatureFlags::class, null, null)
    }
    val experimentFramework: ExperimentFramework by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ExperimentFramework>(ExperimentFramework::class, null, null)
    }
    val surveyQuestionsEligibilityInteractor: SurveyQuestionsEligibilityInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SurveyQuestionsEligibilityInteractor>(SurveyQuestionsEligibilityInteractor::class, null, null)
    }
    val localeSettings: LocaleSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<LocaleSettings>(LocaleSettings::class, null, null)
    }
    val appSettings: ApplicationSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ApplicationSettings>(ApplicationSettings::class, null, null)
    }
    val _dynamicFeatureRepositoryLazy: DynamicFeatureRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<DynamicFeatureRepository>(DynamicFeatureRepository::class, null, null)
    }
    /**
     * Child presenters are built in init and bound to the shared event bus in onCreate, so each receives
     * the same event stream as this presenter.
     */
    private val menuPresenter: BizPageMenuPresenter
    private val topPhotoCarouselPresenter: TopPhotoCarouselMviPresenter
    private val bodyPresenter: BizPageBodyMviPresenter
    private val stickyButtonPresenter: StickyButtonPresenter

    init {
        // Resolves the scoped notification flowable; the result is not kept.
        val componentNotificationFlowable = bizPageScope.get<com.dalrolio.android.bh1.f<*>>(com.dalrolio.android.bh1.f::class, com.dalrolio.android.h3.a.c("BizPageComponentNotificationFlowable")
        , null)
        // The carousel presenter gets only the bus, while the other three also get the scope.
        menuPresenter = BizPageMenuPresenter(bizPageScope, eventBusRx)
        topPhotoCarouselPresenter = TopPhotoCarouselMviPresenter(eventBusRx)
        bodyPresenter = BizPageBodyMviPresenter(bizPageScope, lifecycle, businessPageParams, eventBusRx)
        stickyButtonPresenter = StickyButtonPresenter(bizPageScope, eventBusRx)
    }

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        menuPresenter.bindEventBus(eventBusRx.events())
        topPhotoCarouselPresenter.bindEventBus(eventBusRx.events())
        bodyPresenter.bindEventBus(eventBusRx.events())
        stickyButtonPresenter.bindEventBus(eventBusRx.events())
    }

    @EventHandler(eventClass = BizPageEvent.CheckBltModal::class)
    private fun checkBltModal(event: BizPageEvent.CheckBltModal) {
        throw NullPointerException()
    }

    @EventHandler(eventClass = BizPageEvent.FetchBiz::class)
    private fun fetchBiz(event: BizPageEvent.FetchBiz) {
        // Loads the full-format business for the id in the event. The success lambda fills every
        // child, and the Throwable lambda shows errors in the carousel and body.
        val bizSingle = bizRepository.getBusiness(event.bizId, BusinessFormatMode.FULL)
            .m(schedulers.backgroundScheduler())
            .i(schedulers.mainScheduler())
        val observer = com.dalrolio.android.ih1.h<Business>({ biz: Business ->
            business = biz
            menuPresenter.biz = biz
            // The menu's review item label comes from the review state that the business reports.
            val textResource = ReviewState.fromDescription(biz.reviewStateDescription).textResourceForState
            // The first two clauses reduce to hasUserReview && (complete || draft non-empty).
            // Example: an incomplete review with draft "abc" hides the item. An incomplete review
            // with an empty or null draft on an open business shows it. A closed business hides it
            // regardless.
            val hidesReviewMenuItem = (biz.hasUserReview() && biz.isUserReviewComplete) ||
                (biz.hasUserReview() && !biz.isUserReviewComplete && !biz.userReviewDraft.isNullOrEmpty()) ||
                biz.isClosed()
            val shouldShowActionReviewMenuItem = !hidesReviewMenuItem
            val shouldShowActionCallMenuItem = !biz.isClosed()
            val shouldShowActionWebsiteMenuItem = biz.hasWebsite()
            val shouldShowActionMenuMenuItem = biz.menu != null
            val menuState = BizPageMenuState.UpdateMenuItems(
                textResource,
                shouldShowActionReviewMenuItem,
                shouldShowActionCallMenuItem,
                shouldShowActionWebsiteMenuItem,
                shouldShowActionMenuMenuItem,
            )
            // The menu state goes out before the other children get the business. BizLoaded is
            // emitted last, so a listener for it sees all four children already holding the
            // business.
            menuPresenter.emit(menuState)
            topPhotoCarouselPresenter.biz = biz
            bodyPresenter.business = biz
            stickyButtonPresenter.biz = biz
            emit(BizPageState.BizLoaded(biz.id))
        }, { error: Throwable ->
            val errorType: ErrorType
            if (error is YelpException) {
                // A YelpException must map to a non-null ErrorType, otherwise the !! throws inside
                // this error lambda.
                errorType = ErrorType.getTypeFromException(error)!!
            } else {
                // Any other Throwable is logged remotely under this tag and shown as
                // GENERIC_ERROR.
                YelpLog.remoteError("BusinessPagePresenter", error)
                errorType = ErrorType.GENERIC_ERROR
            }
            // On failure, only the carousel and body change state: each stops loading, then shows
            // the error. The menu and page get nothing, and business stays unset.
            topPhotoCarouselPresenter.emit(TopPhotoCarouselState.StopLoading)
            topPhotoCarouselPresenter.emit(TopPhotoCarouselState.ShowError(errorType))
            bodyPresenter.emit(BizPageBodyState.StopLoading)
            bodyPresenter.emit(BizPageBodyState.ShowError)
        })
        bizSingle.c(observer)
        // Kept on this presenter, although the result updates the children.
        addDisposable(observer)
    }

    @EventHandler(eventClass = BizPageEvent.FetchBizId::class)
    private fun fetchBizId(event: BizPageEvent.FetchBizId) {
        // The carousel is reset to a shimmer with empty content, and both carousel and body enter
        // loading before the id is resolved. The later FetchBiz handler ends that loading state on
        // failure.
        topPhotoCarouselPresenter.emit(TopPhotoCarouselState.ResetCarousel)
        topPhotoCarouselPresenter.emit(
            TopPhotoCarouselState.ShowCarousel(TopPhotoCarouselViewType.CAROUSEL_SHIMMER, CarouselContent.Empty)
        )
        topPhotoCarouselPresenter.emit(TopPhotoCarouselState.StartLoading)
        bodyPresenter.emit(BizPageBodyState.StartLoading)
        // A 22-character value is taken as a business id as is.
        if (event.bizId.length == 22) {
            // No request is made, and the value is emitted unchanged.
            emit(BizPageState.BizIdResolved(event.bizId))
        } else {
            // Any other length is looked up to get the business's own id. For example, a
            // 10-character value resolves to biz.id. On failure the input is emitted as is, so
            // each FetchBizId leads to exactly one BizIdResolved.
            val bizSingle = bizRepository.getBusiness(event.bizId, BusinessFormatMode.FULL)
                .m(schedulers.backgroundScheduler())
                .i(schedulers.mainScheduler())
            val observer = com.dalrolio.android.ih1.h<Business>({ biz: Business ->
                emit(BizPageState.BizIdResolved(biz.id))
            }, { _: Throwable ->
                emit(BizPageState.BizIdResolved(event.bizId))
            })
            bizSingle.c(observer)
            addDisposable(observer)
        }
    }

    @EventHandler(eventClass = BizPageEvent.ReturnFromCall::class)
    private fun handleReturnFromCall(event: BizPageEvent.ReturnFromCall) {
        // The Boolean is the result of asking whether the business is in the "restaurants"
        // category, despite the lambda's parameter name.
        val categorySingle = reviewsRepository.isBusinessInCategories(viewModel.businessId, com.dalrolio.android.c2.o.t("restaurants"))
            .m(schedulers.backgroundScheduler())
            .i(schedulers.mainScheduler())
        val observer = com.dalrolio.android.ih1.h<Boolean>({ isBusinessReviewed: Boolean ->
            if (isBusinessReviewed) {
                // The survey shows only when four checks pass: the category check is true, the
                // feature flag is on, the experiment param is enabled, and the interactor finds
                // this call's info eligible. Errors from the category request are dropped by
                // NonNullErrorConsumer.
                if (featureFlags.isSurveyQuestionsEnabled() &&
                    experimentFramework.isEnabled(BooleanParam.POST_CALL_SURVEY_QUESTIONS_ENABLED)
                ) {
                    if (surveyQuestionsEligibilityInteractor.isEligible(event.callInfo, viewModel.businessId)) {
                        // Cancelling emits no events, and the survey opens as a bottom sheet.
                        // bizName needs business to be set, which a successful FetchBiz does.
                        val surveyQuestionsParams = SurveyQuestionsParams(
                            sourceFlow = SurveyQuestionsSourceFlow.PostCallBizPage,
                            onCancelEvent = emptyList(),
                            bizId = viewModel.businessId,
                            bizName = business.getDisplayName(localeSettings),
                            surveyQuestionMode = SurveyQuestionMode.BOTTOM_SHEET,
                        )
                        emit(BizPageState.ShowSurveyQuestions(surveyQuestionsParams))
                    }
                }
            }
        }, NonNullErrorConsumer)
        categorySingle.c(observer)
        addDisposable(observer)
    }

    @EventHandler(eventClass = BizPageEvent.InitViewModel::class)
    private fun initViewModel(event: BizPageEvent.InitViewModel) {
        // The view model is stored here first, then each child gets it just before its own load
        // starts.
        viewModel = event.viewModel
        menuPresenter.viewModel = viewModel

        topPhotoCarouselPresenter.viewModel = viewModel
        // Reads the carousel's business id, which only a successful FetchBiz has assigned here.
        val carouselBizId = topPhotoCarouselPresenter.biz.id
        val photosSingle = topPhotoCarouselPresenter.photosRepository.getCarouselPhotos(carouselBizId)
            .m(topPhotoCarouselPresenter.schedulers.backgroundScheduler())
            .i(topPhotoCarouselPresenter.schedulers.mainScheduler())
        val photosObserver = com.dalrolio.android.ih1.h(
            com.dalrolio.android.businesspage.ui.newbizpage.mvi.photocarousel.b(topPhotoCarouselPresenter),
            com.dalrolio.android.businesspage.ui.newbizpage.mvi.photocarousel.c(topPhotoCarouselPresenter),
        )
        photosSingle.c(photosObserver)
        topPhotoCarouselPresenter.addDisposable(photosObserver)

        bodyPresenter.viewModel = viewModel
        // The mode is fixed to CONSUMER and handed to the body result handler.
        val mode = BizPageMode.CONSUMER
        // The body's business id is reused below for the business-updates request.
        val encBizId = bodyPresenter.business.id
        val singleSource = com.dalrolio.android.dc.l2(encBizId, bodyPresenter, bodyPresenter.viewModel)
        val bodySingle = com.dalrolio.android.oh1.b(singleSource)
            .m(bodyPresenter.schedulers.backgroundScheduler())
            .i(bodyPresenter.schedulers.mainScheduler())
        val bodyObserver = com.dalrolio.android.ih1.h(
            com.dalrolio.android.businesspage.ui.newbizpage.mvi.body.c(bodyPresenter, mode),
            com.dalrolio.android.u40.j.b,
        )
        bodySingle.c(bodyObserver)
        bodyPresenter.addDisposable(bodyObserver)

        // Runs only when the view model carries a source id. The disposable is registered inside
        // also, before the subscribing call receives it.
        viewModel.sourceId?.let { id ->
            bodyPresenter.dataRepository.sources()
                .find(id)
                .f(bodyPresenter.schedulers.mainScheduler())
                .h(bodyPresenter.schedulers.backgroundScheduler())
                .a(com.dalrolio.android.lh1.b(com.dalrolio.android.u40.i(bodyPresenter), NonNullErrorConsumer, Functions.EMPTY_ACTION).also { sourceObserver ->
                    bodyPresenter.addDisposable(sourceObserver)
                })
        }

        // The body notice needs both the view model flag and the body feature check.
        if (viewModel.showBodyNotice && bodyPresenter.bizPageFeatures.isBodyNoticeEnabled()) {
            bodyPresenter.emit(BizPageBodyState.ShowBodyNotice)
        }

        // Updates are fetched only when the body's refresh flag is set. The flag is cleared right
        // after subscribing, not when the request finishes, so a failed fetch does not set it
        // again.
        if (bodyPresenter.refreshState.needsRefresh) {
            val updatesSingle = bodyPresenter.dataRepository
                .fetchBusinessUpdates(encBizId)
                .i(bodyPresenter.schedulers.mainScheduler())
                .m(bodyPresenter.schedulers.backgroundScheduler())
            val updatesObserver = com.dalrolio.android.ih1.h(
                com.dalrolio.android.businesspage.ui.newbizpage.mvi.body.b(bodyPresenter),
                com.dalrolio.android.u40.h.b,
            )
            updatesSingle.c(updatesObserver)
            bodyPresenter.addDisposable(updatesObserver)
            bodyPresenter.refreshState.needsRefresh = false
        }

        // Assigned before the targeting handler below, which takes this same view model.
        stickyButtonPresenter.viewModel = viewModel
        // Both helpers get the business that the FetchBiz success set on the sticky button
        // presenter.
        stickyButtonPresenter.bookingHelper.business = stickyButtonPresenter.biz
        stickyButtonPresenter.offerHelper.business = stickyButtonPresenter.biz
        stickyButtonPresenter.objectiveTargetingHandler = ObjectiveTargetingHandler(
            stickyButtonPresenter.bizPageScope,
            stickyButtonPresenter.router,
            ObjectiveTargetingParams(
                stickyButtonPresenter.bizSource,
                stickyButtonPresenter.searchRequestId,
                stickyButtonPresenter.searchTerm
            ),
            viewModel,
            stickyButtonPresenter.targetingListener
        )
        val reservationSingle = stickyButtonPresenter.dataRepository.getReservation(stickyButtonPresenter.viewModel.businessId)
        // The reservation request for the view model's business id and the booking options for the
        // current user both feed this one single. Its outcome goes to the two sticky button
        // handlers built below.
        val showBookButtonSingle = com.dalrolio.android.bh1.t.t(
            reservationSingle,
            stickyButtonPresenter.bookingRepository.getBookingOptions(
                stickyButtonPresenter.viewModel.businessId,
                stickyButtonPresenter.userProvider.currentUser()
            ),
            com.dalrolio.android.x40.c.b
        )
        val showBookButtonObserver = com.dalrolio.android.ih1.h(
            com.dalrolio.android.x40.a(stickyButtonPresenter),
            com.dalrolio.android.x40.b(stickyButtonPresenter),
        )
        showBookButtonSingle
            .m(stickyButtonPresenter.schedulers.backgroundScheduler())
            .i(stickyButtonPresenter.schedulers.mainScheduler())
            .c(showBookButtonObserver)
        // Registered on the sticky button presenter, like each child load in this method.
        stickyButtonPresenter.addDisposable(showBookButtonObserver)
    }
}
