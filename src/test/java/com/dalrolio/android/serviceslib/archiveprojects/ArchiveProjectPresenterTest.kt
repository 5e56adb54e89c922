package com.dalrolio.android.serviceslib.archiveprojects

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.projectarchiving.ArchiveProjectChange
import com.dalrolio.android.projectarchiving.ArchiveProjectState
import com.dalrolio.android.projectstore.ArchiveProjectStateStore
import com.dalrolio.android.repository.ArchiveRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** Archiving a project: the presenter reports the archived project, or the error, to its caller. */
class ArchiveProjectPresenterTest {

    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    private fun statesOf(bus: EventBusRx) = mutableListOf<Any>().also { states -> bus.subscribeStates { states.add(it) } }

    @After
    fun tearDown() {
        stopKoin()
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
