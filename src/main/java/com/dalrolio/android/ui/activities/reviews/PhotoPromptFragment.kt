/*
 * Runs a photo prompt screen. The user picks a photo, which is shown in photoFrame and uploaded
 * through a controller shared by all instances. Arguments come either from a plain bundle or, when
 * a navController is present, from PhotoPromptFragmentArgs. Activity results arrive through the
 * subscription made in onActivityCreated, and the upload listener is attached only between
 * onResume and onPause. uploadDone and imageLocation drive both updateContent and the options
 * menu, and both survive recreation through onSaveInstanceState. finishFlow resets the controller,
 * starts the next intent at most once and finishes the activity.
 */
package com.dalrolio.android.ui.activities.reviews

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.controllers.UserPhotoUploadController
import com.dalrolio.android.claim.ClaimClickListener
import com.dalrolio.android.cta.CtaClickListener
import com.dalrolio.android.dialogs.SkipDialogListener
import com.dalrolio.android.support.YelpNavFragment as BaseYelpFragment
import com.dalrolio.android.analytics.iris.Iri as IriSource
import com.dalrolio.android.logging.SavedStateLogger
import com.dalrolio.android.photoprompt.BackgroundLayoutListener
import com.dalrolio.android.photoprompt.PhotoPromptFragmentArgs
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.upload.PhotoUploadListener
import com.dalrolio.android.ui.util.ImageLoader
import com.dalrolio.android.ui.util.ToastUtils as ToastUtil
import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.utils.ActivityLauncher
import java.io.FileNotFoundException

class PhotoPromptFragment : BaseYelpFragment() {

    private lateinit var photoPromptType: PhotoPromptType
    /**
     * Set by loadImage and cleared when an upload throws FileNotFoundException. It is saved only
     * when non-null, so a restore reloads an image only if one had been picked.
     */
    private var imageLocation: String? = null
    /**
     * Public and mutable. It selects the texts in updateContent and the menu in
     * onPrepareOptionsMenu, and it is saved across recreation.
     */
    var uploadDone = false
    private lateinit var imageLoader: ImageLoader
    private var nextIntent: Intent? = null
    /**
     * Set only when the fragment runs inside a navigation graph; it stays null under a plain
     * activity host.
     */
    private var photoPromptFragmentArgs: PhotoPromptFragmentArgs? = null
    /**
     * Guards finishFlow so nextIntent is started at most once, even if finishFlow runs repeatedly.
     */
    private var nextIntentLaunched = false
    private var userName: String? = null

