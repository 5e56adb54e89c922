package com.dalrolio.android.rewardspostcheckinpitch;

import android.app.Activity;
import android.os.Bundle;

import com.dalrolio.android.navigation.ActivityNavigator;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.result.ExitResult;
import com.dalrolio.android.rewardsviewmodels.RewardsPostCheckinPitchViewModel;
import com.dalrolio.android.subscriptions.SubscriptionManager;
import com.dalrolio.android.utils.ActivityLauncher;

import io.reactivex.rxjava3.core.Flowable;

/**
 * The post-check-in pitch's presenter: shows the check-in and the cash back on offer; an enrollment
 * or signup web view that answers done closes the pitch on to the rewards dashboard, closing it
 * otherwise goes back to the check-in.
 */
public class RewardsPostCheckinPitchPresenterImpl
        extends BasePresenter<RewardsPostCheckinPitchView, RewardsPostCheckinPitchViewModel>
        implements RewardsPostCheckinPitchPresenter {
    public final MetricsManager metricsManager;
    public final ActivityLauncher activityLauncher;
    private final Flowable<ActivityLauncher.ActivityResult> activityResults;
    private final SubscriptionManager subscriptionManager;

    public RewardsPostCheckinPitchPresenterImpl(RewardsPostCheckinPitchView view,
            RewardsPostCheckinPitchViewModel viewModel, ActivityLauncher activityLauncher,
            Flowable<ActivityLauncher.ActivityResult> activityResults, SubscriptionManager subscriptionManager,
            MetricsManager metricsManager) {
        super(new ActivityNavigator(), view, viewModel);
        this.activityLauncher = activityLauncher;
        this.activityResults = activityResults;
        this.subscriptionManager = subscriptionManager;
        this.metricsManager = metricsManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachView();
        view.populateView(viewModel.checkinTitle, viewModel.checkinSubtitle, viewModel.checkinIconRes,
                viewModel.businessPhotoUri, viewModel.cashbackAmount);
        subscriptionManager.add(activityResults.subscribe(result -> {
            boolean signup = result.requestCode == viewModel.webViewRequestCode
                    || result.requestCode == viewModel.enrollmentRequestCode;
            if (signup && result.resultCode == Activity.RESULT_OK) {
                finish(Activity.RESULT_OK, true);
            }
        }));
    }

    /** Leaves the pitch without signing up. */
    public void close() {
        finish(Activity.RESULT_CANCELED, false);
    }

    private void finish(int resultCode, boolean openDashboard) {
        subscriptionManager.clear();
        view.finishWithResult(resultCode, new ExitResult(openDashboard));
    }
}
