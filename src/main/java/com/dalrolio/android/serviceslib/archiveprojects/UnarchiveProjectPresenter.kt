/*
 * Unarchives a project when an unarchive request event arrives. It mirrors the archive flow: the
 * store call runs as an Rx Completable on the repository's coroutine context, wrapped in Loading
 * and HideLoading states. Success sends Unarchived with the id to the caller's bus and then posts
 * Dismiss to this presenter's state; any failure, including one from the store, sends only Error
 * to the caller's bus. callerEventBusRx must be set first.
 */
package com.dalrolio.android.serviceslib.archiveprojects

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.projectarchiving.UnarchiveProjectChange
import com.dalrolio.android.projectarchiving.UnarchiveProjectState
import com.dalrolio.android.projectstore.ArchiveProjectStateStore
import com.dalrolio.android.repository.ArchiveRepository
import com.dalrolio.android.subscriptions.SubscriptionHelper
import kotlinx.coroutines.rx3.rxCompletable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UnarchiveProjectPresenter(
    eventBus: EventBusRx
) : AutoMviPresenter<UnarchiveProjectState, UnarchiveProjectChange>(eventBus), KoinComponent {

    private val stateStore: ArchiveProjectStateStore by inject()
    private val repository: ArchiveRepository by inject()

    // Set by the caller; receives the outcome of the unarchive request.
    lateinit var callerEventBusRx: EventBusRx

    @EventHandler(eventClass = UnarchiveProjectState.UnarchiveRequested::class)
    fun onUnarchiveProject(event: UnarchiveProjectState.UnarchiveRequested) {
        // The block is lazy and runs only once subscribed; the disposable is then registered with
        // SubscriptionHelper for this presenter.
        val disposable = rxCompletable(repository.coroutineContext()) {
            postState(UnarchiveProjectChange.Loading)
            stateStore.unarchiveProject(event.id)
            callerEventBusRx.post(UnarchiveProjectChange.Unarchived(event.id))
        }.doOnTerminate {
            postState(UnarchiveProjectChange.HideLoading)
        }.subscribe(
            { postState(UnarchiveProjectChange.Dismiss) },
            { callerEventBusRx.post(UnarchiveProjectChange.Error) }
        )
        SubscriptionHelper.addSubscription(this, disposable)
    }

    /**
     * Cancelling needs no work here.
     */
    @EventHandler(eventClass = UnarchiveProjectState.UnarchiveCancelled::class)
    fun onUnarchiveProjectCancelled() = Unit
}
