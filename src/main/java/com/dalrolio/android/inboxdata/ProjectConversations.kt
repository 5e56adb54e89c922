package com.dalrolio.android.inboxdata

import com.dalrolio.android.model.network.Conversation
import org.json.JSONObject

/** A project as the inbox shows it: the name the user gave it and its conversations, oldest first. */
class ProjectConversations(val name: String?, val conversations: List<Conversation>) {
    companion object {
        @JvmStatic
        fun parse(answer: JSONObject): ProjectConversations {
            val list = answer.optJSONArray("conversations")
            val conversations = (0 until (list?.length() ?: 0)).map { Conversation.CREATOR.parse(list!!.getJSONObject(it)) }
            return ProjectConversations(answer.optJSONObject("project")?.optString("name", null), conversations)
        }
    }
}
