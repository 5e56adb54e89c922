package com.dalrolio.android.chaosconversation

import com.dalrolio.android.messaging.conversationthread.projectconversation.ProjectConversationChaosPresenter
import com.dalrolio.android.messagingmodels.QuickReplyData
import com.dalrolio.android.paginator.Paginator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.flow.FlowCollector

/** One event of a project conversation's Chaos thread, as the thread's pages hold them. */
interface ConversationEventItem

/** The Chaos thread of a conversation, paged. */
fun interface EventBusState {
    fun toConversationPage(conversationId: String): Observable<Paginator<String, ConversationEventItem>>
}

/** A conversation's thread, once loaded, becomes the presenter's newest paginator. */
class ConversationLoadedConsumer(
    private val presenter: ProjectConversationChaosPresenter
) : Consumer<Paginator<String, ConversationEventItem>> {
    override fun accept(paginator: Paginator<String, ConversationEventItem>) {
        presenter.eventFlow.tryEmit(paginator)
    }
}

/** The events of the newest paginator's pages (nothing in the app shows them). */
class ThreadEventsConsumer(
    private val presenter: ProjectConversationChaosPresenter
) : Consumer<List<ConversationEventItem>> {
    override fun accept(events: List<ConversationEventItem>) {
    }
}

/** The pushes of the presenter's conversation, registered with the push service. */
class ConversationPushListener(val presenter: ProjectConversationChaosPresenter)

/** Runs when the thread has started; its failures go to [errorHandler]. */
class ErrorReportingAction(val errorHandler: Consumer<Throwable>) : Action {
    override fun run() {
    }
}

suspend fun FlowCollector<List<ConversationEventItem>>.emitPageState(
    paginator: Paginator<String, ConversationEventItem>
) = emit(paginator.pageState.get())

suspend fun FlowCollector<List<ConversationEventItem>>.emitPageEvents(
    paginator: Paginator<String, ConversationEventItem>
) = emit(paginator.pageState.get())

/** Starts the conversation's Chaos thread: the app has no thread service, so nothing starts. */
suspend fun startConversationThread(presenter: ProjectConversationChaosPresenter) {
}

/** The quick reply a conversation offers ([registeredReply]) and the one picked ([selectedReply]). */
class QuickReplyState(val flags: Int) {
    var registeredReply: QuickReplyData? = null
    var selectedReply: QuickReplyData? = null
}
