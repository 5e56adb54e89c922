package com.dalrolio.android.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.concurrent.TimeUnit;

/**
 * A receiver whose work goes on after onReceive returns (a task it starts): the device is kept
 * awake for a short while, so that work isn't stopped by the device going to sleep.
 */
public abstract class YelpWakeupReceiver extends BroadcastReceiver {
    private static final long WAKE_MILLIS = TimeUnit.SECONDS.toMillis(10);

    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "dalrolio:" + getClass().getSimpleName())
                    .acquire(WAKE_MILLIS);
        }
    }
}
