package com.dalrolio.android.model.network;

import java.util.ArrayList;

/**
 * What the tag-friends screen holds: the user's friends as loaded so far, the ids of those tagged
 * and the friends the search shows.
 */
public class TagFriendsViewModel {
    public final ArrayList<User> friends = new ArrayList<User>();
    public final ArrayList<String> taggedIds = new ArrayList<String>();
    public ArrayList<User> displayedFriends = new ArrayList<User>();
    /** Whether every page of friends has been loaded. */
    public boolean complete;
}
