package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ConversationMessage}: its fields, Parcel and JSON forms. Edit ConversationMessage, not this file.
 */
public abstract class _ConversationMessage implements Parcelable {

    protected BusinessUser businessUser;
    protected Date mCreatedCalendar;
    protected List<Attachment> mAttachments;
    protected String mWrappedText;
    protected String mId;
    protected UserTiny tinyUser;
    protected Date mCreatedDate;

    protected _ConversationMessage() {
        super();
    }

    protected _ConversationMessage(BusinessUser businessUser, Date createdCalendar, List<Attachment> attachments, String wrappedText, String id, UserTiny author) {
        this();
        this.businessUser = businessUser;
        mCreatedCalendar = createdCalendar;
        mAttachments = attachments;
        mWrappedText = wrappedText;
        mId = id;
        tinyUser = author;
    }

    public String getId() {
        return mId;
    }

    public String getWrappedText() {
        return mWrappedText;
    }

    public List<Attachment> getAttachments() {
        return mAttachments;
    }

    public Date getCreatedDate() {
        return mCreatedDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(businessUser, 0);
        parcel.writeValue(mCreatedCalendar);
        parcel.writeTypedList(mAttachments);
        parcel.writeValue(mWrappedText);
        parcel.writeValue(mId);
        parcel.writeParcelable(tinyUser, 0);
        parcel.writeValue(mCreatedDate);
    }

    public void readFromParcel(Parcel parcelSource) {
        businessUser = parcelSource.readParcelable(BusinessUser.class.getClassLoader());
        mCreatedCalendar = (Date) parcelSource.readValue(Date.class.getClassLoader());
        mAttachments = parcelSource.createTypedArrayList(Attachment.CREATOR);
        mWrappedText = (String) parcelSource.readValue(String.class.getClassLoader());
        mId = (String) parcelSource.readValue(String.class.getClassLoader());
        tinyUser = parcelSource.readParcelable(UserTiny.class.getClassLoader());
        mCreatedDate = (Date) parcelSource.readValue(Date.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business_user")) {
            businessUser = BusinessUser.CREATOR.parse(json.getJSONObject("business_user"));
        }
        mCreatedCalendar = JsonUtil.parseTimestamp(json, "created_calendar");
        if (!json.isNull("attachments")) {
            mAttachments = JsonUtil.parseJsonList(json.optJSONArray("attachments"), Attachment.CREATOR);
        } else {
            mAttachments = new ArrayList<Attachment>();
        }
        if (!json.isNull("wrapped_text")) {
            mWrappedText = json.optString("wrapped_text");
        }
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("author")) {
            tinyUser = UserTiny.CREATOR.parse(json.getJSONObject("author"));
        }
        mCreatedDate = JsonUtil.parseTimestamp(json, "created_date");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (businessUser != null) {
            json.put("business_user", businessUser.writeJSON());
        }
        if (mCreatedCalendar != null) {
            json.put("created_calendar", mCreatedCalendar.getTime() / 1000);
        }
        if (mAttachments != null) {
            JSONArray array = new JSONArray();
            for (Attachment item : mAttachments) {
                array.put(item.writeJSON());
            }
            json.put("attachments", array);
        }
        if (mWrappedText != null) {
            json.put("wrapped_text", mWrappedText);
        }
        if (mId != null) {
            json.put("id", mId);
        }
        if (tinyUser != null) {
            json.put("author", tinyUser.writeJSON());
        }
        if (mCreatedDate != null) {
            json.put("created_date", mCreatedDate.getTime() / 1000);
        }
        return json;
    }
}
