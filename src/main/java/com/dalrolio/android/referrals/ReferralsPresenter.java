package com.dalrolio.android.referrals;

import com.dalrolio.android.mvp.BasePresenter;

/**
 * Loads the user's coupon code and shares it the way the user picks.
 */
public interface ReferralsPresenter extends BasePresenter {

    void onCodeCopied();

    void onDetailsClicked();

    void onShareTextClicked();

    void onShareMessengerClicked();

    void onShareWhatsAppClicked();

    void onShareMoreOptionsClicked();
}
