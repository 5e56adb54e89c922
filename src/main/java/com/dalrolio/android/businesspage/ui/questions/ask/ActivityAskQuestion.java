/*
 * Runs the screen for writing a question about a business, either a new question or an edit of an
 * existing one, with an option to be notified when it is answered. onCreate builds an
 * AskQuestionViewModel from the launch extras or from saved state, hands it to an
 * AskQuestionPresenter, binds the views and calls start. The presenter then drives the screen
 * through the AskQuestionView methods implemented here: render, error display, event broadcasts
 * and finishing. User input flows the other way. The switch, the submit and finish buttons and the
 * toolbar post item call into the presenter, while the text watcher writes the typed text straight
 * into the view model's data. Whether the submit button is visible serves as the screen's mode,
 * and it decides both the menu title and what the post item does.
 */
package com.dalrolio.android.businesspage.ui.questions.ask;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.businesspage.ui.newbizpage.QuestionContentValidator;
import com.dalrolio.android.di.Dependencies;
import com.dalrolio.android.dialogfactories.PostingBlockedDialogs;
import com.dalrolio.android.dialogs.reviews.PostingTemporarilyBlockedBottomSheetDialogFragment;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.model.bizpage.network.SpamAlert;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.postingblocked.PostingBlockedListener;
import com.dalrolio.android.questionmodel.AskQuestionBundle;
import com.dalrolio.android.questionmodel.AskQuestionData;
import com.dalrolio.android.questionmodel.AskQuestionViewModel;
import com.dalrolio.android.questionmodel.Question;
import com.dalrolio.android.questionpresenter.AskQuestionPresenter;
import com.dalrolio.android.questionview.AskQuestionView;
import com.dalrolio.android.snackbar.SnackbarFactory;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.utils.ObjectDirtyEvent;

import java.util.HashMap;
import java.util.Map;

public class ActivityAskQuestion extends YelpActivity implements AskQuestionView, PostingBlockedListener {
    public AskQuestionPresenter presenter;
    public EditText questionEditText;
    public SwitchCompat notifySwitch;
    public TextView reminderMessage;
    public Button submitButton;
    public Button finishButton;
    public final NotifySwitchListener notifySwitchListener = new NotifySwitchListener();
    public final FinishClickListener finishClickListener = new FinishClickListener();
    public final SubmitClickListener submitClickListener = new SubmitClickListener();
    public final QuestionTextWatcher questionTextWatcher = new QuestionTextWatcher();
    /**
     * Snapshot of the field's text taken just before each edit; the watcher compares against it to
     * spot the first text entering an empty field.
     */
    public String textBeforeChange;
    /**
     * Null until onCreateOptionsMenu runs, so render checks it before retitling the post item.
     */
    public Menu menu;

