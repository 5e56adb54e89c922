package com.dalrolio.android.ui.activities.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.friendcheckins.NearbyCheckIns;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Friends' check-ins, from their list's "Map": their rows, with like and comment, over their pins; one without a
 * business has a row, no pin and no business page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ComboNearbyCheckInsScreenTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theListsCheckInsShowOnTheMapWithTheirRows() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"businesses\": ["
                + "{\"id\": \"b1\", \"name\": \"Cafe Uno\", \"latitude\": 37.77, \"longitude\": -122.41},"
                + " {\"id\": \"b2\", \"name\": \"Taqueria Dos\", \"latitude\": 37.78, \"longitude\": -122.42}],"
                + " \"check_ins\": [{\"id\": \"c1\", \"business_id\": \"b1\", \"user_name\": \"Ann\"},"
                + " {\"id\": \"c2\", \"business_id\": \"b2\", \"user_name\": \"Bo\"},"
                + " {\"id\": \"c3\", \"user_name\": \"Cy\"}]}"));
        NearbyCheckIns list = Robolectric.buildActivity(NearbyCheckIns.class).setup().get();
        ListView rows = list.findViewById(R.id.check_ins_list);
        for (int i = 0; i < 100 && rows.getAdapter().getCount() < 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        shadowOf(list).clickMenuItem(R.id.check_ins_map);
        Intent opened = shadowOf(list).getNextStartedActivity();
        ActivityComboNearbyCheckIns combo = Robolectric.buildActivity(ActivityComboNearbyCheckIns.class, opened)
                .setup().visible().get();
        ViewGroup content = combo.findViewById(android.R.id.content);
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectTexts(content, texts);

        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Ann", "Cafe Uno", "Bo", "Taqueria Dos", "Cy",
                combo.getString(R.string.check_in_like), combo.getString(R.string.check_in_comment))));
        assertEquals(2, combo.getMapFragment().map.getItems().size());
        ListView comboRows = combo.findViewById(android.R.id.list);
        int pages = 0;
        for (int i = comboRows.getHeaderViewsCount(); i < comboRows.getCount(); i++) {
            comboRows.performItemClick(comboRows.getAdapter().getView(i, null, comboRows), i, i);
            pages += shadowOf(combo).getNextStartedActivity() == null ? 0 : 1;
        }
        assertEquals("only the check-ins at a business open its page", 2, pages);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
