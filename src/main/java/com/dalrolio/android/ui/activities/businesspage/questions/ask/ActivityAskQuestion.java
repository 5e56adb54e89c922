/*
 * Lets the user write a new question or edit one, with a switch for notifications, or shows a
 * read-only message mode that only offers a finish action. The presenter is built from a
 * QuestionEditState, taken from the launching intent or from the saved bundle, and pushes that
 * state back through bindQuestion. Text edits, switch changes and button or menu taps are
 * forwarded to the presenter. The presenter ends the screen through onQuestionPosted or
 * onCancelled and announces changes as dirty-event broadcasts that other screens can listen for.
 */
package com.dalrolio.android.ui.activities.businesspage.questions.ask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.model.app.Question;
import com.dalrolio.android.model.app.QuestionEditState;
import com.dalrolio.android.styleguide.widgets.YelpSnackbar;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.utils.ObjectDirtyEvent;

import java.util.Map;

// android.view.View is written out in full because the inherited AskQuestionContract.View shadows it here.
public class ActivityAskQuestion extends YelpActivity implements AskQuestionContract.View {

    private EditText questionEditText;
    private Button submitButton;
    private Button finishButton;
    private Switch notifySwitch;
    private TextView reminderMessage;
    private Menu optionsMenu;

    /**
     * Text of the field as it was just before the latest edit, captured in beforeTextChanged;
     * appendQuestionMark compares it with the new text to detect the first characters typed into
     * an empty field.
     */
    private String lastText;

    private AskQuestionContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
        // A null bundle means a fresh launch, so the state comes from the intent; after recreation
        // the saved bundle is used instead.
        QuestionEditState state = savedInstanceState == null
                ? AskQuestionIntents.getQuestionState(getIntent())
                : QuestionEditState.fromBundle(savedInstanceState);

        presenter = getAppData().getPresenterFactory().createAskQuestionPresenter(this, state);
        setPresenter(presenter);

        questionEditText = ((EditText) findViewById(R.id.question_edit_text));
        // The watcher is attached before presenter.start(), so text set later by bindQuestion also
        // passes through appendQuestionMark and is forwarded to presenter.setQuestionText.
        questionEditText.addTextChangedListener(questionTextWatcher);
        questionEditText.requestFocus();

        // Seeds lastText from the layout's initial text, before any binding, so appendQuestionMark
        // never reads a null lastText.
        lastText = questionEditText.getText().toString();

        ((RelativeLayout) findViewById(R.id.notify_section)).setVisibility(android.view.View.VISIBLE);
        notifySwitch = ((Switch) findViewById(R.id.notify_switch));
        notifySwitch.setOnCheckedChangeListener(notifyCheckedListener);
        reminderMessage = ((TextView) findViewById(R.id.reminder_message));

        submitButton = ((Button) findViewById(R.id.submit_button));
        submitButton.setOnClickListener(submitClickListener);
        finishButton = ((Button) findViewById(R.id.finish_button));
        finishButton.setOnClickListener(finishClickListener);

