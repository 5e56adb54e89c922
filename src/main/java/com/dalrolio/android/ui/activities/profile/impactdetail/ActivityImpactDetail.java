package com.dalrolio.android.ui.activities.profile.impactdetail;

import android.net.Uri;
import android.text.TextUtils;

import com.dalrolio.android.ui.activities.support.WebViewActivity;
import com.dalrolio.android.webconfig.WebHostConfig;

/**
 * The signed-in user's impact (the views and votes their contributions drew): the impact page of
 * the app's web host, on the tab the "initial_tab_alias" extra names.
 */
public class ActivityImpactDetail extends WebViewActivity {

    @Override
    protected Uri getPageUri() {
        Uri.Builder page = new Uri.Builder().scheme("https").authority("www." + WebHostConfig.WEB_HOST.getDomain())
                .path("user/impact");
        String tab = getIntent().getStringExtra("initial_tab_alias");
        if (!TextUtils.isEmpty(tab)) {
            page.appendQueryParameter("initial_active_tab", tab);
        }
        return page.build();
    }
}
