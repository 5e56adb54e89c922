package com.dalrolio.android.ui.activities.messaging.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.panels.PanelError;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowViewConfiguration;

/**
 * The inbox the app's intent opens lists the user's conversations from the server's answer; a
 * failed load shows the error panel, whose retry loads them again. A conversation's intent opens its
 * thread: its messages and their photos, and the reply typed there is sent with the photo picked (uploaded first; one
 * that fails is said so and left out; Send waits for the upload; one that fails after the thread is left doesn't end the
 * app), a message pushed for it shows in it, also when it came while the thread was away;
 * a reply left unsent is there when it opens again, also from the inbox; Back before its messages come shows the list with no
 * spinner; a failed reload on coming back is said over the
 * thread until its messages load; its overflow's Delete takes it off the inbox (also answered after a turn, or while another screen
 * is on top), and a block is said (refused too, or answered after a turn), then Unblock offered; from the list's thread, one answered
 * after a turn or after Back and Home goes to its own conversation, not to the next one opened. A project titles its conversations with
 * their businesses' names.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxScreenTest {
    private static final String PIPE_WORKS =
            "{\"id\": \"c1\", \"title\": \"Pipe Works\", \"last_message\": \"We can come on Monday\", \"date\": \"Mar 3\"},";
    private static final String INBOX = "{\"conversations\": [" + PIPE_WORKS
            + "{\"id\": \"c2\", \"title\": \"Bright Painters\", \"last_message\": \"Here is our quote\", \"date\": \"Mar 2\", \"read\": true}]}";

    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> received = new CopyOnWriteArrayList<>();
    private final AtomicBoolean inboxFails = new AtomicBoolean();
    private final AtomicBoolean conversationFails = new AtomicBoolean();
    private final AtomicBoolean businessReplied = new AtomicBoolean();
    private final AtomicBoolean uploadFails = new AtomicBoolean();
    private final AtomicBoolean hidden = new AtomicBoolean();
    private final AtomicBoolean blockFails = new AtomicBoolean();
    // a photo's upload is answered once the test lets it, so the thread can be seen while it runs
    private final CountDownLatch uploadAnswers = new CountDownLatch(1);
    // a conversation's hide is answered at once unless a test holds it
    private volatile CountDownLatch hideAnswers = new CountDownLatch(0);
    // a conversation's read is answered at once unless a test holds it
    private volatile CountDownLatch conversationAnswers = new CountDownLatch(0);
    // a block is answered at once unless a test holds it
    private volatile CountDownLatch blockAnswers = new CountDownLatch(0);
    // read once: the server's own url() waits on the lock its shutdown holds
    private volatile String photoUrl;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                received.add(request);
                switch (request.getRequestUrl().encodedPath()) {
                    case "/account/login":
                        return new MockResponse().setBody("{\"first_name\": \"Ann\", \"last_name\": \"Lee\","
                                + " \"user_id\": \"u1\", \"is_confirmed\": true, \"session_token\": \"tok\","
                                + " \"email\": \"ann@example.com\", \"expiry\": 0, \"location\": \"\", \"message\": {}}");
                    case "/messaging/inbox":
                        return inboxFails.get() ? new MockResponse().setResponseCode(503).setBody("")
                                : new MockResponse().setBody(hidden.get() ? INBOX.replace(PIPE_WORKS, "") : INBOX);
                    case "/messaging/conversation":
                        conversationAnswers.await();
                        // the second conversation is with another user
                        String with = "c2".equals(request.getRequestUrl().queryParameter("conversation_id"))
                                ? "\"id\": \"c2\", \"participants\": [{\"id\": \"u3\", \"name\": \"Cy\"}]"
                                : "\"id\": \"c1\", \"participants\": [{\"id\": \"u2\", \"name\": \"Bo\"}]";
                        return conversationFails.get() ? new MockResponse().setResponseCode(503).setBody("")
                                : new MockResponse().setBody("{\"conversation\": {" + with + ", \"messages\": ["
                                + "{\"id\": \"m1\", \"wrapped_text\": \"Can you fix a leaking pipe?\", \"attachments\": [{\"type\": \"Image\", \"url\": \"" + photoUrl + "\"}]},"
                                + "{\"id\": \"m2\", \"wrapped_text\": \"We can come on Monday\"}"
                                + (businessReplied.get() ? ",{\"id\": \"m4\", \"wrapped_text\": \"Tuesday too\"}" : "") + "]}}");
                    case "/messaging/project/p1/v1":
                        return new MockResponse().setBody("{\"project\": {\"id\": \"p1\", \"name\": \"Leaking pipe\"}, \"conversations\": ["
                                + "{\"id\": \"c1\", \"business\": \"pipe-works\", \"messages\": [{\"id\": \"m2\", \"wrapped_text\": \"We can come on Monday\"}]},"
                                + "{\"id\": \"c3\", \"business\": \"drain-pros\", \"messages\": []}]}");
                    case "/business/info":
                        String id = request.getRequestUrl().queryParameter("business_id");
                        return new MockResponse().setBody("{\"business\": {\"id\": \"" + id + "\", \"name\": \""
                                + ("pipe-works".equals(id) ? "Pipe Works" : "Drain Pros") + "\"}}");
                    case "/messaging/attachment/upload":
                        uploadAnswers.await();
                        return uploadFails.get() ? new MockResponse().setResponseCode(503).setBody("")
                                : new MockResponse().setBody("{\"attachment_id\": \"p9\"}");
                    case "/messaging/conversation/hide":
                        hideAnswers.await();
                        hidden.set(true);
                        return new MockResponse().setBody("{}");
                    case "/messaging/user/block":
                        blockAnswers.await();
                        return blockFails.get() ? new MockResponse().setResponseCode(500).setBody("")
                                : new MockResponse().setBody("{}");
                    case "/messaging/conversation/send":
                        return new MockResponse().setBody("{\"message\": {\"id\": \"m3\", \"wrapped_text\": \"Monday works\"}}");
                    default:
                        return new MockResponse().setBody("{}");
                }
            }
        });
        server.start();
        photoUrl = server.url("/photos/pipe.jpg").toString();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        AppData.instance().getLoginManager().login("ann@example.com", "secret", null);
        for (int i = 0; i < 200 && !AppData.instance().isLoggedIn(); i++) {
            idle();
        }
    }

    @After
    public void stop() throws Exception {
        uploadAnswers.countDown();
        hideAnswers.countDown();
        blockAnswers.countDown();
        conversationAnswers.countDown();
        server.shutdown();
        // the threads left open here are never paused: their push listeners go with the test
        com.dalrolio.android.services.push.PushNotificationManager.INSTANCE.getListeners().clear();
    }

    @Test
    public void listsTheConversationsOfTheServersAnswer() throws Exception {
        ActivityInbox screen = open();

        ViewGroup list = screen.findViewById(R.id.inbox_list);
        assertEquals(2, list.getChildCount());
        assertEquals("Pipe Works", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("We can come on Monday", ((TextView) list.getChildAt(0).findViewById(R.id.subtitle)).getText().toString());
        assertEquals("Bright Painters", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorPanelWhoseRetryLoadsAgain() throws Exception {
        inboxFails.set(true);
        ActivityInbox screen = open();

        assertEquals(View.VISIBLE, screen.getErrorPanel().getVisibility());
        assertEquals(screen.getString(R.string.something_funky_with_yelp),
                ((TextView) screen.findViewById(R.id.error_panel_text)).getText().toString());
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.inbox_list)).getChildCount());

        inboxFails.set(false);
        screen.findViewById(R.id.error_panel_button).performClick();
        ViewGroup list = screen.findViewById(R.id.inbox_list);
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            idle();
        }
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, screen.getErrorPanel().getVisibility());
    }

    @Test
    public void aConversationShowsItsMessagesAndSendsTheReply() throws Exception {
        ActivityInbox screen = Robolectric.buildActivity(ActivityInbox.class,
                ActivityInbox.createConversationIntent(RuntimeEnvironment.getApplication(), "c1")).setup().visible().get();
        RecyclerView messages = screen.findViewById(R.id.single_conversation_fragment_list);
        for (int i = 0; i < 100 && messages.getAdapter().getItemCount() < 2; i++) {
            idle();
        }
        assertEquals(2, messages.getAdapter().getItemCount());
        messages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 1000, 1000);
        assertEquals("We can come on Monday", ((TextView) ((ViewGroup) messages.getLayoutManager()
                .findViewByPosition(1)).getChildAt(0)).getText().toString());
        ViewGroup photos = (ViewGroup) ((ViewGroup) messages.getLayoutManager().findViewByPosition(0)).getChildAt(1);
        assertEquals(1, photos.getChildCount());
        assertEquals("the photo of the message was loaded", "/photos/pipe.jpg", request("/photos/pipe.jpg").getPath());

        TextView reply = screen.findViewById(R.id.text_entry);
        assertEquals("Write a reply", String.valueOf(reply.getHint()));
        reply.setText("Monday works");
        screen.findViewById(R.id.send_button).performClick();
        RecordedRequest sent = request("/messaging/conversation/send");
        assertEquals("POST", sent.getMethod());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("conversation_id=c1"));
        assertTrue(body, body.contains("text=Monday+works"));
        for (int i = 0; i < 100 && reply.getText().length() > 0; i++) {
            idle();
        }
        assertEquals("", reply.getText().toString());
    }

    @Test
    public void aThreadsReportIsInItsBarsOverflowOnAPhoneWithNoMenuKey() throws Exception {
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        ActivityInbox screen = Robolectric.buildActivity(ActivityInbox.class,
                ActivityInbox.createConversationIntent(RuntimeEnvironment.getApplication(), "c1")).setup().visible().get();
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < 100 && found.isEmpty(); i++) {
            idle();
            screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(
                    androidx.appcompat.R.string.abc_action_menu_overflow_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        }
        found.get(0).performClick();
        idle();
        found.clear();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            window.findViewsWithText(found, screen.getString(R.string.report_conversation_text), View.FIND_VIEWS_WITH_TEXT);
        }
        View row = found.get(0);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ((ListView) row.getParent()).performItemClick(row, ((ListView) row.getParent()).getPositionForView(row), 0);
        idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("flag_dialog") != null);
    }

    @Test
    public void aConversationDeletedFromItsThreadsOverflowLeavesTheInboxWhichShowsItsTitleAgain() throws Exception {
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        ActivityInbox screen = open();
        CharSequence title = screen.getSupportActionBar().getTitle();
        ((ViewGroup) screen.findViewById(R.id.inbox_list)).getChildAt(0).performClick();
        tap(overflowRow(screen, screen.getString(R.string.delete)));
        ((androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("delete_dialog")).getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        request("/messaging/conversation/hide");
        ViewGroup list = null;
        for (int i = 0; i < 100 && (list == null || list.getChildCount() == 0); i++) {
            idle();
            list = screen.findViewById(R.id.inbox_list);
        }
        assertEquals("the thread closed", null, screen.getSupportFragmentManager().findFragmentByTag("conversation_thread"));
        assertEquals(1, list.getChildCount());
        assertEquals("Bright Painters", title(list, 0));
        assertEquals(title, screen.getSupportActionBar().getTitle());
        assertEquals("no spinner over the list", null, shownSpinner(screen.getWindow().getDecorView()));
    }

    @Test
    public void aDeleteAnsweredAfterThePhoneTurnsTakesTheConversationOffTheRebuiltInbox() throws Exception {
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        // from the list, then from a thread its link opened
        for (android.content.Intent intent : new android.content.Intent[] {ActivityInbox.createInboxIntent(RuntimeEnvironment.getApplication()),
                ActivityInbox.createConversationIntent(RuntimeEnvironment.getApplication(), "c1")}) {
            hidden.set(false);
            hideAnswers = new CountDownLatch(1);
            received.clear();
            ActivityController<ActivityInbox> controller = Robolectric.buildActivity(ActivityInbox.class, intent).setup().visible();
            for (int i = 0; i < 100 && !intent.hasExtra("conversation_id") && !answered(controller.get()); i++) {
                idle();
            }
            if (!intent.hasExtra("conversation_id")) {
                ((ViewGroup) controller.get().findViewById(R.id.inbox_list)).getChildAt(0).performClick();
            }
            tap(overflowRow(controller.get(), controller.get().getString(R.string.delete)));
            ((androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment) controller.get().getSupportFragmentManager()
                    .findFragmentByTag("delete_dialog")).getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            request("/messaging/conversation/hide");
            ActivityInbox screen = controller.recreate().get();
            hideAnswers.countDown();
            ViewGroup list = screen.findViewById(R.id.inbox_list);
            for (int i = 0; i < 100 && (list == null || list.getChildCount() != 1); i++) {
                idle();
                list = screen.findViewById(R.id.inbox_list);
            }
            assertTrue("the rebuilt inbox shows its list", list != null);
            assertEquals(1, list.getChildCount());
            assertEquals("Bright Painters", title(list, 0));
            assertEquals("no spinner over the list", null, shownSpinner(screen.getWindow().getDecorView()));
        }
    }

    @Test
    public void aDeleteAnsweredWhileAnotherScreenIsOnTopTakesTheConversationOffTheInboxOnComingBack() throws Exception {
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        // from the list, then from a thread its link opened
        for (android.content.Intent intent : new android.content.Intent[] {ActivityInbox.createInboxIntent(RuntimeEnvironment.getApplication()),
                ActivityInbox.createConversationIntent(RuntimeEnvironment.getApplication(), "c1")}) {
            hidden.set(false);
            hideAnswers = new CountDownLatch(1);
            received.clear();
            ActivityController<ActivityInbox> controller = Robolectric.buildActivity(ActivityInbox.class, intent).setup().visible();
            for (int i = 0; i < 100 && !intent.hasExtra("conversation_id") && !answered(controller.get()); i++) {
                idle();
            }
            if (!intent.hasExtra("conversation_id")) {
                ((ViewGroup) controller.get().findViewById(R.id.inbox_list)).getChildAt(0).performClick();
            }
            tap(overflowRow(controller.get(), controller.get().getString(R.string.delete)));
            ((androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment) controller.get().getSupportFragmentManager()
                    .findFragmentByTag("delete_dialog")).getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            request("/messaging/conversation/hide");
            // another screen opens on top, and the answer comes while the inbox is behind it
            controller.pause().saveInstanceState(new android.os.Bundle()).stop();
            hideAnswers.countDown();
            // the answer is on the main looper once no request runs any more
            java.util.concurrent.ThreadPoolExecutor requests = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
            for (int i = 0; i < 100 && requests.getActiveCount() > 0; i++) {
                idle();
            }
            idle();
            ActivityInbox screen = controller.restart().resume().get();
            ViewGroup list = screen.findViewById(R.id.inbox_list);
            for (int i = 0; i < 100 && (list == null || list.getChildCount() != 1); i++) {
                idle();
                list = screen.findViewById(R.id.inbox_list);
            }
            assertTrue("the inbox shows its list", list != null);
            assertEquals(1, list.getChildCount());
            assertEquals("Bright Painters", title(list, 0));
            assertEquals("no spinner over the list", null, shownSpinner(screen.getWindow().getDecorView()));
        }
    }

    @Test
    public void aBlockKeptIsSaidAndTheOverflowThenOffersUnblock() throws Exception {
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        ActivityInbox screen = Robolectric.buildActivity(ActivityInbox.class,
                ActivityInbox.createConversationIntent(RuntimeEnvironment.getApplication(), "c1")).setup().visible().get();
        tap(overflowRow(screen, "Block user"));
        request("/messaging/user/block");
        for (int i = 0; i < 100 && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null; i++) {
            idle();
        }
        assertEquals("Bo was blocked.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue("Unblock user is offered", overflowRow(screen, "Unblock user") != null);
    }

    @Test
    public void aBlockRefusedIsSaid() throws Exception {
        blockFails.set(true);
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        ActivityInbox screen = Robolectric.buildActivity(ActivityInbox.class,
                ActivityInbox.createConversationIntent(RuntimeEnvironment.getApplication(), "c1")).setup().visible().get();
        tap(overflowRow(screen, "Block user"));
        request("/messaging/user/block");
        for (int i = 0; i < 100 && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null; i++) {
            idle();
        }
        assertEquals("Unable to block Bo.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBlockAnsweredAfterThePhoneTurnsIsSaidAndTheRebuiltThreadOffersUnblock() throws Exception {
        blockAnswers = new CountDownLatch(1);
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        ActivityController<ActivityInbox> controller = Robolectric.buildActivity(ActivityInbox.class,
                ActivityInbox.createConversationIntent(RuntimeEnvironment.getApplication(), "c1")).setup().visible();
        tap(overflowRow(controller.get(), "Block user"));
        request("/messaging/user/block");
        ActivityInbox screen = controller.recreate().get();
        blockAnswers.countDown();
        for (int i = 0; i < 100 && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null; i++) {
            idle();
        }
        assertEquals("Bo was blocked.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue("Unblock user is offered", overflowRow(screen, "Unblock user") != null);
    }

    @Test
    public void aBlockOrADeleteFromTheListsThreadAnsweredAfterATurnOrBehindAnotherScreenGoesToItsOwnConversation() throws Exception {
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        blockAnswers = new CountDownLatch(1);
        hideAnswers = new CountDownLatch(1);
        ActivityController<ActivityInbox> controller = Robolectric.buildActivity(ActivityInbox.class,
                ActivityInbox.createInboxIntent(RuntimeEnvironment.getApplication())).setup().visible();
        for (int i = 0; i < 100 && !answered(controller.get()); i++) {
            idle();
        }
        ((ViewGroup) controller.get().findViewById(R.id.inbox_list)).getChildAt(0).performClick();
        tap(overflowRow(controller.get(), "Block user"));
        request("/messaging/user/block");
        // the phone turns before the answer: the list shows, and the answer is said over it
        ActivityInbox screen = controller.recreate().get();
        blockAnswers.countDown();
        for (int i = 0; i < 100 && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null; i++) {
            idle();
        }
        assertEquals("Bo was blocked.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // the next conversation is another user's, not blocked
        openSecondConversation(screen);
        assertTrue("Block user is offered", overflowRow(screen, "Block user") != null);
        closeOverflow(screen);
        assertEquals("Bo was blocked.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("the thread stays open", "c2", openConversation(screen));

        // a Delete from the first conversation's thread, then Back and Home before the answer
        screen.getOnBackPressedDispatcher().onBackPressed();
        for (int i = 0; i < 100 && !answered(screen); i++) {
            idle();
        }
        ((ViewGroup) screen.findViewById(R.id.inbox_list)).getChildAt(0).performClick();
        tap(overflowRow(screen, screen.getString(R.string.delete)));
        ((androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("delete_dialog")).getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        request("/messaging/conversation/hide");
        screen.getOnBackPressedDispatcher().onBackPressed();
        idle();
        controller.pause().saveInstanceState(new android.os.Bundle()).stop();
        hideAnswers.countDown();
        java.util.concurrent.ThreadPoolExecutor requests = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 100 && requests.getActiveCount() > 0; i++) {
            idle();
        }
        idle();
        controller.restart().resume();
        // the answer no screen took back goes on once the resume is through, before a finger can open another thread
        idle();
        ViewGroup list = screen.findViewById(R.id.inbox_list);
        for (int i = 0; i < 100 && (list.getChildCount() != 1 || shownSpinner(screen.getWindow().getDecorView()) != null); i++) {
            idle();
        }
        assertEquals("no spinner over the list", null, shownSpinner(screen.getWindow().getDecorView()));
        assertEquals("Bright Painters", title(list, 0));
        openSecondConversation(screen);
        assertEquals("the thread stays open", "c2", openConversation(screen));
        assertEquals("no spinner over the thread", null, shownSpinner(screen.getWindow().getDecorView()));
    }

    @Test
    public void aMessagePushedForTheOpenConversationShowsInItsThread() throws Exception {
        ActivityInbox screen = Robolectric.buildActivity(ActivityInbox.class,
                ActivityInbox.createConversationIntent(RuntimeEnvironment.getApplication(), "c1")).setup().visible().get();
        RecyclerView messages = screen.findViewById(R.id.single_conversation_fragment_list);
        for (int i = 0; i < 100 && messages.getAdapter().getItemCount() < 2; i++) {
            idle();
        }
        businessReplied.set(true);
        push("Tuesday too");
        for (int i = 0; i < 100 && messages.getAdapter().getItemCount() < 3; i++) {
            idle();
        }
        assertEquals(3, messages.getAdapter().getItemCount());
    }

    @Test
    public void aMessageThatCameWhileTheThreadWasAwayShowsWhenItsNotificationIsTapped() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ActivityController<ActivityInbox> thread = Robolectric.buildActivity(ActivityInbox.class,
                ActivityInbox.createConversationIntent(app, "c1")).setup().visible();
        RecyclerView messages = thread.get().findViewById(R.id.single_conversation_fragment_list);
        for (int i = 0; i < 100 && messages.getAdapter().getItemCount() < 2; i++) {
            idle();
        }
        thread.pause().stop();
        businessReplied.set(true);
        push("Tuesday too");
        android.content.Intent tapped = shadowOf(shadowOf((android.app.NotificationManager) app.getSystemService(
                android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0).contentIntent).getSavedIntent();
        android.app.Activity catcher = Robolectric.buildActivity(
                com.dalrolio.android.ui.activities.urlcatcher.ActivityInboxUrlCatcher.class, tapped).setup().get();
        thread.newIntent(shadowOf(catcher).getNextStartedActivity()).restart().resume();
        for (int i = 0; i < 100 && messages.getAdapter().getItemCount() < 3; i++) {
            idle();
        }
        assertEquals(3, messages.getAdapter().getItemCount());
    }

    @Test
    public void aConversationOpenedAgainFromTheInboxShowsItsMessagesAndTheReplyLeft() throws Exception {
        ActivityInbox screen = open();
        ((ViewGroup) screen.findViewById(R.id.inbox_list)).getChildAt(0).performClick();
        idle();
        ((TextView) screen.findViewById(R.id.text_entry)).setText("Is nine too early?");
        screen.getOnBackPressedDispatcher().onBackPressed();
        for (int i = 0; i < 100 && !answered(screen); i++) {
            idle();
        }
        ((ViewGroup) screen.findViewById(R.id.inbox_list)).getChildAt(0).performClick();
        idle();
        RecyclerView messages = screen.findViewById(R.id.single_conversation_fragment_list);
        TextView reply = screen.findViewById(R.id.text_entry);
        for (int i = 0; i < 100 && (messages.getAdapter().getItemCount() < 2 || reply.getText().length() == 0); i++) {
            idle();
        }
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("Is nine too early?", reply.getText().toString());
    }

    @Test
    public void backFromTheListsThreadBeforeItsMessagesComeShowsTheListWithNoSpinner() throws Exception {
        ActivityInbox screen = open();
        conversationAnswers = new CountDownLatch(1);
        ((ViewGroup) screen.findViewById(R.id.inbox_list)).getChildAt(0).performClick();
        request("/messaging/conversation");
        assertTrue("the thread's spinner shows", shownSpinner(screen.getWindow().getDecorView()) != null);
        screen.getOnBackPressedDispatcher().onBackPressed();
        for (int i = 0; i < 100 && !answered(screen); i++) {
            idle();
        }
        assertEquals("no spinner over the list", null, shownSpinner(screen.getWindow().getDecorView()));
    }

    @Test
    public void aPhotoPickedInTheThreadIsUploadedAndSentWithTheReply() throws Exception {
        String body = sendWithPhoto();
        assertTrue(body, body.contains("attachment_ids=p9"));
    }

    @Test
    public void aPhotoThatFailsToUploadIsSaidSoAndNotSent() throws Exception {
        uploadFails.set(true);
        String body = sendWithPhoto();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.there_was_an_error_uploading_your_photo),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(body, !body.contains("attachment_ids"));
    }

    @Test
    public void aPhotoThatFailsToUploadAfterTheThreadIsLeftDoesNotEndTheApp() throws Exception {
        uploadFails.set(true);
        ActivityInbox screen = open();
        ((ViewGroup) screen.findViewById(R.id.inbox_list)).getChildAt(0).performClick();
        idle();
        RecyclerView photos = screen.findViewById(R.id.attachments_list);
        pickPhoto(screen);
        screen.getOnBackPressedDispatcher().onBackPressed();
        for (int i = 0; i < 100 && !answered(screen); i++) {
            idle();
        }
        uploadAnswers.countDown();
        for (int i = 0; i < 100 && photos.getAdapter().getItemCount() > 0; i++) {
            idle();
        }
        assertEquals("the failed photo is off the thread left", 0, photos.getAdapter().getItemCount());
        assertEquals("no crash was recorded", 0, screen.getFilesDir().list((dir, name) -> name.endsWith(".stacktrace")).length);
    }

    @Test
    public void theReplyLeftUnsentComesBackWhenTheConversationOpensAgain() throws Exception {
        ActivityController<ActivityInbox> left = Robolectric.buildActivity(ActivityInbox.class,
                ActivityInbox.createConversationIntent(RuntimeEnvironment.getApplication(), "c1")).setup().visible();
        ((TextView) left.get().findViewById(R.id.text_entry)).setText("Is nine too early?");
        left.pause();
        for (int i = 0; i < 100 && AppData.instance().getDatabase().getAdapterMessageDrafts().load("c1").getMessage().isEmpty(); i++) {
            idle();
        }
        left.stop().destroy();

        TextView reply = Robolectric.buildActivity(ActivityInbox.class,
                ActivityInbox.createConversationIntent(RuntimeEnvironment.getApplication(), "c1")).setup().visible().get().findViewById(R.id.text_entry);
        for (int i = 0; i < 100 && reply.getText().length() == 0; i++) {
            idle();
        }
        assertEquals("Is nine too early?", reply.getText().toString());
    }

    @Test
    public void aConversationThatFailsToLoadShowsTheThreadsErrorPanelWithNoDeadRetry() throws Exception {
        conversationFails.set(true);
        ActivityInbox screen = Robolectric.buildActivity(ActivityInbox.class,
                ActivityInbox.createConversationIntent(RuntimeEnvironment.getApplication(), "c1")).setup().visible().get();
        PanelError panel = errorPanel(screen);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(screen.getString(R.string.something_funky_with_yelp),
                ((TextView) panel.findViewById(R.id.error_panel_text)).getText().toString());
        assertEquals("the thread retries nothing, so it shows no Retry", View.GONE,
                panel.findViewById(R.id.error_panel_button).getVisibility());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.single_conversation_fragment_list)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedReloadOnComingBackIsSaidOverTheThreadUntilItsMessagesLoad() throws Exception {
        ActivityController<ActivityInbox> thread = Robolectric.buildActivity(ActivityInbox.class,
                ActivityInbox.createConversationIntent(RuntimeEnvironment.getApplication(), "c1")).setup().visible();
        RecyclerView messages = thread.get().findViewById(R.id.single_conversation_fragment_list);
        for (int i = 0; i < 100 && messages.getAdapter().getItemCount() < 2; i++) {
            idle();
        }
        conversationFails.set(true);
        thread.pause().resume();
        PanelError panel = errorPanel(thread.get());
        assertEquals(View.VISIBLE, panel.getVisibility());

        conversationFails.set(false);
        businessReplied.set(true);
        thread.pause().resume();
        for (int i = 0; i < 100 && messages.getAdapter().getItemCount() < 3; i++) {
            idle();
        }
        assertEquals(3, messages.getAdapter().getItemCount());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void aProjectShowsItsNameAndItsConversations() throws Exception {
        ActivityInbox screen = Robolectric.buildActivity(ActivityInbox.class,
                ActivityInbox.createProjectIntent(RuntimeEnvironment.getApplication(), "p1", false)).setup().visible().get();
        ViewGroup conversations = screen.findViewById(R.id.project_conversations);
        for (int i = 0; i < 100 && (title(conversations, 0).isEmpty() || title(conversations, 1).isEmpty()); i++) {
            idle();
        }
        assertEquals("Leaking pipe", ((TextView) screen.findViewById(R.id.project_title)).getText().toString());
        assertEquals(2, conversations.getChildCount());
        assertEquals("Pipe Works", title(conversations, 0));
        assertEquals("We can come on Monday", ((TextView) conversations.getChildAt(0).findViewById(R.id.subtitle)).getText().toString());
        assertEquals("Drain Pros", title(conversations, 1));
    }

    private ActivityInbox open() throws Exception {
        ActivityInbox screen = Robolectric.buildActivity(ActivityInbox.class,
                ActivityInbox.createInboxIntent(RuntimeEnvironment.getApplication())).setup().visible().get();
        for (int i = 0; i < 100 && !answered(screen); i++) {
            idle();
        }
        assertTrue("the inbox asked for the conversations", received.stream()
                .anyMatch(request -> "/messaging/inbox".equals(request.getRequestUrl().encodedPath())));
        return screen;
    }

    /**
     * The body sent from c1's thread with a photo picked and a reply typed while the photo uploads (Send stays off until
     * the upload ends), sent once the upload ends.
     */
    private String sendWithPhoto() throws Exception {
        ActivityInbox screen = Robolectric.buildActivity(ActivityInbox.class,
                ActivityInbox.createConversationIntent(RuntimeEnvironment.getApplication(), "c1")).setup().visible().get();
        View send = screen.findViewById(R.id.send_button);
        TextView reply = screen.findViewById(R.id.text_entry);
        pickPhoto(screen);
        reply.setText("Here is the pipe");
        assertTrue("Send waits for the photo's upload", !send.isEnabled());
        uploadAnswers.countDown();
        for (int i = 0; i < 100 && !send.isEnabled(); i++) {
            idle();
        }
        send.performClick();
        String body = request("/messaging/conversation/send").getBody().readUtf8();
        for (int i = 0; i < 100 && reply.getText().length() > 0; i++) {
            idle();
        }
        return body;
    }

    /** Picks a photo in the thread shown, as the picker answers it; returns once its upload was asked for. */
    private void pickPhoto(ActivityInbox screen) throws Exception {
        android.net.Uri photo = android.net.Uri.parse("content://photos.example/pipe");
        byte[] png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(photo, () -> new java.io.ByteArrayInputStream(png));
        screen.findViewById(R.id.add_photo_button).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(photo));
        request("/messaging/attachment/upload");
    }

    /** The row reading [text] of the overflow the thread's bar opens (its button waited for), or null. */
    private static View overflowRow(ActivityInbox screen, String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < 100 && found.isEmpty(); i++) {
            idle();
            screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(
                    androidx.appcompat.R.string.abc_action_menu_overflow_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        }
        found.get(0).performClick();
        idle();
        found.clear();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            window.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        for (View row : found) {
            while (row.getParent() instanceof View && !(row.getParent() instanceof ListView)) {
                row = (View) row.getParent();
            }
            if (row.getParent() instanceof ListView) {
                return row;
            }
        }
        return null;
    }

    /** Opens Bright Painters' conversation (with Cy) from the list shown; returns once its messages show. */
    private static void openSecondConversation(ActivityInbox screen) throws Exception {
        for (int i = 0; i < 100 && !answered(screen); i++) {
            idle();
        }
        ViewGroup list = screen.findViewById(R.id.inbox_list);
        list.getChildAt("Bright Painters".equals(title(list, 0)) ? 0 : 1).performClick();
        RecyclerView messages = null;
        for (int i = 0; i < 100 && (messages == null || messages.getAdapter().getItemCount() < 2); i++) {
            idle();
            messages = screen.findViewById(R.id.single_conversation_fragment_list);
        }
        idle();
    }

    /** The conversation of the thread shown, or null. */
    private static String openConversation(ActivityInbox screen) {
        androidx.fragment.app.Fragment thread = screen.getSupportFragmentManager().findFragmentByTag("conversation_thread");
        return thread == null || !thread.isAdded() ? null : thread.getArguments().getString("conversation_id");
    }

    /** Closes the overflow the thread's bar shows. */
    private static void closeOverflow(ActivityInbox screen) throws Exception {
        ((androidx.appcompat.widget.Toolbar) screen.findViewById(androidx.appcompat.R.id.action_bar)).dismissPopupMenus();
        idle();
    }

    /** A finger on the overflow's [row]. */
    private static void tap(View row) throws Exception {
        ListView rows = (ListView) row.getParent();
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        idle();
    }

    /** The error panel shown over the thread, waited for. */
    private static PanelError errorPanel(ActivityInbox screen) throws Exception {
        ViewGroup thread = (ViewGroup) screen.mConversationFragment.getView();
        for (int i = 0; i < 100; i++) {
            idle();
            for (int child = 0; child < thread.getChildCount(); child++) {
                if (thread.getChildAt(child) instanceof PanelError && thread.getChildAt(child).getVisibility() == View.VISIBLE) {
                    return (PanelError) thread.getChildAt(child);
                }
            }
        }
        throw new AssertionError("no error panel over the thread");
    }

    /** A message pushed for c1, as the push service hands it to the app. */
    private static void push(String message) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "this-device");
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new android.content.Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("device_id", "this-device").putExtra("message", message).putExtra("url", "yelp:///messaging/inbox/c1"));
        idle();
        Robolectric.buildIntentService(com.dalrolio.android.services.push.GcmService.class, shadowOf(app).getNextStartedService())
                .create().handleIntent();
    }

    /** The first request the server received for [path], waited for. */
    private RecordedRequest request(String path) throws Exception {
        for (int i = 0; i < 100; i++) {
            idle();
            for (RecordedRequest request : received) {
                if (path.equals(request.getRequestUrl().encodedPath())) {
                    return request;
                }
            }
        }
        throw new AssertionError("no request for " + path);
    }

    /** A spinner the user sees in [view] or under it, or null. */
    private static View shownSpinner(View view) {
        if (view instanceof android.widget.ProgressBar && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View spinner = shownSpinner(((ViewGroup) view).getChildAt(i));
            if (spinner != null) {
                return spinner;
            }
        }
        return null;
    }

    private static String title(ViewGroup rows, int row) {
        return rows.getChildCount() <= row ? "" : ((TextView) rows.getChildAt(row).findViewById(R.id.title)).getText().toString();
    }

    private static boolean answered(ActivityInbox screen) {
        ViewGroup list = screen.findViewById(R.id.inbox_list);
        return (list != null && list.getChildCount() > 0) || screen.getErrorPanel().getVisibility() == View.VISIBLE;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
