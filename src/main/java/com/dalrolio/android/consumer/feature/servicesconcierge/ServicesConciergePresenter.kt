package com.dalrolio.android.consumer.feature.servicesconcierge

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.conciergeconfig.ServicesConciergeConfig
import com.dalrolio.android.conciergerepository.ServicesConciergeRepository
import com.dalrolio.android.conciergescreen.ServicesConciergeScreen
import com.dalrolio.android.conciergestate.ServicesConciergeState
import com.dalrolio.android.conciergeview.ServicesConciergeViewEvent
import com.dalrolio.android.mvibus.EventBus
import kotlin.LazyThreadSafetyMode

class ServicesConciergePresenter(eventBusRx: EventBus<Any, in ServicesConciergeState>, config: ServicesConciergeConfig?) :
    AutoMviPresenter<Any, ServicesConciergeState>(eventBusRx), com.dalrolio.android.nr1.a {

    /**
     * Resolved through Koin on first access only, under a lock; the property is never read in this
     * class, so no lookup happens unless a caller touches it.
     */
    private val dependency: ServicesConciergeRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(ServicesConciergeRepository::class, null, null)
    }

    /**
     * Each time this lifecycle callback fires, the default screen event is published again, so
     * observers must tolerate repeats.
     */
    override fun j1(owner: LifecycleOwner) {
        publish(ServicesConciergeViewEvent(ServicesConciergeScreen.default))
    }
}
