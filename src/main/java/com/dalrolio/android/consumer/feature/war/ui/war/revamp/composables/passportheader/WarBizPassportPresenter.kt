package com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.passportheader

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.ua0.WarRevampContext

/**
 * This presenter has no event handlers, so it only holds the bus and the shared context.
 */
class WarBizPassportPresenter(eventBus: EventBusRx, val dependencies: WarRevampContext) :
    AutoMviPresenter<Any, Any>(eventBus)
