package com.dalrolio.android.util.timer;

import static org.junit.Assert.assertTrue;

import com.dalrolio.android.appdata.AppData;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** A search's timing is logged with its destination and response type named as the analytics expect. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class SearchTimerTest {

    @Test
    public void namesAreLoggedTheSameUnderATurkishLocale() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            SearchTimer timer = new SearchTimer();
            timer.responseType = SearchTimer.ResponseType.LAZYLOADING_ENABLED;
            timer.finish(SearchTimer.SearchDestination.MVI_MAP, "s1");
        } finally {
            Locale.setDefault(locale);
        }
        String logged = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MetricsManager")) {
            if (item.msg.contains("search_id=s1")) {
                logged = item.msg;
            }
        }
        assertTrue(logged, logged.contains("destination=mvi_map"));
        assertTrue(logged, logged.contains("response_type=lazyloading_enabled"));
    }
}
