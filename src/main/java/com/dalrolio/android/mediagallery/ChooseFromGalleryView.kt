package com.dalrolio.android.mediagallery

import android.net.Uri
import com.google.android.gms.maps.model.LatLng
import com.dalrolio.android.ui.activities.gallery.ChooseFromGalleryContract

/** What the gallery's presenter has its screen do. */
interface ChooseFromGalleryView {
    fun openSupportCenter()

    /** Starts loading the device's media (the library) and the media suggestions are picked from. */
    fun initLoaders()

    fun loadPhotoSuggestions(latLng: LatLng?, initialSuggestions: List<Uri>)

    fun requestStoragePermission()

    fun setSelectionLimit(limit: Int)

    fun setDoneButtonEnabled(enabled: Boolean)

    fun updateNextButtonTitle(countDiff: Int)

    fun showMaxMediaReached()

    fun showVideoTooShort()

    fun showVideoTooLong()

    fun showVideoFormatUnsupported()

    fun validateVideo(uri: Uri?)

    fun openDocumentPicker(mimeType: String)

    fun startCapture(isVideo: Boolean)

    fun showContributionDialog(contributionType: ChooseFromGalleryContract.ContributionType)

    fun hideIntroBanner()

    fun showDiscardDialog()

    fun finishWithSingleMedia(uri: Uri?, isVideo: Boolean)

    /** [selectedMap]: each picked media, true when it is newly picked. */
    fun finishWithSelection(selectedMap: LinkedHashMap<Uri, Boolean>, removedPreviousSelections: Set<Uri>)

    fun closeActivity()

    fun recreate()
}
