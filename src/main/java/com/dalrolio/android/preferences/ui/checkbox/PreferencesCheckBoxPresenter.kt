/*
 * Handles checkbox click events by writing the chosen answer into the current question held by
 * PreferenceQuestionsManager, but only when the event's question alias matches this component's
 * view model. The manager is fetched from Koin on first access rather than at construction.
 */
package com.dalrolio.android.preferences.ui.checkbox

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.preferencecomponents.CheckBoxComponent
import com.dalrolio.android.preferencequestions.PreferenceQuestionsManager
import com.dalrolio.android.preferences.ui.core.addprefpage.AddPrefPageEvent
import com.dalrolio.android.preferences.ui.core.addprefpage.AddPrefPageState
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent

/**
 * Listens for clicks on a preference question checkbox and records the selected answer.
 */
class PreferencesCheckBoxPresenter(
    eventBus: EventBusRx,
    private val viewModel: CheckBoxComponent.ViewModel
) : AutoMviPresenter<AddPrefPageEvent, AddPrefPageState>(eventBus), KoinComponent {
    /**
     * SYNCHRONIZED means concurrent first accesses resolve the manager only once; later calls
     * reuse that same instance.
     */
    private val manager: PreferenceQuestionsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PreferenceQuestionsManager>()
    }

    @EventHandler(eventClass = AddPrefPageEvent.CheckBoxClicked::class)
    fun onCheckBoxClicked(event: AddPrefPageEvent.CheckBoxClicked) {
        // Only handle clicks that belong to this component's question.
        if (viewModel.questionAlias == event.questionAlias) {
            val answerAlias = event.answerAlias
            // If currentQuestionId() returns null, or looking that id up in questions yields null,
            // the safe-call chain stops and the click updates nothing.
            manager.currentQuestionId()
                ?.let { manager.state().questions[it] }
                ?.updateAnswer(event.questionAlias, answerAlias)
        }
    }
}
