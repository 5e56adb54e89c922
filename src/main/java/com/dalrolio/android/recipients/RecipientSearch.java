package com.dalrolio.android.recipients;

import com.dalrolio.android.usermodel.BasicUser;

/** The search for a message's recipients. */
public final class RecipientSearch {
    private RecipientSearch() {
    }

    /** Told of the user picked in the search. */
    public interface Listener {
        void onRecipientSelected(BasicUser user);
    }
}
