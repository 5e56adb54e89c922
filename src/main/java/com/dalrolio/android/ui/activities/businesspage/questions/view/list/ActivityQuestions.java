/*
 * Hosts the questions list for one business: it reads a page state from the launching intent,
 * builds a presenter from it, and wires a RecyclerView whose adapter and infinite-scroll listener
 * both hold that presenter. The presenter drives the screen back through the view methods here,
 * which mostly forward to the adapter or start other screens. Asking and answering first pass
 * through a login check. Results from the login, ask, answer and details screens come back through
 * onActivityResult, keyed by request code. Broadcast receivers registered at creation turn
 * question changes and user switches into presenter calls.
 */
package com.dalrolio.android.ui.activities.businesspage.questions.view.list;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.RequestActions;
import com.dalrolio.android.userquery.UserQuery;
import com.dalrolio.android.userquery.UserQueryBuilder;
import com.dalrolio.android.model.app.Question;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.model.app.QuestionSortType;
import com.dalrolio.android.model.app.QuestionsPageState;
import com.dalrolio.android.model.enums.AnswerQuestionSource;
import com.dalrolio.android.styleguide.widgets.YelpSnackbar;
import com.dalrolio.android.R;
import com.dalrolio.android.onboarding.ui.ActivityLogin;
import com.dalrolio.android.ui.activities.businesspage.questions.answer.AnswerQuestionIntents;
import com.dalrolio.android.ui.activities.businesspage.questions.ask.AskQuestionIntents;
import com.dalrolio.android.ui.activities.businesspage.questions.view.answer.EditAnswerIntents;
import com.dalrolio.android.ui.activities.businesspage.questions.view.details.QuestionDetailsIntents;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.widgets.recyclerview.InfiniteScrollListener;
import com.dalrolio.android.utils.ObjectDirtyEvent;

import java.util.List;
import java.util.Map;

/**
 * Activity that shows the list of Questions on a Business.
 */
