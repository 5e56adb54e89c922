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

    protected BusinessUser mBusinessUser;
    protected Date mCreatedCalendar;
    protected List<Attachment> mAttachments;
    protected String mWrappedText;
    protected String mId;
    protected UserTiny mAuthor;
    protected Date mCreatedDate;
    protected String businessUser;
    protected String tinyUser;

    protected _ConversationMessage() {
        super();
    }

    protected _ConversationMessage(BusinessUser businessUser, Date createdCalendar, List<Attachment> attachments, String wrappedText, String id, UserTiny author) {
        this();
        mBusinessUser = businessUser;
        mCreatedCalendar = createdCalendar;
        mAttachments = attachments;
        mWrappedText = wrappedText;
        mId = id;
        mAuthor = author;
    }

    public String getId() {
        return mId;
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
        parcel.writeParcelable(mBusinessUser, 0);
        parcel.writeValue(mCreatedCalendar);
        parcel.writeTypedList(mAttachments);
        parcel.writeValue(mWrappedText);
        parcel.writeValue(mId);
        parcel.writeParcelable(mAuthor, 0);
        parcel.writeValue(mCreatedDate);
        parcel.writeValue(businessUser);
        parcel.writeValue(tinyUser);
    }

    public void readFromParcel(Parcel parcelSource) {
        mBusinessUser = parcelSource.readParcelable(BusinessUser.class.getClassLoader());
        mCreatedCalendar = (Date) parcelSource.readValue(Date.class.getClassLoader());
        mAttachments = parcelSource.createTypedArrayList(Attachment.CREATOR);
        mWrappedText = (String) parcelSource.readValue(String.class.getClassLoader());
        mId = (String) parcelSource.readValue(String.class.getClassLoader());
        mAuthor = parcelSource.readParcelable(UserTiny.class.getClassLoader());
        mCreatedDate = (Date) parcelSource.readValue(Date.class.getClassLoader());
        businessUser = (String) parcelSource.readValue(String.class.getClassLoader());
        tinyUser = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business_user")) {
            mBusinessUser = BusinessUser.CREATOR.parse(json.getJSONObject("business_user"));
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
            mAuthor = UserTiny.CREATOR.parse(json.getJSONObject("author"));
        }
        mCreatedDate = JsonUtil.parseTimestamp(json, "created_date");
        if (!json.isNull("business_user")) {
            businessUser = json.optString("business_user");
        }
        if (!json.isNull("tiny_user")) {
            tinyUser = json.optString("tiny_user");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusinessUser != null) {
            json.put("business_user", mBusinessUser.writeJSON());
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
        if (mAuthor != null) {
            json.put("author", mAuthor.writeJSON());
        }
        if (mCreatedDate != null) {
            json.put("created_date", mCreatedDate.getTime() / 1000);
        }
        if (businessUser != null) {
            json.put("business_user", businessUser);
        }
        if (tinyUser != null) {
            json.put("tiny_user", tinyUser);
        }
        return json;
    }
}
