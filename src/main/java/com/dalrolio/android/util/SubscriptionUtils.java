package com.dalrolio.android.util;

/** Helpers for RxJava 1 subscriptions. */
public final class SubscriptionUtils {
    private SubscriptionUtils() {
    }

    /** Whether the subscription is still running: made and not yet unsubscribed. */
    public static boolean isActive(rx.Subscription subscription) {
        return subscription != null && !subscription.isUnsubscribed();
    }
}
