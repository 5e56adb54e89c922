/*
 * Lets the user pick how to verify a business claim and forwards every choice to a presenter,
 * which drives the screen back through the View methods. onCreate wires the clicks, builds the
 * footer links and creates the presenter from VerificationInfo, read from the intent on first
 * launch or from saved state on re-creation. The result starts as R.id.incomplete, and only
 * finishWithSuccess replaces it with R.id.success. Failure and next-step screens are started with
 * request code 0, and their result codes all come back through onActivityResult to
 * BizClaimFallback. Every listener reads mPresenter, which is assigned near the end of onCreate,
 * before any click can be delivered.
 */
package com.dalrolio.android.ui.activities.bizclaim.verification;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.bizclaim.R;
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.injection.BizClaimInjector.ClaimComponent;
import com.dalrolio.android.model.bizclaim.app.VerificationInfo;
import com.dalrolio.android.styleguide.widgets.BusinessPassport;
import com.dalrolio.android.styleguide.widgets.MessageAlertBox;
import com.dalrolio.android.ui.activities.bizclaim.ActivityBizClaim;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimFallback;
import com.dalrolio.android.ui.activities.bizclaim.complete.ActivityBizClaimFailure;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.widgets.SpannableLinearLayout;
import com.dalrolio.android.util.StringUtils;

public class ActivityBizClaimVerification extends ActivityBizClaim implements VerificationContract.View {

