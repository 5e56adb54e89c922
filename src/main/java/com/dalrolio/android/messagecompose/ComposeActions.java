package com.dalrolio.android.messagecompose;

/** The actions offered beside a new message. */
public final class ComposeActions {
    private ComposeActions() {
    }

    /** Does what the user picked: copy the message typed, or look for friends to write to. */
    public interface Listener {
        void copyMessage();

        void onFindFriendsClicked();
    }
}
