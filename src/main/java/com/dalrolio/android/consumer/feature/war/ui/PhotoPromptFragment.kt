/*
 * Runs a screen that asks the user to add a photo. Tapping the frame opens a photo picker under
 * request code 1105. A picked photo is shown and sent to a shared upload controller. The
 * controller's listener, set only between onResume and onPause, switches the screen to its done
 * state and swaps the skip menu for done. The arguments come from a plain bundle or from
 * navigation args, depending on whether a navController exists. The image location and upload
 * status are kept across recreation in the saved state, and finishing clears the controller,
 * starts the next intent at most once and closes the activity.
 */
package com.dalrolio.android.consumer.feature.war.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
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
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.controllers.UserPhotoUploadController
import com.dalrolio.android.ui.util.ImageLoader
import com.dalrolio.android.common.Toaster
import com.dalrolio.android.support.YelpFragment
import com.dalrolio.android.photoprompt.BackgroundLayoutListener
import com.dalrolio.android.photoprompt.PhotoPromptFragmentArgs
import com.dalrolio.android.state.StateSaver
import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.utils.ActivityLauncher
import java.io.FileNotFoundException

class PhotoPromptFragment : YelpFragment() {

    /**
     * Assigned in onViewCreated; getParametersForIri reads it, so calling that earlier throws
     * because the property is lateinit.
     */
    lateinit var photoPromptType: PhotoPromptType
    lateinit var toolbar: Toolbar
    var dialog: AlertDialog? = null
    lateinit var photoFrame: ImageView
    lateinit var titleText: TextView
    lateinit var messageText: TextView
    lateinit var doneButton: View
    lateinit var backgroundLayout: View
    lateinit var contentLayout: View
    lateinit var progressBar: View
    lateinit var imageLoader: ImageLoader

