/*
 * Runs the single-screen check-in step: a review draft box, a horizontal media slider, a profile
 * picture and a share switch, all wired into an MVI loop. User actions become CheckInEvent values
 * sent through sendEvent to the presenter built in createPresenter, which wraps the
 * CheckInViewModel. The presenter answers with CheckInRevampEvent states, which reach the
 * @StateHandler methods here. Those handlers open the gallery and caption editor for results, show
 * dialogs, broadcast draft and offer changes, and close the screen after a finished check-in. A
 * LoadingTracker starts on create and when the gallery or caption editor returns, and stops when
 * the view is destroyed or the screen finishes.
 */
package com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.combined

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.businessintents.BusinessIntentFetcher
import com.dalrolio.android.businesslaunch.BusinessPageLaunch
import com.dalrolio.android.captions.CaptionEditorRouter
import com.dalrolio.android.mediaslider.MediaSliderAdapter
import com.dalrolio.android.checkinnotifier.CheckInNotifier
import com.dalrolio.android.checkins.ui.checkin.CheckInViewModel
import com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.CheckInEvent
import com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.CheckInRevampEvent
import com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.CheckInRevampPresenter
import com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.getErrorView
import com.dalrolio.android.appdata.webrequests.LoginManager as ConfigRepository
import com.dalrolio.android.consumer.featurelib.mediaupload.util.VideoUploadUtils
import com.dalrolio.android.model.enums.PhotoUploadSource
import com.dalrolio.android.util.VideoMetadataRetriever
import com.dalrolio.android.ui.activities.ActivityCheckInOffer
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookImageView
import com.dalrolio.android.cookbook.CookbookSwitch
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.ui.dialogs.AlertDialogFragment
import com.dalrolio.android.keyboard.KeyboardListener
import com.jakewharton.rxbinding4.widget.textChangeEvents
import com.dalrolio.android.reviewdialogs.PostingBlockedDialogListener as DismissListener
import com.dalrolio.android.mediauploadmodels.MediaUploadDetails as MediaItem
import com.dalrolio.android.mediauploadgallery.GalleryIntents
import com.dalrolio.android.mediauploadrouting.MediaUploadManager
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode
import com.dalrolio.android.postingblocked.PostingBlockedDialogs
import com.dalrolio.android.services.ShareObjectType
import com.dalrolio.android.services.ShareService
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.support.automvi.view.YelpMviFragment
import com.dalrolio.android.tracking.LoadingTracker
import com.dalrolio.android.ui.util.ImageLoader
import com.dalrolio.android.uihelpers.ShareSwitchHelper
import com.dalrolio.android.util.ShareUtils
import com.dalrolio.android.util.StringUtils
import com.dalrolio.android.utils.ObjectDirtyEvent
import com.dalrolio.android.viewmodels.getViewModel
import kotlin.Lazy
import com.dalrolio.android.views.KeyboardAwareConstraintLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException
import java.util.concurrent.TimeUnit

