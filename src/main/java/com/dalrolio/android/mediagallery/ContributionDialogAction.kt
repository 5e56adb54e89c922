package com.dalrolio.android.mediagallery

import android.content.DialogInterface
import com.dalrolio.android.ui.activities.gallery.ChooseFromGalleryContract

/** The picks are dropped for a new photo or video: the capture of [type] starts. */
class ContributionDialogAction(
    private val view: ChooseFromGalleryView,
    private val type: ChooseFromGalleryContract.ContributionType
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        view.startCapture(type == ChooseFromGalleryContract.ContributionType.TAKE_VIDEO)
    }
}
