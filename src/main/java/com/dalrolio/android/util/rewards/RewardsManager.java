package com.dalrolio.android.util.rewards;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrolio.android.appdata.Features;
import com.dalrolio.android.model.network.User;

/**
 * When the rewards interstitial is pitched: to a signed-in account, while the rewards takeover runs
 * with its interstitial switched on, and at most three times.
 */
public class RewardsManager {
    private static final String FILE_NAME = "rewards";
    private static final String KEY_INTERSTITIAL_COUNT = "interstitial_count";
    private static final int MAX_INTERSTITIALS = 3;

    private final SharedPreferences preferences;

    public RewardsManager(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public boolean shouldShowInterstitial(User account) {
        return account != null
                && Features.rewards_chicago_takeover.isEnabled()
                && Features.rewards_chicago_interstitial.isEnabled()
                && preferences.getInt(KEY_INTERSTITIAL_COUNT, 0) < MAX_INTERSTITIALS;
    }

    public void onInterstitialShown() {
        preferences.edit().putInt(KEY_INTERSTITIAL_COUNT, preferences.getInt(KEY_INTERSTITIAL_COUNT, 0) + 1).apply();
    }
}
