/*
 * Stand-in for Play services Awareness' FenceState (play-services-awareness, which no registry this
 * project reaches serves): the state of a fence that the fence's PendingIntent delivers. The real
 * class reads it from its own serialized extra; this one reads the fence key and the state from the
 * extras "fence_key" and "current_state".
 */
package com.google.android.gms.awareness.fence;

import android.content.Intent;

public class FenceState {
    public static final int UNKNOWN = 0;
    public static final int FALSE = 1;
    public static final int TRUE = 2;

    private final String fenceKey;
    private final int currentState;

    private FenceState(String fenceKey, int currentState) {
        this.fenceKey = fenceKey;
        this.currentState = currentState;
    }

    public static FenceState extract(Intent intent) {
        return new FenceState(intent.getStringExtra("fence_key"), intent.getIntExtra("current_state", UNKNOWN));
    }

    public String getFenceKey() {
        return fenceKey;
    }

    public int getCurrentState() {
        return currentState;
    }
}
