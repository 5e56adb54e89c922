package com.dalrolio.android.messaging.conversationthread.projectconversation

import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.conversationlogging.ConversationThreadLogEvent
import com.dalrolio.android.conversations.ProjectConversation
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.messaging.conversationthread.ConversationThreadEvent
import com.dalrolio.android.messaging.conversationthread.ConversationThreadViewState
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.projectconversation.ConversationData
import com.dalrolio.android.projectconversation.ProjectActionHandler
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** Calling the business from a conversation: only a project's conversation logs the call under its project. */
class BusinessPresenterTest {

    private object Immediate : SchedulerConfig {
        override fun subscribeScheduler() = Schedulers.trampoline()
        override fun observeScheduler() = Schedulers.trampoline()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun callFrom(projectId: String?): Pair<List<Any>, List<Any>> {
        val published = mutableListOf<Any>()
        startKoin {
            modules(module {
                single<EventPublisher> { object : EventPublisher { override fun publish(event: Any) { published.add(event) } } }
                single<AnalyticsTracker> { object : AnalyticsTracker() { override fun logIri(iri: Iri, requestId: String?, params: Map<String, *>?) = Unit } }
            })
        }
        val bus = EventBusRx(Immediate)
        val conversation = ConversationData("c1", projectId).apply {
            businessId = "b1"
            phoneNumber = "555"
            conversation = projectId?.let { ProjectConversation("c1", it, "b1") }
        }
        BusinessPresenter(bus, object : ProjectActionHandler { override fun showUnarchivePromptIfArchived() = false }, conversation)
        val states = mutableListOf<Any>().also { states -> bus.subscribeStates { states.add(it) } }
        bus.post(ConversationThreadEvent.CallCtaClicked)
        stopKoin()
        return states to published.filterIsInstance<ConversationThreadLogEvent>()
    }

    @Test
    fun aProjectConversationLogsTheCallUnderItsProject() {
        val (states, logged) = callFrom("p1")
        assertEquals(listOf<Any>(ConversationThreadViewState.CallPhoneNumber("555")), states)
        assertEquals(listOf(ConversationThreadLogEvent("conversation_call_click", "p1", "b1", "c1", null)), logged)

        assertEquals(emptyList<Any>(), callFrom(null).second)
    }
}
