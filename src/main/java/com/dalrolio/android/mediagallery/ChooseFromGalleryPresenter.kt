package com.dalrolio.android.mediagallery

import android.net.Uri
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.mediauri.MediaUriFactory
import com.dalrolio.android.model.enums.ImageSource
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.presenter.BasePresenter
import com.dalrolio.android.ui.activities.gallery.ChooseFromGalleryContract.ContributionType
import com.dalrolio.android.ui.util.MediaStoreUtil
import com.dalrolio.android.upload.PhotoUploadConfig

/**
 * The gallery's picking: media tapped are picked or dropped within the upload limit (a limit of
 * one hands the tapped media back at once), suggestions taken are kept apart from the library's
 * picks, and each media handed back gets its upload id.
 */
class ChooseFromGalleryPresenter(
    private val uploadConfig: PhotoUploadConfig,
    view: ChooseFromGalleryView,
    state: ChooseFromGalleryState
) : BasePresenter<ChooseFromGalleryView, ChooseFromGalleryState>(null, view, state) {

    val metricsManager: MetricsManager = AppData.instance().metricsManager

    private var uploadLimit = 0

    val mediaType: MediaStoreUtil.MediaType get() = MediaStoreUtil.MediaType.valueOf(viewModel.mediaType)

    val businessName: String get() = viewModel.businessName.orEmpty()

    /** The whole library is shown once the media can be read. */
    val isLibraryEnabled: Boolean get() = viewModel.hasLocationPermission

    val selectedCount: Int get() = viewModel.selectedUris.size + viewModel.suggestedUris.size

    fun start() {
        isActive = true
        attachView()
        view.initLoaders()
        if (!viewModel.hasLocationPermission) {
            view.requestStoragePermission()
        }
        view.loadPhotoSuggestions(viewModel.location, viewModel.initialPhotoSuggestions)
    }

    /** The limit the screen was opened with, else [defaultLimit]. */
    fun setUploadLimit(defaultLimit: Int) {
        uploadLimit = if (viewModel.uploadMax > 0) viewModel.uploadMax else defaultLimit
        view.setSelectionLimit(uploadLimit)
    }

    /** Done once the picks differ from those the screen was opened with, and no media is being read. */
    fun isDoneEnabled(): Boolean = !viewModel.isMediaLoading &&
        (viewModel.suggestedUris.isNotEmpty() || viewModel.selectedUris.toSet() != viewModel.previousUris.toSet())

    fun setMediaLoading(loading: Boolean) {
        viewModel.isMediaLoading = loading
        view.setDoneButtonEnabled(isDoneEnabled())
    }

    fun getPhotoSuggestionsIds(): List<Int> = viewModel.suggestionIds

    fun onPhotoSuggestionsLoaded(ids: List<Int>) {
        viewModel.suggestionIds = ids
    }

    fun setDisplayedSuggestions(ids: List<Int>) {
        viewModel.displayedSuggestions = ids
    }

    fun shouldShowIntroBanner() = viewModel.showIntroBanner

    /** A new photo or video: asked first when it would drop the picks. */
    fun onContributionTypeSelected(type: ContributionType) {
        metricsManager.track(if (type == ContributionType.TAKE_VIDEO) EventIri.UploadGalleryTakeVideo else EventIri.UploadGalleryTakePhoto)
        if (selectedCount > 0) {
            view.showContributionDialog(type)
        } else {
            view.startCapture(type == ContributionType.TAKE_VIDEO)
        }
    }

    /** Picks the media, or drops it when picked; past the limit it is refused and told. */
    fun addMedia(uri: Uri, isVideo: Boolean) {
        val isSuggestion = viewModel.displayedSuggestions.any { MediaUriFactory.getMediaUri(it, !isVideo) == uri }
        val picks = if (isSuggestion) viewModel.suggestedUris else viewModel.selectedUris
        if (picks.remove(uri)) {
            viewModel.suggestionToMediaUri.remove(uri)
        } else if (uploadLimit <= 1) {
            view.finishWithSingleMedia(uri, isVideo)
            return
        } else if (selectedCount >= uploadLimit) {
            view.showMaxMediaReached()
            return
        } else {
            picks.add(uri)
            if (isSuggestion) {
                viewModel.suggestionToMediaUri[uri] = uri
            }
        }
        view.setDoneButtonEnabled(isDoneEnabled())
        view.updateNextButtonTitle(selectedCount)
    }

    /** The id the media is uploaded under: where it came from, its kind and its address. */
    fun createMediaUploadId(uri: String, isVideo: Boolean, source: ImageSource): String =
        "${source.name.lowercase()}:${if (isVideo) "video" else "photo"}:$uri"
}