    /**
     * Passes each switch change to the presenter, including changes caused by setChecked in
     * render.
     */
    public final class NotifySwitchListener implements CompoundButton.OnCheckedChangeListener {
        public NotifySwitchListener() {
        }
@Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            ActivityAskQuestion.this.presenter.onNotifyToggled(isChecked);
        }
    }

    /**
     * Returns RESULT_CANCELED (0) to the caller with no data.
     */
    @Override
    public final void cancel() {
        setResult(0);
        finish();
    }

    /**
     * Returns RESULT_OK (-1) with the question id under the "question_id" extra, the same key
     * onCreate reads on launch.
     */
    @Override
    public final void finishWithResult(String questionId) {
        Intent intent = new Intent();
        intent.putExtra("question_id", questionId);
        setResult(-1, intent);
        finish();
    }

    @Override
    public final Iri getIri() {
        return ViewIri.QuestionsAsk;
    }

    /**
     * Tags the analytics event with the business id and the mode: a non-empty questionId gives
     * "edit", an empty one gives "create".
     */
    @Override
    public final Map<String, Object> getParametersForIri(Iri iri) {
        HashMap hashMap = new HashMap();
        hashMap.put("business_id", ((AskQuestionViewModel) this.presenter.viewModel).data.businessId);
        hashMap.put("intent", !((AskQuestionViewModel) this.presenter.viewModel).data.questionId.isEmpty() ? "edit" : "create");
        return hashMap;
    }

    /**
     * Broadcasts a dirty-object event carrying the question's id to whatever listens for the add
     * action.
     */
    @Override
    public final void postQuestionAddEvent(String questionId) {
        new ObjectDirtyEvent(questionId, "com.dalrolio.android.question.add").broadcast(this);
    }

    @Override
    public final void postQuestionUpdateEvent(String questionId) {
        new ObjectDirtyEvent(questionId, "com.dalrolio.android.question.update").broadcast(this);
    }

    /**
     * A posted question hides the editor, the reminder and the submit button and shows only the
     * finish button. Otherwise the editor is refilled, and the loaded question's text takes
     * priority over the draft text in data.
     */
    @Override
    public final void render(AskQuestionViewModel viewModel) {
        AskQuestionData data = viewModel.data;
        if (data.isPosted) {
            this.questionEditText.setVisibility(8);
            this.reminderMessage.setVisibility(8);
            this.submitButton.setVisibility(8);
            this.finishButton.setVisibility(0);
        } else {
            Question question = viewModel.question;
            this.questionEditText.setVisibility(0);
            EditText editText = this.questionEditText;
            editText.setText(question != null ? question.text : data.questionText);
            this.reminderMessage.setVisibility(0);
            this.submitButton.setVisibility(0);
            this.finishButton.setVisibility(8);
        }
        Menu menu = this.menu;
        if (menu != null) {
            // The post item is titled post while the submit button is visible and done once it is
            // gone, matching what onOptionsItemSelected does.
            menu.findItem(R.id.post).setTitle(this.submitButton.getVisibility() == 0 ? R.string.post : R.string.done);
        }
        // setChecked invokes NotifySwitchListener when the state changes, so this also echoes the
        // value back to the presenter.
        this.notifySwitch.setChecked(data.notifyOnAnswer);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AskQuestionViewModel viewModel;
        super.onCreate(bundle);
        setContentView(R.layout.activity_ask_question);
        // A null bundle means a fresh launch. The model starts from the intent extras with empty
        // text and notifications on, and every progress flag is cleared except isFirstLoad.
        if (bundle == null) {
            Intent intent = getIntent();
            String businessId = intent.getStringExtra("business_id");
            String questionId = intent.getStringExtra("question_id");
            AskQuestionBundle questionBundle = new AskQuestionBundle(0);
            questionBundle.businessId = businessId;
            questionBundle.questionId = questionId;
            questionBundle.questionText = "";
            questionBundle.notifyOnAnswer = true;
            questionBundle.isSubmitting = false;
            questionBundle.isEditing = false;
            questionBundle.isFirstLoad = true;
            questionBundle.isPosted = false;
            viewModel = new AskQuestionViewModel(questionBundle);
        } else {
            // On recreation the model is rebuilt from the parcelable saved under the
            // "AskQuestionBundle" key.
            viewModel = new AskQuestionViewModel((AskQuestionBundle) bundle.getParcelable("AskQuestionBundle"));
        }
        Dependencies dependencies = Dependencies.INSTANCE;
        setPresenter(this.presenter = new AskQuestionPresenter(dependencies.questionsRepository.getValue(), AppData.instance().getMetricsManager(), dependencies.sessionManager.getValue(), dependencies.schedulers(), this, viewModel, new QuestionContentValidator()));
        EditText editText = (EditText) findViewById(R.id.question_edit_text);
        this.questionEditText = editText;
        // The watcher is attached before any text is put into the field, so text set later in
        // code, as in render, also passes through it.
        editText.addTextChangedListener(this.questionTextWatcher);
        this.questionEditText.requestFocus();
        // Seeds the baseline the watcher compares against before the first edit happens.
        this.textBeforeChange = this.questionEditText.getText().toString();
        ((RelativeLayout) findViewById(R.id.notify_section)).setVisibility(0);
        SwitchCompat switchCompat = (SwitchCompat) findViewById(R.id.notify_switch);
        this.notifySwitch = switchCompat;
        switchCompat.setOnCheckedChangeListener(this.notifySwitchListener);
        this.reminderMessage = (TextView) findViewById(R.id.reminder_message);
        Button button = (Button) findViewById(R.id.submit_button);
        this.submitButton = button;
        button.setOnClickListener(this.submitClickListener);
        Button button2 = (Button) findViewById(R.id.finish_button);
        this.finishButton = button2;
        button2.setOnClickListener(this.finishClickListener);
        // Called only after every view field above is assigned, since render and the menu code
        // dereference them.
        this.presenter.start();
    }

    /**
     * The menu can be created after render has already run, so the title is also set here from the
     * current button visibility.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.post, menu);
        this.menu = menu;
        if (menu != null) {
            menu.findItem(R.id.post).setTitle(this.submitButton.getVisibility() == 0 ? R.string.post : R.string.done);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.post) {
            return super.onOptionsItemSelected(menuItem);
        }
        // A visible submit button means the question is not yet posted, so the item submits.
        // Otherwise it finishes with the id of the question held in the view model.
        if (this.submitButton.getVisibility() == 0) {
            this.presenter.onSubmit();
        } else {
            BasePresenter basePresenter = this.presenter;
            ((AskQuestionView) basePresenter.view).finishWithResult(((AskQuestionViewModel) basePresenter.viewModel).question.id);
        }
        return true;
    }

    @Override
    public final void showApiError(ApiException apiException) {
        // Shows the exception's message, resolved against this activity, in a snackbar on the
        // window's decor view.
        String message = apiException.getErrorMessage(this);
        SnackbarFactory snackbarFactory = SnackbarFactory.INSTANCE;
        Window window = getWindow();
        snackbarFactory.make(window.getDecorView(), message).show();
    }

    @Override
    public final void showErrorMessage(int stringResId) {
        String string = getString(stringResId);
        SnackbarFactory snackbarFactory = SnackbarFactory.INSTANCE;
        Window window = getWindow();
        snackbarFactory.make(window.getDecorView(), string).show();
    }

    /**
     * The sheet's listener is set to this activity so its PostingBlockedListener callbacks come
     * back here.
     */
    @Override
    public final void showPostingBlockedSheet(String title, SpamAlert spamAlert, String message) {
        PostingTemporarilyBlockedBottomSheetDialogFragment fragment = PostingBlockedDialogs.create(title, spamAlert, message);
        fragment.listener = this;
        fragment.show(getSupportFragmentManager(), (String) null);
    }

    /**
     * Finish button handler; it does the same as the post item does once the submit button is
     * hidden.
     */
    public final class FinishClickListener implements View.OnClickListener {
        public FinishClickListener() {
        }
@Override
        public final void onClick(View view) {
            BasePresenter presenter = ActivityAskQuestion.this.presenter;
            ((AskQuestionView) presenter.view).finishWithResult(((AskQuestionViewModel) presenter.viewModel).question.id);
        }
    }

    public final class SubmitClickListener implements View.OnClickListener {
        public SubmitClickListener() {
        }
@Override
        public final void onClick(View view) {
            ActivityAskQuestion.this.presenter.onSubmit();
        }
    }

    public final class QuestionTextWatcher implements TextWatcher {
        public QuestionTextWatcher() {
        }
@Override
        public final void afterTextChanged(Editable editable) {
            ActivityAskQuestion activityAskQuestion = ActivityAskQuestion.this;
            String text = activityAskQuestion.questionEditText.getText().toString();
            // True only when text enters a field that was empty before the edit, for example
            // typing "W" when textBeforeChange is "". A paste of "Why?" already ends in "?" and is
            // left as it is.
            if (activityAskQuestion.textBeforeChange.length() == 0 && text.length() > 0 && !activityAskQuestion.textBeforeChange.equals(text)) {
                String substring = text.substring(text.length() - 1);
                // Append a question mark when text is first entered into the empty field
                if (!"?".equals(substring)) {
                    // The watcher is detached while appending so that the append does not re-enter
                    // afterTextChanged.
                    activityAskQuestion.questionEditText.removeTextChangedListener(activityAskQuestion.questionTextWatcher);
                    activityAskQuestion.questionEditText.append("?");
                    // Steps the cursor back one place from the selection end, never below 0, so
                    // typing continues before the mark. With "W?" and the cursor at 2, it moves to
                    // 1.
                    int max = Math.max(0, activityAskQuestion.questionEditText.getSelectionEnd() - 1);
                    activityAskQuestion.questionEditText.setSelection(max);
                    activityAskQuestion.questionEditText.addTextChangedListener(activityAskQuestion.questionTextWatcher);
                }
            }
            // Each change is written into the view model's data.questionText; the presenter itself
            // is not called from here.
            BasePresenter basePresenter = activityAskQuestion.presenter;
            String newText = editable.toString();
            ((AskQuestionViewModel) basePresenter.viewModel).data.questionText = newText;
        }

        /**
         * Runs before each watched edit, so textBeforeChange holds the text as it was before the
         * change being handled.
         */
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            ActivityAskQuestion activityAskQuestion = ActivityAskQuestion.this;
            activityAskQuestion.textBeforeChange = activityAskQuestion.questionEditText.getText().toString();
        }

        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    }
}
