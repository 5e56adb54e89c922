package com.dalrolio.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.Arrays;
import java.util.Collection;

/**
 *  A broadcast receiver that registers itself for several intent filters at once.
 */
public abstract class BasicBroadcastReceiver extends BroadcastReceiver {

    private boolean registered;
    private final Collection<IntentFilter> filters;

    public BasicBroadcastReceiver(IntentFilter... filters) {
        // Keeps the varargs array as a fixed-size list; later writes to that array show through.
        this.filters = Arrays.asList(filters);
    }

    /**
     * Call me to register this broadcast receiver.
     *
     * @param context the context to register against
     */
    public void register(Context context) {
        // Registers once per filter; a single unregister call later removes all of them.
        for (IntentFilter filter : filters) {
            context.registerReceiver(this, filter);
        }

        registered = true;
    }

    /**
     * Call me to unregister this broadcast receiver.
     *
     * @param context the context to unregister against
     */
    public void unregister(Context context) {
        // Skips the call when never registered, since unregistering an unknown receiver throws.
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    public boolean isRegistered() {
        return registered;
    }
}
