/*
 * Sends activity results back into the write-review fragment by request code, with one branch for
 * each of four codes. One branch adds and removes photos in the photo slider adapter from a picker
 * result. One updates a caption, one submits the review through the presenter, and one marks the
 * review as changed. Each branch reads the fragment's current state through its getters and
 * fetches the adapter when it needs it, so a null adapter skips the photo work. Result code -1 is
 * Android's RESULT_OK.
 */
package com.dalrolio.android.ui.activities.reviews.war

import android.content.Intent
import android.net.Uri
import com.dalrolio.android.model.enums.ImageSource
import com.dalrolio.android.model.photoviewer.network.Photo
import com.dalrolio.android.reviewphoto.ReviewPhoto
import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.writereview.PhotoSliderAdapter
import java.io.Serializable

internal class ActivityResultHandler(
    private val fragment: WriteReviewFragment
) : Function1<ActivityLauncher.ActivityResult, Unit> {

    override fun invoke(result: ActivityLauncher.ActivityResult) {
        val requestCode: Int = result.requestCode
        val resultCode: Int = result.resultCode
        val data = result.data
        when (requestCode) {
            1023 -> {
                // The photo result goes on only when the result is RESULT_OK and the intent is
                // non-null; any other outcome is logged as a warning, and no photos are added or
                // removed.
                val resolveResultIntent: Intent? = when {
                    resultCode == -1 && data != null -> data
                    else -> {
                        YelpLog.w(this.fragment, "Unexpected result: $resultCode $data")
                        null
                    }
                }

                if (resolveResultIntent != null) {
                    if (resolveResultIntent.hasExtra("images")) {
                        val resultImages: Serializable? = resolveResultIntent.getSerializableExtra("images")
                        // The extra comes back as a Serializable, so only a List is accepted, and
                        // filterIsInstance silently drops any entry that is not a Photo.
                        if (resultImages is List<*>) {
                            val photos: MutableList<Photo> = (resultImages as List<*>)
                                .filterIsInstance<Photo>()
                                .toMutableList()
                            val localUris: List<String> = photos.map { it.uri }

                            YelpLog.d(
                                this.fragment,
                                "got ${photos.size} new photos from gallery: ${localUris.joinToString()}"
                            )

                            val adapter: PhotoSliderAdapter? = this.fragment.getPhotoSliderAdapter()
                            if (adapter != null) {
                                val addedPhotos = adapter.addPhotos(
                                    localUris,
                                    ImageSource.GALLERY,
                                    false
                                )
                                // The URIs are added tagged as gallery images. hasNewPhotos is
                                // only ever set to true here, and only when countOf the returned
                                // value is above zero; this code never clears it.
                                if (adapter.countOf(addedPhotos) > 0) {
                                    adapter.hasNewPhotos = true
                                }
                            }

                            // Each photo's URI and caption then go to addPhoto. The adapter is
                            // fetched again on every pass, and a null adapter skips that photo.
                            for (photo: Photo in photos) {
                                val adapterParam: PhotoSliderAdapter = this.fragment.getPhotoSliderAdapter() ?: continue
                                adapterParam.addPhoto(photo.uri, photo.caption)
                            }
                        }
                    }

                    // Removal runs after the additions from the same intent, so a result carrying
                    // both extras adds first and then removes.
                    if (resolveResultIntent.hasExtra("extra_media_to_remove")) {
                        val mediaToRemoveToUris: List<Uri>? = resolveResultIntent.getParcelableArrayListExtra(
                            "extra_media_to_remove"
                        )
                        if (mediaToRemoveToUris != null) {
                            val mediaToRemove: List<String> = mediaToRemoveToUris.map { it.toString() }
                            YelpLog.d(
                                this.fragment,
                                "${mediaToRemove.size} photos to remove: ${mediaToRemove.joinToString()}"
                            )

                            // Photos are matched by plain string equality between each Uri's
                            // toString() and the photo's localUri, so a differently formatted but
                            // equivalent URI is not removed.
                            val photosToRemove: List<ReviewPhoto> = this.fragment.getPhotos().filter {
                                mediaToRemove.contains(it.localUri)
                            }
                            for (photo: ReviewPhoto in photosToRemove) {
                                val adapterParam: PhotoSliderAdapter = fragment.getPhotoSliderAdapter() ?: continue
                                adapterParam.removePhoto(photo)
                            }
                        }
                    }
                }
            }
            1043 -> {
                // On RESULT_OK, a local URI extra sends that URI and the new caption to addPhoto.
                // Otherwise a photo id extra is matched against the remote photos already in the
                // adapter.
                if (resultCode == -1) {
                    if (data.hasExtra("result_local_uri_string")) {
                        val adapter: PhotoSliderAdapter? = this.fragment.getPhotoSliderAdapter()
                        if (adapter != null) {
                            adapter.addPhoto(
                                data.getStringExtra("result_local_uri_string"),
                                data.getStringExtra("result_new_caption")
                            )
                        }
                    } else if (data.hasExtra("result_photo_id")) {
                        val adapter: PhotoSliderAdapter? = fragment.getPhotoSliderAdapter()
                        if (adapter != null) {
                            val photoId: String? = data.getStringExtra("result_photo_id")
                            val newCaption: String? = data.getStringExtra("result_new_caption")
                            // Only the first remote item whose photoId equals the extra is
                            // re-captioned, and the loop stops there. Its list index goes through
                            // toAdapterPosition before notifyItemChanged. Every item is cast to
                            // ReviewPhoto, so any other item type would throw.
                            for ((index, item) in adapter.items.withIndex()) {
                                val photo = item as ReviewPhoto
                                if (photo.isRemote && photo.photoId == photoId) {
                                    photo.caption = newCaption
                                    adapter.notifyItemChanged(adapter.toAdapterPosition(index))
                                    break
                                }
                            }
                        }
                    }
                }
            }
            1081 -> {
                if (resultCode == -1) {
                    // On RESULT_OK, the review is submitted with the star rating, text, photos and
                    // auth status the fragment holds when the result arrives.
                    val presenter = this.fragment.presenter as WriteReviewPresenter
                    val starRating: Int = this.fragment.getStarRating()
                    val reviewText: String = this.fragment.getReviewText()
                    val photos: List<ReviewPhoto> = this.fragment.getPhotos()
                    val authStatus: String = this.fragment.getAuthStatus()
                    presenter.submitReview(starRating, reviewText, photos, authStatus)
                }
            }
            // This runs whatever the result code is. The view model's hasChanges flag is set
            // before onReviewChanged runs, so the presenter already sees it.
            1122 -> {
                val presenter = this.fragment.presenter as WriteReviewPresenter
                presenter.viewModel.hasChanges = true
                presenter.onReviewChanged()
            }
        }
    }
}
