package com.dalrolio.android.referrals;

import android.content.Intent;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.CouponReferral;
import com.dalrolio.android.services.share.ShareFormatter;

/**
 * The refer-a-friend screen: the user's coupon code and its reward, the ways to share it.
 */
public interface ReferralsView {

    void showReferralInfo(CouponReferral info);

    void showDetailsDialog(CouponReferral info);

    /** Starts the share in the app the intent names; without that app, shows the message and logs the failure. */
    void startShareIntent(Intent shareIntent, String failureMessage, EventIri successEventType, EventIri failureEventType);

    void showReferralShareSheet(ShareFormatter<?> shareContent);

    void showLoading();

    void hideLoading();

    /** Shows the screen's error panel for the error the load failed with. */
    void populateError(YelpException exception);
}
