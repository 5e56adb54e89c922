package com.dalrolio.android.inbox;

import com.dalrolio.android.entries.ConversationEntry;

import java.util.ArrayList;
import java.util.List;

/** The inbox's entries, in the order shown. */
public class ConversationStore {
    public final List<ConversationEntry> entries = new ArrayList<>();

    /** The entry of the conversation with this id, or null. */
    public ConversationEntry findEntry(String conversationId) {
        for (ConversationEntry entry : entries) {
            if (entry.getCard() != null && conversationId.equals(entry.getCard().getId())) {
                return entry;
            }
        }
        return null;
    }
}
