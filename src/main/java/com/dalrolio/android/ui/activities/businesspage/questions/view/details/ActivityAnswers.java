/*
 * Shows a question and its answers in a RecyclerView whose AnswersAdapter is filled by the
 * presenter through the show* callbacks. Menu taps go to the presenter, which calls back here to
 * open the answer, ask, report, edit-answer, login or business screens. Each screen is started for
 * a result under a numeric request code that onActivityResult routes back. Login-gated actions
 * start login under the same code that later resumes them, so a successful login continues the
 * action the user asked for. Broadcast receivers pass answer and question changes from elsewhere
 * to the presenter. refreshQuestion recomputes the permission flags that decide which menu items
 * are inflated.
 */
package com.dalrolio.android.ui.activities.businesspage.questions.view.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.RequestActions;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.Answer;
import com.dalrolio.android.model.app.AnswerSortType;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.model.app.QuestionDetailsParams;
import com.dalrolio.android.model.app.QuestionFlagReason;
import com.dalrolio.android.model.app.QuestionRights;
import com.dalrolio.android.model.app.Question;
import com.dalrolio.android.model.enums.AnswerQuestionSource;
import com.dalrolio.android.styleguide.widgets.YelpSnackbar;
import com.dalrolio.android.R;
import com.dalrolio.android.onboarding.ui.ActivityLogin;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.ui.activities.businesspage.questions.answer.AnswerQuestionIntents;
import com.dalrolio.android.ui.activities.businesspage.questions.ask.AskQuestionIntents;
import com.dalrolio.android.ui.activities.businesspage.questions.view.answer.EditAnswerIntents;
import com.dalrolio.android.ui.activities.flagging.FlaggingIntents;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.widgets.recyclerview.InfiniteScrollListener;
import com.dalrolio.android.utils.ObjectDirtyEvent;

import java.util.List;
import java.util.Map;

public class ActivityAnswers extends YelpActivity implements AnswersContract.AnswersView {

    /**
     * Created in onCreate. Every receiver, menu action and scroll listener calls into it.
     */
    private AnswersContract.ActionListener mPresenter;

    /**
     * These four flags are set only in refreshQuestion and read only in onCreateOptionsMenu. While
     * all are false, before any question arrives, the answer and report items are shown and edit
     * and delete are not.
     */
    private boolean mIsAuthor;
    private boolean mCanEdit;
    private boolean mCanDelete;
    private boolean mCanAnswer;
    /**
     * Set by enableViewBusiness. It both adds the view-business menu item and is passed into the
     * edit-answer intent.
     */
    private boolean mViewBusinessEnabled;

