/*
 * Runs a form that lets a guest turn a platform or reservation claim into a full account, split
 * between this activity and a presenter. onCreate builds a ClaimAccountViewModel from intent
 * extras or the saved bundle, asks the app's presenter factory for a presenter tied to the
 * ClaimViewCallbacks instance, and then forwards user events (focus, taps, IME done, menu, back)
 * to that presenter. The presenter changes the screen back through those callbacks: loading state,
 * field text and visibility, error dialogs, and starting the business page intent carried in the
 * extras. views is set only late in onCreate, and presenter.onCreate() is called after it, so
 * callbacks that touch views rely on that order.
 */
package com.dalrolio.android.ui.activities.user.claimaccount;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.claims.ClaimDelegate;
import com.dalrolio.android.exceptions.ClaimAccountException;
import com.dalrolio.android.model.network.ClaimAccountViewModel;
import com.dalrolio.android.model.network.PlatformClaimInfo;
import com.dalrolio.android.serializable.ReservationClaimInfo;
import com.dalrolio.android.R;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.AnimationDurations;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.android.widgets.FloatLabelLayout;

public class ActivityClaimGuestAccount extends YelpActivity {
    /**
     * Set in onCreate and also passed to setPresenter; every listener, menu handler and back press
     * forwards to it, so it must exist before any of them fire.
     */
    private ClaimAccountContract.Presenter presenter;
    /**
     * Null until onCreate has set up the header; every callback and listener that reads the form
     * depends on it being assigned.
     */
    private FormViews views;
    /**
     * One instance handed to the presenter factory, giving the presenter its handle for changing
     * this screen.
     */
    private final ClaimAccountContract.ClaimView viewCallbacks = new ClaimViewCallbacks();
    /**
     * Shared by the email and password fields, so tapping either one reports a credential field
     * choice even when the field already has focus and no focus event fires.
     */
    private final View.OnClickListener clickListener = new CredentialFieldClickListener();
    /**
     * Shared by all five inputs; which field gained focus is found by comparing view references.
     */
    private final View.OnFocusChangeListener focusListener = new FieldFocusListener();

    class ClaimViewCallbacks implements ClaimAccountContract.ClaimView {
        ClaimViewCallbacks() {
        }

        @Override
        public final void showLoading() {
            ActivityClaimGuestAccount.this.enableLoading();
        }

        @Override
        public final void hideLoading() {
            ActivityClaimGuestAccount.this.disableLoading();
        }

        @Override
        public final void setZipCode(String zipCode) {
            ActivityClaimGuestAccount.this.views.zipField.setText(zipCode);
        }

        @Override
        public final void showInputFieldError(ClaimAccountContract.InputFieldError reason) {
            // Maps each validation failure to its message and moves focus to the field to correct.
            // Moving focus fires FieldFocusListener, so the presenter hears of that field again,
            // and for email or password also gets onCredentialFieldSelected.
            int errorMessage;
            switch (reason) {
                case FirstName:
                    errorMessage = R.string.claim_error_first_name;
                    ActivityClaimGuestAccount.this.views.firstNameField.requestFocus();
                    break;
                case LastName:
                    errorMessage = R.string.claim_error_last_name;
                    ActivityClaimGuestAccount.this.views.lastNameField.requestFocus();
                    break;
                case Zip:
                    errorMessage = R.string.claim_error_zip;
                    ActivityClaimGuestAccount.this.views.zipField.requestFocus();
                    break;
                // EmailEmpty and EmailInvalid both focus the email field; only the message
                // differs.
                case EmailEmpty:
                    errorMessage = R.string.claim_error_email_empty;
                    ActivityClaimGuestAccount.this.views.emailField.requestFocus();
                    break;
                case EmailInvalid:
                    errorMessage = R.string.claim_error_email_invalid;
                    ActivityClaimGuestAccount.this.views.emailField.requestFocus();
                    break;
                case Password:
                    errorMessage = R.string.claim_error_password;
                    ActivityClaimGuestAccount.this.views.passwordField.requestFocus();
                    break;
                default:
                    errorMessage = 0;
                    break;
            }
            ActivityClaimGuestAccount.this.showInfoDialog(R.string.claim_error_title, errorMessage);
        }

