package com.dalrolio.android.reviewcomplete

import android.app.AlertDialog
import android.content.Context
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.AppData

/** Tells the user the review (or tip) is posted and offers to add a photo to it. */
class ReviewPostedDialog(private val listener: Listener, private val isTip: Boolean) {

    interface Listener {
        fun openPhotoPicker()
    }

    fun show(context: Context) {
        AlertDialog.Builder(context)
            .setMessage(if (isTip) R.string.tip_posted else R.string.review_posted)
            .setPositiveButton(R.string.add_photo) { _, _ ->
                AppData.logEvent(EventIri.ReviewPostedAddPhotoButtonPressed)
                listener.openPhotoPicker()
            }
            .setNegativeButton(R.string.close, null)
            .show()
        AppData.logEvent(EventIri.ReviewPostedAddPhotoButtonShown)
    }
}
