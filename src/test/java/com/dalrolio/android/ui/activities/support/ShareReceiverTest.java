package com.dalrolio.android.ui.activities.support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.dalrolio.android.analytics.iris.EventIri;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The share chooser's broadcast logs the share with the app the user chose. */
@RunWith(RobolectricTestRunner.class)
public class ShareReceiverTest {

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MetricsManager")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theChosenAppIsLoggedWithTheShare() {
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, String> params = new HashMap<>();
        params.put("review_id", "r1");
        Intent chosen = new Intent(app, ShareReceiver.class)
                .putExtra("iri", EventIri.ReviewShare.name())
                .putExtra("params", params)
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.example.mail", "com.example.mail.Compose"));
        app.sendBroadcast(chosen);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(logged(EventIri.ReviewShare.getIriName()));
        assertTrue(logged("app_id=com.example.mail"));
        assertTrue(logged(EventIri.ShareSheetItemShared.getIriName() + " {growth.android.direct_share=status_quo}"));
    }
}