        @Override
        public final void showError(Throwable throwable) {
            // Only a ClaimAccountException supplies a user-facing message, built with this
            // activity as context; other throwables produce no dialog here.
            if (throwable instanceof ClaimAccountException) {
                ActivityClaimGuestAccount.this.showInfoDialog(ActivityClaimGuestAccount.this.getString(R.string.claim_error_title), ((ClaimAccountException) throwable).getUserMessage(ActivityClaimGuestAccount.this));
            }
        }

        @Override
        public final void showNameAndZipFields() {
            // The FloatLabelLayout wrappers are toggled rather than the EditTexts, so each label
            // shows or hides with its field.
            ActivityClaimGuestAccount.this.views.firstNameLayout.setVisibility(View.VISIBLE);
            ActivityClaimGuestAccount.this.views.lastNameLayout.setVisibility(View.VISIBLE);
            ActivityClaimGuestAccount.this.views.zipLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public final void hideNameAndZipFields() {
            // GONE rather than INVISIBLE, so the hidden rows take no space and the email and
            // password fields move up.
            ActivityClaimGuestAccount.this.views.firstNameLayout.setVisibility(View.GONE);
            ActivityClaimGuestAccount.this.views.lastNameLayout.setVisibility(View.GONE);
            ActivityClaimGuestAccount.this.views.zipLayout.setVisibility(View.GONE);
        }

        @Override
        public final void setUserInfo(CharSequence firstName, CharSequence lastName, CharSequence email) {
            ActivityClaimGuestAccount.this.views.firstNameField.setText(firstName);
            ActivityClaimGuestAccount.this.views.lastNameField.setText(lastName);
            ActivityClaimGuestAccount.this.views.emailField.setText(email);
        }

        @Override
        public final void openBusinessPageForNonClaimedUser() {
            // Starts the Intent the caller stored under this extra, then finishes so that Back
            // does not return to the claim form.
            ActivityClaimGuestAccount.this.startActivity((Intent) ActivityClaimGuestAccount.this.getIntent().getParcelableExtra("start_business_page_for_non_claimed_user_intent"));
            ActivityClaimGuestAccount.this.finish();
        }

        @Override
        public final void openBusinessPageForClaimedUser() {
            // Same as the non-claimed case but reads the other extra, so the caller decides where
            // each outcome leads.
            ActivityClaimGuestAccount.this.startActivity((Intent) ActivityClaimGuestAccount.this.getIntent().getParcelableExtra("start_business_page_for_claimed_user_intent"));
            ActivityClaimGuestAccount.this.finish();
        }
    }

    class CredentialFieldClickListener implements View.OnClickListener {
        CredentialFieldClickListener() {
        }

        @Override
        public final void onClick(View v) {
            ActivityClaimGuestAccount.this.presenter.onCredentialFieldSelected();
        }
    }

    class FieldFocusListener implements View.OnFocusChangeListener {
        FieldFocusListener() {
        }

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            // Losing focus is ignored; only a field that gains focus is reported.
            if (hasFocus) {
                if (ActivityClaimGuestAccount.this.views.firstNameField == v) {
                    ActivityClaimGuestAccount.this.presenter.onFieldFocused(ClaimAccountContract.InputField.first_name);
                } else if (ActivityClaimGuestAccount.this.views.lastNameField == v) {
                    ActivityClaimGuestAccount.this.presenter.onFieldFocused(ClaimAccountContract.InputField.last_name);
                } else if (ActivityClaimGuestAccount.this.views.zipField == v) {
                    ActivityClaimGuestAccount.this.presenter.onFieldFocused(ClaimAccountContract.InputField.zip);
                } else if (ActivityClaimGuestAccount.this.views.emailField == v) {
                    // Email and password also report a credential choice, so reaching them by
                    // keyboard or by requestFocus has the same effect as tapping them.
                    ActivityClaimGuestAccount.this.presenter.onFieldFocused(ClaimAccountContract.InputField.email);
                    ActivityClaimGuestAccount.this.presenter.onCredentialFieldSelected();
                } else if (ActivityClaimGuestAccount.this.views.passwordField == v) {
                    ActivityClaimGuestAccount.this.presenter.onFieldFocused(ClaimAccountContract.InputField.password);
                    ActivityClaimGuestAccount.this.presenter.onCredentialFieldSelected();
                }
            }
        }
    }

