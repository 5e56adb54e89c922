package com.dalrolio.android.ui.activities.rewards.dashboard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.rewards.RewardsCashbackStatusManager;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.Money;
import com.dalrolio.android.model.app.RewardsCashbackStatus;
import com.dalrolio.android.support.YelpActivity;

/**
 * The cash-back rewards dashboard: the signed-in user's cash-back balance, when it can be used
 * and the enrollment's status, loaded again each time the dashboard opens. Opened through
 * {@link RewardsDashboardIntents} (after the rewards interstitial's sign-up) and by the dashboard's
 * links.
 */
public class ActivityRewardsDashboard extends YelpActivity
        implements RewardsCashbackStatusManager.StatusListener {

    private RewardsCashbackStatusManager mStatusManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards_dashboard);
        mStatusManager = AppData.instance().getRewardsCashbackStatusManager();
        mStatusManager.addListener(this);
        enableLoading();
        mStatusManager.refreshStatus();
    }

    @Override
    protected void onDestroy() {
        mStatusManager.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onStatusLoaded(RewardsCashbackStatus status) {
        disableLoading();
        clearError();
        Money balance = status.getRewardsCreditBalance();
        ((TextView) findViewById(R.id.cashback_balance)).setText(
                balance == null ? null : balance.getFormattedAmount());
        showText(R.id.cashback_available_on, TextUtils.isEmpty(status.getAvailableOn()) ? null
                : getString(R.string.cashback_available_on, status.getAvailableOn()));
        showText(R.id.cashback_status, status.getStatus());
    }

    @Override
    public void onStatusError(YelpException error) {
        disableLoading();
        populateError(error);
    }

    private void showText(int id, CharSequence text) {
        TextView view = (TextView) findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public ViewIri getIri() {
        return null;
    }
}
