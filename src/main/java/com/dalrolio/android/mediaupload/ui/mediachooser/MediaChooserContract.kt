package com.dalrolio.android.mediaupload.ui.mediachooser

import android.net.Uri
import com.dalrolio.android.mediaupload.PhotoWithCaption
import com.dalrolio.android.ui.activities.gallery.MediaBucketAdapter.MediaBucket

/** The media chooser: the photos of the device to pick from, those picked, and where they go on to. */
interface MediaChooserContract {

    interface View {
        /** Shows [selectedCount] photos picked: the next button and the grid's marks. */
        fun updateToolbarAndGrid(selectedCount: Int)

        /** The file path of the photo, or null (told to the user) when it has none. */
        fun photoUriToString(uri: Uri): String?

        /** Opens another app to pick a photo in. */
        fun startIntentPicker()

        /** Goes on to caption the [photos] picked for the business, after the [previousPhotos] it was handed. */
        fun startPhotoCaptionActivity(businessId: String, photos: ArrayList<PhotoWithCaption>, previousPhotos: ArrayList<PhotoWithCaption>)

        /** Loads the grid's photos again (another bucket, a new photo). */
        fun restartLoader()
    }

    interface Presenter {
        /** How many photos are picked. */
        val selectedCount: Int

        fun onStart()

        fun onNextClicked()

        /** Whether the photo is among those picked. */
        fun toggleMediaSelection(uri: Uri): Boolean

        /** The bucket the grid is narrowed to, or null for all the photos. */
        fun currentFilterBucketId(): String?

        /** A photo of the grid was tapped: it is picked, or no longer. */
        fun onMediaSelected(uri: Uri)

        fun onBucketSelected(bucket: MediaBucket)

        fun onPhotoCaptured(uri: Uri)

        fun onCaptureComplete()

        fun onPhotoPicked(uri: Uri)

        fun onDone()
    }
}
