package com.dalrolio.android.messagingmodels;

/**
 * Someone a user writes to in a conversation, as its screens name them: a user or a business's
 * user; a blocked one is shown as such in the conversation's menu.
 */
public interface MessagingUser {
    String getId();

    String getName();

    boolean isBlocked();

    void setBlocked(boolean blocked);

    /** The name shown for them (a business's user shows the business's name). */
    String displayName();
}
