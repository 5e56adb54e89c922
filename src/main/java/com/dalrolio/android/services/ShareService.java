package com.dalrolio.android.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ResultlessApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.enums.ShareType;
import com.dalrolio.android.util.YelpLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares an object the user posted (a check-in, a photo, a review...) to the accounts the user
 * chose, one share request for each, in the background.
 */
public class ShareService extends IntentService {
    private static final String EXTRA_OBJECT_TYPE = "share_object_type";
    private static final String EXTRA_OBJECT_ID = "share_object_id";
    private static final String EXTRA_SHARE_TYPES = "share_types";
    private static final String EXTRA_TITLE = "share_title";
    private static final String EXTRA_PHOTO_POSTED = "is_photo_posted";

    /** The shares of a check-in, a review and a business photo, as their retry screens post them again. */
    public static final ShareServiceType CHECK_IN = new ShareServiceType(ShareObjectType.CHECKIN);
    public static final ShareServiceType REVIEW = new ShareServiceType(ShareObjectType.REVIEW);
    public static final ShareServiceType BUSINESS_PHOTO = new ShareServiceType(ShareObjectType.PHOTO);

    /** The share requests of one kind of posted object: one to each account type. */
    public static final class ShareServiceType {
        private final ShareObjectType mObjectType;

        public ShareServiceType(ShareObjectType objectType) {
            mObjectType = objectType;
        }

        /** Posts the object's id to the kind's share endpoint for the account type once executed. */
        public ResultlessApiRequest createShareRequest(String objectId, ShareType shareType,
                ResultlessApiRequest.ResultlessCallback callback) {
            ResultlessApiRequest request = new ResultlessApiRequest(mObjectType.getPath(shareType.getTypeString()),
                    AppData.instance().getHttpClient(), callback);
            request.addPostParam(mObjectType.getIdParam(), objectId);
            return request;
        }
    }

    public ShareService() {
        super("ShareService");
    }

    public static Intent createIntent(Context context, ShareObjectType objectType, String objectId,
            List<ShareType> shareTypes, boolean isPhotoPosted) {
        return createIntent(context, objectType, objectId, null, shareTypes, isPhotoPosted);
    }

    public static Intent createIntent(Context context, ShareObjectType objectType, String objectId,
            String title, List<ShareType> shareTypes, boolean isPhotoPosted) {
        return new Intent(context, ShareService.class)
                .putExtra(EXTRA_OBJECT_TYPE, objectType)
                .putExtra(EXTRA_OBJECT_ID, objectId)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_SHARE_TYPES, new ArrayList<ShareType>(shareTypes))
                .putExtra(EXTRA_PHOTO_POSTED, isPhotoPosted);
    }

    /**
     * Shares the object to the networks the user chose to share to last time (the toggles'
     * remembered choices, ShareUtils.setSharePreference).
     */
    public static Intent createShareIntent(Context context, ShareObjectType objectType, String objectId,
            String title, boolean isPhotoPosted) {
        android.content.SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        List<ShareType> shareTypes = new ArrayList<ShareType>();
        for (ShareType shareType : ShareType.values()) {
            if (preferences.getBoolean("share_" + shareType.getTypeString(), false)) {
                shareTypes.add(shareType);
            }
        }
        return createIntent(context, objectType, objectId, title, shareTypes, isPhotoPosted);
    }

    public static Intent newIntent(Context context, ShareObjectType objectType, String objectId,
            List<ShareType> shareTypes) {
        return createIntent(context, objectType, objectId, null, shareTypes, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onHandleIntent(Intent intent) {
        final ShareObjectType objectType = (ShareObjectType) intent.getSerializableExtra(EXTRA_OBJECT_TYPE);
        String objectId = intent.getStringExtra(EXTRA_OBJECT_ID);
        List<ShareType> shareTypes = (List<ShareType>) intent.getSerializableExtra(EXTRA_SHARE_TYPES);
        for (final ShareType shareType : shareTypes) {
            ResultlessApiRequest request = new ShareServiceType(objectType).createShareRequest(objectId, shareType,
                    new ResultlessApiRequest.ResultlessCallback() {
                        @Override
                        public void onSuccess(ResultlessApiRequest request) {
                        }

                        @Override
                        public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                            YelpLog.w(ShareService.class.getSimpleName(),
                                    "Sharing the " + objectType + " to " + shareType + " failed", e);
                        }
                    });
            request.execute();
        }
    }
}
