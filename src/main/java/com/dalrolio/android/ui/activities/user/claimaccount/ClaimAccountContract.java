/*
 * Declares the claim-account screen's contracts: two presenter interfaces, two view interfaces,
 * and enums naming the form's five inputs and the errors a view can show for them. Presenters get
 * field events as InputField values and submissions as five raw strings. Views report problems
 * back through InputFieldError values, thrown errors or messages, and also show loading state and
 * prefilled user data.
 */
package com.dalrolio.android.ui.activities.user.claimaccount;

import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.mvp.MvpLoadingView;

public interface ClaimAccountContract {

    public interface ClaimAccountPresenter extends BasePresenter {
        void onFieldFocusLost(InputField inputField);

        void onPrivacyLinkClicked();

        void onSignInClicked();

        void onSubmitClicked();

        /**
         * Arguments come in the same order as the InputField constants, so first name, last name,
         * zip, email, password.
         */
        void submitClaim(String firstName, String lastName, String zip, String email, String password);
    }

    public interface ClaimAccountView extends MvpLoadingView {
        void finishScreen();

        void hideProgress();

        void showClaimSuccess();

        void showEmailError();

        void showError(Throwable error);

        void showFieldError(InputFieldError inputFieldError);

        void showMessage(String message);

        void showPasswordHint();

        /**
         * CharSequence rather than String lets styled text be passed in.
         */
        void showPrefilledFields(CharSequence firstName, CharSequence lastName, CharSequence email);

        void showProgress();
    }

    /**
     * One constant per form input, in the order submitClaim and onSubmit take their arguments.
     */
    public enum InputField {
        first_name,
        last_name,
        zip,
        email,
        password
    }

    public enum InputFieldError {
        FirstName,
        LastName,
        Zip,
        /**
         * Email has two error constants, empty and invalid, where every other field has one.
         */
        EmailEmpty,
        EmailInvalid,
        Password
    }

    /** What the guest account's claim screen tells its presenter. */
    public interface Presenter extends BasePresenter {
        void onCreate();

        void onCredentialFieldSelected();

        void onFieldFocused(InputField inputField);

        void onHomeClicked();

        void onBackPressed();

        void onSubmit(String firstName, String lastName, String zip, String email, String password);
    }

    /** The guest account's claim screen as its presenter drives it. */
    public interface ClaimView {
        void showLoading();

        void hideLoading();

        void setZipCode(String zipCode);

        void showInputFieldError(InputFieldError reason);

        void showError(Throwable throwable);

        void showNameAndZipFields();

        void hideNameAndZipFields();

        void setUserInfo(CharSequence firstName, CharSequence lastName, CharSequence email);

        void openBusinessPageForNonClaimedUser();

        void openBusinessPageForClaimedUser();
    }
}
