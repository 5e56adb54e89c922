package com.dalrolio.android.rewardsinterstitial;

import com.dalrolio.android.result.ExitResult;

/** The rewards interstitial's screen. */
public interface RewardsInterstitialView {
    /** Opens the rewards signup web view and gives back the request code its result will carry. */
    int launchSignupWebView(boolean isChicago);

    void dismiss();

    void finishWithResult(int resultCode, ExitResult exitResult);
}
