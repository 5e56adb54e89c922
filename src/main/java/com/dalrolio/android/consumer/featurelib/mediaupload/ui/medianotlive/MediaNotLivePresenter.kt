/*
 * Answers a resend-email click on the media-not-live screen by posting the ResendEmail state.
 */
package com.dalrolio.android.consumer.featurelib.mediaupload.ui.medianotlive

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler

public class MediaNotLivePresenter(rx: EventBusRx) :
    AutoMviPresenter<MediaNotLiveEvent, MediaNotLiveState>(rx) {

    @EventHandler(eventClass = MediaNotLiveEvent.ResendEmailClicked::class)
    private fun onResendEmailClick() {
        // Each click posts this same state again, with nothing else attached.
        postState(MediaNotLiveState.ResendEmail)
    }
}
