package com.dalrolio.android.referrals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.dalrolio.android.ui.activities.referrals.ActivityCouponReferralsView;

/** A tap on the referral code copies it to the clipboard. */
public class ReferralContainerClickListener implements View.OnClickListener {
    private final ActivityCouponReferralsView activity;

    public ReferralContainerClickListener(ActivityCouponReferralsView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("referral_code", activity.mReferralsCodeView.getText()));
        activity.mPresenter.onCodeCopied();
    }
}
