/*
 * Runs the write-a-review screen. It loads what the screen needs, checks and posts a review, saves
 * or deletes the draft, drives the length indicator and motivational prompts, and decides what
 * happens when the user closes the screen. onCreate starts every load. The business and review
 * questions are zipped together, and the motivational-prompt triggers are zipped with the
 * business's PLAH lookup; that result ends in onReviewPopulated, which schedules the prompt
 * checks. Posting goes through postReview and SaveObserver, while draft saves go through saveDraft
 * and DraftSaveObserver. These paths share the view model, the saveRequested flag and the save and
 * delete disposables. Dependencies are resolved from Koin on first use.
 */
package com.dalrolio.android.ui.activities.reviews.war

import android.content.Intent
import android.content.SharedPreferences
import com.dalrolio.android.R
import com.dalrolio.android.analytics.adjust.AdjustManager
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.apis.mobileapi.models.GetReviewQuestionsQuestionsResponseV2
import com.dalrolio.android.apis.mobileapi.models.MotivationalPromptTriggersResponse
import com.dalrolio.android.appdata.AppData as AppDataBase
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.contributions.ReviewSessionManager
import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.appdata.webrequests.YelpException as ErrorResourceException
import com.dalrolio.android.experimentparams.ReviewLengthIndicatorParam
import com.dalrolio.android.experimentparams.SdciLaunchModeParam
import com.dalrolio.android.experiments.bunsen.BooleanParam
import com.dalrolio.android.experiments.bunsen.SdciLaunchMode
import com.dalrolio.android.appdata.webrequests.LoginManager
import com.dalrolio.android.loginrouting.ContextualLoginRouter
import com.dalrolio.android.mediacontribution.MediaContributionIntents
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.serializable.YelpBusiness as Business
import com.dalrolio.android.model.enums.PhotoUploadSource
import com.dalrolio.android.ui.activities.reviews.ActivityContextualLogin.EventType as LoginType
import com.dalrolio.android.model.reviews.app.MessageOverrideState
import com.dalrolio.android.model.reviews.app.ReviewLengthIndicatorType
import com.dalrolio.android.model.reviews.app.WarToast
import com.dalrolio.android.model.reviews.app.WriteReviewFooterTab
import com.dalrolio.android.model.reviews.app.plahquestions.SourceFlow
import com.dalrolio.android.model.enums.ReviewState
import com.dalrolio.android.model.reviews.network.ReviewStatusUpdate
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.timestamps.Timestamps
import com.dalrolio.android.ui.activities.reviews.ActivityContextualLogin
import com.dalrolio.android.presenter.RxPresenter
import com.dalrolio.android.profiletasks.TaskListUtil
import com.dalrolio.android.reviewdraft.CloseReviewInfo
import com.dalrolio.android.reviewdraft.PhotoSuggestionConfig
import com.dalrolio.android.reviewdraft.ReviewPhoto
import com.dalrolio.android.reviewdraft.WriteReviewViewModel
import com.dalrolio.android.reviewposting.ReviewPostResponse
import com.dalrolio.android.reviewquestions.ReviewQuestionsFallback
import com.dalrolio.android.reviewsession.ReviewSessionCompletedEvent
import com.dalrolio.android.reviewtext.ReviewTextUtils
import com.dalrolio.android.services.job.media.BusinessPhotoResizeJob
import com.dalrolio.android.services.job.util.ProfileTaskType
import com.dalrolio.android.settings.SettingsUtils
import com.dalrolio.android.schedulers.SchedulerProvider as SubscriptionConfig
import com.dalrolio.android.support.LoggingErrorConsumer
import com.dalrolio.android.support.PhotoUploadTracker
import com.dalrolio.android.timing.TimingTracker as IriTimer
import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.writereview.BusinessDataHandler
import com.dalrolio.android.writereview.IdlePromptCheckTask
import com.dalrolio.android.writereview.MotivationalPromptCheckTask
import com.dalrolio.android.writereview.MotivationalPromptsObserver
import com.dalrolio.android.writereview.PreviousReviewsErrorHandler
import com.dalrolio.android.writereview.PreviousReviewsSuccessHandler
import com.dalrolio.android.writereview.ReviewPopulatedTask
import com.dalrolio.android.writereview.ReviewStartErrorHandler
import com.dalrolio.android.writereview.ReviewStartSuccessHandler
import com.dalrolio.android.writereview.TaskUpdateHandler
import com.dalrolio.android.writereview.UserPhotosErrorHandler
import com.dalrolio.android.writereview.UserPhotosSuccessHandler
import com.dalrolio.android.writereview.WriteReviewPresenterContract
import com.dalrolio.android.writereview.WriteReviewView
import com.dalrolio.bunsen.Bunsen
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TreeMap
import kotlin.LazyThreadSafetyMode

/**
 * Hands the view, the view model and the scheduler provider to RxPresenter, which supplies mView,
 * mViewModel and the subscribe helpers used throughout. The Bunsen instance is read only during
 * init, to pick the experiment-driven modes.
 */
