package com.dalrolio.android.ui.activities.businesspage.questions.view.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.cookbook.CookbookTextInput;
import com.dalrolio.android.onboarding.ui.ActivityLogin;
import com.dalrolio.android.styleguide.widgets.FeedbackButton;
import com.dalrolio.android.styleguide.widgets.UserPassport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A question's details, opened as the question list opens them: the question and its answers are
 * shown; the question's author, whom its rights let delete it, deletes it. Signed out, reporting,
 * answering, a vote and "Notify me of answers" ask for the login first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class AnswersScreenTest {
    private final MockWebServer server = new MockWebServer();
    /** What the screen sent: each request's path and body. */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                sent.add(path + " " + request.getBody().clone().readUtf8());
                if (path.startsWith("/business/question/answers?")) {
                    return new MockResponse().setBody("{\"answers\": [{\"id\": \"a1\", \"text\": \"Yes, in the back.\", \"time_created\": 1700000000,"
                            + " \"author\": {\"id\": \"u2\", \"name\": \"Ann\"}}]}");
                }
                if (path.startsWith("/business/question?")) {
                    return new MockResponse().setBody("{\"question\": {\"id\": \"q7\", \"text\": \"Is there parking?\","
                            + " \"business_id\": \"biz1\", \"answer_count\": 1, \"date_created\": 1700000000, \"author\": {\"id\": \"u1\", \"name\": \"Bo\"},"
                            + " \"user_question_interaction\": {\"is_following\": false}, \"rights\": {\"can_edit\": true, \"can_delete\": true}}}");
                }
                if (path.startsWith("/account/login")) {
                    return new MockResponse().setBody("{\"user_id\": \"u1\", \"is_confirmed\": true,"
                            + " \"session_token\": \"tok\", \"email\": \"bo@example.com\", \"expiry\": 0,"
                            + " \"message\": {\"code\": 0}}");
                }
                if (request.getMethod().equals("POST")) {
                    return new MockResponse().setBody("{}");
                }
                return new MockResponse().setResponseCode(404);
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

    @Test
    public void theQuestionAndItsAnswersAreShown() throws Exception {
        ActivityAnswers screen = Robolectric.buildActivity(ActivityAnswers.class,
                QuestionDetailsIntents.createIntent(AppData.instance(), "q7", "biz1", false, false, false))
                .setup().visible().get();

        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            paths.add(server.takeRequest(10, TimeUnit.SECONDS).getPath());
        }
        assertTrue(paths.toString(), paths.contains("/business/question?question_id=q7"));
        assertTrue(paths.toString(), paths.contains("/business/question/answers?question_id=q7&sort=best&offset=0&limit=20"));

        RecyclerView list = screen.findViewById(R.id.answer_list);
        waitFor(() -> shown(list, R.id.question_text).contains("Is there parking?")
                && shown(list, R.id.answer_text).contains("Yes, in the back."));
        assertEquals("[1 answer]", shown(list, R.id.number_of_answers).toString());
    }

    @Test
    public void theQuestionsAuthorDeletesIt() throws Exception {
        AppData.instance().getLoginManager().login("bo@example.com", "secret", (ok, e) -> { });
        waitFor(() -> AppData.instance().getLoginManager().isLoggedIn());
        ActivityAnswers screen = Robolectric.buildActivity(ActivityAnswers.class,
                QuestionDetailsIntents.createIntent(AppData.instance(), "q7", "biz1", false, false, false))
                .setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.answer_list);
        waitFor(() -> shown(list, R.id.delete_question).size() == 1 && settled(list));

        for (int i = 0; i < list.getChildCount(); i++) {
            View delete = list.getChildAt(i).findViewById(R.id.delete_question);
            if (delete != null) {
                delete.performClick();
            }
        }
        // the main looper keeps running while the request is awaited, as on a device
        waitFor(() -> sent.contains("/business/question/delete question_id=q7&session_token=tok")
                && screen.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void answeringSignedOutOpensTheAnswerScreenForTheQuestionOnceSignedIn() throws Exception {
        // Cy (u3), not the question's author, signs in.
        Dispatcher questions = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return !request.getPath().startsWith("/account/login") ? questions.dispatch(request)
                        : new MockResponse().setBody("{\"user_id\": \"u3\", \"is_confirmed\": true, \"session_token\": \"tok\","
                        + " \"email\": \"cy@example.com\", \"expiry\": 0, \"message\": {\"code\": 0}}");
            }
        });
        ActivityAnswers screen = Robolectric.buildActivity(ActivityAnswers.class,
                QuestionDetailsIntents.createIntent(AppData.instance(), "q7", "biz1", false, false, false))
                .setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.answer_list);
        waitFor(() -> shown(list, R.id.answer_button).size() == 1);
        click(list, R.id.answer_button);
        finishLogin(screen, "cy@example.com");
        Intent answer = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.dalrolio.android.ui.activities.businesspage.questions.answer.ActivityAnswerQuestion",
                answer.getComponent().getClassName());
        assertEquals("q7", answer.getStringExtra("question_id"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void touchingTheReportButtonSignedOutAsksForTheLogin() throws Exception {
        ActivityAnswers screen = Robolectric.buildActivity(ActivityAnswers.class,
                QuestionDetailsIntents.createIntent(AppData.instance(), "q7", "biz1", false, false, false))
                .setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.answer_list);
        waitFor(() -> shown(list, R.id.report_button).equals(List.of("Report question")));

        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View button = row.findViewById(R.id.report_button);
            if (button != null) {
                float x = button.getLeft() + button.getWidth() / 2f;
                float y = button.getTop() + button.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent forLogin = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), forLogin.getComponent().getClassName());
    }

    @Test
    public void aVoteSignedOutIsSentOnceSignedIn() throws Exception {
        ActivityAnswers screen = Robolectric.buildActivity(ActivityAnswers.class,
                QuestionDetailsIntents.createIntent(AppData.instance(), "q7", "biz1", false, false, false))
                .setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.answer_list);
        waitFor(() -> shown(list, R.id.answer_text).contains("Yes, in the back."));
        click(list, R.id.upvote_button);
        finishLogin(screen, "bo@example.com");

        String vote = "/business/question/answer/vote answer_id=a1&vote=helpful&session_token=tok";
        // The vote done, the answers are loaded again.
        waitFor(() -> sent.contains(vote) && sent.lastIndexOf(vote) < lastIndexOfStart(sent, "/business/question/answers?"));
        assertEquals(sent.toString(), 1, Collections.frequency(sent, vote));
    }

    @Test
    public void backFromTheLoginForNotifySendsNothingAndLeavesTheSwitchOff() throws Exception {
        ActivityAnswers screen = Robolectric.buildActivity(ActivityAnswers.class,
                QuestionDetailsIntents.createIntent(AppData.instance(), "q7", "biz1", false, false, false))
                .setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.answer_list);
        waitFor(() -> shown(list, R.id.notify_switch).equals(List.of("Notify me of answers")));
        click(list, R.id.notify_switch);
        finishLogin(screen, null);

        assertEquals(List.of("Notify me of answers"), shown(list, R.id.notify_switch));
        for (int i = 0; i < list.getChildCount(); i++) {
            Switch notify = list.getChildAt(i).findViewById(R.id.notify_switch);
            assertFalse(notify != null && notify.isChecked());
        }
        assertFalse(sent.toString(), sent.toString().contains("/business/question/follow"));
    }

    @Test
    public void aFingerOnNotHelpfulSendsTheVoteAndTheButtonShowsIt() throws Exception {
        String vote = "/business/question/answer/vote answer_id=a1&vote=not_helpful&session_token=tok";
        Dispatcher answers = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                MockResponse response = answers.dispatch(request);
                // Once voted, the answers come back with the user's vote.
                return !sent.contains(vote) || !request.getPath().startsWith("/business/question/answers?") ? response
                        : response.setBody(response.getBody().readUtf8().replace("\"author\"", "\"vote_state\": \"not_helpful\", \"author\""));
            }
        });
        AppData.instance().getLoginManager().login("bo@example.com", "secret", (ok, e) -> { });
        waitFor(() -> AppData.instance().getLoginManager().isLoggedIn());
        ActivityAnswers screen = Robolectric.buildActivity(ActivityAnswers.class,
                QuestionDetailsIntents.createIntent(AppData.instance(), "q7", "biz1", false, false, false))
                .setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.answer_list);
        waitFor(() -> shown(list, R.id.answer_text).contains("Yes, in the back."));

        touch(list, R.id.downvote_button);
        // The vote done, the answers are loaded again.
        AnswersAdapter adapter = (AnswersAdapter) list.getAdapter();
        waitFor(() -> sent.contains(vote) && sent.indexOf(vote) < lastIndexOfStart(sent, "/business/question/answers?")
                && !adapter.loaderVisible && shown(list, R.id.answer_text).contains("Yes, in the back."));
        List<Boolean> checked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            FeedbackButton notHelpful = list.getChildAt(i).findViewById(R.id.downvote_button);
            if (notHelpful != null) {
                checked.add(notHelpful.isChecked());
            }
        }
        assertEquals(List.of(true), checked);
    }

    @Test
    public void aRefusedVoteLeavesTheEarlierVoteTheOnlyOneShown() throws Exception {
        String vote = "/business/question/answer/vote answer_id=a1&vote=not_helpful&session_token=tok";
        Dispatcher answers = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                MockResponse response = answers.dispatch(request);
                // The user found the answer helpful before; the API refuses the new vote.
                return request.getPath().startsWith("/business/question/answer/vote") ? response.setResponseCode(500)
                        : !request.getPath().startsWith("/business/question/answers?") ? response
                        : response.setBody(response.getBody().readUtf8().replace("\"author\"", "\"vote_state\": \"helpful\", \"author\""));
            }
        });
        AppData.instance().getLoginManager().login("bo@example.com", "secret", (ok, e) -> { });
        waitFor(() -> AppData.instance().getLoginManager().isLoggedIn());
        ActivityAnswers screen = Robolectric.buildActivity(ActivityAnswers.class,
                QuestionDetailsIntents.createIntent(AppData.instance(), "q7", "biz1", false, false, false))
                .setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.answer_list);
        waitFor(() -> shown(list, R.id.answer_text).contains("Yes, in the back."));

        touch(list, R.id.downvote_button);
        waitFor(() -> sent.contains(vote) && checked(list).equals(List.of(true, false)));
    }

    @Test
    public void aRefusedFollowTurnsTheSwitchOffAgain() throws Exception {
        String follow = "/business/question/follow question_id=q7&follow=true&session_token=tok";
        CountDownLatch seenOn = new CountDownLatch(1);
        Dispatcher questions = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                MockResponse response = questions.dispatch(request);
                // The API refuses the follow, once the switch was seen on.
                return request.getPath().startsWith("/business/question/follow") && seenOn.await(20, TimeUnit.SECONDS)
                        ? response.setResponseCode(500) : response;
            }
        });
        AppData.instance().getLoginManager().login("bo@example.com", "secret", (ok, e) -> { });
        waitFor(() -> AppData.instance().getLoginManager().isLoggedIn());
        ActivityAnswers screen = Robolectric.buildActivity(ActivityAnswers.class,
                QuestionDetailsIntents.createIntent(AppData.instance(), "q7", "biz1", false, false, false))
                .setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.answer_list);
        waitFor(() -> shown(list, R.id.notify_switch).equals(List.of("Notify me of answers")) && settled(list));

        touch(list, R.id.notify_switch);
        assertEquals(List.of(true), notifyChecked(list));
        seenOn.countDown();
        waitFor(() -> sent.contains(follow) && notifyChecked(list).equals(List.of(false)));
    }

    @Test
    public void aRefusedUnfollowAfterAKeptFollowLeavesTheSwitchOn() throws Exception {
        String unfollow = "/business/question/follow question_id=q7&follow=false&session_token=tok";
        Dispatcher questions = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                MockResponse response = questions.dispatch(request);
                // The API keeps the follow and refuses the unfollow.
                return request.getBody().clone().readUtf8().contains("follow=false") ? response.setResponseCode(500)
                        : !request.getPath().startsWith("/business/question?") || !sent.toString().contains("follow=true") ? response
                        : response.setBody(response.getBody().readUtf8().replace("\"is_following\": false", "\"is_following\": true"));
            }
        });
        AppData.instance().getLoginManager().login("bo@example.com", "secret", (ok, e) -> { });
        waitFor(() -> AppData.instance().getLoginManager().isLoggedIn());
        ActivityAnswers screen = Robolectric.buildActivity(ActivityAnswers.class,
                QuestionDetailsIntents.createIntent(AppData.instance(), "q7", "biz1", false, false, false))
                .setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.answer_list);
        waitFor(() -> shown(list, R.id.notify_switch).equals(List.of("Notify me of answers")) && settled(list));
        AnswersAdapter adapter = (AnswersAdapter) list.getAdapter();

        touch(list, R.id.notify_switch);
        // The kept follow taken in, the rows bound again.
        waitFor(() -> adapter.notifyEnabled && settled(list));
        touch(list, R.id.notify_switch);
        waitFor(() -> sent.contains(unfollow) && notifyChecked(list).equals(List.of(true)));
    }

    @Test
    public void anAnswerWithNoAuthorInARowThatShowedAnAuthorShowsNoOnesNameOrCounts() throws Exception {
        String ann = "{\"id\": \"u2\", \"name\": \"Ann\", \"friend_count\": 12, \"review_count\": 345, \"photo_count\": 6,"
                + " \"elite_level\": 3, \"passport\": {\"badge_year\": 2019}}";
        Dispatcher answers = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                MockResponse response = answers.dispatch(request);
                // Ann, an elite author, wrote the answer; once the user signs in it comes back with no author.
                return !request.getPath().startsWith("/business/question/answers?") ? response
                        : response.setBody(response.getBody().readUtf8().replace("{\"id\": \"u2\", \"name\": \"Ann\"}",
                                sent.toString().contains("/account/login") ? "null" : ann));
            }
        });
        ActivityAnswers screen = Robolectric.buildActivity(ActivityAnswers.class,
                QuestionDetailsIntents.createIntent(AppData.instance(), "q7", "biz1", false, false, false))
                .setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.answer_list);
        waitFor(() -> settled(list) && shown(list, R.id.user_name).contains("Ann"));
        UserPassport passport = answerPassport(list);
        assertEquals("Ann 12 345 6 true", passportShows(passport));
        String date = passport.timeAgo.getText().toString();

        AppData.instance().getLoginManager().login("bo@example.com", "secret", (ok, e) -> { });
        waitFor(() -> AppData.instance().getLoginManager().isLoggedIn()
                && lastIndexOfStart(sent, "/business/question/answers?") > lastIndexOfStart(sent, "/account/login") && settled(list));
        // The same row, bound again to the answer with no author.
        assertSame(passport, answerPassport(list));
        assertEquals(" 0 0 0 false", passportShows(passport));
        assertTrue(date, !date.isEmpty() && date.contentEquals(passport.timeAgo.getText()));
    }

    /** The passport of the answer's row. */
    private static UserPassport answerPassport(RecyclerView list) {
        shown(list, R.id.answer_text);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.answer_text) != null) {
                return list.getChildAt(i).findViewById(R.id.user_passport);
            }
        }
        return null;
    }

    /** The name, friend, review and photo counts a passport shows, and whether its elite badge shows. */
    private static String passportShows(UserPassport passport) {
        return passport.userName.getText() + " " + passport.friendCount.getText() + " " + passport.reviewCount.getText()
                + " " + passport.mediaCount.getText() + " " + passport.eliteBadge.isShown();
    }

    /** Whether "Notify me of answers" shows on, in each row that has it. */
    private static List<Boolean> notifyChecked(RecyclerView list) {
        shown(list, R.id.notify_switch);
        List<Boolean> checked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            Switch notify = list.getChildAt(i).findViewById(R.id.notify_switch);
            if (notify != null) {
                checked.add(notify.isChecked());
            }
        }
        return checked;
    }

    /** Whether Helpful and Not helpful show checked, in each answer's row. */
    private static List<Boolean> checked(RecyclerView list) {
        shown(list, R.id.answer_text);
        List<Boolean> checked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            FeedbackButton helpful = list.getChildAt(i).findViewById(R.id.upvote_button);
            FeedbackButton notHelpful = list.getChildAt(i).findViewById(R.id.downvote_button);
            if (helpful != null) {
                checked.add(helpful.isChecked());
                checked.add(notHelpful.isChecked());
            }
        }
        return checked;
    }

    @Test
    public void aTurnDuringTheLoginForNotifySendsNoFollowOnceSignedIn() throws Exception {
        ActivityController<ActivityAnswers> controller = Robolectric.buildActivity(ActivityAnswers.class,
                QuestionDetailsIntents.createIntent(AppData.instance(), "q7", "biz1", false, false, false))
                .setup().visible();
        RecyclerView list = controller.get().findViewById(R.id.answer_list);
        waitFor(() -> shown(list, R.id.notify_switch).equals(List.of("Notify me of answers")));
        click(list, R.id.notify_switch);
        controller.recreate();
        finishLogin(controller.get(), "bo@example.com");

        // The requests run one at a time: once this mark runs, each request the result sent has reached the server.
        CountDownLatch settled = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(settled::countDown);
        assertTrue(settled.await(10, TimeUnit.SECONDS));
        assertFalse(sent.toString(), sent.toString().contains("/business/question/follow"));
    }

    /** A finger's touch on the middle of the view with that id in each row. */
    private static void touch(RecyclerView list, int id) {
        shown(list, R.id.answer_text);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View view = row.findViewById(id);
            if (view != null) {
                float x = view.getWidth() / 2f;
                float y = view.getHeight() / 2f;
                for (View v = view; v != row; v = (View) v.getParent()) {
                    x += v.getLeft();
                    y += v.getTop();
                }
                long now = SystemClock.uptimeMillis();
                row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int lastIndexOfStart(List<String> sent, String start) {
        int last = -1;
        for (int i = 0; i < sent.size(); i++) {
            last = sent.get(i).startsWith(start) ? i : last;
        }
        return last;
    }

    private static void click(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                view.performClick();
            }
        }
    }

    /** Signs in on the login the screen opened, or goes Back from it (no email), and hands its result back. */
    private void finishLogin(ActivityAnswers screen, String email) throws InterruptedException {
        Intent forLogin = shadowOf(screen).getNextStartedActivity();
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, forLogin).setup().get();
        if (email == null) {
            login.getOnBackPressedDispatcher().onBackPressed();
        } else {
            ((CookbookTextInput) login.findViewById(R.id.activity_login_editUsername)).getEditText().setText(email);
            ((CookbookTextInput) login.findViewById(R.id.activity_login_editPassword)).getEditText().setText("secret");
            login.findViewById(R.id.activity_login_btn).performClick();
            waitFor(login::isFinishing);
        }
        shadowOf(screen).receiveResult(forLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }

    /** The answers shown, the loader gone and no row animating: a finger reaches the rows as they stay. */
    private static boolean settled(RecyclerView list) {
        return shown(list, R.id.answer_text).contains("Yes, in the back.") && !((AnswersAdapter) list.getAdapter()).loaderVisible
                && !list.isAnimating();
    }

    private static List<String> shown(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null && text.getVisibility() == View.VISIBLE) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // a deadline in real time: the requests run on threads of their own, slower on a loaded machine
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    @Test
    public void theUsersOwnQuestionReloadsWithoutItsReportRowAfterASignIn() throws Exception {
        ActivityAnswers screen = Robolectric.buildActivity(ActivityAnswers.class,
                QuestionDetailsIntents.createIntent(AppData.instance(), "q7", "biz1", false, false, false))
                .setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.answer_list);
        waitFor(() -> shown(list, R.id.report_button).equals(List.of("Report question"))
                && shown(list, R.id.answer_text).contains("Yes, in the back."));

        AppData.instance().getLoginManager().login("bo@example.com", "secret", (ok, e) -> { });
        AnswersAdapter adapter = (AnswersAdapter) list.getAdapter();
        waitFor(() -> AppData.instance().getLoginManager().isLoggedIn() && !adapter.loaderVisible
                && shown(list, R.id.answer_text).contains("Yes, in the back."));
        assertEquals("[]", shown(list, R.id.report_button).toString());
    }
}
