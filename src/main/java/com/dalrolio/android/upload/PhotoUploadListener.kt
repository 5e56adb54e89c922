package com.dalrolio.android.upload

import android.widget.Toast
import com.dalrolio.android.R
import com.dalrolio.android.serializable.Photo
import com.dalrolio.android.ui.activities.reviews.PhotoPromptFragment
import com.dalrolio.android.ui.util.ToastUtils

/**
 * Hears the photo prompt's upload end: an uploaded photo turns the prompt into its thanks (with
 * done in place of skip); a failed one says so and shows the prompt again.
 */
class PhotoUploadListener(private val fragment: PhotoPromptFragment) {
    fun onUploadFinished(photo: Photo?) {
        if (photo != null) {
            fragment.uploadDone = true
            fragment.updateContent()
            fragment.activity?.invalidateOptionsMenu()
        } else {
            ToastUtils.show(R.string.YPAPIErrorUnknown, Toast.LENGTH_SHORT)
        }
        fragment.setLoading(false)
    }
}
