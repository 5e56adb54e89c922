/*
 * Shows one answer with its question and exposes actions on it (report, edit, delete, more
 * questions, view business) depending on the answer's permissions and whether the signed-in user
 * wrote it. The presenter, built from the intent's AnswerDetails, drives the screen through
 * callbacks such as bindAnswer, and taps on inline buttons or menu items are forwarded back to it.
 * Reporting and answering are gated by launchLoginIfNeeded: when login is required, the request
 * code decides in onActivityResult how the flow resumes. Dirty-event broadcasts are sent on delete
 * and update, and receivers for answer and question updates let the presenter refresh this screen
 * when either changes elsewhere.
 */
package com.dalrolio.android.ui.activities.businesspage.questions.view.answer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.ui.util.DrawableUtils;
import com.dalrolio.android.model.app.Answer;
import com.dalrolio.android.model.app.AnswerDetails;
import com.dalrolio.android.model.enums.AnswerQuestionSource;
import com.dalrolio.android.R;
import com.dalrolio.android.onboarding.ui.ActivityLogin;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.ui.activities.businesspage.questions.view.details.AnswersAdapter;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.user.answersolicitation.AnswerSolicitationIntents;
import com.dalrolio.android.ui.util.AnswerFlagReason;
import com.dalrolio.android.utils.ObjectDirtyEvent;

import java.util.Map;

// android.view.View is written out in full because the inherited AnswerContract.View shadows it here.
public class ActivityAnswer extends YelpActivity implements AnswerContract.View {

    private FrameLayout editButton;
    private FrameLayout deleteButton;
    private FrameLayout moreQuestionsButton;
    private FrameLayout reportAnswerButton;
    private Button reportButton;
    private TextView questionText;

    /**
     * These flags are read only in onCreateOptionsMenu. canEdit, canDelete and isOwner are
     * refreshed by bindAnswerState, which also invalidates the menu. enableViewBusiness and
     * setCanMoreQuestions only store their value, which takes effect the next time the menu is
     * rebuilt.
     */
    private boolean canEdit;
    private boolean canDelete;
    private boolean isOwner;
    private boolean shouldShowViewBusiness;
    private boolean canMoreQuestions;

