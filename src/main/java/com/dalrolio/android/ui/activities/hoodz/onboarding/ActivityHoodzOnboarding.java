/*
 * Shared base for the neighborhood onboarding bottom sheets. Subclasses build the presenter in
 * onCreate and store it in mPresenter, and the presenter calls back into these view methods.
 * Dismissal, errors and the undo snackbar are handled the same way for every onboarding screen.
 * The sheet is neither full height nor swipe-dismissable.
 */
package com.dalrolio.android.ui.activities.hoodz.onboarding;

import android.widget.Toast;
import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.hoodzcontract.OnboardingPresenter;
import com.dalrolio.android.hoodzcontract.OnboardingView;
import com.dalrolio.android.hoodzonboarding.HoodzOnboardingPresenter;
import com.dalrolio.android.hoodzonboarding.SnackbarCallback;
import com.dalrolio.android.mvp.Subscriptions;
import com.dalrolio.android.styleguide.widgets.YelpSnackbar;
import com.dalrolio.android.ui.activities.ActivityBottomSheet;
import com.dalrolio.android.ui.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public abstract class ActivityHoodzOnboarding extends ActivityBottomSheet implements OnboardingView {
    public OnboardingPresenter mPresenter;

    @Override
    public void onDismissClicked() {
        // The cast assumes the factory returned a HoodzOnboardingPresenter. The dismiss event is
        // sent before the view finishes, and the presenter's subscription is released last.
        HoodzOnboardingPresenter presenter = (HoodzOnboardingPresenter) this.mPresenter;
        presenter.eventSender.sendEvent(EventIri.HoodzOnboardingDismiss);
        presenter.view.finish();
        Subscriptions.unsubscribe(presenter.subscription);
    }

    @Override
    public void showErrorAndFinish(String str) {
        finish();
        // The error is shown as a short toast after the sheet is told to finish.
        ToastUtils.show(str, Toast.LENGTH_SHORT);
    }

    @Override
    public void showSnackbar() {
        YelpSnackbar snackbar = YelpSnackbar.make(getWindow().getDecorView().getRootView(), getResources().getString(R.string.hoodz_onboarding_snackbar));
        snackbar.duration = 0;
        snackbar.setAction(getResources().getString(R.string.undo), null);
        snackbar.show();
        // The callback is attached after show(). The sheet is then hidden, so only the snackbar
        // with its undo action stays on screen.
        snackbar.callback = new SnackbarCallback(this);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void showTooltip() {
    }

    @Override
    public boolean isFullHeight() {
        return false;
    }

    @Override
    public boolean isSwipeDismissable() {
        return false;
    }
}
