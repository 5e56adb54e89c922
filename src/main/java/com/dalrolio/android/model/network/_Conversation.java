package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Conversation}: its fields, Parcel and JSON forms. Edit Conversation, not this file.
 */
public abstract class _Conversation implements Parcelable {

    protected String mBusiness;
    protected String mId;
    protected Iterator mParticipants;
    protected String businessUser;
    protected String messages;
    protected String participants;
    protected String read;

    protected _Conversation() {
        super();
    }

    public String getBusiness() {
        return mBusiness;
    }

    public String getId() {
        return mId;
    }

    public Iterator getParticipants() {
        return mParticipants;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusiness);
        parcel.writeValue(mId);
        parcel.writeValue(mParticipants);
        parcel.writeValue(businessUser);
        parcel.writeValue(messages);
        parcel.writeValue(participants);
        parcel.writeValue(read);
    }

    public void readFromParcel(Parcel parcelSource) {
        mBusiness = (String) parcelSource.readValue(String.class.getClassLoader());
        mId = (String) parcelSource.readValue(String.class.getClassLoader());
        mParticipants = (Iterator) parcelSource.readValue(Iterator.class.getClassLoader());
        businessUser = (String) parcelSource.readValue(String.class.getClassLoader());
        messages = (String) parcelSource.readValue(String.class.getClassLoader());
        participants = (String) parcelSource.readValue(String.class.getClassLoader());
        read = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business")) {
            mBusiness = json.optString("business");
        }
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("business_user")) {
            businessUser = json.optString("business_user");
        }
        if (!json.isNull("messages")) {
            messages = json.optString("messages");
        }
        if (!json.isNull("participants")) {
            participants = json.optString("participants");
        }
        if (!json.isNull("read")) {
            read = json.optString("read");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusiness != null) {
            json.put("business", mBusiness);
        }
        if (mId != null) {
            json.put("id", mId);
        }
        if (businessUser != null) {
            json.put("business_user", businessUser);
        }
        if (messages != null) {
            json.put("messages", messages);
        }
        if (participants != null) {
            json.put("participants", participants);
        }
        if (read != null) {
            json.put("read", read);
        }
        return json;
    }
}
