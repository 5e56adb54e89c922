/*
 * Runs the write-a-review screen as an MVI fragment. A Compose scaffold draws the UI and passes
 * user events to sendEvent. Each method marked with the state annotation reacts to one state from
 * the presenter: it starts an activity, shows a prompt, alert or bottom sheet, or posts an event
 * back on the event bus. createPresenter builds the presenter from the view model and fills the
 * public fields, including warRevampType, which onCreateView reads when it builds the scaffold. A
 * network callback is registered in onResume and removed in onPause, and the session tracker is
 * registered in onCreate and unregistered in onDestroyView.
 */
package com.dalrolio.android.consumer.feature.war.ui.war.revamp

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Parcel
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager

import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.appdata.PermissionGroup
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.composetheme.AppTheme
import com.dalrolio.android.ui.activities.reviews.firstreview.ActivityFirstToReviewBusiness
import com.dalrolio.android.consumer.feature.war.ui.unconfirmedaccount.ActivityWarUnconfirmedAccount
import com.dalrolio.android.consumer.featurelib.mediaupload.ui.medianotlive.ActivityMediaNotLive
import com.dalrolio.android.consumer.featurelib.reviews.component.ynra.dismissalreasons.YnraDismissalReasonsBottomSheetFragment
import com.dalrolio.android.cookbook.CookbookAlert
import com.dalrolio.android.cookbook.CookbookPrompt
import com.dalrolio.android.datacache.DataCache
import com.dalrolio.android.dateofexperience.DateOfExperienceInfoComponent
import com.dalrolio.android.datepicker.DatePickerComponent
import com.dalrolio.android.datepicker.DatePickerViewModel
import com.dalrolio.android.datepicker.DateSelectedListener
import com.dalrolio.android.dialogs.ComponentBottomSheetFragment
import com.dalrolio.android.errors.WrappedException
import com.dalrolio.android.eventbus.eventBusOf
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.experimentconfig.ExperimentConfig
import com.dalrolio.android.experimentparams.TypedParam
import com.dalrolio.android.experiments.ExperimentKeys
import com.dalrolio.android.experimenttypes.SupportedTypes
import com.dalrolio.android.firstreview.FirstReviewIntents
import com.dalrolio.android.intentbuilder.IntentBuilder
import com.dalrolio.android.navigation.IntentFetcher
import com.dalrolio.android.navigation.LoginIntents
import com.dalrolio.android.intentparams.MediaUploadIntents
import com.dalrolio.android.intents.ActivityConfirmAccountIntentsBase
import com.dalrolio.android.login.LoginStatus
import com.dalrolio.android.mediaintents.MediaIntents
import com.dalrolio.android.mediaintents.PhotoSuggestionsLoader
import com.dalrolio.android.model.bizpage.network.SpamAlert
import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode
import com.dalrolio.android.model.onboarding.enums.RegistrationType
import com.dalrolio.android.model.reviews.app.WarToast
import com.dalrolio.android.model.enums.ReviewState
import com.dalrolio.android.states.StateHandler as OnState
import com.dalrolio.android.permissions.PermissionChecks
import com.dalrolio.android.photosuggestions.PhotoSuggestionSource
import com.dalrolio.android.postingblocked.PostingBlockedDialogs
import com.dalrolio.android.presentation.Presenter as MviPresenter
import com.dalrolio.android.reflection.TypeMessages
import com.dalrolio.android.reviewcomplete.ReviewCompleteIntents
import com.dalrolio.android.reviewdialogs.PostingBlockedDialogListener
import com.dalrolio.android.reviewimpact.ReviewImpactComponent
import com.dalrolio.android.reviewimpact.ReviewImpactViewModel
import com.dalrolio.android.reviewmodels.ReviewUpdate
import com.dalrolio.android.reviewpublishing.ReviewPublisher
import com.dalrolio.android.sessiontracking.SessionTracker
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.timing.TimingTracker
import com.dalrolio.android.uicommon.AlertPresenter
import com.dalrolio.android.uicommon.NetworkErrors
import com.dalrolio.android.uicommon.PhotoSuggestion
import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.utils.ApiResultCode
import com.dalrolio.android.utils.ObjectDirtyEvent
import com.dalrolio.android.viewmodels.getViewModel
import com.dalrolio.android.warrevamp.WarRevampNetworkCallback
import com.dalrolio.android.warrevamp.WarRevampViewModel

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.apache.commons.lang3.time.DateUtils
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The posting-blocked dialog calls back into onDismiss and the date picker calls back into
 * onDateSelected, because the fragment implements both listener interfaces. Being a KoinComponent
 * lets the injected fields below resolve.
 */
