package com.dalrolio.android.createaccount;

import android.os.SystemClock;
import android.util.Log;

import java.util.Map;

/**
 * How long the user waited: from a tap (or the time stamp the opening screen passed, in
 * milliseconds since the epoch) to the screen or page it asked for. Each track logs the wait
 * under the trigger's and the target's names, with the result's parameters.
 */
public class PerceivedPerformanceEvent {
    private static final String TAG = "PerceivedPerformance";
    private final String mTrigger;
    private long mStartElapsed;

    public PerceivedPerformanceEvent(String trigger, long timeStamp) {
        mTrigger = trigger;
        mStartElapsed = timeStamp == 0 ? SystemClock.elapsedRealtime()
                : SystemClock.elapsedRealtime() - Math.max(0, System.currentTimeMillis() - timeStamp);
    }

    /** Starts the wait now (a null trigger keeps the one given at creation). */
    public void start(String trigger) {
        mStartElapsed = SystemClock.elapsedRealtime();
    }

    /**
     * Logs the wait from its start to the target; done tells whether the flow ended there. A null
     * trigger is the one given at creation.
     */
    public void track(String trigger, String target, boolean done, Map<String, String> params) {
        long waited = SystemClock.elapsedRealtime() - mStartElapsed;
        Log.i(TAG, (trigger == null ? mTrigger : trigger) + " -> " + target + " " + waited + " ms"
                + (done ? " (done)" : "") + (params == null ? "" : " " + params));
    }
}
