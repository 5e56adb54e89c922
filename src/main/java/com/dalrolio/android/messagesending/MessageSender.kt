package com.dalrolio.android.messagesending

import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.messagingdata.SendMessageResult
import com.dalrolio.android.messagingrequests.SendMessageRequest
import io.reactivex.rxjava3.core.Completable

/** Sends the user's message in a conversation, with its uploaded attachments, as the app's send request. */
class MessageSender {
    fun sendMessage(conversationId: String, text: String, attachmentIds: List<String>): Completable = Completable.create { emitter ->
        SendMessageRequest(conversationId, text, attachmentIds, object : ApiRequest.Callback<SendMessageResult> {
            override fun onSuccess(request: ApiRequest<*, *, *>, result: SendMessageResult) = emitter.onComplete()

            override fun onError(request: ApiRequest<*, *, *>, error: YelpException) {
                emitter.tryOnError(error)
            }
        }).execute()
    }
}