class WarRevampFragment : AutoMviFragment<WarRevampEvent, WarRevampState>(),
    PostingBlockedDialogListener, DateSelectedListener, KoinComponent {

    /**
     * Stays null until createPresenter copies the toast from the view model.
     */
    var toast: WarToast? = null
    /**
     * Filled from the view model in createPresenter and null before that.
     */
    var businessId: String? = null
    /**
     * STATUS_QUO holds only until createPresenter runs. After that the field holds the saved
     * "war_revamp_type", or OTHER when that key is missing.
     */
    var warRevampType: WarRevampType = WarRevampType.STATUS_QUO
    /**
     * Set in createPresenter from "is_review_ribbon_entrypoint", falling back to false when the
     * key is absent.
     */
    var isReviewRibbonEntrypoint = false
    /**
     * Holds the callback that onResume registered. It is null when none is registered or after a
     * successful unregister in onPause.
     */
    var networkCallback: WarRevampNetworkCallback? = null

    /**
     * Each injected field resolves lazily through Koin on first access, so none is looked up
     * before it is used.
     */
    private val confirmAccountIntents: ActivityConfirmAccountIntentsBase by inject()
    private val applicationSettings: ApplicationSettings by inject()
    private val reviewCache: DataCache.Accessor by inject()
    private val connectivityManager: ConnectivityManager by inject()
    private val alertPresenter: AlertPresenter by inject()
    private val mediaCaptionIntents: MediaIntents by inject()
    /**
     * Despite its name, this field is only read in createPresenter to fetch one experiment
     * parameter.
     */
    private val postReviewService: ExperimentConfig by inject()
    /**
     * Supplies the login and media-upload routers whose intents several handlers start.
     */
    private val reviewFlowProvider: IntentFetcher by inject()
    private val localeSettings: LocaleSettings by inject()
    private val sessionTracker: SessionTracker by inject()
    private val photoSuggestionLoader: PhotoSuggestionSource by inject()
    private val reviewPublisher: ReviewPublisher by inject()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The tracker is marked inactive before the fragment registers with it. The matching
        // unregister is in onDestroyView, not onDestroy.
        sessionTracker.setActive(false)
        sessionTracker.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in onCreate.
        sessionTracker.unregister()
    }

    override fun onResume() {
        super.onResume()
        // Only networks that report both internet access and validation reach the callback.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .build()
        // Any earlier callback is removed first, so the fragment never leaves two of its callbacks
        // registered. ConnectivityManager throws IllegalArgumentException for a callback it does
        // not hold, which the catch absorbs. The field is overwritten a few lines below either
        // way.
        val callback = networkCallback
        if (callback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(callback)
                networkCallback = null
            } catch (e: IllegalArgumentException) {
                // The callback was not registered.
            }
        }
        // The new callback holds a reference to this fragment so it can report network changes
        // back to it.
        val newCallback = WarRevampNetworkCallback(this)
        networkCallback = newCallback
        connectivityManager.registerNetworkCallback(request, newCallback)
    }

    override fun onPause() {
        super.onPause()
        // Mirrors the cleanup in onResume. The field is cleared only if the unregister succeeds.
        val callback = networkCallback
        if (callback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(callback)
                networkCallback = null
            } catch (e: IllegalArgumentException) {
                // The callback was not registered.
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with attachToRoot false, and its root is returned after the
        // Compose content is set.
        return inflater.inflate(R.layout.fragment_war_revamp, container, false).apply {
            findViewById<ComposeView>(R.id.compose_root).apply {
                // The composition is disposed when the view tree's lifecycle is destroyed, which
                // ties it to the fragment's view rather than to the fragment itself.
                setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    AppTheme {
                        // warRevampType is read once, when the content is set. Every UI event goes
                        // through sendEvent into the MVI pipeline.
                        WarRevampScaffold(warRevampType) { event -> sendEvent(event) }
                    }
                }
            }
        }
    }

    /**
     * Posts one of three status strings. "anonymous" means not logged in. "confirmed" or
     * "unconfirmed" follows the account manager once the user is logged in. If the host activity
     * is not the expected activity type, or its helper is null, the event carries null instead.
     */
    @OnState(stateClass = WarRevampState.RequestSignUpStatus::class)
    private fun requestSignUpStatusUpdate() {
        eventBusOf(eventBusLazy).post(
            WarRevampEvent.UpdateSignUpStatus(
                (activity as? YelpActivity)?.takeIf { it.helper != null }?.run {
                    if (!LoginStatus.isLoggedIn()) {
                        "anonymous"
                    } else {
                        if (AppData.instance().accountManager.isConfirmed()) {
                            "confirmed"
                        } else {
                            "unconfirmed"
                        }
                    }
                }
            )
        )
    }

    /**
     * True only when fewer than 4 prompts have been shown, the fragment is attached, and
     * notifications are off. For example, a count of 3 with notifications disabled gives true,
     * while a count of 4 gives false. Because the context check short-circuits first,
     * requireContext is never reached while detached.
     */
    fun shouldPromptForNotifications(): Boolean {
        return applicationSettings.notificationPromptCount() < 4 &&
            context != null &&
            !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
    }

    /**
     * Opens the caption editor for media that has not been uploaded yet. Both caption handlers use
     * request code 1043, so the code alone cannot tell their results apart.
     */
    @OnState(stateClass = WarRevampState.MediaCaption::class)
    fun startActivityForMediaCaption(state: WarRevampState.MediaCaption) {
        startActivityForResult(
            mediaCaptionIntents.captionIntent(requireContext(), state.media.id, state.media.caption, state.businessId),
            1043
        )
    }

    @OnState(stateClass = WarRevampState.UploadedMediaCaption::class)
    fun startActivityForUploadedMediaCaption(state: WarRevampState.UploadedMediaCaption) {
        startActivityForResult(
            mediaCaptionIntents.uploadedCaptionIntent(
                requireContext(),
                state.media.id,
                state.businessId,
                state.media.caption,
                state.media.url,
                state.captionSource
            ),
            1043
        )
    }

    @OnState(stateClass = WarRevampState.Finish::class)
    fun finish(state: WarRevampState.Finish) {
        // A null result code skips both the draft alert and setResult, and the activity just
        // finishes.
        val result = state.resultCode
        if (result != null) {
            // A saved draft shows a success alert instead of setting a result, so the caller gets
            // no result code in that case.
            if (state.savedAsDraft) {
                val presenter = alertPresenter
                val context = requireContext()
                CookbookAlert(context).apply {
                    setStyleResource(R.style.Cookbook_Alert_Priority_Medium_Success)
                    setTitleText(getResources().getString(R.string.your_review_was_saved_as_a_draft))
                    presenter.present(this)
                }
            } else {
                activity?.setResult(result.toInt())
            }
        }
        // Runs on every path, so this state always ends the host activity when one is attached.
        activity?.finish()
    }

    @OnState(stateClass = WarRevampState.MediaUploadFlow::class)
    fun startMediaUploadFlow(state: WarRevampState.MediaUploadFlow) {
        // Starts the media-upload flow in WRITE_REVIEW mode, tagged with this fragment's name,
        // with request code 1023.
        val uploadIntents = reviewFlowProvider.mediaUploadRouter().intents()
        val context = requireContext()
        val mode = MediaUploadMode.WRITE_REVIEW
        val boolean = true
        startActivityForResult(
            uploadIntents.createIntent(
                context,
                "WarRevampFragment",
                state.businessId,
                mode,
                MediaUploadIntents.Params(false),
                boolean
            ),
            1023
        )
    }

    /**
     * Three outcomes: a null location logs an error, missing storage permission logs an info line,
     * and otherwise the loader starts. Because the loader id is fixed at 0, a repeat call reuses
     * the loader already registered under that id.
     */
    @OnState(stateClass = WarRevampState.LoadPhotoSuggestions::class)
    fun loadPhotoSuggestions(state: WarRevampState.LoadPhotoSuggestions) {
        val location = state.location
        if (location != null) {
            if (PermissionChecks.hasPermissions(
                    requireContext(),
                    PermissionGroup.STORAGE
                )
            ) {
                LoaderManager.getInstance(this).initLoader(0, null,
                    PhotoSuggestionsLoader(
                        requireContext(),
                        location,
                        object : PhotoSuggestionsLoader.Callback {
                            override fun onSuggestionsLoaded(photo: PhotoSuggestion?, list: MutableList<*>) {
                                // Suggestions are posted only when a primary photo exists. A
                                // non-empty list without one is dropped.
                                if (photo != null) {
                                    eventBusOf(eventBusLazy).post(WarRevampEvent.PhotoSuggestions.Loaded(photo, list))
                                }
                            }
                        },
                        photoSuggestionLoader
                    )
                )
            } else {
                YelpLog.i(this, "No storage permissions; can't load suggestions.")
            }
        } else {
            YelpLog.e(this, "Received null location for photo suggestions!")
        }
    }

    @OnState(stateClass = WarRevampState.CheckNotificationStatus::class)
    fun checkNotificationStatus() {
        // A detached fragment reports notifications as enabled, so the status is never "disabled"
        // without a context to check.
        val isNotificationEnabled = if (context != null) {
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        } else {
            true
        }
        eventBusOf(eventBusLazy).post(WarRevampEvent.NotificationStatusChecked(isNotificationEnabled))
    }

    @OnState(stateClass = WarRevampState.ReviewPosted::class)
    fun onReviewPosted(state: WarRevampState.ReviewPosted) {
        // The state's result must be a Success. Any other result type makes this cast throw
        // ClassCastException.
        val result = state.result as com.dalrolio.android.reviewresult.ReviewPostActionResult.Success
        // Despite the name, this holds the business from the result. Its userReview is the
        // fallback when the result has no highlighted review.
        val review = result.business
        val reviewWithHighlights = result.review
        // Prefers the review with highlights and falls back to the business's own review. It is
        // null when neither exists, which triggers the empty-value fallbacks below.
        val reviewToBroadcast = reviewWithHighlights ?: review?.userReview
        // The cache is updated before publishing and broadcasting, so listeners reacting to the
        // broadcast see the new response and business.
        reviewCache.store.postedReviews.put(arrayOf<Any>(), result.reviewResponse)
        reviewCache.updateBusiness(review)
        // Publishing happens only when the result carries a highlighted review. The broadcast
        // below still happens without one.
        reviewWithHighlights?.let { reviewPublisher.publish(it) }

        // Calls the broadcast handler directly rather than through a state, so the update goes out
        // as part of handling this state.
        broadcastReview(WarRevampState.BroadcastReview(ReviewUpdate().apply {
            // A missing review or review id falls back to an empty review id, and a missing
            // name falls back to an empty business name.
            reviewId = reviewToBroadcast?.id ?: ""
            currentRating = state.currentRating
            previousRating = state.previousRating
            businessName = reviewToBroadcast?.businessName ?: ""
            date = reviewToBroadcast?.date
            // A draft result is marked DRAFTED and anything else FINISHED_RECENTLY. isDraft is set
            // from the same flag so the two always agree.
            setReviewState(
                if (result.isDraft) {
                    ReviewState.DRAFTED
                } else {
                    ReviewState.FINISHED_RECENTLY
                }
            )
            isDraft = result.isDraft
        }))
    }

    @OnState(stateClass = WarRevampState.DateOfExperience.ShowInfo::class)
    fun onShowDateOfExperienceInfo() {
        // Nothing is shown when the fragment has no activity.
        activity?.let {
            ComponentBottomSheetFragment.newInstance(
                DateOfExperienceInfoComponent(),
                it,
                12
            ).show(parentFragmentManager, null)
        }
    }

    @OnState(stateClass = WarRevampState.DateOfExperience.ShowDatePicker::class)
    fun onShowDatePicker(state: WarRevampState.DateOfExperience.ShowDatePicker) {
        activity?.let {
            // The picker gets the current time and a time exactly 11 months earlier, computed by
            // DateUtils.addMonths without changing the current time. For example, if now falls in
            // month 12 of a year, the earlier time falls in month 1 of that year.
            val time = Calendar.getInstance().time
            val date = DateUtils.addMonths(time, -11)
            // The picker's listener is this fragment, so the chosen date comes back through
            // onDateSelected.
            ComponentBottomSheetFragment.newInstance(
                DatePickerComponent(
                    DatePickerViewModel(
                        localeSettings,
                        resources.getString(R.string.select_a_date),
                        resources.getString(R.string.please_confirm_this_date),
                        time,
                        date,
                        state.selectedDate
                    ),
                    this
                ),
                it,
                12
            ).show(parentFragmentManager, null)
        }
    }

    @OnState(stateClass = WarRevampState.Prompt.SaveDraftAndExit::class)
    fun shouldSaveDraftAndExit(state: WarRevampState.Prompt.SaveDraftAndExit) {
        // No prompt is shown here. The state is turned straight into an event that carries the
        // draft.
        sendEvent(WarRevampEvent.SaveDraftAndExit(state.draft))
    }

    @OnState(stateClass = WarRevampState.FirstReview::class)
    fun startFirstReview(state: WarRevampState.FirstReview) {
        // Computed before the intent is built and passed to the review-complete screen as its
        // notification-prompt flag.
        val shouldPrompt = shouldPromptForNotifications()
        val intent = ReviewCompleteIntents.create(
            context,
            state.business?.id,
            state.routerParams,
            state.reviewId,
            shouldPrompt,
            state.routerParams.reviewSource
        ).apply {
            // The external-request extra is copied only when this fragment's own arguments set it
            // to true. A missing or false argument adds nothing.
            if (arguments?.getBoolean("yelp:external_request", false) == true) {
                putExtra("yelp:external_request", true)
            }
            // Always added here, unlike in startReviewComplete, which does not forward this flag.
            putExtra("shouldSkipReviewComplete", state.shouldSkipReviewComplete)
        }
        // When detached, the context is null, so the intent above is built with a null context and
        // nothing is started.
        context?.let {
            startActivity(FirstReviewIntents.create(it, intent, state.firstReviewType, state.business?.name))
        }
    }

    @OnState(stateClass = WarRevampState.FirstToReviewBusiness::class)
    fun startFirstToReviewBusiness(state: WarRevampState.FirstToReviewBusiness) {
        val shouldPrompt = shouldPromptForNotifications()
        // Builds the same review-complete intent as startFirstReview, but retargets it below
        // instead of wrapping it.
        val intent = ReviewCompleteIntents.create(
            context,
            state.business?.id,
            state.routerParams,
            state.reviewId,
            shouldPrompt,
            state.routerParams.reviewSource
        ).apply {
            if (arguments?.getBoolean("yelp:external_request", false) == true) {
                putExtra("yelp:external_request", true)
            }
            putExtra("shouldSkipReviewComplete", state.shouldSkipReviewComplete)
        }
        context?.let {
            // setClass replaces the intent's target with the first-to-review activity and keeps
            // every extra already set, then adds the business name.
            startActivity(
                intent.setClass(it, ActivityFirstToReviewBusiness::class.java)
                    .putExtra("businessName", state.business?.name)
            )
        }
    }

    @OnState(stateClass = WarRevampState.ReviewComplete::class)
    fun startReviewComplete(state: WarRevampState.ReviewComplete) {
        val shouldPrompt = shouldPromptForNotifications()
        // Unlike the two first-review handlers, this one adds no skip flag and starts the intent
        // even if the context is null.
        val intent = ReviewCompleteIntents.create(
            context,
            state.business?.id,
            state.routerParams,
            state.reviewId,
            shouldPrompt,
            state.routerParams.reviewSource
        ).apply {
            if (arguments?.getBoolean("yelp:external_request", false) == true) {
                putExtra("yelp:external_request", true)
            }
        }
        startActivity(intent)
        // Timing starts right after the activity is launched, so the measured span covers the move
        // from this screen to review complete.
        TimingTracker.start(TimingIri.WarToReviewComplete)
    }

    @OnState(stateClass = WarRevampState.UnconfirmedAccountForEditReview::class)
    fun startWarUnconfirmedAccountForEditReview(state: WarRevampState.UnconfirmedAccountForEditReview) {
        // The edit variant passes the business id to return to and the review source, but no
        // review id.
        val intent = IntentBuilder.create(requireContext(),
            "warUnconfirmedAccountType",
            "EDIT_REVIEW",
            ActivityWarUnconfirmedAccount::class.java)
            .putExtra("yelp:return_to_biz_id", state.businessId)
            .putExtra("reviewSource", state.reviewSource)
        startActivity(intent)
    }

    @OnState(stateClass = WarRevampState.UnconfirmedAccountForPostReview::class)
    fun startWarUnconfirmedAccountForPostReview(state: WarRevampState.UnconfirmedAccountForPostReview) {
        // The post variant passes the review id, business id and first-review flag, but no review
        // source.
        val intent = IntentBuilder.create(
            requireContext(),
            "warUnconfirmedAccountType",
            "POST_REVIEW",
            ActivityWarUnconfirmedAccount::class.java
        ).apply {
            putExtra("review_id", state.reviewId)
            putExtra("yelp:return_to_biz_id", state.businessId)
            putExtra("shouldShowFirstReview", state.shouldShowFirstReview)
        }
        startActivity(intent)
    }

    @OnState(stateClass = WarRevampState.MediaNotLive::class)
    fun startMediaNotLive() {
        startActivity(Intent(requireContext(), ActivityMediaNotLive::class.java))
    }

    @OnState(stateClass = WarRevampState.Login::class)
    fun startActivityForLogin(state: WarRevampState.Login) {
        // Nothing happens when detached. The login intent always asks for the ADD_REVIEW
        // registration type.
        context?.let { context ->
            val intent = reviewFlowProvider.loginRouter().intents().createIntent(
                context,
                LoginIntents.Params(
                    state.source,
                    true,
                    RegistrationType.ADD_REVIEW
                )
            )
            // A request code means the result comes back to this fragment. Without one the login
            // screen is started with no result expected.
            state.requestCode?.let {
                startActivityForResult(intent, it)
            } ?: run {
                startActivity(intent)
            }
        }
    }

    @OnState(stateClass = WarRevampState.ErrorSavingDraft::class)
    fun showErrorSavingDraftDialog(state: WarRevampState.ErrorSavingDraft) {
        // The prompt has no body. OK only closes it, while the secondary button sends the
        // exit-without-saving event.
        showPrompt(
            titleRes = state.messageRes,
            messageRes = null,
            primaryRes = R.string.ok,
            secondaryRes = R.string.exit_without_saving,
            onPrimary = null,
            onSecondary = { sendEvent(WarRevampEvent.ExitWithoutSavingClicked) }
        )
    }

    @OnState(stateClass = WarRevampState.PostReviewError::class)
    fun onPostReviewError(state: WarRevampState.PostReviewError) {
        val error = state.error
        // Unwraps exactly one WrappedException layer, so a wrapped ApiException is still matched
        // below.
        val throwable = if (error is WrappedException) {
            error.cause
        } else {
            error
        }
        when {
            throwable is ApiException && throwable.resultCode == ApiResultCode.ACCOUNT_UNCONFIRMED -> {
                context?.let {
                    startActivity(
                        confirmAccountIntents.createIntent(
                            it,
                            R.string.confirm_email_to_post_review,
                            null,
                            null
                        )
                    )
                }
            }
            NetworkErrors.isNetworkError(throwable) -> {
                // Only this alert passes a dismiss callback, and it reports the no-connection
                // dismissal as an event.
                showAlert(
                    getString(R.string.youre_not_connected_to_the_internet_primary),
                    getString(R.string.please_connect_to_post_review),
                    ContextCompat.getDrawable(requireContext(), R.drawable.no_bars_24x24)
                ) { sendEvent(WarRevampEvent.NoConnectionAlertDismissed) }
            }
            // Matches only ApiExceptions with a non-empty message, read with a context. The
            // message is treated as HTML and turned into plain text, with flag 0 selecting legacy
            // parsing.
            throwable is ApiException && !TextUtils.isEmpty(context?.let { throwable.getMessage(it) }) -> {
                showAlert(
                    null,
                    Html.fromHtml(context?.let { throwable.getMessage(it) }, 0).toString(),
                    ContextCompat.getDrawable(requireContext(), R.drawable.exclamation_v2_24x24),
                    null
                )
            }
            else -> {
                // Any other error, including a null unwrapped cause, ends up with the generic
                // retry message.
                showAlert(
                    null,
                    getString(R.string.something_went_wrong_please_try_again),
                    ContextCompat.getDrawable(requireContext(), R.drawable.exclamation_v2_24x24),
                    null
                )
            }
        }
    }

    @OnState(stateClass = WarRevampState.PostingBlocked::class)
    fun showPostingBlockedDialog(state: WarRevampState.PostingBlocked) {
        activity?.let { hostActivity ->
            val spamAlertType = state.spamAlertType
            // RACIST and TRAGEDY get their own titles, and every other type, POSITIVE included,
            // gets the unusual-activity title.
            val title = when (spamAlertType) {
                SpamAlert.Type.RACIST ->
                    hostActivity.getString(R.string.business_accused_of_racist_behavior)
                SpamAlert.Type.TRAGEDY ->
                    hostActivity.getString(R.string.public_attention_alert)
                else ->
                    hostActivity.getString(R.string.unusual_activity_alert)
            }
            val evidenceUrl = state.evidenceUrl
            // With an evidence URL, RACIST fills only the URL into its string, while the other
            // types also get the help article slug. Without evidence there is no RACIST branch, so
            // a RACIST alert with no URL gets the racist title but the neutral body.
            val body = if (evidenceUrl != null) {
                when (spamAlertType) {
                    SpamAlert.Type.RACIST -> hostActivity.getString(
                        R.string.vigilante_alert_v2_racist_markup_with_evidence,
                        evidenceUrl
                    )
                    SpamAlert.Type.TRAGEDY -> hostActivity.getString(
                        R.string.vigilante_alert_v2_tragedy_markup_with_evidence,
                        evidenceUrl,
                        "What-does-Acme-do-when-a-local-business-becomes-the-focus-of-widespread-media-attention"
                    )
                    SpamAlert.Type.POSITIVE -> hostActivity.getString(
                        R.string.vigilante_alert_v2_positive_markup_with_evidence,
                        evidenceUrl,
                        "What-does-Acme-do-when-a-local-business-becomes-the-focus-of-widespread-media-attention"
                    )
                    else -> hostActivity.getString(
                        R.string.vigilante_alert_v2_neutral_markup_with_evidence,
                        evidenceUrl,
                        "What-does-Acme-do-when-a-local-business-becomes-the-focus-of-widespread-media-attention"
                    )
                }
            } else {
                when (spamAlertType) {
                    SpamAlert.Type.TRAGEDY -> hostActivity.getString(
                        R.string.vigilante_alert_v2_tragedy_markup_no_evidence,
                        "What-does-Acme-do-when-a-local-business-becomes-the-focus-of-widespread-media-attention"
                    )
                    SpamAlert.Type.POSITIVE -> hostActivity.getString(
                        R.string.vigilante_alert_v2_positive_markup_no_evidence,
                        "What-does-Acme-do-when-a-local-business-becomes-the-focus-of-widespread-media-attention"
                    )
                    else -> hostActivity.getString(
                        R.string.vigilante_alert_v2_neutral_markup_no_evidence,
                        "What-does-Acme-do-when-a-local-business-becomes-the-focus-of-widespread-media-attention"
                    )
                }
            }
            // The alert is built locally with an empty id and footer. A missing evidence URL
            // becomes an empty string.
            val alert = SpamAlert(0)
            alert.alertId = ""
            alert.title = title
            alert.body = body
            alert.evidenceUrl = evidenceUrl ?: ""
            alert.footer = ""
            val fragment = PostingBlockedDialogs.newInstance(state.businessId, alert, state.reviewSource, true)
            // Setting the listener routes the dialog's dismissal to onDismiss, which finishes the
            // activity. The dialog goes into the activity's fragment manager rather than this
            // fragment's.
            fragment.listener = this
            fragment.show(hostActivity.supportFragmentManager, null)
        }
    }

    @OnState(stateClass = WarRevampState.Prompt.MediaAttachmentsChanged::class)
    fun showMediaAttachmentsChangedDialog(state: WarRevampState.Prompt.MediaAttachmentsChanged) {
        // Wording follows the media kinds. Both flags select the combined string and videos alone
        // select the video string. Anything else, including neither flag set, selects the photo
        // wording.
        showPrompt(
            titleRes = when {
                state.hasPhotos && state.hasVideos -> R.string.discard_your_changes_to_photos_and_videos
                state.hasVideos -> R.string.discard_your_changes_to_videos
                else -> R.string.discard_your_changes_to_photos
            },
            messageRes = when {
                state.hasPhotos && state.hasVideos -> R.string.any_changes_youve_made_to_the_photos_and_videos_in_this_review
                state.hasVideos -> R.string.any_changes_youve_made_to_the_videos_in_this_review
                else -> R.string.any_changes_youve_made_to_the_photos_in_this_review
            },
            primaryRes = R.string.keep_editing_sentence_case,
            secondaryRes = R.string.discard,
            onPrimary = { sendEvent(WarRevampEvent.KeepEditingMediaClicked) },
            onSecondary = { sendEvent(WarRevampEvent.DiscardMediaChangesClicked) }
        )
    }

    @OnState(stateClass = WarRevampState.Prompt.MediaAttachmentsAdded::class)
    fun showMediaAttachmentsAddedDialog(state: WarRevampState.Prompt.MediaAttachmentsAdded) {
        // All four strings use the same three-way choice as the media-changed prompt, so a state
        // with neither photos nor videos still reads as photos.
        showPrompt(
            titleRes = when {
                state.hasPhotos && state.hasVideos -> R.string.post_photos_and_videos_before_leaving
                state.hasVideos -> R.string.post_videos_before_leaving
                else -> R.string.post_photos_before_leaving
            },
            messageRes = when {
                state.hasPhotos && state.hasVideos -> R.string.post_your_photos_and_videos_now_and_well_add_them_to_your_review_again
                state.hasVideos -> R.string.post_your_videos_now_and_well_add_them_to_your_review_again
                else -> R.string.post_your_photos_now_and_well_add_them_to_your_review_again
            },
            primaryRes = when {
                state.hasPhotos && state.hasVideos -> R.string.post_photos_and_videos_sentence_case
                state.hasVideos -> R.string.post_videos_sentence_case
                else -> R.string.post_photos_sentence_case
            },
            secondaryRes = when {
                state.hasPhotos && state.hasVideos -> R.string.discard_photos_and_videos
                state.hasVideos -> R.string.discard_videos
                else -> R.string.discard_photos
            },
            onPrimary = { sendEvent(WarRevampEvent.PostMediaClicked) },
            onSecondary = { sendEvent(WarRevampEvent.DiscardMediaClicked) }
        )
    }

    @OnState(stateClass = WarRevampState.Prompt.DismissReason.Finish::class)
    fun finishWithDismissReason() {
        // setPackage limits delivery of the dismiss-reason broadcast to receivers in this app's
        // package. It is sent before the thank-you alert and before the activity finishes.
        requireContext().sendBroadcast(
            Intent("broadcast_war_dismiss_reason").setPackage(
                context?.packageName
            )
        )
        val presenter = alertPresenter
        val context = requireContext()
        CookbookAlert(context).apply {
            setStyleResource(R.style.Cookbook_Alert_Priority_Medium_Success)
            setTitleText(getResources().getString(R.string.thanks))
            setSubtitleText(getResources()
                    .getString(R.string.we_wont_ask_you_to_review_this_business_again))
            presenter.present(this)
        }
        // Finishing right after presenting means the alert goes through the shared presenter
        // rather than this fragment.
        activity?.finish()
    }

    @OnState(stateClass = WarRevampState.Prompt.DiscardingEditsToPostedReview::class)
    fun showDiscardingEditsToPostedReviewDialog() {
        // Keep editing has no action and only closes the prompt. Discard sends the event that
        // drops the edits.
        showPrompt(
            titleRes = R.string.discard_your_changes,
            messageRes = R.string.any_changes_youve_made_to_this_review_will_be_lost,
            primaryRes = R.string.keep_editing_sentence_case,
            secondaryRes = R.string.discard,
            onPrimary = null,
            onSecondary = {
                sendEvent(WarRevampEvent.DiscardEditsClicked)
            }
        )
    }

    @OnState(stateClass = WarRevampState.Prompt.DismissReasonsBottomSheet::class)
    fun showDismissReasonsBottomSheet(state: WarRevampState.Prompt.DismissReasonsBottomSheet) {
        // The business id, review source and a callback go into the arguments bundle. The callback
        // is stored as a Parcelable, and its onReasonSubmitted sends the submitted event back
        // through this fragment.
        YnraDismissalReasonsBottomSheetFragment()
            .apply {
                arguments = Bundle().apply {
                    putString("arg_business_id", state.businessId)
                    putString("arg_review_source", state.reviewSource)
                    putParcelable("arg_callback", object : YnraDismissalReasonsBottomSheetFragment.Callback {
                        override fun describeContents(): Int {
                            return 0
                        }

                        override fun onReasonSubmitted() {
                            sendEvent(WarRevampEvent.DismissReason.Submitted)
                        }

                        override fun writeToParcel(dest: Parcel, flags: Int) {
                        }
                    })
                }
            }
            .showIn(requireContext())
    }

    @OnState(stateClass = WarRevampState.BroadcastReview::class)
    fun broadcastReview(state: WarRevampState.BroadcastReview) {
        // Reached both from the state pipeline and directly from onReviewPosted, always with the
        // same review-update action string.
        ObjectDirtyEvent(state.review, "com.dalrolio.android.review.state.update")
            .broadcast(context)
    }

    @OnState(stateClass = WarRevampState.Prompt.ReviewImpactBottomSheet::class)
    fun showReviewImpactBottomSheet(state: WarRevampState.Prompt.ReviewImpactBottomSheet) {
        // On the main dispatcher, focus is cleared first and the sheet is shown only after a 50 ms
        // delay. The activity is checked again after the delay because the fragment may have lost
        // it in the meantime.
        CoroutineScope(Dispatchers.Main).launch {
            activity?.run { currentFocus?.clearFocus() }
            delay(50)
            activity?.let {
                ComponentBottomSheetFragment.newInstance(
                    ReviewImpactComponent(
                        ReviewImpactViewModel(state.componentType),
                        ReviewImpactCallbacks(this@WarRevampFragment)
                    ),
                    it,
                    4
                ).show(parentFragmentManager, null)
            }
        }
    }

    override fun onDateSelected(selectedDate: Date) {
        // Relays the picker's choice onto the event bus rather than through sendEvent.
        eventBusOf(eventBusLazy).post(WarRevampEvent.DateOfExperience.DateSelected(selectedDate))
    }

    override fun onDismiss() {
        // Called when the posting-blocked dialog is dismissed, and it ends the whole review
        // activity.
        activity?.finish()
    }

    fun showAlert(header: String?, description: String?, icon: Drawable?, onDismiss: (() -> Unit)?) {
        // Does nothing when detached. The icon may be null, in which case there is nothing to tint
        // and no start icon is drawn.
        context?.let { context ->
            val alert = CookbookAlert(context).apply {
                setStyleResource(R.style.Cookbook_Alert_Priority_Medium_Error)
                setTitleText(header)
                setSubtitleText(description)
                // The tint is applied to the drawable passed in, in the red reference color,
                // before it is set as the start icon.
                icon?.setTint(ContextCompat.getColor(context, R.color.ref_color_red_500))
                setStartIcon(icon)
            }
            // Showing goes through runOnUiThread, so callers off the main thread can still raise
            // the alert. onDismiss is handed to show as is and may be null.
            activity?.let { hostActivity ->
                hostActivity.runOnUiThread { alert.show(hostActivity, onDismiss) }
            }
        }
    }

    /**
     * A null messageRes leaves out the body. A null button action gives that button no callback.
     */
    fun showPrompt(titleRes: Int, messageRes: Int?, primaryRes: Int, secondaryRes: Int, onPrimary: (() -> Unit)?, onSecondary: (() -> Unit)?) {
        CookbookPrompt.Builder().apply {
            content = CookbookPrompt.Builder.Content(
                CookbookPrompt.Builder.Content.Title(
                    getString(titleRes)
                ),
                messageRes?.let {
                    CookbookPrompt.Builder.Content.Body(
                        getString(
                            it
                        )
                    )
                }
            )

            buttons = CookbookPrompt.Builder.Buttons(
                CookbookPrompt.Builder.Buttons.Button(
                    getString(primaryRes),
                    onPrimary,
                    R.style.Cookbook_Button_Primary
                ),
                CookbookPrompt.Builder.Buttons.Button(
                    getString(secondaryRes),
                    onSecondary,
                    R.style.Cookbook_Button_Secondary
                )
            )
            // Built not cancelable and not dismissible. Unlike the bottom sheets, it is shown in
            // the child fragment manager.
            isCancelable = false
            isDismissible = false
        }.build().show(childFragmentManager, null)
    }

    override fun createPresenter(): MviPresenter<WarRevampEvent> {
        val bus = eventBusOf(eventBusLazy)
        // The view model is the source for everything the presenter and the fields below need.
        val source = getViewModel(this, WarRevampViewModel::class) as WarRevampViewModel
        val experimentConfig = postReviewService
        val paramType = Long::class
        // Fails fast with IllegalArgumentException if Long is not a supported parameter type,
        // before the experiment is read.
        if (!SupportedTypes.isSupported(paramType)) {
            throw IllegalArgumentException(TypeMessages.format(paramType, "Type ", " is not supported"))
        }
        val param = ExperimentKeys.Review.param
        val typedParam = TypedParam(Long::class, param.key, param.defaultValue)
        // The resolved value is read as a Number and narrowed twice. For example, 3L becomes 3,
        // but Long.toInt keeps only the low 32 bits, so 4294967297L becomes 1.
        source.experimentValue = (experimentConfig.parameters.get(typedParam).resolve(true) as Number).toLong().toInt()
        toast = source.warToast()
        businessId = source.businessId()
        val savedStateHandle = source.savedStateHandle
        // A missing saved type becomes OTHER, not the field's initial STATUS_QUO.
        warRevampType = savedStateHandle.get<WarRevampType>("war_revamp_type") ?: WarRevampType.OTHER
        isReviewRibbonEntrypoint = savedStateHandle.get<Boolean>("is_review_ribbon_entrypoint") ?: false
        return WarRevampPresenter(bus, source)
    }

    override fun getKoin(): Koin {
        // Both supertypes supply getKoin, so the override picks the KoinComponent default
        // explicitly.
        return super<KoinComponent>.getKoin()
    }
}
