/*
 * Drives the services concierge screen. When the observed lifecycle owner is created, it posts a
 * view event carrying the default screen onto the bus. A manage-memory menu click becomes a state
 * that launches the memory management screen. Events reach the click method through its
 * EventHandler annotation, and states go back through presentViewState.
 */
package com.dalrolio.android.consumer.feature.servicesconcierge

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.chaosexperiments.ChaosDynamicExperimentRegistrar
import com.dalrolio.android.chaosproviders.ChaosProvider
import com.dalrolio.android.conciergerepository.ServicesConciergeRepository
import com.dalrolio.android.conciergescreen.ServicesConciergeScreen
import com.dalrolio.android.conciergeview.ServicesConciergeViewEvent
import com.dalrolio.android.consumer.feature.servicesconcierge.models.OptionsMenuItem
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode

class ServicesConciergePresenter(
    eventBusRx: EventBusRx,
    chaosDynamicExperimentRegistrar: ChaosDynamicExperimentRegistrar,
    chaosProvider: ChaosProvider,
) : AutoMviPresenter<ServicesConciergeEvent, ServicesConciergeState>(eventBusRx), KoinComponent {

    /**
     * Resolved from Koin on first read rather than at construction. SYNCHRONIZED makes concurrent
     * first reads wait for, and share, a single instance.
     */
    private val dependency: ServicesConciergeRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(ServicesConciergeRepository::class, null, null)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Runs on each onCreate callback of the observed owner, posting
        // ServicesConciergeScreen.default wrapped in a ServicesConciergeViewEvent.
        eventBus.post(ServicesConciergeViewEvent(ServicesConciergeScreen.default))
    }

    /** Manage memory opens the memory screen; learn more names no page to open. */
    @EventHandler(eventClass = ServicesConciergeEvent.OptionsMenuItemClicked::class)
    fun onOptionsMenuItemClicked(event: ServicesConciergeEvent.OptionsMenuItemClicked) {
        // Every item other than MANAGE_MEMORY falls through, so no state reaches the view for it.
        if (event.item == OptionsMenuItem.MANAGE_MEMORY) presentViewState(ServicesConciergeState.LaunchMemoryManagementScreen)
    }
}
