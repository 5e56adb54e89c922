/*
 * Lets the user enter an old password, a new one and a confirmation during the claim flow, and
 * hands every edit, focus change, clear tap and submit to a presenter. The presenter answers
 * through the view methods: it fills the fields, flags errors, shows alerts and dialogs, opens the
 * failure screen or finishes. onCreate loads claim data from the saved bundle or the launching
 * intent, then builds and starts the presenter. The views are looked up only in populateFields, so
 * the listeners and the error and clear-button methods need that call to have happened first.
 * Results from screens this activity starts are handed to BizClaimFallback.
 */
package com.dalrolio.android.ui.activities.bizclaim.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.bizclaim.R;
import com.dalrolio.android.injection.BizClaimInjector.ClaimComponent;
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.model.bizclaim.app.BizClaimAppData;
import com.dalrolio.android.styleguide.widgets.MessageAlertBox;
import com.dalrolio.android.ui.activities.bizclaim.ActivityBizClaim;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimFallback;
import com.dalrolio.android.ui.activities.bizclaim.complete.ActivityBizClaimFailure;
import com.dalrolio.android.ui.activities.bizclaim.password.PasswordContract.PasswordPresenter;
import com.dalrolio.android.ui.activities.bizclaim.password.PasswordContract.PasswordView;

public class ActivityBizClaimPassword extends ActivityBizClaim implements PasswordView {

    /**
     * Built in onCreate; every listener below calls it.
     */
    private PasswordPresenter presenter;

    /**
     * These view references stay null until populateFields assigns them.
     */
    private MessageAlertBox alertBox;
    private EditText oldPasswordField;
    private EditText newPasswordField;
    private EditText confirmPasswordField;
    private View oldPasswordClearButton;
    private View newPasswordClearButton;
    private View confirmPasswordClearButton;
    private View oldPasswordBackground;
    private View newPasswordBackground;
    private View confirmPasswordBackground;
    private TextView messageText;
    private View messageContainer;

