/*
 * Retry-share screen for badges. It reuses the shared retry activity with the badge config and the
 * badge share object type.
 */
package com.dalrolio.android.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.dalrolio.android.model.enums.ShareType;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.services.ShareObjectType;
import com.dalrolio.android.services.ShareService;

import java.util.List;

public class ActivityRetryBadgeShare extends ActivityRetryShare {

    /**
     * Builds the shared retry intent with no preselected share types, then retargets it to this
     * class so that this subclass is what opens.
     */
    public static Intent createIntent(Context context, String bizId, List<Pair<ShareType, ? extends YelpException>> dialogsNeeded) {
        Intent i = ActivityRetryShare.createRetryIntent(context, bizId, dialogsNeeded, null);
        i.setClass(context, ActivityRetryBadgeShare.class);
        return i;
    }

    @Override
    public ActivityRetryShare.RetryConfig getRetryConfig() {
        return badgeConfig;
    }

    @Override
    ShareObjectType getShareObjectType() {
        return ShareObjectType.BADGE;
    }
}
