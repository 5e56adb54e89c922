package com.dalrolio.android.model.network;

/**
 * The badge of a user shown beside their content: who they are and their counts.
 */
public interface UserBadge {

    String getUserId();

    String getUserName();

    int getUserFollowerCount();

    int getUserReviewCount();

    int getUserComplimentCount();

    int getUserPhotoCount();

    int getUserLevel();

    boolean isUserVerified();
}
