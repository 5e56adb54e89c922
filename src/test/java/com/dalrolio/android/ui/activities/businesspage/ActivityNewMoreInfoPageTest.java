package com.dalrolio.android.ui.activities.businesspage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.MoreInfoPageViewModel;
import com.dalrolio.android.ui.activities.mutatebiz.EditBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowViewConfiguration;

/**
 * The more info page loads its business and shows the menu, the address and phone, the price range
 * and the business's name and site; a failed answer shows the error panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ActivityNewMoreInfoPageTest {
    private final MockWebServer server = new MockWebServer();
    private volatile MockResponse answer;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer;
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private ActivityNewMoreInfoPage open() {
        MoreInfoPageViewModel viewModel = new MoreInfoPageViewModel("biz1", null, null, null, null, null, null,
                null, false, true, false, false, false, null, null, null, null);
        return Robolectric.buildActivity(ActivityNewMoreInfoPage.class,
                MoreInfoPageContract.IntentHelper.createIntent(AppData.instance(), viewModel)).setup().visible().get();
    }

    @Test
    public void theSectionsShowTheBusinessInfo() throws Exception {
        answer = new MockResponse().setBody("{\"business\": {\"id\": \"biz1\", \"name\": \"Ray Roofing\","
                + " \"display_phone\": \"(415) 555-0100\", \"address\": [\"1 Main St\", \"San Francisco\"],"
                + " \"price_range\": 2, \"menu_url\": \"https://menu.test/biz1\", \"url\": \"https://biz.test/biz1\"}}");
        ActivityNewMoreInfoPage screen = open();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            texts.add(((TextView) row.findViewById(R.id.section_title)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.section_text)).getText());
        }
        assertEquals("Menu|", texts.get(0));
        assertEquals("Business info|1 Main St\nSan Francisco\n(415) 555-0100", texts.get(1));
        assertEquals("Price range|$$", texts.get(2));
        assertEquals("Ray Roofing|https://biz.test/biz1", texts.get(3));
        assertTrue(server.takeRequest().getPath().contains("biz1"));
    }

    @Test
    public void theBarsEditOpensTheBusinessEditScreenOnAPhoneWithNoMenuKey() throws Exception {
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        answer = new MockResponse().setBody("{\"business\": {\"id\": \"biz1\", \"name\": \"Ray Roofing\"}}");
        ActivityNewMoreInfoPage screen = open();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        View edit = screen.findViewById(R.id.edit_business_info);
        assertTrue(edit.isShown());
        edit.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditBusiness.class.getName(), opened.getComponent().getClassName());
        assertEquals("biz1", EditBusiness.getBusiness(opened).getId());
    }

    @Test
    public void aFailedAnswerShowsTheErrorPanel() throws Exception {
        answer = new MockResponse().setResponseCode(500).setBody("{}");
        ActivityNewMoreInfoPage screen = open();
        idleUntil(() -> screen.getErrorPanel().getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, screen.getErrorPanel().getVisibility());
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
