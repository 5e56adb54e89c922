/*
 * Declares the presenter callbacks for the business-claim login screen: email and social login,
 * navigation clicks, and login outcomes.
 */
package com.dalrolio.android.ui.activities.bizclaim.login;

import com.dalrolio.android.mvp.BasePresenter;

public interface BizClaimLoginContract$Presenter extends BasePresenter {
    void onCloseClicked();

    void loginWithEmail(String email, String password);

    void onForgotPasswordClicked();

    void onHelpClicked();

    void onLoginSuccess();

    void onSignupClicked();

    void onSkipClicked();

    /**
     * The provider comes from the nested SocialLogin enum, which offers only FACEBOOK or GOOGLE.
     */
    void loginWithSocial(SocialLogin socialLogin);

    void onSocialLoginCancelled();

    void onBackPressed();

    void onTermsClicked();

    enum SocialLogin {
        FACEBOOK,
        GOOGLE
    }
}
