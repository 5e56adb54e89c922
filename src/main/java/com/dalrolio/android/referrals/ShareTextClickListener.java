package com.dalrolio.android.referrals;

import android.view.View;

import com.dalrolio.android.ui.activities.referrals.ActivityCouponReferralsView;

/** The referrals screen's button: hands the click to its presenter. */
public class ShareTextClickListener implements View.OnClickListener {
    private final ActivityCouponReferralsView activity;

    public ShareTextClickListener(ActivityCouponReferralsView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mPresenter.onShareTextClicked();
    }
}