    /**
     * Source of both the preview and the upload; cleared when the upload cannot find the file, so
     * the failed path is not saved.
     */
    var imageLocation: String? = null
    /**
     * Set once the controller reports an uploaded photo; it selects the menu, the title and
     * message text and the done button's visibility, and is saved across recreation.
     */
    var uploadDone = false
    /**
     * Keeps the next intent from starting twice when both the done button and the skip dialog lead
     * to finishWithResult.
     */
    var nextIntentSent = false
    var photoPromptFragmentArgs: PhotoPromptFragmentArgs? = null
    var nextIntent: Intent? = null
    var userName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onPrepareOptionsMenu and onOptionsItemSelected would not be called
        // for this fragment.
        setHasOptionsMenu(true)
    }

    override fun getIri(): Iri? = ViewIri.ProfilePhotoPrompt

    override fun getParametersForIri(iri: Iri): Map<String, Any>? {
        return photoPromptType.additionalParametersForIri
    }

    companion object {
        /**
         * One controller shared by all instances through the companion, so an upload in progress
         * outlives a recreated fragment; a fresh screen clears it in onActivityCreated.
         */
        val uploadController = UserPhotoUploadController()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_photo_prompt, container, false)
        toolbar = root.findViewById(R.id.toolbar)
        photoFrame = root.findViewById(R.id.photo_frame)
        titleText = root.findViewById(R.id.title)
        messageText = root.findViewById(R.id.message)
        doneButton = root.findViewById(R.id.done)
        backgroundLayout = root.findViewById(R.id.background_layout)
        contentLayout = root.findViewById(R.id.content_layout)
        progressBar = root.findViewById(R.id.loading_layout)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a navController the arguments are read by key; with one they are parsed into the
        // generated args class.
        if (navController == null) {
            photoPromptType = PhotoPromptType.getType(arguments)
            nextIntent = arguments?.getParcelable("next_intent")
            userName = arguments?.getString("user_name")
        } else {
            // A missing bundle is replaced by an empty one before parsing.
            photoPromptFragmentArgs = PhotoPromptFragmentArgs.fromBundle(arguments ?: Bundle())
            photoPromptType = photoPromptFragmentArgs!!.photoPromptType
            nextIntent = photoPromptFragmentArgs!!.nextIntent
            userName = photoPromptFragmentArgs!!.userName
        }

        if (activity is AppCompatActivity) {
            val activity = activity as AppCompatActivity?
            activity!!.setSupportActionBar(toolbar)
            if (activity.supportActionBar != null) {
                activity.supportActionBar!!.setTitle(photoPromptType.getTitleText())
            }
        }

        // The picker click listener is only attached if a context is available at this point.
        context?.let { context ->
            photoFrame.setOnClickListener {
                PhotoPickerRouter.startIntent(
                    this,
                    context,
                    R.style.ThemePhotoPicker,
                    1105,
                    PhotoPickerConfig().apply {
                        isCropEnabled = true
                        allowCameraMode()
                        allowGalleryMode()
                        gallerySpan = 4
                        tapToSelect()
                        reviewPhotoEnabled = true
                    })
            }
        }

        doneButton.setOnClickListener { finishWithResult() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The loader must exist before loadImage runs, including the restore call just below.
        imageLoader = ImageLoader.with(this)
        if (savedInstanceState == null) {
            // On a fresh start, any state an earlier prompt left in the shared controller is
            // cleared.
            uploadController.clear()
        } else {
            val imageLoc = savedInstanceState.getString("image_location")
            if (null != imageLoc) {
                loadImage(imageLoc)
            }
            uploadDone = savedInstanceState.getBoolean("upload_done")
        }
        // Runs after uploadDone is restored, so the text matches the saved status.
        updateTitleAndMessage()

        subscriptionManager.subscribe(activityResultFlowable) { processActivityResult(it) }
    }

    // Request code 1105 carries the picked photo; other results go to onActivityResult.
    private fun processActivityResult(result: ActivityLauncher.ActivityResult) {
        if (result.requestCode == 1105) {
            if (result.resultCode == Activity.RESULT_OK) {
                // The picked photo arrives as a string extra; if that extra is missing, the screen
                // is left as it was.
                val uri = result.data.getStringExtra("extra_single_media_uri_string")
                if (uri != null) {
                    loadImage(uri)
                    setLoading(true)
                    uploadPhoto()
                }
            }
        } else {
            // Results with other request codes go to the standard onActivityResult path.
            onActivityResult(result.requestCode, result.resultCode, result.data)
        }
    }

    override fun onResume() {
        val background: View? = view?.findViewById(R.id.background)
        background?.viewTreeObserver?.addOnGlobalLayoutListener(
            BackgroundLayoutListener(background))
        // A null photo leaves uploadDone unchanged, but the loading view is still synced with
        // isUploading.
        uploadController.setListener { photo ->
            if (photo != null) {
                uploadDone = true
                updateTitleAndMessage()
                // Rebuilds the menu so onPrepareOptionsMenu swaps skip for done.
                activity?.invalidateOptionsMenu()
            }
            setLoading(uploadController.isUploading())
        }
        // Syncs the loading view with an upload that may have kept running while the fragment was
        // paused.
        setLoading(uploadController.isUploading())
        super.onResume()
    }

    override fun onPause() {
        // Clearing the listener while paused stops controller callbacks from reaching this
        // fragment's views.
        uploadController.setListener(null)
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only written when set; the restore path in onActivityCreated checks for null.
        if (imageLocation != null) {
            outState.putString("image_location", imageLocation)
        }
        outState.putBoolean("upload_done", uploadDone)

        StateSaver.save(this, outState)
    }

    override fun onDestroy() {
        if (null != dialog) {
            // Dismissed here so the dialog does not outlive the fragment.
            dialog?.dismiss()
            dialog = null
        }
        super.onDestroy()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The menu is cleared first so that each rebuild holds only one of the two menus.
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
                // The positive button confirms the skip and finishes; any other button just closes
                // the dialog and drops the reference.
                val listener = DialogInterface.OnClickListener { _, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        finishWithResult()
                    } else {
                        dialog?.dismiss()
                        dialog = null
                    }
                }
                // The reference is kept so the negative button and onDestroy can dismiss the
                // dialog.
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
                finishWithResult()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun uploadPhoto() {
        // The loading state is reset in the catch branch.
        setLoading(true)
        try {
            // The upload result comes back through the listener registered in onResume, not
            // through this call.
            uploadController.upload(context, imageLocation)
        } catch (ex: FileNotFoundException) {
            YelpLog.remoteError(
                this,
                "Error uploading photo",
                ex
            )
            Toaster.showToast(
                resources.getString(R.string.YPAPIErrorUnknown),
                0
            )
            // The location is cleared after a missing-file failure, so the failed path is neither
            // saved nor reused.
            imageLocation = null
            setLoading(false)
        }
    }

    fun loadImage(imageLocation: String) {
        this.imageLocation = imageLocation
        // The same size is used for width and height, so the preview is a square; toInt drops any
        // fractional pixel.
        val size =
                resources
                    .getDimension(R.dimen.xx_large_photo_size).toInt()
        val request = imageLoader.load(this.imageLocation)
        request.resize(size, size)
        request.into(photoFrame)
    }

    fun updateTitleAndMessage() {
        if (uploadDone) {
            // The title is formatted with the user name only after an upload has finished.
            titleText.text = getString(
                R.string.photo_added_title,
                userName
            )
            messageText.setText(R.string.photo_added_message)
            doneButton.visibility = View.VISIBLE
        } else {
            titleText.setText(R.string.tell_us_more)
            messageText.setText(R.string.photo_prompt_message)
            doneButton.visibility = View.GONE
        }
    }

    fun finishWithResult() {
        // Cleared first so that a later prompt starts without this upload's state.
        uploadController.clear()
        nextIntent?.let {
            if (!nextIntentSent) {
                // Uses the activity's class loader so that parcelable extras in the next intent
                // can be read.
                it.setExtrasClassLoader(activity?.classLoader)
                startActivity(it)
                nextIntentSent = true
            }
        }
        // The activity finishes whether or not a next intent was given.
        activity?.finish()
    }

    fun setLoading(isLoading: Boolean) {
        // While loading, the progress view replaces both the background and content layouts;
        // otherwise the reverse.
        if (isLoading) {
            backgroundLayout.visibility = View.GONE
            contentLayout.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        } else {
            backgroundLayout.visibility = View.VISIBLE
            contentLayout.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }
}
