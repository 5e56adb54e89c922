package com.dalrolio.android.ui.activities.support;

import android.content.Intent;

/**
 * What screens started for a result hand back to the screen that started them.
 */
public final class ActivityResults {

    private ActivityResults() {
    }

    /** How an interstitial screen closed: its result code and the data it set. */
    public static class InterstitialResult {
        private final int resultCode;
        private final Intent data;

        public InterstitialResult(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }

        public int getResultCode() {
            return resultCode;
        }

        public Intent getData() {
            return data;
        }
    }
}
