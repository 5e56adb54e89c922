package com.dalrolio.android.entries;

import com.dalrolio.android.inboxdata.ConversationSummary;

/** The inbox's card of one conversation. */
public class ConversationCard {
    public final ConversationSummary summary;

    public ConversationCard(ConversationSummary summary) {
        this.summary = summary;
    }

    public String getId() {
        return summary.conversationId;
    }

    public void markRead() {
        summary.isRead = true;
    }
}
