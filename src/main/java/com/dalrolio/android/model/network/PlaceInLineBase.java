package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlaceInLineViewModel}: its fields, Parcel and JSON forms. Edit PlaceInLineViewModel, not this file.
 */
public abstract class PlaceInLineBase implements Parcelable {

    protected PlaceInLineViewModel.Source mSource;
    protected String mBusinessId;
    protected String mRequestId;
    protected boolean mIsActive;
    protected boolean mShowNotifications;
    protected boolean mConfirmed;
    protected int mPartySize;
    protected String mConfirmationId;
    protected boolean mCanceled;
    protected String mBizId;
    protected String mWaitTime;
    protected boolean mDisplayed;
    protected String mVisited;
    protected String mNotified;
    protected String mJoined;
    protected String mSeated;
    protected boolean notifiedFlag;
    protected String isNotified;
    protected boolean hasReservation;
    protected String isSeated;
    protected int partySize;
    protected String placeId;
    protected boolean notifyBySms;
    protected String isCheckedIn;
    protected String hasLeft;

    protected PlaceInLineBase() {
        super();
    }

    protected PlaceInLineBase(PlaceInLineViewModel.Source source, String businessId, String requestId, boolean isActive) {
        this();
        mSource = source;
        mBusinessId = businessId;
        mRequestId = requestId;
        mIsActive = isActive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mSource);
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mRequestId);
        parcel.writeInt(mIsActive ? 1 : 0);
        parcel.writeInt(mShowNotifications ? 1 : 0);
        parcel.writeInt(mConfirmed ? 1 : 0);
        parcel.writeInt(mPartySize);
        parcel.writeValue(mConfirmationId);
        parcel.writeInt(mCanceled ? 1 : 0);
        parcel.writeValue(mBizId);
        parcel.writeValue(mWaitTime);
        parcel.writeInt(mDisplayed ? 1 : 0);
        parcel.writeValue(mVisited);
        parcel.writeValue(mNotified);
        parcel.writeValue(mJoined);
        parcel.writeValue(mSeated);
        parcel.writeInt(notifiedFlag ? 1 : 0);
        parcel.writeValue(isNotified);
        parcel.writeInt(hasReservation ? 1 : 0);
        parcel.writeValue(isSeated);
        parcel.writeInt(partySize);
        parcel.writeValue(placeId);
        parcel.writeInt(notifyBySms ? 1 : 0);
        parcel.writeValue(isCheckedIn);
        parcel.writeValue(hasLeft);
    }

    public void readFromParcel(Parcel parcelSource) {
        mSource = (PlaceInLineViewModel.Source) parcelSource.readSerializable();
        mBusinessId = (String) parcelSource.readValue(String.class.getClassLoader());
        mRequestId = (String) parcelSource.readValue(String.class.getClassLoader());
        mIsActive = parcelSource.readInt() != 0;
        mShowNotifications = parcelSource.readInt() != 0;
        mConfirmed = parcelSource.readInt() != 0;
        mPartySize = parcelSource.readInt();
        mConfirmationId = (String) parcelSource.readValue(String.class.getClassLoader());
        mCanceled = parcelSource.readInt() != 0;
        mBizId = (String) parcelSource.readValue(String.class.getClassLoader());
        mWaitTime = (String) parcelSource.readValue(String.class.getClassLoader());
        mDisplayed = parcelSource.readInt() != 0;
        mVisited = (String) parcelSource.readValue(String.class.getClassLoader());
        mNotified = (String) parcelSource.readValue(String.class.getClassLoader());
        mJoined = (String) parcelSource.readValue(String.class.getClassLoader());
        mSeated = (String) parcelSource.readValue(String.class.getClassLoader());
        notifiedFlag = parcelSource.readInt() != 0;
        isNotified = (String) parcelSource.readValue(String.class.getClassLoader());
        hasReservation = parcelSource.readInt() != 0;
        isSeated = (String) parcelSource.readValue(String.class.getClassLoader());
        partySize = parcelSource.readInt();
        placeId = (String) parcelSource.readValue(String.class.getClassLoader());
        notifyBySms = parcelSource.readInt() != 0;
        isCheckedIn = (String) parcelSource.readValue(String.class.getClassLoader());
        hasLeft = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("source")) {
            mSource = PlaceInLineViewModel.Source.fromApiString(json.optString("source"));
        }
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
        if (!json.isNull("request_id")) {
            mRequestId = json.optString("request_id");
        }
        mIsActive = json.optBoolean("is_active");
        mShowNotifications = json.optBoolean("show_notifications");
        mConfirmed = json.optBoolean("confirmed");
        mPartySize = json.optInt("party_size");
        if (!json.isNull("confirmation_id")) {
            mConfirmationId = json.optString("confirmation_id");
        }
        mCanceled = json.optBoolean("canceled");
        if (!json.isNull("biz_id")) {
            mBizId = json.optString("biz_id");
        }
        if (!json.isNull("wait_time")) {
            mWaitTime = json.optString("wait_time");
        }
        mDisplayed = json.optBoolean("displayed");
        if (!json.isNull("visited")) {
            mVisited = json.optString("visited");
        }
        if (!json.isNull("notified")) {
            mNotified = json.optString("notified");
        }
        if (!json.isNull("joined")) {
            mJoined = json.optString("joined");
        }
        if (!json.isNull("seated")) {
            mSeated = json.optString("seated");
        }
        notifiedFlag = json.optBoolean("notified_flag");
        if (!json.isNull("is_notified")) {
            isNotified = json.optString("is_notified");
        }
        hasReservation = json.optBoolean("has_reservation");
        if (!json.isNull("is_seated")) {
            isSeated = json.optString("is_seated");
        }
        partySize = json.optInt("party_size");
        if (!json.isNull("place_id")) {
            placeId = json.optString("place_id");
        }
        notifyBySms = json.optBoolean("notify_by_sms");
        if (!json.isNull("is_checked_in")) {
            isCheckedIn = json.optString("is_checked_in");
        }
        if (!json.isNull("has_left")) {
            hasLeft = json.optString("has_left");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mSource != null) {
            json.put("source", mSource.apiString);
        }
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        if (mRequestId != null) {
            json.put("request_id", mRequestId);
        }
        json.put("is_active", mIsActive);
        json.put("show_notifications", mShowNotifications);
        json.put("confirmed", mConfirmed);
        json.put("party_size", mPartySize);
        if (mConfirmationId != null) {
            json.put("confirmation_id", mConfirmationId);
        }
        json.put("canceled", mCanceled);
        if (mBizId != null) {
            json.put("biz_id", mBizId);
        }
        if (mWaitTime != null) {
            json.put("wait_time", mWaitTime);
        }
        json.put("displayed", mDisplayed);
        if (mVisited != null) {
            json.put("visited", mVisited);
        }
        if (mNotified != null) {
            json.put("notified", mNotified);
        }
        if (mJoined != null) {
            json.put("joined", mJoined);
        }
        if (mSeated != null) {
            json.put("seated", mSeated);
        }
        json.put("notified_flag", notifiedFlag);
        if (isNotified != null) {
            json.put("is_notified", isNotified);
        }
        json.put("has_reservation", hasReservation);
        if (isSeated != null) {
            json.put("is_seated", isSeated);
        }
        json.put("party_size", partySize);
        if (placeId != null) {
            json.put("place_id", placeId);
        }
        json.put("notify_by_sms", notifyBySms);
        if (isCheckedIn != null) {
            json.put("is_checked_in", isCheckedIn);
        }
        if (hasLeft != null) {
            json.put("has_left", hasLeft);
        }
        return json;
    }
}
