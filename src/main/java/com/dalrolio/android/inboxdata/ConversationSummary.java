package com.dalrolio.android.inboxdata;

import org.json.JSONObject;

/**
 * A conversation as the inbox lists it: who it is with, its last message, when, and whether the
 * user has read it.
 */
public class ConversationSummary {
    public String conversationId;
    public String title;
    public String lastMessage;
    public String photoUrl;
    public String date;
    public boolean isRead;

    /** Reads one conversation of the inbox's answer. */
    public static ConversationSummary parse(JSONObject json) {
        ConversationSummary summary = new ConversationSummary();
        summary.conversationId = json.optString("id", null);
        summary.title = json.optString("title", null);
        summary.lastMessage = json.optString("last_message", null);
        summary.photoUrl = json.optString("photo_url", null);
        summary.date = json.optString("date", null);
        summary.isRead = json.optBoolean("read");
        return summary;
    }
}