public class ActivityQuestions extends YelpActivity
        implements QuestionsContract.QuestionsView {

    private QuestionsAdapter mAdapter;

    private RecyclerView mQuestionList;

    private QuestionsContract.QuestionsPresenter mPresenter;

    private LinearLayoutManager mLayoutManager;

    /**
     * Order matters here. The presenter must exist before the scroll listener and adapter that
     * hold it. mQuestionList must be found before setAdapter, which attaches the adapter to it.
     * Receivers are registered before loadQuestions is called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);

        QuestionsPageState pageState = QuestionsIntents.getPageState(getIntent());

        mPresenter = getAppData().getPresenterFactory().createQuestionsPresenter(this, pageState);

        setPresenter(mPresenter);

        mLayoutManager = new LinearLayoutManager(this);
        mQuestionList = (RecyclerView) findViewById(R.id.question_list);
        mQuestionList.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter changes do not change the list view's own size, so it
        // can skip relayout of the view itself.
        mQuestionList.setHasFixedSize(true);
        // The listener gets the layout manager to track the scroll position and the presenter to
        // call as the user scrolls.
        mQuestionList.addOnScrollListener(new InfiniteScrollListener(mLayoutManager, mPresenter));

        setAdapter(new QuestionsAdapter(pageState, mPresenter));

        registerReceivers();

        mPresenter.loadQuestions();

    }

    @Override
    public void setUser(User user) {
        mAdapter.setUser(user);
    }

    @Override
    public void setSortType(QuestionSortType sortType) {
        mAdapter.setSortType(sortType);
    }

    /**
     * When the user must log in first, the login screen opens under request code 1008 and the
     * business id travels in the follow-up intent. onActivityResult reads it back under the same
     * key and then opens the ask screen. Otherwise the ask screen opens at once.
     */
    @Override
    public void askQuestion(String businessId) {
        if (!requireLogin(new Intent().putExtra("business_id", businessId),
                R.string.confirm_email_to_ask_or_answer_questions,
                R.string.login_message_AskOrAnswerQuestion,
                1008)) {
            startAskActivity(businessId);
        }
    }

    /**
     * Same flow as askQuestion, but under request code 1006 with the question id as the carried
     * extra.
     */
    @Override
    public void answerQuestion(String questionId) {
        if (!requireLogin(new Intent().putExtra("question_id", questionId),
                R.string.confirm_email_to_ask_or_answer_questions,
                R.string.login_message_AskOrAnswerQuestion,
                1006)) {
            startAnswerActivity(questionId);
        }
    }

    /**
     * Under request code 1024, any RESULT_OK that comes back from the details screen is reported
     * as a deletion through a success snackbar.
     */
    @Override
    public void showQuestionDetails(String questionId, String businessId, boolean scrollToAnswers) {
        startActivityForResult(QuestionDetailsIntents.createIntent(this, questionId, businessId,
                scrollToAnswers, false, false),
                1024);
    }

    /**
     * Started with startActivity, so no result from this screen reaches onActivityResult.
     */
    @Override
    public void editAnswer(String questionId, String answerId, String businessID) {
        startActivity(EditAnswerIntents
                .createIntent(this, businessID, questionId, answerId, true, false));
    }

    @Override
    public void setQuestions(List<Question> questions) {
        mAdapter.setQuestions(questions);
    }

    @Override
    public void setShowLoader(boolean isLoading) {
        mAdapter.setShowLoader(isLoading);
    }

    @Override
    public void showSnackbar(@StringRes int message) {
        showSnackbar(getString(message));
    }

    private void showSnackbar(String message) {
        YelpSnackbar
                .make(getWindow().getDecorView(), message)
                .setDuration(0)
                .show();
    }

    /**
     * Results other than RESULT_OK are ignored. Codes 1008 and 1006 resume the ask or answer flow
     * once login succeeds. Codes 1007 and 1005 pass the new question id, or the question and
     * answer ids, to the presenter. Code 1024 reports a deletion from the details screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1008:
                    startAskActivity(data.getStringExtra("business_id"));
                    break;
                case 1006:
                    startAnswerActivity(data.getStringExtra("question_id"));
                    break;
                case 1007:
                    mPresenter.onQuestionAdded(data.getStringExtra("question_id"));
                    break;
                case 1005:
                    mPresenter.onAnswerUpdated(data.getStringExtra("question_id"),
                            data.getStringExtra("answer_id"));
                    break;
                case 1024:
                    showSnackbar(R.string.question_or_answer_delete_success);
                default:
                    break;
            }
        }
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.QuestionsViewList;
    }

    /**
     * The Iri argument is not used; the parameters always come from the presenter.
     */
    @Override
    public Map<String, Object> getParametersForIri(Iri parameters) {
        return mPresenter.getParameters();
    }

    /**
     * Reads mQuestionList, so it can only run after the list has been found in onCreate.
     */
    public void setAdapter(QuestionsAdapter adapter) {
        mAdapter = adapter;
        mQuestionList.setAdapter(mAdapter);
    }

    /**
     * A successful result comes back under request code 1007 carrying the new question id.
     */
    private void startAskActivity(String businessId) {
        startActivityForResult(
                AskQuestionIntents.createIntent(this, businessId, ""),
                1007);
    }

    /**
     * The answer screen is told it was opened from the questions list. Its result returns under
     * 1005 with question and answer ids.
     */
    private void startAnswerActivity(String questionId) {
        startActivityForResult(
                AnswerQuestionIntents
                        .createIntent(this, AnswerQuestionSource.QUESTIONS_LIST, "", questionId),
                1005);
    }

    /**
     * Returns true only when createLoginIntentIfNeeded supplies a login intent, meaning the user
     * still has to log in. The login screen is then started with the caller's request code. A
     * false result means the caller can go ahead directly.
     */
    private boolean requireLogin(Intent nextIntent, int title, int message,
            int loginRequestCode) {
        Intent loginIntent = ActivityLogin.createLoginIntentIfNeeded(this, title, message, nextIntent);
        boolean result = (loginIntent != null);
        if (result) startActivityForResult(loginIntent, loginRequestCode);
        return result;
    }

    /**
     * The three dirty-event receivers map question update, delete and add broadcasts onto the
     * presenter. The delete event carries the whole Question object, while the update event
     * carries only its id.
     */
    private void registerReceivers() {
        registerDirtyEventReceiver("com.dalrolio.android.question.update", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String questionId = ObjectDirtyEvent.getObjectId(intent);
                mPresenter.onQuestionUpdated(questionId);
            }
        });

        registerDirtyEventReceiver("com.dalrolio.android.question.delete", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Question question = (Question) ObjectDirtyEvent.getObject(intent);
                mPresenter.onQuestionDeleted(question);
            }
        });

        registerDirtyEventReceiver("com.dalrolio.android.question.add", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPresenter.refresh();
            }
        });

        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Gives the presenter a query for the user id the login manager now holds, then
                // reloads the list.
                mPresenter.onUserChanged(new UserQueryBuilder(new UserQuery())
                        .withUserId(AppData.instance().getLoginManager().getUserId()));
                mPresenter.refresh();
            }
        }, RequestActions.USER_CHANGED);
    }
}
