package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search action that calls the business.
 */
public class CallSearchAction extends _CallSearchAction implements SearchAction {

    public static final JsonParser.DualCreator<CallSearchAction> CREATOR = new JsonParser.DualCreator<CallSearchAction>() {
        @Override
        public CallSearchAction parse(JSONObject in) throws JSONException {
            CallSearchAction out = new CallSearchAction();
            out.readFromJson(in);
            return out;
        }

        @Override
        public CallSearchAction createFromParcel(Parcel in) {
            CallSearchAction out = new CallSearchAction();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public CallSearchAction[] newArray(int size) {
            return new CallSearchAction[size];
        }
    };

    @Override
    public BusinessSearchResult.SearchActionType getSearchActionType() {
        return BusinessSearchResult.SearchActionType.Call;
    }
}
