/*
 * A presenter with Any event and state types and no body, relying only on inherited
 * AutoMviPresenter wiring.
 */
package com.dalrolio.android.connect.ui.singlebusinesspostview.progressbar

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter

internal class ProgressBarPresenter(
    eventBus: EventBusRx
) : AutoMviPresenter<Any, Any>(eventBus), org.koin.core.component.KoinComponent