class CheckInCombinedStepFragment :
    YelpMviFragment<CheckInEvent, CheckInRevampEvent>(),
    KoinComponent,
    MediaSliderAdapter.Listener,
    DismissListener,
    KeyboardListener {

    companion object {
        /**
         * Holds 0 and is passed as the request code of the business-page intent in
         * displayBusinessPage.
         */
        private const val NO_REQUEST_CODE = 0
    }

    /**
     * Assigned only inside createPresenter, built with the view model and this fragment as its
     * listener; setupMediaSlider reads it, and any read before createPresenter runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaSliderAdapter: MediaSliderAdapter

    /**
     * The view bindings below and the event bus handed to the presenter both come from the base
     * class's viewHelper.
     */
    private val mviView get() = viewHelper

    private val loadingTracker by inject<LoadingTracker>()
    private val captionEditorLauncher by inject<CaptionEditorRouter>()
    private val mediaUploadManager by inject<MediaUploadManager>()
    private val checkInNotifier by inject<CheckInNotifier>()
    private val shareSettings by inject<ConfigRepository>()

    /**
     * Each view is a Lazy binding, so the lookup runs at the first .value; every read here happens
     * in onViewCreated or in later handlers, after the layout is inflated.
     */
    private val toolbar: Lazy<Toolbar> = mviView.bindView(com.dalrolio.android.R.id.toolbar)
    private val scrollContainer: Lazy<ScrollView> = mviView.bindView(com.dalrolio.android.R.id.scroll_container)
    private val mediaSlider: Lazy<RecyclerView> = mviView.bindView(com.dalrolio.android.R.id.check_in_media_slider)
    private val userIsInText: Lazy<CookbookTextView> = mviView.bindView(com.dalrolio.android.R.id.user_is_in)
    private val reviewDraftEditText: Lazy<EditText> = mviView.bindView(com.dalrolio.android.R.id.review_draft)
    private val userProfileImage: Lazy<CookbookImageView> = mviView.bindView(com.dalrolio.android.R.id.user_profile_image)
    private val checkInButton: Lazy<CookbookButton> = mviView.bindView(com.dalrolio.android.R.id.check_in_button)
    private val yelpShareSwitch: Lazy<CookbookSwitch> = mviView.bindView(com.dalrolio.android.R.id.yelp_share_switch)

    private val reviewDraftEditTextView
        get() = reviewDraftEditText.value

    /*
     * Lifecycle Methods
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, which lets the
        // keyboard-aware container report it and onKeyboardShown scroll to the bottom.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Paired with the stop calls in onDestroyView and finish; onActivityResult starts it again
        // after the gallery or caption editor returns.
        loadingTracker.start(this::class.java.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.dalrolio.android.R.layout.fragment_check_in_combined_step, container, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This registers the fragment as the keyboard listener of the container so it gets
        // onKeyboardShown and onKeyboardHidden.
        super.onViewCreated(view, savedInstanceState)
        (findViewById(com.dalrolio.android.R.id.keyboard_aware_constraint_container) as KeyboardAwareConstraintLayout)
            .keyboardListener = this
        // The cast requires an AppCompatActivity host; any other host throws ClassCastException
        // here.
        val parentActivity = activity as AppCompatActivity
        parentActivity.setSupportActionBar(toolbar.value)
        parentActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        toolbar.value.apply {
            setNavigationOnClickListener {
                // Up navigation finishes with RESULT_CANCELED and no data intent, unlike
                // displayBusinessPage, which sets RESULT_OK with extras.
                activity?.setResult(Activity.RESULT_CANCELED)
                activity?.finish()
            }
        }

        parentActivity.title = parentActivity.getString(com.dalrolio.android.R.string.action_check_in)
        // Lets the draft scroll inside the scroll container
        reviewDraftEditTextView.setOnTouchListener { touchedView, _ ->
            touchedView.parent?.requestDisallowInterceptTouchEvent(true)
            // Returning false leaves the touch to the EditText itself, so cursor placement and
            // selection still work; only the parent's interception is blocked.
            false
        }
        checkInButton.value.setOnClickListener {
            // The draft text and share types are read at click time; only the share switch is
            // passed, and the other two slots are null.
            sendEvent(CheckInEvent.CheckInClickedAction(reviewDraftEditTextView.text.toString(),
                ShareUtils.getSelectedShareTypes(yelpShareSwitch.value, null, null)))
        }
        // Toggling sends its own event, but the switch state used for posting is read again when
        // the check-in button is clicked.
        yelpShareSwitch.value.setOnClickListener { sendEvent(CheckInEvent.YelpShareSwitchAction) }

        activity?.let { activity ->
            yelpShareSwitch.value.run {
                // The switch is configured for the current user id from shareSettings; this is
                // skipped when the fragment has no activity.
                ShareSwitchHelper.setup(activity, shareSettings.currentUserId, this, null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled or data-less results return early, so neither the tracker nor the slider
        // changes.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }

        when (requestCode) {
            // Media upload gallery
            1023 -> {
                // 1023 is the request code used by startMediaUploadGallery; tracking restarts and
                // the slider refreshes so newly chosen media appear.
                loadingTracker.start(this::class.java.simpleName)
                val mediaSliderAdapter = mediaSlider.value.adapter
                // The type check skips the refresh when no MediaSliderAdapter is attached yet, for
                // example before setupMediaSlider has run.
                if (mediaSliderAdapter is MediaSliderAdapter) {
                    mediaSliderAdapter.refresh()
                }
            }
            // Caption editor
            1043 -> loadingTracker.start(this::class.java.simpleName)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the tracking started in onCreate or onActivityResult, so it does not outlive the
        // view.
        loadingTracker.stop()
    }

    /**
     * Gets the CheckInViewModel, marks it as the COMBINED_STEP, builds the slider adapter from it
     * inside apply, and then wraps the view model in a CheckInRevampPresenter on the view's event
     * bus.
     */
    override fun createPresenter() = (getViewModel(this, CheckInViewModel::class) as CheckInViewModel).apply {
        step = CheckInViewModel.CheckInStep.COMBINED_STEP
        this@CheckInCombinedStepFragment.mediaSliderAdapter = MediaSliderAdapter(this, this@CheckInCombinedStepFragment)
    }.let { CheckInRevampPresenter(mviView.eventBus, it) }

    /*
     * Media Methods
     */

    override fun onAddMediaClicked() {
        sendEvent(CheckInEvent.AddMediaAction)
    }

    override fun onMediaClicked(media: MediaItem) {
        // The tapped item goes to the presenter unchanged; a returned EditCaptionEvent is handled
        // by startEditCaption.
        sendEvent(CheckInEvent.MediaItemEditedAction(media))
    }

    /*
     * Keyboard Listener
     */

    override fun onKeyboardShown() {
        // post defers the scroll until after the resize layout pass, so fullScroll sees the new
        // height and brings the bottom of the content into view.
        scrollContainer.value.post { scrollContainer.value.fullScroll(ScrollView.FOCUS_DOWN) }
    }

    override fun onKeyboardHidden() {
        // Do nothing
    }

    /*
     * Dismiss
     */

    override fun onDismiss() {
        // Dismissing the posting-blocked dialog closes the whole screen through finish, which also
        // stops the tracker.
        finish()
    }

    /*
     * States
     */

    @StateHandler(stateClass = CheckInRevampEvent.SetResultEvent::class)
    fun setResult(state: CheckInRevampEvent.SetResultEvent) {
        throw NullPointerException()
    }

    @StateHandler(stateClass = CheckInRevampEvent.PostingBlockedEvent::class)
    fun showPostingBlockedDialog(state: CheckInRevampEvent.PostingBlockedEvent) {
        // Skipped when detached; the bottom sheet goes on the activity's fragment manager with no
        // tag.
        activity?.let { context ->
            val bottomSheetDialog = PostingBlockedDialogs.newInstance(
                state.businessId,
                state.alert,
                state.reviewSource,
                false
            ).apply {
                // With this fragment as the listener, a dismissal reaches onDismiss and finishes
                // the screen.
                listener = this@CheckInCombinedStepFragment
            }
            bottomSheetDialog.show(context.supportFragmentManager, null)
        }
    }

    @StateHandler(stateClass = CheckInRevampEvent.MediaSliderSetupEvent::class)
    fun setupMediaSlider() {
        mediaSlider.value.run {
            // A horizontal, non-reversed layout; the adapter assigned next is the one built in
            // createPresenter.
            layoutManager = LinearLayoutManager(
                this@CheckInCombinedStepFragment.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = mediaSliderAdapter
        }
    }

    @StateHandler(stateClass = CheckInRevampEvent.ProfilePictureEvent::class)
    fun setUserProfilePicture(state: CheckInRevampEvent.ProfilePictureEvent) {
        // Loads the URL from the state into the profile image with a default avatar placeholder;
        // nothing happens when detached.
        activity?.let { context ->
            ImageLoader.with(context)
                .load(state.imageUrl)
                .apply {
                    placeholder(com.dalrolio.android.R.drawable.default_user_avatar_40x40_v2)
                    into(userProfileImage.value)
                }
        }
    }

    @StateHandler(stateClass = CheckInRevampEvent.ReviewDraftTextChangedEvent::class)
    fun setReviewDraftTextChangedListener() {
        // skipInitialValue drops the value emitted on subscribe, so setting the draft does not
        // count as an edit. The 1500 ms debounce sends one SaveDraftAction per pause in
        // typing: typing at 0 ms and 1000 ms sends once, at about 2500 ms.
        addDisposable(
            reviewDraftEditTextView.textChangeEvents()
                .skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(1500, TimeUnit.MILLISECONDS)
                .subscribe { textEvent ->
                    sendEvent(
                        CheckInEvent.SaveDraftAction(
                            textEvent.text.toString(),
                            false
                        )
                    )
                }
        )
    }

    @StateHandler(stateClass = CheckInRevampEvent.UserIsInEvent::class)
    fun setUserIsAtText(state: CheckInRevampEvent.UserIsInEvent) {
        // Fills the HTML-formatted resource with the user and business names; requireContext
        // throws if the fragment is detached, unlike the handlers that check activity first.
        userIsInText.value.text = StringUtils.htmlFormatResource(
            requireContext(),
            com.dalrolio.android.R.string.user_is_in_biz,
            state.userName,
            state.businessName
        )
    }

    @StateHandler(stateClass = CheckInRevampEvent.ShowLoadingEvent::class)
    private fun showLoadingDialog(state: CheckInRevampEvent.ShowLoadingEvent) {
        // States can arrive while detached, so each loading and error handler checks activity
        // first, then casts it to the host type that offers these dialogs.
        if (activity != null) {
            (activity as YelpActivity).showLoadingDialog(state.message)
        }
    }

    @StateHandler(stateClass = CheckInRevampEvent.HideLoadingEvent::class)
    override fun hideLoadingDialog() {
        if (activity != null) {
            (activity as YelpActivity).hideLoadingDialog()
        }
    }

    @StateHandler(stateClass = CheckInRevampEvent.LocationErrorEvent::class)
    fun showLocationErrorDialog(state: CheckInRevampEvent.LocationErrorEvent) {
        // Hands the state's message to the host activity's providers-required handling with null
        // and false for the other arguments.
        if (activity != null) {
            (activity as YelpActivity).onProvidersRequired(null, false, state.message)
        }
    }

    @StateHandler(stateClass = CheckInRevampEvent.CheckInErrorEvent::class)
    fun showCheckInErrorDialog(state: CheckInRevampEvent.CheckInErrorEvent) {
        // Shows an alert with no title, whose message comes from the error's string resource.
        activity?.let { activity ->
            AlertDialogFragment.newInstance(
                null,
                getString(state.error.messageResource),
                null
            )
                .showDialog(activity.supportFragmentManager)
        }
    }

    @StateHandler(stateClass = CheckInRevampEvent.AlertDialogEvent::class)
    fun showAlertDialog(state: CheckInRevampEvent.AlertDialogEvent) {
        // Builds the same message-only alert as showCheckInErrorDialog, for a separate state type.
        activity?.let { activity ->
            AlertDialogFragment.newInstance(
                null,
                getString(state.error.messageResource),
                null
            )
                .showDialog(activity.supportFragmentManager)
        }
    }

    @StateHandler(stateClass = CheckInRevampEvent.MediaGalleryEvent::class)
    fun startMediaUploadGallery(state: CheckInRevampEvent.MediaGalleryEvent) {
        activity?.let { context ->
            val intent = mediaUploadManager.getRouter().getGalleryRouter()
                .createIntent(
                    context,
                    CheckInCombinedStepFragment::class.java.simpleName,
                    state.business.id,
                    MediaUploadMode.WRITE_REVIEW,
                    GalleryIntents.Options(false),
                    true
                )
            // The result comes back to onActivityResult under 1023, which refreshes the slider.
            startActivityForResult(intent, 1023)
        }
    }

    @Throws(IOException::class)
    @StateHandler(stateClass = CheckInRevampEvent.VideoUploadReadyEvent::class)
    fun prepareVideoUploadInfo(state: CheckInRevampEvent.VideoUploadReadyEvent) {
        // mapNotNull drops any media whose URI has no path, such as an opaque URI, so the upload
        // list can be shorter than state.medias.
        val uploadList = state.medias.mapNotNull { media ->
            val videoPath = Uri.parse(media.uri).path ?: return@mapNotNull null
            // A retriever is opened per video path to read its metadata for the upload info.
            val retriever = VideoMetadataRetriever(videoPath)
            try {
                VideoUploadUtils.VideoUploadInfo(
                    videoFilePath = videoPath,
                    caption = media.caption,
                    videoMetaData = retriever.getVideoMetaData(),
                    businessId = state.businessId,
                    photoSource = PhotoUploadSource.CHECK_IN
                )
            } finally {
                // Release runs in finally, so the retriever is freed even when reading metadata
                // throws; @Throws lets that IOException leave the handler, and then no
                // MediaListAction is sent.
                retriever.release()
            }
        }
        // The list is sent even when empty, for example when every media URI lacked a path.
        sendEvent(CheckInEvent.MediaListAction(uploadList.toList()))
    }

    @StateHandler(stateClass = CheckInRevampEvent.EditCaptionEvent::class)
    fun startEditCaption(state: CheckInRevampEvent.EditCaptionEvent) {
        val intent = captionEditorLauncher.createIntent(
            state.mediaItem.id,
            state.mediaItem.uri,
            state.mediaItem.caption
        )
        // Returns under 1043, which restarts tracking in onActivityResult.
        startActivityForResult(intent, 1043)
    }

    @StateHandler(stateClass = CheckInRevampEvent.SetDraftTextEvent::class)
    fun setDraftText(state: CheckInRevampEvent.SetDraftTextEvent) {
        // Replaces the whole draft box content with the state's text.
        reviewDraftEditTextView.setText(state.text)
    }

    @StateHandler(stateClass = CheckInRevampEvent.NavigateToReviewEvent::class)
    fun displayBusinessPage(event: CheckInRevampEvent.NavigateToReviewEvent) {
        val checkIn = event.checkIn
        val checkInId = checkIn.id
        // Uses isEmpty rather than isBlank: a draft of "" gives true, but a single space gives
        // false and skips the survey.
        val shouldShowSurveyQuestions = reviewDraftEditTextView.text.toString().isEmpty()
        // Extras for the calling activity; the survey flag is the only value that depends on the
        // draft.
        val resultIntent = Intent()
            .putExtra(
                "check_in_id", checkInId
            )
            .putExtra(
                "should_show_survey_questions", shouldShowSurveyQuestions
            )
            .putExtra(
                "should_show_draft_saved_toast", false
            )
            .putExtra(
                "should_show_check_in_toast", true
            )

        activity?.let { activity ->
            activity.setResult(Activity.RESULT_OK, resultIntent)

            // Forwarding happens only when the launching intent carries should_forward_to_business
            // as true; a missing extra counts as false.
            if (activity.intent.getBooleanExtra("should_forward_to_business", false)) {
                // These flags repeat the toast and survey values already put into the result
                // extras.
                val forwardOptions = BusinessPageLaunch.CheckInFlags(
                    showCheckInToast = true,
                    showDraftSavedToast = false,
                    showSurveyQuestions = shouldShowSurveyQuestions
                )
                val intent = BusinessIntentFetcher.getInstance()
                    .forCheckIn(
                        context,
                        event.businessId,
                        checkIn.id,
                        NO_REQUEST_CODE,
                        forwardOptions
                    )
                activity.startActivity(intent)
            }

            // The notifier is told about the check-in before the screen finishes.
            checkInNotifier.notifyCheckIn(checkIn)
            resultIntent.putExtra("posted_media_count", NO_REQUEST_CODE)
            // finish stops the tracker and finishes the activity.
            finish()
        }
    }

    @StateHandler(stateClass = CheckInRevampEvent.DraftReadyEvent::class)
    fun broadcastDraft(state: CheckInRevampEvent.DraftReadyEvent) {
        // The draft is broadcast as changed under the review state update action, but only while a
        // context is attached.
        context?.let {
            ObjectDirtyEvent(state.draft, "com.dalrolio.android.review.state.update").broadcast(it)
        }

        // When showDraft is true the screen closes after the broadcast; when false it stays open.
        if (state.showDraft) {
            finish()
        }
    }

    @StateHandler(stateClass = CheckInRevampEvent.BroadcastOfferEvent::class)
    fun broadcastNewOfferState(state: CheckInRevampEvent.BroadcastOfferEvent) {
        // The context may be null here and is passed on as is, together with the offer and
        // business id.
        ActivityCheckInOffer.broadcastRedeemed(context, state.offer, state.businessId)
    }

    @StateHandler(stateClass = CheckInRevampEvent.HideDraftEvent::class)
    private fun finish() {
        loadingTracker.stop()
        activity?.finish()
    }

    @StateHandler(stateClass = CheckInRevampEvent.DataErrorEvent::class)
    fun onRequestBusinessError() {
        // Shows the generic error view, whose action finishes the activity; the background is set
        // afterwards so it applies to the view that populateError shows.
        populateError(ErrorType.GENERIC_ERROR) { activity?.finish() }
        getErrorView().setBackgroundResource(com.dalrolio.android.R.color.white_interface)
    }

    @StateHandler(stateClass = CheckInRevampEvent.ShareServiceEvent::class)
    fun startShareService(event: CheckInRevampEvent.ShareServiceEvent) {
        // Starts ShareService for a CHECKIN object with the event's id and share types, only while
        // attached.
        activity?.let { activity ->
            val intent = ShareService.createIntent(
                context,
                ShareObjectType.CHECKIN,
                event.checkInId,
                null,
                event.shareTypes,
                false
            )
            activity.startService(intent)
        }
    }
}
