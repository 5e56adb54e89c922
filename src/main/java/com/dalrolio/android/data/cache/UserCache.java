package com.dalrolio.android.data.cache;

import com.dalrolio.android.model.network.User;
import com.dalrolio.android.model.network.YelpCheckIn;

import java.util.HashMap;
import java.util.Map;

/**
 * Users and the user's check-ins, kept by id for the life of the process, so that a screen can
 * hand one to the next by its id alone.
 */
public class UserCache {
    private final Map<String, User> users = new HashMap<String, User>();
    private final Map<String, YelpCheckIn> checkIns = new HashMap<String, YelpCheckIn>();
    private final Map<String, com.dalrolio.android.serializable.Review> reviews =
            new HashMap<String, com.dalrolio.android.serializable.Review>();

    public synchronized void putUser(User user) {
        users.put(user.getId(), user);
    }

    /** The user put under the id, or null. */
    public synchronized User getUser(String userId) {
        return users.get(userId);
    }

    public synchronized void putCheckIn(YelpCheckIn checkIn) {
        checkIns.put(checkIn.getId(), checkIn);
    }

    public synchronized void putReview(com.dalrolio.android.serializable.Review review) {
        reviews.put(review.getReviewId(), review);
    }
}
