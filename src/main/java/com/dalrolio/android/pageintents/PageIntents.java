package com.dalrolio.android.pageintents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalrolio.android.model.enums.BackBehavior;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.ui.activities.support.WebViewActivity;

import java.util.EnumSet;

/** The intent that shows a web page (its address) inside the app, signed in as the user. */
public class PageIntents {
    public static final PageIntents instance = new PageIntents();

    public Intent createIntent(Context context, String page) {
        return WebViewActivity.getWebIntent(context, Uri.parse(page), "", null, EnumSet.of(WebViewFeature.SHARE_SESSION),
                BackBehavior.FINISH_ON_UP, null);
    }
}
