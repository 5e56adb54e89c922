/*
 * Shares an existing check-in to push, Facebook or Twitter. The ShareType enum supplies both the
 * endpoint suffix and a display-name string resource, and the request keeps the chosen type.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

public class CheckInShareRequest extends ResultlessApiRequest {

	public enum ShareType {
		PUSH("push"), FACEBOOK("facebook"), TWITTER("twitter");

		private String mTypeString;

		ShareType(String typeString) {
			mTypeString = typeString;
		}

		public String getTypeString() {
			return mTypeString;
		}
		
		public int getNameStringResource() {
			switch(this) {
			// default sits with PUSH, so any constant not listed would fall back to the push
			// label.
			default:
			case PUSH:
				return R.string.push;
			case FACEBOOK:
				return R.string.facebook;
			case TWITTER:
				return R.string.twitter;
			}
		}
	}

	private ShareType mShareType;

	public CheckInShareRequest(String checkInId, ShareType shareType, ResultlessCallback callback) {
		super("check_in/share/" + shareType.getTypeString(), AppData.instance().getHttpClient(), callback);

		mShareType = shareType;

		addPostParam("check_in_id", checkInId);
	}

	public ShareType getShareType() {
		return mShareType;
	}
}