    class SubmitClickListener implements View.OnClickListener {
        SubmitClickListener() {
        }

        @Override
        public final void onClick(View v) {
            ActivityClaimGuestAccount.this.submitClaim();
        }
    }

    class PasswordEditorActionListener implements TextView.OnEditorActionListener {
        PasswordEditorActionListener() {
        }

        @Override
        public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // 6 is the IME "done" action
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                // Returning false leaves every other action to the editor's default handling.
                return false;
            }
            ActivityClaimGuestAccount.this.submitClaim();
            // Returning true consumes the done action once the claim has been submitted.
            return true;
        }
    }

    /**
     * Holds the form widgets, looked up once from a root view; the fields are final, so a new
     * layout needs a new instance.
     */
    static final class FormViews {
        final EditText emailField;
        final EditText firstNameField;
        final FloatLabelLayout firstNameLayout;
        final EditText lastNameField;
        final FloatLabelLayout lastNameLayout;
        final EditText passwordField;
        final Button submitButton;
        final EditText zipField;
        final FloatLabelLayout zipLayout;

        FormViews(View root) {
            this.firstNameField = (EditText) root.findViewById(R.id.first_name);
            this.firstNameLayout = (FloatLabelLayout) root.findViewById(R.id.first_name_layout);
            this.lastNameField = (EditText) root.findViewById(R.id.last_name);
            this.lastNameLayout = (FloatLabelLayout) root.findViewById(R.id.last_name_layout);
            this.zipField = (EditText) root.findViewById(R.id.zip);
            this.zipLayout = (FloatLabelLayout) root.findViewById(R.id.zip_layout);
            this.emailField = (EditText) root.findViewById(R.id.email);
            this.passwordField = (EditText) root.findViewById(R.id.password);
            this.submitButton = (Button) root.findViewById(R.id.submit_button);
        }
    }

    @Override
    public Iri getIri() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ClaimAccountViewModel viewModel;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_guest_account);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setLogo(R.drawable.toolbar_icon);
        // A first launch reads claim info from the intent; after re-creation the view model is
        // rebuilt from the saved bundle instead.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // The platform extra is checked first, so it wins when both extras are present.
            if (intent.hasExtra("platform_claim_info")) {
                viewModel = new ClaimAccountViewModel((PlatformClaimInfo) intent.getParcelableExtra("platform_claim_info"));
            } else if (intent.hasExtra("reservation_claim)info")) {
                viewModel = new ClaimAccountViewModel((ReservationClaimInfo) intent.getParcelableExtra("reservation_claim)info"));
            } else {
                // With neither extra present, the activity fails in onCreate rather than showing
                // an empty form.
                throw new UnsupportedOperationException("Only claiming platform and reservation accounts are supported");
            }
        } else {
            viewModel = ClaimAccountViewModel.fromBundle(savedInstanceState);
        }
        // The presenter needs the finished view model, so it can only be built after the branch
        // above; setPresenter also gives it to the base activity.
        this.presenter = getAppData().getPresenterFactory().getClaimAccountPresenter(this.viewCallbacks, viewModel);
        setPresenter(this.presenter);
        Spannable reservationTerms = StringUtils.makeLinkSpannable(this, R.string.reservation_terms, R.string.reservation_terms_link);
        Spannable tosAndPrivacy = StringUtils.makeLinkSpannable(this, R.string.tos_and_privacy, R.string.tos_and_privacy_link);
        TextView termsAndPrivacyView = (TextView) findViewById(R.id.terms_and_privacy);
        // expandTemplate puts reservationTerms in place of ^1 and tosAndPrivacy in place of ^2 in
        // the template, keeping their link spans.
        termsAndPrivacyView.setText(TextUtils.expandTemplate(getText(R.string.claim_terms_template), new CharSequence[]{reservationTerms, tosAndPrivacy}));
        StringUtils.makeLinksClickable(termsAndPrivacyView);
        // Header texts and button label come from the view model's ClaimDelegate, so each claim
        // type sets its own wording.
        ClaimDelegate claimView = viewModel.getClaimView();
        ((TextView) findViewById(R.id.claim_title)).setText(claimView.getTitle());
        ((TextView) findViewById(R.id.claim_subtitle)).setText(claimView.getSubtitle());
        ((TextView) findViewById(R.id.claim_description)).setText(claimView.getDescription());
        ((Button) findViewById(R.id.submit_button)).setText(claimView.getButtonText());
        String imageName = claimView.getImageName();
        // With no image name, the claim image keeps whatever the layout gives it.
        if (!StringUtils.isEmpty((CharSequence) imageName)) {
            int imageId = KeyboardUtils.getDrawableIdByName(this, imageName);
            // An id of zero means the name matched no drawable; the placeholder is shown and a
            // remote error is logged with the name so unresolved names can be seen.
            if (imageId != 0) {
                ((ImageView) findViewById(R.id.claim_image)).setImageResource(imageId);
            } else {
                ((ImageView) findViewById(R.id.claim_image)).setImageResource(R.drawable.claim_placeholder_image);
                YelpLog.remoteError("ActivityClaimGuestAccount", "Could not find image resource with name: " + imageName);
            }
        }
        // The header animation is skipped when animations are disabled app-wide.
        if (!AppData.animationsDisabled()) {
            findViewById(R.id.claim_header).startAnimation(AnimationDurations.createAnimation());
        }
        // Widgets are found from the window's decor view, so the search covers the whole content
        // set above.
        this.views = new FormViews(getWindow().getDecorView());
        this.views.firstNameField.setOnFocusChangeListener(this.focusListener);
        this.views.lastNameField.setOnFocusChangeListener(this.focusListener);
        this.views.zipField.setOnFocusChangeListener(this.focusListener);
        this.views.emailField.setOnFocusChangeListener(this.focusListener);
        this.views.passwordField.setOnFocusChangeListener(this.focusListener);
        // Click listeners go only on the credential fields, since their focus handling alone
        // misses a tap on a field that is already focused.
        this.views.emailField.setOnClickListener(this.clickListener);
        this.views.passwordField.setOnClickListener(this.clickListener);
        // The submit button, the password field's done action and the menu_submit item all end in
        // submitClaim.
        this.views.submitButton.setOnClickListener(new SubmitClickListener());
        this.views.passwordField.setOnEditorActionListener(new PasswordEditorActionListener());
        // Called last, so all views and listeners exist before the presenter can call back, for
        // example through setZipCode or setUserInfo.
        this.presenter.onCreate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.claim_account_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home is passed to the presenter instead of using default up navigation.
        if (id == android.R.id.home) {
            this.presenter.onHomeClicked();
            return true;
        } else if (id != R.id.menu_submit) {
            return super.onOptionsItemSelected(item);
        } else {
            submitClaim();
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the presenter alone decides what Back does, including whether
        // the activity closes.
        this.presenter.onBackPressed();
    }

    private void submitClaim() {
        // Sends the raw text of all five fields, including hidden name and zip fields and empty
        // strings; validation is left to the presenter, which reports back through
        // showInputFieldError.
        this.presenter.onSubmit(this.views.firstNameField.getText().toString(), this.views.lastNameField.getText().toString(), this.views.zipField.getText().toString(), this.views.emailField.getText().toString(), this.views.passwordField.getText().toString());
    }
}
