package com.dalrolio.android.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

/** A click is tracked before it is handled, the invalid-bundle report reaches the tracker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class AnalyticsTrackingTest {

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MetricsManager")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void clickIsTrackedThenHandled() {
        final AtomicBoolean handled = new AtomicBoolean();
        EventIri iri = EventIri.values()[0];
        new EventAnalyticClick(iri, Collections.singletonMap("from", "test")) {
            @Override
            public void handleClick(View view) {
                handled.set(logged(iri.getIriName() + " {from=test}"));
            }
        }.onClick(new View(RuntimeEnvironment.getApplication()));
        assertTrue(handled.get());
    }

    @Test
    public void invalidBundleIsReportedWithItsUrl() throws Exception {
        new InvalidBundleReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent().putExtra("image_url", "https://img.example/b.jpg"));
        for (int i = 0; i < 100 && !logged("invalid_bundle"); i++) {
            Thread.sleep(20);
        }
        assertTrue(logged("AUTO invalid_bundle {image_url=https://img.example/b.jpg}"));
    }

    @Test
    public void exceptionAnalyticCarriesErrorCategoryAndTrace() throws Exception {
        JSONObject json = ExceptionAnalytic.createFromException(new IllegalStateException("boom")).toJSON();
        assertEquals("error", json.getString("category"));
        assertEquals("boom", json.getString("type"));
        assertFalse(json.getBoolean("is_crash"));
        assertTrue(json.getJSONArray("trace").length() > 0);
    }
}
