package com.dalrolio.android.preferences.ui.tile

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.preferencemodels.tile.ViewModel
import com.dalrolio.android.preferences.ui.core.addprefpage.AddPrefPageEvent
import com.dalrolio.android.preferences.ui.core.addprefpage.AddPrefPageState
import com.dalrolio.android.preferencestore.CategoryStore
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** Preference tiles share one bus: each presenter stores only the clicks of its own tile. */
class PreferencesTilePresenterTest {

    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun clicksReachOnlyTheirOwnTile() {
        val changes = mutableListOf<Pair<String, Float>>()
        startKoin {
            modules(module {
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
        PreferencesTilePresenter(bus, ViewModel("vegan"))
        PreferencesTilePresenter(bus, ViewModel("halal"))

        bus.post(AddPrefPageEvent.CheckBoxClicked("diet", "vegetarian"))
        bus.post(AddPrefPageState.TileClicked("vegan", 1f))
        assertEquals(listOf("vegan" to 1f), changes)
    }
}
