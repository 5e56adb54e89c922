package com.dalrolio.android.ui.activities.friendcheckins.tagfriends;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.network.TagFriendsViewModel;

import java.util.ArrayList;

/**
 * Opens the tag-friends screen with the friends already tagged; the screen gives the chosen ids
 * back under the same key, which the check-in screen reads.
 */
public class TagFriendsIntents {
    private static final String TAG_FRIENDS_ACTIVITY = "com.dalrolio.android.ui.activities.friendcheckins.tagfriends.ActivityTagFriends";
    private static final String EXTRA_TAGGED_FRIEND_IDS = "tagged_friend_ids";

    public static Intent createIntent(Context context, ArrayList<String> taggedFriendIds) {
        return new Intent().setClassName(context, TAG_FRIENDS_ACTIVITY)
                .putStringArrayListExtra(EXTRA_TAGGED_FRIEND_IDS, taggedFriendIds);
    }

    /** A fresh screen's model: nothing loaded, nothing tagged yet (the intent's tags come in through the presenter). */
    public static TagFriendsViewModel createViewModel() {
        return new TagFriendsViewModel();
    }
}
