/*
 * Runs the first screen of the multi-step check-in. createPresenter takes CheckInViewModel from
 * getViewModel with the host activity, sets its step to FIRST_STEP and builds a
 * CheckInRevampPresenter on viewHelper's event bus. User actions from the check-in button, the
 * share switch and the media slider callbacks go out through fireEvent as CheckInEvent values.
 * Each CheckInRevampEvent state reaches the @StateHandler method whose stateClass matches it.
 * Those handlers swap in the second step, open the gallery, caption editor or dialogs, start
 * ShareService, or send video details back as a MediaListAction.
 */
package com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.multistep

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.tracking.LoadingTracker as ScreenTracker
import com.dalrolio.android.captions.CaptionEditorRouter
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
import com.dalrolio.android.reviewdialogs.PostingBlockedDialogListener as DialogDismissListener
import com.dalrolio.android.ui.dialogs.AlertDialogFragment
import com.dalrolio.android.keyboard.KeyboardListener
import com.dalrolio.android.mediauploadmodels.MediaUploadDetails as MediaItem
import com.dalrolio.android.mediauploadgallery.GalleryIntents as MediaPickerConfig
import com.dalrolio.android.mediaslider.MediaSliderAdapter
import com.dalrolio.android.mediauploadrouting.MediaUploadManager as MediaUploadRouter
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.presentation.Presenter
import org.koin.core.component.KoinComponent
import com.dalrolio.android.retry.BusinessRetryListener
import com.dalrolio.android.postingblocked.PostingBlockedDialogs as PostingBlockedDialogFactory
import com.dalrolio.android.services.ShareObjectType
import com.dalrolio.android.services.ShareService
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.support.automvi.view.YelpMviFragment
import com.dalrolio.android.ui.util.ImageLoader
import com.dalrolio.android.uihelpers.ShareSwitchHelper as ShareSwitchUtil
import com.dalrolio.android.util.ShareUtils
import com.dalrolio.android.util.StringUtils
import com.dalrolio.android.viewmodels.getViewModel
import kotlin.Lazy
import com.dalrolio.android.views.KeyboardAwareConstraintLayout
import java.io.IOException

/**
 * First fragment in the CheckIn MultiStepFlow. Contains information on the business name, a
 * slider window for images, and a switch for the user to choose whether to share the CheckIn
 */
