/*
 * Retry-share screen for tips. It builds on the shared retry activity with the tip config and the
 * tip share object type, and reports no view IRI.
 */
package com.dalrolio.android.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.model.enums.ShareType;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.services.ShareObjectType;
import com.dalrolio.android.services.ShareService;

import java.util.Collection;
import java.util.List;

public class ActivityRetryTipShare extends ActivityRetryShare {

    @Override
    public ActivityRetryShare.RetryConfig getRetryConfig() {
        return tipConfig;
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    @Override
    ShareObjectType getShareObjectType() {
        return ShareObjectType.TIP;
    }

    /**
     * Unlike the badge variant, this passes the caller's preselected share types through. setClass
     * then points the intent built by the base class at this subclass.
     */
    public static Intent createIntent(Context context, String id, List<Pair<ShareType, ? extends
            YelpException>> dialogsNeeded, Collection<ShareType> shareTypesPreSelected) {
        Intent i = ActivityRetryShare.createRetryIntent(context, id, dialogsNeeded, shareTypesPreSelected);
        i.setClass(context, ActivityRetryTipShare.class);
        return i;
    }
}
