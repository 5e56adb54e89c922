/*
 * A screen that offers call or text verification for a business claim. onCreate binds the views,
 * wires the click listeners and fills the terms text with two links, then builds the presenter
 * from the intent or saved state and starts it. The presenter calls back through the view methods
 * to fill the business card, phone options, email alert, extension prompt, retry dialog and
 * marketing text, and to move on to failure or completion. User choices go to the presenter, and
 * results from screens started here go to the shared result handler. The activity's result is
 * user-authenticated unless showClaimComplete replaces it.
 */
package com.dalrolio.android.bizclaim.ui.activities.verification;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.bizclaim.ui.activities.ActivityBizClaim;
import com.dalrolio.android.bizclaim.ui.activities.complete.ActivityBizClaimFailure;
import com.dalrolio.android.bizclaimerror.ClaimError;
import com.dalrolio.android.injection.BizClaimInjector;
import com.dalrolio.android.bizclaimresult.ClaimResultHandler;
import com.dalrolio.android.bizclaimverification.VerificationPresenter;
import com.dalrolio.android.bizclaimverification.VerificationView;
import com.dalrolio.android.bizclaimverificationlisteners.AddExtensionClickListener;
import com.dalrolio.android.bizclaimverificationlisteners.ChangePhoneNumberClickListener;
import com.dalrolio.android.bizclaimviewmodel.VerificationViewModel;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.util.ImageRequest;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.styleguide.widgets.BusinessPassport;
import com.dalrolio.android.styleguide.widgets.MessageAlertBox;
import com.dalrolio.android.ui.widgets.SpannableLinearLayout;
import com.dalrolio.android.util.StringUtils;

/**
 * Lets the user choose whether the business phone number gets called or gets a text message
 * to verify the claim.
 */
