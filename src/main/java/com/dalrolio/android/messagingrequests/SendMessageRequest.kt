package com.dalrolio.android.messagingrequests

import android.text.TextUtils
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.messagingdata.SendMessageResult
import com.dalrolio.android.model.network.ConversationMessage
import org.json.JSONObject

/** Sends the user's message in a conversation, with the ids of its uploaded attachments. */
class SendMessageRequest(
    conversationId: String,
    text: String,
    attachmentIds: List<String>,
    callback: Callback<SendMessageResult>?
) : ApiRequest<Void, Void, SendMessageResult>(RequestType.POST, "messaging/conversation/send", AppData.instance().httpClient, callback) {
    init {
        addPostParam("conversation_id", conversationId)
        addPostParam("text", text)
        if (attachmentIds.isNotEmpty()) {
            addPostParam("attachment_ids", TextUtils.join(",", attachmentIds))
        }
    }

    override fun process(answer: JSONObject) =
        SendMessageResult(ConversationMessage.CREATOR.parse(answer.getJSONObject("message")))
}
