package com.dalrolio.android.ui.activities.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.dialogs.AlertDialogFragment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
 * The story sheet draws the business's card (name, reviews, photos); sharing it opens Instagram's
 * story with the card over its background, and without Instagram says it can't share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class InstagramShareScreenTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        // the file provider keeps each authority's folders for the whole run; every test has its own
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        server.enqueue(new MockResponse().setBody("{\"business\": {\"id\": \"b1\", \"name\": \"The Flan Place\","
                + " \"avg_rating\": 4.5, \"review_count\": 12, \"photo_count\": 1}}"));
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        ActivityInstagramShareBottomSheet.sErrorShown = false;
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private ActivityInstagramShareBottomSheet openAndShare() throws Exception {
        Intent intent = new Intent(AppData.instance(), ActivityInstagramShareBottomSheet.class)
                .putExtra("business_id", "b1").putExtra("photo_id", "p1");
        ActivityInstagramShareBottomSheet sheet =
                Robolectric.buildActivity(ActivityInstagramShareBottomSheet.class, intent).setup().visible().get();
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS).getPath().startsWith("/business/info?business_id=b1"));
        waitFor(() -> ActivityInstagramShareBottomSheet.presenterOf(sheet).getCapturedImagePath() != null);
        assertEquals("The Flan Place", ((TextView) sheet.findViewById(R.id.biz_name)).getText().toString());
        assertEquals("12 reviews", ((TextView) sheet.findViewById(R.id.biz_stars)).getText().toString());
        assertEquals("1 photo", ((TextView) sheet.findViewById(R.id.photo_count)).getText().toString());
        sheet.findViewById(R.id.share_button).performClick();
        return sheet;
    }

    @Test
    public void sharingOpensTheStoryWithTheCard() throws Exception {
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.StoryShare");
        IntentFilter story = new IntentFilter(ActivityInstagramShareBottomSheet.STORY_ACTION);
        story.addCategory(Intent.CATEGORY_DEFAULT);
        story.addDataType("image/jpg");
        shadowOf(AppData.instance().getPackageManager()).addActivityIfNotPresent(instagram);
        shadowOf(AppData.instance().getPackageManager()).addIntentFilterForActivity(instagram, story);

        ActivityInstagramShareBottomSheet sheet = openAndShare();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(sheet).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        assertEquals(ActivityInstagramShareBottomSheet.STORY_ACTION, started[0].getAction());
        assertEquals("image/jpg", started[0].getType());
        assertEquals("content", started[0].getData().getScheme());
        assertNotNull(started[0].getParcelableExtra(ActivityInstagramShareBottomSheet.KEY_ASSET_URI));
    }

    @Test
    public void withoutInstagramItSaysItCantShare() throws Exception {
        ActivityInstagramShareBottomSheet sheet = openAndShare();
        AlertDialogFragment[] shown = new AlertDialogFragment[1];
        waitFor(() -> {
            for (Fragment fragment : sheet.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof AlertDialogFragment) {
                    shown[0] = (AlertDialogFragment) fragment;
                }
            }
            return shown[0] != null;
        });
        assertNotNull(shown[0]);
        assertEquals(sheet.getString(R.string.instagram_cant_share), shown[0].getArguments().getString("message"));
    }
}
