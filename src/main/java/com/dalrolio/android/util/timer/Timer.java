package com.dalrolio.android.util.timer;

import android.os.SystemClock;
import android.util.Log;

/**
 * Measures how long a screen takes to load: from start to stop, reported once.
 */
public class Timer {
    private final String name;
    private long startTime = -1;
    private long stopTime = -1;

    public Timer(String name) {
        this.name = name;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        stopTime = -1;
    }

    public void stop() {
        if (startTime >= 0) {
            stopTime = SystemClock.elapsedRealtime();
        }
    }

    /** Whether the timer was started and then stopped. */
    public boolean isComplete() {
        return startTime >= 0 && stopTime >= startTime;
    }

    public long getDuration() {
        return isComplete() ? stopTime - startTime : -1;
    }

    /** Reports the measured time to the app's log. */
    public void report() {
        Log.d("Timer", name + ": " + getDuration() + " ms");
    }
}
