package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the other rewards enums, this status has no LOGGED_OUT value.
 */
public class RewardsUserInfo extends RewardsUserInfoBase {

	/**
	 * The enrollment status of the user in the rewards program.
	 */
	public static enum EnrollmentStatus {
		/**
		 * The user is actively enrolled in the rewards program.
		 */
		ACTIVE("ACTIVE"),
		/**
		 * The user has paused their enrollment.
		 */
		INACTIVE("INACTIVE"),
		/**
		 * The program is active but the user is not enrolled.
		 */
		NOT_ENROLLED("NOT_ENROLLED");

		public String apiString;

		private EnrollmentStatus(String apiString) {
			this.apiString = apiString;
		}

		/**
		 * Returns an EnrollmentStatus given its API response String representation.
		 */
		public static EnrollmentStatus fromApiString(String apiString) {
			for (EnrollmentStatus value : EnrollmentStatus.values()) {
				if (value.apiString.equals(apiString)) {
					return value;
				}
			}
			// An unknown or null string gives null, not an exception.
			return null;
		}
		
		public final boolean isEnrolled() {
			// Only ACTIVE counts as enrolled; INACTIVE users are treated like users who are not
			// enrolled.
			return this == ACTIVE;
		}
	}

    public static final JsonParser.DualCreator<RewardsUserInfo> CREATOR = new JsonParser.DualCreator<RewardsUserInfo>() {

        public final RewardsUserInfo createFromParcel(Parcel in) {
            RewardsUserInfo userInfo = new RewardsUserInfo();
            userInfo.readFromParcel(in);
            return userInfo;
        }

        public final RewardsUserInfo[] newArray(int size) {
            return new RewardsUserInfo[size];
        }

        public final RewardsUserInfo parse(JSONObject json) throws JSONException {
        	RewardsUserInfo userInfo = new RewardsUserInfo();
        	userInfo.fromJson(json);
            return userInfo;
        }
    };
}
