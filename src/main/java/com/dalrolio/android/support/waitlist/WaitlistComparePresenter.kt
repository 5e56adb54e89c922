/*
 * Drives a waitlist comparison dialog. On creation it requests entry info for the business and
 * confirmation ids held in the saved state, then posts Loaded or LoadFailed. Later, cancel and
 * join events from the event bus each end in Dismissed. Join only fires a request when a
 * confirmation id exists.
 */
package com.dalrolio.android.support.waitlist

import com.dalrolio.android.apis.mobileapi.models.WaitlistCompareEntryInfoResponse
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.disposables.AutoDisposer
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.waitlist.WaitlistRepository
import com.dalrolio.android.waitlistcompare.WaitlistCompareStateHolder

class WaitlistComparePresenter(eventBusRx: EventBusRx, private val savedState: WaitlistCompareStateHolder, private val dialogListener: WaitlistCompareDialog.Listener) : AutoMviPresenter<WaitlistCompareEvent, WaitlistCompareState>(eventBusRx), KoinComponent {
    private val userManager: BizPageRepository by inject()
    private val waitlistService: WaitlistRepository by inject()
    private val schedulers: SchedulerProvider by inject()
    /**
     * Holds the latest successful entry-info response; it stays null until a load succeeds and is
     * left untouched on failure.
     */
    private var entryInfo: WaitlistCompareEntryInfoResponse? = null

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        // Both ids are cast to nullable Strings and passed on unchanged, so a missing id reaches
        // the repository as null instead of failing here.
        val entryInfoSingle = userManager
                .getWaitlistCompareEntryInfo(
                      savedState.stateHandle.b("arg_business_id") as String?,
                      savedState.stateHandle.b("arg_confirmation_id") as String?,
                  )
                .n(schedulers.subscribeOnScheduler())
                .j(schedulers.observeOnScheduler())

        // The success consumer stores the response before posting Loaded, and the error consumer
        // posts LoadFailed, so each request ends in one of those two states.
        val loadEntryInfoDisposable =
                io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<WaitlistCompareEntryInfoResponse>(
                        { response ->
                            entryInfo = response
                            postState(WaitlistCompareState.Loaded(response))
                        },
                        { postState(WaitlistCompareState.LoadFailed) }
                )
        entryInfoSingle.a(loadEntryInfoDisposable)

        // ConsumerSingleObserver is itself a Disposable, so the same object that receives the
        // result is handed to AutoDisposer.
        AutoDisposer.autoDispose(this, loadEntryInfoDisposable)
    }

    @EventHandler(eventClass = WaitlistCompareEvent.CancelClicked::class)
    private fun onCancelClicked(event: WaitlistCompareEvent.CancelClicked) {
        postState(WaitlistCompareState.Dismissed)
    }

    @EventHandler(eventClass = WaitlistCompareEvent.JoinWaitlistClicked::class)
    private fun onJoinWaitlistClicked(event: WaitlistCompareEvent.JoinWaitlistClicked) {
        // With no confirmation id, the click does nothing: no request is made, no state is posted
        // and the dialog stays open.
        val confirmationId = savedState.stateHandle.b("arg_confirmation_id") as String?
        if (confirmationId != null) {
            val joinWaitlistCompletable = waitlistService.joinWaitlist(confirmationId)
                    .j(schedulers.subscribeOnScheduler())
                    .g(schedulers.observeOnScheduler())
            // Both callbacks post Dismissed, so a failed join closes the dialog just as a
            // successful one does, with no error shown.
            val joinWaitlistDisposable =
                    io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver(
                            { postState(WaitlistCompareState.Dismissed) },
                            { postState(WaitlistCompareState.Dismissed) }
                    )
            joinWaitlistCompletable.a(joinWaitlistDisposable)
            AutoDisposer.autoDispose(this, joinWaitlistDisposable)
        }
    }
}
