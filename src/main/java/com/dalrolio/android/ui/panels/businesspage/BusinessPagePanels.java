package com.dalrolio.android.ui.panels.businesspage;

import android.app.Activity;

/**
 * The panels of the business page's screen, made in the screen's context for the page's presenter.
 */
public class BusinessPagePanels {
    private final Activity activity;

    public BusinessPagePanels(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
