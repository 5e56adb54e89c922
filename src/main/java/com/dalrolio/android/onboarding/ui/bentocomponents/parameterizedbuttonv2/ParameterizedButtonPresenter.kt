/*
 * Declares a presenter for parameterized-button events and states. It hands the event bus to its
 * AutoMviPresenter base and keeps the given view model as a public property. It defines no
 * handlers or state of its own.
 */
package com.dalrolio.android.onboarding.ui.bentocomponents.parameterizedbuttonv2

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.parameterizedbutton.ParameterizedButtonEvent
import com.dalrolio.android.parameterizedbutton.ParameterizedButtonState
import com.dalrolio.android.parameterizedbuttonmodel.ParameterizedButtonViewModel
import org.koin.core.component.KoinComponent

class ParameterizedButtonPresenter(eventBus: EventBusRx, val viewModel: ParameterizedButtonViewModel) : AutoMviPresenter<ParameterizedButtonEvent, ParameterizedButtonState>(eventBus), KoinComponent {
}
