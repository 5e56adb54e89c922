package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.QuickTip;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserTipsViewModel}: its fields, Parcel and JSON forms. Edit UserTipsViewModel, not this file.
 */
public abstract class _UserTipsViewModel implements Parcelable {

    protected ArrayList<QuickTip> mTips;
    protected String mUserId;
    protected int total;

    protected _UserTipsViewModel() {
        super();
    }

    protected _UserTipsViewModel(ArrayList<QuickTip> tips, String userId, int total) {
        this();
        mTips = tips;
        mUserId = userId;
        this.total = total;
    }

    public ArrayList<QuickTip> getTips() {
        return mTips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mTips);
        parcel.writeValue(mUserId);
        parcel.writeInt(total);
    }

    public void readFromParcel(Parcel parcelSource) {
        mTips = (ArrayList<QuickTip>) parcelSource.readValue(ArrayList.class.getClassLoader());
        mUserId = (String) parcelSource.readValue(String.class.getClassLoader());
        total = parcelSource.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        total = json.optInt("total");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        json.put("total", total);
        return json;
    }
}
