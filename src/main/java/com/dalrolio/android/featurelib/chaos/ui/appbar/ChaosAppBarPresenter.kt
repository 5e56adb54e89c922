/*
 * App bar presenter: both generic parameters are Any, and its only input is the event bus passed
 * to the base class.
 */
package com.dalrolio.android.featurelib.chaos.ui.appbar

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter

internal class ChaosAppBarPresenter(
    eventBus: EventBusRx,
) : AutoMviPresenter<
        Any,
        Any,
        >(eventBus)
