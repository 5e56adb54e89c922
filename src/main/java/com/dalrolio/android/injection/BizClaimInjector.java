package com.dalrolio.android.injection;

import com.dalrolio.android.model.app.BizClaimVerificationEmailViewModel;
import com.dalrolio.android.model.app.BizClaimVerificationSmsViewModel;
import com.dalrolio.android.ui.activities.bizclaim.verification.EmailContract;
import com.dalrolio.android.ui.activities.bizclaim.verification.EmailPresenter;
import com.dalrolio.android.ui.activities.bizclaim.verification.SmsContract;
import com.dalrolio.android.ui.activities.bizclaim.verification.SmsPresenter;

/**
 * Gives the claim screens their presenters.
 */
public final class BizClaimInjector {

    private BizClaimInjector() {
    }

    /** Creates the presenter of a claim screen for its view and its starting state. */
    public static final class ClaimComponent {

        private static final ClaimComponent INSTANCE = new ClaimComponent();

        private ClaimComponent() {
        }

        public static ClaimComponent builder() {
            return INSTANCE;
        }

        public SmsContract.Presenter create(SmsContract.View view, BizClaimVerificationSmsViewModel info) {
            return new SmsPresenter(view, info);
        }

        public EmailContract.Presenter create(EmailContract.View view, BizClaimVerificationEmailViewModel info) {
            return new EmailPresenter(view, info);
        }
    }
}
