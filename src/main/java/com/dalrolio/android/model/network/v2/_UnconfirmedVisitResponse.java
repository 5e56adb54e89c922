package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UnconfirmedVisitResponse}: its fields, Parcel and JSON forms. Edit UnconfirmedVisitResponse, not this file.
 */
public abstract class _UnconfirmedVisitResponse implements Parcelable {

    protected List<UnconfirmedVisit> mUnconfirmedVisits;

    protected _UnconfirmedVisitResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(mUnconfirmedVisits);
    }

    public void readFromParcel(Parcel source) {
        mUnconfirmedVisits = source.createTypedArrayList(UnconfirmedVisit.CREATOR);
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("unconfirmed_visits")) {
            mUnconfirmedVisits = JsonUtil.parseJsonList(json.optJSONArray("unconfirmed_visits"), UnconfirmedVisit.CREATOR);
        } else {
            mUnconfirmedVisits = new ArrayList<UnconfirmedVisit>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mUnconfirmedVisits != null) {
            JSONArray array = new JSONArray();
            for (UnconfirmedVisit item : mUnconfirmedVisits) {
                array.put(item.writeJSON());
            }
            json.put("unconfirmed_visits", array);
        }
        return json;
    }
}
