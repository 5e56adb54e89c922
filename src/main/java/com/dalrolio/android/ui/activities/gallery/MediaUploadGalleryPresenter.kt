/*
 * Drives a media picker gallery screen. It keeps selection and loading state in the injected view
 * model, reacts to events that reach its handler methods through the event bus, and publishes
 * screen updates by posting states. On create it starts a business lookup and a suggestion lookup,
 * and each sets its loaded flag when it finishes, on success or error. loadGalleryIfReady posts
 * LoadGallery only once both flags are set and permission handling has put the access state at
 * GALLERY, so these three can complete in any order. Clicks add or remove selected uploads, and
 * videos go through a prepare step whose success or error event settles the selection; Done, or
 * reaching a single-item limit, saves the selection to the upload repository store and posts
 * FinishWithSelectedMedia.
 */
package com.dalrolio.android.ui.activities.gallery

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.consumer.featurelib.mediaupload.util.MediaUploadUtils
import com.dalrolio.android.consumer.featurelib.mediaupload.util.PartialMediaAccessManager
import com.dalrolio.android.consumer.featurelib.mediaupload.util.VideoUploadUtils
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.experimentflags.enforce44PxPhotoMinSidesFlag
import com.dalrolio.android.experimentrequests.FlagRequest
import com.dalrolio.android.experiments.ExperimentManager
import com.dalrolio.android.experimenttypes.isSupportedFlagType
import com.dalrolio.android.gallerystate.MediaUploadGalleryViewModel
import com.dalrolio.android.mediauploadmodels.MediaUploadDetails
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.enums.ImageSource
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.photosuggestions.MediaSuggestionRepository
import org.koin.core.component.KoinComponent
import com.dalrolio.android.suggestionmodels.MediaSuggestion
import com.dalrolio.android.suggestionutils.toUploadInfo
import com.dalrolio.android.ui.util.MediaStoreUtil.MediaType
import com.dalrolio.android.uploadrepository.MediaUploadRepository
import com.dalrolio.android.videolength.VideoLengthRepository
import androidx.lifecycle.LifecycleOwner
import kotlin.LazyThreadSafetyMode

/**
 * Also serves as the listener for gallery adapter items and button view holders, so adapter
 * callbacks such as isMediaSelected and getVideoLengthMs read the same view model that the event
 * handlers change.
 */
