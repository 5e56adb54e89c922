/*
 * Runs the hours editor's method picker: it marks progress when a photo is picked, uploads the
 * processed images for the business, and asks for the description editor to be opened. A picked
 * photo only shows loading. The later processed-image event starts the upload, and its end clears
 * loading and then posts a finished result. The bus given to the base class feeds these handlers,
 * and a second bus, passed in separately, carries the description-editor request.
 */
package com.dalrolio.android.ui.activities.mutatebiz.hourseditorv2.hourseditormethodpicker

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.datalayer.DataRepository as CollectionRepository
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.dalrolio.android.ui.activities.mutatebiz.hourseditorv2.HoursEditorEvent.OpenDescriptionEditorRequest
import com.dalrolio.android.ui.activities.mutatebiz.hourseditorv2.HoursEditorScreen.DescriptionEditorArgs

internal class HoursEditorMethodPickerPresenter(
    eventBus: EventBusRx,
    private val eventBusRx: EventBusRx,
    private val businessId: String,
) : AutoMviPresenter<HoursEditorMethodPickerEvent, HoursEditorMethodPickerResult>(eventBus),
    KoinComponent {

    /**
     * Resolved from Koin on first access, so no repository lookup happens until an upload actually
     * starts.
     */
    private val photoUploadRepository by lazy { get<CollectionRepository>() }

    @EventHandler(eventClass = HoursEditorMethodPickerEvent.PhotoSelectedEvent::class)
    fun onPhotoSelected(event: HoursEditorMethodPickerEvent.PhotoSelectedEvent) {
        // Only switches the view into loading. The upload itself waits for ImageProcessedEvent,
        // which brings the processed images.
        postState(HoursEditorMethodPickerResult.SendingStateResult(isLoading = true))
    }

    @EventHandler(eventClass = HoursEditorMethodPickerEvent.ImageProcessedEvent::class)
    fun onImageProcessed(image: HoursEditorMethodPickerEvent.ImageProcessedEvent) {
        // Success and error are handled the same way. Loading is cleared first and FinishedResult
        // follows, so the finish result always arrives after progress has been turned off.
        val disposable = photoUploadRepository.uploadPhoto(businessId, image.images, image.imageUris)
            .subscribe(
                {
                    postState(HoursEditorMethodPickerResult.SendingStateResult(isLoading = false))
                    postState(HoursEditorMethodPickerResult.FinishedResult)
                },
                {
                    postState(HoursEditorMethodPickerResult.SendingStateResult(isLoading = false))
                    postState(HoursEditorMethodPickerResult.FinishedResult)
                }
            )
        // Hands the upload subscription to the base class to keep until unsubscribe, instead of
        // leaving it unreferenced.
        bindUntilUnsubscribed(disposable)
    }

    @EventHandler(eventClass = HoursEditorMethodPickerEvent.ImageProcessingErrorEvent::class)
    fun onErrorProcessingImage(error: HoursEditorMethodPickerEvent.ImageProcessingErrorEvent) {
        throw NullPointerException()
    }

    @EventHandler(eventClass = HoursEditorMethodPickerEvent.TypeInDescriptionTappedEvent::class)
    fun onTypeInADescriptionTapped(event: HoursEditorMethodPickerEvent.TypeInDescriptionTappedEvent) {
        // Only the business id is carried to the description editor. Nothing about the picked
        // photo is passed along.
        eventBusRx.sendEvent(OpenDescriptionEditorRequest(DescriptionEditorArgs(businessId)))
    }

    @EventHandler(eventClass = HoursEditorMethodPickerEvent.SendPhotoTappedEvent::class)
    fun onSendPhotoTapped(event: HoursEditorMethodPickerEvent.SendPhotoTappedEvent) =
        postState(HoursEditorMethodPickerResult.SendPhotoTappedResult)
}
