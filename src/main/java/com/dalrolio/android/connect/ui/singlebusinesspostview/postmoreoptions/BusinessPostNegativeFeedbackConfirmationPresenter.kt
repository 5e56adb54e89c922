/*
 * Declares a presenter bound to BusinessPostViewEvent and BusinessPostViewState that adds no
 * handlers or state of its own. All of its behaviour comes from AutoMviPresenter, wired to the
 * given event bus.
 */
package com.dalrolio.android.connect.ui.singlebusinesspostview.postmoreoptions

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.connect.ui.singlebusinesspostview.BusinessPostViewEvent
import com.dalrolio.android.connect.ui.singlebusinesspostview.BusinessPostViewState

internal class BusinessPostNegativeFeedbackConfirmationPresenter(
    eventBus: EventBusRx,
): AutoMviPresenter<BusinessPostViewEvent, BusinessPostViewState>(eventBus),
    org.koin.core.component.KoinComponent
