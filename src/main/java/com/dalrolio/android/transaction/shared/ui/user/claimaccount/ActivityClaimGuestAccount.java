/*
 * Lets a guest user turn a platform or reservation claim into a full account. onCreate builds a
 * ClaimAccountViewModel from the launch intent or the saved bundle, has the injected
 * PresenterFactory wrap it together with viewCallbacks, and fills the headings, image and button
 * text from its ClaimInfo. Field focus, taps, the create button, the keyboard done action and the
 * join menu item all forward to the presenter. The presenter calls back through viewCallbacks to
 * toggle the name and zip fields, prefill values, show errors or loading, and finally open one of
 * two business page intents carried in the launch extras. presenter and formViews are shared by
 * every listener and are both assigned inside onCreate.
 */
package com.dalrolio.android.transaction.shared.ui.user.claimaccount;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalrolio.android.R;
import com.dalrolio.android.ak0.AlertDialogBuilder;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.pe0.PresenterFactory;
import com.dalrolio.android.qj0.ClaimAccountPresenter;
import com.dalrolio.android.qj0.ClaimAccountView;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.transaction.shared.ui.user.claimaccount.network.ClaimAccountViewModel;
import com.dalrolio.android.transaction.shared.ui.user.claimaccount.network.PlatformClaimInfo;
import com.dalrolio.android.serializable.ReservationClaimInfo;
import com.dalrolio.android.ui.activities.user.claimaccount.ClaimAccountContract$InputField;
import com.dalrolio.android.ui.activities.user.claimaccount.ClaimAccountContract$InputFieldError;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.android.uw.LocalizedException;
import com.dalrolio.android.ve0.ClaimInfo;
import com.dalrolio.android.widgets.FloatLabelLayout;
import com.dalrolio.android.analytics.iris.Iri;

