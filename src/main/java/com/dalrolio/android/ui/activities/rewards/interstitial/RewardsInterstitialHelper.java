package com.dalrolio.android.ui.activities.rewards.interstitial;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalrolio.android.data.DataSubscriber;
import com.dalrolio.android.ui.activities.support.ActivityResults.InterstitialResult;

/**
 * Shows the rewards interstitial over a screen and hands its result to the screen's callback.
 */
public final class RewardsInterstitialHelper {
    private static final String TAG = "rewards_interstitial";
    private static final int REQUEST_CODE = 1086;

    private RewardsInterstitialHelper() {
    }

    public static void showInterstitial(FragmentActivity activity, DataSubscriber<InterstitialResult> callback) {
        ResultFragment fragment = new ResultFragment();
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
    }

    /** Starts the interstitial for its result and takes itself away once the result came. */
    public static class ResultFragment extends Fragment {
        DataSubscriber<InterstitialResult> callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                startActivityForResult(new Intent().setClassName(requireContext(),
                        "com.dalrolio.android.ui.activities.rewards.interstitial.ActivityRewardsInterstitial"),
                        REQUEST_CODE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE) {
                if (callback != null) {
                    callback.onSuccess(new InterstitialResult(resultCode, data));
                }
                requireFragmentManager().beginTransaction().remove(this).commit();
            }
        }
    }
}
