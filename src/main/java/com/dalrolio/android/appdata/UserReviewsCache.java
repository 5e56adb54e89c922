package com.dalrolio.android.appdata;

import com.dalrolio.android.serializable.YelpBusinessReview;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The review lists of users, kept for the life of the process by user id, so that a screen
 * saving its state need not write them into its bundle.
 */
public class UserReviewsCache {
    private final Map<String, List<YelpBusinessReview>> reviewsByUser = new HashMap<String, List<YelpBusinessReview>>();

    public synchronized void put(List<YelpBusinessReview> reviews, String userId) {
        reviewsByUser.put(userId, reviews);
    }

    public synchronized List<YelpBusinessReview> get(String userId) {
        return reviewsByUser.get(userId);
    }

    /** Forgets every user's reviews. */
    public synchronized void clear() {
        reviewsByUser.clear();
    }
}