public class ActivityBizClaimVerification extends ActivityBizClaim
        implements VerificationView {

    public VerificationPresenter presenter;

    public MessageAlertBox alertBox;
    public View marketingLegalText;
    public BusinessPassport businessPassport;
    public SpannableLinearLayout callMeContainer;
    public SpannableLinearLayout textMeContainer;
    public TextView callMeText;
    public TextView textMeText;
    public TextView termsOfServiceText;

    /**
     * One listener serves both option containers and branches on the id of the clicked view. A
     * view with any other id is ignored.
     */
    public View.OnClickListener contactOptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.claim_call_me_container) {
                presenter.onCallMeClicked();
            } else if (id == R.id.claim_text_me_container) {
                presenter.onTextMeClicked();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_claim_verification);

        alertBox = (MessageAlertBox) findViewById(R.id.alert_box);
        marketingLegalText = findViewById(R.id.marketing_legal_text);
        businessPassport = (BusinessPassport) findViewById(R.id.business_passport);
        callMeContainer = (SpannableLinearLayout) findViewById(R.id.claim_call_me_container);
        textMeContainer = (SpannableLinearLayout) findViewById(R.id.claim_text_me_container);
        callMeContainer.setOnClickListener(contactOptionClickListener);
        textMeContainer.setOnClickListener(contactOptionClickListener);
        callMeText = (TextView) findViewById(R.id.claim_call_me);
        textMeText = (TextView) findViewById(R.id.claim_text_me);
        termsOfServiceText = (TextView) findViewById(R.id.terms_of_service_text);

        // These rows are wired once here. showExtensionPrompt later changes the add-extension
        // row's span and hides the change-number row.
        findViewById(R.id.add_an_extension).setOnClickListener(new AddExtensionClickListener(this));
        findViewById(R.id.change_the_business_phone_number).setOnClickListener(
                new ChangePhoneNumberClickListener(this));

        // Set up the Terms of Service
        final Spannable termsOfServiceSpannable = StringUtils.createLinkSpannable(this,
                R.string.terms_of_service, R.string.terms_of_service_url);
        final Spannable privacyPolicySpannable = StringUtils.createLinkSpannable(this,
                R.string.privacy_policy, R.string.privacy_policy_url);
        // expandTemplate fills the ^1 and ^2 placeholders in the layout's own text, the
        // terms-of-service link first and the privacy-policy link second. The template's order
        // must match.
        termsOfServiceText.setText(TextUtils.expandTemplate(termsOfServiceText.getText(),
                termsOfServiceSpannable, privacyPolicySpannable));
        StringUtils.enableLinkClicks(termsOfServiceText);

        // A null bundle means a first launch, so the intent is read then and the saved bundle
        // after recreation.
        final VerificationViewModel arguments = savedInstanceState == null ? VerificationViewModel.fromIntent(
                getIntent()) : VerificationViewModel.fromBundle(savedInstanceState);

        presenter = BizClaimInjector.INSTANCE.get().createVerificationPresenter(this, arguments);
        setPresenter(presenter);
        presenter.start();
        // This default result is returned if the screen closes without reaching showClaimComplete,
        // which overwrites it with claim-complete.
        setResult(R.id.result_user_authenticated);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh runs on every resume. That includes the first one right after start in onCreate
        // and each return from a screen started here.
        presenter.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is ignored, so failure-screen results and any other results all go through
        // the same handler.
        ClaimResultHandler.handleResult(this, resultCode);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the presenter is notified after it.
        super.onBackPressed();
        presenter.onBackPressed();
    }

    @Override
    public void onYesNoDialogSelection(boolean positiveButtonSelected, int requestCode) {
        // True when the user taps 'retry' on the error dialog
        if (positiveButtonSelected) {
            // Retry only re-runs refresh. Go back notifies the presenter as a back press would,
            // then calls finish itself, because here no back handling closes the screen.
            presenter.refresh();
        } else {
            presenter.onBackPressed();
            finish();
        }
    }

    @Override
    public void showPhoneOptions(String businessNumber,
                                 boolean showCallMe,
                                 boolean showTextMe) {

        // Both labels are filled even when an option is about to be hidden.
        callMeText.setText(getString(R.string.call_me_at_x, businessNumber));
        textMeText.setText(getString(R.string.text_me_at, businessNumber));

        callMeContainer.setVisibility(showCallMe ? View.VISIBLE : View.GONE);
        textMeContainer.setVisibility(showTextMe ? View.VISIBLE : View.GONE);

        // Call-me always spans the left edge and text-me always spans the right. Each takes the
        // other edge only when the other option is hidden. For example, with showCallMe true and
        // showTextMe false, call-me gets both left and right set to true and fills the row alone.
        callMeContainer.spanState.setLeft(true);
        callMeContainer.spanState.setRight(!showTextMe);
        textMeContainer.spanState.setRight(true);
        textMeContainer.spanState.setLeft(!showCallMe);
    }

    @Override
    public void showEmailAlert(String businessEmail) {
        alertBox.setVisibility(View.VISIBLE);
        alertBox.setTitleText(getString(R.string.claiming_with,
                businessEmail));
        alertBox.setMessageText(getString(R.string.tap_to_change_your_business_email));

        // A new listener replaces the previous one on each call, so repeated alerts do not stack
        // handlers.
        alertBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onChangeEmailClicked();
            }
        });
    }

    @Override
    public void showBusinessPassport(String businessPhotoUrl, String businessName, String businessAddress) {
        // The passport's placeholder image is used both while loading and when the load fails.
        ImageRequest.Builder businessPhotoResponseBuilder = ImageLoader.with(this).load(businessPhotoUrl);
        businessPhotoResponseBuilder.setErrorImage(businessPassport.getPlaceholderImage());
        businessPhotoResponseBuilder.setPlaceholderImage(businessPassport.getPlaceholderImage());
        businessPhotoResponseBuilder.into(businessPassport.photoView);

        businessPassport.setTitleText(businessName);
        businessPassport.setSubtitleText(businessAddress);

        // Detail, extra and footer text are cleared and the badge is hidden, so the card shows
        // only the photo, name and address.
        businessPassport.setDetailText(null);
        businessPassport.setExtraText(null);
        businessPassport.setBadgeVisible(false);

        businessPassport.setFooterText(null);
    }

    @Override
    public void showFailure(ClaimError claimError) {
        // The failure screen is started for a result. Its result code goes to the shared handler
        // in onActivityResult.
        startActivityForResult(ActivityBizClaimFailure.createIntent(this, claimError.error.getMessage(this)), 0);
    }

    @Override
    public void showClaimComplete() {
        // The result is set before finish, so it replaces the user-authenticated default set in
        // onCreate.
        setResult(R.id.result_claim_complete);
        finish();
    }

    @Override
    public void showExtensionPrompt() {
        ((SpannableLinearLayout) findViewById(R.id.add_an_extension)).spanState.setRight(
                true);
        // With the change-number row hidden, the add-extension row is set to span the right edge
        // by itself.
        findViewById(R.id.change_the_business_phone_number).setVisibility(View.GONE);
    }

    @Override
    public void showRetryDialog(ClaimError claimError) {
        // The user's choice comes back in onYesNoDialogSelection, which ignores the request code 0
        // passed here.
        showYesNoDialog(claimError.error.getMessage(this),
                R.string.retry,
                R.string.go_back,
                0);
    }

    @Override
    public void showMarketingLegal() {
        marketingLegalText.setVisibility(View.VISIBLE);
    }

    @Override
    public Iri getIri() {
        // This screen reports no Iri.
        return null;
    }
}
