package com.dalrolio.android.ui.activities.bizclaim.valueproposition;

import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.BizClaimLoginViewModel;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.model.network.ValuePropositionViewModel;
import com.dalrolio.android.ui.activities.bizclaim.email.ClaimEmailRouter;

/**
 * The value proposition of the claim of a business: its pages under the business's name (the
 * claim kept for the business names it), from the page the owner was on; "Claim" starts the claim
 * at the owner's e-mail, "log in" opens the claim's log-in step (named by class name until it
 * joins).
 */
public class ValuePropositionPresenter implements ValuePropositionContract.Presenter {

    private static final String LOGIN_STEP = "com.dalrolio.android.ui.activities.bizclaim.login.ActivityBizClaimLogin";

    private final ValuePropositionContract.View mView;
    private final ValuePropositionViewModel mModel;

    public ValuePropositionPresenter(ValuePropositionContract.View view, ValuePropositionViewModel model) {
        mView = view;
        mModel = model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated() {
        BizClaimState state = claimState();
        mView.setupPages(state != null ? state.getName() : mModel.getBusinessName(), mModel.getPosition());
        mView.showClaimYourBusinessButton();
        mView.showAlreadyHaveABusinessOwnerAccountButton();
    }

    @Override
    public void onPageSelected(int position) {
        mModel.setPosition(position);
    }

    @Override
    public void onViewPagerTouched() {
    }

    @Override
    public void onClaimClicked() {
        BizClaimState state = claimState();
        if (state != null) {
            mView.startActivityForResult(ClaimEmailRouter.INSTANCE.getIntent(AppData.instance(), state), 0);
        }
    }

    @Override
    public void onLoginClicked() {
        BizClaimState state = claimState();
        if (state != null) {
            Bundle extras = new Bundle();
            new BizClaimLoginViewModel(state).saveToBundle(extras);
            mView.startActivityForResult(new Intent().setClassName(AppData.instance(), LOGIN_STEP).putExtras(extras), 0);
        }
    }

    @Override
    public void onBackPressed() {
    }

    /** The claim kept for the business the step was opened for (the step names it by its id). */
    private BizClaimState claimState() {
        return AppData.instance().getClaimStateStore().getClaimState(mModel.getBusinessName());
    }
}
