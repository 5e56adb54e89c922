package com.dalrolio.android.mediaupload.ui.mediachooser

import android.net.Uri
import com.dalrolio.android.mediaupload.PhotoWithCaption
import com.dalrolio.android.ui.activities.gallery.MediaBucketAdapter.MediaBucket

/**
 * Keeps the photos picked, in the order picked, and the bucket the grid is narrowed to; "next"
 * hands the picked photos' files on with the business and the photos picked before.
 */
class MediaChooserPresenter(
    private val view: MediaChooserContract.View,
    private val viewModel: MediaChooserRouter.ViewModel
) : MediaChooserContract.Presenter {

    private val selected = LinkedHashSet<Uri>()
    private var filterBucketId: String? = null

    override val selectedCount: Int
        get() = selected.size

    override fun onStart() = view.updateToolbarAndGrid(selectedCount)

    override fun onNextClicked() {
        val photos = selected.mapNotNull { view.photoUriToString(it) }.mapTo(ArrayList()) { PhotoWithCaption(it) }
        if (photos.isNotEmpty()) {
            view.startPhotoCaptionActivity(viewModel.businessId.orEmpty(), photos, viewModel.previousPhotos)
        }
    }

    override fun toggleMediaSelection(uri: Uri): Boolean = uri in selected

    override fun currentFilterBucketId(): String? = filterBucketId

    override fun onMediaSelected(uri: Uri) {
        if (!selected.remove(uri)) {
            selected.add(uri)
        }
        view.updateToolbarAndGrid(selectedCount)
    }

    /** The "other" bucket picks in another app; any other narrows the grid to it. */
    override fun onBucketSelected(bucket: MediaBucket) {
        if (bucket === MediaBucket.OTHER) {
            view.startIntentPicker()
        } else if (bucket.id != filterBucketId) {
            filterBucketId = bucket.id
            view.restartLoader()
        }
    }

    override fun onPhotoCaptured(uri: Uri) {
        selected.add(uri)
    }

    /** The camera closed: the grid shows the photo taken, if any. */
    override fun onCaptureComplete() {
        view.restartLoader()
        view.updateToolbarAndGrid(selectedCount)
    }

    override fun onPhotoPicked(uri: Uri) {
        selected.add(uri)
        view.updateToolbarAndGrid(selectedCount)
    }

    /** The photos were handed on. */
    override fun onDone() = selected.clear()
}
