/*
 * Keeps the review compose screen's media slider in step with a media repository and handles the
 * slider's events. Some event handlers emit a view state directly. Others change the repository
 * and then call updateDisplayState, which copies the repository's contents into the shared
 * ReviewComposeData and emits a MediaSliderUpdated state only when something changed.
 * ReviewComposeData is mutated in place, so its lists carry over between calls. Dependencies are
 * resolved lazily through getKoin the first time they are used.
 */
package com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.mediaslider

import android.net.Uri
import android.provider.MediaStore
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.configkeys.ConfigKey
import com.dalrolio.android.configstore.ConfigManager
import com.dalrolio.android.configtypes.isSupportedConfigType
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WriteReviewEvent
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WriteReviewState
import com.dalrolio.android.lq1.y
import com.dalrolio.android.mediadraft.MediaRepository
import com.dalrolio.android.mediaparsing.parseSavedMedia
import com.dalrolio.android.model.enums.PhotoUploadSource
import com.dalrolio.android.events.EventHandler as OnEvent
import com.dalrolio.android.ui.util.ImageLoader as PhotoLoader
import com.dalrolio.android.uploads.UploadDraft
import com.dalrolio.android.appdata.ApplicationSettings as UserSession
import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.waranalytics.WarAnalytics
import com.dalrolio.android.warflags.WarFlags
import com.dalrolio.android.warmodel.ReviewComposeData

