package com.dalrolio.android.rewardswebview;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.dalrolio.android.analytics.adjust.AdjustManager;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.navigation.ActivityNavigator;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.util.ResourceProvider;
import com.dalrolio.android.utils.ActivityLauncher;
import com.dalrolio.android.webviewmodels.RewardsWebViewViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The rewards web view's presenter: it follows the enrollment the page reports (a card added, the
 * user enrolled), hands it back when the page is left, and opens the page a login was asked for
 * once the user has signed in.
 */
public class RewardsWebViewPresenterImpl extends BasePresenter<RewardsWebViewView, RewardsWebViewViewModel>
        implements RewardsWebViewPresenter {
    public final Lazy<MetricsManager> metricsManager;
    public final Lazy<AdjustManager> adjustManager;
    public final ResourceProvider resourceProvider;
    public final ActivityLauncher activityLauncher;
    private final YelpActivity activity;
    private Disposable results;

    public RewardsWebViewPresenterImpl(RewardsWebViewView view, RewardsWebViewViewModel viewModel,
            ActivityLauncher activityLauncher, Lifecycle lifecycle, ResourceProvider resourceProvider,
            YelpActivity activity, final AppData appData) {
        super(new ActivityNavigator(), view, viewModel);
        this.activityLauncher = activityLauncher;
        this.resourceProvider = resourceProvider;
        this.activity = activity;
        this.metricsManager = LazyKt.lazy(appData::getMetricsManager);
        this.adjustManager = LazyKt.lazy(appData::getAdjustManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachView();
        results = activity.getActivityResultObservable().subscribe(result -> {
            // After the login the page asked for, the page it named opens.
            if (result.requestCode == viewModel.loginRequest && result.resultCode == Activity.RESULT_OK
                    && viewModel.loginRedirectUrl != null) {
                view.loadUrl(viewModel.loginRedirectUrl);
                viewModel.loginRedirectUrl = null;
            }
        });
    }

    @Override
    public void close() {
        if (results != null) {
            results.dispose();
        }
        boolean enrolled = viewModel.isEnrolled || viewModel.hasCardAdded;
        view.finishWithResult(enrolled ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                new EnrollmentResult(viewModel.hasCardAdded, enrolled, viewModel.isNewEnrollment));
    }

    @Override
    public void finishEnrollment() {
        viewModel.isEnrolled = true;
        view.showDoneButton();
    }
}
