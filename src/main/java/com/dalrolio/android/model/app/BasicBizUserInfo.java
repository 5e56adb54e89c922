/*
 * Parcelable holder for the photo, role, position and user id passed in. Android rebuilds it
 * through CREATOR, which makes a blank instance with the private constructor and lets
 * readFromParcel fill it from the parcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class BasicBizUserInfo extends _BasicBizUserInfo {

    public BasicBizUserInfo(BizUserProfilePhoto photo, BusinessRole userRole, String position, String userId) {
        super(photo, userRole, position, userId);
    }

    private BasicBizUserInfo() {
        // Private constructor
    }

    public static final Parcelable.Creator<BasicBizUserInfo> CREATOR = new Parcelable.Creator<BasicBizUserInfo>() {
        @Override
        public BasicBizUserInfo createFromParcel(Parcel source) {
            BasicBizUserInfo result = new BasicBizUserInfo();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public BasicBizUserInfo[] newArray(int size) {
            return new BasicBizUserInfo[size];
        }
    };
}