class MediaUploadGalleryPresenter(
    eventBus: EventBusRx,
    val viewState: MediaUploadGalleryViewModel
) : AutoMviPresenter<MediaUploadGalleryEvent, MediaUploadGalleryState>(eventBus),
    MediaGalleryAdapter.Listener, ButtonViewHolder.Listener, KoinComponent {

    /**
     * Each dependency below is resolved from Koin on first use, under a synchronized lazy, so
     * concurrent first accesses share one lookup.
     */
    private val featureFlags: ExperimentManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ExperimentManager>()
    }
    private val businessService: BizPageRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<BizPageRepository>()
    }
    private val videoLengthLoader: VideoLengthRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<VideoLengthRepository>()
    }
    private val suggestionService: MediaSuggestionRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<MediaSuggestionRepository>()
    }
    private val mediaUploadRepository: MediaUploadRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<MediaUploadRepository>()
    }
    private val analyticsTracker: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AnalyticsTracker>()
    }
    private val partialMediaAccessManager: PartialMediaAccessManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PartialMediaAccessManager>()
    }

    override fun onResume(activityState: LifecycleOwner) {
        // Asks for permissions again on every resume while access is still NO_ACCESS, so a screen
        // left without access prompts again each time it returns to the foreground.
        if (viewState.accessState === MediaUploadGalleryViewState.NO_ACCESS) {
            postState(MediaUploadGalleryState.RequestMediaPermissions)
        }
    }

    override fun onCreate(savedInstanceState: LifecycleOwner) {
        val businessId = viewState.extras.get<String>("extra_business_id")

        // Without a business id there are no business coordinates to load, so the business flag is
        // set at once and the gallery waits only on the other conditions.
        if (businessId != null) {
            val businessRequest = businessService.getBusiness(businessId, BusinessFormatMode.CONDENSED)
                .subscribe(
                    { business ->
                        viewState.businessLatitude = business.latitude
                        viewState.businessLongitude = business.longitude
                        viewState.isBusinessLoaded = true
                        loadGalleryIfReady()
                    },
                    {
                        // A failed lookup still marks the business as loaded so the gallery is not
                        // blocked; latitude and longitude keep whatever values the view model
                        // already held.
                        viewState.isBusinessLoaded = true
                        loadGalleryIfReady()
                    }
                )
            autoDispose(businessRequest)
        } else {
            viewState.isBusinessLoaded = true
            loadGalleryIfReady()
        }

        // Suggestions are fetched only for a business; the result is null when there is none.
        val suggestionBusinessId = viewState.extras.get<String>("extra_business_id")
        val photoSuggestionRequest = if (suggestionBusinessId != null) {
            suggestionService.getMediaSuggestions(suggestionBusinessId)
                .subscribe(
                    { suggestions ->
                        viewState.suggestions = suggestions
                        viewState.areSuggestionsLoaded = true
                        loadGalleryIfReady()
                    },
                    {
                        viewState.areSuggestionsLoaded = true
                        loadGalleryIfReady()
                    }
                )
        } else {
            null
        }
        // With no suggestion lookup started, the flag is set synchronously, the same way the
        // business branch handles a missing id.
        if (photoSuggestionRequest == null) {
            viewState.areSuggestionsLoaded = true
            loadGalleryIfReady()
        }
        // Copies into mutable lists, so clicks change only the view model until Done or
        // single-selection finishing writes the lists back to the store.
        viewState.selectedUploads = uploadRepository().store.getSelectedUploads().toMutableList()
        viewState.selectedRecentUploads = uploadRepository().store.getSelectedRecentUploads().toMutableList()

        // Without any media access the remembered partial access selection is cleared
        if (partialMediaAccessManager.getMediaAccessType() === PartialMediaAccessManager.MediaAccessType.NONE) {
            partialMediaAccessManager.applicationSettings.edit()
                .remove("key_partial_media_access_selected_media_uri_strings")
                .apply()
        }
    }

    override fun onButtonClicked(eventType: ButtonViewHolder.ButtonType) {
        // Only SELECT_MORE reacts, by asking for media permissions again; every other button type
        // is ignored.
        when (eventType) {
            ButtonViewHolder.ButtonType.SELECT_MORE -> postState(MediaUploadGalleryState.RequestMediaPermissions)
            else -> Unit
        }
    }

    @EventHandler(eventClass = MediaUploadGalleryEvent.PermissionsInitialized::class)
    fun onPermissionsInitialized(event: MediaUploadGalleryEvent.PermissionsInitialized) {
        // Granting permission enables loading, but LoadGallery is still held back until the
        // business and suggestion lookups have both finished.
        if (event.hasMediaPermission) {
            viewState.accessState = MediaUploadGalleryViewState.GALLERY
            loadGalleryIfReady()
        } else {
            viewState.accessState = MediaUploadGalleryViewState.NO_ACCESS
            postState(MediaUploadGalleryState.ShowNoAccess)
        }
    }

    @EventHandler(eventClass = MediaUploadGalleryEvent.GalleryPopulated::class)
    fun onGalleryPopulated(event: MediaUploadGalleryEvent.GalleryPopulated) {
        viewState.suggestedMediaUris = event.suggestedMediaUris
        val hasNoMedia = viewState.hasNoMedia()
        postState(MediaUploadGalleryState.NoMediaStateChanged(hasNoMedia))
        // Counts gallery and recent selections together; for example, 2 gallery uploads and 1
        // recent upload post a count of 3.
        val totalSelectedMedia = viewState.selectedUploads.size + viewState.selectedRecentUploads.size
        postState(MediaUploadGalleryState.SelectedMediaCountChanged(totalSelectedMedia))
    }

    @EventHandler(eventClass = MediaUploadGalleryEvent.VideoLengthRequested::class)
    override fun getVideoLengthMs(event: MediaUploadGalleryEvent.VideoLengthRequested): Int? {
        val uri: String = event.uriString
        val cachedLength: Int? = viewState.videoLengths[uri]
        if (cachedLength == null) {
            val videoLengthRequest = videoLengthLoader.getVideoLengthMs(uri)
                .n(io.reactivex.rxjava3.schedulers.Schedulers.c_3)
                .j(com.dalrolio.android.zi1.b.a())
                .subscribe(
                    { videoLengthMs ->
                        viewState.videoLengths[event.uriString] = videoLengthMs
                        postState(MediaUploadGalleryState.RefreshMediaItem(event.position))
                    },
                    {
                        // Errors are ignored
                    }
                )
            autoDispose(videoLengthRequest)
        }
        return cachedLength
    }

    override fun isMediaSelected(uriString: String, isRecentUpload: Boolean): Boolean {
        // Recent uploads are matched on uri, while gallery uploads are matched on originalUri,
        // because onPrepareVideoSuccess may replace uri with the prepared video uri.
        if (isRecentUpload) {
            return viewState.selectedRecentUploads.any { it.uri == uriString }
        }
        // A suggestion also counts as selected when its photo or video upload info has the same
        // uri; any other upload info type never matches.
        return viewState.selectedUploads.any { it.originalUri == uriString } ||
            viewState.suggestions.any { suggestion ->
                when (val uploadInfo = suggestion.media.toUploadInfo()) {
                    is MediaUploadUtils.PhotoUploadInfo -> uploadInfo.uriString == uriString
                    is VideoUploadUtils.VideoUploadInfo -> uploadInfo.uriString == uriString
                    else -> false
                }
            }
    }

    @EventHandler(eventClass = MediaUploadGalleryEvent.DoneClicked::class)
    fun onDoneClicked(event: MediaUploadGalleryEvent.DoneClicked) {
        // Despite its name, this holds the number of suggested uris and is reported as
        // total_suggested. For example, 5 selected gallery uploads, 3 suggested uris and 2 uploads
        // whose originalUri is suggested give total_selected 5, total_suggested 3 and
        // suggested_selected 2. Recent uploads are not counted in any of these.
        val totalSelected: Int = viewState.suggestedMediaUris.size
        val suggestedList: List<MediaUploadDetails> = viewState.selectedUploads
            .filter { mediaUriString ->
                val originalUri = mediaUriString.originalUri
                originalUri != null && viewState.suggestedMediaUris.contains(originalUri)
            }
        val numSuggestedMediaSelected: Int = suggestedList.size

        val properties: HashMap<String, Any> = hashMapOf(
            "total_selected" to viewState.selectedUploads.size,
            "total_suggested" to totalSelected,
            "suggested_selected" to numSuggestedMediaSelected
        )
        analyticsTracker.track(
            EventIri.BusinessMultipleMediaUploadCompleteMediaSelection,
            null,
            properties
        )

        // Both lists are written to the store before the finish state is posted, so the saved
        // selection matches what the screen finishes with.
        uploadRepository().store.setSelectedUploads(viewState.selectedUploads)
        uploadRepository().store.setSelectedRecentUploads(viewState.selectedRecentUploads)

        postState(MediaUploadGalleryState.FinishWithSelectedMedia(viewState.selectedUploads))
    }

    @EventHandler(eventClass = MediaUploadGalleryEvent.PrepareVideoSuccess::class)
    fun onPrepareVideoSuccess(event: MediaUploadGalleryEvent.PrepareVideoSuccess) {
        // Find the selected upload whose original uri matches the prepared video
        val preparedSelectedUpload: MediaUploadDetails? = viewState.selectedUploads
            .find { selectedUpload -> selectedUpload.originalUri == event.originalUriString }

        // If no selected upload matches, for example because it was deselected while being
        // prepared, nothing changes, though the selection display is still refreshed.
        preparedSelectedUpload?.apply {
            uri = event.preparedUriString
            val preCropVideoLenghtMs = event.videoLengthMs
            videoLengthMs = preCropVideoLenghtMs
            // Videos longer than 12000 ms are cropped to their first 12000 ms
            if (preCropVideoLenghtMs > 12000) {
                cropStartMs = 0
                cropEndMs = 12000
            }
        }
        updateSelection(event.position)
    }

    @EventHandler(eventClass = MediaUploadGalleryEvent.PrepareVideoError::class)
    fun onPrepareVideoError(event: MediaUploadGalleryEvent.PrepareVideoError) {
        val position: Int? = event.position

        // Error messages need a position. PrepareVideo posted from onGalleryCursorProcessed
        // carries null, so a failing preselected video is dropped from the selection without a
        // message.
        if (position != null) {
            when (event.errorType) {
                ErrorType.TOO_SHORT -> postState(MediaUploadGalleryState.ShowVideoTooShortError)
                ErrorType.GENERIC -> postState(MediaUploadGalleryState.ShowGenericVideoError)
                else -> Unit
            }
        }
        // The failed video is always removed from the gallery selection (false means not a recent
        // upload), whether or not a message was shown.
        removeSelectedMedia(event.uriString, false)
        updateSelection(position)
    }

    @EventHandler(eventClass = MediaUploadGalleryEvent.MediaClicked::class)
    fun onMediaClicked(event: MediaUploadGalleryEvent.MediaClicked) {
        val uriString: String = event.uriString
        val isRecentClicked: Boolean = event.isRecentUpload
        // Despite its name, this holds the matching selection from whichever list the click
        // belongs to: recent uploads by uri, or gallery uploads by originalUri.
        val clickedRecentMedia: MediaUploadDetails? = if (isRecentClicked) viewState.selectedRecentUploads.find {
            mediaUploadDetails -> mediaUploadDetails.uri == uriString
        } else viewState.selectedUploads.find {
            mediaUploadDetails -> mediaUploadDetails.originalUri == uriString
        }

        val clickedSuggestionMedia: MediaSuggestion? = viewState.suggestions.find { suggestion ->
            when (val uploadInfo = suggestion.media.toUploadInfo()) {
                is MediaUploadUtils.PhotoUploadInfo -> uploadInfo.uriString == uriString
                is VideoUploadUtils.VideoUploadInfo -> uploadInfo.uriString == uriString
                else -> false
            }
        }
        val newAdapterIndex: Int = event.position
        // The suggestion check comes first, so clicking a suggestion never toggles it; its item is
        // only refreshed.
        when {
            // This is a suggestion
            clickedSuggestionMedia != null -> refreshSelectionState(newAdapterIndex, true)
            // If not selected.
            clickedRecentMedia == null -> {
                // This media was not already selected, check if max was already selected.
                if (viewState.selectedUploads.size + viewState.selectedRecentUploads.size >= viewState.maxSelectionLimit()) {
                    // They attempted to select too many, don't add to selected uploads.
                    refreshSelectionState(newAdapterIndex, true)
                    return
                }

                if (isRecentClicked) {
                    // Look up the recent upload for the clicked uri
                    uploadRepository().store.getRecentUpload(uriString)?.let { recentPhoto ->
                        viewState.selectedRecentUploads.add(recentPhoto)
                        updateSelection(newAdapterIndex)
                    }
                    return
                }

                val isPhoto: Boolean = event.isPhoto
                // Adds and updates the given Uri
                viewState.selectedUploads.add(
                    MediaUploadDetails(
                        uri = event.uriString,
                        originalUri = event.uriString,
                        isVideo = !isPhoto,
                        imageSource = ImageSource.GALLERY
                    )
                )
                if (isPhoto) {
                    updateSelection(newAdapterIndex)
                    return
                }

                // This is a video, don't allow it to be selected while it is prepared
                refreshSelectionState(newAdapterIndex, false)
                postState(MediaUploadGalleryState.PrepareVideo(uriString, newAdapterIndex))
            }
            else -> {
                //This media was already selected, need to remove from list
                removeSelectedMedia(uriString, isRecentClicked)
                updateSelection(newAdapterIndex)
            }
        }
    }

    @EventHandler(eventClass = MediaUploadGalleryEvent.GalleryCursorProcessed::class)
    fun onGalleryCursorProcessed(event: MediaUploadGalleryEvent.GalleryCursorProcessed) {
        // Reads the enforce44PxPhotoMinSides flag as a Boolean, throwing IllegalArgumentException
        // if the flag type check rejects Boolean.
        val experimentManager: ExperimentManager = featureFlags
        val flagType = Boolean::class
        if (!isSupportedFlagType(flagType)) {
            throw IllegalArgumentException("Type $flagType is not supported")
        }
        val flag = enforce44PxPhotoMinSidesFlag
        val flagRequest = FlagRequest(flag.key, flag.defaultValue, Boolean::class)
        val enforce44PxPhotoMinSides = experimentManager.flagProvider.getFlag(flagRequest).get() as Boolean

        val processedMediaData: AdapterData = event.adapterData

        // Newly taken media is preselected only when this flag is on; otherwise the processed data
        // is shown with no selection added.
        if (enforce44PxPhotoMinSides) {
            val maxSelectionLimit: Int = viewState.maxSelectionLimit()

            if (maxSelectionLimit > 1) {
                // Newly taken media is preselected only when more than one item may be selected
                processedMediaData.newlySelectedMedia.forEach { item ->
                    val mediaUri: String = item.uriString
                    val hasRegionDecoder: Boolean = item.hasRegionDecoder
                    viewState.selectedUploads.add(
                        MediaUploadDetails(
                            uri = mediaUri,
                            originalUri = mediaUri,
                            isVideo = !hasRegionDecoder,
                            imageSource = ImageSource.GALLERY
                        )
                    )

                    // Items without a region decoder are treated as videos and sent to be prepared
                    // with a null position, so errors are not shown for them.
                    if (!hasRegionDecoder) {
                        // Videos have to be prepared before they can be uploaded
                        postState(MediaUploadGalleryState.PrepareVideo(mediaUri, null))
                    }
                }
            }
        }
        // Posted in every case, after any preselection, so the shown media reflects the updated
        // selection.
        postState(MediaUploadGalleryState.ShowGalleryMedia(processedMediaData))
    }

    fun loadGalleryIfReady() {
        // Called after each lookup completes and after permission is granted; whichever of these
        // finishes last triggers the load. Every call made after all three conditions hold posts
        // LoadGallery again.
        if (viewState.accessState === MediaUploadGalleryViewState.GALLERY &&
            viewState.isBusinessLoaded && viewState.areSuggestionsLoaded
        ) {
            viewState.mediaAccessType = partialMediaAccessManager.getMediaAccessType()
            // The media type falls back to PHOTO when the extra is missing.
            val mediaType: MediaType = viewState.extras.get<MediaType>("extra_media_type") ?: MediaType.PHOTO
            postState(
                MediaUploadGalleryState.LoadGallery(
                    mediaType,
                    viewState.businessLatitude,
                    viewState.businessLongitude,
                    viewState.mediaAccessType
                )
            )
        }
    }

    fun updateSelection(position: Int?) {
        refreshSelectionState(position, true)

        // Finishing happens only in single-selection mode with at least one gallery upload. For
        // example, with a limit of 1 and one photo selected, the selection is saved and the screen
        // finishes right away. A selection made only of recent uploads does not finish here.
        if (viewState.maxSelectionLimit() > 1 || viewState.selectedUploads.isEmpty()) {
            return
        }

        uploadRepository().store.setSelectedUploads(viewState.selectedUploads)

        postState(MediaUploadGalleryState.FinishWithSelectedMedia(viewState.selectedUploads))
    }

    /**
     * @param uriString URI associated to gallery media or recent upload media.
     * @param isRecentClicked Whether the media is a recent upload or gallery media.
     */
    fun removeSelectedMedia(uriString: String, isRecentClicked: Boolean) {
        if (isRecentClicked) {
            // Check for already selected recent match.
            viewState.selectedRecentUploads.find { it.uri == uriString }
                ?.let { matchingPhoto -> viewState.selectedRecentUploads.remove(matchingPhoto) }
            return
        }
        viewState.selectedUploads.find { it.originalUri == uriString }
            ?.let { matchingUpload -> viewState.selectedUploads.remove(matchingUpload) }
    }

    fun refreshSelectionState(position: Int?, isReselectable: Boolean) {
        // Passing false forces NoMediaStateChanged(false) whatever the view model reports, which
        // is how a video being prepared is kept out of the empty state.
        val hasNoMedia: Boolean = isReselectable && viewState.hasNoMedia()
        postState(MediaUploadGalleryState.NoMediaStateChanged(hasNoMedia))

        val totalSelectedMedia = viewState.selectedUploads.size + viewState.selectedRecentUploads.size
        postState(MediaUploadGalleryState.SelectedMediaCountChanged(totalSelectedMedia))

        postState(MediaUploadGalleryState.RefreshMediaItem(position))
    }

    /**
     * Every store access in this presenter goes through this accessor to the lazily injected
     * repository.
     */
    fun uploadRepository(): MediaUploadRepository = mediaUploadRepository

    /**
     * Carries the processed gallery lists to ShowGalleryMedia. Here only newlySelectedMedia is
     * read, for preselection in onGalleryCursorProcessed.
     */
    data class AdapterData(
        val takenAtMedia: List<GalleryMediaItems.Item>,
        val photoSuggestionMedia: List<GalleryMediaItems.Item>,
        val recentMedia: List<GalleryMediaItems.Item>,
        val newlySelectedMedia: List<GalleryMediaItems.Item>
    )
}
