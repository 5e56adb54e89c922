/*
 * Specialises the retry-share screen for business photos: the share service is BUSINESS_PHOTO, the
 * object type is PHOTO and no Iri is reported. Both static factories delegate to
 * ActivityRetryShare's shared builders and bind the result to this class, so callers get a dialog
 * request or intent that opens this screen.
 */
package com.dalrolio.android.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.enums.ShareType;
import com.dalrolio.android.services.ShareObjectType;
import com.dalrolio.android.services.ShareService;
import com.dalrolio.android.utils.ActivityLauncher.ActivityLaunchRequest;

import java.util.Collection;
import java.util.List;

public class ActivityRetryBusinessPhotoShare extends ActivityRetryShare {

    @Override
    public final ShareService.ShareServiceType getShareService() {
        return ShareService.BUSINESS_PHOTO;
    }

    @Override
    public Iri getIri() {
        return null;
    }

    @Override
    final ShareObjectType getShareObjectType() {
        return ShareObjectType.PHOTO;
    }

    public static ActivityLaunchRequest createRetryDialog(Collection<ShareType> shareTypesFailed,
            Collection<ShareType> shareTypesSuccess) {
        return ActivityRetryShare
                .buildRetryRequest(shareTypesFailed, shareTypesSuccess, ActivityRetryBusinessPhotoShare.class);
    }

    public static Intent createRetryIntent(Context context,
            String title,
            List<Pair<ShareType, ? extends YelpException>> pendingRequests) {
        // Passes null for the allowed share types, since this factory takes no such argument.
        Intent intent = ActivityRetryShare.buildRetryIntent(context, title, pendingRequests, null);
        // Sets the target after the shared builder has filled in the extras, so the intent opens
        // this subclass.
        intent.setClass(context, ActivityRetryBusinessPhotoShare.class);
        return intent;
    }
}
