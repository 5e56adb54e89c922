/*
 * Runs the name-and-password step of the claim flow as a passive view for a
 * BizClaimPasswordPresenter. Edits, focus gains, clear taps and the next-step action (button or
 * keyboard Done) are forwarded to the presenter, which calls back to fill the form, show errors or
 * dialogs, show a business email notice, or finish. onCreate rebuilds the presenter from saved or
 * intent state and starts it. populateForm is the only place the view fields are assigned, so
 * every other view callback that uses them depends on it. Dialog answers lead either to the login
 * path or to closing this screen.
 */
package com.dalrolio.android.bizclaim.ui.activities.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.bizclaim.ui.activities.ActivityBizClaim;
import com.dalrolio.android.bizclaim.ui.activities.complete.ActivityBizClaimFailure;
import com.dalrolio.android.claimerror.BizClaimError;
import com.dalrolio.android.claimresult.ClaimResultHandler;
import com.dalrolio.android.claimstate.BizClaimPasswordState;
import com.dalrolio.android.passwordclaim.BizClaimPasswordPresenter;
import com.dalrolio.android.passwordclaim.BizClaimPasswordView;
import com.dalrolio.android.presenters.PresenterFactories;
import com.dalrolio.android.styleguide.widgets.MessageAlertBox;

public class ActivityBizClaimPassword extends ActivityBizClaim implements BizClaimPasswordView {
    /**
     * All of these view fields are null until populateForm looks them up.
     */
    public EditText firstNameEditText;
    public TextView errorText;
    public View firstNameClearButton;
    public View errorTextContainer;
    public View firstNameContainer;
    public View lastNameClearButton;
    public View passwordClearButton;
    public View passwordContainer;
    public View lastNameContainer;
    public MessageAlertBox alertBox;
    public BizClaimPasswordPresenter presenter;
    public EditText lastNameEditText;
    public EditText passwordEditText;
    /**
     * One watcher is shared by all three fields. It reports after each change, sending all three
     * current values together, and then refreshes the clear buttons.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            presenter.onFormChanged(
                    firstNameEditText.getText().toString(),
                    lastNameEditText.getText().toString(),
                    passwordEditText.getText().toString());
            updateClearButtons();
        }
    };
    /**
     * Only focus gain on the three known field ids is reported. Losing focus and other views are
     * ignored.
     */
    public View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (v.getId() == R.id.claim_first_name) {
                    presenter.onFirstNameFocused();
                } else if (v.getId() == R.id.claim_last_name) {
                    presenter.onLastNameFocused();
                } else if (v.getId() == R.id.claim_password) {
                    presenter.onPasswordFocused();
                }
            }
        }
    };
    /**
     * Clearing a field fires the text watcher, so the presenter sees the empty value and the clear
     * button hides.
     */
    public View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.claim_first_name_clear) {
                firstNameEditText.setText(null);
            } else if (v.getId() == R.id.claim_last_name_clear) {
                lastNameEditText.setText(null);
            } else if (v.getId() == R.id.claim_password_clear) {
                passwordEditText.setText(null);
            }
        }
    };
    /**
     * Done on the password keyboard acts like the next-step button. Returning false leaves the
     * action unconsumed, so the keyboard's default handling still runs.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // 6 = EditorInfo.IME_ACTION_DONE
            if (actionId == 6) {
                presenter.onNextStep();
                return false;
            }
            return false;
        }
    };
    public View.OnClickListener nextStepClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onNextStep();
        }
    };

    /**
     * Each clear button is shown only when its field is non-empty. For example, first name "Al",
     * empty last name and empty password show just the first-name clear button.
     */
    public final void updateClearButtons() {
        firstNameClearButton.setVisibility((firstNameEditText.getText().length() == 0) ? View.GONE : View.VISIBLE);
        lastNameClearButton.setVisibility((lastNameEditText.getText().length() == 0) ? View.GONE : View.VISIBLE);
        passwordClearButton.setVisibility((passwordEditText.getText().length() == 0) ? View.GONE : View.VISIBLE);
    }

    @Override
    public Iri getIri() {
        return null;
    }

    /**
     * This resets the error message and all three field backgrounds that the show methods may have
     * marked.
     */
    @Override
    public void clearErrors() {
        errorTextContainer.setVisibility(View.GONE);
        firstNameContainer.setBackgroundResource(R.drawable.selector_full_bleed);
        lastNameContainer.setBackgroundResource(R.drawable.selector_full_bleed);
        passwordContainer.setBackgroundResource(R.drawable.selector_full_bleed);
    }

    @Override
    public void finishWithSuccess() {
        // An id resource is used as the result code for the caller before the screen closes.
        setResult(R.id.result_claim_complete);
        finish();
    }

    @Override
    public void populateForm(String firstName, String lastName, String password) {
        ((TextView) findViewById(R.id.minimum_password_length)).setText(
                getString(R.string.your_password_must_be_at_least_x_characters_long, 6));
        // The alert box stays hidden until showBusinessEmailNotice makes it visible.
        this.alertBox = (MessageAlertBox) findViewById(R.id.alert_box);
        EditText firstNameEditText2 = (EditText) findViewById(R.id.claim_first_name);
        this.firstNameEditText = firstNameEditText2;
        // Text is set before the watcher is attached, so filling the form does not call
        // onFormChanged.
        firstNameEditText2.setText(firstName);
        this.firstNameEditText.addTextChangedListener(this.textWatcher);
        this.firstNameEditText.setOnFocusChangeListener(this.focusChangeListener);
        EditText lastNameEditText2 = (EditText) findViewById(R.id.claim_last_name);
        this.lastNameEditText = lastNameEditText2;
        lastNameEditText2.setText(lastName);
        this.lastNameEditText.addTextChangedListener(this.textWatcher);
        this.lastNameEditText.setOnFocusChangeListener(this.focusChangeListener);
        EditText passwordEditText2 = (EditText) findViewById(R.id.claim_password);
        this.passwordEditText = passwordEditText2;
        passwordEditText2.setText(password);
        this.passwordEditText.addTextChangedListener(this.textWatcher);
        this.passwordEditText.setOnFocusChangeListener(this.focusChangeListener);
        // Only the password field gets the Done handler.
        this.passwordEditText.setOnEditorActionListener(this.editorActionListener);
        this.firstNameContainer = findViewById(R.id.claim_first_name_container);
        this.lastNameContainer = findViewById(R.id.claim_last_name_container);
        this.passwordContainer = findViewById(R.id.claim_password_container);
        this.errorText = (TextView) findViewById(R.id.error_text);
        this.errorTextContainer = findViewById(R.id.error_text_container);
        this.firstNameClearButton = findViewById(R.id.claim_first_name_clear);
        this.firstNameClearButton.setOnClickListener(this.clearClickListener);
        this.lastNameClearButton = findViewById(R.id.claim_last_name_clear);
        this.lastNameClearButton.setOnClickListener(this.clearClickListener);
        this.passwordClearButton = findViewById(R.id.claim_password_clear);
        this.passwordClearButton.setOnClickListener(this.clearClickListener);
        findViewById(R.id.next_step).setOnClickListener(this.nextStepClickListener);
        // The watcher did not fire during the initial fill, so the clear buttons are set here.
        updateClearButtons();
    }

    @Override
    public void showBusinessEmailNotice(String businessEmail) {
        this.alertBox.setVisibility(View.VISIBLE);
        // The business email is formatted into the title. Each call also installs a new click
        // listener, replacing the previous one.
        this.alertBox.setTitleText(getString(R.string.claiming_with, businessEmail));
        this.alertBox.setMessageText(getString(R.string.tap_to_change_your_business_email));
        this.alertBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onChangeBusinessEmail();
            }
        });
    }

    @Override
    public void showError(String message) {
        // Unlike the field-specific errors, this shows only the message and leaves the field
        // backgrounds unchanged.
        this.errorTextContainer.setVisibility(View.VISIBLE);
        this.errorText.setText(message);
    }

    @Override
    public void showFailure(BizClaimError failure) {
        // The failure screen uses request code 0. Its result goes through onActivityResult to
        // ClaimResultHandler.
        startActivityForResult(ActivityBizClaimFailure.newIntent(this, failure.message.getString(this)), 0);
    }

    @Override
    public void showGoBackDialog(BizClaimError failure) {
        // This differs from showLoginDialog only in passing 0 where that method passes the login
        // label.
        showYesNoDialog(failure.message.getString(this), 0, R.string.go_back, 0);
    }

    @Override
    public void showLoginDialog(BizClaimError failure) {
        showYesNoDialog(failure.message.getString(this), R.string.login, R.string.go_back, 0);
    }

    @Override
    public void showNameError() {
        this.errorTextContainer.setVisibility(View.VISIBLE);
        this.errorText.setText(R.string.please_provide_your_first_and_last_name);
        // Both name containers are highlighted together, because the message covers first and last
        // name at once.
        this.firstNameContainer.setBackgroundResource(R.drawable.full_bleed_error);
        this.lastNameContainer.setBackgroundResource(R.drawable.full_bleed_error);
    }

    @Override
    public void showPasswordLengthError() {
        this.errorTextContainer.setVisibility(View.VISIBLE);
        this.errorText.setText(getString(R.string.your_password_must_be_at_least_x_characters_long, 6));
        this.passwordContainer.setBackgroundResource(R.drawable.full_bleed_error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No request code is checked here. Every result goes straight to ClaimResultHandler.
        ClaimResultHandler.handleActivityResult(this, resultCode);
    }

    @Override
    public void onBackPressed() {
        // Platform back handling runs before the presenter is told.
        super.onBackPressed();
        this.presenter.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_claim_password);
        // A fresh launch reads state from the intent. A recreation restores it from the saved
        // bundle.
        BizClaimPasswordState args = savedInstanceState == null ? BizClaimPasswordState.fromIntent(getIntent()) : BizClaimPasswordState.fromBundle(savedInstanceState);
        this.presenter = PresenterFactories.BIZ_CLAIM.get().createPasswordPresenter(this, args);
        setPresenter(this.presenter);
        // The presenter is registered with the base class before start is called.
        this.presenter.start();
    }

    @Override
    public void onYesNoDialogSelection(boolean yes, int option) {
        // The option argument is ignored. Yes goes to the presenter's login path, and any other
        // answer closes this screen without setting a result here.
        if (yes) {
            this.presenter.onLoginSelected();
        } else {
            finish();
        }
    }
}
