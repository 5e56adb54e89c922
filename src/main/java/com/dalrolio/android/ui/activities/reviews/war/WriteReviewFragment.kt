package com.dalrolio.android.ui.activities.reviews.war

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.dalrolio.android.R
import com.dalrolio.android.apis.mobileapi.models.MotivationalPrompt
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.cookbook.CookbookReviewRibbon
import com.dalrolio.android.mediacontribution.MediaContributionIntents
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.model.network.User
import com.dalrolio.android.model.reviews.app.ReviewLengthIndicatorType
import com.dalrolio.android.model.reviews.app.WarToast
import com.dalrolio.android.model.reviews.app.WriteReviewFooterTab
import com.dalrolio.android.model.reviews.network.ReviewStatusUpdate
import com.dalrolio.android.reviewdraft.CloseReviewInfo
import com.dalrolio.android.reviewdraft.PhotoSuggestionConfig
import com.dalrolio.android.reviewdraft.WriteReviewViewModel
import com.dalrolio.android.reviewposting.ReviewPostResponse
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.serializable.Photo
import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.serializable.YelpBusinessReview
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.support.YelpNavFragment
import com.dalrolio.android.ui.activities.profile.ProfileTask
import com.dalrolio.android.ui.activities.reviews.WarFlowRouter
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.utils.ObjectDirtyEvent
import com.dalrolio.android.writereview.WriteReviewView
import com.dalrolio.bunsen.Bunsen
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.context.GlobalContext
import java.util.Date

/**
 * The write-a-review screen (the war graph's `writeReviewFragment`): the business, the stars and
 * the text of the review, posted through [WriteReviewPresenter]; opened with the extras of
 * [WarFlowRouter.createWriteReviewIntent], which [WarFlowRouter.fromBundle] reads back.
 */
class WriteReviewFragment : YelpNavFragment(), WriteReviewView {

    lateinit var presenter: WriteReviewPresenter
    private lateinit var businessName: TextView
    private lateinit var ribbon: CookbookReviewRibbon
    private lateinit var reviewText: WriteReviewEditText
    private lateinit var promptText: TextView
    private lateinit var lengthIndicator: TextView
    private lateinit var loading: View
    private val handler = Handler(Looper.getMainLooper())
    private var loginResults: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_write_review, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        businessName = view.findViewById(R.id.business_name)
        ribbon = view.findViewById(R.id.review_rating)
        reviewText = view.findViewById(R.id.review_text)
        promptText = view.findViewById(R.id.prompt_text)
        lengthIndicator = view.findViewById(R.id.length_indicator)
        loading = view.findViewById(R.id.loading)