        // Called last, after every view field and listener is assigned, because bindQuestion and
        // the listeners read those fields.
        presenter.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.post, menu);
        // The menu is kept because bindQuestion can run before the menu exists; updateMenuTitle
        // skips a null menu, and this call sets the title once the menu is created.
        optionsMenu = menu;
        updateMenuTitle();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.post) {
            // The visible button tells the modes apart: in editing mode the post item submits, and
            // in read-only mode, where only the finish button shows, it cancels.
            if (submitButton.getVisibility() == android.view.View.VISIBLE) {
                presenter.submit();
            } else {
                presenter.cancel();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.QuestionsAsk;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri params) {
        return presenter.getParameters();
    }

    //
    // AskQuestionContract.View
    //

    @Override
    public void showApiError(ApiException e) {
        showSnackbar(e.getMessage(this));
    }

    @Override
    public void showMessageRes(int message) {
        showSnackbar(getString(message));
    }
    private void showSnackbar(String message){
        YelpSnackbar.make(getWindow().getDecorView(), message)
                .setDuration(0)
                .show();
    }

    @Override
    public void onQuestionPosted(String questionId) {
        // The result intent carries the new id under "question_id" with RESULT_OK, for the
        // activity that started this one.
        Intent intent = new Intent();
        intent.putExtra("question_id", questionId);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCancelled() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void bindQuestion(QuestionEditState state) {

        // Read-only mode hides the editor and reminder and swaps the submit button for finish,
        // which also switches the menu title to done through updateMenuTitle.
        if (state.isReadOnly()) {
            // Show/hide for message mode
            questionEditText.setVisibility(android.view.View.GONE);
            reminderMessage.setVisibility(android.view.View.GONE);

            submitButton.setVisibility(android.view.View.GONE);
            finishButton.setVisibility(android.view.View.VISIBLE);
        } else {
            // Bind question full editing mode
            Question question = state.getQuestion();
            questionEditText.setVisibility(android.view.View.VISIBLE);
            // An existing Question's text takes priority; with no Question the draft text kept in
            // the state is used.
            String text = question != null ? question.getText() : state.getText();
            questionEditText.setText(text);
            reminderMessage.setVisibility(android.view.View.VISIBLE);

            submitButton.setVisibility(android.view.View.VISIBLE);
            finishButton.setVisibility(android.view.View.GONE);
        }

        updateMenuTitle();

        // Respect user input for notify
        notifySwitch.setChecked(state.isNotifyEnabled());
    }

    @Override
    public void onQuestionAdded(String questionId) {
        new ObjectDirtyEvent<>(questionId, "com.dalrolio.android.question.add").broadcast(this);
    }

    @Override
    public void onQuestionUpdated(String questionId) {
        new ObjectDirtyEvent<>(questionId, "com.dalrolio.android.question.update").broadcast(this);
    }

    //
    // Private Methods
    //

    private void updateMenuTitle() {
        if (optionsMenu != null) {
            MenuItem item = optionsMenu.findItem(R.id.post);
            item.setTitle(submitButton.getVisibility() == android.view.View.VISIBLE ? R.string.post : R.string.done);
        }
    }

    /**
     * Adds a "?" only on the first edit of an empty field. For example, lastText "" and a typed
     * "W" give "W?" with the caret placed before the "?". A pasted "Why?" already ends in "?", so
     * nothing is added.
     */
    private void appendQuestionMark() {
        String newText = questionEditText.getText().toString();
        //only add the question mark if its the start of the string
        if (lastText.length() == 0 && newText.length() > 0 && !lastText.equals(newText) &&
                !"?".equals(newText.substring(newText.length() - 1))) {
            // Temporarily remove text change listener to prevent StackOverflow from self-recursion
            questionEditText.removeTextChangedListener(questionTextWatcher);

            questionEditText.append("?");

            // Set selection to text before "?"
            int selectionIndex = questionEditText.getSelectionEnd();
            // The selection end after the append is moved back one and clamped at 0, so the caret
            // sits before the added "?" and typing continues ahead of it.
            selectionIndex = Math.max(0, selectionIndex - 1);
            questionEditText.setSelection(selectionIndex);

            // Add much needed listener back
            questionEditText.addTextChangedListener(questionTextWatcher);
        }
    }

    public final TextWatcher questionTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Runs before every change, including appends made elsewhere, so lastText always holds
            // the text immediately before the current edit.
            lastText = questionEditText.getText().toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs first so the presenter is given s after any "?" has been appended; s is the
            // field's live Editable.
            appendQuestionMark();
            presenter.setQuestionText(s.toString());
        }
    };

    public final CompoundButton.OnCheckedChangeListener notifyCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Every toggle is forwarded, including the one made by setChecked in bindQuestion.
            presenter.setNotify(isChecked);
        }
    };

    public final android.view.View.OnClickListener finishClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            presenter.cancel();
        }
    };

    public final android.view.View.OnClickListener submitClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            presenter.submit();
        }
    };
}
