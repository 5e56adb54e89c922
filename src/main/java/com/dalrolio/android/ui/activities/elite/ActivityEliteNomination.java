package com.dalrolio.android.ui.activities.elite;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.ui.activities.support.WebViewActivity;
import com.dalrolio.android.webconfig.WebHostConfig;

/** Nominating a user to the Elite squad: the nomination page of the app's web host, signed in. */
public class ActivityEliteNomination extends WebViewActivity {

    public static Intent newIntent(Context context) {
        return configureIntent(new Intent(context, ActivityEliteNomination.class), context, null,
                context.getString(R.string.nav_yelp_elite_squad), null, null, null);
    }

    @Override
    protected Uri getPageUri() {
        return new Uri.Builder().scheme("https").authority("www." + WebHostConfig.WEB_HOST.getDomain())
                .path("elite/nominate").build();
    }
}