    private lateinit var toolbar: Toolbar
    private lateinit var photoFrame: ImageView
    private lateinit var titleText: TextView
    private lateinit var messageText: TextView
    private lateinit var doneButton: View
    private lateinit var backgroundLayout: View
    private lateinit var contentLayout: View
    private lateinit var progressBar: View
    /**
     * Kept so onDestroy can dismiss a skip dialog that is still open.
     */
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_photo_prompt, container, false)
        toolbar = view.findViewById(R.id.toolbar)
        photoFrame = view.findViewById(R.id.photo_frame)
        titleText = view.findViewById(R.id.title)
        messageText = view.findViewById(R.id.message)
        doneButton = view.findViewById(R.id.done)
        backgroundLayout = view.findViewById(R.id.background_layout)
        contentLayout = view.findViewById(R.id.content_layout)
        progressBar = view.findViewById(R.id.loading_layout)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a navController the arguments are read as a raw bundle, such as the intent
        // extras ActivityPhotoPrompt passes. With one, they are parsed through the args class.
        // Either way, photoPromptType must be assigned here before updateContent or
        // getParametersForIri read it.
        if (navController == null) {
            photoPromptType = PhotoPromptType.getType(arguments)
            nextIntent = arguments?.getParcelable("next_intent")
            userName = arguments?.getString("user_name")
        } else {
            // A null arguments bundle is replaced by an empty one, so fromBundle always receives a
            // bundle.
            photoPromptFragmentArgs = PhotoPromptFragmentArgs.fromBundle(arguments ?: Bundle())
            photoPromptType = photoPromptFragmentArgs!!.photoPromptType
            nextIntent = photoPromptFragmentArgs?.nextIntent
            userName = photoPromptFragmentArgs?.userName
        }
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(toolbar)
            supportActionBar?.setTitle(photoPromptType.titleText)
        }
        photoFrame.setOnClickListener(CtaClickListener(this))
        doneButton.setOnClickListener(ClaimClickListener(this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        imageLoader = ImageLoader.with(requireContext())
        // A fresh start resets the shared controller so state from an earlier prompt is dropped. A
        // restore instead reloads the saved image and the upload flag and leaves the controller as
        // it is.
        if (savedInstanceState == null) {
            uploadController.reset()
        } else {
            val imageLocation = savedInstanceState.getString("image_location")
            if (imageLocation != null) {
                loadImage(imageLocation)
            }
            uploadDone = savedInstanceState.getBoolean("upload_done")
        }
        // Runs after uploadDone is restored, so the title, message and done button match the saved
        // state.
        updateContent()
        // Every activity result is routed to processActivityResult through this subscription.
        with(SubscriptionManager) {
            subscriptionManager.subscribe(
                activityResultFlowable,
                onNext = this@PhotoPromptFragment::processActivityResult
            )
        }
    }

    private fun processActivityResult(result: ActivityLauncher.ActivityResult) {
        // Photo picked from the media picker
        if (result.requestCode == 1105) {
            // Only a successful result carrying the media URI string starts an upload; a cancelled
            // pick or a missing extra leaves the screen unchanged.
            if (result.resultCode == Activity.RESULT_OK) {
                val location = result.data.getStringExtra("extra_single_media_uri_string")
                if (location != null) {
                    loadImage(location)
                    setLoading(true)
                    uploadPhoto()
                }
            }
        } else {
            // Results with any other request code go to the fragment's standard onActivityResult.
            onActivityResult(result.requestCode, result.resultCode, result.data)
        }
    }

    /**
     * Both branches set all three views, so calling this again after uploadDone changes fully
     * replaces the earlier state.
     */
    fun updateContent() {
        if (uploadDone) {
            titleText.text = getString(R.string.photo_added_title, userName)
            messageText.setText(R.string.photo_added_message)
            doneButton.visibility = View.VISIBLE
        } else {
            titleText.setText(R.string.tell_us_more)
            messageText.setText(R.string.photo_prompt_message)
            doneButton.visibility = View.GONE
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Clearing first stops items from the previous inflation from piling up; the menu follows
        // uploadDone only when it is prepared again.
        menu.clear()
        if (uploadDone) {
            activity?.menuInflater?.inflate(R.menu.done, menu)
        } else {
            activity?.menuInflater?.inflate(R.menu.skip, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.skip -> {
                // Both buttons share one listener, and the dialog is kept in a field so onDestroy
                // can dismiss it.
                val listener = SkipDialogListener(this)
                dialog = AlertDialog.Builder(context)
                    .setTitle(R.string.are_you_sure)
                    .setMessage(R.string.real_people_real_reviews)
                    .setPositiveButton(R.string.yes_im_sure, listener)
                    .setNegativeButton(R.string.cancel_button, listener)
                    .setCancelable(true)
                    .show()

                true
            }
            R.id.done_button -> {
                finishFlow()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun loadImage(imageLocation: String) {
        this.imageLocation = imageLocation
        // The photo is resized to a square whose side is the dimension in pixels, truncated by
        // toInt; for example, 120.6 px becomes 120.
        val dimension = resources.getDimension(R.dimen.xx_large_photo_size).toInt()

        val builder = imageLoader.load(this.imageLocation)
        builder.resize(dimension, dimension)
        builder.into(photoFrame)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored only when non-null, which matches the null check used on restore.
        if (imageLocation != null) {
            outState.putString("image_location", imageLocation)
        }
        outState.putBoolean("upload_done", uploadDone)
        SavedStateLogger.log(javaClass.name, outState, false)
    }

    fun setLoading(loading: Boolean) {
        // Swaps the background and content layouts against the progress view, so only one of the
        // two states is visible.
        if (loading) {
            backgroundLayout.visibility = View.GONE
            contentLayout.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        } else {
            backgroundLayout.visibility = View.VISIBLE
            contentLayout.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }

    override fun onResume() {
        view?.findViewById<View>(R.id.background)?.run {
            viewTreeObserver?.addOnGlobalLayoutListener(BackgroundLayoutListener(this))
        }
        // The listener is attached only while resumed. The loading state is re-read from the
        // controller because it may have changed while the fragment was paused.
        uploadController.setListener(PhotoUploadListener(this))
        setLoading(uploadController.isUploading())
        super.onResume()
    }

    override fun onPause() {
        // Detaching stops the static controller from calling back into a paused fragment or
        // keeping a reference to it.
        uploadController.setListener(null)
        super.onPause()
    }

    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    fun finishFlow() {
        // Resetting before leaving means the next prompt starts from a clean controller.
        uploadController.reset()
        val nextIntent = this.nextIntent
        if (nextIntent != null && !nextIntentLaunched) {
            // Uses the activity's class loader so Parcelable extras in the next intent can be
            // unpacked.
            nextIntent.setExtrasClassLoader(activity?.classLoader)
            startActivity(nextIntent)
            nextIntentLaunched = true
        }
        activity?.finish()
    }

    private fun uploadPhoto() {
        setLoading(true)
        // Only FileNotFoundException is handled: the user sees an unknown-error toast, the image
        // location is dropped so it is not saved for restore, and the loading view is hidden
        // again.
        try {
            uploadController.upload(context, imageLocation)
        } catch (ex: FileNotFoundException) {
            YelpLog.remoteError(this, "Error uploading photo", ex)
            ToastUtil.show(resources.getString(R.string.YPAPIErrorUnknown), 0)
            imageLocation = null
            setLoading(false)
        }
    }

    override fun getIri(): IriSource? = ViewIri.ProfilePhotoPrompt

    /**
     * Ignores iri and always returns the prompt type's parameters.
     */
    override fun getParametersForIri(iri: IriSource?): Map<String, Any> {
        return photoPromptType.additionalParametersForIri
    }

    /**
     * One controller is shared by every instance and exposed to Java as a static field. Because it
     * outlives any single fragment, the listener is attached and removed with resume and pause.
     */
    companion object {
        @JvmField
        val uploadController = UserPhotoUploadController()
    }
}
