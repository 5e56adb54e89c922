/*
 * Drives the screen shown after an invite is accepted. Back and events clicks from the bus become
 * one-time view effects, and analytics events are published only when an invite id was passed in.
 * On start it also records a view and, when a current user exists, starts a background fetch for
 * that user whose result and error are both discarded. Dependencies come from Koin lazily, on
 * first use.
 */
package com.dalrolio.android.elite.ui.accept

import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizpage.BizPageRepository
import io.reactivex.rxjava3.functions.Consumer
import com.dalrolio.android.appdata.webrequests.LoginManager as ConfigRepository
import com.dalrolio.android.eliteaccept.EliteCongratsArgs
import com.dalrolio.android.eliteanalytics.EliteCongratsBackClicked
import com.dalrolio.android.eliteanalytics.EliteCongratsViewed
import com.dalrolio.android.events.EventHandler
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.viewstate.ViewEffect
import androidx.lifecycle.LifecycleOwner
import kotlin.LazyThreadSafetyMode

class EliteCongratsPresenter(
    eventBus: EventBusRx,
    args: EliteCongratsArgs,
) : AutoMviPresenter<EliteCongratsEvent, EliteCongratsState>(eventBus), org.koin.core.component.KoinComponent {

    private val eventPublisher: EventPublisher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<EventPublisher>()
    }
    private val bizPageRepository: BizPageRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<BizPageRepository>()
    }
    private val configRepository: ConfigRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ConfigRepository>()
    }
    /**
     * This is null when the args carry no invite id, and every analytics call below is then
     * skipped while navigation effects still post. A non-String value under this key throws
     * ClassCastException at construction.
     */
    private val inviteId: String? = args.state.get("extra_invite_id") as String?

    @EventHandler(eventClass = EliteCongratsEvent.BackClick::class)
    private fun backClick() {
        // The close effect does not depend on whether an invite id exists.
        postStateChange(ViewEffect.OneTime(EliteCongratsState.Close))
        inviteId?.let { eventPublisher.publish(EliteCongratsBackClicked(it)) }
    }

    @EventHandler(eventClass = EliteCongratsEvent.EliteEventsClick::class)
    private fun eliteEventsClick() {
        postStateChange(ViewEffect.OneTime(EliteCongratsState.EliteEvents))
    }

    override fun onStart(lifecycleOwner: LifecycleOwner) {
        inviteId?.let { eventPublisher.publish(EliteCongratsViewed(it)) }
        // No fetch happens when getCurrentUser returns null.
        configRepository.getCurrentUser()?.let { config ->
            // Runs the request on the background scheduler
            val single = bizPageRepository
                .fetch(config.id, true)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            // Both callbacks are empty, so neither the fetched value nor any error reaches the
            // screen state.
            val onSuccess = Consumer<Any> { }
            val onError = Consumer<Throwable> { }
            val observer = ConsumerSingleObserver(onSuccess, onError)
            single.subscribe(observer)
            // It is registered after subscribing; ConsumerSingleObserver is itself a Disposable,
            // which is what addDisposable receives.
            addDisposable(observer)
        }
    }
}
