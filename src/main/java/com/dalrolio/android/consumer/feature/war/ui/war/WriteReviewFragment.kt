/*
 * Runs the screen where a user writes or edits a review: star rating, review text, optional date
 * of experience, a horizontal media slider and menu-term autocomplete chips. The fragment is the
 * view for several presenters (main, close, menu autocomplete, suggested topics, signals), which
 * share one review state object and one event subject, and it mostly forwards user input to them
 * and renders what they ask for. Lifecycle order matters: onCreateView binds the views,
 * onViewCreated wires listeners, onActivityCreated builds the state from arguments or a saved
 * bundle and creates the presenters, and onResume/onPause add and remove the text-change
 * subscription and the network callback. A post goes from the post button to the main presenter,
 * which calls back here to show errors or sheets, play the post animation, start follow-up screens
 * and finish the host activity.
 */
package com.dalrolio.android.consumer.feature.war.ui.war

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.widget.textChanges
import com.dalrolio.android.R
import com.dalrolio.android.accessibility.AccessibilitySettings
import com.dalrolio.android.activityresults.ActivityResults
import com.dalrolio.android.alertbar.AlertBar
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.apierrors.ApiErrorWrapper
import com.dalrolio.android.apis.mobileapi.models.MotivationalPrompt
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.appdata.PermissionGroup
import com.dalrolio.android.bizdata.BusinessDataStore
import com.dalrolio.android.common.DisplayUnits
import com.dalrolio.android.appdata.PermissionUtils
import com.dalrolio.android.configparams.MenuAutocompleteConfig
import com.dalrolio.android.consumer.feature.war.ui.WarFlowRouter
import com.dalrolio.android.consumer.feature.war.ui.firstreview.ActivityFirstToReviewBusiness
import com.dalrolio.android.consumer.feature.war.ui.unconfirmedaccount.ActivityWarUnconfirmedAccount
import com.dalrolio.android.consumer.feature.war.ui.war.menuautocomplete.MenuAutocompleteState
import com.dalrolio.android.consumer.feature.war.ui.war.suggestedtopics.SuggestedTopicsPresenter
import com.dalrolio.android.consumer.feature.war.ui.war.suggestedtopics.SuggestedTopicsViewModel
import com.dalrolio.android.consumer.feature.war.ui.war.warsignals.WarSignalsManager
import com.dalrolio.android.consumer.feature.war.ui.war.warsignals.WarSignalsPresenter
import com.dalrolio.android.consumer.featurelib.mediaupload.ui.medianotlive.ActivityMediaNotLive
import com.dalrolio.android.consumer.featurelib.mediaupload.util.VideoUploadUtils
import com.dalrolio.android.consumer.featurelib.reviews.component.ynra.dismissalreasons.YnraDismissalReasonsBottomSheetFragment
import com.dalrolio.android.cookbook.CookbookAlert
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookConstraintLayout
import com.dalrolio.android.cookbook.CookbookProgressRing
import com.dalrolio.android.cookbook.CookbookPrompt
import com.dalrolio.android.cookbook.CookbookReviewRibbon
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.cookbook.tooltip.CookbookTooltip
import com.dalrolio.android.datepicker.OnDateSelectedListener
import com.dalrolio.android.dialogs.ComponentBottomSheetFragment
import com.dalrolio.android.dialogs.reviews.plahquestions.ReviewQuestionsDialogFragment
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.firstreviewcelebration.FirstReviewCelebration
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.localeutil.LocaleFeatures
import com.dalrolio.android.login.LoginState
import com.dalrolio.android.mediahelpers.SuggestionMediaHelper
import com.dalrolio.android.mediaslider.MediaSliderAdapter
import com.dalrolio.android.mediaslider.MediaSliderItemDecoration
import com.dalrolio.android.mediaslider.MediaSliderState
import com.dalrolio.android.mediaslider.MediaSliderTouchCallback
import com.dalrolio.android.mediatools.PhotoSuggestionsLoader
import com.dalrolio.android.mediatools.VideoUploadPreparer
import com.dalrolio.android.mediatracking.MediaUploadTracker
import com.dalrolio.android.mediaupload.MediaUploadContract
import com.dalrolio.android.menuautocomplete.MenuAutocompletePresenter
import com.dalrolio.android.menuautocomplete.MenuAutocompleteView
import com.dalrolio.android.menuautocomplete.MenuAutocompleteViewModel
import com.dalrolio.android.menuautocomplete.MenuDataSource
import com.dalrolio.android.model.arch.enums.Color
import com.dalrolio.android.serializable.YelpBusiness as Business
import com.dalrolio.android.model.bizpage.network.SpamAlert
import com.dalrolio.android.model.network.User
import com.dalrolio.android.model.reviews.app.MessageOverrideState
import com.dalrolio.android.model.reviews.app.WarToast
import com.dalrolio.android.model.reviews.app.plahquestions.FlowAction
import com.dalrolio.android.model.enums.ReviewState
import com.dalrolio.android.postingblocked.PostingBlockedDialogs
import com.dalrolio.android.postingblocked.PostingBlockedListener
import com.dalrolio.android.remoteconfig.read
import com.dalrolio.android.reviewcomplete.ReviewCompleteIntents
import com.dalrolio.android.reviewdata.ReviewRepository
import com.dalrolio.android.reviewpost.PostReviewRequest
import com.dalrolio.android.reviewquestions.QuestionsFlow
import com.dalrolio.android.reviewstate.ReviewBundle
import com.dalrolio.android.reviewstate.ReviewStateUpdate
import com.dalrolio.android.screenevents.ScreenEvent
import com.dalrolio.android.sdci.SdciFlowType
import com.dalrolio.android.sdci.SdciRouterProvider
import com.dalrolio.android.sessiondata.SessionIdHolder
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.support.YelpFragment
import com.dalrolio.android.timing.TimingTracker
import com.dalrolio.android.ui.util.MediaStoreUtil
import com.dalrolio.android.ui.util.WrappingTextViewGroup
import com.dalrolio.android.ui.widgets.recyclerview.YelpRecyclerView
import com.dalrolio.android.util.StringUtils
import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.utils.AlertQueue
import com.dalrolio.android.utils.ApiResultCode
import com.dalrolio.android.utils.NetworkErrors
import com.dalrolio.android.utils.ObjectDirtyEvent
import com.dalrolio.android.utils.YelpCursor
import com.dalrolio.android.viewutil.CollapseAnimation
import com.dalrolio.android.viewutil.ExpandAnimation
import com.dalrolio.android.ui.util.ViewAnimations
import com.dalrolio.android.uiutils.ViewUtils
import com.dalrolio.android.warclose.WarClosePresenter
import com.dalrolio.android.warclose.WarCloseView
import com.dalrolio.android.warcomponents.PhotosState
import com.dalrolio.android.warcomponents.ReviewImpactComponent
import com.dalrolio.android.warcomponents.ReviewImpactListener
import com.dalrolio.android.warcomponents.ReviewImpactViewModel
import com.dalrolio.android.warcomponents.ReviewLength
import com.dalrolio.android.warcomponents.ReviewTextListener
import com.dalrolio.android.warcomponents.TooShortComponent
import com.dalrolio.android.warcomponents.TooShortListener
import com.dalrolio.android.warcomponents.TooShortViewModel
import com.dalrolio.android.wardependencies.WarDependencies
import com.dalrolio.android.warmedia.WarMedia
import com.dalrolio.android.warprompts.MediaPromptState
import com.dalrolio.android.warprompts.PromptsState
import com.dalrolio.android.warprompts.ReviewSourceInfo
import com.dalrolio.android.warscreen.WarScreenLogger
import com.dalrolio.android.warscreen.WarScreenViewData
import com.dalrolio.android.warsignals.WarSignalsView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

/**
 * A [YelpFragment] which is the bridge between user interaction with [WriteReviewView] and the
 * actions this triggers in [WriteReviewPresenter].
 */
