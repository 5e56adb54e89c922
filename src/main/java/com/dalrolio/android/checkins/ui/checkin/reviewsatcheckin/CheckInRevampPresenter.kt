/*
 * Runs the check-in screen as an MVI presenter. It takes CheckInEvent actions, reads and updates
 * the shared CheckInViewModel, runs network calls on the work scheduler and reports each visible
 * change by posting a CheckInRevampEvent state. The view model's step chooses the path. Outside
 * the second step the business and current user are loaded; on the second step the submission
 * start, the check-in text and the prompts are shown instead. A check-in click logs share
 * analytics and handles the draft outside the two-step flow. It then calls the check-in API,
 * uploads pending photos, passes videos to the view and moves on to the offer and the next screen.
 * Four nullable observer fields track in-flight requests, so repeated taps don't start parallel
 * business, review-state or check-in requests, while a newer draft save cancels the older one.
 */
package com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin

import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.datalayer.DataRepository as BizPageRepository
import com.dalrolio.android.businesscache.BusinessCache
import com.dalrolio.android.checkinapi.CheckInApi
import com.dalrolio.android.checkins.ui.checkin.CheckInViewModel
import com.dalrolio.android.checkins.ui.checkin.CheckInViewModel.CheckInStep
import com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.CheckInEvent.CheckInClickedAction
import com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.CheckInEvent.SaveDraftAction
import com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.CheckInRevampEvent.*
import com.dalrolio.android.appdata.webrequests.LoginManager as ConfigRepository
import com.dalrolio.android.consumer.core.locationmodels.exceptions.NoProvidersException
import com.dalrolio.android.consumer.featurelib.mediaupload.util.MediaUploadUtils
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.featuregate.FeatureGate
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.location.LocationStatus
import com.dalrolio.android.mediauploader.MediaUploader
import com.dalrolio.android.serializable.YelpBusiness as BizPageModel
import com.dalrolio.android.model.network.YelpCheckIn
import com.dalrolio.android.model.enums.PhotoUploadSource
import com.dalrolio.android.model.enums.ReviewState
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.appdata.webrequests.CheckInShareRequest
import com.dalrolio.android.support.PhotoUploadTracker as PhotoUploadState
import com.dalrolio.android.reactive.ResponseConsumer
import com.dalrolio.android.serializable.ReviewDraft
import com.dalrolio.android.reviewservice.ReviewsService
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.subscriptions.SubscriptionHelper
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.utils.ApiResultCode

import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.functions.Functions

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

import kotlin.LazyThreadSafetyMode

/**
 * Implementing KoinComponent lets the lazy properties below call getKoin(). CheckInRevampEvent is
 * the type passed to postState.
 */