        WarKoinModule.load()
        val koin = GlobalContext.get()
        presenter = WriteReviewPresenter(
            koin.get<SchedulerProvider>(),
            viewModelFrom(arguments ?: Bundle()),
            requireActivity() as ActivityLauncher,
            object : MediaContributionIntents {},
            koin.get<Bunsen>(),
            this
        )
        ribbon.isClickable = true
        view.findViewById<View>(R.id.post_review).setOnClickListener {
            presenter.onPostReview(getStarRating(), getReviewText(), emptyList(), null)
        }
        presenter.onCreate()
        // A sign-in from the log-in that Post asked for posts the review as it now stands.
        loginResults = (requireActivity() as YelpActivity).activityResultObservable
            .filter { it.requestCode == 1081 && it.resultCode == Activity.RESULT_OK }
            .subscribe { presenter.onPostReview(getStarRating(), getReviewText(), emptyList(), null) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                presenter.onTextChanged(s?.toString().orEmpty())
            }
        }
        reviewText.addTextChangedListener(watcher)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeReview()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        loginResults?.dispose()
        presenter.onDestroy()
    }

    /** The presenter's view model from what the flow was opened with. */
    private fun viewModelFrom(arguments: Bundle): WriteReviewViewModel {
        val opened = WarFlowRouter.fromBundle(arguments)
        val info = WriteReviewViewModel.ReviewInfo(opened.reviewData.businessId.orEmpty())
        info.source = opened.reviewData.reviewSource
        info.rating = opened.reviewData.numStars
        return WriteReviewViewModel(info).apply { pendingToast = opened.warToast }
    }

    fun getStarRating(): Int = ribbon.selectedRating.toInt()

    /** Leaves the screen the way its close button does: the presenter decides whether to save a draft. */
    fun closeReview() {
        presenter.onCloseReview(getReviewText(), getStarRating(), CloseReviewInfo(false, false, false))
    }

    private fun toast(@StringRes messageId: Int) {
        Toast.makeText(requireContext(), messageId, Toast.LENGTH_LONG).show()
    }

    override fun getReviewText(): String = reviewText.text?.toString().orEmpty()

    override fun populateReview(text: String?, rating: Int, dateOfExperience: Date?, onlyIfEmpty: Boolean) {
        if (!onlyIfEmpty || getReviewText().isEmpty()) {
            reviewText.setText(text)
        }
        if (!onlyIfEmpty || getStarRating() == 0) {
            ribbon.setRating(rating)
        }
    }

    override fun populateBusiness(business: YelpBusiness) {
        businessName.text = business.name
    }

    override fun populateError(errorType: ErrorType) {
        super.populateError(errorType)
    }

    override fun setUpFooter(photoSuggestionConfig: PhotoSuggestionConfig, lengthIndicatorType: ReviewLengthIndicatorType,
                             requiresDateOfExperience: Boolean) {
        lengthIndicator.visibility = if (lengthIndicatorType == ReviewLengthIndicatorType.NONE) View.GONE else View.VISIBLE
    }

    override fun setDateOfExperienceRequired(required: Boolean) {}

    override fun enableLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun disableLoading() {
        loading.visibility = View.GONE
    }

    override fun onReviewLoaded() {}

    override fun showPreviousReviews(reviews: List<YelpBusinessReview>) {}

    override fun showUserPhotos(photos: List<Photo>) {}

    override fun animateTab(tab: WriteReviewFooterTab) {}

    override fun showMenuTooltip(): Boolean = false

    override fun requestPhotoSuggestions(businessId: String, showAll: Boolean) {}

    override fun showLengthIndicator(length: Int, measuredLength: Int, isLengthMet: Boolean) {
        lengthIndicator.text = measuredLength.toString()
    }

    override fun showMotivationalPrompt(prompt: MotivationalPrompt?) {
        promptText.text = prompt?.text
        promptText.visibility = if (prompt == null) View.GONE else View.VISIBLE
    }

    override fun showReviewNudge(nudge: String) {
        promptText.text = nudge
        promptText.visibility = View.VISIBLE
    }

    override fun showSdciPrompt(businessId: String) {}

    override fun showToast(toast: WarToast) {}

    override fun showPositivityBottomSheet() {}

    override fun showValidationError(@StringRes messageId: Int) {
        toast(messageId)
    }

    override fun showDateOfExperienceRequired() {
        toast(R.string.date_of_experience_required)
    }

    override fun showTooShortPrompt(length: Int, measuredLength: Int, hideLengthIndicator: Boolean) {
        promptText.text = getString(R.string.review_too_short)
        promptText.visibility = View.VISIBLE
    }

    override fun showProgressDialog(@StringRes messageId: Int) {
        (activity as? YelpActivity)?.showLoadingDialog(messageId)
    }

    override fun hideProgressDialog() {
        hideLoadingDialog()
    }

    override fun onReviewPosted(result: ReviewPostResponse.Result) {
        result.review?.let { ObjectDirtyEvent(it, "com.dalrolio.android.review.edit").broadcast(requireContext()) }
    }

    override fun showPostSuccess(isPosted: Boolean, result: ReviewPostResponse.Result?, user: User?, showEliteDialog: Boolean,
                                 showPhotoPrompt: Boolean) {
        toast(R.string.review_posted)
        setActivityResult(Activity.RESULT_OK)
        close(true)
    }

    override fun showPostError(error: Throwable) {
        hideProgressDialog()
        val message = (error as? YelpException)?.getMessage(requireContext()) ?: getString(R.string.unknown_error)
        AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showDraftSaveError(@StringRes messageId: Int) {
        toast(messageId)
    }

    override fun showDeleteDraftError() {
        toast(R.string.unknown_error)
    }

    override fun showPhotoUploadInProgressAlert() {
        AlertDialog.Builder(requireContext()).setMessage(R.string.review_photos_uploading)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showPhotoAttachmentAlert() {
        AlertDialog.Builder(requireContext()).setMessage(R.string.review_photos_not_sent)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showSaveDraftDialog() {
        AlertDialog.Builder(requireContext()).setMessage(R.string.save_review_draft)
            .setPositiveButton(R.string.save_draft) { _, _ -> presenter.saveDraftNow(getReviewText(), getStarRating()) }
            .setNegativeButton(R.string.discard) { _, _ -> close(false) }
            .show()
    }

    override fun showDiscardChangesDialog() {
        AlertDialog.Builder(requireContext()).setMessage(R.string.discard_review_changes)
            .setPositiveButton(R.string.discard) { _, _ -> close(false) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun updateReviewStatus(update: ReviewStatusUpdate) {
        ObjectDirtyEvent(update, "com.dalrolio.android.review.state.update").broadcast(requireContext())
    }

    override fun updateCompletedTasks(tasks: Set<ProfileTask>) {
        (activity as? YelpActivity)?.updateCompletedTasks(tasks)
    }

    override fun close(saved: Boolean) {
        finishIfNeeded(false)
    }

    override fun setActivityResult(result: Int?) {
        activity?.setResult(result ?: Activity.RESULT_CANCELED)
    }

    override fun postDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }
}
