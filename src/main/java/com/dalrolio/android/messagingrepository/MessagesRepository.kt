package com.dalrolio.android.messagingrepository

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest.RequestType
import com.dalrolio.android.messagingdata.MessagesData
import com.dalrolio.android.messagingdata.MessagingApiRequest
import com.dalrolio.android.messagingdata.MessagingRepository
import com.dalrolio.android.model.messaging.app.MessageWrapper
import com.dalrolio.android.model.network.Conversation
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.rx3.await
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * A conversation's messages for its thread, through the messaging API: the conversation fetched
 * gives its messages, kept in memory per conversation; the thread observes them as they come.
 */
class MessagesRepository(private val api: MessagingRepository) {
    private val messages = ConcurrentHashMap<String, MutableStateFlow<MessagesData?>>()

    private fun messagesOf(conversationId: String) = messages.getOrPut(conversationId) { MutableStateFlow(null) }

    fun getConversation(conversationId: String): Single<Conversation> = api.getConversation(conversationId)

    /** The messages kept for the conversation, none before its first page is fetched. */
    fun getCachedMessages(conversationId: String): MessagesData? = messages[conversationId]?.value

    /** Fetches the conversation's messages (the API answers them all at once) and keeps them. */
    suspend fun fetchMessagePage(conversationId: String, after: String?, before: String?, isProjectConversation: Boolean) {
        val conversation = api.getConversation(conversationId).await()
        val userId = AppData.instance().loginManager.userId
        val page = MessagesData.Page(conversation.messages.map { MessageWrapper.fromMessage(it, userId) }, Date())
        messagesOf(conversationId).value = MessagesData(page, true)
    }

    fun observeMessages(conversationId: String): Flow<MessagesData> = messagesOf(conversationId).filterNotNull()

    /** Marks the conversation read up to [messageId]; emits the user's conversations left unread. */
    fun markAsRead(messageId: String): Single<Int> =
        MessagingApiRequest(RequestType.POST, "messaging/conversation/mark_read", { it.optInt("unread_count") })
            .param("message_id", messageId)
            .single()
}