class CheckInFirstStepFragment :
    YelpMviFragment<CheckInEvent, CheckInRevampEvent>(),
    KoinComponent, DialogDismissListener, MediaSliderAdapter.Listener, KeyboardListener {

    /**
     * Each dependency is fetched from Koin by class, with no qualifier or parameters, the first
     * time it is read. The lock makes that single lookup thread-safe, and the result is cached for
     * the fragment's lifetime.
     */
    val analyticsLogger: ScreenTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Any>(ScreenTracker::class, null, null) as ScreenTracker
    }
    val captionEditorLauncher: CaptionEditorRouter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Any>(CaptionEditorRouter::class, null, null) as CaptionEditorRouter
    }
    val mediaUploadManager: MediaUploadRouter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Any>(MediaUploadRouter::class, null, null) as MediaUploadRouter
    }
    val reviewFeatureProvider: ConfigRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Any>(ConfigRepository::class, null, null) as ConfigRepository
    }
    /**
     * These are kotlin Lazy wrappers, so each view lookup waits until .value is first read. They
     * are read only from onViewCreated and the handlers, after onCreateView has inflated the
     * layout.
     */
    val toolbar: Lazy<Toolbar> = viewHelper.bindView<Toolbar>(R.id.toolbar)
    val scrollContainer: Lazy<ScrollView> = viewHelper.bindView<ScrollView>(R.id.scroll_container)
    val userProfileImage: Lazy<CookbookImageView> = viewHelper.bindView<CookbookImageView>(R.id.user_profile_image)
    val mediaSlider: Lazy<RecyclerView> = viewHelper.bindView<RecyclerView>(R.id.check_in_media_slider)
    val userIsInText: Lazy<CookbookTextView> = viewHelper.bindView<CookbookTextView>(R.id.user_is_in)
    val checkInButton: Lazy<CookbookButton> = viewHelper.bindView<CookbookButton>(R.id.check_in_button)
    val shareSwitch: Lazy<CookbookSwitch> = viewHelper.bindView<CookbookSwitch>(R.id.yelp_share_switch)
    /**
     * Assigned in createPresenter. setupMediaSlider reads it, and a read before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaSliderAdapter: MediaSliderAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With this fragment registered as keyboardListener, the layout's keyboard callbacks reach
        // scrollToBottom and onKeyboardDismissed below.
        val keyboardAwareParent = findViewById(R.id.keyboard_aware_constraint_container) as KeyboardAwareConstraintLayout
        keyboardAwareParent.keyboardListener = this
        // The cast assumes an AppCompatActivity host. setSupportActionBar installs the bound
        // toolbar, and the null check still guards the up arrow.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(toolbar.value)
        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        activity.title = activity.getString(R.string.action_check_in)
        checkInButton.value.setOnClickListener {
            // The share types are read from the switch's state when the button is clicked, with
            // the other two sources passed as null. The presenter decides what happens next.
            fireEvent(CheckInEvent.CheckInClickedAction("", ShareUtils.getSelectedShareTypes(shareSwitch.value, null, null)))
        }

        // The listener runs after the toggle, so the event carries the switch's new checked state.
        shareSwitch.value.setOnClickListener { view -> fireEvent(CheckInEvent.ShareSwitchAction((view as CookbookSwitch).isChecked)) }
        // Setup is skipped while the fragment has no activity. It uses the current user id from
        // reviewFeatureProvider.
        getActivity()?.run {
            ShareSwitchUtil.setup(this, reviewFeatureProvider.currentUserId, shareSwitch.value, null)
        }
    }

    /**
     * Replaces whatever is in content_frame with a new second-step fragment. No back-stack entry
     * is added, so back navigation does not return to this step. Nothing happens while the
     * fragment is detached.
     */
    @StateHandler(stateClass = CheckInRevampEvent.TransitionSecondStepEvent::class)
    fun transitionToSecondStep() {
        if (activity != null) {
            val fragmentManager = parentFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.content_frame, CheckInSecondStepFragment(), null)
            transaction.commit()
        }
    }

    @StateHandler(stateClass = CheckInRevampEvent.BroadcastOfferEvent::class)
    fun broadcastNewOfferState(state: CheckInRevampEvent.BroadcastOfferEvent) {
        ActivityCheckInOffer.broadcastRedeemed(context, state.offer, state.businessId)
    }

    @StateHandler(stateClass = CheckInRevampEvent.ProfilePictureEvent::class)
    fun setUserProfilePicture(state: CheckInRevampEvent.ProfilePictureEvent) {
        // Skipped when detached. The default avatar is passed as the placeholder for the profile
        // image.
        activity?.run {
            ImageLoader.with(this)
                .load(state.imageUrl)
                .placeholder(R.drawable.default_user_avatar_40x40_v2)
                .into(userProfileImage.value)
        }
    }

    @StateHandler(stateClass = CheckInRevampEvent.UserIsInEvent::class)
    fun setUserIsInText(state: CheckInRevampEvent.UserIsInEvent) {
        // Fills the HTML-formatted resource with the user name first and the business name second,
        // and keeps the resulting styling.
        val spanned: Spanned =
            StringUtils.htmlFormatResource(requireContext(), R.string.user_is_in_biz, state.userName, state.businessName)
        userIsInText.value.text = spanned
    }

    @StateHandler(stateClass = CheckInRevampEvent.MediaSliderSetupEvent::class)
    fun setupMediaSlider() {
        // Lays the media out as a single horizontal row, using the adapter that createPresenter
        // built from the view model.
        mediaSlider.value.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mediaSlider.value.adapter = mediaSliderAdapter
    }

    @StateHandler(stateClass = CheckInRevampEvent.PostingBlockedEvent::class)
    fun showPostingBlockedDialog(state: CheckInRevampEvent.PostingBlockedEvent) {
        activity?.run {
            val postingTemporarilyBlockedBottomSheetDialogFragment =
                PostingBlockedDialogFactory.newInstance(state.businessId, state.alert, state.reviewSource, false)
            // Setting this fragment as the dialog's listener sends its dismissal to onDismiss,
            // which clears tracking and finishes the activity.
            postingTemporarilyBlockedBottomSheetDialogFragment.listener = this@CheckInFirstStepFragment
            postingTemporarilyBlockedBottomSheetDialogFragment.show(supportFragmentManager, null)
        }
    }

    @StateHandler(stateClass = CheckInRevampEvent.MediaGalleryEvent::class)
    fun startMediaUploadGallery(state: CheckInRevampEvent.MediaGalleryEvent) {
        activity?.run {
            // The intent is started from the fragment, so the result comes back to
            // onActivityResult under request code 1023, which refreshes the slider.
            mediaUploadManager.getRouter().getGalleryRouter().createIntent(
                this, "CheckInFirstStepFragment", state.business.id,
                MediaUploadMode.WRITE_REVIEW, MediaPickerConfig.Options(false), true
            ).let { intent -> this@CheckInFirstStepFragment.startActivityForResult(intent, 1023) }
        }
    }

    @StateHandler(stateClass = CheckInRevampEvent.EditCaptionEvent::class)
    fun startEditCaption(state: CheckInRevampEvent.EditCaptionEvent) {
        // The editor gets the item's id, uri and current caption. Its result returns under request
        // code 1043.
        captionEditorLauncher.createIntent(state.mediaItem.id, state.mediaItem.uri, state.mediaItem.caption)
            .let { intent -> startActivityForResult(intent, 1043) }
    }

    @StateHandler(stateClass = CheckInRevampEvent.ShareServiceEvent::class)
    fun startShareService(event: CheckInRevampEvent.ShareServiceEvent) {
        activity?.run {
            // The service shares the check-in whose id the event carries, using the share types
            // chosen on this screen.
            startService(
                ShareService.createIntent(
                    this@CheckInFirstStepFragment.context,
                    ShareObjectType.CHECKIN,
                    event.checkInId,
                    null,
                    event.shareTypes,
                    false
                )
            )
        }
    }

    @StateHandler(stateClass = CheckInRevampEvent.AlertDialogEvent::class)
    fun showAlertDialog(state: CheckInRevampEvent.AlertDialogEvent) {
        activity?.run {
            // The error's message resource is resolved into the dialog text, and the dialog has no
            // title.
            val message: String = this@CheckInFirstStepFragment.getString(state.error.messageResource)
            AlertDialogFragment.newInstance(null, message, null)
                .showDialog(supportFragmentManager)
        }
    }

    @StateHandler(stateClass = CheckInRevampEvent.CheckInErrorEvent::class)
    fun showCheckInErrorDialog(state: CheckInRevampEvent.CheckInErrorEvent) {
        activity?.run {
            // Builds the same untitled message dialog as showAlertDialog, here for errors from the
            // check-in request.
            AlertDialogFragment.newInstance(null, getString(state.error.messageResource), null)
                .showDialog(supportFragmentManager)
        }
    }

    @Throws(IOException::class)
    @StateHandler(stateClass = CheckInRevampEvent.VideoUploadReadyEvent::class)
    fun prepareVideoUploadInfo(state: CheckInRevampEvent.VideoUploadReadyEvent) {
        // mapNotNull drops any item whose URI has no path and any item whose metadata read throws
        // IOException. For example, three videos with one unreadable file give a two-item list. A
        // null caption becomes empty.
        val videoUploadInfoList = state.medias.mapNotNull { mediaItem ->
            Uri.parse(mediaItem.uri).path?.let { path ->
                val retriever = VideoMetadataRetriever(path)
                try {
                    VideoUploadUtils.VideoUploadInfo(
                        videoFilePath = path, caption = mediaItem.caption ?: "",
                        videoMetaData = retriever.getVideoMetaData(), businessId = state.businessId,
                        photoSource = PhotoUploadSource.CHECK_IN
                    )
                } catch (e: IOException) {
                    null
                } finally {
                    // Releases the retriever whether or not its metadata could be read.
                    retriever.release()
                }
            }
        }.toMutableList()

        // The list goes back to the presenter in every case, even when it is empty because every
        // item was dropped.
        fireEvent(
            CheckInEvent.MediaListAction(
                videoUploadInfoList
            )
        )
    }

    @StateHandler(stateClass = CheckInRevampEvent.LocationErrorEvent::class)
    fun showLocationErrorDialog(state: CheckInRevampEvent.LocationErrorEvent) {
        // Needs a YelpActivity host. The event's message goes to onProvidersRequired.
        if (activity != null) {
            (activity as YelpActivity).onProvidersRequired(null, false, state.message)
        }
    }

    @StateHandler(stateClass = CheckInRevampEvent.HideLoadingEvent::class)
    override fun hideLoadingDialog() {
        // Skipped when detached. Otherwise the call is forwarded to the host, which must be a
        // YelpActivity.
        if (activity != null) {
            (activity as YelpActivity).hideLoadingDialog()
        }
    }

    @StateHandler(stateClass = CheckInRevampEvent.ShowLoadingEvent::class)
    private fun showLoadingDialog(event: CheckInRevampEvent.ShowLoadingEvent) {
        // Shows the host's loading dialog with the message carried by the event.
        if (activity != null) {
            (activity as YelpActivity).showLoadingDialog(event.message)
        }
    }

    override fun scrollToBottom() {
        // Posting the scroll defers it until the queued layout work has run, so FOCUS_DOWN scrolls
        // to the bottom of the layout as it stands at that point.
        scrollContainer.value.post { scrollContainer.value.fullScroll(ScrollView.FOCUS_DOWN) }
    }

    override fun onKeyboardDismissed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_RESIZE makes the window resize when the soft keyboard appears, instead of
        // panning. The screen is tracked once here on creation.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        //analytics
        analyticsLogger.trackScreen("CheckInFirstStepFragment")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when(requestCode) {
                // returned from the media gallery
                1023 -> {
                    // The screen is tracked again on return. The safe cast skips the refresh if
                    // the slider has no MediaSliderAdapter yet.
                    analyticsLogger.trackScreen("CheckInFirstStepFragment")
                    (mediaSlider.value.adapter as? MediaSliderAdapter)?.refreshMedia()
                }
                // returned from the caption editor
                1043 -> {
                    analyticsLogger.trackScreen("CheckInFirstStepFragment")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_check_in_first_step, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the tracker whenever the view goes away, matching the clear in onDismiss.
        analyticsLogger.clear()
    }

    override fun onDismiss() {
        // Closing the posting-blocked dialog ends the whole check-in activity, not just this step.
        analyticsLogger.clear()
        activity?.run {
            finish()
        }
    }

    @StateHandler(stateClass = CheckInRevampEvent.DataErrorEvent::class)
    fun onRequestBusinessError() {
        // The retry listener is bound to this fragment. The background is set after populateError,
        // which puts in place the error view that getErrorView returns.
        populateError(ErrorType.GENERIC_ERROR, BusinessRetryListener(this))
        getErrorView().setBackgroundResource(R.color.white_interface)
    }

    override fun createPresenter(): Presenter<CheckInEvent> {
        // The view model is requested with the activity as its owner. Its step is set before the
        // adapter and the presenter receive it, and the adapter must exist before setupMediaSlider
        // runs.
        val activity = activity as YelpActivity
        val viewModel = CheckInViewModel::class
        val viewModel1 = getViewModel(activity, viewModel) as CheckInViewModel
        viewModel1.step = CheckInViewModel.CheckInStep.FIRST_STEP
        mediaSliderAdapter = MediaSliderAdapter(viewModel1, this)
        return CheckInRevampPresenter(viewHelper.eventBus, viewModel1)
    }

    override fun onMediaItemEdited(mediaItem: MediaItem) {
        // The slider callbacks are only forwarded as events. The presenter decides how to handle
        // the edit or the add request.
        fireEvent(CheckInEvent.MediaItemEditedAction(mediaItem))
    }

    override fun onAddMediaClicked() {
        fireEvent(CheckInEvent.AddMediaAction)
    }

    companion object {
        const val INITIAL_INDEX = 0;
    }
}
