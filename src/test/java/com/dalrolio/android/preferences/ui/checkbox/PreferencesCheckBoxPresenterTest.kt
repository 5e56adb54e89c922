package com.dalrolio.android.preferences.ui.checkbox

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.preferencecomponents.CheckBoxComponent
import com.dalrolio.android.preferencequestions.PreferenceQuestion
import com.dalrolio.android.preferencequestions.PreferenceQuestionsManager
import com.dalrolio.android.preferencequestions.PreferenceQuestionsState
import com.dalrolio.android.preferences.ui.core.addprefpage.AddPrefPageEvent
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** Preference check boxes share one bus: each presenter records only the clicks of its own question. */
class PreferencesCheckBoxPresenterTest {

    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun clicksReachOnlyTheirOwnQuestion() {
        val question = PreferenceQuestion()
        var currentQuestion: String? = "q1"
        startKoin {
            modules(module {
                single<PreferenceQuestionsManager> {
                    object : PreferenceQuestionsManager {
                        override fun currentQuestionId() = currentQuestion
                        override fun state() = PreferenceQuestionsState(mapOf("q1" to question))
                    }
                }
            })
        }
        val bus = EventBusRx(Immediate)
        PreferencesCheckBoxPresenter(bus, CheckBoxComponent.ViewModel("diet"))

        bus.post(AddPrefPageEvent.CheckBoxClicked("diet", "vegetarian"))
        bus.post(AddPrefPageEvent.CheckBoxClicked("budget", "cheap"))
        assertEquals("vegetarian", question.answerOf("diet"))
        assertNull(question.answerOf("budget"))

        // With no question on screen a click records nothing.
        currentQuestion = null
        bus.post(AddPrefPageEvent.CheckBoxClicked("diet", "vegan"))
        assertEquals("vegetarian", question.answerOf("diet"))
    }
}
