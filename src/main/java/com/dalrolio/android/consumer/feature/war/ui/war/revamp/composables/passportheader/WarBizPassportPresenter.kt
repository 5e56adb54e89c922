/*
 * Ties the passport header to the shared event bus with the general revamp event and state types;
 * it declares no handlers, so its behavior comes from AutoMviPresenter.
 */
package com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.passportheader

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WarRevampEvent
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WarRevampState
import com.dalrolio.android.warcontext.WarRevampContext

class WarBizPassportPresenter(eventBus: EventBusRx, val dependencies: WarRevampContext) :
    AutoMviPresenter<WarRevampEvent, WarRevampState>(eventBus)
