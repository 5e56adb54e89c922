/*
 * Drives global modals for one placeholder when featureEnabled is true. On create, the injected
 * manager is initialized, each modalEvents item is reposted as a state on this presenter's bus,
 * and one refresh runs with offline false. refresh and clearAndReload hand placeholderKey,
 * scopeDelegate and placeholderId to refreshModals. With the flag false, onCreate and refresh do
 * nothing, but onDestroy still disposes the manager.
 */
package com.dalrolio.android.featurelib.chaos.ui.screens

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.globalmodals.ChaosGlobalModalsManager
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.events.MviEvent as ViewEvent
import com.dalrolio.android.states.MviState as ViewState
import com.dalrolio.android.scopes.ScopeDelegate
import io.reactivex.rxjava3.internal.functions.Functions
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ChaosGlobalModalsPresenter(
    private val placeholderId: String,
    private val scopeDelegate: ScopeDelegate,
    eventBus: EventBusRx,
    private val placeholderKey: String?,
    private val featureEnabled: Lazy<Boolean>,
) : AutoMviPresenter<ViewEvent, ViewState>(eventBus), KoinComponent {

    /**
     * Koin resolves these lazily, on first access.
     */
    private val schedulers: SchedulerProvider by inject()
    private val bridge: ChaosGlobalModalsBridge by inject()
    private val modals: ChaosGlobalModalsManager by inject()

    override fun onResume(owner: LifecycleOwner) {
        // The manager is initialized in onCreate, before it subscribes to modalEvents.
    }

    override fun onCreate(owner: LifecycleOwner) {
        // featureEnabled is a Lazy, so its value is computed once and reused by refresh.
        if (featureEnabled.value) {
            modals.initialize()

            // Registered with the presenter's disposables, so the subscription's lifetime follows
            // the presenter's.
            addDisposable(
                modals.modalEvents
                    .subscribeOn(schedulers.subscribeOnScheduler())
                    .observeOn(schedulers.observeOnScheduler())
                    .subscribe(
                        { postState(it) },
                        { Log.e(javaClass.simpleName, "Global modals stream failed", it) },
                        Functions.EMPTY_ACTION,
                    ),
            )

            refresh(false)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The manager is disposed before the base teardown, even when the feature was never
        // enabled.
        modals.dispose()

        super.onDestroy(owner)
    }

    /** Fetches the modals again, from the network when [force]. */
    fun clearAndReload(force: Boolean) = refresh(!force)

    /**
     * offline is passed through unchanged, so clearAndReload(true) reaches here as offline false
     * and clearAndReload(false) as offline true.
     */
    fun refresh(offline: Boolean) {
        if (featureEnabled.value) {
            modals.refreshModals(offline, placeholderKey, scopeDelegate, placeholderId)
        }
    }
}
