package com.dalrolio.android.ui.activities.bizclaim.login;

import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimContract;

import java.util.Locale;

/**
 * The claim's log-in step: an owner with a business owner account logs in with its e-mail and
 * password, and the claim goes on under that account.
 */
public interface BizClaimLoginContract {

    interface BizClaimLoginView extends BizClaimContract.BizClaimView {
        void populateForm(String emailAddress, String passwordHint, Locale locale);

        void showEmailError();

        void showPasswordError();

        void showError(String message);

        void hideError();

        void openWebView(int titleResId, int urlResId);

        void showFailureScreen(ApiExceptionV2 claimError);

        void finishWithResult();
    }

    interface BizClaimLoginPresenter extends BasePresenter {
        void onViewCreated();

        void onTextChanged(String email, String password);

        void onEmailFocused();

        void onPasswordFocused();

        void onPrimaryLinkClicked();

        void onSecondaryLinkClicked();

        void onSubmit();

        void onHelpClicked();

        void onBackPressed();
    }
}
