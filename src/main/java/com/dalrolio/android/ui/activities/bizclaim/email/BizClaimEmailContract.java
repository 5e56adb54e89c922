package com.dalrolio.android.ui.activities.bizclaim.email;

import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimContract;

/**
 * The claim's e-mail step: the owner gives the e-mail of the business account the claim is signed
 * up with.
 */
public interface BizClaimEmailContract {

    interface BizClaimEmailView extends BizClaimContract.BizClaimView {
        void setEmail(String email);

        /** The marketing opt-in box, with the privacy and terms links, where the owner must opt in. */
        void showOptIn();

        /** The privacy and terms notice under the continue button, elsewhere. */
        void showContinue();

        void showLoading();

        void hideLoading();

        /** The sign-up failed: the API's message, with the choice to try again. */
        void showError(ApiExceptionV2 error);

        void showEmailError();

        void hideEmailError();

        void openWebView(int titleResId, int urlResId);

        void finishWithResult();
    }

    interface BizClaimEmailPresenter extends BasePresenter {
        void onViewCreated();

        void onEmailChanged(String email);

        void onEmailFocused();

        void onOptInChanged();

        void onSubmit(boolean optedIn);

        void onDialogConfirmed();

        void onPrimaryLinkClicked();

        void onSecondaryLinkClicked();

        void onHelpClicked();

        void onBackPressed();
    }
}
