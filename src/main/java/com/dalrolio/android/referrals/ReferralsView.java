package com.dalrolio.android.referrals;

import android.content.Intent;
import android.view.View;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.CouponReferral;
import com.dalrolio.android.services.share.ShareFormatter;
import com.dalrolio.android.ui.panels.ErrorPanel;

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

    /** Shows the screen's error panel for the error the load failed with; its button (retry) calls the listener. */
    void populateError(ErrorType errorType, ErrorPanel.ErrorPanelListener listener);

    void clearError();

    /** The code, its details and the share buttons (the layout's root), hidden while the error panel shows. */
    View getContentFrameView();
}
