package com.dalrolio.android.ui.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.urlcatcher.ActivityUserProfileUrlCatcher;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A user's profile, opened with the app's profile intent: the user and their badges come from a
 * local server; a failed load shows the error panel, whose retry loads the profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class UserProfileScreenTest {
    private static final String USER = "{\"user\": {\"id\": \"u2\", \"name\": \"Ana Lopez\","
            + " \"display_name\": \"Ana L.\", \"review_count\": 42}}";
    private static final String BADGES = "{\"badges\": [{\"id\": \"b1\", \"name\": \"Top Reviewer\"},"
            + " {\"id\": \"b2\", \"name\": \"First to Review\"}]}";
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
    public void showsTheUsersNameReviewsCountAndBadges() throws Exception {
        server.enqueue(new MockResponse().setBody(USER));
        server.enqueue(new MockResponse().setBody(BADGES));

        ActivityUserProfile profile = open();
        List<String> texts = shownTexts(profile, "First to Review");

        HttpUrl load = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/user/profile", load.encodedPath());
        assertEquals("u2", load.queryParameter("user_id"));
        HttpUrl badges = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/user/badges", badges.encodedPath());
        assertEquals("u2", badges.queryParameter("user_id"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Ana L.", "42 reviews", "Top Reviewer",
                "First to Review")));
    }

    @Test
    public void theSignedInUsersOwnProfileShowsThem() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                return new MockResponse().setBody(path.startsWith("/account/login") ? "{\"user_id\": \"u2\","
                        + " \"is_confirmed\": true, \"session_token\": \"tok\", \"email\": \"ana@example.com\","
                        + " \"expiry\": 0, \"message\": {\"code\": 0}}"
                        : path.startsWith("/user/profile") ? USER : path.startsWith("/user/badges") ? BADGES : "{}");
            }
        });
        AppData.instance().getLoginManager().login("ana@example.com", "secret", (ok, e) -> { });
        for (int i = 0; i < 200 && !AppData.instance().getLoginManager().isLoggedIn(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ActivityUserProfile profile = Robolectric.buildActivity(ActivityUserProfile.class,
                ProfileIntents.forCurrentUser()).setup().visible().get();
        List<String> texts = shownTexts(profile, "First to Review");

        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("42 reviews", "Top Reviewer")));
    }

    @Test
    public void aProfileLinkOpensTheUsersProfile() throws Exception {
        server.enqueue(new MockResponse().setBody(USER));
        server.enqueue(new MockResponse().setBody(BADGES));
        Context context = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.dalrolio.example/user_details?userid=u2"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo resolved = context.getPackageManager().resolveActivity(link, 0);
        assertEquals(ActivityUserProfileUrlCatcher.class.getName(), resolved.activityInfo.name);
        Activity catcher = Robolectric.buildActivity(ActivityUserProfileUrlCatcher.class, link).create().get();
        Intent opened = shadowOf(catcher).getNextStartedActivity();
        while (opened != null && !ActivityUserProfile.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(catcher).getNextStartedActivity();
        }

        ActivityUserProfile profile = Robolectric.buildActivity(ActivityUserProfile.class, opened).setup().visible().get();
        List<String> texts = shownTexts(profile, "Ana L.");
        assertEquals("u2", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("user_id"));
        assertTrue(texts.toString(), texts.contains("42 reviews"));
        assertTrue(catcher.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheErrorPanelWhoseRetryShowsTheUser() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        server.enqueue(new MockResponse().setBody(USER));
        server.enqueue(new MockResponse().setBody(BADGES));

        ActivityUserProfile profile = open();
        List<String> texts = shownTexts(profile, profile.getString(R.string.something_funky_with_yelp));
        assertTrue(texts.toString(), texts.contains(profile.getString(R.string.something_funky_with_yelp)));

        profile.findViewById(R.id.error_panel_button).performClick();
        texts = shownTexts(profile, "Ana L.");

        assertTrue(texts.toString(), texts.contains("42 reviews"));
        assertTrue(texts.toString(), !texts.contains(profile.getString(R.string.something_funky_with_yelp)));
    }

    @Test
    public void theFollowButtonFollowsTheUserThenStopsFollowing() throws Exception {
        server.enqueue(new MockResponse().setBody(USER));
        server.enqueue(new MockResponse().setBody(BADGES));
        server.enqueue(new MockResponse().setBody("{\"completed_tasks\": []}"));
        server.enqueue(new MockResponse().setBody("{}"));
        ActivityUserProfile profile = open();
        shownTexts(profile, "First to Review");
        server.takeRequest(5, TimeUnit.SECONDS);
        server.takeRequest(5, TimeUnit.SECONDS);

        profile.findViewById(R.id.profile_follow_button).performClick();
        RecordedRequest follow = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/user/follow", follow.getRequestUrl().encodedPath());
        assertEquals("POST", follow.getMethod());
        assertTrue(follow.getBody().readUtf8().contains("user_id=u2"));
        assertTrue(shownTexts(profile, "Unfollow").contains("Unfollow"));

        profile.findViewById(R.id.profile_follow_button).performClick();
        RecordedRequest unfollow = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/user/unfollow", unfollow.getRequestUrl().encodedPath());
        assertTrue(unfollow.getBody().readUtf8().contains("user_id=u2"));
        assertTrue(shownTexts(profile, "Follow").contains("Follow"));
    }

    @Test
    public void blockingTheUserIsPostedOnceConfirmedAndThenOffersUnblock() throws Exception {
        server.enqueue(new MockResponse().setBody(USER.replace("\"review_count\": 42", "\"review_count\": 42, \"can_block\": true")));
        server.enqueue(new MockResponse().setBody(BADGES));
        server.enqueue(new MockResponse().setBody("{\"success\": true}"));
        ActivityUserProfile profile = open();
        shownTexts(profile, "First to Review");
        server.takeRequest(5, TimeUnit.SECONDS);
        server.takeRequest(5, TimeUnit.SECONDS);

        Menu shown = shadowOf(profile).getOptionsMenu();
        profile.onPrepareOptionsMenu(shown);
        assertEquals("Block user", shown.findItem(R.id.block_user).getTitle().toString());
        shadowOf(profile).clickMenuItem(R.id.block_user);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest block = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/user/block", block.getRequestUrl().encodedPath());
        assertTrue(block.getBody().readUtf8().contains("user_id=u2"));
        Menu menu = shadowOf(profile).getOptionsMenu();
        for (int i = 0; i < 100 && "Block user".equals(menu.findItem(R.id.block_user).getTitle().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            profile.onPrepareOptionsMenu(menu);
        }
        assertEquals("Unblock user", menu.findItem(R.id.block_user).getTitle().toString());
    }

    private static ActivityUserProfile open() {
        return Robolectric.buildActivity(ActivityUserProfile.class, ProfileIntents.createIntent("u2"))
                .setup().visible().get();
    }

    /** Waits until the list shows the text awaited, then the texts its items show. */
    private static List<String> shownTexts(ActivityUserProfile profile, String awaited) throws InterruptedException {
        RecyclerView list = profile.findViewById(R.id.recycler_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains(awaited); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            texts.clear();
            collectTexts(list, texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
