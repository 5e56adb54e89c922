package com.dalrolio.android.featurelib.chaos.ui.components.alertsplaceholder

import com.dalrolio.android.alertdata.QueuedChaosAlert
import com.dalrolio.android.alertevents.ChaosAlertDismissedEvent
import com.dalrolio.android.alertmodels.ChaosAlert
import com.dalrolio.android.alertrepository.ChaosAlertRepository
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.chaoshelpers.ChaosFeatureHelper
import com.dalrolio.android.chaosproperties.ChaosPropertiesInteractor
import com.dalrolio.android.chaosproperties.ChaosPropertiesRepository
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyScope
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.mvievents.ChaosAlertEvent
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.mvimodels.ChaosAlertPresentionModel
import com.dalrolio.android.qualifiers.named
import com.dalrolio.android.schedulers.SchedulerProvider
import io.reactivex.rxjava3.internal.disposables.DisposableHelper

/**
 * Presents chaos alerts one at a time. Since this class extends [AutoMviPresenter], its state is
 * driven by the events posted on the event bus.
 *
 * @property alertSubject Emits the alerts to display.
 * @property pendingAlerts Alerts waiting to be displayed, in order.
 */
internal class ChaosAlertPlaceholderPresenter(eventBus: EventBusRx) :
    AutoMviPresenter<ChaosAlertEvent, ChaosAlertPresentionModel>(eventBus),
    io.reactivex.rxjava3.disposables.Disposable,
    org.koin.core.component.KoinComponent {
    /**
     * Only disposal reads this handle; while it is null the presenter reports itself as disposed.
     */
    private var disposable: ConsumerSingleObserver? = null
    /**
     * Each dependency is looked up from Koin on first access, and SYNCHRONIZED makes concurrent
     * first reads share one instance.
     */
    private val chaosAlertRepository: ChaosAlertRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(ChaosAlertRepository::class, null, null)
    }
    private val schedulerProvider: SchedulerProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(SchedulerProvider::class, null, null)
    }
    /**
     * The repository is bound under the client property scope qualifier, so a lookup without it
     * would resolve a different binding or fail.
     */
    private val chaosPropertiesRepository: ChaosPropertiesRepository by run {
        // The qualifier is created up front and shared with the lazy lookup.
        val qualifier = named(ChaosPropertyScope.CLIENT)
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get(ChaosPropertiesRepository::class, qualifier, null)
        }
    }
    private val chaosPropertiesInteractor: ChaosPropertiesInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(ChaosPropertiesInteractor::class, null, null)
    }
    private val chaosFeatureHelper: ChaosFeatureHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(ChaosFeatureHelper::class, null, null)
    }
    private val alertSubject: com.dalrolio.android.yj1.a<ChaosAlert> = com.dalrolio.android.yj1.a.v()
    private val pendingAlerts = mutableListOf<QueuedChaosAlert>()

    /**
     * Emits the next pending alert, or completes the subject once no alerts are left.
     */
    @EventHandler(eventClass = ChaosAlertDismissedEvent::class)
    private fun onAlertDismissed() {
        // Pending alerts are consumed in arrival order; each dismissal shows exactly one more.
        if (pendingAlerts.isNotEmpty()) {
            val alert = pendingAlerts.removeFirst()
            alertSubject.onNext(alert)
        } else {
            // Once completed, the subject accepts no further alerts, so alerts queued after this
            // point are never emitted.
            alertSubject.onComplete()
        }
    }

    override fun dispose() {
        disposable?.let { DisposableHelper.dispose(it) }
    }

    /**
     * With no subscription held there is nothing to release, so a null handle counts as disposed.
     */
    override fun isDisposed() = disposable?.isDisposed ?: true
}
