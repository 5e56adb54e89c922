package com.dalrolio.android.w4

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.preferencecomponents.CheckBoxComponent
import com.dalrolio.android.preferencemodels.tile.ViewModel
import com.dalrolio.android.preferencequestions.PreferenceQuestion
import com.dalrolio.android.preferencequestions.PreferenceQuestionsManager
import com.dalrolio.android.preferencequestions.PreferenceQuestionsState
import com.dalrolio.android.preferences.ui.checkbox.PreferencesCheckBoxPresenter
import com.dalrolio.android.preferences.ui.core.addprefpage.AddPrefPageEvent
import com.dalrolio.android.preferences.ui.core.addprefpage.AddPrefPageState
import com.dalrolio.android.preferences.ui.tile.PreferencesTilePresenter
import com.dalrolio.android.preferencestore.CategoryStore
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** Preference check boxes and tiles share one bus: each presenter acts only on the clicks of its own question or tile. */
class PreferencePresentersTest {

    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun clicksReachOnlyTheirOwnQuestionAndTile() {
        val question = PreferenceQuestion()
        var currentQuestion: String? = "q1"
        val changes = mutableListOf<Pair<String, Float>>()
        startKoin {
            modules(module {
                single<PreferenceQuestionsManager> {
                    object : PreferenceQuestionsManager {
                        override fun currentQuestionId() = currentQuestion
                        override fun state() = PreferenceQuestionsState(mapOf("q1" to question))
                    }
                }
                single<CategoryStore> {
                    object : CategoryStore {
                        override fun change(id: String, selectedFractionalPreference: Float) {
                            changes.add(id to selectedFractionalPreference)
                        }
                    }
                }
            })
        }
        val bus = EventBusRx(Immediate)
        PreferencesCheckBoxPresenter(bus, CheckBoxComponent.ViewModel("diet"))
        PreferencesTilePresenter(bus, ViewModel("vegan"))
        PreferencesTilePresenter(bus, ViewModel("halal"))

        bus.post(AddPrefPageEvent.CheckBoxClicked("diet", "vegetarian"))
        bus.post(AddPrefPageEvent.CheckBoxClicked("budget", "cheap"))
        bus.post(AddPrefPageState.TileClicked("vegan", 1f))
        assertEquals("vegetarian", question.answerOf("diet"))
        assertNull(question.answerOf("budget"))
        assertEquals(listOf("vegan" to 1f), changes)

        // With no question on screen a click records nothing.
        currentQuestion = null
        bus.post(AddPrefPageEvent.CheckBoxClicked("diet", "vegan"))
        assertEquals("vegetarian", question.answerOf("diet"))
    }
}
