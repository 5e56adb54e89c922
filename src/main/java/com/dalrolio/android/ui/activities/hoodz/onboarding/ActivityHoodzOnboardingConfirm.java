/*
 * Confirm step of the onboarding. It reads the HoodzStatus passed in the intent, builds the
 * presenter through the app's factory, and labels the title and the confirm button with the
 * current neighborhood's name. Dismiss, confirm, switch and info clicks go to listener objects
 * that are given this activity. The presenter's onCreate runs only after every view is wired.
 */
package com.dalrolio.android.ui.activities.hoodz.onboarding;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.hoodzcontract.OnboardingView;
import com.dalrolio.android.hoodzmodel.HoodzStatus;
import com.dalrolio.android.hoodzonboarding.ConfirmClickListener;
import com.dalrolio.android.hoodzonboarding.DismissClickListener;
import com.dalrolio.android.hoodzonboarding.InfoClickListener;
import com.dalrolio.android.hoodzonboarding.SwitchClickListener;
import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip;
import com.dalrolio.parcelgen.R;

public class ActivityHoodzOnboardingConfirm extends ActivityHoodzOnboarding implements OnboardingView {
    public TextView titleView;

    @Override
    public void showTooltip() {
        YelpTooltip yelpTooltip = new YelpTooltip(this);
        // This relies on titleView, which onCreate assigns before it starts the presenter.
        yelpTooltip.anchorView = this.titleView;
        yelpTooltip.text = getString(R.string.hoodz_onboarding_tooltip);
        yelpTooltip.location = YelpTooltip.TooltipLocation.BOTTOM;
        yelpTooltip.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hoodz_onboarding_confirm;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The status extra is a precondition, because currentNeighborhood is read from it below to
        // fill the button and the title.
        HoodzStatus hoodzStatus = (HoodzStatus) getIntent().getParcelableExtra("extra.hoodz_status");
        this.mPresenter = AppData.instance().getPresenterFactory()
                .createOnboardingPresenter(this, hoodzStatus, this, getYelpLifecycle());
        ((Button) findViewById(R.id.hoodz_dismiss_button)).setOnClickListener(new DismissClickListener(this));
        Button button = (Button) findViewById(R.id.hoodz_confirm_button);
        // The confirm button text is built from a format string that takes the neighborhood's
        // name.
        button.setText(getString(R.string.hoodz_onboarding_confirm_neighborhood, hoodzStatus.currentNeighborhood.name));
        button.setOnClickListener(new ConfirmClickListener(this));
        this.titleView = (TextView) findViewById(R.id.title);
        this.titleView.setText(hoodzStatus.currentNeighborhood.name);
        ((TextView) findViewById(R.id.hoodz_switch_neighborhood)).setOnClickListener(new SwitchClickListener(this));
        findViewById(R.id.info).setOnClickListener(new InfoClickListener(this));
        // The presenter is registered with the activity and started last, once every listener and
        // label is in place.
        setPresenter(this.mPresenter);
        this.mPresenter.onCreate();
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.HoodzOnboardingConfirm;
    }
}
