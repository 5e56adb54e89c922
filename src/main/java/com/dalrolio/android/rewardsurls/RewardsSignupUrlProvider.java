package com.dalrolio.android.rewardsurls;

import com.dalrolio.android.webconfig.WebHostConfig;

/** The web page where a user signs up for rewards (cash back), on the app's web host. */
public final class RewardsSignupUrlProvider {

    private RewardsSignupUrlProvider() {
    }

    public static String getUrl() {
        return "https://www." + WebHostConfig.WEB_HOST.getDomain() + "/rewards/signup";
    }
}
