package com.dalrolio.android.entries;

import com.dalrolio.android.model.ProjectDetails;

/** One entry of the inbox: a conversation's card, or a project's details. */
public class ConversationEntry {
    public final ConversationCard card;
    public ProjectDetails projectDetails;

    public ConversationEntry(ConversationCard card) {
        this.card = card;
    }

    public ConversationCard getCard() {
        return card;
    }
}
