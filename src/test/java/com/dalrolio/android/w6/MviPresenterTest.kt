package com.dalrolio.android.w6

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.projectarchiving.ArchiveProjectChange
import com.dalrolio.android.projectarchiving.ArchiveProjectState
import com.dalrolio.android.projectstore.ArchiveProjectStateStore
import com.dalrolio.android.repository.ArchiveRepository
import com.dalrolio.android.serviceslib.archiveprojects.ArchiveProjectPresenter
import com.dalrolio.android.serviceslib.highlightsmodal.HighlightType
import com.dalrolio.android.serviceslib.highlightsmodal.HighlightsModalChange
import com.dalrolio.android.serviceslib.highlightsmodal.HighlightsModalEvent
import com.dalrolio.android.serviceslib.highlightsmodal.HighlightsModalPresenter
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** The MVI bus: an event posted to the bus reaches its presenter handler, whose states reach the view side. */
class MviPresenterTest {

    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    private fun statesOf(bus: EventBusRx) = mutableListOf<Any>().also { states -> bus.subscribeStates { states.add(it) } }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun highlightCtaPostsItsStatesInOrder() {
        val bus = EventBusRx(Immediate)
        HighlightsModalPresenter(bus)
        val states = statesOf(bus)

        bus.post(HighlightsModalEvent.HighlightCtaClicked(HighlightType.VERIFIED_LICENSE, "h1"))
        bus.post(HighlightsModalEvent.HighlightCtaClicked(HighlightType.YELP_GUARANTEED, "h2"))

        assertEquals(
            listOf(
                HighlightsModalChange.Details("h1"),
                HighlightsModalChange.HighlightSelected(HighlightType.VERIFIED_LICENSE),
                HighlightsModalChange.Dismiss,
                HighlightsModalChange.HighlightSelected(HighlightType.YELP_GUARANTEED),
            ),
            states
        )
    }

    private class Store(val fail: Boolean) : ArchiveProjectStateStore {
        val archived = mutableListOf<String>()
        override suspend fun archiveProject(id: String) {
            if (fail) throw IllegalStateException("offline")
            archived.add(id)
        }
        override suspend fun unarchiveProject(id: String) = Unit
    }

    private fun archive(store: Store): Pair<List<Any>, List<Any>> {
        startKoin {
            modules(module {
                single<ArchiveProjectStateStore> { store }
                single<ArchiveRepository> { object : ArchiveRepository { override fun coroutineContext() = Dispatchers.Unconfined } }
            })
        }
        val bus = EventBusRx(Immediate)
        val caller = EventBusRx(Immediate)
        val callerEvents = mutableListOf<Any>()
        caller.subscribeEvents { callerEvents.add(it) }
        ArchiveProjectPresenter(bus).callerEventBusRx = caller
        val states = statesOf(bus)
        bus.post(ArchiveProjectState.ArchiveRequested("p1"))
        return states to callerEvents
    }

    @Test
    fun archiveReportsTheArchivedProjectOrTheError() {
        val store = Store(fail = false)
        val (states, callerEvents) = archive(store)
        assertEquals(listOf("p1"), store.archived)
        assertEquals(listOf(ArchiveProjectChange.Loading, ArchiveProjectChange.HideLoading, ArchiveProjectChange.Dismiss), states)
        assertEquals(listOf<Any>(ArchiveProjectChange.Archived("p1")), callerEvents)
        stopKoin()

        val (failedStates, failedEvents) = archive(Store(fail = true))
        assertEquals(listOf(ArchiveProjectChange.Loading, ArchiveProjectChange.HideLoading), failedStates)
        assertEquals(listOf<Any>(ArchiveProjectChange.Error), failedEvents)
    }
}
