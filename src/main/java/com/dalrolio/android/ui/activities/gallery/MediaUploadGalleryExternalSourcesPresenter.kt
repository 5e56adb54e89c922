/*
 * Handles the gallery's external media sources: the system camera and the document picker. Each
 * handler reacts to one ExternalSourcesEvent, reads options from viewModel.extras and posts
 * ExternalSourcesState values for the view to act on. Camera capture runs in two steps:
 * onTakePhotoVideoClicked creates a file and stores it in viewModel.capturedFile, then the photo
 * or video result handler reads that file back. It checks video length and passes the file through
 * refreshSelectedMedia into the media store and viewModel.addedMedia.
 */
package com.dalrolio.android.ui.activities.gallery

import com.google.android.gms.common.util.Clock
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.gallery.MediaUploadGalleryViewModel
import com.dalrolio.android.mediaanalytics.MediaUploadAnalyticsEvent
import com.dalrolio.android.mediafiles.MediaFileUtil
import com.dalrolio.android.model.network.MediaItem
import com.dalrolio.android.mediastore.MediaRepository
import com.dalrolio.android.model.enums.ImageSource
import com.dalrolio.android.photoupload.PhotoUploadState
import com.dalrolio.android.ui.util.MediaStoreUtil.MediaType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import java.util.UUID
import java.util.concurrent.TimeUnit

// Captured videos of this length or shorter are rejected.
private const val MIN_VIDEO_DURATION_MS = 3000

// Captured videos longer than this are trimmed to this length.
private const val DEFAULT_MAX_VIDEO_DURATION_MS = 12000

