/*
 * Asks the server to share one business photo, picking the endpoint by share type and keeping that
 * type for getShareType.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;

public class BusinessPhotoShareRequest extends ResultlessApiRequest {

	private CheckInShareRequest.ShareType mShareType;

	public BusinessPhotoShareRequest(String photoId, CheckInShareRequest.ShareType shareType, ResultlessCallback callback) {
		// FACEBOOK yields the path business/photo/share/facebook; a null shareType throws here.
		super("business/photo/share/" + shareType.getTypeString(), AppData.instance().getHttpClient(), callback);

		mShareType = shareType;

		addPostParam("photo_id", photoId);
	}

	public CheckInShareRequest.ShareType getShareType() {
		return mShareType;
	}
}
