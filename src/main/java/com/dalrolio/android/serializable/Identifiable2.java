package com.dalrolio.android.serializable;

/**
 * A user known by id in a conversation, who can be marked active.
 */
public interface Identifiable2 {
    String getId();

    void setActive(boolean active);
}
