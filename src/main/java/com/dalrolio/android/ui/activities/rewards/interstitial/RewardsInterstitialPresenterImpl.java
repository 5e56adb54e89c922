package com.dalrolio.android.ui.activities.rewards.interstitial;

import android.app.Activity;
import android.os.Bundle;

import com.dalrolio.android.appdata.rewards.RewardsTakeoverInitiatives;
import com.dalrolio.android.navigation.ActivityNavigator;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.result.ExitResult;
import com.dalrolio.android.rewardsinterstitial.RewardsInterstitialPresenter;
import com.dalrolio.android.rewardsinterstitial.RewardsInterstitialView;
import com.dalrolio.android.rewardsviewmodels.RewardsInterstitialViewModel;
import com.dalrolio.android.utils.ActivityLauncher;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The rewards interstitial's presenter: the takeover it pitches is the first one on; a signup the
 * web view reports done closes the interstitial on to the rewards dashboard, closing it otherwise
 * goes back to the screen below.
 */
public class RewardsInterstitialPresenterImpl extends BasePresenter<RewardsInterstitialView, RewardsInterstitialViewModel>
        implements RewardsInterstitialPresenter {
    public final MetricsManager metricsManager;
    public final RewardsTakeoverInitiatives initiative;
    private final Flowable<ActivityLauncher.ActivityResult> activityResults;
    private Disposable results;

    public RewardsInterstitialPresenterImpl(RewardsInterstitialView view, RewardsInterstitialViewModel viewModel,
            Flowable<ActivityLauncher.ActivityResult> activityResults, MetricsManager metricsManager) {
        super(new ActivityNavigator(), view, viewModel);
        this.activityResults = activityResults;
        this.metricsManager = metricsManager;
        RewardsTakeoverInitiatives first = null;
        for (RewardsTakeoverInitiatives takeover : RewardsTakeoverInitiatives.values()) {
            if (first == null && takeover.isEnabled()) {
                first = takeover;
            }
        }
        initiative = first;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachView();
        results = activityResults.subscribe(result -> {
            if (result.requestCode == viewModel.webViewRequestCode && result.resultCode == Activity.RESULT_OK) {
                finish(Activity.RESULT_OK, true);
            }
        });
    }

    /** Leaves the interstitial without signing up. */
    public void close() {
        finish(Activity.RESULT_CANCELED, false);
    }

    private void finish(int resultCode, boolean openDashboard) {
        if (results != null) {
            results.dispose();
        }
        view.finishWithResult(resultCode, new ExitResult(openDashboard));
    }
}
