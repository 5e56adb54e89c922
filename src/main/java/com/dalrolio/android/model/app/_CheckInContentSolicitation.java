package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.android.model.network.YelpCheckIn;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CheckInContentSolicitation}: its fields, Parcel and JSON forms. Edit CheckInContentSolicitation, not this file.
 */
public abstract class _CheckInContentSolicitation implements Parcelable {

    protected YelpCheckIn mCheckIn;
    protected List<Question> mQuestions;
    protected YelpCheckIn mYelpCheckIn;
    protected YelpCheckIn checkIn;

    protected _CheckInContentSolicitation() {
        super();
    }

    protected _CheckInContentSolicitation(List<Question> questions, YelpCheckIn yelpCheckIn) {
        this();
        mQuestions = questions;
        mYelpCheckIn = yelpCheckIn;
        mCheckIn = yelpCheckIn;
        checkIn = yelpCheckIn;
    }

    public YelpCheckIn getCheckIn() {
        return mCheckIn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mCheckIn);
        parcel.writeValue(mQuestions);
        parcel.writeValue(mYelpCheckIn);
        parcel.writeValue(checkIn);
    }

    public void populateFromParcel(Parcel source) {
        mCheckIn = (YelpCheckIn) source.readValue(YelpCheckIn.class.getClassLoader());
        mQuestions = (List<Question>) source.readValue(Question.class.getClassLoader());
        mYelpCheckIn = (YelpCheckIn) source.readValue(YelpCheckIn.class.getClassLoader());
        checkIn = (YelpCheckIn) source.readValue(YelpCheckIn.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
