package com.dalrolio.android.model.network;

/**
 * A user who liked a check-in, as the line of likes under it names and shows them.
 */
public class LikingUser implements TaggedUser {
    private final User user;

    public LikingUser(User user) {
        this.user = user;
    }

    @Override
    public String getId() {
        return user.getId();
    }

    @Override
    public String getName() {
        return user.getName();
    }

    @Override
    public String getPhotoUrl() {
        return user.getUserPhotoUrl();
    }
}