    private View loadingView;
    private BusinessPassport passport;
    private SpannableLinearLayout firstOption;
    private SpannableLinearLayout secondOption;
    private TextView titleText;
    private TextView subtitleText;
    private TextView footerText;
    private MessageAlertBox alertBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bizclaim_verification_chooser);

        alertBox = (MessageAlertBox) findViewById(R.id.alert_box);
        loadingView = findViewById(R.id.loading_view);
        passport = (BusinessPassport) findViewById(R.id.business);
        firstOption = (SpannableLinearLayout) findViewById(R.id.option_one);
        secondOption = (SpannableLinearLayout) findViewById(R.id.option_two);
        // Options one and two share one listener that dispatches on view id, while options three
        // and four below get their own listeners.
        firstOption.setOnClickListener(mOptionClickListener);
        secondOption.setOnClickListener(mOptionClickListener);

        titleText = (TextView) findViewById(R.id.title);
        subtitleText = (TextView) findViewById(R.id.subtitle);
        footerText = (TextView) findViewById(R.id.footer);

        findViewById(R.id.option_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onThirdOptionClicked();
            }
        });
        findViewById(R.id.option_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onFourthOptionClicked();
            }
        });
        Spannable first = StringUtils.getSpannableWithLink(this, R.string.manage_phone_number,
                R.string.manage_phone_number_hyperlink);
        Spannable second = StringUtils.getSpannableWithLink(this,
                R.string.bizclaim_verification_emails_subsubheader,
                R.string.bizclaim_verification_phones_subsubheader_hyperlink);
        // expandTemplate replaces the ^1 and ^2 placeholders in the layout's footer text with the
        // two linked spans, in that order.
        footerText.setText(TextUtils.expandTemplate(footerText.getText(), first, second));
        // Without this, the link spans in the footer would show but not react to taps.
        StringUtils.makeLinksClickable(footerText);

        VerificationInfo initialInfo;
        // A null bundle means a fresh launch, so the starting data comes from the launch intent;
        // on re-creation the saved state is used instead.
        if (savedInstanceState == null) {
            initialInfo = VerificationInfo.fromIntent(getIntent());
        } else {
            initialInfo = VerificationInfo.fromBundle(savedInstanceState);
        }

        mPresenter = ClaimComponent.builder()
                .create(this, initialInfo);
        // The presenter is handed to the base class as well as kept in mPresenter for this class's
        // own callbacks.
        setPresenter(mPresenter);
        mPresenter.start();
        // Default result if the user leaves before the claim completes.
        setResult(R.id.incomplete);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Every child result, whatever its request code, is passed to the shared fallback handler
        // with this activity as the host.
        BizClaimFallback.handleResult(this, resultCode);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Also called from onYesNoDialogSelection when the user says yes to a dialog other than id
        // 1.
        mPresenter.onResume();
    }

    @Override
    public void onYesNoDialogSelection(boolean yes, int id) {
        // Dialog 1 is the retry confirmation shown by showConfirmDialog.
        if (1 == id) {
            mPresenter.onRetry();
        } else if (yes) {
            mPresenter.onResume();
        } else {
            // No on that dialog notifies the presenter as a back press and then closes the screen.
            mPresenter.onBackPressed();
            ActivityBizClaimVerification.this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first and the presenter is told afterwards.
        super.onBackPressed();

        mPresenter.onBackPressed();
    }

    @Override
    public void showAlert(final String phone) {
        alertBox.setVisibility(View.VISIBLE);
        alertBox.setTitle(getString(R.string.alpha_almostdone, phone));
        alertBox.setSubtitle(getString(R.string.alpha_managephone_longtitle));
        // The click listener is replaced on every call, so only the latest alert is active.
        alertBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onAlertClicked();
            }
        });
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBusinessInfo(String photourl, String address, String business) {
        // Placeholder and error both use the passport's default photo, so an empty or failing
        // photourl still shows an image.
        ImageLoader.with(this).load(photourl)
                .placeholder(passport.getDefaultPhotoResId())
                .error(passport.getDefaultPhotoResId())
                .into(passport.photo);
        passport.setAddress(address);
        passport.setName(business);
        // The passport shows only name, address and photo here; categories, distance and licence
        // state are blanked.
        passport.setCategories(null);
        passport.setDistance(null);
        passport.setVerifiedLicense(false);
    }

    @Override
    public void showOptions(String optionsPrefix, boolean optionOne, boolean optionTwo) {
        Resources res = getResources();
        titleText.setText(res.getString(R.string.bizclaim_verification_chooser_header_pattern,
                optionsPrefix));
        subtitleText.setText(res.getString(R.string.bizclaim_verification_chooser_subheader_pattern,
                optionsPrefix));

        // Hidden options use GONE, so they take no space and the visible ones close up.
        firstOption.setVisibility(optionOne ? View.VISIBLE : View.GONE);
        secondOption.setVisibility(optionTwo ? View.VISIBLE : View.GONE);

        // A visible option is flagged on a side only where no neighbour is shown. Both shown:
        // first gets left only and second gets right only. Only optionOne: first gets left and
        // right. Only optionTwo: second gets left and right.
        firstOption.setLeft(true);
        firstOption.setRight(!optionTwo);
        secondOption.setRight(true);
        secondOption.setLeft(!optionOne);
    }

    @Override
    public void resetOptionLayout() {
        // After this, option three carries the right-side flag and option four is hidden, so three
        // ends the row.
        SpannableLinearLayout third = (SpannableLinearLayout) findViewById(R.id.option_three);
        third.setRight(true);
        findViewById(R.id.option_four).setVisibility(View.GONE);
    }

    @Override
    public void showFailure(ApiExceptionV2 error) {
        // Request code 0; the failure screen's result is then handled by onActivityResult.
        startActivityForResult(ActivityBizClaimFailure.createIntent(this,
                error.getMessage(this)), 0);
    }

    @Override
    public void startNextVerification(String business, String id) {
        // VerificationRouter builds the intent for the next verification step from the business
        // and id.
        startActivityForResult(VerificationRouter.INSTANCE.getIntent(this, business, id), 0);
    }

    @Override
    public void showConfirmDialog(String phoneNumber) {
        // The trailing 1 is the dialog id that onYesNoDialogSelection treats as the retry
        // confirmation.
        showYesNoDialog(getString(R.string.bizclaim_retry_title, phoneNumber), 0, R.string.claim,
                1);
    }

    @Override
    public void showErrorDialog(ApiExceptionV2 error) {
        // Dialog id 0, so the answer goes to the yes/no branch of onYesNoDialogSelection rather
        // than to onRetry.
        showYesNoDialog(error.getMessage(this), R.string.contact_business_owner,
                R.string.no, 0);
    }

    @Override
    public void finishWithSuccess() {
        setResult(R.id.success);
        finish();
    }

    @Override
    public Iri getIri() {
        return null;
    }

    /**
     * Package-private; set in onCreate and read by every click listener and lifecycle callback.
     */
    VerificationContract.Presenter mPresenter;

    private View.OnClickListener mOptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ids other than option one and two are ignored.
            final int viewIt = v.getId();
            if (viewIt == R.id.option_one) {
                mPresenter.onFirstOptionClicked();
            } else if (viewIt == R.id.option_two) {
                mPresenter.onSecondOptionClicked();
            }
        }
    };
}
