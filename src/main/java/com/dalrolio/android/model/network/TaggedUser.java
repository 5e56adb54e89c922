package com.dalrolio.android.model.network;

/**
 * A user who can be tagged in a check-in or shown among the likers of a post; a list row that
 * is one opens the user's profile.
 */
public interface TaggedUser {
    String getId();

    String getName();

    String getPhotoUrl();
}