    private LinearLayoutManager mLayoutManager;
    private RecyclerView mAnswerList;
    private AnswersAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answers);

        // The params from the launching intent give the presenter its input and give the adapter
        // its first sort type and answer count.
        QuestionDetailsParams params = QuestionDetailsIntents.getParams(getIntent());

        mPresenter = getAppData().getPresenterFactory().createAnswersPresenter(this, params);
        setPresenter(mPresenter);

        mLayoutManager = new LinearLayoutManager(this);
        mAnswerList = (RecyclerView) findViewById(R.id.answer_list);

        mAnswerList.setLayoutManager(mLayoutManager);
        mAnswerList.setHasFixedSize(true);
        // Built after mPresenter is assigned, because the presenter is handed to the scroll
        // listener.
        mAnswerList.addOnScrollListener(new InfiniteScrollListener(mLayoutManager, mPresenter));

        registerReceivers();

        // A screen opened right after asking gets the post-success snackbar. A missing extra
        // defaults to false.
        boolean justAsked = getIntent().getBooleanExtra("is_just_asked", false);
        if (justAsked) {
            showToast(R.string.question_post_success);
        }

        AnswersAdapter answersAdapter = new AnswersAdapter(mPresenter,
            params.getSortType(), params.getAnswerCount(), false);
        setAdapter(answersAdapter);

        mAdapter.setSortType(params.getSortType());
        mAdapter.setAnswerCount(params.getAnswerCount());

        // The presenter starts once the adapter its show* calls reach exists.
        mPresenter.start();
    }

    @Override
    public void onAnswerQuestion(String questionId) {
        // The question id rides with the login request. Case 1006 in onActivityResult reads the
        // same key back to resume the answer flow.
        Intent loginExtra = new Intent().putExtra("question_id", questionId);
        // A true result means login was launched, so the answer flow waits for result code 1006. A
        // false result starts it at once.
        boolean isLaunchingLogin = checkLogin(loginExtra,
                R.string.confirm_email_to_ask_or_answer_questions,
                R.string.login_message_AskOrAnswerQuestion,
                1006);
        if (!isLaunchingLogin) {
            startAnswerFlow(questionId);
        }
    }

    @Override
    public void onReportQuestion() {
        // The same gating as answering, under code 1069, whose result handler calls
        // startReportFlow.
        if (!checkLogin(new Intent(),
                R.string.confirm_email_to_report_question_or_answer,
                R.string.login_message_ReportQuestionOrAnswer,
                1069)) {
            startReportFlow();
        }
    }

    @Override
    public void onAskQuestion(String questionId, String businessId) {
        // Both ids ride with the login request and are read back in case 1008.
        Intent loginExtra = new Intent()
                .putExtra("question_id", questionId)
                .putExtra("business_id", businessId);
        boolean isLaunchingLogin = checkLogin(loginExtra,
                R.string.confirm_email_to_ask_or_answer_questions,
                R.string.login_message_AskOrAnswerQuestion,
                1008);
        if (!isLaunchingLogin) {
            startAskFlow(businessId, questionId);
        }
    }

    @Override
    public void onQuestionDeleted(Question question) {
        // The caller gets RESULT_OK, and the delete event is broadcast before the screen closes.
        setResult(RESULT_OK);
        new ObjectDirtyEvent<>(question,
                "com.dalrolio.android.question.delete").broadcast(this);
        finish();
    }

    @Override
    public void openEditAnswer(boolean isEditAnswer, String answerId, String questionId, String answerText) {
        // Edits return under 1023, which onActivityResult answers with the delete-success
        // snackbar.
        startActivityForResult(EditAnswerIntents.createIntent(this,
                answerText, answerId, questionId, isEditAnswer, mViewBusinessEnabled),
                1023);
    }

    @Override
    public void showAnswer(Answer answer) {
        mAdapter.updateAnswer(answer);
    }

    @Override
    public void showSortType(AnswerSortType sortType) {
        mAdapter.setSortType(sortType);
    }

    @Override
    public void showAnswerCount(int count) {
        mAdapter.setAnswerCount(count);
    }

    @Override
    public void onQuestionUpdated(Question question) {
        // The adapter gets the new question first. refreshQuestion then recomputes the menu flags
        // from it.
        mAdapter.setQuestion(question);
        refreshQuestion(question);
    }

    @Override
    public void showAnswers(List<Answer> answers) {
        mAdapter.setAnswers(answers);
    }

    @Override
    public void showLoading(boolean isLoading) {
        mAdapter.setLoaderVisible(isLoading);
    }

    @Override
    public void requireLogin(int requestCode, int loginTitle, int loginMessage) {
        Intent loginIntent = com.dalrolio.android.navigation.LoginIntents.intentForLogin(this, loginMessage);
        // The login result arrives under the presenter's request code. onActivityResult acts only
        // on the codes its switch lists.
        startActivityForResult(loginIntent, requestCode);
    }

    @Override
    public void openBusinessPage(String businessId) {
        startActivity(BusinessIntentFactory.createIntent(this, businessId));
    }

    @Override
    public void enableViewBusiness() {
        mViewBusinessEnabled = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Cancelled or other results, and unlisted codes, are
        // dropped.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 1005 comes from startAnswerFlow. The posted answer and question ids go to the
                // presenter.
                case 1005:
                    mPresenter.onAnswerPosted(
                            data.getStringExtra("answer_id"),
                            data.getStringExtra("question_id"));
                    break;

                case 1023:
                    showToast(R.string.question_or_answer_delete_success);
                    break;

                // These three codes are forwarded unchanged, and the presenter tells them apart by
                // the code.
                case 1024:
                case 1025:
                case 1091:
                    mPresenter.onActivityResultOk(requestCode);
                    break;

                // 1068 comes from startReportFlow. The chosen reason and the free-text explanation
                // are passed on to flag the question.
                case 1068:
                    QuestionFlagReason reason = (QuestionFlagReason) data.getSerializableExtra("flag_reason");
                    mPresenter.flagQuestion(
                            reason,
                            data.getCharSequenceExtra("explanation"));
                    break;

                // 1069, 1006 and 1008 are login results. Each resumes the flow that checkLogin
                // deferred, using the extras stored with the login request.
                case 1069:
                    startReportFlow();
                    break;

                case 1006:
                    startAnswerFlow(data.getStringExtra("question_id"));
                    break;

                case 1008:
                    startAskFlow(data.getStringExtra("business_id"),
                            data.getStringExtra("question_id")
                    );
                    break;

                // 1007 comes from startAskFlow.
                case 1007:
                    showToast(R.string.question_post_success);
                    break;
            }

        }
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.QuestionsViewDetails;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri params) {
        // The analytics parameters come wholly from the presenter, whatever params value is passed
        // in.
        return mPresenter.getIriParams();
    }

    @Override
    public void refreshQuestion(Question question) {
        QuestionRights rights = question.getRights();
        User author = question.getAuthor();
        // The user is the author only when the question has an author whose id equals the
        // logged-in user's id.
        mIsAuthor = author != null && author.getUserId().equals(AppData.instance().getLoginManager().getUserId());
        mCanEdit = rights != null && rights.canEdit();
        mCanDelete = rights != null && rights.canDelete();
        // Answering counts as done for the author too. For example, a non-author with null rights
        // gets false, so the answer item appears, while the author gets true and never sees it.
        mCanAnswer = mIsAuthor || (rights != null && rights.hasAnswered());

        // Makes the system call onCreateOptionsMenu again, so the menu reflects the new flags.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Each item is inflated on its own. For example, a non-author who may edit but has not
        // answered sees edit, answer and report, plus delete when rights allow it.
        if (mCanEdit) {
            getMenuInflater().inflate(R.menu.edit_question, menu);
        }
        if (mCanDelete) {
            getMenuInflater().inflate(R.menu.delete_question, menu);
        }
        if (!mCanAnswer) {
            getMenuInflater().inflate(R.menu.answer_question, menu);
        }
        if (!mIsAuthor) {
            getMenuInflater().inflate(R.menu.report_question, menu);
        }
        if (mViewBusinessEnabled) {
            getMenuInflater().inflate(R.menu.view_business, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items this screen owns count as handled. Any other id is left to the superclass.
        boolean result = true;
        int id = item.getItemId();
        if (id == R.id.report_question) {
            mPresenter.reportQuestion();
        } else if (id == R.id.edit_question) {
            mPresenter.editQuestion();
        } else if (id == R.id.delete_question) {
            mPresenter.deleteQuestion();
        } else if (id == R.id.answer_question) {
            mPresenter.answerQuestion();
        } else if (id == R.id.view_business) {
            mPresenter.viewBusiness();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void showToast(int resId) {
        showSnackbar(getString(resId));
    }

    @Override
    public void showError(YelpException exception) {
        showSnackbar(exception.getDisplayMessage(this));
    }

    @Override
    public void showSnackbar(final String text) {
        // The snackbar is anchored to the window's decor view, so it does not depend on any one
        // child view.
        final View view = getWindow().getDecorView();
        YelpSnackbar.make(view, text)
                .setDuration(Snackbar.LENGTH_LONG)
                .show();
    }

    /**
     * Keeps the field and the RecyclerView on the same adapter, since every show* callback writes
     * to mAdapter.
     */
    public void setAdapter(AnswersAdapter adapter) {
        mAdapter = adapter;
        mAnswerList.setAdapter(mAdapter);
    }

    private void startAnswerFlow(String questionId) {
        // The result comes back under 1005, carrying the answer and question ids.
        startActivityForResult(AnswerQuestionIntents.createIntent(
                this,
                AnswerQuestionSource.QUESTIONS_DETAILS,
                "",
                questionId),
                1005);
    }

    private void startReportFlow() {
        // Offers every QuestionFlagReason, and the choice returns under 1068.
        startActivityForResult(
                FlaggingIntents.createIntent(
                        this,
                        QuestionFlagReason.valuesAsArrayList(),
                        getString(QuestionFlagReason.getTitleResourceForActivity()),
                        ViewIri.FlagQuestion),
                1068);
    }

    private void startAskFlow(String businessId, String questionId) {
        startActivityForResult(
                AskQuestionIntents.createIntent(this, businessId, questionId),
                1007);
    }


    /**
     * Starts the login flow if it is needed and returns whether it was started.
     */
    private boolean checkLogin(
            Intent intent,
            int loginTitle,
            int loginMessage,
            int requestCode) {

        // A null intent means no login is needed, so the caller may proceed now. Otherwise login
        // starts and the caller waits for requestCode.
        Intent loginIntent = ActivityLogin.createLoginIntentIfNeeded(this, loginTitle, loginMessage, intent);
        if (loginIntent != null) {
            startActivityForResult(loginIntent, requestCode);
            return true;
        }

        return false;
    }

    private void registerReceivers() {
        // A deleted answer arrives as the whole object. The update receivers below pass only the
        // object id.
        registerDirtyEventReceiver("com.dalrolio.android.question.answer.delete", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Answer answer = ObjectDirtyEvent.getDirtyObject(intent);
                mPresenter.onAnswerDeleted(answer);
            }
        });

        registerDirtyEventReceiver("com.dalrolio.android.question.answer.update", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPresenter.onAnswerUpdated(ObjectDirtyEvent.getObjectId(intent));
            }
        });

        registerDirtyEventReceiver("com.dalrolio.android.question.update", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String id = ObjectDirtyEvent.getObjectId(intent);
                mPresenter.onQuestionUpdated(id);
            }
        });

        // An added answer reloads the list through the presenter's refresh instead of changing one
        // row.
        registerDirtyEventReceiver("com.dalrolio.android.question.answer.add", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPresenter.refresh();
            }
        });

        // Registered directly on RequestActions.REFRESH_FILTER rather than as a dirty-event
        // receiver.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The signed-in user decides whether the report row is counted: rebind the whole list.
                mAdapter.notifyDataSetChanged();
                mPresenter.refresh();
            }
        }, RequestActions.REFRESH_FILTER);
    }

}
