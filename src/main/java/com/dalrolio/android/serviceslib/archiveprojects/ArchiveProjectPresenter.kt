/*
 * Archives a project when an archive request event arrives. The store call runs as an Rx
 * Completable on the repository's coroutine context, with loading shown before it and hidden after
 * it. On success, Archived with the project id goes to the caller's bus and Dismiss to this
 * presenter's state; on failure, only Error goes to the caller's bus. callerEventBusRx must be
 * assigned before a request is handled.
 */
package com.dalrolio.android.serviceslib.archiveprojects

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.projectarchiving.ArchiveProjectChange
import com.dalrolio.android.projectarchiving.ArchiveProjectState
import com.dalrolio.android.projectstore.ArchiveProjectStateStore
import com.dalrolio.android.repository.ArchiveRepository
import com.dalrolio.android.subscriptions.SubscriptionHelper
import kotlinx.coroutines.rx3.rxCompletable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ArchiveProjectPresenter(
    eventBus: EventBusRx
) : AutoMviPresenter<ArchiveProjectState, ArchiveProjectChange>(eventBus), KoinComponent {

    private val stateStore: ArchiveProjectStateStore by inject()
    private val repository: ArchiveRepository by inject()

    // Set by the caller; receives the outcome of the archive request.
    lateinit var callerEventBusRx: EventBusRx

    @EventHandler(eventClass = ArchiveProjectState.ArchiveRequested::class)
    fun onArchiveProject(event: ArchiveProjectState.ArchiveRequested) {
        // Nothing runs until subscribe below; the resulting disposable is handed to
        // SubscriptionHelper under this presenter.
        val disposable = rxCompletable(repository.coroutineContext()) {
            postState(ArchiveProjectChange.Loading)
            stateStore.archiveProject(event.id)
            callerEventBusRx.post(ArchiveProjectChange.Archived(event.id))
        }.doOnTerminate {
            // doOnTerminate fires on both completion and error, before the subscribe callbacks, so
            // HideLoading always precedes Dismiss or Error.
            postState(ArchiveProjectChange.HideLoading)
        }.subscribe(
            { postState(ArchiveProjectChange.Dismiss) },
            { callerEventBusRx.post(ArchiveProjectChange.Error) }
        )
        SubscriptionHelper.addSubscription(this, disposable)
    }

    /**
     * Cancelling needs no work here.
     */
    @EventHandler(eventClass = ArchiveProjectState.ArchiveCancelled::class)
    fun onArchiveProjectCancelled() = Unit
}
