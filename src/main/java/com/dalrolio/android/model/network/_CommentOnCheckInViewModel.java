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
 * Generated base of {@link CommentOnCheckInViewModel}: its fields, Parcel and JSON forms. Edit CommentOnCheckInViewModel, not this file.
 */
public abstract class _CommentOnCheckInViewModel implements Parcelable {

    protected String checkIn;
    protected String text;
    protected String feedbacks;
    protected List<Comment> comments;

    protected _CommentOnCheckInViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(checkIn);
        parcel.writeValue(text);
        parcel.writeValue(feedbacks);
        parcel.writeTypedList(comments);
    }

    public void readFromParcel(Parcel parcelSource) {
        checkIn = (String) parcelSource.readValue(String.class.getClassLoader());
        text = (String) parcelSource.readValue(String.class.getClassLoader());
        feedbacks = (String) parcelSource.readValue(String.class.getClassLoader());
        comments = parcelSource.createTypedArrayList(Comment.CREATOR);
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("check_in")) {
            checkIn = json.optString("check_in");
        }
        if (!json.isNull("text")) {
            text = json.optString("text");
        }
        if (!json.isNull("feedbacks")) {
            feedbacks = json.optString("feedbacks");
        }
        if (!json.isNull("comments")) {
            comments = JsonUtil.parseJsonList(json.optJSONArray("comments"), Comment.CREATOR);
        } else {
            comments = new ArrayList<Comment>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (checkIn != null) {
            json.put("check_in", checkIn);
        }
        if (text != null) {
            json.put("text", text);
        }
        if (feedbacks != null) {
            json.put("feedbacks", feedbacks);
        }
        if (comments != null) {
            JSONArray array = new JSONArray();
            for (Comment item : comments) {
                array.put(item.writeJSON());
            }
            json.put("comments", array);
        }
        return json;
    }
}
