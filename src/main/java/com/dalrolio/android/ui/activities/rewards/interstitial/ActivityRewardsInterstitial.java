/*
 * Shows a full-height, swipe-dismissable bottom sheet that offers rewards signup and hands its
 * decisions to a presenter built in onCreate. The presenter gets this view, a view model and the
 * activity-result flowable. The view model is new on a fresh start and read from the saved-state
 * bundle on recreation. The signup button logs an event and opens the signup web view, and the
 * returned request code is kept on the presenter's view model. Cancel, back and dismiss all go
 * through the presenter's close. The presenter ends the screen through finishWithResult.
 */
package com.dalrolio.android.ui.activities.rewards.interstitial;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.rewards.RewardsTakeoverInitiatives;
import com.dalrolio.android.rewardsinterstitial.RewardsInterstitialPresenter;
import com.dalrolio.android.rewardsinterstitial.RewardsInterstitialView;
import com.dalrolio.android.result.ExitResult;
import com.dalrolio.android.rewardswebview.RewardsWebViewIntentFactory;
import com.dalrolio.android.rewardswebview.RewardsWebViewRequest;
import com.dalrolio.android.rewardswebview.WebViewTrackingParams;
import com.dalrolio.android.rewardsurls.RewardsSignupUrlProvider;
import com.dalrolio.android.rewardsviewmodels.RewardsInterstitialViewModel;
import com.dalrolio.android.styleguide.widgets.WidgetState;
import com.dalrolio.android.ui.activities.ActivityBottomSheet;
import com.dalrolio.android.ui.activities.rewards.webview.RewardsWebViewIriSource;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.presenter.BasePresenter;

public class ActivityRewardsInterstitial extends ActivityBottomSheet implements RewardsInterstitialView {
    public RewardsInterstitialPresenter presenter;

    @Override
    public int launchSignupWebView(boolean isChicago) {
        // Returns the request code from this activity's int-returning startActivityForResult
        // overload. The campaign tracking value depends on the flag: true gives
        // "interstitial_chicago_v1" and false gives "interstitial_v1".
        return startActivityForResult(RewardsWebViewIntentFactory.createIntent(
                RewardsSignupUrlProvider.getUrl(),
                new RewardsWebViewRequest(RewardsWebViewIriSource.splash,
                        new WebViewTrackingParams("yelp", "interstitial",
                                isChicago ? "interstitial_chicago_v1" : "interstitial_v1", null, null))));
    }

    @Override
    public void dismiss() {
        ((RewardsInterstitialPresenterImpl) presenter).close();
    }

    @Override
    public void finishWithResult(int resultCode, ExitResult exitResult) {
        // The result intent has to be set before finishing so the caller receives it. The shared
        // WidgetState singleton is reset each time this sheet closes.
        setResult(resultCode, exitResult.toIntent());
        WidgetState.getInstance().reset();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        ((RewardsInterstitialPresenterImpl) presenter).close();
    }

    @Override
    public boolean isSwipeDismissable() {
        return true;
    }

    @Override
    public boolean isFullHeight() {
        return true;
    }

    @Override
    public Iri getIri() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottomsheet_rewards_interstitial;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView title = findViewById(R.id.title);
        TextView subtitle = findViewById(R.id.subtitle);

        // The presenter is stored in the field and also registered through setPresenter. On
        // recreation the view model is read from the parcelable under
        // "RewardsInterstitialViewModel". On a first launch a blank view model is used.
        setPresenter(presenter = AppData.getInstance().presenterFactory().createRewardsInterstitialPresenter(
                this,
                savedInstanceState == null
                        ? new RewardsInterstitialViewModel()
                        : (RewardsInterstitialViewModel) savedInstanceState.getParcelable("RewardsInterstitialViewModel"),
                getActivityResultFlowable()
        ));
        ((BasePresenter) presenter).isActive = true;

        findViewById(R.id.signup_button).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                RewardsInterstitialPresenterImpl impl = (RewardsInterstitialPresenterImpl) presenter;
                impl.metricsManager.logEvent(EventIri.RewardsInterstitialSignup);
                // The request code is kept on the presenter's view model, not in the activity. The
                // Chicago tracking variant is chosen only when the presenter's initiative is
                // CHICAGO.
                impl.viewModel.webViewRequestCode =
                        impl.view.launchSignupWebView(impl.initiative == RewardsTakeoverInitiatives.CHICAGO);
            }
        });
        findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ((RewardsInterstitialPresenterImpl) presenter).close();
            }
        });
    }
}
