package com.dalrolio.android.rewardsctadetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.model.app.RewardsCtaDetailsViewModel;
import com.dalrolio.android.navigation.ActivityNavigator;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.rewardsurls.RewardsSignupUrlProvider;
import com.dalrolio.android.rewardswebview.RewardsWebViewIntentFactory;
import com.dalrolio.android.rewardswebview.RewardsWebViewRequest;
import com.dalrolio.android.ui.activities.rewards.webview.RewardsWebViewIriSource;
import com.dalrolio.android.utils.ActivityLauncher;
import com.dalrolio.android.webconfig.WebHostConfig;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The cash-back details' presenter: shows a business's offer as sign-up, claim or claimed. Sign-up
 * opens the offer's signup page in the rewards web view, and an enrollment done there closes the
 * details with it; managing the cards opens the web's add-card page. No request of the app claims
 * an offer: a claim is handed back as not done.
 */
public class RewardsCtaDetailsPresenter extends BasePresenter<RewardsCtaDetailsView, RewardsCtaDetailsViewModel>
        implements RewardsCtaDetailsPresenterContract {
    private final ActivityLauncher activityLauncher;
    private final Flowable<ActivityLauncher.ActivityResult> activityResults;
    private Disposable results;
    private int signupRequestCode;

    public RewardsCtaDetailsPresenter(RewardsCtaDetailsView view, RewardsCtaDetailsViewModel viewModel,
            ActivityLauncher activityLauncher, Flowable<ActivityLauncher.ActivityResult> activityResults) {
        super(new ActivityNavigator(), view, viewModel);
        this.activityLauncher = activityLauncher;
        this.activityResults = activityResults;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachView();
        results = activityResults.subscribe(result -> {
            if (result.requestCode == signupRequestCode && result.resultCode == Activity.RESULT_OK) {
                Intent data = result.data == null ? new Intent() : result.data;
                finish(Activity.RESULT_OK, new RewardsCtaDetailsResult(data.getBooleanExtra("result_enrolled", false),
                        data.getBooleanExtra("result_new_enrollment", false), false, false));
            }
        });
    }

    @Override
    public void start() {
        RewardsCtaDetailsViewModel.EnrollmentStatus status = viewModel.getEnrollmentStatus();
        view.showCtaDetails(status != null && status.isEnrolled(), viewModel.isDismissed(), viewModel.getFooterText(),
                viewModel.getLogo());
    }

    public void onSignUpClicked() {
        String url = viewModel.getRedirectionUrl() != null ? viewModel.getRedirectionUrl() : RewardsSignupUrlProvider.getUrl();
        signupRequestCode = activityLauncher.startActivityForResult(RewardsWebViewIntentFactory.createIntent(url,
                new RewardsWebViewRequest(RewardsWebViewIriSource.business, null)));
    }

    /** No request of the app claims an offer, so the claim goes back to the caller as not done. */
    public void onClaimClicked() {
        view.hideActivateButton();
        finish(Activity.RESULT_CANCELED, new RewardsCtaDetailsResult(true, false, false, true));
    }

    public void onManageCardsClicked() {
        activityLauncher.startActivity(RewardsWebViewIntentFactory.createIntent(
                "https://www." + WebHostConfig.WEB_HOST.getDomain() + "/rewards/enrolled",
                new RewardsWebViewRequest(RewardsWebViewIriSource.business, null)));
    }

    public void close() {
        RewardsCtaDetailsViewModel.EnrollmentStatus status = viewModel.getEnrollmentStatus();
        finish(Activity.RESULT_CANCELED, new RewardsCtaDetailsResult(status != null && status.isEnrolled(), false,
                viewModel.isDismissed(), false));
    }

    private void finish(int resultCode, RewardsCtaDetailsResult result) {
        if (results != null) {
            results.dispose();
        }
        view.finishWithResult(resultCode, result);
    }
}
