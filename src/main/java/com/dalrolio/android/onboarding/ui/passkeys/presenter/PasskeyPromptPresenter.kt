/*
 * Answers the create-button click event, bound through the EventHandler annotation, by posting the
 * CreatePasskey view state. The presenter keeps no state of its own, so each click posts the same
 * state again.
 */
package com.dalrolio.android.onboarding.ui.passkeys.presenter

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.passkeyprompt.PasskeyPromptEvent
import com.dalrolio.android.passkeyprompt.PasskeyPromptViewState

internal class PasskeyPromptPresenter(rx: EventBusRx) :
    AutoMviPresenter<PasskeyPromptEvent, PasskeyPromptViewState>(rx),
    org.koin.core.component.KoinComponent {

    @EventHandler(eventClass = PasskeyPromptEvent.CreateButtonClicked::class)
    fun onCreateButtonClicked() {
        postState(PasskeyPromptViewState.CreatePasskey)
    }
}
