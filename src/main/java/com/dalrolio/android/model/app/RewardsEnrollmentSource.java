package com.dalrolio.android.model.app;

/**
 * Describes the context in which a user's enrollment request was made.
 */
public enum RewardsEnrollmentSource {
    post_checkin,
    post_transaction
}
