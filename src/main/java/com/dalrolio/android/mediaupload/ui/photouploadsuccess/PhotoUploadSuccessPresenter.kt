/*
 * Presenter for the upload-success screen. On create it reads from PhotoService whether to go on
 * to WAR and how many photos there are, then posts a DirectTransition or Default state. When the
 * fragment's timer event arrives, it reads the business id and photos again and posts a
 * StateChange holding a WarDestination or a BackDestination. Every service call is given the
 * stateHandle from the injected dependencies.
 */
package com.dalrolio.android.mediaupload.ui.photouploadsuccess

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.mediauploadsuccess.PhotoUploadSuccessDependencies
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.statechanges.StateChange.Simple as StateChange
import com.dalrolio.android.photouploaddata.PhotoService
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode

class PhotoUploadSuccessPresenter(eventBusRx: EventBusRx,
                                  dependencies: PhotoUploadSuccessDependencies
) : AutoMviPresenter<PhotoUploadSuccessEvent, PhotoUploadSuccessState>(eventBusRx), KoinComponent {

    /**
     * Resolved from Koin on first access, which is the first line of onCreate.
     */
    private val photoServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<PhotoService>() }
    private val photoService: PhotoService
        get() = photoServiceLazy.value

    /**
     * Passed to every PhotoService call in place of the lifecycle passed into onCreate.
     */
    private val lifecycleOwner = dependencies.stateHandle

    override fun onCreate(lifecycle: LifecycleOwner) {
        val shouldTransitionToWarFromBizPage = photoService.shouldTransitionToWar(lifecycleOwner)
        val photos = photoService.getPhotos(lifecycleOwner)
        // A null photo list counts as 1 for the title. This differs from the fragment's 0 fallback
        // when it builds navigation intents.
        val photoCount = photos?.size ?: 1

        // The state chosen here decides which timer the fragment starts, and so which destination
        // the matching event handler emits.
        if (shouldTransitionToWarFromBizPage) {
            postState(PhotoUploadSuccessState.DirectTransition(photoCount))
        } else {
            postState(PhotoUploadSuccessState.Default(photoCount))
        }
    }

    @EventHandler(eventClass = PhotoUploadSuccessEvent.DismissTimerComplete::class)
    private fun dismissMediaUploadSuccessTimerComplete() {
        val businessId = photoService.getBusinessId(lifecycleOwner)
        val photos = photoService.getPhotos(lifecycleOwner)
        // Values are read again when the event arrives rather than cached from onCreate, so the
        // destination carries what the service holds at that moment.
        postStateChange(StateChange(PhotoUploadSuccessState.BackDestination(businessId, photos)))
    }

    @EventHandler(eventClass = PhotoUploadSuccessEvent.WarTransitionTimerComplete::class)
    private fun warTransitionTimerComplete() {
        val businessId = photoService.getBusinessId(lifecycleOwner)
        val photos = photoService.getPhotos(lifecycleOwner)
        postStateChange(StateChange(PhotoUploadSuccessState.WarDestination(businessId, photos)))
    }
}