    /**
     * Attached to all three fields. Any edit sends the current text of all three to the presenter,
     * so it always checks the full set and not only the changed field.
     */
    private TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            presenter.onPasswordsChanged(oldPasswordField.getText().toString(),
                    newPasswordField.getText().toString(),
                    confirmPasswordField.getText().toString());
            // Runs after the presenter call so each clear button's visibility matches its field's
            // new length.
            updateClearButtons();
        }
    };

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus is reported; losing focus is ignored. The view id decides which
            // presenter method runs.
            if (hasFocus) {
                int id = v.getId();
                if (id == R.id.old_password) {
                    presenter.onOldPasswordFocused();
                } else if (id == R.id.new_password) {
                    presenter.onNewPasswordFocused();
                } else if (id == R.id.confirm_password) {
                    presenter.onConfirmPasswordFocused();
                }
            }
        }
    };

    private View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            int id = v.getId();
            if (id == R.id.old_password_clear_button) {
                // Setting null empties the field, and that fires the text watcher. The presenter
                // then gets the cleared value and the clear button is hidden.
                oldPasswordField.setText(null);
            } else if (id == R.id.new_password_clear_button) {
                newPasswordField.setText(null);
            } else if (id == R.id.confirm_password_clear_button) {
                confirmPasswordField.setText(null);
            }
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the confirmation field has this listener, so Done submits only from there.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // when someone hits 'done' on the keyboard
                presenter.submit();
            }

            // Returning false leaves the action unconsumed, so the keyboard's default handling for
            // it still runs.
            return false;
        }
    };

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            presenter.submit();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bizclaim_password);

        // A non-null bundle means the activity is being recreated, so the claim data is read from
        // it and not from the intent.
        BizClaimAppData appData = savedInstanceState == null ?
                BizClaimAppData.fromIntent(getIntent()) :
                BizClaimAppData.fromBundle(savedInstanceState);

        // The presenter gets this activity as its view. It is passed to the inherited setPresenter
        // before start, so the base class has it before any callback.
        presenter = ClaimComponent.builder().createPasswordPresenter(this, appData);
        setPresenter(presenter);
        presenter.start();
    }

    @Override
    public void onYesNoDialogSelection(boolean approved, int requestCode) {
        // Both dialogs below use request code 0, so approving either one cancels through the
        // presenter and declining either one closes the screen.
        if (approved) {
            presenter.cancel();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result goes to BizClaimFallback whatever its request code, including the one from
        // the failure screen.
        BizClaimFallback.handleResult(this, resultCode);
    }

    @Override
    public void onBackPressed() {
        // The presenter is told about back only after the default back handling has run.
        super.onBackPressed();
        presenter.backPressed();
    }

    @Override
    public final void populateFields(
            String oldPassword,
            String newPassword,
            String confirmPassword) {
        TextView infoText = (TextView) findViewById(R.id.create_instructions);
        infoText.setText(getString(R.string.password_min_length, 6));

        alertBox = (MessageAlertBox) findViewById(R.id.alertbox);

        oldPasswordField = (EditText) findViewById(R.id.old_password);
        // Each field gets its text before the watcher is attached, so restoring values sends no
        // change events. The watcher reads all three fields and the clear buttons, and it never
        // runs while later ones are still unassigned.
        oldPasswordField.setText(oldPassword);
        oldPasswordField.addTextChangedListener(passwordTextWatcher);
        oldPasswordField.setOnFocusChangeListener(focusChangeListener);

        newPasswordField = (EditText) findViewById(R.id.new_password);
        newPasswordField.setText(newPassword);
        newPasswordField.addTextChangedListener(passwordTextWatcher);
        newPasswordField.setOnFocusChangeListener(focusChangeListener);

        confirmPasswordField = (EditText) findViewById(R.id.confirm_password);
        confirmPasswordField.setText(confirmPassword);
        confirmPasswordField.addTextChangedListener(passwordTextWatcher);
        confirmPasswordField.setOnFocusChangeListener(focusChangeListener);
        confirmPasswordField.setOnEditorActionListener(editorActionListener);

        oldPasswordBackground = findViewById(R.id.old_password_container);
        newPasswordBackground = findViewById(R.id.new_password_container);
        confirmPasswordBackground = findViewById(R.id.confirm_password_container);
        messageText = (TextView) findViewById(R.id.error_msg);
        messageContainer = findViewById(R.id.error_container);

        oldPasswordClearButton = findViewById(R.id.old_password_clear_button);
        oldPasswordClearButton.setOnClickListener(clearClickListener);

        newPasswordClearButton = findViewById(R.id.new_password_clear_button);
        newPasswordClearButton.setOnClickListener(clearClickListener);

        confirmPasswordClearButton = findViewById(R.id.confirm_password_clear_button);
        confirmPasswordClearButton.setOnClickListener(clearClickListener);

        findViewById(R.id.submit_button).setOnClickListener(submitClickListener);

        // The watcher did not run for the restored text, so the clear buttons are set here from
        // the starting lengths.
        updateClearButtons();
    }

    /**
     * A clear button shows only while its field has text. For example, "abc" makes it VISIBLE and
     * "" makes it GONE.
     */
    private void updateClearButtons() {
        oldPasswordClearButton.setVisibility(
                oldPasswordField.getText().length() == 0 ? View.GONE : View.VISIBLE);
        newPasswordClearButton.setVisibility(
                newPasswordField.getText().length() == 0 ? View.GONE : View.VISIBLE);
        confirmPasswordClearButton.setVisibility(
                confirmPasswordField.getText().length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void showError(String errorMessage) {
        alertBox.setVisibility(View.VISIBLE);
        // The message is put into the error_is format string. The click listener is replaced on
        // every call, so each tap on the box asks the presenter for one retry.
        alertBox.setTitle(getString(R.string.error_is, errorMessage));
        alertBox.setSubtitle(getString(R.string.ok));
        alertBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // retry the failed request
                presenter.retry();
            }
        });
    }

    @Override
    public final void showErrorDialog(ApiExceptionV2 claimError) {
        String error = claimError.getMessage(this);
        int requestCode = 0;
        int yesString = 0;
        // Uses the same request code and cancel label as the warning dialog, so
        // onYesNoDialogSelection handles both the same way.
        showYesNoDialog(error, yesString, R.string.cancel, requestCode);
    }

    @Override
    public final void showWarningDialog(ApiExceptionV2 claimError) {
        showYesNoDialog(claimError.getMessage(this),
                R.string.yes, R.string.cancel, 0);
    }

    @Override
    public final void showMessage(String message) {
        messageContainer.setVisibility(View.VISIBLE);
        messageText.setText(message);
    }

    @Override
    public final void highlightFieldsError() {
        // Marks only the old and new password containers. The confirmation container keeps its
        // normal background.
        messageContainer.setVisibility(View.VISIBLE);
        messageText.setText(R.string.password_rules);
        oldPasswordBackground.setBackgroundResource(R.drawable.bg_biz_claim_input_error);
        newPasswordBackground.setBackgroundResource(R.drawable.bg_biz_claim_input_error);
    }

    @Override
    public final void highlightConfirmError() {
        messageContainer.setVisibility(View.VISIBLE);
        // Marks only the confirmation container, with the same text as the instructions set in
        // populateFields.
        messageText.setText(getString(R.string.password_min_length, 6));
        confirmPasswordBackground.setBackgroundResource(R.drawable.bg_biz_claim_input_error);
    }

    @Override
    public final void clearErrorState() {
        // Hides the message and puts the normal background back on all three containers, undoing
        // either highlight method.
        messageContainer.setVisibility(View.GONE);
        oldPasswordBackground.setBackgroundResource(R.drawable.bg_biz_claim_input);
        newPasswordBackground.setBackgroundResource(R.drawable.bg_biz_claim_input);
        confirmPasswordBackground.setBackgroundResource(R.drawable.bg_biz_claim_input);
    }

    @Override
    public final void showFailure(ApiExceptionV2 claimError) {
        String message = claimError.getMessage(this);
        Intent intent = ActivityBizClaimFailure.createIntent(this, message);
        // Started for a result, so the failure screen's result code comes back through
        // onActivityResult to BizClaimFallback.
        startActivityForResult(intent, 0);
    }

    @Override
    public final void finishWithResult() {
        // A resource id is used as the result code, and the caller compares it against that id.
        setResult(R.id.claim_verification_success);
        finish();
    }

    @Override
    public Iri getIri() {
        return null;
    }
}
