package com.dalrolio.android.ui.util;

import android.app.Activity;
import android.content.res.Resources;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.Cohort;
import com.dalrolio.android.appdata.Experiment;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.debug.Debug;
import com.dalrolio.android.util.Holiday;

import java.util.Date;

public class ThemeMixer {
    private final Activity mActivity;

    public ThemeMixer(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns a theme for the given resource ID with all manners of conditional theming mixed in. This includes
     * king/queen themes, debug themes, holiday themes and cohort themes.
     */
    public Resources.Theme getTheme(int resId, Resources.Theme baseTheme) {
        // Start from a fresh theme so the overlays applied below never modify the caller's base
        // theme.
        Resources.Theme theme = getBaseTheme(resId, baseTheme);

        // King/queen theme
        LoginManager loginManager = AppData.from(mActivity).getLoginManager();
        // Each overlay below is applied with force=true, so later overlays win on shared
        // attributes: cohorts override holiday, holiday overrides debug, debug overrides royalty.
        if (loginManager.isKing()) {
            if (loginManager.getIsMale()) {
                theme.applyStyle(R.style.Royalty_King, true);
            } else {
                theme.applyStyle(R.style.Royalty_Queen, true);
            }
        }

        Debug debug = AppData.from(mActivity).getDebug();
        if (debug.isDebugEnabled()) {
            theme.applyStyle(R.style.Debug, true);
        }

        // Holiday theme
        int holidayStyle = Holiday.getHolidayTheme(new Date());
        // Zero means no holiday applies today; zero is not a valid style id and must not be
        // applied.
        if (holidayStyle != 0) {
            theme.applyStyle(holidayStyle, true);
        }

        // Cohorts
        for (Cohort cohort : Experiment.getCohorts(mActivity)) {
            theme.applyStyle(cohort.style, true);
            // Cohort debug styles go on top of the cohort style, and only while debug mode is
            // enabled.
            if (debug.isDebugEnabled()) {
                theme.applyStyle(cohort.debugStyle, true);
            }
        }

        // return the extended theme
        return theme;
    }

    /**
     * Returns a Theme for the given stylable resource id. The {@link Resources.Theme} is mixed in
     * with the base theme value provided, if not null.
     * 
     * @param resId The stylable resource id.
     * @param baseTheme A {@link Resources.Theme} to mix in as the base theme.
     * @return A new Theme, mixed in with both the given base theme if any and the style for the
     * 		   requested resource.
     */
    private Resources.Theme getBaseTheme(int resId, Resources.Theme baseTheme) {
        // create a new theme container
        Resources.Theme theme = mActivity.getResources().newTheme();

        // copy the contents of the base theme
        if (baseTheme != null) {
            theme.setTo(baseTheme);
        }

        // honor the request for a specific theme
        if (resId != 0) {
            // force=true lets the requested style override attributes already copied from the
            // base theme.
            theme.applyStyle(resId, true);
        }

        return theme;
    }
}
