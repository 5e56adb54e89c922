package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link EventAttendees}: its fields, Parcel and JSON forms. Edit EventAttendees, not this file.
 */
public abstract class _EventAttendees implements Parcelable {

    protected List<String> mFriendPhotoUrls;
    protected List<String> mOtherPhotoUrls;
    protected List<User> mUserAttendees;
    protected String mOtherAttendeesText;
    protected int[] mAttendeePhotoResIds;

    protected _EventAttendees(List<String> mFriendPhotoUrls, List<String> mOtherPhotoUrls, List<User> mUserAttendees, String mOtherAttendeesText, int[] mAttendeePhotoResIds) {
        this();
        this.mFriendPhotoUrls = mFriendPhotoUrls;
        this.mOtherPhotoUrls = mOtherPhotoUrls;
        this.mUserAttendees = mUserAttendees;
        this.mOtherAttendeesText = mOtherAttendeesText;
        this.mAttendeePhotoResIds = mAttendeePhotoResIds;
    }

    protected _EventAttendees() {
        super();
    }

    public List<String> getFriendPhotoUrls() {
        return mFriendPhotoUrls;
    }

    public List<String> getOtherPhotoUrls() {
        return mOtherPhotoUrls;
    }

    public List<User> getUserAttendees() {
        return mUserAttendees;
    }

    public String getOtherAttendeesText() {
        return mOtherAttendeesText;
    }

    public int[] getAttendeePhotoResIds() {
        return mAttendeePhotoResIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mFriendPhotoUrls);
        parcel.writeValue(mOtherPhotoUrls);
        parcel.writeValue(mUserAttendees);
        parcel.writeValue(mOtherAttendeesText);
        parcel.writeValue(mAttendeePhotoResIds);
    }

    public void readFromParcel(Parcel in) {
        mFriendPhotoUrls = (List<String>) in.readValue(_EventAttendees.class.getClassLoader());
        mOtherPhotoUrls = (List<String>) in.readValue(_EventAttendees.class.getClassLoader());
        mUserAttendees = (List<User>) in.readValue(_EventAttendees.class.getClassLoader());
        mOtherAttendeesText = (String) in.readValue(_EventAttendees.class.getClassLoader());
        mAttendeePhotoResIds = (int[]) in.readValue(_EventAttendees.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("friend_photo_urls")) {
            mFriendPhotoUrls = JsonUtil.getStringList(json.getJSONArray("friend_photo_urls"));
        } else {
            mFriendPhotoUrls = new ArrayList<String>();
        }
        if (!json.isNull("other_photo_urls")) {
            mOtherPhotoUrls = JsonUtil.getStringList(json.getJSONArray("other_photo_urls"));
        } else {
            mOtherPhotoUrls = new ArrayList<String>();
        }
        if (!json.isNull("user_attendees")) {
            mUserAttendees = JsonUtil.parseJsonList(json.getJSONArray("user_attendees"), User.CREATOR);
        } else {
            mUserAttendees = new ArrayList<User>();
        }
        if (!json.isNull("other_attendees_text")) {
            mOtherAttendeesText = json.optString("other_attendees_text");
        }
        if (!json.isNull("attendee_photo_res_ids")) {
            JSONArray array = json.getJSONArray("attendee_photo_res_ids");
            mAttendeePhotoResIds = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                mAttendeePhotoResIds[i] = array.getInt(i);
            }
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mFriendPhotoUrls != null) {
            json.put("friend_photo_urls", new JSONArray(mFriendPhotoUrls));
        }
        if (mOtherPhotoUrls != null) {
            json.put("other_photo_urls", new JSONArray(mOtherPhotoUrls));
        }
        if (mUserAttendees != null) {
            JSONArray array = new JSONArray();
            for (User item : mUserAttendees) {
                array.put(item.writeJSON());
            }
            json.put("user_attendees", array);
        }
        if (mOtherAttendeesText != null) {
            json.put("other_attendees_text", mOtherAttendeesText);
        }
        if (mAttendeePhotoResIds != null) {
            JSONArray array = new JSONArray();
            for (int item : mAttendeePhotoResIds) {
                array.put(item);
            }
            json.put("attendee_photo_res_ids", array);
        }
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _EventAttendees that = (_EventAttendees) object;
        return Objects.equals(mFriendPhotoUrls, that.mFriendPhotoUrls)
                && Objects.equals(mOtherPhotoUrls, that.mOtherPhotoUrls)
                && Objects.equals(mUserAttendees, that.mUserAttendees)
                && Objects.equals(mOtherAttendeesText, that.mOtherAttendeesText)
                && Arrays.equals(mAttendeePhotoResIds, that.mAttendeePhotoResIds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFriendPhotoUrls, mOtherPhotoUrls, mUserAttendees, mOtherAttendeesText, Arrays.hashCode(mAttendeePhotoResIds));
    }

}
