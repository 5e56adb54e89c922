package com.dalrolio.android.model.bizclaim.app;

import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.model.app.BizClaimVerificationViewModel;

/**
 * The claim at its choice of how to verify: its state, and whether the screen tells the owner that
 * a confirmation e-mail was sent. Opened with the claim's {@link BizClaimVerificationViewModel}
 * (where the claim goes on) or with the business id of a claim step ("extra.business").
 */
public class VerificationInfo {

    private final BizClaimState mState;
    private final boolean mShowEmailAlert;

    public VerificationInfo(BizClaimState state, boolean showEmailAlert) {
        mState = state;
        mShowEmailAlert = showEmailAlert;
    }

    public static VerificationInfo fromIntent(Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        return fromBundle(extras);
    }

    public static VerificationInfo fromBundle(Bundle bundle) {
        bundle.setClassLoader(BizClaimVerificationViewModel.class.getClassLoader());
        BizClaimVerificationViewModel model = BizClaimVerificationViewModel.fromBundle(bundle);
        BizClaimState state = model != null ? model.getState()
                : AppData.instance().getClaimStateStore().getClaimState(bundle.getString("extra.business"));
        return new VerificationInfo(state, bundle.getBoolean("extra.show_email_alert"));
    }

    public BizClaimState getState() {
        return mState;
    }

    public boolean isShowEmailAlert() {
        return mShowEmailAlert;
    }
}
