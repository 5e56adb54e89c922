package com.dalrolio.android.upload

import com.dalrolio.android.serializable.Photo
import com.dalrolio.android.ui.activities.reviews.PhotoPromptFragment

/**
 * Hears the photo prompt's upload end: an uploaded photo turns the prompt into its thanks (with
 * done in place of skip); a failed one shows the prompt again.
 */
class PhotoUploadListener(private val fragment: PhotoPromptFragment) {
    fun onUploadFinished(photo: Photo?) {
        if (photo != null) {
            fragment.uploadDone = true
            fragment.updateContent()
            fragment.activity?.invalidateOptionsMenu()
        }
        fragment.setLoading(false)
    }
}
