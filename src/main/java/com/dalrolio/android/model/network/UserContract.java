package com.dalrolio.android.model.network;

/**
 * A conversation user whose account can be switched on or off.
 */
public interface UserContract extends ConversationUser {
    void setEnabled(boolean enabled);
}
