package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UnconfirmedVisitViewModel}: its fields, Parcel and JSON forms. Edit UnconfirmedVisitViewModel, not this file.
 */
public abstract class _UnconfirmedVisitViewModel implements Parcelable {

    protected int mSelectedIndex;
    protected List<String> mVisitNames;
    protected List<UnconfirmedVisit> mVisits;
    protected int mVisitId;

    protected _UnconfirmedVisitViewModel() {
        super();
    }

    protected _UnconfirmedVisitViewModel(List<String> visitNames, List<UnconfirmedVisit> visits, int selectedIndex, int visitId) {
        this();
        mVisitNames = visitNames;
        mVisits = visits;
        mSelectedIndex = selectedIndex;
        mVisitId = visitId;
    }

    public List<String> getVisitNames() {
        return mVisitNames;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mSelectedIndex);
        parcel.writeStringList(mVisitNames);
        parcel.writeValue(mVisits);
        parcel.writeInt(mVisitId);
    }

    public void readFromParcel(Parcel source) {
        mSelectedIndex = source.readInt();
        mVisitNames = source.createStringArrayList();
        mVisits = (List<UnconfirmedVisit>) source.readValue(UnconfirmedVisit.class.getClassLoader());
        mVisitId = source.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mSelectedIndex = json.optInt("selected_index");
        if (!json.isNull("visit_names")) {
            mVisitNames = JsonUtil.getStringList(json.optJSONArray("visit_names"));
        } else {
            mVisitNames = new ArrayList<String>();
        }
        mVisitId = json.optInt("visit_id");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("selected_index", mSelectedIndex);
        if (mVisitNames != null) {
            json.put("visit_names", new JSONArray(mVisitNames));
        }
        json.put("visit_id", mVisitId);
        return json;
    }
}