public class ActivityClaimGuestAccount extends YelpActivity {
    public static final int defaultValue = 0;
    public ClaimFormViews formViews;
    /**
     * Resolved through Koin and read only once, in onCreate, to obtain the factory that builds the
     * presenter.
     */
    public com.dalrolio.android.ym0.f<PresenterFactory> presenterLazy = org.koin.core.qualifier.Qualifier.c(PresenterFactory.class, null, null);
    public ClaimAccountPresenter presenter;
    /**
     * Attached to the email and password fields, so a tap also notifies the presenter. This covers
     * tapping a field that already has focus, where the focus listener does not fire again.
     */
    public final View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ActivityClaimGuestAccount.this.presenter.onEmailOrPasswordFieldSelected();
        }
    };
    /**
     * Reacts only when a field gains focus and finds which one by comparing the view against each
     * stored field. Email and password also call onEmailOrPasswordFieldSelected, so focusing the
     * email field produces onInputFieldFocused(email) followed by that second call.
     */
    public final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean z) {
            if (z) {
                if (ActivityClaimGuestAccount.this.formViews.firstNameField == view) {
                    ActivityClaimGuestAccount.this.presenter.onInputFieldFocused(ClaimAccountContract$InputField.first_name);
                    return;
                }
                if (ActivityClaimGuestAccount.this.formViews.lastNameField == view) {
                    ActivityClaimGuestAccount.this.presenter.onInputFieldFocused(ClaimAccountContract$InputField.last_name);
                    return;
                }
                if (ActivityClaimGuestAccount.this.formViews.zipField == view) {
                    ActivityClaimGuestAccount.this.presenter.onInputFieldFocused(ClaimAccountContract$InputField.zip);
                } else if (ActivityClaimGuestAccount.this.formViews.emailField == view) {
                    ActivityClaimGuestAccount.this.presenter.onInputFieldFocused(ClaimAccountContract$InputField.email);
                    ActivityClaimGuestAccount.this.presenter.onEmailOrPasswordFieldSelected();
                } else if (ActivityClaimGuestAccount.this.formViews.passwordField == view) {
                    ActivityClaimGuestAccount.this.presenter.onInputFieldFocused(ClaimAccountContract$InputField.password);
                    ActivityClaimGuestAccount.this.presenter.onEmailOrPasswordFieldSelected();
                }
            }
        }
    };
    /**
     * The presenter's view of this screen. Every method acts on this activity's views, so the
     * presenter must only call it after onCreate has assigned formViews.
     */
    public final ClaimAccountView viewCallbacks = new ClaimAccountView() {
        @Override
        public void disableLoading() {
            ActivityClaimGuestAccount.this.disableLoading();
        }

        @Override
        public void enableLoading() {
            ActivityClaimGuestAccount.this.enableLoading();
        }

        @Override
        public void openBusinessPageForClaimedUser() {
            ActivityClaimGuestAccount activityClaimGuestAccount = ActivityClaimGuestAccount.this;
            // Starts the Intent the caller packed into the launch extras under this key, then
            // finishes so back navigation does not return to the claim form.
            activityClaimGuestAccount.startActivity((Intent) activityClaimGuestAccount.getIntent().getParcelableExtra("start_business_page_for_claimed_user_intent"));
            ActivityClaimGuestAccount.this.finish();
        }

        @Override
        public void openBusinessPageForNonClaimedUser() {
            ActivityClaimGuestAccount activityClaimGuestAccount = ActivityClaimGuestAccount.this;
            activityClaimGuestAccount.startActivity((Intent) activityClaimGuestAccount.getIntent().getParcelableExtra("start_business_page_for_non_claimed_user_intent"));
            ActivityClaimGuestAccount.this.finish();
        }

        @Override
        public void showNameAndZipFields() {
            // 0 is View.VISIBLE. Visibility is set on the floating-label wrappers, not on the
            // EditText fields themselves.
            ActivityClaimGuestAccount.this.formViews.firstNameLabel.setVisibility(0);
            ActivityClaimGuestAccount.this.formViews.lastNameLabel.setVisibility(0);
            ActivityClaimGuestAccount.this.formViews.zipLabel.setVisibility(0);
        }

        @Override
        public void setZip(String str) {
            ActivityClaimGuestAccount.this.formViews.zipField.setText(str);
        }

        @Override
        public void hideNameAndZipFields() {
            // 8 is View.GONE, so the wrappers take no layout space. Their EditTexts keep any text,
            // and submitForm still reads it.
            ActivityClaimGuestAccount.this.formViews.firstNameLabel.setVisibility(8);
            ActivityClaimGuestAccount.this.formViews.lastNameLabel.setVisibility(8);
            ActivityClaimGuestAccount.this.formViews.zipLabel.setVisibility(8);
        }

        @Override
        public void setNameAndEmail(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3) {
            ActivityClaimGuestAccount.this.formViews.firstNameField.setText(charSequence);
            ActivityClaimGuestAccount.this.formViews.lastNameField.setText(charSequence2);
            ActivityClaimGuestAccount.this.formViews.emailField.setText(charSequence3);
        }

        @Override
        public void showError(Throwable th) {
            // Only a LocalizedException reaches the user, as a dialog titled with the sign-up
            // string and showing the exception's message localized for this activity. Any other
            // Throwable is dropped without feedback.
            if (th instanceof LocalizedException) {
                ActivityClaimGuestAccount.this.showInfoDialog(ActivityClaimGuestAccount.this.getString(R.string.sign_up), ((LocalizedException) th).getMessage(ActivityClaimGuestAccount.this));
            }
        }

        @Override
        public void showInputFieldError(ClaimAccountContract$InputFieldError claimAccountContract$InputFieldError) {
            int i;
            // Each case picks a message resource and moves focus to the matching field. For
            // example, EmailEmpty selects please_enter_your_email and focuses the email field,
            // while EmailInvalid shows the valid-address message on the same field. The dialog
            // below is shown after every case.
            switch (claimAccountContract$InputFieldError) {
                case Password:
                    int i2 = R.string.please_enter_your_password;
                    i = i2;
                    ActivityClaimGuestAccount.this.formViews.passwordField.requestFocus();
                    break;
                case Zip:
                    int i3 = R.string.please_enter_your_zip_code;
                    i = i3;
                    ActivityClaimGuestAccount.this.formViews.zipField.requestFocus();
                    break;
                case FirstName:
                    int i4 = R.string.please_enter_your_first_name;
                    i = i4;
                    ActivityClaimGuestAccount.this.formViews.firstNameField.requestFocus();
                    break;
                case LastName:
                    int i5 = R.string.please_enter_your_last_name;
                    i = i5;
                    ActivityClaimGuestAccount.this.formViews.lastNameField.requestFocus();
                    break;
                case EmailInvalid:
                    int i6 = R.string.please_enter_a_valid_email_address;
                    i = i6;
                    ActivityClaimGuestAccount.this.formViews.emailField.requestFocus();
                    break;
                case EmailEmpty:
                    int i7 = R.string.please_enter_your_email;
                    i = i7;
                    ActivityClaimGuestAccount.this.formViews.emailField.requestFocus();
                    break;
                default:
                    i = 0;
                    break;
            }
            ActivityClaimGuestAccount.this.showInfoDialog(R.string.sign_up, i);
        }
    };

    @Override
    public Iri getIri() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back is routed to the presenter instead of the default finish, so the presenter decides
        // whether and how to leave.
        this.presenter.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_claim_guest_account);
        ((Toolbar) findViewById(R.id.toolbar)).B(R.drawable.white_close_icon);
        ClaimAccountViewModel claimAccountViewModel = null;
        // A fresh launch reads the claim from intent extras, checking the platform key first so it
        // wins when both are present. With neither extra the activity throws
        // UnsupportedOperationException.
        if (bundle == null) {
            Intent intent = getIntent();
            if (intent.hasExtra("platform_claim_info")) {
                claimAccountViewModel = new ClaimAccountViewModel((PlatformClaimInfo) intent.getParcelableExtra("platform_claim_info"));
            } else if (intent.hasExtra("reservation_claim)info")) {
                claimAccountViewModel = new ClaimAccountViewModel((ReservationClaimInfo) intent.getParcelableExtra("reservation_claim)info"));
            } else {
                throw new UnsupportedOperationException("Only claiming platform and reservation accounts are supported");
            }
        } else {
            // On recreation the view model must come back from the saved bundle under this key. A
            // missing value throws instead of continuing with a null model.
            Parcelable parcelable = bundle.getParcelable("ClaimAccountViewModel");
            if (parcelable != null) {
                claimAccountViewModel = (ClaimAccountViewModel) parcelable;
            } else {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
        }
        // The presenter is created before any view listener is attached, since every listener
        // dereferences it.
        this.presenter = this.presenterLazy.getValue().createClaimAccountPresenter(this.viewCallbacks, claimAccountViewModel);
        setPresenter(this.presenter);
        Spannable termsLink = StringUtils.getClickableLink(this, R.string.yelp_terms_of_service, R.string.terms_of_service_url);
        Spannable privacyLink = StringUtils.getClickableLink(this, R.string.privacy_policy, R.string.privacy_policy_url);
        TextView textView = (TextView) findViewById(R.id.terms_of_service);
        // expandTemplate puts the terms and privacy spans into the policy template's placeholders
        // in order, and enableLinks makes those spans clickable.
        textView.setText(TextUtils.expandTemplate(getText(R.string.create_account_policy_for_claiming_account), termsLink, privacyLink));
        StringUtils.enableLinks(textView);
        ClaimInfo claimInfo = claimAccountViewModel.getClaimInfo();
        ((TextView) findViewById(R.id.heading)).setText(claimInfo.getHeading());
        ((TextView) findViewById(R.id.sub_heading)).setText(claimInfo.getSubHeading());
        ((TextView) findViewById(R.id.image_subtitle)).setText(claimInfo.getImageSubtitle());
        ((Button) findViewById(R.id.create_account_btn)).setText(claimInfo.getButtonText());
        String imageName = claimInfo.getImageName();
        // An empty image name leaves the layout's own image. A name that does not resolve
        // (resource id 0) falls back to a fixed drawable and reports the name through a remote
        // error log.
        if (!StringUtils.isEmpty(imageName)) {
            int h = AlertDialogBuilder.getDrawableResourceId(this, imageName);
            if (h != 0) {
                ((ImageView) findViewById(R.id.image)).setImageResource(h);
            } else {
                ((ImageView) findViewById(R.id.image)).setImageResource(2131230971);
                YelpLog.remoteError("ActivityClaimGuestAccount", "Could not find image resource with name: " + imageName);
            }
        }
        AppData.getInstance();
        View iconBorder = findViewById(R.id.icon_border);
        // Spin the icon border endlessly, one turn per minute
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(60000L);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        iconBorder.startAnimation(rotateAnimation);
        // Fields are looked up under the window's decor view after setContentView. This happens
        // before presenter.onCreate, so callbacks such as setZip find the fields in place.
        this.formViews = new ClaimFormViews(getWindow().getDecorView());
        EditText editText = this.formViews.firstNameField;
        editText.setOnFocusChangeListener(this.focusListener);
        this.formViews.lastNameField.setOnFocusChangeListener(this.focusListener);
        this.formViews.zipField.setOnFocusChangeListener(this.focusListener);
        this.formViews.emailField.setOnFocusChangeListener(this.focusListener);
        this.formViews.passwordField.setOnFocusChangeListener(this.focusListener);
        this.formViews.emailField.setOnClickListener(this.submitClickListener);
        this.formViews.passwordField.setOnClickListener(this.submitClickListener);
        this.formViews.createAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityClaimGuestAccount.this.submitForm();
            }
        });
        this.formViews.passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView2, int i, KeyEvent keyEvent) {
                // 6 is EditorInfo.IME_ACTION_DONE. Returning true consumes it so the keyboard
                // action submits the form, while other actions fall through to default handling.
                if (i == 6) {
                    ActivityClaimGuestAccount.this.submitForm();
                    return true;
                }
                return false;
            }
        });
        // Called last, once fields and listeners exist, because the presenter may call straight
        // back to prefill or hide fields.
        this.presenter.onCreate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.join, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The toolbar home (close) button goes to the presenter instead of finishing directly. The
        // join menu item submits like the create button, and any other item defers to the
        // superclass.
        if (itemId != android.R.id.home) {
            if (itemId == R.id.join) {
                submitForm();
                return true;
            }
            return super.onOptionsItemSelected(menuItem);
        }
        this.presenter.onCloseClicked();
        return true;
    }

    public final void submitForm() {
        // Passes the raw text of all five fields, including hidden name and zip fields. Validation
        // is left to the presenter, which reports problems through showInputFieldError.
        this.presenter.onSubmit(this.formViews.firstNameField.getText().toString(), this.formViews.lastNameField.getText().toString(), this.formViews.zipField.getText().toString(), this.formViews.emailField.getText().toString(), this.formViews.passwordField.getText().toString());
    }

    /**
     * Holds the form's inputs, their floating-label wrappers and the create button, each found
     * once by id under the given root view.
     */
    public static class ClaimFormViews {
        public final EditText emailField;
        public final EditText firstNameField;
        public final FloatLabelLayout firstNameLabel;
        public final EditText lastNameField;
        public final FloatLabelLayout lastNameLabel;
        public final EditText passwordField;
        public final FloatLabelLayout zipLabel;
        public final Button createAccountButton;
        public final EditText zipField;

        public ClaimFormViews(View view) {
            this.firstNameField = (EditText) view.findViewById(R.id.first_name);
            this.firstNameLabel = (FloatLabelLayout) view.findViewById(R.id.first_name_floating_label);
            this.lastNameField = (EditText) view.findViewById(R.id.last_name);
            this.lastNameLabel = (FloatLabelLayout) view.findViewById(R.id.last_name_floating_label);
            this.zipField = (EditText) view.findViewById(R.id.zip);
            this.emailField = (EditText) view.findViewById(R.id.email);
            this.zipLabel = (FloatLabelLayout) view.findViewById(R.id.zip_floating_label);
            this.passwordField = (EditText) view.findViewById(R.id.password);
            this.createAccountButton = (Button) view.findViewById(R.id.create_account_btn);
        }
    }
}