    /**
     * Reuses the answers list's row holder to render the single answer, and hands it the presenter
     * so taps inside the row reach the same presenter.
     */
    private AnswersAdapter.AnswerViewHolder answerViewHolder;
    private AnswerContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_answer_details);

        AnswerDetails answerDetails = AnswerIntents.getAnswerDetails(getIntent());

        presenter = getAppData().getPresenterFactory().createAnswerPresenter(this, answerDetails);
        setPresenter(presenter);

        // isOwner is still its default false here, so the title starts as R.string.answer until
        // bindAnswerState sets it from the bound answer.
        setTitle(isOwner ? R.string.your_answer : R.string.answer);

        // Optional views
        editButton = (FrameLayout) findViewById(R.id.edit_answer);
        deleteButton = (FrameLayout) findViewById(R.id.delete_answer);
        moreQuestionsButton = (FrameLayout) findViewById(R.id.answer_more_questions);
        reportAnswerButton = (FrameLayout) findViewById(R.id.report_answer);
        reportButton = (Button) findViewById(R.id.report_button);
        questionText = (TextView) findViewById(R.id.question_text);

        // Index 0 is the left compound drawable; it is tinted and set back on the left with the
        // other three sides set to null.
        Drawable reportIcon = reportButton.getCompoundDrawables()[0];
        Drawable coloredIcon = DrawableUtils
                .tint(reportIcon, ContextCompat.getColor(this, R.color.gray_regular_interface));

        reportButton.setCompoundDrawables(coloredIcon, null, null, null);

        editButton.setOnClickListener(editClickListener);
        deleteButton.setOnClickListener(deleteClickListener);
        moreQuestionsButton.setOnClickListener(moreQuestionsClickListener);
        reportAnswerButton.setOnClickListener(reportClickListener);

        answerViewHolder = new AnswersAdapter.AnswerViewHolder(findViewById(R.id.answer), presenter);

        // Receivers are registered before presenter.start() so that updates broadcast once the
        // presenter is running can reach it.
        registerDirtyReceivers();

        // The extra defaults to false when absent, so the success message appears only when the
        // launching intent asks for it.
        if (getIntent().getBooleanExtra("is_just_asked", false)) {
            showMessage(getString(R.string.answer_post_success));
        }

        presenter.start();
    }

    @Override
    public void startLogin(int requestCode, int titleMessage, int message) {
        startActivityForResult(com.dalrolio.android.navigation.LoginIntents.intentForLogin(this, message), requestCode);
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.QuestionsAnswerViewDetails;
    }
    @Override
    public Map<String, Object> getParametersForIri(Iri iriParameters){
        return presenter.getParameters();
    }

    @Override
    public void onReportRequested() {
        Intent intent = new Intent();
        // An empty intent is passed because reporting needs no extra data after login. If login is
        // launched, request code 1067 resumes with startFlagActivity in onActivityResult;
        // otherwise the flag screen opens at once.
        if (!launchLoginIfNeeded(intent, R.string.confirm_email_to_report_question_or_answer, R.string.login_message_ReportQuestionOrAnswer, 1067)) {
            startFlagActivity();
        }
    }

    @Override
    public void openBusinessPage(String businessId) {
        startActivity(BusinessIntentFactory.createIntent(this, businessId));
    }

    @Override
    public void enableViewBusiness() {
        shouldShowViewBusiness = true;
    }

    /**
     * Read by bindAnswer for the inline button and by onCreateOptionsMenu, and in both only when
     * isOwner is also true.
     */
    @Override
    public void setCanMoreQuestions(boolean canMoreQuestions) {
        this.canMoreQuestions = canMoreQuestions;
    }

    @Override
    public void onAnswerRequested(String answerId, String questionId) {

        // Both ids go into the intent given to the login helper, because when login runs,
        // onActivityResult for 1006 reads them back from the returned data to open the answer
        // screen.
        Intent intent = new Intent().putExtra("question_id", questionId)
                .putExtra("answer_id", answerId);

        if (!launchLoginIfNeeded(intent, R.string.confirm_email_to_ask_or_answer_questions, R.string.login_message_AskOrAnswerQuestion, 1006)) {
            startAnswerActivity(answerId, questionId);
        }
    }

    @Override
    public void onAnswerDeleted(Answer answer, String questionId) {
        // RESULT_OK is set before finish() so the caller sees the answer as changed.
        setResult(Activity.RESULT_OK);

        // Two broadcasts go out: the deleted Answer object on the answer-delete action, and the
        // question id on the question-update action, which ActivityAskQuestion's onQuestionUpdated
        // also uses.
        new ObjectDirtyEvent<>(answer, "com.dalrolio.android.question.answer.delete").broadcast(this);
        new ObjectDirtyEvent<>(questionId, "com.dalrolio.android.question.update").broadcast(this);

        finish();
    }

    @Override
    public void showMessageRes(int message) {
        showMessage(getString(message));
    }

    @Override
    public void showError(YelpException e) {
        showMessage(e.getMessage(this));
    }

    @Override
    public void showMessage(String message) {
        displaySnackbar(message, 0);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        if (!isOwner) {
            getMenuInflater().inflate(R.menu.report_answer, menu);
        }

        if (canEdit) {
            getMenuInflater().inflate(R.menu.edit_answer, menu);
        }

        if (canDelete) {
            getMenuInflater().inflate(R.menu.delete_answer, menu);
        }

        // Each inflate adds one item, and the conditions match the inline button rules in
        // bindAnswer, so the menu and the buttons offer the same actions.
        if (isOwner && canMoreQuestions) {
            getMenuInflater().inflate(R.menu.answer_more_questions, menu);
        }

        if (shouldShowViewBusiness) {
            getMenuInflater().inflate(R.menu.view_business, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int itemId = item.getItemId();
        if (itemId == R.id.answer_more_questions) {
            presenter.viewMoreQuestions();

        } else if (itemId == R.id.report_answer) {
            presenter.report();

        } else if (itemId == R.id.edit_answer) {
            presenter.edit();

        } else if (itemId == R.id.delete_answer) {
            presenter.delete();

        } else if (itemId == R.id.view_business) {
            presenter.viewBusiness();

        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled login or flag screen leaves
        // this screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1005:
                    // Just show success msg
                    showMessageRes(R.string.answer_post_success);

                    break;
                // Resumes answering after login; it relies on the login result carrying the ids
                // placed in the intent by onAnswerRequested.
                case 1006:
                    startAnswerActivity(data.getStringExtra("answer_id"),
                            data.getStringExtra("question_id"));
                    break;
                case 1023:
                    presenter.onLoginResult(requestCode);
                    break;
                // Result of the flag screen opened by startFlagActivity; the chosen reason and an
                // optional explanation are handed to the presenter.
                case 1066:
                    // Received reason selection response from report details
                    AnswerFlagReason answerFlagReason = (AnswerFlagReason) data.getSerializableExtra("flag_reason");
                    final CharSequence explanation = data.getCharSequenceExtra("explanation");
                    presenter.onFlagReasonSelected(answerFlagReason, explanation);
                    break;
                case 1067:
                    // Just move on after login
                    startFlagActivity();

                    break;
                default:
                    break;
            }
        }
    }

    private void bindAnswerState(Answer answer, String username) {
        canEdit = answer.getPermissions().canEdit();
        canDelete = answer.getPermissions().canDelete();
        // A null author means the user is never the owner. Otherwise the author's id must equal
        // username exactly; for example, author id "abc" with username "abc" makes isOwner true,
        // which hides report and allows more questions.
        isOwner = answer.getAuthor() != null && answer.getAuthor().getId().equals(username);
        setTitle(isOwner ? R.string.your_answer : R.string.answer);
        // Rebuilds the menu through onCreateOptionsMenu so menu items follow the new flags.
        invalidateOptionsMenu();
    }

    @Override
    public void bindAnswer(AnswerDetails answerDetails, String username) {
        bindAnswerState(answerDetails.getAnswer(), username);

        questionText.setText(answerDetails.getQuestion().getText());
        answerViewHolder.bindAnswer(answerDetails.getAnswer());

        if (isOwner) {
            reportButton.setVisibility(android.view.View.GONE);
        } else {
            reportButton.setVisibility(android.view.View.VISIBLE);
        }

        // The more-questions button needs both ownership and canMoreQuestions; canMoreQuestions is
        // whatever was last set through setCanMoreQuestions before this bind.
        if (isOwner && canMoreQuestions) {
            moreQuestionsButton.setVisibility(android.view.View.VISIBLE);
        } else {
            moreQuestionsButton.setVisibility(android.view.View.GONE);
        }

        // These are the same permission values that bindAnswerState stored in canEdit and
        // canDelete, read again from the answer.
        if (answerDetails.getAnswer().getPermissions().canEdit()) {
            editButton.setVisibility(android.view.View.VISIBLE);
        } else {
            editButton.setVisibility(android.view.View.GONE);
        }

        if (answerDetails.getAnswer().getPermissions().canDelete()) {
            deleteButton.setVisibility(android.view.View.VISIBLE);
        } else {
            deleteButton.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onAnswerUpdated(String answerId) {
        new ObjectDirtyEvent<>(answerId, "com.dalrolio.android.question.answer.update").broadcast(this);
    }

    @Override
    public void openAnswerSolicitation() {
        Intent intent = AnswerSolicitationIntents.createIntent(this);
        startActivity(intent);
    }

    //
    // Private methods
    //

    private boolean launchLoginIfNeeded(Intent intent, int titleMessage, int message, int requestCode) {
        // The helper returns an intent only when login is needed; true tells the caller that the
        // flow will resume in onActivityResult under requestCode.
        Intent loginIntent = ActivityLogin.createLoginIntentIfNeeded(this, titleMessage, message, intent);
        if (loginIntent != null) {
            startActivityForResult(loginIntent, requestCode);
            return true;
        }
        return false;
    }

    private void startAnswerActivity(String answerId, String questionId) {
        Intent intent = com.dalrolio.android.ui.activities.businesspage.questions.answer.AnswerQuestionIntents.createIntent(this,
                AnswerQuestionSource.QUESTIONS_ANSWER_DETAILS, answerId, questionId);
        // Request code 1005 makes onActivityResult show the post-success message when the answer
        // screen returns RESULT_OK.
        startActivityForResult(intent, 1005);
    }

    private void startFlagActivity() {
        Intent intent = com.dalrolio.android.ui.activities.flagging.FlaggingIntents.createIntent(this,
                AnswerFlagReason.valuesAsArrayList(),
                getString(AnswerFlagReason.getTitleResourceForActivity()),
                AnswerFlagReason.getViewIri());

        // Request code 1066 routes the selected reason back to onFlagReasonSelected.
        startActivityForResult(intent, 1066);
    }

    final android.view.View.OnClickListener deleteClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            presenter.delete();
        }
    };

    final android.view.View.OnClickListener moreQuestionsClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            presenter.viewMoreQuestions();
        }
    };

    final android.view.View.OnClickListener editClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            presenter.edit();
        }
    };

    final android.view.View.OnClickListener reportClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            presenter.report();
        }
    };

    private void registerDirtyReceivers() {
        // Registers receivers and create interests
        registerDirtyEventReceiver("com.dalrolio.android.question.answer.update", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // This activity also sends this action from onAnswerUpdated, so its own edits
                // reach the presenter through this receiver as well.
                presenter.onAnswerDirty(ObjectDirtyEvent.getDirtyObject(intent));
            }
        });

        registerDirtyEventReceiver("com.dalrolio.android.question.update", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The dirty object on this action is read as the question id String, matching what
                // onAnswerDeleted and ActivityAskQuestion broadcast.
                String questionId = ObjectDirtyEvent.getDirtyObject(intent);
                presenter.onQuestionDirty(questionId);
            }
        });
    }
}