class MediaSliderPresenter(rx: EventBusRx, val state: ReviewComposeData) :
    AutoMviPresenter<WriteReviewEvent, WriteReviewState>(rx), com.dalrolio.android.nr1.a {

    /**
     * Each dependency is looked up once, on first access, from the container returned by getKoin.
     */
    private val settings: ConfigManager by lazy { getKoin().get(ConfigManager::class, null, null) }
    private val userSession: UserSession by lazy { getKoin().get(UserSession::class, null, null) }
    private val mediaRepository: MediaRepository by lazy { getKoin().get(MediaRepository::class, null, null) }
    private val photoLoader: PhotoLoader by lazy { getKoin().get(PhotoLoader::class, null, null) }
    private val uploadDraft: UploadDraft by lazy { getKoin().get(UploadDraft::class, null, null) }
    private val analytics: WarAnalytics by lazy { getKoin().get(WarAnalytics::class, null, null) }

    fun updateDisplayState() {
        // Sync the attached media with the photos and videos held by the repository
        val urls = mediaRepository.draft.photos() + mediaRepository.draft.videos()
        // The repository is the source of truth. Media gone from it is dropped and new media is
        // appended, so existing items keep their order. With attached [a, b] and repository [b,
        // c], a is removed and c is added, giving [b, c].
        val oldPhotos = state.attachedMedia.filter { it !in urls }
        val newPhotos = urls.filter { it !in state.attachedMedia }
        oldPhotos.forEach { state.attachedMedia.remove(it) }
        newPhotos.forEach { state.attachedMedia.add(it) }

        var shouldUpdateUi = oldPhotos.isNotEmpty() || newPhotos.isNotEmpty()

        val recentPhotos = mediaRepository.draft.suggestions.y()
        // Suggestions are filled only while the list is empty, so later repository additions do
        // not replace them. At most three are kept: five recent photos give the first three, and
        // two give both.
        if (state.photoSuggestions.isEmpty() && recentPhotos.isNotEmpty()) {
            state.photoSuggestions = recentPhotos.subList(0, minOf(3, recentPhotos.size))
            shouldUpdateUi = true
        }

        // Saved media is also loaded only once. Any URI for which parseSavedMedia returns null is
        // skipped.
        if (state.savedMedia.isEmpty() && mediaRepository.draft.savedMediaUris.isNotEmpty()) {
            state.savedMedia = mediaRepository.draft.savedMediaUris.mapNotNull { parseSavedMedia(it) }
            shouldUpdateUi = true
        }

        if (shouldUpdateUi) {
            val displayState = when {
                // Suggestions are shown only when they are the sole content. Any attached or saved
                // media switches to MEDIA, which lists attached items before saved items and
                // leaves suggestions out.
                state.attachedMedia.isEmpty() && state.photoSuggestions.isEmpty() && state.savedMedia.isEmpty() -> DisplayState.EMPTY
                state.photoSuggestions.isNotEmpty() && state.attachedMedia.isEmpty() && state.savedMedia.isEmpty() -> DisplayState.PHOTO_SUGGESTIONS
                else -> DisplayState.MEDIA
            }

            viewStateBus().emit(
                WriteReviewState.MediaSliderUpdated(
                    displayState,
                    when (displayState) {
                        DisplayState.EMPTY -> emptyList()
                        DisplayState.PHOTO_SUGGESTIONS -> state.photoSuggestions.map { MediaSliderItem.PhotoSuggestion(it) }
                        DisplayState.MEDIA -> state.attachedMedia.map { MediaSliderItem.AttachedMedia(it) } +
                            state.savedMedia.map { MediaSliderItem.SavedMedia(it) }
                    }
                )
            )
        }
    }

    @OnEvent(eventClass = WriteReviewEvent.MediaSliderEvent.AddMediaClick::class)
    fun onAddMediaClick() {
        val configType = Boolean::class
        if (!isSupportedConfigType(configType)) {
            throw IllegalArgumentException("Type $configType is not supported")
        }
        // The photo suggestions flag is read from config, and its value is cast to Boolean.
        val canFetchPhotoSuggestions = settings.source.get(
            ConfigKey(
                Boolean::class,
                WarFlags.photoSuggestions.key,
                WarFlags.photoSuggestions.description
            )
        ).value() as Boolean
        // The login prompt appears only when the user is logged out and the flag is off. A
        // logged-out user with the flag on still reaches the picker.
        if (!userSession.isLoggedIn() && !canFetchPhotoSuggestions) {
            viewStateBus().emit(WriteReviewState.ShowLoginPrompt(state.businessInfo?.name ?: ""))
            return
        }
        analytics.metrics().track(EventIri.ReviewWriteAddMorePhoto)
        // The upload source is set before the picker opens, so uploads started from it are tagged
        // as coming from review compose.
        uploadDraft.uploadSource = PhotoUploadSource.REVIEW_COMPOSE
        viewStateBus().emit(WriteReviewState.OpenMediaPicker(state.businessId))
    }

    @OnEvent(eventClass = WriteReviewEvent.MediaSliderEvent.EditCaptionClick::class)
    fun onEditCaptionClick(event: WriteReviewEvent.MediaSliderEvent.EditCaptionClick) {
        analytics.metrics().track(EventIri.ReviewWriteCaptionPhoto)
        // A video caption editor opens only if the video has a thumbnail URI. Without one, nothing
        // is emitted, though the caption analytics event has already been tracked.
        if (event.media.isVideo) {
            event.media.videoThumbnailUri?.let {
                viewStateBus().emit(WriteReviewState.EditVideoCaption(event.media, it, state.businessInfo?.name))
            }
        } else {
            viewStateBus().emit(WriteReviewState.EditPhotoCaption(event.media, state.businessInfo?.name))
        }
    }

    @OnEvent(eventClass = WriteReviewEvent.MediaSliderEvent.RemoveMediaClick::class)
    fun onRemoveMediaClick(event: WriteReviewEvent.MediaSliderEvent.RemoveMediaClick) {
        if (event.media.isVideo) {
            // Videos are removed by video URI and photos by photo URI.
            mediaRepository.removeVideo(event.media.videoUri)
        } else {
            mediaRepository.removePhoto(event.media.photoUri)
        }
        analytics.metrics().track(EventIri.ReviewWriteRemovePhotoAttachment)
        // Re-syncing removes the item from attachedMedia and emits a new state.
        updateDisplayState()
    }

    @OnEvent(eventClass = WriteReviewEvent.MediaSliderEvent.PhotoSuggestionsLoaded::class)
    fun parsePhotoSuggestions(event: WriteReviewEvent.MediaSliderEvent.PhotoSuggestionsLoaded) {
        val imageUrls = mutableListOf<String>()
        with(event.cursor) {
            // The cursor is walked from its first row to past its last row. Only rows whose image
            // ID appears in suggestedPhotoIds are kept, each as an external images content URI
            // with the ID appended.
            moveToFirst()
            while (!isAfterLast) {
                val id = getInt(getColumnIndex(MediaStore.Images.Media._ID))
                if (event.suggestedPhotoIds.contains(id)) {
                    val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString())
                    imageUrls.add(uri.toString())
                }
                moveToNext()
            }
        }
        YelpLog.d(this, "Got ${imageUrls.size} photo suggestions")
        // The suggestions go into the repository first. updateDisplayState then copies them into
        // the state only if photoSuggestions is still empty.
        imageUrls.forEach { mediaRepository.addSuggestion(it) }

        updateDisplayState()
    }

    /**
     * Supplies the container that the lazy dependency lookups above resolve against.
     */
    override fun getKoin(): com.dalrolio.android.mr1.a {
        return com.dalrolio.android.nr1.a.a.a()
    }
}
