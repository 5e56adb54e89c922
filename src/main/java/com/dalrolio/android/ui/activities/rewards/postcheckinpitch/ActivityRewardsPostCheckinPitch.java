/*
 * Shows a bottom sheet that pitches rewards enrollment after a check-in. It is not full height,
 * but its content container is stretched to match its parent. On a first launch the view model is
 * built from intent extras; after recreation it comes from the saved-state bundle. Both paths go
 * to a presenter that receives this activity twice, once as the view and once as a further
 * argument, along with the subscription manager. The presenter fills the screen through
 * populateView. The signup button starts either native enrollment or the signup web view,
 * depending on the view model's isNative flag. Back, dismiss and the close button all go through
 * the presenter's close.
 */
package com.dalrolio.android.ui.activities.rewards.postcheckinpitch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.result.ExitResult;
import com.dalrolio.android.appdata.PresenterFactory;
import com.dalrolio.android.rewardswebview.RewardsWebViewIntentFactory;
import com.dalrolio.android.rewardswebview.RewardsWebViewRequest;
import com.dalrolio.android.rewardswebview.WebViewTrackingParams;
import com.dalrolio.android.model.app.RewardsEnrollmentSource;
import com.dalrolio.android.utils.ActivityLauncher;
import com.dalrolio.android.rewardspostcheckinpitch.RewardsPostCheckinPitchPresenter;
import com.dalrolio.android.rewardspostcheckinpitch.RewardsPostCheckinPitchPresenterImpl;
import com.dalrolio.android.rewardspostcheckinpitch.RewardsPostCheckinPitchView;
import com.dalrolio.android.rewardsurls.RewardsSignupUrlProvider;
import com.dalrolio.android.rewardsviewmodels.RewardsPostCheckinPitchViewModel;
import com.dalrolio.android.styleguide.widgets.MessageAlertBox;
import com.dalrolio.android.ui.activities.ActivityBottomSheet;
import com.dalrolio.android.ui.activities.rewards.enrollment.ActivityRewardsEnrollment;
import com.dalrolio.android.ui.activities.rewards.webview.RewardsWebViewIriSource;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.presenter.BasePresenter;

public class ActivityRewardsPostCheckinPitch extends ActivityBottomSheet implements RewardsPostCheckinPitchView {
    public RewardsPostCheckinPitchPresenter presenter;

    /**
     * These views are looked up in onCreate before the presenter is created, so populateView can
     * use them as soon as the presenter calls it.
     */
    public MessageAlertBox alertBox;
    public ImageView businessPhoto;
    public TextView pitchline;
    public TextView profitTitle;

    @Override
    public void dismiss() {
        ((RewardsPostCheckinPitchPresenterImpl) presenter).close();
    }

    @Override
    public void finishWithResult(int resultCode, ExitResult exitResult) {
        setResult(resultCode, exitResult.toIntent());
        finish();
    }

    @Override
    public void populateView(String alertBoxTitle, String alertBoxContent, int alertBoxIconRes,
                             String photoUrl, String pitchContent) {
        alertBox.setTitle(alertBoxTitle);
        alertBox.setSubtitle(alertBoxContent);
        alertBox.setIcon(alertBoxIconRes);
        // The photo URL is handed to ImageLoader, scoped to this activity, which loads it into
        // businessPhoto.
        ImageLoader.with(this).load(photoUrl).into(businessPhoto);
        // Both texts use the same pitchContent as their format argument. Only the surrounding
        // string resource differs.
        pitchline.setText(getString(R.string.cashback_checkin_pitch_main_message, pitchContent));
        profitTitle.setText(getString(R.string.cashback_checkin_pitch_profit_title, pitchContent));
    }

    @Override
    public void onBackPressed() {
        ((RewardsPostCheckinPitchPresenterImpl) presenter).close();
    }

    @Override
    public boolean isSwipeDismissable() {
        return true;
    }

    @Override
    public boolean isFullHeight() {
        return false;
    }

    @Override
    public Iri getIri() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottomsheet_rewards_postcheckinpitch;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast needs contentContainer to be a direct child of a CoordinatorLayout; otherwise
        // it throws ClassCastException. Forcing MATCH_PARENT height here overrides the sheet's own
        // sizing even though isFullHeight is false.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) contentContainer.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        contentContainer.setLayoutParams(lp);

        alertBox = findViewById(R.id.checkin_alert_box);
        businessPhoto = findViewById(R.id.business_photo);
        pitchline = findViewById(R.id.pitchline);
        profitTitle = findViewById(R.id.profit_title);

        PresenterFactory factory = AppData.getInstance().presenterFactory();
        RewardsPostCheckinPitchViewModel viewModel;
        // When an extra is missing, the string fields get null, isNative defaults to false and the
        // icon falls back to R.drawable.check_24x24.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            viewModel = new RewardsPostCheckinPitchViewModel(
                    intent.getStringExtra("checkin_title"),
                    intent.getStringExtra("checkin_subtitle"),
                    intent.getStringExtra("business_photo_uri"),
                    intent.getStringExtra("cashback_amount"),
                    intent.getBooleanExtra("is_native", false),
                    intent.getIntExtra("checkin_iconres", R.drawable.check_24x24)
            );
        } else {
            // The view model is read under the key "RewardsPostTransactionPitchOnePageViewModel",
            // so whatever saves it must use exactly that key.
            viewModel = savedInstanceState.getParcelable("RewardsPostTransactionPitchOnePageViewModel");
        }
        // The presenter is assigned to the field and registered in one expression. The click
        // listeners below cast this field to the implementation type.
        setPresenter(presenter = factory.createRewardsPostCheckinPitchPresenter(this, viewModel, this, getSubscriptionManager()));

        findViewById(R.id.signup_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RewardsPostCheckinPitchPresenterImpl impl = (RewardsPostCheckinPitchPresenterImpl) presenter;
                impl.metricsManager.logEvent(EventIri.RewardsPostCheckinPitchActivate);
                RewardsPostCheckinPitchViewModel model = impl.viewModel;
                // Each click sets only one request code. Native signup sets enrollmentRequestCode
                // and starts ActivityRewardsEnrollment with source post_checkin. Otherwise
                // webViewRequestCode is set and the signup web view opens with post_checkin
                // tracking.
                if (model.isNative) {
                    model.enrollmentRequestCode = impl.activityLauncher.startActivityForResult(
                            new ActivityLauncher.Request(ActivityRewardsEnrollment.class,
                                    new Intent().putExtra("extra_source", RewardsEnrollmentSource.post_checkin)));
                } else {
                    model.webViewRequestCode = impl.activityLauncher.startActivityForResult(
                            RewardsWebViewIntentFactory.createIntent(RewardsSignupUrlProvider.getUrl(),
                                    new RewardsWebViewRequest(RewardsWebViewIriSource.post_checkin,
                                            new WebViewTrackingParams("yelp", "post_checkin_pitch",
                                                    "post_checkin_pitch_v1", null, null))));
                }
            }
        });
        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RewardsPostCheckinPitchPresenterImpl) presenter).close();
            }
        });

        ((BasePresenter) presenter).isActive = true;
    }
}
