/*
 * Hosts the rewards enrollment web page and connects it to a presenter that holds a view model. On
 * first launch the view model is built from intent extras; after recreation it is restored from
 * saved state. Events from the page update the presenter's view model and can finish enrollment:
 * done closes, login starts a login flow, user info with an active status finishes enrollment, and
 * an added card marks the enrollment. Back, done and cancel all go through the presenter's close.
 * The presenter reports the outcome back through finishWithResult as result extras.
 */
package com.dalrolio.android.ui.activities.rewards.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.adjust.AdjustManager;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import androidx.collection.ArrayMap;
import com.dalrolio.android.navigation.LoginIntents;
import com.dalrolio.android.model.onboarding.enums.LoginType;
import com.dalrolio.android.navigation.NavItem;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.rewardswebview.EnrollmentResult;
import com.dalrolio.android.rewardswebview.RewardsWebViewPresenter;
import com.dalrolio.android.rewardswebview.RewardsWebViewPresenterImpl;
import com.dalrolio.android.rewardswebview.RewardsWebViewView;
import com.dalrolio.android.ui.activities.support.ActivityWebView;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.android.webviewmodels.RewardsWebViewViewModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRewardsWebView extends ActivityWebView implements RewardsWebViewView {
    /**
     * Created in onCreate. Most methods cast it to RewardsWebViewPresenterImpl, so any other
     * implementation would throw ClassCastException.
     */
    public RewardsWebViewPresenter presenter;
    /**
     * Read by onCreateOptionsMenu; only showDoneButton sets it.
     */
    public boolean showDoneMenu = false;

    @Override
    public void showDoneButton() {
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, so the done menu replaces the
        // default one. The up arrow is hidden at the same time.
        this.showDoneMenu = true;
        invalidateOptionsMenu();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public Class<Object> getNavItem() {
        // The double cast lets the NavItem class fit the Class<Object> return type.
        return (Class<Object>) (Class) NavItem.class;
    }

    @Override
    public void finishWithResult(int resultCode, EnrollmentResult enrollmentResult) {
        // Returns the enrollment outcome under three boolean extras. The caller reads them with
        // the same keys.
        setResult(resultCode, new Intent().putExtra("result_has_card_added", enrollmentResult.hasCardAdded).putExtra("result_enrolled", enrollmentResult.enrolled).putExtra("result_new_enrollment", enrollmentResult.newEnrollment));
        // Calls super.finish directly, so any finish override elsewhere in this hierarchy is
        // bypassed.
        super.finish();
    }

    /**
     * Does not call super. Back never closes the screen on its own; the presenter decides how to
     * close.
     */
    @Override
    public void onBackPressed() {
        ((RewardsWebViewPresenterImpl) this.presenter).close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RewardsWebViewViewModel viewModel;
        // A fresh launch reads the URL, source and type from extras, with is_retry defaulting to
        // false. A recreation restores the view model that was saved under the
        // RewardsWebViewViewModel key.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            viewModel = new RewardsWebViewViewModel(intent.getStringExtra("rewards_webview.url"), intent.getStringExtra("rewards_webview.source"), intent.getStringExtra("rewards_webview.type"), intent.getBooleanExtra("rewards_webview.is_retry", false));
        } else {
            viewModel = (RewardsWebViewViewModel) savedInstanceState.getParcelable("RewardsWebViewViewModel");
        }
        setPresenter(this.presenter = getAppData().presenterFactory().createRewardsWebViewPresenter(this, viewModel, this, getYelpLifecycle(), getResourceProvider(), this));
        ((BasePresenter) this.presenter).isActive = true;
        // Runs only on first creation, so recreating the activity after a configuration change
        // neither logs the view again nor shows the retry snackbar again.
        if (savedInstanceState == null) {
            RewardsWebViewPresenterImpl rewardsWebViewPresenterImpl = (RewardsWebViewPresenterImpl) this.presenter;
            RewardsWebViewViewModel viewModel2 = rewardsWebViewPresenterImpl.viewModel;
            String source = viewModel2.source;
            String type = viewModel2.type;
            ArrayMap<String, Object> properties = new ArrayMap<>();
            properties.put("source", source);
            properties.put("type", type);
            // The view is logged with the source and type strings from the view model as
            // properties.
            rewardsWebViewPresenterImpl.metricsManager.getValue().logView(ViewIri.RewardsWebView, null, properties);
            if (rewardsWebViewPresenterImpl.viewModel.isRetry) {
                rewardsWebViewPresenterImpl.view.displaySnackbar(rewardsWebViewPresenterImpl.resourceProvider.getString(R.string.cashback_enrollment_retry_message), rewardsWebViewPresenterImpl.resourceProvider.getString(R.string.cashback_enrollment_retry_title), 10000);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (this.showDoneMenu) {
            getMenuInflater().inflate(R.menu.done, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Actions not listed here are ignored. Only rewards.card_added breaks out of the switch, to
     * the code after it.
     */
    @Override
    public void onEvent(String action, JSONObject data) {
        switch (action) {
            case "done":
                ((RewardsWebViewPresenterImpl) this.presenter).close();
                return;
            case "login":
                try {
                    // getString throws JSONException when url is missing. In that case the error
                    // is logged and no login is started.
                    String redirectUrl = data.getString("url");
                    RewardsWebViewPresenterImpl rewardsWebViewPresenterImpl = (RewardsWebViewPresenterImpl) this.presenter;
                    // The launcher's return value is stored with the redirect URL, to be used
                    // after login returns.
                    rewardsWebViewPresenterImpl.viewModel.loginRequest = rewardsWebViewPresenterImpl.activityLauncher.startActivityForResult(LoginIntents.getInstance().createLoginIntent(LoginType.REWARDS));
                    rewardsWebViewPresenterImpl.viewModel.loginRedirectUrl = redirectUrl;
                } catch (JSONException e) {
                    YelpLog.remoteError(getLocalClassName(), "Received login event with null redirect url.");
                }
                return;
            case "rewards.user_info": {
                // A missing status counts as INACTIVE. Only the exact string ACTIVE finishes
                // enrollment; any other status does nothing.
                boolean active = data.optString("enrollment_status", "INACTIVE").equals("ACTIVE");
                RewardsWebViewPresenterImpl rewardsWebViewPresenterImpl2 = (RewardsWebViewPresenterImpl) this.presenter;
                if (active) {
                    rewardsWebViewPresenterImpl2.finishEnrollment();
                }
                return;
            }
            case "rewards.card_added":
                break;
            default:
                return;
        }
        // When a card is added, it is marked, a metrics event and an Adjust event are sent, and
        // enrollment finishes.
        RewardsWebViewPresenterImpl rewardsWebViewPresenterImpl3 = (RewardsWebViewPresenterImpl) this.presenter;
        rewardsWebViewPresenterImpl3.viewModel.hasCardAdded = true;
        rewardsWebViewPresenterImpl3.metricsManager.getValue().logEvent(EventIri.RewardsWebviewCardAdded);
        rewardsWebViewPresenterImpl3.adjustManager.getValue().trackEvent(AdjustManager.YelpAdjustEvent.CASHBACK_ENROLLED);
        // The enrollment counts as new only when the user was not already enrolled.
        if (!rewardsWebViewPresenterImpl3.viewModel.isEnrolled) {
            rewardsWebViewPresenterImpl3.viewModel.isNewEnrollment = true;
        }
        rewardsWebViewPresenterImpl3.finishEnrollment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Done and cancel both end in the presenter's close, as back does.
        if (i == R.id.done_button) {
            ((RewardsWebViewPresenterImpl) this.presenter).close();
            return true;
        } else if (i == R.id.cancel_button) {
            ((RewardsWebViewPresenterImpl) this.presenter).close();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
