/*
 * Screen for writing or editing an answer to a question, with a presenter holding the logic and
 * this activity acting as its view. The view model comes from the launch intent on first creation
 * and from the saved bundle after recreation. Every edit is forwarded to the presenter, and both
 * the submit button and the post menu item call onSubmitClicked. When the presenter reports
 * success, the activity returns the answer and question ids, broadcasts dirty events for both, and
 * finishes.
 */
package com.dalrolio.android.ui.activities.businesspage.questions.answer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.model.app.AnswerQuestionViewModel;
import com.dalrolio.android.styleguide.widgets.YelpSnackbar;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.utils.ObjectDirtyEvent;

/**
 * The Activity for the Answer Question screen.
 */
public class ActivityAnswerQuestion extends YelpActivity implements AnswerQuestionContract.AnswerQuestionView {

    private AnswerQuestionContract.Presenter presenter;
    private TextView questionText;
    private EditText answerEditText;

    /**
     * Used by the submit button; the post menu item calls the same presenter method.
     */
    public final View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onSubmitClicked();
        }
    };

    public final TextWatcher answerTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each change sends the whole current text, not just the edited part.
            presenter.onAnswerChanged(editable.toString());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_answer_question);
        // A saved bundle takes precedence over the launch intent.
        AnswerQuestionViewModel args = savedInstanceState == null ?
                AnswerQuestionIntents.getViewModel(getIntent())
                : AnswerQuestionViewModel.fromBundle(savedInstanceState);
        presenter = getAppData().getPresenterFactory().createAnswerQuestionPresenter(this, args);
        setPresenter(presenter);

        questionText = (TextView) findViewById(R.id.question_text);
        answerEditText = (EditText) findViewById(R.id.answer_edit_text);
        // The watcher is attached before setText, so the initial answer text is also reported
        // through onAnswerChanged before presenter.start runs.
        answerEditText.addTextChangedListener(answerTextWatcher);
        answerEditText.setText(args.getText());
        final ScrollView scrollView = (ScrollView) findViewById(R.id.question_answer_scrollview);
        // Posted so it runs after layout, when the scroll view has a height; a 900 px scroll view
        // gives a minimum of 450 px.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                answerEditText.setMinHeight(scrollView.getHeight() / 2);
            }
        });

        Button submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(submitClickListener);

        // Started last, once every view and listener exists, so setQuestion or setAnswer calls
        // from the presenter find their views ready.
        presenter.start();
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    @Override
    public boolean iriWillBeFiredManually() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.post, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The post item submits just like the button; any other item goes to the base class.
        if (item.getItemId() == R.id.post) {
            presenter.onSubmitClicked();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onAnswerSubmitted(boolean isEdit,
                  String answerId,
                  String questionId) {
        Intent data = new Intent();
        // The result carries both ids under answer_id and question_id for the caller.
        data.putExtra("answer_id", answerId);
        data.putExtra("question_id", questionId);
        setResult(RESULT_OK, data);

        final String dirtyEvent;
        // An edit broadcasts the update event for the answer and a new answer the add event; the
        // question is marked updated in both cases.
        if (isEdit) {
            dirtyEvent = "com.dalrolio.android.question.answer.update";
        } else {
            dirtyEvent = "com.dalrolio.android.question.answer.add";
        }

        new ObjectDirtyEvent<>(answerId, dirtyEvent).broadcast(this);
        new ObjectDirtyEvent<>(questionId, "com.dalrolio.android.question.update").broadcast(this);
        // Finishes only after the result and both broadcasts are in place.
        finish();
    }

    @Override
    public void showApiException(ApiException e) {
        showSnackbar(e.getMessage(this));
    }

    @Override
    public void closeWithoutAnswer() {
        // Cancels with no result data.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void setQuestion(String question) {
        questionText.setText(question);
    }

    @Override
    public void setAnswer(String answer) {
        // The watcher is detached so text set by the presenter is not sent back to it as a user
        // edit, then attached again.
        answerEditText.removeTextChangedListener(answerTextWatcher);
        answerEditText.setText(answer);
        answerEditText.addTextChangedListener(answerTextWatcher);
    }

    @Override
    public void showErrorMessage(int resId) {
        showSnackbar(getString(resId));
    }

    private void showSnackbar(String message) {
        // Anchored to the window's decor view, so it does not depend on any particular layout
        // view.
        YelpSnackbar.make(getWindow().getDecorView(), message).setDuration(0).show();
    }
}
