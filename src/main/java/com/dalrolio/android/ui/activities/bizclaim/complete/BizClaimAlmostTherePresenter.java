package com.dalrolio.android.ui.activities.bizclaim.complete;

import android.os.Bundle;

import com.dalrolio.android.model.bizclaim.app.ClaimAlmostThereModel;

/**
 * The claim's "you are almost there" step: an owner with the owners' app on the device is shown
 * the way to the help center, any other the way to support; the menu's action closes the step.
 */
public class BizClaimAlmostTherePresenter implements ClaimAlmostThereContract.ClaimAlmostTherePresenter {

    private final ClaimAlmostThereContract.ClaimAlmostThereView view;
    private final ClaimAlmostThereModel model;

    public BizClaimAlmostTherePresenter(ClaimAlmostThereContract.ClaimAlmostThereView view, ClaimAlmostThereModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        if (model.bizAppInstalled) {
            view.showFirstView();
        } else {
            view.showSecondView();
        }
    }

    @Override
    public void onHelpClicked() {
        view.openHelpCenter();
    }

    @Override
    public void onSupportClicked() {
        view.openSupport();
    }

    @Override
    public void onMenuActionSelected() {
        view.finish();
    }
}
