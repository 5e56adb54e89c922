package com.dalrolio.android.services.blt.v2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.awareness.fence.FenceState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** Leaving the user's Awareness fence asks the location client for a fix; other fences are left alone. */
@RunWith(RobolectricTestRunner.class)
public class AwarenessFenceBroadcastReceiverTest {

    @Test
    public void onlyTheUserFenceTriggers() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(fence("other_fence"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowLog.getLogsForTag("LocationClient").size());

        app.sendBroadcast(fence("user_fence"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("LocationClient").size());
    }

    private static Intent fence(String key) {
        return new Intent().setClass(RuntimeEnvironment.getApplication(), AwarenessFenceBroadcastReceiver.class)
                .putExtra("fence_key", key).putExtra("current_state", FenceState.TRUE);
    }
}