class MediaUploadGalleryExternalSourcesPresenter(eventBus: EventBusRx) :
    AutoMviPresenter<ExternalSourcesEvent, ExternalSourcesState>(eventBus), KoinComponent {
    private val appSettings by inject<ApplicationSettings>()
    private val analytics by inject<EventPublisher>()
    private val clock by inject<Clock>()
    private val fileCreator by inject<MediaFileUtil>()
    private val mediaStore by inject<MediaRepository>()
    private val currentUser by inject<PhotoUploadState>()
    /**
     * Must be assigned before the handlers that read it run, or the lateinit access throws.
     */
    lateinit var viewModel: MediaUploadGalleryViewModel

    @EventHandler(eventClass = ExternalSourcesEvent.CameraPermissionsInitialized::class)
    fun onCameraPermissionsInitialized(event: ExternalSourcesEvent.CameraPermissionsInitialized) {
        if (event.granted) {
            // Falls back to PHOTO when the extra is absent; a value of another type under this key
            // would make the cast throw.
            val mediaType = viewModel.extras.get("extra_media_type") as MediaType? ?: MediaType.PHOTO
            postState(ExternalSourcesState.ShowCamera(mediaType))
        } else {
            // The counter is incremented before it is read back. Assuming it is stored in these
            // preferences, the third denial (count 3) is the first to post
            // CameraPermissionsDeniedRepeatedly, and every later denial posts it again.
            appSettings.incrementCount("media_upload_gallery_camera_permissions_denied_count")
            val sharedPreferences = appSettings.getPreferences()
            val count = sharedPreferences.getInt("media_upload_gallery_camera_permissions_denied_count", 0)

            if (count >= 3) {
                postState(ExternalSourcesState.CameraPermissionsDeniedRepeatedly)
            }
        }
    }

    @EventHandler(eventClass = ExternalSourcesEvent.OpenDocumentClicked::class)
    fun onOpenDocumentClicked(event: ExternalSourcesEvent.OpenDocumentClicked) {
        val mediaType = viewModel.extras.get("extra_media_type") as MediaType? ?: MediaType.PHOTO

        // The chosen media type becomes the picker's MIME filter.
        when (mediaType) {
            MediaType.PHOTO -> postState(ExternalSourcesState.OpenDocument("image/*"))
            MediaType.VIDEO -> postState(ExternalSourcesState.OpenDocument("video/*"))
            else -> {
                // any other media type allows both images and videos
                postState(ExternalSourcesState.OpenDocument("image/*,video/*"))
            }
        }
    }

    @EventHandler(eventClass = ExternalSourcesEvent.OpenDocumentPrepared::class)
    fun onOpenDocumentPrepared(event: ExternalSourcesEvent.OpenDocumentPrepared) {
        // The third argument is the negation of isPhoto, so picked videos are flagged as such; no
        // duration is known here.
        viewModel.addedMedia.add(MediaItem(event.uri, null, !event.isPhoto, ImageSource.GALLERY))
        val selectedMedia = viewModel.hasSelection()
        postState(ExternalSourcesState.SelectionChanged(selectedMedia))
        // Counts new and pre-existing items together, e.g. 2 added plus 3 existing posts 5.
        val selectedCount = viewModel.addedMedia.size + viewModel.existingMedia.size
        postState(ExternalSourcesState.SelectedCountChanged(selectedCount))
    }

    @EventHandler(eventClass = ExternalSourcesEvent.TakePhotoResult::class)
    fun onTakePhotoResult(event: ExternalSourcesEvent.TakePhotoResult) {
        if (event.success) {
            // Photos pass no duration, so refreshSelectedMedia never reaches its trimming step for
            // them.
            refreshSelectedMedia(duration = null, forVideo = false)
        } else {
            postState(ExternalSourcesState.CaptureCancelled)
        }
    }

    @EventHandler(eventClass = ExternalSourcesEvent.TakePhotoVideoClicked::class)
    fun onTakePhotoVideoClicked(event: ExternalSourcesEvent.TakePhotoVideoClicked) {

        // Default capture limit in seconds, used when the extras give none.
        val maxCaptureLengthSeconds = 12

        if (event.isVideo) {
            // If createFile returns null, no LaunchCamera state is posted, yet the analytics event
            // below is still published.
            val fileForVideo = MediaFileUtil.createFile("video-upload", String.format(fileCreator.localeSettings.locale, "%s.mp4", UUID.randomUUID()))

            if (fileForVideo != null) {
                viewModel.capturedFile = fileForVideo

                val maxCaptureLength = (viewModel.extras.get("extra_max_video_capture_length_s") as Int?) ?: maxCaptureLengthSeconds
                postState(ExternalSourcesState.LaunchCamera(maxCaptureLength, fileForVideo, true))
            }
        } else {
            val fileForPhoto = MediaFileUtil.createFile("image-upload", String.format(fileCreator.localeSettings.locale, "%s.jpg", UUID.randomUUID()))

            if (fileForPhoto != null) {
                viewModel.capturedFile = fileForPhoto

                // The photo launch carries the same limit; the final false marks it as a photo
                // capture.
                val maxCaptureLength = (viewModel.extras.get("extra_max_video_capture_length_s") as Int?) ?: maxCaptureLengthSeconds
                postState(ExternalSourcesState.LaunchCamera(maxCaptureLength, fileForPhoto, false))
            }
        }

        // The timestamp is truncated to whole seconds, so 12999 ms becomes 12.
        analytics.publish(MediaUploadAnalyticsEvent(
            TimeUnit.MILLISECONDS.toSeconds(clock.currentTimeMillis()),
            "camera_opened",
            currentUser.source.value,
            if (event.isVideo) "video" else "photo",
            viewModel.extras.get("extra_business_id") as String?))
    }

    @EventHandler(eventClass = ExternalSourcesEvent.TakeVideoResult::class)
    fun onTakeVideoResult(event: ExternalSourcesEvent.TakeVideoResult) {
        // A missing capturedFile is treated the same as a cancelled capture.
        if (!event.success || viewModel.capturedFile == null) {
            postState(ExternalSourcesState.CaptureCancelled)
        } else {
            // Duration is in milliseconds. The check is strict, so a video of exactly 3000 ms is
            // rejected and one of 3001 ms is kept.
            val duration = fileCreator.getVideoDuration("file://${viewModel.capturedFile?.absolutePath}")

            if (duration > MIN_VIDEO_DURATION_MS) {
                refreshSelectedMedia(duration, true)
            } else {
                // The captured video is too short to be used.
                postState(ExternalSourcesState.CaptureCancelled)
                // Both states are posted, cancellation first, then the too-short notice.
                postState(ExternalSourcesState.VideoTooShort)
            }
        }
    }

    /**
     * Expects viewModel.capturedFile to hold the captured file. If it is null, nothing is stored
     * or added, but MediaCaptured is still posted with the current list.
     */
    fun refreshSelectedMedia(duration: Int?, forVideo: Boolean) {
        // add the captured photo or video to the media store
        val media = viewModel.capturedFile?.absolutePath?.let { filePath ->
            mediaStore.addMedia(
                "file://$filePath",
                null,
                forVideo,
                ImageSource.CAMERA,
                duration
            )
        }

        // If the video is longer than the max video length, trim it.
        if (duration != null && duration > DEFAULT_MAX_VIDEO_DURATION_MS && media != null) {
            // The trim runs on the item already stored, keeping 0 to 12000 ms, so a 20000 ms video
            // keeps its first 12 seconds.
            mediaStore.trimVideo(0, DEFAULT_MAX_VIDEO_DURATION_MS, media)
        }

        // add the selected media to be displayed by the gallery ui
        media?.let { mediaStore.cache.findMedia(it) }?.let { viewModel.addedMedia.add(it) }
        // Posts the whole addedMedia list, not just the newly captured item.
        postState(ExternalSourcesState.MediaCaptured(viewModel.addedMedia))
    }
}
