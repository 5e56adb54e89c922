/*
 * Handles the ContactSupportClicked event by calling openSupportCenter on an injected object. The
 * presenter keeps no state and posts none.
 */
package com.dalrolio.android.bizonboard.addnewbusiness.permanenterror

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.fx.NbaExperiment
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PermanentErrorPresenter(eventBus: EventBusRx) : AutoMviPresenter<PermanentErrorEvent, Any>(eventBus),
    KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so its binding must exist before the first
     * click.
     */
    private val supportCenter: NbaExperiment by inject()

    @EventHandler(eventClass = PermanentErrorEvent.ContactSupportClicked::class)
    private fun onContactSupportClicked() {
        supportCenter.openSupportCenter()
    }
}
