package com.dalrolio.android.ui.activities.rewards.posttransactionpitch;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.dalrolio.android.R;
import com.dalrolio.android.util.ResourceProvider;
import com.dalrolio.android.rewardsposttransactionpitch.RewardsPostTransactionPitchPresenter;
import com.dalrolio.android.rewardsposttransactionpitch.RewardsPostTransactionPitchView;
import com.dalrolio.android.rewardsviewmodels.RewardsPostTransactionPitchOnePageViewModel;

/**
 * The post-transaction pitch's presenter: once the screen is created it confirms the order (a pickup
 * or not) and where its receipt went, under the cash back pitch; closing leaves the pitch.
 */
public class RewardsPostTransactionPitchPresenterImpl implements RewardsPostTransactionPitchPresenter,
        DefaultLifecycleObserver {
    private final RewardsPostTransactionPitchView view;
    private final RewardsPostTransactionPitchOnePageViewModel viewModel;
    private final ResourceProvider resourceProvider;

    public RewardsPostTransactionPitchPresenterImpl(RewardsPostTransactionPitchView view,
            RewardsPostTransactionPitchOnePageViewModel viewModel, Lifecycle lifecycle,
            ResourceProvider resourceProvider) {
        this.view = view;
        this.viewModel = viewModel;
        this.resourceProvider = resourceProvider;
        lifecycle.addObserver(this);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        ActivityRewardsPostTransactionPitchOnePage screen = (ActivityRewardsPostTransactionPitchOnePage) view;
        screen.confirmationTitle.setText(viewModel.isPickup
                ? R.string.rewards_posttransaction_pitch_title_pickup : R.string.rewards_posttransaction_pitch_title);
        screen.confirmationMessage.setText(
                resourceProvider.getString(R.string.rewards_posttransaction_pitch_message, viewModel.email));
        screen.loadingPanel.setVisibility(View.GONE);
    }

    /** Leaves the pitch without signing up. */
    public void close() {
        view.finish();
    }
}
