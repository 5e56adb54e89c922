package com.dalrolio.android.consumer.featurelib.chat.api

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.consumer.featurelib.chat.ChatParams
import org.json.JSONObject

/**
 * Asks the chat's assistant the [question] (`POST chat/message`, the app's guess of the path); the answer is the
 * texts of the assistant's new messages.
 */
class ChatRequest(params: ChatParams, question: String, callback: Callback<List<String>>) :
    ApiRequest<Void, Void, List<String>>(RequestType.POST, "chat/message", AppData.instance().httpClient, callback) {

    init {
        addPostParam("question", question)
        addPostParam("journey_type", params.journeyType.apiValue)
        addPostParam("session_key", params.sessionKey)
        addPostParam("entry_point", params.entryPoint)
        addPostParam("source", params.source)
    }

    override fun process(json: JSONObject): List<String> {
        val messages = json.optJSONArray("messages") ?: return emptyList()
        return (0 until messages.length()).map { messages.getJSONObject(it).getString("text") }
    }
}
