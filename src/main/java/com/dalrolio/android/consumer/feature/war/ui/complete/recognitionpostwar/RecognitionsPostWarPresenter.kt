/*
 * Attaches an AutoMviPresenter with untyped Any events and state to the bus, adding no handlers or
 * lifecycle behaviour of its own.
 */
package com.dalrolio.android.consumer.feature.war.ui.complete.recognitionpostwar

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter

class RecognitionsPostWarPresenter(
    rx: EventBusRx,
) : AutoMviPresenter<Any, Any>(rx)
