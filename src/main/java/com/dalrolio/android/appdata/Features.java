package com.dalrolio.android.appdata;

/**
 * The features a build turns on by its flags ({@link AppData#getFlags()}); a feature whose name is
 * not among them stays off.
 */
public enum Features {
    android_consumer_hcaptcha_login,
    hoodz_enabled,
    messaging,
    messaging_typing_indicator,
    realtime_messaging,
    rewards_chicago_dashboard_rebadge,
    rewards_chicago_interstitial,
    rewards_chicago_search_banner,
    rewards_chicago_takeover,
    support_center_feature_release,
    video_capture;

    public boolean isEnabled() {
        return AppData.instance().getFeatureConfig().isEnabled(name());
    }
}