class WriteReviewFragment : YelpFragment(), WriteReviewView, WarCloseView,
                            MenuAutocompleteView, WarSignalsView, MediaUploadContract.View, MediaSliderAdapter.Listener,
                            PostingBlockedListener, OnDateSelectedListener, KoinComponent, WrappingTextViewGroup.OnOptionClickListener,
                            ReviewQuestionsDialogFragment.Callback, WarPostReviewAnimationView.Listener {
    /**
     * Pixel height the business name header grows back to when it is expanded again; it stays 0
     * until the first collapse in the text watcher records the measured height.
     */
    private var businessNameHeight: Int = 0
    private var fragmentContainer: ViewGroup? = null
    lateinit var stars: CookbookReviewRibbon
    private lateinit var reviewEditTextLayout: TextInputLayout
    lateinit var reviewEditText: WriteReviewEditText
    /**
     * Holds every text-change subscription made by this fragment; it is created in
     * onActivityCreated and disposed in onDestroyView, so anything that adds to it must run
     * between those two points.
     */
    private lateinit var textChangeEventsDisposable: CompositeDisposable
    /**
     * Handle to the subscription added in onResume, kept so onPause can remove just that one from
     * the composite while observeReviewText subscriptions stay alive.
     */
    private var resumeTextChangesDisposable: Disposable? = null
    lateinit var businessName: TextView
    private lateinit var selectYourRatingText: TextView
    private lateinit var encouragementText: TextView
    private lateinit var postButton: CookbookButton
    private lateinit var lengthIndicatorViewHolder: ReviewLengthProgressIndicatorViewHolder
    lateinit var mediaSlider: YelpRecyclerView
    private var addPhotoButton: View? = null
    private lateinit var dateOfExperienceSelection: TextView
    private lateinit var menuAutocompleteOptions: WrappingTextViewGroup
    private lateinit var postReviewAnimationView: WarPostReviewAnimationView
    private lateinit var postReviewErrorPromptText: CookbookTextView
    /**
     * Callback registered with the connectivity manager in onResume; null while nothing is
     * registered, so onPause and onResume can tell whether an unregister is needed.
     */
    private var networkCallback: ConnectivityCallback? = null
    private var isPostReviewPending = false
    private lateinit var suggestedTopicsContainer: CookbookConstraintLayout
    private lateinit var suggestedTopicsGuidanceText: CookbookTextView
    private lateinit var presenter: WriteReviewPresenter
    private lateinit var closePresenter: WarClosePresenter
    private lateinit var menuAutocompletePresenter: MenuAutocompletePresenter
    private lateinit var suggestedTopicsPresenter: SuggestedTopicsPresenter
    private lateinit var warSignalsPresenter: WarSignalsPresenter

    /**
     * These dependencies are fetched from Koin on first access, not at construction, and
     * SYNCHRONIZED makes each one resolve only once even if first touched from two threads.
     */
    val businessDataEditor: BusinessDataStore.Editor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val alertQueue: AlertQueue by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val sdciRouterProvider: SdciRouterProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val localeSettings: LocaleSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    val mediaUploadTracker: MediaUploadTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val suggestionMediaHelper: SuggestionMediaHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val reviewDependencies: WarDependencies by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val reviewRepository: ReviewRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val applicationSettings: ApplicationSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val connectivityManager: ConnectivityManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val reviewIriLogger: WarScreenLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val accessibilitySettings: AccessibilitySettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    /**
     * [eventBus] is used to communicate between the presenters attached to [WriteReviewFragment].
     */
    private val eventBus: PublishSubject<WriteReviewEvent> = PublishSubject.create()

    /**
     * True only until the first getIri call, so the first screen-view log is marked as the first
     * view and later ones are not.
     */
    private var isFirstViewIri = true

    /**
     * Receives the ids chosen by the photo suggestion loader together with a cursor over device
     * images, and turns the matching rows into content URIs for the media slider.
     */
    private val photoSuggestionCallback = object : PhotoSuggestionsLoader.Callback {
        override fun onPhotosLoaded(cursor: YelpCursor?, ids: List<Int>) {
            if (cursor != null) {
                val outUris: MutableList<String> = ArrayList()
                // Walks the whole cursor from its first row; a row is kept only when its image id
                // is in the loader's id list, so a cursor with five rows and ids of two of them
                // yields two URIs.
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID))
                    if (ids.contains(id)) {
                        // Each URI is the external images collection with the row id appended, the
                        // same form MediaStore uses for a single image.
                        val mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString()).toString()
                        outUris.add(mediaUri)
                    }
                    cursor.moveToNext()
                }

                YelpLog.d(this@WriteReviewFragment, "Got " + outUris.size + " photo suggestions")
                // If the media slider has no adapter yet, getPhotoAdapter returns null and the
                // suggestions are dropped; otherwise each URI becomes a suggestion in the
                // adapter's tracker and one refresh redraws the slider.
                getPhotoAdapter()?.run {
                    for (outUri in outUris) {
                        mediaTracker().addSuggestion(outUri)
                    }
                    refresh()
                }
            }
        }
    }

    override fun showMissingDateOfExperienceError() {
        showPostReviewError(getString(R.string.date_of_experience_required_for_review))
    }

    /**
     * Called when an upload is taken out; the first four characters of its local id are logged
     * when the store knows the id, then the adapter listener is told and the slider is redrawn,
     * both only when the adapter exists.
     */
    override fun onUploadRemoved(uploadId: String) {
        getPhotoAdapter()?.run {
            val tracker = mediaTracker()
            val localId = tracker.store.localIdFor(uploadId)
            if (localId != null) {
                tracker.log("uploaded remove " + localId.substring(0, 4))
            }
            listener.onMediaRemoved()
            refresh()
        }
    }

    override fun onMediaChanged() {
        getPhotoAdapter()?.run {
            refresh()
        }
    }

    /**
     * Hides the keyboard before closing; the result code is set only when one is given, so a null
     * result finishes without touching the activity's result.
     */
    override fun finishWithResult(result: Int?) {
        ViewUtils.hideKeyboard(reviewEditText)
        if (result != null) {
            activity?.setResult(result)
        }
        activity?.finish()
    }

    /**
     * Shows a short success alert for answered questions or saved answers; the title and subtitle
     * come from two when-expressions over the same toast value.
     */
    override fun showToast(toast: WarToast) {
        val activity = activity
        val context = context
        // Without a host activity or context there is nothing to attach the alert to, and NO_TOAST
        // means nothing to show, so all three cases return quietly; any other toast type not
        // listed below throws.
        if (activity == null || context == null || toast == WarToast.NO_TOAST) return

        @StringRes val title: Int = when (toast) {
            WarToast.QUESTION_ANSWERED_YES,
            WarToast.QUESTION_ANSWERED_NO,
            WarToast.QUESTION_ANSWERED_MAYBE -> R.string.review_entrypoints_thanks_for_answering
            WarToast.RAQ_ANSWERS_SAVED -> R.string.your_answers_were_saved
            else -> throw IllegalArgumentException("Unhandled toast type $toast.")
        }
        @StringRes val message: Int? = when (toast) {
            WarToast.QUESTION_ANSWERED_YES -> R.string.review_entrypoints_what_did_you_like
            WarToast.QUESTION_ANSWERED_NO -> R.string.review_entrypoints_can_you_share_why
            WarToast.QUESTION_ANSWERED_MAYBE -> R.string.review_entrypoints_what_stood_out
            WarToast.RAQ_ANSWERS_SAVED -> null
            else -> throw IllegalArgumentException("Unhandled toast type $toast.")
        }
        // Saved answers get a checkmark icon and no subtitle; every answered-question toast gets
        // the satisfied icon plus a subtitle that asks a follow-up question.
        @DrawableRes val thumb: Int =
            if (toast == WarToast.RAQ_ANSWERS_SAVED) R.drawable.checkmark_badged_v2_24x24
            else R.drawable.satisfied_24x24
        val alert = CookbookAlert(context).apply {
            setStyle(R.style.Cookbook_Alert_Priority_Medium_Success)
            setIcon(ContextCompat.getDrawable(context, thumb))
            setTitle(getString(title))
            if (message != null) setSubtitle(getString(message))
        }
        val rootView = activity.window.decorView
        // The alert is attached to the window's decor view and stays for 4000 milliseconds.
        AlertBar.make(rootView, alert, 4000L).show()
    }

    /**
     * Builds the media slider once the presenter knows the photo settings; the date of experience
     * row is shown and made clickable only when shouldDisplayDate is true, and the length
     * indicator is shown at the end.
     */
    override fun setUpMediaSlider(photosState: PhotosState, shouldDisplayDate: Boolean, useLargeThumbnails: Boolean,
                                  isVideoEnabled: Boolean) {
        if (shouldDisplayDate) {
            findViewById(R.id.date_of_experience_container).visibility = View.VISIBLE
            findViewById(R.id.date_of_experience).setOnClickListener { onDateOfExperienceClicked() }
            dateOfExperienceSelection.setOnClickListener { onDateOfExperienceClicked() }
        }
        mediaSlider.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))

        // A slider state saved by onSaveInstanceState is reused once: it is marked restored and
        // cleared from the shared state, so a second call starts from an empty
        // MediaSliderState(0).
        val savedSliderState = photosState.savedSliderState
        val sliderState: MediaSliderState = savedSliderState ?: MediaSliderState(0)
        if (savedSliderState != null) {
            savedSliderState.isRestored = true
            (presenter.viewModel as WriteReviewState).photosState.savedSliderState = null
        }

        // Video support wins over the thumbnail flag: with isVideoEnabled true the large video
        // layouts are used whatever useLargeThumbnails says; only when both are false does the
        // slider use the small thumbnail size and layouts.
        val photoAdapter = when {
            isVideoEnabled -> MediaSliderAdapter(
                    resources.getDimension(R.dimen.review_media_thumbnail_size_lg).roundToInt(),
                    this@WriteReviewFragment,
                    sliderState,
                    R.layout.war_media_slider_item_thumbnail_pablo_lg_video_enabled,
                    R.layout.war_media_action_pablo_lg_video_enabled)
            useLargeThumbnails -> MediaSliderAdapter(
                    resources.getDimension(R.dimen.review_media_thumbnail_size_lg).roundToInt(),
                    this@WriteReviewFragment,
                    sliderState,
                    R.layout.war_media_slider_item_thumbnail_pablo_lg,
                    R.layout.war_media_action_pablo_lg)
            else -> MediaSliderAdapter(
                    resources.getDimension(R.dimen.review_media_thumbnail_size).roundToInt(),
                    this@WriteReviewFragment,
                    sliderState,
                    R.layout.war_media_slider_item_thumbnail_pablo,
                    R.layout.war_media_action_pablo)
        }
        mediaSlider.setAdapter(photoAdapter)

        // The touch helper lets the user act on slider items by touch through a callback built on
        // the same adapter, and the item decoration spaces the thumbnails.
        val itemTouchCallback = MediaSliderTouchCallback(photoAdapter)
        ItemTouchHelper(itemTouchCallback).attachToRecyclerView(mediaSlider)
        mediaSlider.addItemDecoration(MediaSliderItemDecoration())
        showLengthIndicator()
    }

    override fun hideSelectYourRatingText() {
        selectYourRatingText.visibility = View.GONE
    }

    override fun submitReview(reviewRating: Int, force: Boolean, reviewText: String?) {
        presenter.submitReview(reviewRating, force, reviewText)
    }

    /**
     * Photo suggestions near the given location are loaded only when there is a context and the
     * storage permission group is granted; otherwise the attempt is just logged, and results
     * arrive later in photoSuggestionCallback.
     */
    override fun loadPhotoSuggestions(lng: LatLng) {
        context?.let { c ->
            if (PermissionUtils.hasPermissions(context, PermissionGroup.getStoragePermissionGroup())) {
                LoaderManager.a(this).b(PhotoSuggestionsLoader(c, lng, photoSuggestionCallback, suggestionMediaHelper))
            } else {
                YelpLog.i(this, "No storage permissions; can't load suggestions.")
            }
        } ?: run { YelpLog.v(this, "No context on photo suggestion load.") }
    }

    /**
     * The broadcast is limited to this app's own package by setPackage, so only receivers inside
     * the app get it.
     */
    override fun sendReminderSetBroadcast() {
        requireContext().sendBroadcast(Intent("broadcast_reminder_to_review_set_from_war")
                                               .setPackage(context?.packageName))
    }

    /**
     * The prompt cannot be dismissed by back or an outside tap; its only button finishes the host
     * activity.
     */
    override fun showDraftRemovalError() {
        val builder = CookbookPrompt.Builder()
        builder.content = CookbookPrompt.Builder.Content(
                CookbookPrompt.Builder.Content.Title(getString(R.string.sorry_there_was_an_issue_removing_your_draft)),
                CookbookPrompt.Builder.Content.Body(getString(R.string.you_can_visit_your_profile_page_to_remove_it_later)))
        builder.buttons = CookbookPrompt.Builder.Buttons(
                CookbookPrompt.Builder.Buttons.Button(getString(R.string.ok), { activity?.finish() },
                                                      R.style.Cookbook_Button_Primary))
        builder.isCancelable = false
        builder.isCanceledOnTouchOutside = false
        builder.build().show(childFragmentManager, null)
    }

    /**
     * Error text and the encouragement line share the same spot, so showing an error hides the
     * encouragement text and the length indicator; hidePostReviewError brings back only the length
     * indicator.
     */
    fun showPostReviewError(message: String) {
        encouragementText.visibility = View.GONE
        lengthIndicatorViewHolder.root.visibility = View.GONE
        postReviewErrorPromptText.text = message
        postReviewErrorPromptText.visibility = View.VISIBLE
    }

    override fun onDateOfExperienceClicked() {
        presenter.onDateOfExperienceClicked(getRating(), getReviewText())
    }

    /**
     * Opens a bottom sheet for one impact type; nothing is shown when there is no host activity,
     * and the sheet is shown on the parent fragment manager.
     */
    fun showReviewImpactBottomSheet(type: ReviewImpactBottomSheetComponentType) {
        activity?.let { activity ->
            ComponentBottomSheetFragment
                    .newInstance(ReviewImpactComponent(ReviewImpactViewModel(type), object : ReviewImpactListener {
                        override fun onViewed(type: ReviewImpactBottomSheetComponentType) { }
                        // For review and rating impact the primary button submits again with force
                        // set to true; for the two question-based feedback types it just finishes
                        // the host activity.
                        override fun onPrimaryButtonClicked(type: ReviewImpactBottomSheetComponentType) {
                            when (type) {
                                ReviewImpactBottomSheetComponentType.REVIEW_IMPACT,
                                ReviewImpactBottomSheetComponentType.RATING_IMPACT -> {
                                    presenter.submitReview(getRating(), true, getReviewText())
                                }
                                ReviewImpactBottomSheetComponentType.QUESTION_BASED_POSITIVE_FEEDBACK,
                                ReviewImpactBottomSheetComponentType.QUESTION_BASED_NEGATIVE_FEEDBACK -> {
                                    this@WriteReviewFragment.activity?.finish()
                                }
                            }
                        }
                    }), activity)
                    .show(parentFragmentManager, null)
        }
    }

    /**
     * When the post animation ends, its results are passed straight to navigateAfterPost.
     */
    override fun onAnimationFinished(
        myInteractionsHasNext: Boolean,
        nextInteraction: PostReviewRequest.Response?,
        user: User?,
        isEligibleForFirstReview: Boolean,
        isDueForNotificationPrompt: Boolean,
        loadedFrom: ReviewSourceInfo
    ) = navigateAfterPost(nextInteraction, user, isEligibleForFirstReview,
                          isDueForNotificationPrompt, loadedFrom)

    /**
     * New media is whatever in the slider has not been uploaded yet; with no adapter or no state
     * the list is empty.
     */
    override fun getNewMedia(): List<WarMedia> = getPhotoAdapter()?.sliderState?.media?.filter { !it.isUploaded } ?: emptyList()

    /**
     * A null date leaves the current label as it is; otherwise only month and year are shown, in
     * the app's locale.
     */
    fun setDateOfExperienceText(date: Date?) {
        if (date != null) {
            dateOfExperienceSelection.text = SimpleDateFormat("MMM yyyy", localeSettings.locale).format(date)
        }
    }

    override fun showMissingStarRatingError() {
        showPostReviewError(getString(R.string.please_add_a_star_rating_to_complete_your_review))
    }

    override fun hidePostReviewAnimation() {
        postReviewAnimationView.visibility = View.GONE
    }

    override fun prepareVideoUpload(videoUploadInfo: VideoUploadUtils.VideoUploadInfo): Observable<VideoUploadPreparer.Result> {
        return VideoUploadPreparer(requireContext()).prepare(videoUploadInfo)
    }

    /**
     * The slider and the add-photo button replace each other: with zero media only the button
     * shows, with one or more only the slider.
     */
    override fun onMediaCountChanged(count: Int) {
        if (count == 0) {
            mediaSlider.visibility = View.GONE
            addPhotoButton?.visibility = View.VISIBLE
        } else {
            mediaSlider.visibility = View.VISIBLE
            addPhotoButton?.visibility = View.GONE
        }
    }

    /**
     * Picks one way to report a failed post; the post animation is hidden first so the error is
     * visible.
     */
    override fun onPostReviewError(error: Throwable) {
        hidePostReviewAnimation()
        // An error wrapped in ApiErrorWrapper is judged by its cause, so a wrapped ApiException is
        // treated the same as a bare one.
        var cause: Throwable? = error
        if (error is ApiErrorWrapper) {
            cause = error.cause
        }
        val isApiException = cause is ApiException
        if (isApiException && (cause as ApiException).resultCode == ApiResultCode.ACCOUNT_UNCONFIRMED) {
            presenter.showConfirmAccount()
        } else {
            // A network error is shown as the inline NO_INTERNET prompt only when the prompt
            // feature is on; with the feature off it falls through to the checks below.
            if (NetworkErrors.isNetworkError(cause) && presenter.state.isPostReviewErrorPromptEnabled) {
                presenter.showPostReviewErrorPrompt(PostReviewErrorPromptType.NO_INTERNET)
                return
            }
            if (isApiException) {
                val apiException = cause as ApiException
                // An ApiException whose localized message is not empty is shown in a dialog with
                // the message read as HTML, and no further handling happens.
                if (!TextUtils.isEmpty(context?.let { apiException.getMessage(it) })) {
                    ViewUtils.showMessageDialog(context, "", Html.fromHtml(context?.let { apiException.getMessage(it) }))
                    return
                }
            }
            // Any remaining error becomes the inline OTHER prompt when the prompt feature is on,
            // or a generic error dialog when it is off.
            if (presenter.state.isPostReviewErrorPromptEnabled) {
                presenter.showPostReviewErrorPrompt(PostReviewErrorPromptType.OTHER)
            } else {
                ViewUtils.showMessageDialog(context, "", getString(R.string.error_post_review))
            }
        }
    }

    override fun getReviewText(): String = reviewEditText.text.toString()

    /**
     * Displays a prompt asking the user whether to leave without saving their review.
     */
    override fun showExitPrompt(@StringRes promptTextResId: Int) {
        val builder = CookbookPrompt.Builder()
        builder.content = CookbookPrompt.Builder.Content(CookbookPrompt.Builder.Content.Title(getString(promptTextResId)))
        // The OK button is given no action of its own, while the secondary button leaves without
        // saving by finishing the host activity; the prompt cannot be cancelled by back or an
        // outside tap.
        builder.buttons = CookbookPrompt.Builder.Buttons(
                CookbookPrompt.Builder.Buttons.Button(getString(R.string.ok), style = R.style.Cookbook_Button_Primary),
                CookbookPrompt.Builder.Buttons.Button(getString(R.string.exit_without_saving), { activity?.finish() },
                                                      R.style.Cookbook_Button_Secondary))
        builder.isCancelable = false
        builder.isCanceledOnTouchOutside = false
        builder.build().show(childFragmentManager, null)
    }

    /**
     * Both answers go to the close presenter, which decides what happens next; the prompt cannot
     * be cancelled, so one of the two buttons must be chosen.
     */
    override fun showReminderPrompt() {
        val builder = CookbookPrompt.Builder()
        builder.content = CookbookPrompt.Builder.Content(
                CookbookPrompt.Builder.Content.Title(getString(R.string.want_a_reminder_to_review_this_later)))
        builder.buttons = CookbookPrompt.Builder.Buttons(
                CookbookPrompt.Builder.Buttons.Button(getString(R.string.remind_me_later),
                                                      { closePresenter.onReminderAccepted() },
                                                      R.style.Cookbook_Button_Primary),
                CookbookPrompt.Builder.Buttons.Button(getString(R.string.no_thanks_sentence_case),
                                                      { closePresenter.onReminderDeclined() },
                                                      R.style.Cookbook_Button_Secondary))
        builder.isCancelable = false
        builder.isCanceledOnTouchOutside = false
        builder.build().show(childFragmentManager, null)
    }

    /**
     * Wrapped in runOnUiThread so the presenter may call it from a background thread; nothing
     * happens when the fragment has no activity.
     */
    override fun updateLengthIndicator(currentLength: Int, minLength: Int, isLengthMet: Boolean) {
        activity?.runOnUiThread { updateLengthIndicatorRing(isLengthMet, currentLength, minLength) }
    }

    /**
     * The callback travels to the dismissal sheet inside its arguments as a Parcelable;
     * writeToParcel writes nothing, so it carries no data, and confirming the dismissal goes to
     * the close presenter.
     */
    override fun showYnraDismissalReasons(businessId: String, reviewSource: String) {
        val callback = object : YnraDismissalReasonsBottomSheetFragment.Callback {
            override fun describeContents(): Int = 0

            override fun onDismissalConfirmed() {
                closePresenter.dismissBusinessFromYnra()
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
            }
        }
        val fragment = YnraDismissalReasonsBottomSheetFragment()
        val bundle = bundleOf("arg_business_id" to businessId, "arg_review_source" to reviewSource)
        bundle.putParcelable("arg_callback", callback)
        fragment.arguments = bundle
        fragment.showIn(requireContext())
    }

    /**
     * Shows the too-short sheet in one of two forms: a count of missing characters without tips,
     * or a general message with action suggestions.
     */
    override fun showTooShortBottomSheet(currentReviewChars: Int, minReviewChars: Int, showActionSuggestion: Boolean) {
        // Characters still needed, used both to choose the plural form and as its number: with 60
        // characters typed and a minimum of 85 the sheet says 25.
        val charactersAway = minReviewChars - currentReviewChars
        activity?.let { activity ->
            val actionBannerInfo = when {
                !showActionSuggestion -> {
                    // only "just a few more characters" without action suggestions
                    TooShortViewModel(resources.getQuantityString(R.plurals.just_x_characters_away, charactersAway, charactersAway),
                                      getString(R.string.review_too_short_no_tips),
                                      false)
                }
                else -> {
                    TooShortViewModel(getString(R.string.review_too_short),
                                      getString(R.string.review_too_short_actions),
                                      true)
                }
            }

            // All three ways out of the sheet end with onTooShortSheetClosed and the current text;
            // only posting anyway also sends the review with the rating, text, all media, user
            // type, every topic name and the selected topic names.
            val listener = object : TooShortListener {
                override fun onPostAnywayClicked() {
                    val rating = getRating()
                    val reviewText = getReviewText()
                    val media = getAllMedia()
                    val userType = getUserType()
                    val topics = suggestedTopicsPresenter.viewModel.topics.map { it.name }
                    val selectedTopics = suggestedTopicsPresenter.viewModel.topics.filter { it.isSelected }.map { it.name }
                    presenter.metricsManager().iriTracker().track(EventIri.ReviewWriteTooShortPromptPost)
                    presenter.postReview(false, rating, reviewText, media, userType, topics, selectedTopics)
                    presenter.onTooShortSheetClosed(getReviewText())
                }

                override fun onEditClicked() {
                    presenter.metricsManager().iriTracker().track(EventIri.ReviewWriteTooShortPromptEdit)
                    presenter.onTooShortSheetClosed(getReviewText())
                }

                override fun onCancel() {
                    presenter.onTooShortSheetClosed(getReviewText())
                }
            }
            ComponentBottomSheetFragment.newInstance(TooShortComponent(actionBannerInfo, listener), activity)
                    .show(parentFragmentManager, null)
        }
    }

    override fun setBusinessName(businessName: String) {
        this.businessName.text = businessName
    }

    /**
     * Sends the text to the listener after the user stops typing for the given throttle;
     * skipInitialValue drops the value present at subscription, and because debounce runs on the
     * computation scheduler, the listener is called off the main thread.
     */
    override fun observeReviewText(reviewTextListener: ReviewTextListener, reviewTextThrottleInMilliseconds: Long) {
        val onTextChanged: (CharSequence) -> Unit = { reviewTextListener.onReviewTextChanged(it.toString()) }
        textChangeEventsDisposable.add(reviewEditText
                .textChanges()
                .skipInitialValue()
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(reviewTextThrottleInMilliseconds, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribe({ onTextChanged(it) },
                           { error -> YelpLog.i(this, "Error observing review text", error) }))
    }

    /**
     * Rebuilds the autocomplete chips from scratch for each new list of options, bolding the part
     * that matches what the user typed.
     */
    override fun showMenuAutocompleteOptions(autocompleteText: String, autocompleteOptions: ArrayList<String>) {
        menuAutocompleteOptions.apply {
            // The option layout must be set on the group and must inflate to a TextView, otherwise
            // this throws instead of showing chips.
            if (optionLayoutResId == 0) throw IllegalStateException("No layout set!")
            removeAllViews()
            // The group is left invisible while the chips are added, so they are laid out before
            // they appear.
            visibility = View.INVISIBLE
            autocompleteOptions.forEach { option ->
                val tv = LayoutInflater.from(context).inflate(optionLayoutResId, this, false)
                val tvText = tv as? TextView ?: throw IllegalStateException("Layout is not a TextView!")
                tvText.setOnClickListener {
                    optionClickListener?.onOptionClicked(option)
                }
                // The match ignores case: typed text "tac" in option "Fish Tacos" is found at
                // index 5, so characters 5 to 8, "Tac", are bold; an option without a match is
                // shown plain.
                val indexOfOption = option.indexOf(autocompleteText, 0, ignoreCase = true)
                val boldedText: CharSequence = if (indexOfOption < 0) {
                    option
                } else {
                    SpannableStringBuilder(option).apply {
                        setSpan(StyleSpan(Typeface.BOLD),
                                indexOfOption,
                                autocompleteText.length + indexOfOption,
                                0)
                    }
                }
                tvText.text = boldedText
                addView(tvText)
            }
            invalidate()
        }
        // One-shot listener: after the next layout pass it removes itself and fades the chips in,
        // so the fade starts only after the new chips have been measured.
        menuAutocompleteOptions.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                menuAutocompleteOptions.viewTreeObserver.removeOnGlobalLayoutListener(this)
                showMenuAutocomplete(true)
            }
        })
    }

    /**
     * Animated fades take 300 milliseconds; with animate false the chips appear at once with a
     * zero-length fade.
     */
    override fun showMenuAutocomplete(animate: Boolean) {
        if (animate) ViewAnimations.fadeIn(menuAutocompleteOptions, 300L)
        else ViewAnimations.fadeIn(menuAutocompleteOptions, 0L)
    }

    /**
     * Switches the review box between an outlined style and a plain borderless style depending on
     * the system high-text-contrast setting; it runs on view creation, on each resume and on each
     * focus change of the text box.
     */
    fun updateTextContrastStyling() {
        if (context != null) {
            val settings = accessibilitySettings
            var isHighTextContrastEnabled = false
            try {
                // The setting defaults to 0 when absent, and a read that throws is logged and
                // treated as off.
                isHighTextContrastEnabled = Settings.Secure.getInt(settings.contentResolver, "high_text_contrast_enabled", 0) == 1
            } catch (e: Settings.SettingNotFoundException) {
                YelpLog.i(settings, "SettingNotFoundException caught exception in safe block", e)
            } catch (e: SecurityException) {
                YelpLog.i(settings, "SecurityException caught exception in safe block", e)
            }
            if (isHighTextContrastEnabled) {
                // The outline follows the focus state of the review text box.
                val colorId: Int =
                        if (reviewEditText.isFocused) R.color.ref_color_teal_500
                        else R.color.ref_color_gray_500

                reviewEditTextLayout.setBoxStrokeColor(resources.getColor(colorId, null))
                reviewEditTextLayout.hint = getString(R.string.write_a_review)
                reviewEditTextLayout.boxStrokeWidth = DisplayUnits.dpToPx(1)

                val padding = DisplayUnits.dpToPx(16)
                val paddingVertical = DisplayUnits.dpToPx(17)
                reviewEditText.setPadding(padding, paddingVertical, padding, paddingVertical)
            } else {
                // Without high contrast the box has a white zero-width stroke, no hint and no
                // padding, so the text sits flush with the layout.
                reviewEditTextLayout.setBoxStrokeColor(resources.getColor(R.color.ref_color_white_100, null))
                reviewEditTextLayout.hint = ""
                reviewEditTextLayout.boxStrokeWidth = 0

                reviewEditText.setPadding(0, 0, 0, 0)
            }
        }
    }

    override fun showGenericPostError() {
        showPostReviewError(getString(R.string.something_went_wrong_please_try_again))
    }

    /**
     * Sends the update as an object dirty event under a fixed action string so other screens can
     * react to the new review state.
     */
    override fun broadcastReviewStateUpdate(reviewStateUpdate: ReviewStateUpdate) {
        ObjectDirtyEvent(reviewStateUpdate, "com.dalrolio.android.review.state.update").send(context)
    }

    /**
     * Opens the review complete screen; whether the notification prompt is wanted is worked out
     * before the intent is built.
     */
    override fun startReviewComplete(
        biz: Business?,
        launchSource: WarFlowRouter.ReviewCompleteArgs,
        shouldOpenBizPage: Boolean,
        loadedFrom: ReviewSourceInfo
    ) {
        val shouldShowNotificationPrompt = shouldShowNotificationPrompt()
        val intent = ReviewCompleteIntents.create(
                context,
                biz?.id,
                launchSource,
                shouldOpenBizPage,
                shouldShowNotificationPrompt,
                loadedFrom)

        // When this screen was opened as an external request, the flag is copied onto the next
        // screen's intent.
        val isExternalRequest = arguments?.getBoolean("yelp:external_request", false) ?: false
        if (isExternalRequest) {
            intent.putExtra("yelp:external_request", true)
        }

        startActivity(intent)

        // Stops the timing started for the trip from this screen to review complete.
        TimingTracker.stop(TimingIri.WarToReviewComplete)
    }

    override fun hideMenuAutocomplete() {
        ViewAnimations.fadeOut(menuAutocompleteOptions, 0L)
    }

    /**
     * Photos and videos are counted as new only while they are not uploaded; with no adapter all
     * flags default to false.
     */
    fun computePromptState(hasSeenMediaTogglePrompt: Boolean): MediaPromptState {
        val media = getPhotoAdapter()?.sliderState?.media
        val hasNewPhotos = media?.any { !it.isUploaded && !it.isVideo } ?: false
        val hasNewVideos = media?.any { !it.isUploaded && it.isVideo } ?: false
        val isPromoted = getPhotoAdapter()?.sliderState?.isPromoted ?: false
        return MediaPromptState(hasNewPhotos, hasNewVideos, isPromoted, hasSeenMediaTogglePrompt)
    }

    fun getAllMedia(): List<WarMedia> {
        return getPhotoAdapter()?.sliderState?.media ?: emptyList()
    }

    override fun showErrorDialog(resId: Int) {
        ViewUtils.showMessageDialog(context, "", resources.getString(resId))
    }

    /**
     * With keepUserEdits true, a field is overwritten only if the user has not touched it: rating
     * still 0, text still empty, date label still the default text; with keepUserEdits false all
     * three are replaced.
     */
    override fun restoreReview(reviewText: String, reviewRating: Int, selectedDate: Date?,
                               keepUserEdits: Boolean) {
        if (getRating() == 0 || !keepUserEdits) {
            stars.setRating(reviewRating)
        }
        if ("" == getReviewText() || !keepUserEdits) {
            reviewEditText.setText(reviewText)
        }
        // The default date label is compared with the current text; a restored null date leaves
        // the label unchanged even when overwriting.
        if (getString(R.string.date_of_experience).contentEquals(dateOfExperienceSelection.text) || !keepUserEdits) {
            setDateOfExperienceText(selectedDate)
        }
        // Enabled state of the post button follows whether the date of experience is supported, as
        // stored in the shared state.
        updatePostButton(presenter.state.isDateOfExperienceSupported)
    }

    override fun onMediaClicked(media: WarMedia) {
        presenter.onMediaClicked(media)
    }

    override fun onMediaRemoved() {
        presenter.metricsManager().iriTracker().track(EventIri.ReviewWriteRemovePhotoAttachment)
    }

    override fun onQuestionsFlowFinished(flowAction: FlowAction, answers: ArrayList<*>) {
        presenter.onQuestionsFlowFinished(flowAction, answers)
    }

    /**
     * Empty and non-empty reviews get different wording, both with the minimum count inserted as
     * text.
     */
    override fun showTooShortError(minReviewChars: Int, isReviewCurrentlyEmpty: Boolean) {
        val errorText: String = when (isReviewCurrentlyEmpty) {
            true -> {
                resources.getString(R.string.your_review_needs_at_least_x_characters_empty, "$minReviewChars")
            }
            else -> {
                resources.getString(R.string.your_review_needs_at_least_x_characters, "$minReviewChars")
            }
        }
        showPostReviewError(errorText)
    }

    /**
     * The presenter is asked to navigate only when there is a next interaction; the host activity
     * is finished in both cases, right after that call.
     */
    override fun navigateAfterPost(nextInteraction: PostReviewRequest.Response?, user: User?, isEligibleForFirstReview: Boolean,
                                   isDueForNotificationPrompt: Boolean, loadedFrom: ReviewSourceInfo) {
        if (nextInteraction != null) {
            presenter.navigateAfterPost(nextInteraction, user, isEligibleForFirstReview, isDueForNotificationPrompt, loadedFrom)
        }
        activity?.finish()
    }

    /**
     * Picking a chip hands the chosen option and the current text to the autocomplete presenter,
     * then fades the chips out over 300 milliseconds.
     */
    override fun onOptionClicked(option: String) {
        menuAutocompletePresenter.onOptionSelected(option, reviewEditText.text.toString())
        ViewAnimations.fadeOut(menuAutocompleteOptions, 300L)
    }

    /**
     * Keep editing only puts focus back in the text box; discard goes to the presenter. The prompt
     * cannot be cancelled by back or an outside tap.
     */
    override fun showDiscardMediaChangesPrompt() {
        val builder = CookbookPrompt.Builder()
        builder.content = CookbookPrompt.Builder.Content(
                CookbookPrompt.Builder.Content.Title(getString(R.string.discard_your_changes_to_photos)),
                CookbookPrompt.Builder.Content.Body(getString(R.string.any_changes_youve_made_to_the_photos_in_this_review)))
        builder.buttons = CookbookPrompt.Builder.Buttons(
                CookbookPrompt.Builder.Buttons.Button(getString(R.string.keep_editing_sentence_case), { showKeyboard() },
                                                      R.style.Cookbook_Button_Primary),
                CookbookPrompt.Builder.Buttons.Button(getString(R.string.discard), { presenter.discardMediaChanges() },
                                                      R.style.Cookbook_Button_Secondary))
        builder.isCancelable = false
        builder.isCanceledOnTouchOutside = false
        builder.build().show(childFragmentManager, null)
    }

    override fun showShareReviewTitle() {
        businessName.text = getString(R.string.share_a_review)
    }

    /**
     * Opens the unconfirmed account screen for a post, with the review id, the business to return
     * to and whether the first-review screen should follow.
     */
    override fun startUnconfirmedAccountPostReview(reviewId: String?, returnToBizId: String?, shouldShowFirstReview: Boolean) {
        val intent = Intent(requireContext(), ActivityWarUnconfirmedAccount::class.java)
                .putExtra("warUnconfirmedAccountType", "POST_REVIEW")
                .putExtra("review_id", reviewId)
                .putExtra("yelp:return_to_biz_id", returnToBizId)
                .putExtra("shouldShowFirstReview", shouldShowFirstReview)
        startActivity(intent)
    }

    override fun showRatingImpact() = showReviewImpactBottomSheet(ReviewImpactBottomSheetComponentType.RATING_IMPACT)

    /**
     * Saving hands the current rating and text to the presenter before exit, and discarding
     * finishes the host activity without saving.
     */
    override fun showSaveDraftPrompt() {
        val builder = CookbookPrompt.Builder()
        builder.content = CookbookPrompt.Builder.Content(
                CookbookPrompt.Builder.Content.Title(getString(R.string.save_your_review_to_finish_later)))
        builder.buttons = CookbookPrompt.Builder.Buttons(
                CookbookPrompt.Builder.Buttons.Button(getString(R.string.save_as_draft_sentence_case),
                                                      { presenter.saveDraftAndExit(getRating(), getReviewText()) },
                                                      R.style.Cookbook_Button_Primary),
                CookbookPrompt.Builder.Buttons.Button(getString(R.string.discard), { activity?.finish() },
                                                      R.style.Cookbook_Button_Secondary))
        builder.isCancelable = false
        builder.isCanceledOnTouchOutside = false
        builder.build().show(childFragmentManager, null)
    }

    /**
     * Safe to call before onCreateView: if the slider view is not bound yet, or its adapter is not
     * a MediaSliderAdapter, this returns null.
     */
    fun getPhotoAdapter(): MediaSliderAdapter? {
        if (!::mediaSlider.isInitialized) return null
        return mediaSlider.adapter as? MediaSliderAdapter
    }

    override fun onAddMediaClicked() {
        presenter.onAddMediaClicked(getRating(), businessName.text.toString())
    }

    /**
     * Returns the primary clip, or null when there is no activity or nothing on the clipboard.
     */
    override fun getClipboardData(): ClipData? {
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        return clipboard?.primaryClip
    }

    /**
     * Builds the same review complete intent as startReviewComplete, without a source, but then
     * retargets it to the first-to-review screen, so that screen receives all the extras plus the
     * business name.
     */
    override fun startFirstToReview(biz: Business?, launchSource: WarFlowRouter.ReviewCompleteArgs, shouldOpenBizPage: Boolean, shouldSkipReviewComplete: Boolean) {
        val shouldShowNotificationPrompt = shouldShowNotificationPrompt()
        val intent = ReviewCompleteIntents.create(
                context,
                biz?.id,
                launchSource,
                shouldOpenBizPage,
                shouldShowNotificationPrompt,
                null)

        val isExternalRequest = arguments?.getBoolean("yelp:external_request", false) ?: false
        if (isExternalRequest) {
            intent.putExtra("yelp:external_request", true)
        }
        intent.putExtra("shouldSkipReviewComplete", shouldSkipReviewComplete)
        // Nothing starts when the fragment has no context.
        context?.let { c ->
            intent.setClass(c, ActivityFirstToReviewBusiness::class.java)
                    .putExtra("businessName", biz?.name)
                    .let(::startActivity)
        }
    }

    /**
     * Tells the rest of the app by an in-package broadcast that the business was dismissed, queues
     * a thank-you alert, then closes; the alert goes to the queue rather than being shown here.
     */
    override fun finishWithDismissReason() {
        requireContext().sendBroadcast(Intent("broadcast_war_dismiss_reason")
                        .setPackage(context?.packageName))
        val alert = CookbookAlert(requireContext()).apply {
            setStyle(R.style.Cookbook_Alert_Priority_Medium_Success)
            setTitle(resources.getString(R.string.thanks))
            setSubtitle(resources.getString(R.string.we_wont_ask_you_to_review_this_business_again))
        }
        alertQueue.enqueue(alert)
        activity?.finish()
    }

    /**
     * Normalizes the chosen date to the 15th of its month, keeping month and year; the label only
     * shows month and year, and non-lenient mode is safe because every month has a 15th.
     */
    override fun onDateSelected(selectedDate: Date) {
        val date = Calendar.getInstance().apply {
            isLenient = false
            time = selectedDate
            set(Calendar.DATE, 15)
        }.time
        presenter.state.dateOfExperience = date
        setDateOfExperienceText(date)
        updatePostButton(presenter.state.isDateOfExperienceSupported)
        presenter.onReviewChanged(getRating(), false, getReviewText())
        // A missing-date error prompt is cleared once a date is chosen; other error prompts stay.
        if (presenter.state.postReviewErrorPromptType == PostReviewErrorPromptType.MISSING_DATE_OF_EXPERIENCE) {
            hidePostReviewError()
        }
    }

    override fun showDateOfExperienceRequiredPrompt() {
        val builder = CookbookPrompt.Builder()
        builder.content = CookbookPrompt.Builder.Content(
                CookbookPrompt.Builder.Content.Title(getString(R.string.date_of_experience_required_for_review)))
        builder.buttons = CookbookPrompt.Builder.Buttons(
                CookbookPrompt.Builder.Buttons.Button(getString(R.string.ok), style = R.style.Cookbook_Button_Primary))
        builder.isCancelable = false
        builder.isCanceledOnTouchOutside = false
        builder.build().show(childFragmentManager, null)
    }

    /**
     * Logs a screen view with draft id, review id, stars, entry point, media count, session id,
     * business id and source, and returns the view id used for analytics.
     */
    override fun getIri(): Iri {
        val screenEvent = ScreenEvent("war_screen")
        val state = presenter.state
        val draftId = state.reviewDraft?.id
        val reviewBundle = state.reviewBundle
        val reviewId = reviewBundle.review?.id
        val numStars = reviewBundle.numStars
        val entryPoint = reviewBundle.entryPoint
        // Media count is pending plus uploaded items in the tracker's store, for example two
        // waiting and three uploaded gives five.
        val mediaCount = mediaUploadTracker.store.pendingMedia().size + mediaUploadTracker.store.uploadedMedia().size
        val sessionIdHolder = get<SessionIdHolder>()
        val viewData = WarScreenViewData(draftId, reviewId, numStars, entryPoint, mediaCount,
                                         sessionIdHolder.sessionId, reviewBundle.businessId,
                                         reviewBundle.reviewSource, isFirstViewIri)
        reviewIriLogger.log(screenEvent, viewData)
        isFirstViewIri = false
        return ViewIri.ReviewWrite
    }

    /**
     * When the error prompt feature is on, the button stays enabled and clickable whatever
     * isEnabled says; only with the feature off does isEnabled apply, and that path writes through
     * runOnUiThread while the other writes on the calling thread.
     */
    override fun updatePostButton(isEnabled: Boolean) {
        if (!presenter.state.isPostReviewErrorPromptEnabled) {
            activity?.runOnUiThread {
                postButton.isClickable = isEnabled
                postButton.isEnabled = isEnabled
            }
        } else {
            postButton.isClickable = true
            postButton.isEnabled = true
        }
    }

    /**
     * Same intent as startReviewComplete, without a source and with the skip flag, wrapped by the
     * first-review celebration so that screen can show first and then continue to it.
     */
    override fun startFirstReviewCelebration(biz: Business?, launchSource: WarFlowRouter.ReviewCompleteArgs, showCelebration: Boolean, shouldOpenBizPage: Boolean, shouldSkipReviewComplete: Boolean) {
        val shouldShowNotificationPrompt = shouldShowNotificationPrompt()
        val intent = ReviewCompleteIntents.create(
                context,
                biz?.id,
                launchSource,
                shouldOpenBizPage,
                shouldShowNotificationPrompt,
                null)

        val isExternalRequest = arguments?.getBoolean("yelp:external_request", false) ?: false
        if (isExternalRequest) {
            intent.putExtra("yelp:external_request", true)
        }
        intent.putExtra("shouldSkipReviewComplete", shouldSkipReviewComplete)
        context?.let { warContext ->
            startActivity(FirstReviewCelebration.intent(warContext,
                                                        intent,
                                                        showCelebration,
                                                        biz?.name))
        }
    }

    /**
     * Runs on the UI thread so a background caller can clear the error; the encouragement text is
     * not brought back here.
     */
    override fun hidePostReviewError() {
        activity?.runOnUiThread {
            postReviewErrorPromptText.visibility = View.GONE
            lengthIndicatorViewHolder.root.visibility = View.VISIBLE
        }
    }

    /**
     * Keep editing has no action of its own, while discard finishes the host activity and drops
     * the changes.
     */
    override fun showDiscardChangesPrompt() {
        val builder = CookbookPrompt.Builder()
        builder.content = CookbookPrompt.Builder.Content(
                CookbookPrompt.Builder.Content.Title(getString(R.string.discard_your_changes)),
                CookbookPrompt.Builder.Content.Body(getString(R.string.any_changes_youve_made_to_this_review_will_be_lost)))
        builder.buttons = CookbookPrompt.Builder.Buttons(
                CookbookPrompt.Builder.Buttons.Button(getString(R.string.keep_editing_sentence_case),
                                                      style = R.style.Cookbook_Button_Primary),
                CookbookPrompt.Builder.Buttons.Button(getString(R.string.discard), { activity?.finish() },
                                                      R.style.Cookbook_Button_Secondary))
        builder.isCancelable = false
        builder.isCanceledOnTouchOutside = false
        builder.build().show(childFragmentManager, null)
    }

    /**
     * The ribbon's selected rating is a float rounded to the nearest star, so 3.6 gives 4 and an
     * empty ribbon gives 0.
     */
    fun getRating(): Int = Math.round(stars.selectedRating).toInt()

    /**
     * Symbols are joined with spaces and the plural form follows how many there are, so a set of
     * two symbols uses the plural wording with both in it.
     */
    override fun showInvalidCharactersError(invalidSymbols: LinkedHashSet<String>) {
        val invalidSet = invalidSymbols.joinToString(" ")
        val quantityString: String = resources.getQuantityString(R.plurals.this_character_isnt_allowed,
                                                                invalidSymbols.size,
                                                                invalidSet)
        showPostReviewError(quantityString)
    }

    /**
     * Shows the encouragement line under the text box, colored by the prompt's color name, or
     * hides it when there is no prompt.
     */
    override fun showMotivationalPrompt(motivationalPrompt: MotivationalPrompt?) {
        val context = context
        var prompt = motivationalPrompt
        // When the state asks for the length message, the server prompt is replaced by a local one
        // naming the minimum characters for the current text.
        if (presenter.state.promptsState.messageOverrideState == MessageOverrideState.REVIEWS_NEED_TO_BE_X_CHARACTERS) {
            val apiString = Color.BLACK_REGULAR.apiString
            val formattedPrompt = getString(R.string.reviews_need_to_be_at_least_x_characters,
                                            ReviewLength.minimumCharacters(getReviewText()))
            prompt = MotivationalPrompt(apiString, "client_msg_review_length", formattedPrompt)
        }
        // A null prompt hides a visible line with a short animation; if the line is already
        // hidden, nothing happens.
        if (prompt == null && encouragementText.visibility == View.VISIBLE) {
            ViewAnimations.hide(encouragementText, ViewAnimations.SHORT_DURATION)
            return
        }
        if (prompt != null && context != null) {
            val text = StringUtils.colorize(HtmlCompat.fromHtml(prompt.text, 0),
                                            ContextCompat.getColor(context, Color.fromApiString(prompt.color).colorResource))
            encouragementText.text = SpannedString(text)

            // The line fades in only when hidden and no error prompt is active, so a shown error
            // is not covered; when already visible the text just changes in place.
            if (encouragementText.visibility != View.VISIBLE &&
                presenter.state.postReviewErrorPromptType == PostReviewErrorPromptType.NONE) {
                ViewAnimations.fadeIn(encouragementText, ViewAnimations.SHORT_DURATION)
            }
        }
    }

    /**
     * In REVAMP mode the screen behind the animation is blurred first; other modes play over the
     * unblurred screen.
     */
    override fun playPostReviewAnimation() {
        ViewUtils.hideKeyboard(reviewEditText)
        val root = findViewById(R.id.root)
        if (postReviewAnimationView.mode == WarPostReviewAnimationView.WarPostReviewAnimationMode.REVAMP) {
            postReviewAnimationView.blurBackground(root)
        }
        postReviewAnimationView.playAnimation()
    }

    /**
     * Shows the rating hint and a dismissible tooltip under it, but only when the host is the
     * app's base activity type.
     */
    override fun showSelectYourRatingText() {
        selectYourRatingText.visibility = View.VISIBLE
        (activity as? YelpActivity)?.let { yelpActivity ->
            CookbookTooltip(yelpActivity.activity).apply {
                anchorView = selectYourRatingText
                text = yelpActivity.getString(R.string.only_most_recent_rating)
                setLocation(CookbookTooltip.TooltipLocation.BOTTOM)
                isDismissible = true
                show()
            }
        }
    }

    /**
     * Collects everything a post needs from the views and presenters: rating, text, all media,
     * user type, business name text, every topic name and the selected topic names.
     */
    override fun onPostClicked() {
        presenter.onPostClicked(getRating(),
                                getReviewText(),
                                getAllMedia(),
                                getUserType(),
                                businessName.text.toString(),
                                suggestedTopicsPresenter.viewModel.topics.map { it.name },
                                suggestedTopicsPresenter.viewModel.topics.filter { it.isSelected }.map { it.name })
    }

    /**
     * Returns null unless the host is the app's base activity with a helper; otherwise it checks
     * login, then account confirmation, giving "anonymous", "confirmed" or "unconfirmed".
     */
    fun getUserType(): String? {
        val yelpActivity = activity as? YelpActivity
        return if (yelpActivity != null && yelpActivity.helper != null) {
            when {
                !LoginState.isLoggedIn() -> "anonymous"
                AppData.instance().loginManager().isAccountConfirmed() -> "confirmed"
                else -> "unconfirmed"
            }
        } else {
            null
        }
    }

    /**
     * Shows the posting blocked dialog with this fragment as its listener, so its dismissal comes
     * back through onDismiss and closes the screen.
     */
    override fun showPostingBlocked(businessId: String?, alert: SpamAlert, reviewId: String?) {
        activity?.let {
            PostingBlockedDialogs.newInstance(
                    businessId,
                    alert,
                    reviewId,
                    false
            ).apply {
                listener = this@WriteReviewFragment
            }.show((it as FragmentActivity).supportFragmentManager, null)
        }
    }

    /**
     * Builds the shared state and all presenters; by this point onCreateView and onViewCreated
     * have run, so views exist but the presenters do not yet.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val state: WriteReviewState
        // First launch: state comes from the fragment arguments, with defaults for each absent
        // value and an empty bundle when there are no arguments.
        if (savedInstanceState == null) {
            val arguments = arguments ?: Bundle()
            state = WriteReviewState()
            state.reviewBundle.apply {
                businessId = arguments.getString("business_id")
                reviewSource = arguments.getString("review_source", "")
                forceReviewEdit = arguments.getBoolean("force_review_edit", false)
                numStars = arguments.getInt("num_stars", 0)
                suggestionUuid = arguments.getString("suggestion_uuid")
            }
            state.toast = arguments.getSerializable("war_toast") as WarToast?
            state.isDateOfExperienceSupported = LocaleFeatures.supportsDateOfExperience(WarFlowRouter.get<LocaleSettings>())
            state.showLargerPhotoThumbnail = arguments.getBoolean("show_larger_photo_thumbnail", false)
            state.cameFromBizPageMediaUpload = arguments.getBoolean("did_come_from_biz_page_via_media_upload_flow", false)
            state.initialPhotos = arguments.getParcelableArrayList("initial_war_photos")
            state.cameFromYnraTap = arguments.getBoolean("came_from_ynra_biz_name_or_photo_tap", false)
            state.isImprovedYnraDismissalEnabled = arguments.getBoolean("improved_ynra_dismissal_enabled", false)
        } else {
            // Restore the model objects from the saved Bundle
            val reviewBundle = savedInstanceState.getParcelable<ReviewBundle>("WriteReviewViewModel")
                    ?: throw NullPointerException("Missing required field in bundle initialization: reviewBundle")
            // The review bundle, prompts state and photos state must all be in the saved bundle; a
            // restore without any one of them throws.
            val promptsState = savedInstanceState.getParcelable<PromptsState>("PromptState")
                    ?: throw NullPointerException("Missing required field in bundle initialization: promptsState")
            state = WriteReviewState(reviewBundle, promptsState).apply {
                photosState = savedInstanceState.getParcelable("photos")
                        ?: throw NullPointerException("Missing required field in bundle initialization: photosState")
                toast = savedInstanceState.getSerializable("toast") as WarToast?
                questionsFlow = savedInstanceState.getParcelable("QuestionsFlow")
                sdciReviewQuestionsSeen = savedInstanceState.getBoolean("sdci_review_questions_seen")
                tooShortSeen = savedInstanceState.getBoolean("too_short_seen")
            }
        }
        // Marks whether this state was rebuilt from a saved bundle, so later steps can tell a
        // restore from a first launch.
        state.isRestored = savedInstanceState != null
        // The main presenter gets the shared state and event subject and this fragment as its
        // view; it is registered and created before the others, which then reuse the same state or
        // subject.
        presenter = WriteReviewPresenter(
                reviewDependencies.schedulers(),
                state,
                eventBus,
                this@WriteReviewFragment,
                AppData.instance().intentFetcher.mediaIntents.activityMediaContributionDelegateIntents,
                AppData.instance().bunsen,
                this@WriteReviewFragment
        )
        registerPresenter(presenter)
        presenter.onCreate()
        // The close presenter shares the same state object, so changes by the main presenter are
        // seen when the screen closes.
        closePresenter = WarClosePresenter(reviewDependencies.schedulers(), this, state).also {
            presenters?.add(it)
            it.isAttached = true
        }

        val businessId = state.reviewBundle.businessId
        val manager = context?.assets
        val menuSchedulers = reviewDependencies.schedulers()
        // Autocomplete limits come from remote config; whole-number values are read as Long and
        // narrowed to Int, and each presenter instance gets a fresh random UUID.
        val menuViewModel = MenuAutocompleteViewModel(
                businessId,
                reviewDependencies.remoteConfig().read<Boolean>(MenuAutocompleteConfig.isEnabled),
                MenuDataSource(manager,
                               reviewDependencies.remoteConfig().read<Double>(MenuAutocompleteConfig.fuzzyThreshold),
                               reviewDependencies.remoteConfig().read<Double>(MenuAutocompleteConfig.scoreThreshold)),
                reviewDependencies.remoteConfig().read<Long>(MenuAutocompleteConfig.minQueryLength).toInt(),
                reviewDependencies.remoteConfig().read<Long>(MenuAutocompleteConfig.maxResults).toInt(),
                reviewDependencies.remoteConfig().read<Long>(MenuAutocompleteConfig.debounceMillis).toInt(),
                MenuAutocompleteState.IDLE,
                UUID.randomUUID())
        menuAutocompletePresenter = MenuAutocompletePresenter(
                menuSchedulers,
                this,
                menuViewModel,
                reviewDependencies.reviewRepository,
                AppData.instance().bunsen,
                DefaultClock.getInstance()
        ).also {
            presenters?.add(it)
            it.onCreate()
        }
        // Suggested topics start with a null value and share the event subject with the main
        // presenter.
        val suggestedTopicsViewModel = SuggestedTopicsViewModel(null)
        suggestedTopicsPresenter =
                SuggestedTopicsPresenter(reviewDependencies.schedulers(), this,
                                         suggestedTopicsViewModel, eventBus).also {
                    presenters?.add(it)
                    it.onCreate()
                }
        warSignalsPresenter = reviewDependencies.createWarSignalsPresenter(this, state.reviewBundle.businessId, null).also {
            presenters?.add(it)
        }

        // The text box reports its own events to the signals presenter; until this line runs, the
        // text watcher in onViewCreated skips signals.
        reviewEditText.warSignalsManager = warSignalsPresenter

        // Activity results are sent to processActivityResult through a subscription tied to the
        // fragment's subscription manager.
        ActivityResults.subscribe(subscriptionManager(), activityResultFlowable, onNext = ::processActivityResult)

        // Must be created before onResume adds to it and before the presenters call
        // observeReviewText.
        textChangeEventsDisposable = CompositeDisposable()
        // Events published on the subject by the presenters are delivered to a consumer built
        // around this fragment.
        eventBus.subscribe(WriteReviewEventConsumer(this))
    }

    /**
     * The upload tracker is started here and stopped in onDestroyView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mediaUploadTracker.start(false)
    }

    /**
     * Inflates the layout and binds every view field; anything lateinit used before this point
     * would throw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              bundle: Bundle?): View = inflater.inflate(R.layout.fragment_write_review_pablo, container, false).apply {
        fragmentContainer = findViewById(R.id.yelp_fragment_container)
        stars = findViewById(R.id.stars)
        reviewEditTextLayout = findViewById(R.id.compose_edit_text_layout)
        reviewEditText = findViewById(R.id.compose_edit_text)
        businessName = findViewById(R.id.business_name)
        selectYourRatingText = findViewById(R.id.select_your_rating)
        encouragementText = findViewById(R.id.encouragement_text)
        // Wraps the length indicator frame and ring found inside the inflated layout.
        lengthIndicatorViewHolder = ReviewLengthProgressIndicatorViewHolder(this)
        postButton = findViewById(R.id.post_button)
        dateOfExperienceSelection = findViewById(R.id.select_date)
        mediaSlider = findViewById(R.id.photos_slider_inline)
        addPhotoButton = findViewById(R.id.add_photo_button)
        menuAutocompleteOptions = findViewById(R.id.menu_autocomplete_options)
        postReviewAnimationView = findViewById(R.id.post_review_animation)
        suggestedTopicsContainer = findViewById(R.id.suggested_topics_container)
        suggestedTopicsGuidanceText = findViewById(R.id.suggested_topics_guidance_text)
        postReviewErrorPromptText = findViewById(R.id.post_review_error_prompt_text)
    }

    /**
     * Disposing the composite ends every text subscription, and a disposed composite disposes
     * anything added to it afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        textChangeEventsDisposable.dispose()
        mediaUploadTracker.stop()
    }

    override fun onDismiss() {
        activity?.finish()
    }

    /**
     * Unregisters the network callback and drops the resume-only text subscription, so neither is
     * live while paused.
     */
    override fun onPause() {
        super.onPause()
        networkCallback?.let {
            // Unregistering a callback the system does not know throws IllegalArgumentException;
            // that case is swallowed, and the field is cleared only after a successful unregister.
            try {
                connectivityManager.unregisterNetworkCallback(it)
                networkCallback = null
            } catch (e: IllegalArgumentException) {
            }
        }
        YelpLog.d(this, "have ${getAllMedia().size} media onPause")
        // Removing from the composite also disposes that subscription, so presenter text callbacks
        // stop until the next resume.
        resumeTextChangesDisposable?.let { textChangeEventsDisposable.remove(it) }
        resumeTextChangesDisposable = null
    }

    /**
     * Re-applies contrast styling, re-registers the network callback and subscribes text changes
     * to the main presenter each time the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        YelpLog.d(this, "have ${getAllMedia().size} media onResume")
        updateTextContrastStyling()

        // Only networks that have internet access and have been validated by the system match this
        // request.
        val builder = NetworkRequest.Builder()
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val networkRequest = builder.build()
        // Any callback left from before is unregistered first, so at most one stays registered.
        networkCallback?.let {
            try {
                connectivityManager.unregisterNetworkCallback(it)
                networkCallback = null
            } catch (e: IllegalArgumentException) {
            }
        }
        // A new callback is created and stored before registering, so onPause can always find it.
        ConnectivityCallback(this).also {
            networkCallback = it
            connectivityManager.registerNetworkCallback(networkRequest, it)
        }

        // This subscription is added on every resume and removed again in onPause, so only one
        // observer is live at a time.
        textChangeEventsDisposable.add(reviewEditText
                .textChanges()
                .skipInitialValue()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { presenter.onReviewTextChanged(it.toString()) }
                .also { resumeTextChangesDisposable = it })
    }

    /**
     * The slider state is stored in the shared state before the superclass saves, so it can be
     * handed back to setUpMediaSlider after recreation.
     */
    override fun onSaveInstanceState(savedState: Bundle) {
        val sliderState: MediaSliderState? = getPhotoAdapter()?.sliderState
        (presenter.viewModel as WriteReviewState).photosState.savedSliderState = sliderState
        super.onSaveInstanceState(savedState)
    }

    /**
     * Wires the listeners for rating, text, close, post and the add-photo button; the presenters
     * do not exist yet, so listeners only call into them on later user input.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showKeyboard()
        stars.isClickable = true
        // Each rating change sends the rounded rating to the presenter.
        stars.onRatingChangedListener = { presenter.onRatingChanged(getRating()) }

        updateTextContrastStyling()
        reviewEditText.run {
            // Focus changes restyle the box because the high-contrast outline color depends on
            // focus.
            setOnFocusChangeListener { _, _ -> updateTextContrastStyling() }
            setOnClickListener { showKeyboard() }
            addTextChangedListener(object : TextWatcher {

                // Text as it was just before the current edit, passed with the new text to the
                // signals presenter.
                private var lastReviewText = ""

                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int,
                                               after: Int) {
                    lastReviewText = charSequence.toString()
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int,
                                           count: Int) {
                    val newReviewText = text.toString()
                    // Text can change before onActivityCreated creates the signals presenter, so
                    // signals are skipped until it is set.
                    if (this@WriteReviewFragment::warSignalsPresenter.isInitialized) {
                        val signalsState = warSignalsPresenter.signalsState
                        // When an undo is pending, the inserted part of this edit, from start for
                        // count characters, is logged as the undo and the flag is cleared so the
                        // next edit is not logged again.
                        if (signalsState.isUndoPending) {
                            warSignalsPresenter.logEvent(WarSignalsManager.EventType.UNDO,
                                                         null,
                                                         newReviewText,
                                                         newReviewText.subSequence(start, count + start).toString())
                            signalsState.isUndoPending = false
                        }
                        warSignalsPresenter.onTextChanged(newReviewText, lastReviewText)
                    }

                    // Share of the text box height taken up by the text.
                    val lines = reviewEditText.lineCount.toFloat()
                    val lineHeight = reviewEditText.lineHeight.toFloat()
                    val textHeight = (reviewEditText.lineSpacingExtra + lineHeight) * lines
                    val adjustedTextHeight = (reviewEditText.lineSpacingMultiplier * textHeight).roundToInt().toFloat()
                    // Share of the box taken by the text, for example 3 lines of 40 pixels with no
                    // extra spacing and multiplier 1 give 120 pixels, which in a 600-pixel box is
                    // 0.2.
                    val totalHeightPercent = (adjustedTextHeight / reviewEditText.measuredHeight).toDouble()

                    // Below 0.3 a hidden business name is shown again; above 0.9 a visible one
                    // collapses; between those the header stays as it is, so small edits do not
                    // toggle it.
                    if (totalHeightPercent < 0.3 && businessName.visibility != View.VISIBLE) {
                        businessName.visibility = View.VISIBLE

                        val duration = ViewAnimations.DEFAULT_DURATION
                        // The name restarts at 10 pixels high and expands toward the recorded
                        // height minus 10.
                        val targetHeight = businessNameHeight - 10
                        businessName.layoutParams.height = 10
                        val animation: Animation = ExpandAnimation(businessName, targetHeight)
                        animation.duration = duration.toLong()
                        businessName.startAnimation(animation)

                        // With the header back, the stars switch to the large style and sit 8 size
                        // units under the business name.
                        stars.setStyle(CookbookReviewRibbon.RibbonStyle.COOKBOOK_LARGE)
                        setRibbonLayout(stars, R.dimen.cookbook_size_8)
                    } else if (totalHeightPercent > 0.9 && businessName.visibility == View.VISIBLE) {
                        val duration = ViewAnimations.DEFAULT_DURATION
                        val animation: Animation = CollapseAnimation(businessName, businessName.measuredHeight)
                        animation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {
                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                businessName.visibility = View.GONE
                            }

                            override fun onAnimationRepeat(animation: Animation?) {
                            }
                        })
                        animation.duration = duration.toLong()
                        businessName.startAnimation(animation)
                        // The full height is recorded only once, from the first collapse, and
                        // reused for every later expand.
                        if (businessNameHeight == 0) {
                            businessNameHeight = businessName.measuredHeight
                        }
                    }
                }

                override fun afterTextChanged(text: Editable?) {
                }
            })
        }

        // Close goes to the presenter, and screen readers reach the close button after the stars.
        findViewById(R.id.close_review)
                .run {
                    setOnClickListener { presenter.onCloseClicked() }
                    accessibilityTraversalAfter = R.id.stars
                }
        // The post text is teal when the button is enabled and gray when not; the negative
        // attribute matches the not-enabled state.
        postButton.setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_enabled),
                                                       intArrayOf(-android.R.attr.state_enabled)),
                                               intArrayOf(ContextCompat.getColor(requireContext(), R.color.ref_color_teal_500),
                                                          ContextCompat.getColor(requireContext(), R.color.ref_color_gray_500))))
        postButton.setOnClickListener { onPostClicked() }
        // Keeps listening on each layout until the business name has a height above zero that
        // differs from the stars' height, then removes itself.
        businessName.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (businessName.measuredHeight > 0 && stars.measuredHeight != businessName.measuredHeight) {
                    businessName.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

        // Chip taps come back to this fragment through onOptionClicked.
        menuAutocompleteOptions.optionClickListener = this
        val displayMetrics = DisplayMetrics().apply {
            activity
                    ?.windowManager
                    ?.defaultDisplay
                    ?.getMetrics(this)
        }
        val keyboardHeightThreshold =
                (displayMetrics.heightPixels * 0.5f).roundToInt()
        // The add-photo button starts the same flow as the slider's add action.
        addPhotoButton?.setOnClickListener { onAddMediaClicked() }
        // Animation end comes back through onAnimationFinished.
        postReviewAnimationView.listener = this
    }

    /**
     * Texts depend on what is pending: photos and videos together, only videos, or otherwise photo
     * wording, which is also used when both flags are false.
     */
    override fun showPostMediaPrompt(hasPhotos: Boolean, hasVideos: Boolean) {
        val builder = CookbookPrompt.Builder()
        builder.content = CookbookPrompt.Builder.Content(
                CookbookPrompt.Builder.Content.Title(getString(
                        when {
                            hasPhotos && hasVideos -> R.string.post_photos_and_videos_before_leaving
                            hasVideos -> R.string.post_videos_before_leaving
                            else -> R.string.post_photos_before_leaving
                        })),
                CookbookPrompt.Builder.Content.Body(getString(
                        when {
                            hasPhotos && hasVideos -> R.string.post_your_photos_and_videos_now_and_well_add_them_to_your_review_again
                            hasVideos -> R.string.post_your_videos_now_and_well_add_them_to_your_review_again
                            else -> R.string.post_your_photos_now_and_well_add_them_to_your_review_again
                        })))
        builder.buttons = CookbookPrompt.Builder.Buttons(
                CookbookPrompt.Builder.Buttons.Button(getString(
                        when {
                            hasPhotos && hasVideos -> R.string.post_photos_and_videos_sentence_case
                            hasVideos -> R.string.post_videos_sentence_case
                            else -> R.string.post_photos_sentence_case
                        }), { presenter.postMediaAndExit() }, R.style.Cookbook_Button_Primary),
                CookbookPrompt.Builder.Buttons.Button(getString(
                        when {
                            hasPhotos && hasVideos -> R.string.discard_photos_and_videos
                            hasVideos -> R.string.discard_videos
                            else -> R.string.discard_photos
                        }), { activity?.finish() }, R.style.Cookbook_Button_Secondary))
        builder.isCancelable = false
        builder.isCanceledOnTouchOutside = false
        builder.build().show(childFragmentManager, null)
    }

    /**
     * Opens the unconfirmed account screen for an edit, with the business to return to and the
     * review source.
     */
    override fun startUnconfirmedAccountEditReview(returnToBizId: String, reviewSource: String) {
        val intent = Intent(requireContext(), ActivityWarUnconfirmedAccount::class.java)
                .putExtra("warUnconfirmedAccountType", "EDIT_REVIEW")
                .putExtra("yelp:return_to_biz_id", returnToBizId)
                .putExtra("reviewSource", reviewSource)
        startActivity(intent)
    }

    /**
     * Starts the pre-review flow for this one business for a result with request code 1122;
     * nothing starts without a context.
     */
    override fun startSdciFlow(bizId: String) {
        context?.let { warContext ->
            startActivityForResult(sdciRouterProvider.sdciRouter().intentFor(
                    warContext, SdciFlowType.GENERIC_BEFORE_REVIEW, listOf(bizId)
            ), 1122)
        }
    }

    override fun showNegativeFeedbackImpact() = showReviewImpactBottomSheet(ReviewImpactBottomSheetComponentType.QUESTION_BASED_NEGATIVE_FEEDBACK)

    /**
     * Updates local caches with the server response, then broadcasts the new review state.
     */
    override fun onReviewPosted(response: PostReviewRequest.Response) {
        val postedReview = response.review
        val biz = response.business
        // The review used for id and time is the posted one, or else the user's review on the
        // returned business; with neither, the id is an empty string and the date is null.
        val lightbox = postedReview ?: biz?.userReview

        // The user review cache entry is stored under an empty key array.
        businessDataEditor.cache.userReviewCache.put(arrayOf<Any>(), response.userData)
        businessDataEditor.updateBusiness(biz)

        if (postedReview != null) {
            reviewRepository.cacheReview(postedReview)
        }
        val reviewState = ReviewStateUpdate()
        reviewState.businessId = biz?.id
        reviewState.rating = getRating()
        val isDraft = response.isDraft
        // A draft response is recorded as drafted; anything else counts as finished recently, with
        // the rating and text read from the views at this moment.
        reviewState.setReviewState(if (isDraft) ReviewState.DRAFTED else ReviewState.FINISHED_RECENTLY)
        reviewState.isDraft = isDraft
        reviewState.text = getReviewText()
        reviewState.reviewId = if (lightbox == null) "" else lightbox.id
        reviewState.date = lightbox?.timeCreated

        broadcastReviewStateUpdate(reviewState)
    }

    /**
     * Requests focus on the text box 100 milliseconds later through the host activity's handler;
     * nothing happens if the host is not the base activity type or has no handler.
     */
    override fun showKeyboard() {
        (activity as? YelpActivity)?.run {
            handler?.postDelayed({
                reviewEditText.requestFocus()
            }, 100)
        }
    }

    override fun startMediaNotLive() {
        startActivity(Intent(requireContext(), ActivityMediaNotLive::class.java))
    }

    override fun setPostReviewAnimationMode(warPostReviewAnimationMode: WarPostReviewAnimationView.WarPostReviewAnimationMode) {
        postReviewAnimationView.mode = warPostReviewAnimationMode
    }

    override fun showPositiveFeedbackImpact() = showReviewImpactBottomSheet(ReviewImpactBottomSheetComponentType.QUESTION_BASED_POSITIVE_FEEDBACK)

    override fun showReviewImpact() = showReviewImpactBottomSheet(ReviewImpactBottomSheetComponentType.REVIEW_IMPACT)

    /**
     * Replaces the whole text, then places the cursor; the position must lie within the new text,
     * or setSelection throws.
     */
    override fun setReviewText(cursorPosition: Int, overwrittenText: String) {
        reviewEditText.setText(overwrittenText)
        reviewEditText.setSelection(cursorPosition)
    }

    /**
     * Makes only the ring visible; the frame's visibility is handled by showPostReviewError and
     * hidePostReviewError.
     */
    override fun showLengthIndicator() {
        lengthIndicatorViewHolder.ringIndicator.visibility = View.VISIBLE
    }

    /**
     * The dialog reports back through onQuestionsFlowFinished, which passes the answers to the
     * presenter.
     */
    override fun showReviewQuestions(questions: QuestionsFlow) {
        ReviewQuestionsDialogFragment.newInstance(questions, this).show(
                childFragmentManager, "ReviewQuestionsDialogFragment")
    }

    /**
     * Without a context this answers true, which keeps the notification prompt from being
     * suggested.
     */
    override fun areNotificationsEnabled(): Boolean = context?.let {
        NotificationManagerCompat.from(it).areNotificationsEnabled()
    } ?: true

    override fun showNoInternetError() {
        showPostReviewError(getString(R.string.youre_not_connected_to_the_internet))
    }

    /**
     * Hides the keyboard and hands all post results to the animation view, which passes them back
     * in onAnimationFinished.
     */
    override fun startPostReviewAnimation(response: PostReviewRequest.Response?, user: User?, isEligibleForFirstReview: Boolean,
                                          isDueForNotificationPrompt: Boolean, mediaType: MediaStoreUtil.MediaType,
                                          loadedFrom: ReviewSourceInfo) {
        ViewUtils.hideKeyboard(reviewEditText)
        postReviewAnimationView.playSuccessAnimation(response, user, isEligibleForFirstReview,
                                                     isDueForNotificationPrompt, mediaType, loadedFrom)
    }

    /**
     * Pins the ribbon under the business name and to the parent's left edge, with the given top
     * margin and a 24-unit left margin.
     */
    fun setRibbonLayout(ribbon: CookbookReviewRibbon, dimenResId: Int) {
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topToBottom = R.id.business_name
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        params.topMargin = resources.getDimensionPixelSize(dimenResId)
        params.leftMargin = resources.getDimensionPixelSize(R.dimen.cookbook_size_24)
        ribbon.layoutParams = params
    }

    /**
     * True only while the prompt has been shown fewer than 4 times and notifications are off; a
     * count of 3 with notifications off gives true, a count of 4 gives false.
     */
    fun shouldShowNotificationPrompt(): Boolean =
            applicationSettings.notificationPromptShownCount() < 4 && !areNotificationsEnabled()

    /**
     * Updates the ring showing how close the review is to the minimum length.
     */
    private fun updateLengthIndicatorRing(isLengthMet: Boolean, currentLength: Int, minLength: Int) {
        lengthIndicatorViewHolder.ringIndicator.setProgress(currentLength, minLength, isLengthMet)
    }

    /**
     * Finds the length indicator frame and its progress ring inside the given view; the ring must
     * be a progress ring or the cast throws.
     */
    class ReviewLengthProgressIndicatorViewHolder(view: View) {
        /** Root view of the length indicator. */
        val root: View = view.findViewById(R.id.length_indicator_frame)

        /** Ring that shows how close the review is to the minimum number of characters. */
        val ringIndicator = view.findViewById<View>(R.id.length_indicator_ring) as CookbookProgressRing

        /**
         * Two holders are equal when they hold the same root and ring view objects, using the
         * views' own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReviewLengthProgressIndicatorViewHolder) return false

            if (root != other.root) return false
            if (ringIndicator != other.ringIndicator) return false

            return true
        }

        /**
         * Combines the two view hashes with the usual 31 multiplier, matching equals.
         */
        override fun hashCode(): Int {
            var result = root.hashCode()
            result = 31 * result + ringIndicator.hashCode()
            return result
        }

        override fun toString(): String {
            return "ReviewLengthProgressIndicatorViewHolder(root=$root, ringIndicator=$ringIndicator)"
        }
    }

    companion object {
        /**
         * Adds up top offsets while walking up the parent chain until the direct child of the
         * given parent: a view 20 pixels down inside a container 100 pixels down in the parent
         * gives 120.
         */
        @JvmStatic
        fun getTopRelativeTo(child: View, parent: ViewGroup): Int = when {
            child.parent == parent -> child.top
            else -> getTopRelativeTo(child.parent as View, parent) + child.top
        }
    }

    /**
     * Which inline error prompt the state currently holds; NONE means no prompt, which lets the
     * encouragement text fade in, and only MISSING_DATE_OF_EXPERIENCE is cleared by choosing a
     * date.
     */
    enum class PostReviewErrorPromptType {
        MISSING_STAR_RATING,
        INVALID_CHARACTER,
        NO_INTERNET,
        INSUFFICIENT_CHARACTERS,
        MISSING_DATE_OF_EXPERIENCE,
        OTHER,
        NONE
    }
}
