/*
 * Reacts to an awareness-fence broadcast by reading the fence state from the intent. Only when the
 * key is "user_fence" and the current state equals 2 does it log the trigger and call a() on the
 * object returned by n.b(context).
 */
package com.dalrolio.android.services.blt.v2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.n;
import com.google.android.gms.awareness.fence.FenceState;
import com.dalrolio.android.util.YelpLog;

/**
 * Receiver for the BLT awareness fence.
 */
public class AwarenessFenceBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final FenceState event = FenceState.extract(intent);
        final String fenceKey = event.getFenceKey();

        if ("user_fence".equals(fenceKey) && event.getCurrentState() == 2) {
            YelpLog.v("BltAwareness", "Awareness fence triggered.");

            final n client = n.b(context);
            client.a();
        }
    }
}