open class WriteReviewPresenter(
    subscriptionConfig: SubscriptionConfig,
    viewModel: WriteReviewViewModel,
    activityLauncher: ActivityLauncher,
    mediaContributionIntents: MediaContributionIntents,
    bunsen: Bunsen,
    view: WriteReviewView
) : RxPresenter<WriteReviewView, WriteReviewViewModel>(subscriptionConfig, view, viewModel), WriteReviewPresenterContract, org.koin.core.component.KoinComponent {
    val activityLauncher: ActivityLauncher
    val adjustManagerLazy: Lazy<AdjustManager>
    val applicationSettingsLazy: Lazy<ApplicationSettings>
    /**
     * Consumes the zipped business and review-questions pair that onCreate builds; a failure of
     * either request never reaches it and goes to onCreate's error handler instead.
     */
    val businessDataHandler: (Pair<Business, GetReviewQuestionsQuestionsResponseV2>) -> Unit
    val businessRepositoryLazy: Lazy<DataRepository>
    /**
     * Holds the in-flight draft delete so deleteDraft can ignore repeat calls while one is still
     * running.
     */
    var deleteDisposable: Disposable? = null
    val jobManagerLazy: Lazy<com.birbit.android.jobqueue.JobManager>
    val mediaContributionIntents: MediaContributionIntents
    val photoUploadManagerLazy: Lazy<PhotoUploadTracker>
    /**
     * Holds the in-flight draft save; saveDraft and saveDraftNow dispose it before starting
     * another, so only the newest save reports back.
     */
    var saveDisposable: Disposable? = null
    /**
     * Set by saveDraftNow to mean the screen should close once saving is done. saveDraft and
     * DraftSaveObserver read it to call close, and a failed requested save clears it again.
     */
    var saveRequested: Boolean = false
    /**
     * Starts as disabled and is replaced in init by the value of the Bunsen string parameter.
     * showPositivityOrToast and onCreate test it through ReviewTextUtils.isSdciEnabled.
     */
    var sdciLaunchMode: SdciLaunchMode
    /**
     * Holds the last successful post result; SaveObserver sets it first and passes it to
     * showPostSuccess at the end of onSuccess.
     */
    var saveResult: ReviewPostResponse.Result? = null
    val viewModel: WriteReviewViewModel
    val reviewSessionManagerLazy: Lazy<ReviewSessionManager>
    val userManagerLazy: Lazy<LoginManager>
    val analyticsTrackerLazy: Lazy<MetricsManager>

    /**
     * Three-valued outcome of the PLAH lookup. UNKNOWN is used when the lookup fails, and it
     * becomes a null isPlah on the view model rather than false.
     */
    enum class BizCategory {
        PLAH,
        NOT_PLAH,
        UNKNOWN
    }

    /**
     * Wraps the prompt-trigger response or its error as a value, so a failed trigger request does
     * not make the zip in fetchMotivationalPromptTriggers fail.
     */
    sealed class PromptState {
        data class Triggers(val value: MotivationalPromptTriggersResponse) : PromptState()

        data class Error(val throwable: Throwable) : PromptState()
    }

    companion object {
        /**
         * Logs and ignores an Error state. For Triggers, it sorts any draft-length thresholds into
         * descending order in place and then stores the whole response on the view model.
         * checkMotivationalPrompts relies on that order when it tests for threshold crossings.
         */
        @JvmStatic
        fun handleMotivationalPromptTriggers(presenter: WriteReviewPresenter, promptState: PromptState) {
            if (promptState is PromptState.Error) {
                YelpLog.e(presenter, "motivational prompt triggers error", promptState.throwable)
                return
            }
            if (promptState is PromptState.Triggers) {
                YelpLog.v(presenter, "got motivational prompt triggers")
                val draftLengthTrigger = promptState.value.draftLengthTrigger
                if (draftLengthTrigger != null) {
                    // Descending order lets the loop in checkMotivationalPrompts stop at the
                    // largest threshold either length reaches; for example, thresholds 50, 200,
                    // 100 become 200, 100, 50.
                    Collections.sort(draftLengthTrigger.thresholds, Collections.reverseOrder())
                }
                presenter.mViewModel.motivationalPromptState.triggers = promptState.value
            }
        }

        /**
         * Runs once the prompt triggers and the PLAH category are known, whether or not those
         * requests succeeded. It tells the view the review is loaded, picks the prompt message
         * mode for new reviews, and refreshes the length indicator and the current prompt. It then
         * posts the delayed tasks that drive later prompt checks.
         */
        @JvmStatic
        fun onReviewPopulated(presenter: WriteReviewPresenter) {
            YelpLog.d(presenter, "Review populated, setting up dependent features...")
            val reviewText = presenter.mView.getReviewText()
            presenter.mView.onReviewLoaded()
            // The message override is chosen only for a review that does not exist yet; an
            // existing review keeps whatever state the view model already holds.
            if (!presenter.viewModel.hasExistingReview) {
                val promptState = presenter.viewModel.motivationalPromptState
                val messageOverrideState: MessageOverrideState
                // The character-count message is chosen only when prompts are shown, the indicator
                // is the RING type, and the text fails ReviewTextUtils.meetsMinimumLength while
                // being under 49 characters. Every other case uses the service message.
                if (presenter.shouldShowMotivationalPrompts() && presenter.viewModel.lengthIndicatorType == ReviewLengthIndicatorType.RING && !ReviewTextUtils.meetsMinimumLength(reviewText) && reviewText.length < 49) {
                    messageOverrideState = MessageOverrideState.REVIEWS_NEED_TO_BE_X_CHARACTERS
                } else {
                    messageOverrideState = MessageOverrideState.USE_SERVICE_MESSAGE
                }
                promptState.messageOverrideState = messageOverrideState
            }
            presenter.mView.setDateOfExperienceRequired(presenter.viewModel.requiresDateOfExperience)
            presenter.updateLengthIndicator(reviewText)
            presenter.updateMotivationalPrompt()
            // ReviewPopulatedTask is posted 1.5 seconds later, whatever happens below.
            presenter.mView.postDelayed(ReviewPopulatedTask(presenter), 1500L)
            val motivationalPromptModel = presenter.mViewModel.motivationalPromptState
            // Prompt checks are scheduled when triggers arrived or when prompts are shown at all.
            // The first check runs on the next pass of the view's queue and the idle check runs
            // after the idle delay; otherwise nothing is scheduled and only the log line runs.
            if ((motivationalPromptModel.triggers != null) || presenter.shouldShowMotivationalPrompts()) {
                presenter.mView.postDelayed(MotivationalPromptCheckTask(presenter, motivationalPromptModel), 0L)
                // The idle trigger decides how long to wait; 1.5 s when the server sent none.
                val idleDelay = motivationalPromptModel.triggers?.idleTrigger?.idleTimeMillis ?: 1500L
                presenter.mView.postDelayed(IdlePromptCheckTask(presenter), idleDelay)
                return
            }
            YelpLog.d(presenter, "No triggers received, prompts disabled.")
        }
    }

    /**
     * Reads both experiment modes from Bunsen, fills in the photo-suggestion config only when the
     * view model has none, and builds the business data handler around this presenter.
     */
    init {
        // NONE skips synchronization, so each lazy dependency below assumes it is first read from
        // a single thread.
        val lazyMode = LazyThreadSafetyMode.NONE
        this.adjustManagerLazy = lazy(lazyMode) { getKoin().get<AdjustManager>() }
        this.applicationSettingsLazy = lazy(lazyMode) { getKoin().get<ApplicationSettings>() }
        this.businessRepositoryLazy = lazy(lazyMode) { getKoin().get<DataRepository>() }
        this.analyticsTrackerLazy = lazy(lazyMode) { getKoin().get<MetricsManager>() }
        this.userManagerLazy = lazy(lazyMode) { getKoin().get<LoginManager>() }
        this.jobManagerLazy = lazy(lazyMode) { getKoin().get<com.birbit.android.jobqueue.JobManager>() }
        this.reviewSessionManagerLazy = lazy(lazyMode) { getKoin().get<ReviewSessionManager>() }
        this.photoUploadManagerLazy = lazy(lazyMode) { getKoin().get<PhotoUploadTracker>() }
        this.viewModel = viewModel
        this.activityLauncher = activityLauncher
        this.mediaContributionIntents = mediaContributionIntents
        this.sdciLaunchMode = SdciLaunchMode.disabled
        // A view model that already carries a photo-suggestion config keeps it; only a missing one
        // is built from the WAR_ALLOW_PHOTO_SUGGESTIONS flag.
        if (viewModel.photoSuggestionConfig == null) {
            mViewModel.photoSuggestionConfig = PhotoSuggestionConfig(bunsen.isEnabled(BooleanParam.WAR_ALLOW_PHOTO_SUGGESTIONS), true)
        }
        // Enum valueOf throws IllegalArgumentException when the parameter string names no
        // constant, so both parameters must hold exact constant names.
        this.viewModel.lengthIndicatorType = ReviewLengthIndicatorType.valueOf(bunsen.getStringParam(ReviewLengthIndicatorParam))
        this.sdciLaunchMode = SdciLaunchMode.valueOf(bunsen.getStringParam(SdciLaunchModeParam))
        this.businessDataHandler = BusinessDataHandler(this)
    }

    /**
     * Each of these getters resolves its dependency from Koin on first call and returns that same
     * instance afterwards.
     */
    fun getApplicationSettings(): ApplicationSettings {
        return applicationSettingsLazy.value
    }

    fun getDataRepository(): DataRepository {
        return businessRepositoryLazy.value
    }

    fun getUserManager(): LoginManager {
        return userManagerLazy.value
    }

    fun getAnalyticsTracker(): MetricsManager {
        return analyticsTrackerLazy.value
    }

    /**
     * Shows at most one start prompt, in priority order. The SDCI prompt comes first when that
     * mode is on, then the view model's review nudge, and both are skipped once a start prompt has
     * been shown. Otherwise it shows the positivity bottom sheet on first use and any pending
     * toast.
     */
    fun showPositivityOrToast() {
        val reviewNudge = viewModel.reviewNudge
        // The SDCI prompt needs a business id; with a null id this branch shows nothing and does
        // not fall through to the nudge or the toast.
        if (ReviewTextUtils.isSdciEnabled(sdciLaunchMode) && !viewModel.hasShownStartPrompt) {
            mViewModel.reviewInfo.businessId?.let { mView.showSdciPrompt(it) }
        } else if (reviewNudge != null && !viewModel.hasShownStartPrompt) {
            mView.showReviewNudge(reviewNudge)
        } else {
            // The bottom sheet appears only while the stored count is 0, and the count is
            // incremented before showing, so it is shown once per stored preferences.
            if (getApplicationSettings().getPreferences().getInt("war_positivity_bottom_sheet_seen_count", 0) == 0) {
                getApplicationSettings().incrementCount("war_positivity_bottom_sheet_seen_count")
                mView.showPositivityBottomSheet()
            }
            // A pending toast is cleared after it is shown, so it appears only once.
            val pendingToast = mViewModel.pendingToast
            if (pendingToast != null) {
                mView.showToast(pendingToast)
                mViewModel.pendingToast = null
            }
        }
    }

    /**
     * Decides whether to ask the server for new motivational prompts for the current text. Without
     * triggers it only logs and then fetches. Otherwise it fetches when the minimum number of
     * characters has been typed since the last query and, if there is a draft-length trigger, the
     * length has crossed a threshold. When it does not fetch, it redisplays the current first
     * prompt.
     */
    override fun checkMotivationalPrompts(text: String, cursorPosition: Int) {
        var shouldFetch = false
        val promptState = mViewModel.motivationalPromptState
        val triggers = promptState.triggers
        if (triggers == null) {
            YelpLog.d(this, "No motivational prompt triggers, can't check.")
        } else {
            val charsTyped = promptState.charsTyped
            // The && binds first, so the typed-count test runs when some characters were typed or
            // when the text is empty with the cursor at 0. An untouched counter with non-empty
            // text fetches at once.
            if (charsTyped != 0 || cursorPosition <= 0 && text.isEmpty()) {
                val minCharsTyped = triggers.idleTrigger?.minCharsTyped ?: 1
                // Counts characters typed since the last query; for example, 12 typed now and 9 at
                // the last query gives 3, which defers the fetch if the idle trigger asks for 5.
                // With no idle trigger the minimum is 1.
                val charsSinceLastQuery = charsTyped - promptState.charsTypedAtLastQuery
                if (charsSinceLastQuery < minCharsTyped) {
                    YelpLog.v(this, "deferring motivational prompt query, $charsSinceLastQuery of $minCharsTyped chars typed.")
                } else {
                    val draftLengthTrigger = triggers.draftLengthTrigger
                    if (draftLengthTrigger != null) {
                        val previousLength = promptState.lastQueriedText.length
                        val currentLength = text.length
                        // Only query again when the draft crossed one of the length thresholds.
                        var crossedThreshold = false
                        // Walks the thresholds from largest to smallest and skips those both
                        // lengths are below. At the first threshold either length reaches, it
                        // counts a crossing only if the two lengths sit on different sides, then
                        // stops. With 200, 100, 50, going from 80 to 120 crosses 100, while going
                        // from 120 to 150 does not.
                        for (threshold in draftLengthTrigger.thresholds) {
                            if (previousLength < threshold && currentLength < threshold) {
                                continue
                            }
                            if (previousLength < threshold || currentLength < threshold) {
                                crossedThreshold = true
                            }
                            break
                        }
                        if (!crossedThreshold) {
                            YelpLog.v(this, "threshold hasn't changed: $previousLength -> $currentLength")
                        } else {
                            shouldFetch = true
                        }
                    } else {
                        shouldFetch = true
                    }
                }
            } else {
                shouldFetch = true
            }
        }
        // The typed count is read before the request so MotivationalPromptsObserver receives the
        // count and the text that this query was made with.
        if (shouldFetch) {
            val charsTyped = viewModel.motivationalPromptState.charsTyped
            YelpLog.v(this, "fetching motivational prompts")
            val state = mViewModel.motivationalPromptState
            val businessId = mViewModel.reviewInfo.businessId
            // Without a business id no request is made and the displayed prompt is not refreshed
            // either.
            if (businessId != null) {
                val single = getDataRepository().getMotivationalPrompts(businessId, text, cursorPosition, state.promptHistory)
                subscribeWith(single, MotivationalPromptsObserver(this, state, charsTyped, text))
            }
        } else {
            updateMotivationalPrompt()
        }
    }

    /**
     * Deletes the server draft unless a delete is already running. On success it clears the review
     * cache, sends the returned state to the view and closes the screen; on failure it only shows
     * an error and leaves the screen open.
     */
    override fun deleteDraft() {
        // A finished or disposed earlier delete allows a new one, and the analytics event below is
        // sent only when a delete actually starts.
        if (deleteDisposable == null || deleteDisposable!!.isDisposed) {
            val single = getDataRepository().deleteReviewDraft(mViewModel.reviewInfo.businessId)
            val deleteSuccessHandler = { reviewState: ReviewState ->
                getDataRepository().clearReviewCache()
                val reviewModel = ReviewStatusUpdate()
                reviewModel.businessId = mViewModel.reviewInfo.businessId
                reviewModel.setReviewState(reviewState)
                mView.updateReviewStatus(reviewModel)
                mView.close(false)
            }
            val errorHandler = { _: Throwable ->
                mView.showDeleteDraftError()
            }
            deleteDisposable = subscribe(single, deleteSuccessHandler, errorHandler)
            getAnalyticsTracker().trackWithParameter(EventIri.ReviewDraftDelete, "source", "write_a_review")
        }
    }

    /**
     * Loads the prompt triggers and whether the business is PLAH, in parallel, and continues to
     * onReviewPopulated in both the success and error paths.
     */
    fun fetchMotivationalPromptTriggers() {
        YelpLog.v(this, "fetching motivational prompt triggers, isBizRfn")
        val single1 = getDataRepository().getMotivationalPromptTriggers(viewModel.reviewInfo.businessId)
            .map { PromptState.Triggers(it) }
            .cast(PromptState::class.java)
            .onErrorReturn { PromptState.Error(it) }
        // A failed PLAH lookup is logged and turned into UNKNOWN below, so together with the
        // trigger fallback the zip normally completes successfully.
        val single2 = getDataRepository().isBusinessPlah(viewModel.reviewInfo.businessId)
            .map { isPlah -> if (isPlah) BizCategory.PLAH else BizCategory.NOT_PLAH }
        val loggingErrorHandler = LoggingErrorConsumer(this)
        // The zip pairs the trigger state with the category; both inputs recover from their own
        // errors before they are combined.
        subscribeWith(Single.zip(single1, single2.doOnError(loggingErrorHandler).onErrorReturn { BizCategory.UNKNOWN }, BiFunction { promptState: PromptState, bizCategory: BizCategory -> Pair(promptState, bizCategory) }), object : DisposableSingleObserver<Pair<PromptState, BizCategory>>() {
            override fun onSuccess(response: Pair<PromptState, BizCategory>) {
                handleMotivationalPromptTriggers(this@WriteReviewPresenter, response.first)
                YelpLog.v(this@WriteReviewPresenter, "Got bizIsPlah=${response.second}")
                // UNKNOWN becomes null, which shouldShowMotivationalPrompts treats like not PLAH.
                viewModel.isPlah = when (response.second) {
                    BizCategory.PLAH -> true
                    BizCategory.NOT_PLAH -> false
                    BizCategory.UNKNOWN -> null
                }
                onReviewPopulated(this@WriteReviewPresenter)
            }

            // Even an unexpected failure still runs onReviewPopulated, so the review finishes
            // loading without triggers.
            override fun onError(e: Throwable) {
                YelpLog.e(this@WriteReviewPresenter, "unexpected review population error", e)
                onReviewPopulated(this@WriteReviewPresenter)
            }
        })
    }

    /**
     * Updates the view's length indicator only while motivational prompts are shown.
     */
    fun updateLengthIndicator(text: String) {
        if (shouldShowMotivationalPrompts()) {
            // The last flag is true when the text meets the minimum length, or for the NUMERIC
            // indicator until the too-short prompt has been shown once.
            mView.showLengthIndicator(text.length, ReviewTextUtils.measureLength(text), ReviewTextUtils.meetsMinimumLength(text) || (viewModel.lengthIndicatorType == ReviewLengthIndicatorType.NUMERIC && !viewModel.hasShownTooShortPrompt))
        }
    }

    /**
     * Prompts are off for the NONE indicator type or a business known to be PLAH; an unknown PLAH
     * status still allows them.
     */
    override fun shouldShowMotivationalPrompts(): Boolean {
        return (viewModel.lengthIndicatorType != ReviewLengthIndicatorType.NONE) && !(viewModel.isPlah == true)
    }

    /**
     * Decides how closing ends. An unchanged review with no photos pending closes at once, and
     * photos still uploading or not yet sent trigger an alert unless saveWithoutPrompt is set. A
     * logged-in user with a review that is not FINISHED_RECENTLY gets the draft deleted, the
     * screen closed, a direct save or a save dialog; anyone else gets a discard dialog.
     */
    override fun onCloseReview(text: String, rating: Int, resultData: CloseReviewInfo) {
        getAnalyticsTracker().track(EventIri.ReviewWriteClose)
        // Unchanged means the text and rating equal the originals and the view model reports no
        // photo changes.
        val isUnchanged = (text == mViewModel.getOriginalText()) && (rating == mViewModel.getOriginalRating()) && !mViewModel.hasPhotoChanges()
        if (isUnchanged && !resultData.hasUploadingPhotos && !resultData.hasUnsentPhotos) {
            mView.close(false)
            return
        }
        // The photo alerts come before any save, and each returns so only one alert is shown,
        // uploading photos first.
        if (!resultData.saveWithoutPrompt) {
            if (resultData.hasUploadingPhotos) {
                getAnalyticsTracker().track(ViewIri.ReviewWritePhotoAttachmentUploadAlert)
                mView.showPhotoUploadInProgressAlert()
                return
            }
            if (resultData.hasUnsentPhotos) {
                getAnalyticsTracker().track(ViewIri.ReviewWritePhotoAttachmentAlert)
                mView.showPhotoAttachmentAlert()
                return
            }
        }
        if (getUserManager().isLoggedIn() && mViewModel.reviewInfo.reviewState != ReviewState.FINISHED_RECENTLY) {
            // When the text was cleared from non-empty original text, with no stored rating and no
            // date, the server draft is deleted rather than saved as empty. This checks the rating
            // passed in, not the stored rating.
            if (text.isEmpty() && !(text == mViewModel.getOriginalText()) && (rating == 0) && (mViewModel.dateOfExperience == null)) {
                deleteDraft()
                return
            }
            // Reached with empty text only when the original text was also empty, so a blank
            // review with no rating or date closes without saving.
            if (text.isEmpty() && rating == 0 && mViewModel.dateOfExperience == null) {
                mView.close(false)
            } else if (resultData.saveWithoutPrompt) {
                saveDraftNow(text, rating)
            } else {
                mView.showSaveDraftDialog()
            }
        } else {
            // Users who are not logged in, and reviews in the FINISHED_RECENTLY state, get the
            // discard dialog instead of a draft save.
            mView.showDiscardChangesDialog()
        }
    }

    /**
     * Checks the review in a fixed order: text, rating, required date, full login, minimum length.
     * It stops at the first failing check and posts only when all of them pass.
     */
    override fun onPostReview(rating: Int, text: String, photos: List<ReviewPhoto>, signUpStatus: String?) {
        if ((text.length).compareTo(0) == 0) {
            mView.showValidationError(R.string.cant_leave_review_with_no_text)
        } else if ((rating.compareTo(0) == 0)) {
            mView.showValidationError(R.string.select_a_star_rating)
        } else if ((mViewModel.requiresDateOfExperience) && ((mViewModel.dateOfExperience == null))) {
            mView.showDateOfExperienceRequired()
        } else if (!getUserManager().isFullyLoggedIn()) {
            startLogin(rating)
        } else if (!ReviewTextUtils.meetsMinimumLength(text)) {
            getAnalyticsTracker().track(ViewIri.ReviewWriteTooShortPrompt)
            val length = text.length
            val measuredLength = ReviewTextUtils.measureLength(text)
            // The prompt is told whether the length indicator is hidden, meaning the NONE type or
            // a PLAH business.
            val z = viewModel.lengthIndicatorType == ReviewLengthIndicatorType.NONE || viewModel.isPlah == true
            mView.showTooShortPrompt(length, measuredLength, z)
            viewModel.hasShownTooShortPrompt = true
        } else {
            // A review in the FINISHED_RECENTLY state is edited rather than posted, as is one the
            // view model marks as being edited.
            val isEditing = (mViewModel.reviewInfo.reviewState == ReviewState.FINISHED_RECENTLY) || (mViewModel.reviewInfo.isEditing)
            postReview(isEditing, rating, text, photos, signUpStatus)
        }
    }

    /**
     * Records each loaded footer tab. Once every tab except NONE has loaded, it offers the menu
     * tooltip, and the seen flag is stored only when the view reports it actually showed the
     * tooltip.
     */
    override fun onFooterTabLoaded(tab: WriteReviewFooterTab, shouldAnimate: Boolean) {
        viewModel.loadedTabs.add(tab)
        if (shouldAnimate) {
            mView.animateTab(tab)
        }
        // Returns at the first tab still missing, so the tooltip check runs only after the last
        // tab arrives.
        for (t in WriteReviewFooterTab.values()) {
            if ((t != WriteReviewFooterTab.NONE) && !(viewModel.loadedTabs.contains(t))) {
                YelpLog.v(this, "Tabs not all loaded, still need at least ${t.name}")
                return
            }
        }
        if (!(getApplicationSettings().getPreferences().getBoolean("has_seen_war_menu_tooltip", false)) && mView.showMenuTooltip()) {
            getApplicationSettings().getEditor().putBoolean("has_seen_war_menu_tooltip", true).apply()
        }
    }

    override fun onTextChanged(text: String) {
        updateLengthIndicator(text)
    }

    /**
     * Sends the review as an edit or a new post, shows progress and tracks the post with the
     * rating and sign-up status. Uploaded photos travel with the request, and the rest are handed
     * to SaveObserver.
     */
    fun postReview(isEditing: Boolean, rating: Int, text: String, photos: List<ReviewPhoto>, signUpStatus: String?) {
        val photoIdsToOrderMap = HashMap<String, Int>()
        val photoObjectToOrderMap = HashMap<ReviewPhoto, Int>()
        // Splits photos by upload state while keeping their list positions; for example, uploaded
        // A with id p1 followed by unuploaded B gives {p1=0} for the request and {B=1} for the
        // later upload jobs.
        for (index in photos.indices) {
            if (photos[index].isUploaded) {
                photoIdsToOrderMap[photos[index].photoId] = index
            } else {
                photoObjectToOrderMap[photos[index]] = index
            }
        }
        val single: Single<ReviewPostResponse.Result>
        if (isEditing) {
            single = getDataRepository().editReview(mViewModel.reviewInfo.businessId, text, rating, mViewModel.review?.id, mViewModel.reviewInfo.source, photoIdsToOrderMap, mViewModel.reviewInfo.trackingId, mViewModel.dateOfExperience)
        } else {
            single = getDataRepository().postOrUpdateReview(mViewModel.reviewInfo.businessId, text, rating, mViewModel.reviewInfo.source, photoIdsToOrderMap, mViewModel.reviewInfo.trackingId, mViewModel.dateOfExperience)
        }
        // The observer receives the text length for analytics and the unuploaded photos to queue
        // once the post succeeds.
        subscribeWith(single, SaveObserver(text.length, photoObjectToOrderMap, signUpStatus))
        mView.showProgressDialog(R.string.posting)
        val appDataMap = HashMap<String, Any>()
        // A null sign-up status is tracked as an empty string.
        appDataMap["sign_up_status"] = signUpStatus ?: ""
        appDataMap["rating"] = rating
        getAnalyticsTracker().trackWithParameters(EventIri.ReviewWritePost, null, appDataMap)
    }

    /**
     * Cancels any running draft save and marks the save as requested, so saveDraft closes the
     * screen once it finishes or finds nothing to save.
     */
    override fun saveDraftNow(text: String, rating: Int) {
        saveDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        saveRequested = true
        saveDraft(text, rating)
    }

    /**
     * Saves a draft only when the text, rating or photos differ from the originals, the review is
     * not being edited, the user is logged in and the review is not FINISHED_RECENTLY. Otherwise
     * it closes the screen if a save was requested.
     */
    override fun saveDraft(text: String, rating: Int) {
        val isDirty = !(text == mViewModel.getOriginalText())
        val ratingDirty = (rating != mViewModel.getOriginalRating())
        val photosDirty = mViewModel.hasPhotoChanges()
        val isEditing = mViewModel.reviewInfo.isEditing
        val isLoggedIn = getUserManager().isLoggedIn()
        val isSavedReview = mViewModel.reviewInfo.reviewState == ReviewState.FINISHED_RECENTLY
        if (
                (isDirty || ratingDirty || photosDirty) &&
                (!isEditing) &&
                (isLoggedIn) &&
                (!isSavedReview)
        ) {
            saveDisposable?.let {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }
            getAnalyticsTracker().trackWithParameter(EventIri.ReviewDraftSave, "source", mViewModel.reviewInfo.source)
            // Prefers the loaded business's API id and falls back to the id the screen was opened
            // with.
            val apiBizId = mViewModel.business?.apiBusinessId ?: mViewModel.reviewInfo.businessId
            YelpLog.v(this, "saving draft")
            val completable: Completable
            completable = getDataRepository().saveReviewDraft(apiBizId, text, rating, mViewModel.reviewInfo.source, mViewModel.reviewInfo.trackingId, mViewModel.dateOfExperience)
            // The observer receives the values being saved so that, on success, it can report them
            // to the view as the drafted status.
            saveDisposable = subscribeCompletable(completable, DraftSaveObserver(text, rating, mViewModel.dateOfExperience))
        } else {
            if (saveRequested) {
                mView.close(false)
            }
        }
    }

    /**
     * Opens contextual login for a review event, passing the rating, a trigger name built from the
     * router class and event name, and the current timestamp as extras.
     */
    override fun startLogin(rating: Int) {
        activityLauncher.startActivityForResult(ActivityLauncher.LaunchTarget(ActivityContextualLogin::class.java, Intent().putExtra("stars_rating", rating).putExtra("event_type", LoginType.REVIEW).putExtra("trigger_class_name", "${ContextualLoginRouter::class.java.simpleName}.${LoginType.REVIEW.name}").putExtra("time_stamp", Timestamps.now())), 1081)
    }

    /**
     * Shows the first stored prompt, or null when the list is empty.
     */
    override fun updateMotivationalPrompt() {
        val prompts = mViewModel.motivationalPromptState.prompts
        mView.showMotivationalPrompt(if (prompts.isEmpty()) null else prompts[0])
    }

    /**
     * Starts the screen. It fills the form from the review info and sets up the footer, then
     * starts the previous-reviews, business-and-questions, photo-suggestion, review-start or
     * trigger, and user-photo loads. Each load reports to its own handler.
     */
    override fun onCreate() {
        IriTimer.instance.stop(TimingIri.ReviewSuggestionsToWar)
        mCreated = true
        mView.populateReview(viewModel.reviewInfo.text, viewModel.reviewInfo.rating, viewModel.dateOfExperience, false)
        mView.setUpFooter(viewModel.currentPhotoSuggestionConfig(), viewModel.lengthIndicatorType, viewModel.requiresDateOfExperience)
        // Previous reviews are requested with the default locale.
        val previousReviewsSingle = getDataRepository().getPreviousReviews(mViewModel.reviewInfo.businessId, 0, 10, Locale.getDefault())
        subscribe(previousReviewsSingle, PreviousReviewsSuccessHandler(this), PreviousReviewsErrorHandler(this))
        val businessByAliasSingle = getDataRepository().getBusiness(viewModel.reviewInfo.businessId, BusinessFormatMode.FULL)
        val defaultReviewQuestions = GetReviewQuestionsQuestionsResponseV2(null)
        val questionsSingle: Single<GetReviewQuestionsQuestionsResponseV2>
        // Review questions are requested only for a new review by a fully logged-in user, when the
        // pending toast is not RAQ_ANSWERS_SAVED and SDCI mode is off. Otherwise an empty
        // questions response is used.
        if (!viewModel.hasExistingReview && getUserManager().isFullyLoggedIn() && viewModel.pendingToast != WarToast.RAQ_ANSWERS_SAVED && !ReviewTextUtils.isSdciEnabled(sdciLaunchMode)) {
            questionsSingle = getDataRepository().getReviewQuestions(viewModel.reviewInfo.businessId, SourceFlow.PLAH_REVIEW_FLOW, null).onErrorReturn(ReviewQuestionsFallback(defaultReviewQuestions, this))
        } else {
            questionsSingle = Single.just(defaultReviewQuestions)
        }
        mView.enableLoading()
        // Both the business and the questions must succeed; any error is logged and the screen
        // shows a generic error, closes and sets a null activity result.
        val combinedSingle = Single.zip(businessByAliasSingle, questionsSingle, BiFunction { business, questions -> Pair(business, questions) })
        subscribe(combinedSingle, businessDataHandler, { error: Throwable ->
            YelpLog.e(this, "Problem getting business or other essential data, WAR will close.", error)
            mView.disableLoading()
            mView.populateError(ErrorType.GENERIC_ERROR)
            mView.close(false)
            mView.setActivityResult(null)
        })
        // Photo suggestions need the business on the view model; if it is still null here, this
        // call only logs.
        loadPhotoSuggestions()
        // A review with no text starts a review session first; one that already has text goes
        // straight to loading the prompt triggers.
        if (mViewModel.reviewInfo.text == null) {
            val reviewStartSingle = getDataRepository().reviewStart(mViewModel.reviewInfo.businessId)
            subscribe(reviewStartSingle, ReviewStartSuccessHandler(this), ReviewStartErrorHandler(this))
        } else {
            fetchMotivationalPromptTriggers()
        }
        // The user's own photos for this business are loaded only when logged in.
        if (getUserManager().isLoggedIn()) {
            val userPhotosSingle = getDataRepository().getUserPhotos(getUserManager().getUserId(), mViewModel.reviewInfo.businessId, 0, 50)
            subscribe(userPhotosSingle, UserPhotosSuccessHandler(this), UserPhotosErrorHandler(this))
        }
    }

    /**
     * Asks the view for photo suggestions with the business id when the business is loaded and the
     * suggestion config is enabled; it does nothing more without a business.
     */
    fun loadPhotoSuggestions() {
        val businessModel = mViewModel.business
        if (businessModel != null) {
            val photoSuggestionInfo = mViewModel.currentPhotoSuggestionConfig()
            if (photoSuggestionInfo.isEnabled) {
                YelpLog.v(this, "Requesting photo suggestions.")
                mView.requestPhotoSuggestions(businessModel.id, photoSuggestionInfo.showAll)
            }
            return
        }
        YelpLog.v(this, "No business, can't load photo suggestions.")
    }

    /**
     * Handles the post or edit result. It refreshes local state, tracks analytics, ends any active
     * review session, shows the result, updates profile tasks, queues uploads of unsent photos and
     * shows the success screen with its one-time prompts. On error it shows the error and reports
     * it.
     */
    inner class SaveObserver(val reviewLength: Int, val photoMap: Map<ReviewPhoto, Int>?, val signUpStatus: String?) : DisposableSingleObserver<ReviewPostResponse.Result>() {
        override fun onSuccess(result: ReviewPostResponse.Result) {
            // Stored first because showPostSuccess at the end reads this field.
            this@WriteReviewPresenter.saveResult = result

            getDataRepository().clearReviewCache()
            val currentUser = getUserManager().getCurrentUser()
            if (currentUser != null) {
                // The local review count grows only for a new review that was not a converted tip.
                if (!result.isConvertedTip && ReviewState.isNew(mViewModel.reviewInfo.reviewState)) {
                    currentUser.reviewCount += 1
                }
            }

            val postedBusiness = result.business
            if (postedBusiness != null) {
                mViewModel.business = postedBusiness
            }

            // TreeMap keeps the analytics keys sorted; missing state, source, sign-up status and
            // review id are sent as defaults.
            val appDataMap = TreeMap<String, Any>()
            appDataMap["is_converted_tip"] = result.isConvertedTip
            appDataMap["review_state"] = mViewModel.reviewInfo.reviewState ?: ReviewState.NOT_STARTED
            appDataMap["source"] = mViewModel.reviewInfo.source ?: ""
            appDataMap["sign_up_status"] = signUpStatus ?: ""
            appDataMap["review_id"] = mViewModel.review.let { if (it != null) it.id else "" }
            appDataMap["review_length"] = reviewLength
            getUserManager().getCurrentUser()?.let { appDataMap["user_review_count"] = it.reviewCount }
            getAnalyticsTracker().trackWithParameters(EventIri.ReviewSaved, null, appDataMap)
            adjustManagerLazy.value.trackEvent(AdjustManager.YelpAdjustEvent.REVIEW_SAVED)
            // The session-completed event needs a review id, and clearing isSessionActive first
            // ensures one event per active session.
            result.review?.let { reviewModel ->
                reviewModel.id?.let { reviewId ->
                    val session = reviewSessionManagerLazy.value
                    if (session.isSessionActive) {
                        session.isSessionActive = false
                        val bunsen = session.bunsenLazy.value
                        bunsen.logEvent(ReviewSessionCompletedEvent(session.sessionId.toString(), reviewId, session.updateType.typeName))
                    }
                }
            }

            mView.hideProgressDialog()
            mView.onReviewPosted(result)

            // Profile tasks the server reports as completed are converted and pushed through the
            // repository.
            val taskType = ProfileTaskType.convertAllAliasToTaskType(result.completedTaskAliases)
            this@WriteReviewPresenter.subscribe(getDataRepository().updateNewProfileTasks(taskType, TaskListUtil()), TaskUpdateHandler(this@WriteReviewPresenter))

            // Photo jobs are queued only for a real review with unsent photos and a returned
            // review. Each job carries the review id, the photo's original list position and the
            // review's photo count.
            if (!result.isConvertedTip) {
                if (!photoMap.isNullOrEmpty()) {
                    val postedReview = result.review
                    if (postedReview != null) {
                        val reviewId = postedReview.id
                        val photoCount = postedReview.photoCount
                        photoUploadManagerLazy.value.uploadSource = PhotoUploadSource.REVIEW_COMPOSE
                        for ((photo, order) in photoMap) {
                            val job = BusinessPhotoResizeJob(mViewModel.reviewInfo.businessId, photo.imageSource, photo.caption, photo.uriString, null, reviewId, order, photoCount)
                            jobManagerLazy.value.addJobInBackground(job)
                        }
                    }
                }
            }

            val user = getUserManager().getCurrentUser()
            val settings = getApplicationSettings()
            val preferences: SharedPreferences = settings.getPreferences()
            val showEliteDialog: Boolean
            // Both flags default to true when absent, so each dialog is offered on the first post
            // and then turned off by writing false.
            if (preferences.getBoolean("elite_prompt_shown", true)) {
                SettingsUtils.putBoolean(settings, "elite_prompt_shown", false)
                showEliteDialog = true
            } else {
                showEliteDialog = false
            }
            val photoSettings = getApplicationSettings()
            val showPhotoPrompt: Boolean
            if (photoSettings.getPreferences().getBoolean("photo_prompt_shown", true)) {
                SettingsUtils.putBoolean(photoSettings, "photo_prompt_shown", false)
                showPhotoPrompt = true
            } else {
                showPhotoPrompt = false
            }
            mView.showPostSuccess(true, this@WriteReviewPresenter.saveResult, user, showEliteDialog, showPhotoPrompt)
        }

        /**
         * Shows the post error and reports it remotely; the progress dialog is not hidden here.
         */
        override fun onError(e: Throwable) {
            mView.showPostError(e)
            YelpLog.remoteError(this@WriteReviewPresenter, e)
        }
    }

    /**
     * Handles a draft save. On success it clears the review and draft caches, reports a DRAFTED
     * status with the saved text, rating and date, and closes the screen if a save was requested.
     */
    inner class DraftSaveObserver(val text: String, val rating: Int, var date: Date?) : DisposableCompletableObserver() {
        override fun onComplete() {
            YelpLog.v(this@WriteReviewPresenter, "Draft saved")
            getDataRepository().clearReviewCache()
            getDataRepository().clearDraftCache()
            val reviewModel = ReviewStatusUpdate()
            // Uses the same business-id fallback as saveDraft.
            val businessId = mViewModel.business?.apiBusinessId ?: (mViewModel.reviewInfo.businessId)
            reviewModel.businessId = businessId
            reviewModel.setReviewState(ReviewState.DRAFTED)
            reviewModel.rating = rating
            reviewModel.text = text
            reviewModel.date = date
            mViewModel.reviewInfo.businessInfo?.let {
                reviewModel.businessName = it.name
            }
            mView.updateReviewStatus(reviewModel)

            // Only a save started by saveDraftNow closes the screen; background saves leave it
            // open.
            if (saveRequested) {
                mView.close(false)
            }
        }

        /**
         * Any resource error other than the two network messages is reported and shown at once.
         * For a requested save, the flag is cleared so the screen stays open. A message is then
         * shown for any error that is not a resource error, with the server-response text as the
         * default, or for the two network messages.
         */
        override fun onError(e: Throwable) {
            (e as? ErrorResourceException)?.let {
                val resId = it.messageResource
                // Server-response and no-connection errors are not logged remotely, and show a
                // message only when a save was requested. Other resource errors are reported and shown.
                if (resId != R.string.YPErrorServerResponse && resId != R.string.YPErrorNotConnectedToInternet) {
                    YelpLog.remoteError(this@WriteReviewPresenter, it)
                    mView.showDraftSaveError(it.messageResource)
                }
            }
            if (saveRequested) {
                saveRequested = false
                val requestedResId = (e as? ErrorResourceException)?.messageResource
                if (requestedResId == null || requestedResId == R.string.YPErrorServerResponse || requestedResId == R.string.YPErrorNotConnectedToInternet) {
                    mView.showDraftSaveError(requestedResId ?: R.string.YPErrorServerResponse)
                }
            }
        }
    }
}
