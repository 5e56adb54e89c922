/*
 * Maps taps in the multi-business post viewer to navigation results. The close button and the
 * avatar both close the viewer, while the two edge taps ask for the previous or the next business.
 */
package com.dalrolio.android.connect.ui.multibusinesspostview

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent

class MultiBusinessPostViewPresenter(eventBusRx: EventBusRx) : AutoMviPresenter<MultiPostViewEvent, MultiPostViewResult>(eventBusRx), KoinComponent {
    @EventHandler(eventClass = MultiPostViewEvent.CloseButtonClicked::class)
    private fun onCloseButtonClicked() {
        postState(MultiPostViewResult.Close)
    }

    @EventHandler(eventClass = MultiPostViewEvent.TappedLeftAtStart::class)
    private fun onTappedLeftAtStartOfSingleBusiness() {
        postState(MultiPostViewResult.ShowPrevious)
    }

    @EventHandler(eventClass = MultiPostViewEvent.TappedRightAtEnd::class)
    private fun onTappedRightAtEndOfSingleBusiness() {
        postState(MultiPostViewResult.ShowNext)
    }

    /**
     * Uses the same Close result as the close button, so the viewer handles both taps alike.
     */
    @EventHandler(eventClass = MultiPostViewEvent.SingleBusinessAvatarClicked::class)
    private fun onSingleBusinessAvatarClicked() {
        postState(MultiPostViewResult.Close)
    }
}
