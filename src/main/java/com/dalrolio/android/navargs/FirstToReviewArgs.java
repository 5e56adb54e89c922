package com.dalrolio.android.navargs;

import android.os.Bundle;

/**
 * The arguments of the first-review screen, under the names its actions put them.
 */
public class FirstToReviewArgs {
    private final Bundle bundle;

    private FirstToReviewArgs(Bundle bundle) {
        this.bundle = bundle;
    }

    public static FirstToReviewArgs fromBundle(Bundle bundle) {
        return new FirstToReviewArgs(bundle);
    }

    public String getReviewContext() {
        return bundle.getString("reviewContext");
    }

    public String getBizName() {
        return bundle.getString("bizName");
    }

    public String getBizId() {
        return bundle.getString("bizId");
    }

    public String getSource() {
        return bundle.getString("source");
    }

    public String getNetworkCallId() {
        return bundle.getString("networkCallId");
    }

    public String getReviewId() {
        return bundle.getString("reviewId");
    }

    public String getSuggestedBusinessId() {
        return bundle.getString("suggestedBusinessId");
    }

    public int getReviewLength() {
        return bundle.getInt("reviewLength", -1);
    }
}
