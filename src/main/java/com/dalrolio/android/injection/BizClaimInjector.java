package com.dalrolio.android.injection;

import com.dalrolio.android.model.bizclaim.app.ClaimSuccessModel;
import com.dalrolio.android.model.bizclaim.app.BizClaimAppData;
import com.dalrolio.android.model.bizclaim.app.ClaimAlmostThereModel;
import com.dalrolio.android.ui.activities.bizclaim.complete.BizClaimAlmostTherePresenter;
import com.dalrolio.android.ui.activities.bizclaim.complete.ClaimAlmostThereContract;
import com.dalrolio.android.ui.activities.bizclaim.password.ClaimPasswordPresenter;
import com.dalrolio.android.ui.activities.bizclaim.password.PasswordContract;
import com.dalrolio.android.ui.activities.bizclaim.complete.BizClaimSuccessPresenter;
import com.dalrolio.android.ui.activities.bizclaim.complete.ClaimSuccessContract;

import com.dalrolio.android.model.app.BizClaimDeepLinkViewModel;
import com.dalrolio.android.model.app.BizClaimEmailViewModel;
import com.dalrolio.android.model.app.BizClaimLoginViewModel;
import com.dalrolio.android.ui.activities.bizclaim.login.BizClaimLoginContract;
import com.dalrolio.android.ui.activities.bizclaim.login.ClaimLoginPresenter;
import com.dalrolio.android.model.network.ValuePropositionViewModel;
import com.dalrolio.android.ui.activities.bizclaim.valueproposition.ValuePropositionContract;
import com.dalrolio.android.ui.activities.bizclaim.valueproposition.ValuePropositionPresenter;
import com.dalrolio.android.ui.activities.bizclaim.deeplink.BizClaimDeepLinkPresenter;
import com.dalrolio.android.ui.activities.bizclaim.deeplink.DeepLinkContract;
import com.dalrolio.android.model.app.BizClaimVerificationEmailViewModel;
import com.dalrolio.android.ui.activities.bizclaim.email.BizClaimEmailContract;
import com.dalrolio.android.ui.activities.bizclaim.email.ClaimEmailPresenter;
import com.dalrolio.android.model.app.BizClaimVerificationSmsViewModel;
import com.dalrolio.android.model.bizclaim.app.CallingInfo;
import com.dalrolio.android.ui.activities.bizclaim.verification.CallingContract;
import com.dalrolio.android.ui.activities.bizclaim.verification.CallingPresenter;
import com.dalrolio.android.ui.activities.bizclaim.verification.EmailContract;
import com.dalrolio.android.ui.activities.bizclaim.verification.EmailPresenter;
import com.dalrolio.android.ui.activities.bizclaim.verification.SmsContract;
import com.dalrolio.android.ui.activities.bizclaim.verification.SmsPresenter;
import com.dalrolio.android.model.bizclaim.app.VerificationInfo;
import com.dalrolio.android.ui.activities.bizclaim.verification.VerificationContract;
import com.dalrolio.android.ui.activities.bizclaim.verification.VerificationPresenter;
import com.dalrolio.android.model.bizclaim.app.BizClaimPhoneViewModel;
import com.dalrolio.android.ui.activities.bizclaim.phone.BizClaimPhoneContract;
import com.dalrolio.android.ui.activities.bizclaim.phone.BizClaimPhonePresenter;
import com.dalrolio.android.model.bizclaim.app.BizClaimAppInfo;
import com.dalrolio.android.ui.activities.bizclaim.phone.AddExtensionContract;
import com.dalrolio.android.ui.activities.bizclaim.phone.AddExtensionPresenter;

/**
 * Gives the claim screens their presenters.
 */
public final class BizClaimInjector {

    private BizClaimInjector() {
    }

    /** Holds the claim screens' component. */
    public static final class Holder {
        private Holder() {
        }

        public static ClaimComponent getComponent() {
            return ClaimComponent.builder();
        }
    }

    /** Creates the presenter of a claim screen for its view and its starting state. */
    public static final class ClaimComponent {

        private static final ClaimComponent INSTANCE = new ClaimComponent();

        private ClaimComponent() {
        }

        /** The component as Kotlin's companion form names it: {@code ClaimComponent.Companion.builder()}. */
        public static final Companion COMPANION = new Companion();

        public static ClaimComponent builder() {
            return INSTANCE;
        }

        public static final class Companion {
            private Companion() {
            }

            public static ClaimComponent builder() {
                return INSTANCE;
            }
        }

        public SmsContract.Presenter create(SmsContract.View view, BizClaimVerificationSmsViewModel info) {
            return new SmsPresenter(view, info);
        }

        public CallingContract.Presenter create(CallingContract.View view, CallingInfo info) {
            return new CallingPresenter(view, info);
        }

        public VerificationContract.Presenter create(VerificationContract.View view, VerificationInfo info) {
            return new VerificationPresenter(view, info);
        }

        public EmailContract.Presenter create(EmailContract.View view, BizClaimVerificationEmailViewModel info) {
            return new EmailPresenter(view, info);
        }

        public ClaimSuccessContract.ClaimSuccessPresenter createPresenter(ClaimSuccessContract.ClaimSuccessView view,
                ClaimSuccessModel model) {
            return new BizClaimSuccessPresenter(view, model);
        }

        public DeepLinkContract.DeepLinkPresenter createPresenter(DeepLinkContract.DeepLinkView view,
                BizClaimDeepLinkViewModel model) {
            return new BizClaimDeepLinkPresenter(view, model);
        }

        public ValuePropositionContract.Presenter presenter(ValuePropositionContract.View view,
                ValuePropositionViewModel model) {
            return new ValuePropositionPresenter(view, model);
        }

        public BizClaimLoginContract.BizClaimLoginPresenter createLoginPresenter(
                BizClaimLoginContract.BizClaimLoginView view, BizClaimLoginViewModel model) {
            return new ClaimLoginPresenter(view, model);
        }

        public BizClaimEmailContract.BizClaimEmailPresenter createEmailPresenter(
                BizClaimEmailContract.BizClaimEmailView view, BizClaimEmailViewModel model) {
            return new ClaimEmailPresenter(view, model);
        }

        public ClaimAlmostThereContract.ClaimAlmostTherePresenter createPresenter(
                ClaimAlmostThereContract.ClaimAlmostThereView view, ClaimAlmostThereModel model) {
            return new BizClaimAlmostTherePresenter(view, model);
        }

        public PasswordContract.PasswordPresenter createPasswordPresenter(PasswordContract.PasswordView view,
                BizClaimAppData appData) {
            return new ClaimPasswordPresenter(view, appData);
        }
    

        public static ClaimComponent getInstance() {
            return INSTANCE;
        }

        public BizClaimPhoneContract.BizClaimPhonePresenter createBizClaimPhonePresenter(
                BizClaimPhoneContract.BizClaimPhoneView view, BizClaimPhoneViewModel viewModel) {
            return new BizClaimPhonePresenter(view, viewModel);
        }

        public AddExtensionContract.PhoneExtensionPresenter createExtensionPresenter(
                AddExtensionContract.PhoneExtensionView view, BizClaimAppInfo appInfo) {
            return new AddExtensionPresenter(view, appInfo);
        }
    }
}
