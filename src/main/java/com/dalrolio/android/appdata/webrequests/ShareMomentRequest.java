package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.enums.ShareType;

/**
 * Shares a check-in, with the moment uploaded for it, to one of the user's connected accounts
 * (the share type's name ends the path, as for any check-in share).
 */
public class ShareMomentRequest extends ResultlessApiRequest {

    /**
     * The flag tells whether a photo was posted with the check-in; like the share service's, it
     * is not sent.
     */
    public ShareMomentRequest(String checkInId, ShareType shareType, boolean isPhotoPosted,
            ResultlessCallback callback) {
        super("check_in/share/" + shareType.getTypeString(), AppData.instance().getHttpClient(), callback);
        addPostParam("check_in_id", checkInId);
    }
}