class CheckInRevampPresenter (
    eventBus: EventBusRx,
    private val viewModel: CheckInViewModel
) : AutoMviPresenter<CheckInEvent, CheckInRevampEvent>(eventBus), org.koin.core.component.KoinComponent {

    /**
     * A null or disposed value lets loadBusiness start a new request.
     */
    private var businessRequest: ConsumerSingleObserver<*>? = null
    /**
     * A null or disposed value lets saveNotStartedDraft start a new review-state lookup.
     */
    private var reviewStateRequest: ConsumerSingleObserver<*>? = null
    /**
     * The last draft save, which saveDraft disposes before it sends newer text.
     */
    private var draftSaveRequest: ConsumerSingleObserver<*>? = null
    /**
     * While this holds an undisposed observer, onCheckInClicked only records the share types.
     */
    private var checkInRequest: ConsumerSingleObserver<*>? = null
    /**
     * Each collaborator is resolved from Koin on first access, under a lock, and the same instance
     * is reused afterwards.
     */
    private val photoUploadManager: PhotoUploadState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(PhotoUploadState::class, null, null)
    }
    /**
     * Supplies the current user and the current user id. These are used for loading and for the
     * step prompts.
     */
    private val draftStore: ConfigRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(ConfigRepository::class, null, null)
    }
    private val checkInApi: CheckInApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(CheckInApi::class, null, null)
    }
    /**
     * Its isEnabled result chooses between the API check-in and the local fallback. It is checked
     * again before photos are uploaded.
     */
    private val locationManager: LocationStatus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(LocationStatus::class, null, null)
    }
    /**
     * Receives photo uploads after a check-in and video uploads from onVideoUploadInfoCreated.
     */
    private val mediaUploader: MediaUploader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(MediaUploader::class, null, null)
    }
    /**
     * When enabled, a too-far result code is shown as a general alert rather than as a location
     * error.
     */
    private val featureGate: FeatureGate by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(FeatureGate::class, null, null)
    }
    private val businessCache: BusinessCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(BusinessCache::class, null, null)
    }
    private val schedulers: SchedulerProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(SchedulerProvider::class, null, null)
    }
    private val businessApi: BizPageRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(BizPageRepository::class, null, null)
    }
    private val reviewsService: ReviewsService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(ReviewsService::class, null, null)
    }
    private val analytics: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(AnalyticsTracker::class, null, null)
    }

    /**
     * Loads the business and the current user outside the second step; on the second step
     * it marks the submission as started and shows the step prompts.
     */
    override fun onCreate(owner: LifecycleOwner) = onLoadData(owner)

    /**
     * Public, so it can be run again. The hasSubmitted flag keeps the second-step submission event
     * from repeating.
     */
    fun onLoadData(lifecycleState: LifecycleOwner) {
        if (viewModel.step != CheckInStep.SECOND_STEP) {
            loadBusiness(viewModel.getBusinessId())
            // With no current user or id, the user request is skipped. Otherwise its result is
            // ignored and the subscription is registered with SubscriptionHelper under this
            // presenter.
            draftStore.getCurrentUser()?.id?.let { userId ->
                businessApi.getUser(userId)
                    .subscribeOn(schedulers.workScheduler())
                    .subscribe(ConsumerSingleObserver(ResponseConsumer<Any> { }, Functions.ON_ERROR_MISSING)
                        .also { disposable ->
                            SubscriptionHelper.addSubscription(this, disposable)
                        })
            }
        } else {
            // The flag lives on the view model, so StartSubmitEvent is posted once for that view
            // model even if onLoadData runs again.
            if (!viewModel.hasSubmitted) {
                postState(StartSubmitEvent)
                viewModel.hasSubmitted = true
            }

            // Uses only a business already stored in the view model; nothing is fetched on this
            // path.
            viewModel.getBusiness()?.checkInText?.let { text ->
                postState(ShowCheckInTextEvent(text))
            }

            // On the second step both prompt conditions fail, so in practice this only starts the
            // review fetch.
            showStepPrompts()
        }
    }

    /**
     * Requests the business unless a request is still running.
     */
    private fun loadBusiness(businessId: String) {
        // isDisposed != false is also true for a null field. The first call and any call after the
        // request ends both go ahead, but a retry tapped during a running request does nothing.
        if (businessRequest?.isDisposed != false) {
            postState(ShowLoadingEvent(R.string.loading))

            // There is no observeOn here, so the consumers run on the work scheduler's thread.
            businessApi.getBusiness(businessId, BusinessFormatMode.FULL)
                .subscribeOn(schedulers.workScheduler())
                .subscribe(ConsumerSingleObserver(BusinessLoadedConsumer(), BusinessLoadedErrorConsumer())
                    .also {
                        businessRequest = it
                    })
        }
    }

    /**
     * Logs the share destinations, handles the draft and performs the check-in.
     *
     * @see saveDraft
     */
    @EventHandler(eventClass = CheckInClickedAction::class)
    fun onCheckInClicked(event: CheckInClickedAction) {

        // Stored before the duplicate check, so an ignored tap still replaces the share types.
        viewModel.shareTypes = event.shareTypes

        if (checkInRequest?.isDisposed != false) {
            // Logs one CheckInShared event per destination. For example, two destinations and one
            // pending photo give two events, each with has_moment true.
            for (type in viewModel.shareTypes) {
                val props: MutableMap<String, Any?> = HashMap<String, Any?>()
                props["destination"] = type.typeString
                props["has_moment"] = !viewModel.pendingMedia.isEmpty()
                analytics.track(EventIri.CheckInShared, null, props)
            }
            var shouldSaveDraft = false
            // True for FIRST_STEP and SECOND_STEP; the draft block below runs only when it stays
            // false.
            if (viewModel.step == CheckInStep.FIRST_STEP || viewModel.step == CheckInStep.SECOND_STEP) {
                shouldSaveDraft = true
            }
            val draft: String = event.text
            // The draft is only handled here outside the two-step flow.
            if (!shouldSaveDraft) {
                // Empty text records a not-started review state. Other text goes through
                // saveDraft, which skips the save if it equals the pending review text; neither
                // shows the draft.
                if (draft.isEmpty()) {
                    saveNotStartedDraft(false)
                } else {
                    saveDraft(SaveDraftAction(draft, false))
                }
            }
            // The loading indicator is hidden by both consumers and by the location-off branch.
            postState(ShowLoadingEvent(R.string.checking_in))
            if (locationManager.isEnabled()) {
                // The comment is read from the saved-state key comment_text, not from event.text.
                // The last argument is whether any media is pending.
                checkInApi.checkIn(
                    viewModel.getBusinessId(),
                    viewModel.savedStateHandle.get<String?>("comment_text"),
                    null,
                    viewModel.getTaggedUserNames(),
                    !viewModel.pendingMedia.isEmpty()
                )
                    .subscribeOn(schedulers.workScheduler())
                    .observeOn(schedulers.resultScheduler())
                    .subscribe(ConsumerSingleObserver(
                        object : ResponseConsumer<YelpCheckIn> {
                            override fun accept(checkIn: YelpCheckIn) {
                                // Stored first, so later code such as onExitAndHandleDraft and
                                // showCheckInState can find the check-in.
                                viewModel.checkIn = checkIn

                                // checkIn and viewModel.checkIn are the same object here, so both
                                // list resets apply to the stored check-in.
                                checkIn.mediaList = Collections.emptyList()

                                viewModel.checkIn?.apply {
                                    photoList = Collections.emptyList()
                                }

                                // The response's business is kept in saved state under the key
                                // business.
                                viewModel.savedStateHandle.set("business", checkIn.business)
                                // The check-in keeps the destinations it can be shared to.
                                viewModel.checkIn?.shareTypes = viewModel.shareTypes.mapNotNullTo(ArrayList()) { t -> CheckInShareRequest.ShareType.values().find { it.typeString == t.typeString } }

                                // Set before any upload, so photos are attributed to the check-in
                                // source.
                                photoUploadManager.uploadSource = PhotoUploadSource.CHECK_IN
                                if (viewModel.pendingMedia.isNotEmpty()) {
                                    // Location is checked again at response time; if it was turned
                                    // off meanwhile, no media is uploaded.
                                    if (locationManager.isEnabled()) {
                                        // Photos are uploaded right away and videos are handed to
                                        // the view. For example, three pending items with one
                                        // video give two uploadPhoto calls and one video in the
                                        // event.
                                        val pendingPhotos = viewModel.pendingMedia.filter { photoUploadInfo -> !photoUploadInfo.isVideo }
                                        pendingPhotos.forEach {
                                            mediaUploader.uploadPhoto(
                                                MediaUploadUtils.PhotoUploadInfo(
                                                    businessId = viewModel.getBusinessId(),
                                                    imageSource = it.imageSource,
                                                    source = PhotoUploadSource.CHECK_IN,
                                                    path = it.path,
                                                    caption = it.caption,
                                                    postType = it.tags
                                                ))
                                        }

                                        val pendingVideos = viewModel.pendingMedia
                                            .filter { photoUploadInfo -> photoUploadInfo.isVideo }

                                        // Posted whenever media is pending and location is on,
                                        // even if the video list is empty.
                                        postState(VideoUploadReadyEvent(pendingVideos, viewModel.getBusinessId()))
                                    }
                                }

                                postState(HideLoadingEvent)
                                // The share step is only offered when at least one destination was
                                // chosen.
                                if (!viewModel.shareTypes.isEmpty()) {
                                    val checkInId: String = checkIn.id
                                    postState(ShareServiceEvent(checkInId, viewModel.shareTypes))
                                }
                                // The offer is broadcast before the flow moves on, and the clicked
                                // text goes to showCheckInState.
                                showCheckInOffer()
                                showCheckInState(event.text)
                            }
                        },
                        object : ResponseConsumer<Throwable> {
                            override fun accept(throwable: Throwable) {
                                postState(HideLoadingEvent)
                                // Checks run in order: no location providers (posted with message
                                // 0), then an ApiException cause, then a YelpException itself,
                                // then anything else wrapped by YelpException.from.
                                if (throwable is NoProvidersException) {
                                    postState(LocationErrorEvent(0))
                                } else if (throwable.cause is ApiException) {
                                    val apiException: ApiException = throwable.cause as ApiException
                                    // Only when the gate is off and the code maps to
                                    // CHECKIN_TOO_FAR is the distance message shown. Every other
                                    // API error becomes an alert carrying the exception.
                                    if (!featureGate.isEnabled() && ApiResultCode.findApiResultCode(
                                            apiException.resultCode.intCode
                                        ) == ApiResultCode.CHECKIN_TOO_FAR
                                    ) {
                                        postState(LocationErrorEvent(R.string.too_far_away_to_check_in))
                                    } else {
                                        postState(AlertDialogEvent(apiException))
                                    }
                                } else if (throwable is YelpException) {
                                    val errorMessage: Int = throwable.messageResource
                                    postState(LocationErrorEvent(errorMessage))
                                } else {
                                    val error = YelpException.from(throwable)
                                    postState(CheckInErrorEvent(error))
                                }
                            }
                        })
                        .also { business ->
                            checkInRequest = business
                        })
            } else {
                // With location off, no request is made. A local check-in with a fixed id is
                // stored, checkInRequest stays unchanged, and the flow continues with the clicked
                // text.
                val checkIn = YelpCheckIn()
                viewModel.checkIn = checkIn
                checkIn.id = "test_check_in_id"
                postState(HideLoadingEvent)
                showCheckInOffer()
                showCheckInState(draft)
            }
        }
    }

    @EventHandler(eventClass = CheckInEvent.ExitAction::class)
    fun onExitAndHandleDraft(event: CheckInEvent.ExitAction) {
        // Empty text means no draft text. On the second step the draft is saved without being
        // shown (showDraft false); on other steps it is shown.
        val isNewDraft = event.text.isEmpty()
        val shouldGoToStepTwo = viewModel.step == CheckInStep.SECOND_STEP
        if (isNewDraft) {
            saveNotStartedDraft(!shouldGoToStepTwo)
        } else {
            saveDraft(
                CheckInEvent.SaveDraftAction(
                    event.text,
                    !shouldGoToStepTwo
                )
            )
        }

        // Navigation happens only on the second step and only once a check-in is stored; otherwise
        // the exit only handles the draft.
        if (shouldGoToStepTwo) {
            viewModel.checkIn?.let { tempCheckIn ->
                postState(
                    CheckInRevampEvent.NavigateToReviewEvent(
                        viewModel.getBusinessId(),
                        viewModel.pendingMedia.isNotEmpty(),
                        tempCheckIn
                    )
                )
            }
        }
    }

    @EventHandler(eventClass = CheckInEvent.AddMediaAction::class)
    fun onMediaEntryPointClicked() {
        // Needs the biz page from a finished business load; before that, tapping does nothing.
        viewModel.getBizPage()?.let { page ->
            photoUploadManager.uploadSource = PhotoUploadSource.CHECK_IN
            postState(MediaGalleryEvent(page))
        }
    }

    @EventHandler(eventClass = CheckInEvent.RetryBusinessRequestAction::class)
    fun onRetryBusinessRequestClicked() {
        // Subject to the same in-flight check, so it does nothing while a load is still running.
        loadBusiness(viewModel.getBusinessId())
    }

    @EventHandler(eventClass = CheckInEvent.MediaListAction::class)
    fun onVideoUploadInfoCreated(event: CheckInEvent.MediaListAction) {
        // Each video info is passed to the uploader in list order.
        event.videoUploadInfos
            .forEach { mediaUploader.uploadVideo(it) }
    }

    @EventHandler(eventClass = CheckInEvent.MediaItemEditedAction::class)
    fun prepareEditCaption(state: CheckInEvent.MediaItemEditedAction) {
        // As with the gallery, nothing is posted until the biz page is loaded.
        viewModel.getBizPage()?.let { page ->
            postState(CheckInRevampEvent.EditCaptionEvent(state.mediaItem, page))
        }
    }

    /**
     * Saves the draft only when its text differs from the pending review's text.
     */
    @EventHandler(eventClass = SaveDraftAction::class)
    fun saveDraft(event: SaveDraftAction) {
        val newDraft = event.text

        // With no pending review, any text differs from null and is saved. Unchanged text with
        // showDraft true only hides the draft.
        if (newDraft != viewModel.pendingRequest?.text) {
            // Cancels the previous save, so a slow earlier request can't post its DraftReadyEvent
            // after a newer one.
            draftSaveRequest?.apply {
                if (!isDisposed) {
                    DisposableHelper.dispose(this)
                }
            }

            // Halves the pending rating with integer division, or uses 0 with no pending review.
            // For example, 9 gives 4 and 10 gives 5.
            val loginTime: Int = viewModel.pendingRequest?.rating?.div(2) ?: 0

            reviewsService.saveReviewDraft(
                viewModel.getBusinessId(),
                newDraft,
                loginTime,
                "check_in/embedded_review",
                null,
                viewModel.pendingRequest?.date
            )
                .subscribeOn(schedulers.workScheduler())
                .subscribe(ConsumerSingleObserver(
                    object : ResponseConsumer<Any> {
                        override fun accept(result: Any) {
                            // After a successful save, the drafts are refreshed and a local
                            // ReviewDraft is built from the same values that were sent.
                            reviewsService.refreshDrafts()
                            val refreshPromptsBuilder: ReviewDraft = ReviewDraft()
                                .apply {
                                    businessId = viewModel.getBusinessId()
                                    setReviewState(ReviewState.DRAFTED)
                                    rating = loginTime
                                    text = event.text
                                    date = viewModel.pendingRequest?.date

                                    // Keeps the pending review's id so the posted draft matches
                                    // the existing review.
                                    viewModel.pendingRequest?.let {
                                        id = it.id
                                    }
                                }

                            postState(CheckInRevampEvent.DraftReadyEvent(refreshPromptsBuilder, event.showDraft))
                        }
                    }, ResponseConsumer<Throwable> {
                        // A failed save only changes the screen if the draft was meant to be
                        // shown.
                        if (event.showDraft) {
                            postState(HideDraftEvent)
                        }
                    })
                    .also {
                        draftSaveRequest = it
                    })
        } else if (event.showDraft) {
            postState(HideDraftEvent)
        }
    }

    fun saveNotStartedDraft(showDraft: Boolean) {
        // Same in-flight guard as loadBusiness: null or disposed lets the lookup start.
        if (reviewStateRequest == null || reviewStateRequest?.isDisposed == true) {
            // The fetched state itself is unused. Success always posts a NOT_STARTED draft for
            // this business.
            reviewsService.getReviewState(viewModel.getBusinessId())
                .subscribeOn(schedulers.workScheduler())
                .subscribe(ConsumerSingleObserver(
                    object : ResponseConsumer<ReviewState> {
                        override fun accept(result: ReviewState) {
                            reviewsService.refreshDrafts()
                            val refreshPromptsBuilder: ReviewDraft = ReviewDraft()
                                .apply {
                                    businessId = viewModel.getBusinessId()
                                    setReviewState(ReviewState.NOT_STARTED)
                                }
                            postState(DraftReadyEvent(refreshPromptsBuilder, showDraft))
                        }
                    }, object : ResponseConsumer<Throwable> {
                        override fun accept(result: Throwable) {
                            // Unlike saveDraft, a failure hides the draft even when showDraft is
                            // false.
                            postState(HideDraftEvent)
                        }
                    })
                    .also {
                        reviewStateRequest = it
                    })
        }
    }

    fun showCheckInOffer() {
        viewModel.getBizPage()?.apply {
            // The biz page is cached whenever one exists, with or without an offer; the offer
            // event carries the page's id.
            businessCache.cacheBusiness(this)
            checkInOffer?.let { offer ->
                postState(BroadcastOfferEvent(offer, id))
            }
        }
    }

    fun showCheckInState(comment: String) {
        // Without a stored check-in, only the comment is posted and no navigation follows.
        viewModel.checkIn ?: run {
            postState(CheckInIdEvent(comment))
            return
        }

        val isWriteReviewFlow = viewModel.step == CheckInStep.FIRST_STEP ||
            viewModel.step == CheckInStep.SECOND_STEP

        // Steps other than FIRST_STEP and SECOND_STEP go straight to the review screen; the
        // two-step flow moves to its second step.
        if (!isWriteReviewFlow) {
            viewModel.checkIn?.let { checkIn ->
                postState(NavigateToReviewEvent(
                    viewModel.getBusinessId(),
                    viewModel.pendingMedia.isNotEmpty(),
                    checkIn
                ))
            }
        } else {
            postState(TransitionSecondStepEvent)
        }
    }

    fun showStepPrompts() {
        // Both prompts need the business's check-in text. UserIsInEvent also needs a signed-in
        // user id, and neither prompt is posted on the second step.
        val category: String? = viewModel.getBusiness()?.checkInText
        val userId: String? = draftStore.getCurrentUserId()

        if (category != null && viewModel.step != CheckInStep.SECOND_STEP) {
            postState(CheckInRevampEvent.MediaSliderSetupEvent)
        }

        if (category != null && userId != null && viewModel.step != CheckInStep.SECOND_STEP) {
            postState(UserIsInEvent(userId, category))
        }

        // The fetched review is ignored and errors are swallowed; the subscription is registered
        // under this presenter.
        if ((viewModel.step == CheckInStep.COMBINED_STEP) || (viewModel.step == CheckInStep.SECOND_STEP)) {
            reviewsService.fetchReview(viewModel.getBusinessId())
                .subscribeOn(schedulers.workScheduler())
                .subscribe(ConsumerSingleObserver(ResponseConsumer<Any> { }, ResponseConsumer<Throwable> { })
                     .also{
                        SubscriptionHelper.addSubscription(this, it)
                    })
        }
    }

    private inner class BusinessLoadedConsumer : ResponseConsumer<BizPageModel> {
        override fun accept(result: BizPageModel) {
            // The same loaded model is stored both as the business and as the biz page, which the
            // media and offer paths need.
            viewModel.setBusiness(result)
            viewModel.setBizPage(result)
            viewModel.getBusiness()?.checkInText?.let { text ->
                postState(ShowCheckInTextEvent(text))
            }
        }
    }

    private inner class BusinessLoadedErrorConsumer : ResponseConsumer<Throwable> {
        override fun accept(result: Throwable) {
            // Uses the ApiException cause's message resource when there is one, otherwise the
            // generic data error.
            val message: Int = if (result?.cause is ApiException) {
                (result?.cause as ApiException).messageResource
            } else {
                R.string.data_error
            }
            // Hides the loading shown by loadBusiness before the error state is posted.
            postState(HideLoadingEvent)
            postState(DataErrorEvent(message))
        }
    }
}
