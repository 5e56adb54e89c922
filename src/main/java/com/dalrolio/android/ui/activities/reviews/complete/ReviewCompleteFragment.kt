/*
 * Shows the screen that follows a posted review or tip: it builds a ReviewCompleteViewModel from
 * the fragment arguments, creates a presenter through the app's presenter factory, and implements
 * ReviewCompleteView so that the presenter can drive loading, dialogs, title, list components and
 * the share sheet. Menu taps and photo-picker results go back to the presenter, cast to
 * ReviewCompletePresenterImpl. The order of setup matters: onCreateView binds the toolbar and
 * loading views, and onViewCreated then sets up the toolbar, componentController, viewModel and
 * presenter. Every callback that touches those lateinit fields must therefore run after
 * onViewCreated.
 */
package com.dalrolio.android.ui.activities.reviews.complete

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.bento.core.ComponentController as RecyclerViewComponentController
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.cookbook.CookbookSpinner
import com.dalrolio.android.ui.dialogs.AlertDialogFragment as CustomAlertDialogFragment
import com.dalrolio.android.experiments.bunsen.BooleanParam
import com.dalrolio.android.support.YelpNavFragment
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.media.ContentResolverWrapper
import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode
import com.dalrolio.android.reviewcomplete.PhotoAddedDialog
import com.dalrolio.android.reviewcomplete.ReviewCompleteFragmentArgs
import com.dalrolio.android.reviewcomplete.ReviewCompletePresenter
import com.dalrolio.android.reviewcomplete.ReviewCompletePresenterImpl
import com.dalrolio.android.reviewcomplete.ReviewCompleteView
import com.dalrolio.android.reviewcomplete.ReviewPostedDialog
import com.dalrolio.android.reviewshare.ReviewShareData
import com.dalrolio.android.services.ShareObjectType
import com.dalrolio.android.sharesheet.ReviewShareFormatter
import com.dalrolio.android.statusmessages.StatusMessage
import com.dalrolio.android.statusmessages.StatusMessageInbox
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.ui.activities.ActivityFullScreenAward
import com.dalrolio.android.ui.activities.media.ActivityMediaContributionDelegate
import com.dalrolio.android.ui.util.AwardType
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.viewmodels.CustomCard
import com.dalrolio.android.viewmodels.ReviewCompleteViewModel
import com.dalrolio.bunsen.Bunsen
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class ReviewCompleteFragment : YelpNavFragment(), ReviewCompleteView, ReviewPostedDialog.Listener, KoinComponent, ActivityLauncher {
    /**
     * These three are lateinit, so reading any of them before onCreateView (toolbar) or
     * onViewCreated (viewModel, presenter) throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var viewModel: ReviewCompleteViewModel
    lateinit var presenter: ReviewCompletePresenter

    private var loadingOverlay: View? = null
    private var loadingSpinner: CookbookSpinner? = null
    /**
     * The Koin injection is resolved on first .value, which happens in onCreate and again in
     * onViewCreated.
     */
    private val bunsenLazy: Lazy<Bunsen> = inject()
    /**
     * Lazy because requireContext() throws before the fragment is attached; the wrapper is first
     * built when a photo upload starts.
     */
    private val contentResolverLazy: Lazy<ContentResolverWrapper> = lazy {
        ContentResolverWrapper(requireContext().contentResolver)
    }
    /**
     * Created in onViewCreated, so addComponent calls that arrive before then would throw.
     */
    private lateinit var componentController: ComponentController


    override fun openConfirmationDialog(message: String) {
        // Returns quietly when the fragment is not attached to an activity.
        val supportFragmentManager = activity?.supportFragmentManager ?: return

        CustomAlertDialogFragment.newInstance(null, message).show(supportFragmentManager, null)
    }

    /**
     * The review id and the REVIEW object type are passed as share extras, and share_award is set,
     * so the award screen can offer sharing of this review.
     */
    override fun showFirstToReviewAward(locationName: String, reviewId: String) {
        startActivity(
            ActivityFullScreenAward.createIntent(context, AwardType.FirstToReview, locationName)
                .putExtra("share_award", true)
                .putExtra("share_id", reviewId)
                .putExtra("share_object_type", ShareObjectType.REVIEW)
        )
    }

    /**
     * If the fragment is detached (context is null), no dialog is shown.
     */
    override fun showPhotoAddedDialog(userFirstName: String, imageUriString: String) {
        context?.let {
            PhotoAddedDialog(imageUriString, userFirstName).show(it)
        }
    }

    /**
     * The null-safe calls make this a no-op before onCreateView has bound the overlay and spinner.
     */
    override fun showLoading() {
        loadingOverlay?.visibility = View.VISIBLE
        loadingSpinner?.visibility = View.VISIBLE
        loadingSpinner?.start()
    }

    /**
     * This mirrors showLoading in reverse: the spinner is stopped before both views are hidden.
     */
    override fun hideLoading() {
        loadingSpinner?.stop()
        loadingSpinner?.visibility = View.GONE
        loadingOverlay?.visibility = View.GONE
    }

    /**
     * Retry repeats the upload through the presenter with the same URI. Skip and cancel just close
     * the dialog.
     */
    override fun showPhotoUploadError(photoUriString: String) {
        val listener = DialogInterface.OnClickListener { _, _ ->
            (presenter as ReviewCompletePresenterImpl).uploadPhoto(contentResolverLazy.value, photoUriString)
        }
        AlertDialog.Builder(context)
            .setMessage(R.string.sending_photo_error)
            .setPositiveButton(R.string.retry, listener)
            .setNegativeButton(R.string.skip, null)
            .setCancelable(true)
            .show()
    }

    override fun setTitle(title: String) {
        toolbar.title = title
    }

    /**
     * Request code 1105 must match the check in processActivityResult, or the picked photo is
     * ignored.
     */
    override fun openPhotoPicker() {
        startActivityForResult(
            Intent(requireContext(), ActivityMediaContributionDelegate::class.java)
                .putExtra("extra_media_upload_mode", MediaUploadMode.CHOOSE_SINGLE),
            1105
        )
    }

    /**
     * viewModel.isTip lets the dialog tell a tip apart from a review, and reading it requires
     * onViewCreated to have run.
     */
    override fun showReviewPostedDialog() {
        context?.let {
            ReviewPostedDialog(this, viewModel.isTip).show(it)
        }
    }

    override fun addComponent(component: Component?) {
        componentController.addComponent(component)
    }

    /**
     * Results published on activityResultFlowable are routed to processActivityResult for as long
     * as the subscription manager keeps the subscription.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(SubscriptionManager) {
            subscriptionManager.subscribeBy(activityResultFlowable) { activityResult: ActivityLauncher.ActivityResult -> processActivityResult(activityResult) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true)
        if (bunsenLazy.value.isEnabled(BooleanParam.WAR_PABLO_M2_ENABLED)) {
            enablePabloTheme()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.review_complete, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_review_complete, container, false)
        toolbar = view.findViewById(R.id.toolbar)
        loadingOverlay = view.findViewById(R.id.loading_overlay)
        loadingSpinner = view.findViewById(R.id.loading_spinner)
        return view
    }

    /**
     * Both the close item and the up arrow are handed to the presenter and reported as consumed;
     * every other item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            R.id.review_complete_close -> {
                (presenter as ReviewCompletePresenterImpl).onCloseButtonPressed()
                true
            }

            android.R.id.home -> {
                (presenter as ReviewCompletePresenterImpl).onBackButtonPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity
        if (activity is AppCompatActivity) {
            // The same flag as in onCreate decides whether the white, dark-tinted toolbar and
            // status bar styling is applied.
            if (bunsenLazy.value.isEnabled(BooleanParam.WAR_PABLO_M2_ENABLED)) {
                val white = activity.resources.getColor(R.color.white)
                val blackLight = activity.resources.getColor(R.color.core_color_grayscale_black_dark)
                toolbar.setBackgroundColor(white)
                // navigationIcon can be null, and in that case no tint is set.
                toolbar.navigationIcon?.setTint(blackLight)

                // Tint the toolbar's title, icons and menu items once they have been laid out.
                toolbar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {

                        // This loop runs on every layout pass. The listener removes itself only
                        // once it finds an ActionMenuItemView, so a toolbar with no menu item
                        // views keeps being re-tinted on each layout.
                        for (v in toolbar.children) {
                            (v as? TextView)?.setTextColor(blackLight)

                            (v as? ImageView)?.imageTintList = ColorStateList.valueOf(blackLight)

                            (v as? ActionMenuView)?.let {
                                for (mi in it.children) {
                                    (mi as? ActionMenuItemView)?.let { item ->
                                        item.setTextColor(blackLight)
                                        toolbar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    }
                                }
                            }
                        }
                    }
                })

                // White status bar with dark status bar icons.
                val window = activity.window
                // statusBarColor only takes effect when the window draws the system bar
                // backgrounds, so the flag is added first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = white

                // OR-ing keeps any visibility flags that were already set and adds only the
                // light-status-bar flag.
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // Making the toolbar the support action bar is what routes menu items and the
            // home-as-up arrow (android.R.id.home) to onOptionsItemSelected.
            activity.setSupportActionBar(toolbar)
            val actionBar = activity.supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // requireView() cannot fail here because onViewCreated runs only after a view exists.
        componentController = RecyclerViewComponentController(requireView().findViewById(R.id.recycler_view))

        // Both branches build the same view model; they differ only in whether the values are read
        // from raw extras or from the generated navigation args.
        viewModel = if (navController == null) {
            // Without navigation the values come from the plain bundle extras.
            val args = arguments ?: Bundle()

            // Missing extras get defaults: businessId becomes "", the length becomes -1, and the
            // flags become false.
            val warning: String? = args.getString("review_warning")
            val businessId: String = args.getString("yelp:return_to_biz_id") ?: ""
            val reviewId: String? = args.getString("review_id")
            val characters = args.getInt("review_length", -1)
            val isTip = args.getBoolean("review_is_tip", false)
            val showPhotoPrompt = args.getBoolean("showPhotoPrompt", false)

            val rawStatusMessage: String? = args.getString("review_status_message")

            // This reads the same key as isTip, so the two values are always equal.
            val isTipArg: Boolean = args.getBoolean("review_is_tip", false)

            // One raw message feeds either slot. With a tip and message "M", the lightbulb text is
            // null, the review text is "M", and the style is red. With a review, the lightbulb
            // text is "M", the review text is null, and the style is green.
            val lightbulbStatusMessage: String? = when {
                isTipArg.not() -> rawStatusMessage
                else -> null
            }
            val reviewStatusMessage: String? = when {
                isTipArg -> rawStatusMessage
                else -> null
            }
            val lightbulbStatusType: Int = when {
                isTipArg -> R.style.MessageAlertBox_Red_Lightbulb
                else -> R.style.MessageAlertBox_Green_White_Review
            }

            val messages  =
                listOf(
                    StatusMessage(
                        lightbulbStatusMessage,
                        reviewStatusMessage,
                        false,
                        lightbulbStatusType
                    )
                )

            // The inbox holds exactly one StatusMessage. The card starts disabled, and the seventh
            // view-model argument is passed as null.
            val messageInbox = StatusMessageInbox(messages)
            val customCard = CustomCard()
            customCard.isEnabled = false
            ReviewCompleteViewModel(
                warning, businessId, reviewId, characters,
                isTip, showPhotoPrompt, null, messageInbox, customCard
            )
        } else {
            // With navigation, a missing bundle becomes an empty Bundle, and a null businessId
            // becomes "", as in the other branch.
            val args: ReviewCompleteFragmentArgs =
                ReviewCompleteFragmentArgs.fromBundle(arguments ?: Bundle())
            val warning = args.reviewWarning
            val bizId = args.businessId ?: ""
            val reviewId = args.reviewId
            val reviewLength = args.reviewLength
            val isTip = args.reviewIsTip
            val showPhotoPrompt = args.showPhotoPrompt
            // This is the same tip/review split of the status message and style as in the extras
            // branch.
            val lightbulbStatusMessage = if(isTip) null else args.reviewStatusMessage
            val reviewStatusMessage = if (isTip) args.reviewStatusMessage else null
            val lightbulbStatusType = if (isTip) R.style.MessageAlertBox_Red_Lightbulb else R.style.MessageAlertBox_Green_White_Review
            val messages = listOf(StatusMessage(lightbulbStatusMessage, reviewStatusMessage, false, lightbulbStatusType))

            val messageInbox = StatusMessageInbox(messages)
            val customCard = CustomCard()
            customCard.isEnabled = false
            ReviewCompleteViewModel(warning, bizId, reviewId, reviewLength, isTip, showPhotoPrompt, null, messageInbox, customCard)
        }

        // The fragment is passed both as the view and as the ActivityLauncher. navController may
        // be null. The presenter is registered before its onCreate is called.
        presenter = AppData.instance().presenterFactory.createReviewCompletePresenter(yelpLifecycle, this, this, viewModel, navController)
        registerPresenter(presenter)
        (presenter as ReviewCompletePresenterImpl).onCreate()
    }

    /**
     * Nothing happens unless the host is a YelpActivity. "post_review_page" is passed to the
     * formatter together with the share data.
     */
    override fun openShareSheet(analyticsDataHolder: ReviewShareData?) {
        val appCompatActivity = activity as? YelpActivity
        appCompatActivity?.showShareSheet(ReviewShareFormatter(analyticsDataHolder, "post_review_page"))
    }


    /**
     * Only an OK result for request 1105 starts an upload, using the URI string from
     * extra_single_media_uri_string. Cancelled or unrelated results are ignored.
     */
    private fun processActivityResult(activityResult: ActivityLauncher.ActivityResult) {
        if (activityResult.requestCode == 1105 && activityResult.resultCode == Activity.RESULT_OK) {
            (presenter as ReviewCompletePresenterImpl).uploadPhoto(
                contentResolverLazy.value,
                activityResult.data.getStringExtra("extra_single_media_uri_string")
            )
        }
    }

    override fun getIri(): Iri? {
        return ViewIri.ReviewPosted
    }

    /**
     * Example: a converted tip of length 250 for business "b1" gives {is_converted_tip=true,
     * review_length=250, id=b1}. In the extras path, a missing length is reported as "-1". This
     * method needs viewModel, so it can only run after onViewCreated.
     */
    public override fun getParametersForIri(iri: Iri) : Map<String, String> {
        val isConvertedTip = viewModel.isTip.toString()
        val reviewLength = viewModel.reviewLength.toString()
        val businessId = viewModel.businessId
        return mapOf("is_converted_tip" to isConvertedTip, "review_length" to reviewLength, "id" to businessId)
    }

    companion object {
        const val zeroValue: Int = 0
    }
}
