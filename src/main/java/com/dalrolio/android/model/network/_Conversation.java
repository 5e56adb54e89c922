package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Conversation}: its fields, Parcel and JSON forms. Edit Conversation, not this file.
 */
public abstract class _Conversation implements Parcelable {

    protected String mBusiness;
    protected String mId;
    protected BusinessUser businessUser;
    protected List<ConversationMessage> messages;
    protected List<UserTiny> participants;
    protected boolean read;

    protected _Conversation() {
        super();
    }

    public String getBusiness() {
        return mBusiness;
    }

    public String getId() {
        return mId;
    }

    public List<UserTiny> getParticipants() {
        return participants;
    }

    public List<ConversationMessage> getMessages() {
        return messages;
    }

    public boolean isRead() {
        return read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusiness);
        parcel.writeValue(mId);
        parcel.writeParcelable(businessUser, 0);
        parcel.writeTypedList(messages);
        parcel.writeTypedList(participants);
        parcel.writeInt(read ? 1 : 0);
    }

    public void readFromParcel(Parcel parcelSource) {
        mBusiness = (String) parcelSource.readValue(String.class.getClassLoader());
        mId = (String) parcelSource.readValue(String.class.getClassLoader());
        businessUser = parcelSource.readParcelable(BusinessUser.class.getClassLoader());
        messages = parcelSource.createTypedArrayList(ConversationMessage.CREATOR);
        participants = parcelSource.createTypedArrayList(UserTiny.CREATOR);
        read = parcelSource.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business")) {
            mBusiness = json.optString("business");
        }
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("business_user")) {
            businessUser = BusinessUser.CREATOR.parse(json.getJSONObject("business_user"));
        }
        if (!json.isNull("messages")) {
            messages = JsonUtil.parseJsonList(json.getJSONArray("messages"), ConversationMessage.CREATOR);
        } else {
            messages = new ArrayList<ConversationMessage>();
        }
        if (!json.isNull("participants")) {
            participants = JsonUtil.parseJsonList(json.getJSONArray("participants"), UserTiny.CREATOR);
        } else {
            participants = new ArrayList<UserTiny>();
        }
        read = json.optBoolean("read");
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
            json.put("business_user", businessUser.writeJSON());
        }
        if (messages != null) {
            JSONArray array = new JSONArray();
            for (ConversationMessage item : messages) {
                array.put(item.writeJSON());
            }
            json.put("messages", array);
        }
        if (participants != null) {
            JSONArray array = new JSONArray();
            for (UserTiny item : participants) {
                array.put(item.writeJSON());
            }
            json.put("participants", array);
        }
        json.put("read", read);
        return json;
    }
}
