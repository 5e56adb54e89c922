package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * When a reward offer can be redeemed: a window from start to end (epoch seconds), or, for variable
 * offers, a text such as "Mon, Wed-Fri".
 */
public class OfferSchedule implements Parcelable {

    public static final JsonParser.DualCreator<OfferSchedule> CREATOR = new JsonParser.DualCreator<OfferSchedule>() {
        @Override
        public OfferSchedule createFromParcel(Parcel source) {
            return new OfferSchedule((Integer) source.readValue(OfferSchedule.class.getClassLoader()),
                    (Integer) source.readValue(OfferSchedule.class.getClassLoader()), source.readString());
        }

        @Override
        public OfferSchedule[] newArray(int size) {
            return new OfferSchedule[size];
        }

        @Override
        public OfferSchedule parse(JSONObject json) throws JSONException {
            return new OfferSchedule(json.isNull("start") ? null : json.optInt("start"),
                    json.isNull("end") ? null : json.optInt("end"),
                    json.isNull("schedule") ? null : json.optString("schedule"));
        }
    };

    private final Integer mStart;
    private final Integer mEnd;
    private final String mScheduleText;

    public OfferSchedule(Integer start, Integer end, String scheduleText) {
        mStart = start;
        mEnd = end;
        mScheduleText = scheduleText;
    }

    public Integer getStart() {
        return mStart;
    }

    public Integer getEnd() {
        return mEnd;
    }

    public String getScheduleText() {
        return mScheduleText;
    }

    /**
     * True while now lies within the window from start to end; a schedule without a window is never
     * active.
     */
    public boolean isActive() {
        if (mStart == null || mEnd == null) {
            return false;
        }
        long now = System.currentTimeMillis() / 1000L;
        return now >= mStart && now <= mEnd;
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("start", mStart);
        json.putOpt("end", mEnd);
        json.putOpt("schedule", mScheduleText);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mStart);
        parcel.writeValue(mEnd);
        parcel.writeString(mScheduleText);
    }
}
