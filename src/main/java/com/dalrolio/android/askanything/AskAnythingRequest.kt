package com.dalrolio.android.askanything

import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.consumer.feature.bizpageaskanything.models.sdui.BizPageAskAnythingSduiEvent
import com.dalrolio.android.services.HttpRequestWrapped
import org.json.JSONObject

/**
 * Asks the assistant of the business [businessId] the [question]; the answer is the conversation's
 * new messages, each an event of the `events` list (its columns: type, text, link...).
 */
class AskAnythingRequest(businessId: String, question: String) :
    ApiRequest<Void, Void, List<BizPageAskAnythingSduiEvent>>(RequestType.POST, "business/ask_anything", HttpRequestWrapped.getSharedHttpClient(), null) {

    init {
        addPostParam("business_id", businessId)
        addPostParam("question", question)
    }

    override fun process(data: JSONObject): List<BizPageAskAnythingSduiEvent> {
        val events = data.optJSONArray("events") ?: return emptyList()
        return (0 until events.length()).map { i ->
            val event = events.getJSONObject(i)
            BizPageAskAnythingSduiEvent(event.keys().asSequence().associateWith { key -> if (event.isNull(key)) null else event.get(key) })
        }
    }
}
