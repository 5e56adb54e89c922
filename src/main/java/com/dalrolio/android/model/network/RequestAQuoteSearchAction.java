package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search action that asks the business for a quote.
 */
public class RequestAQuoteSearchAction extends _RequestAQuoteSearchAction implements SearchAction {

    public static final JsonParser.DualCreator<RequestAQuoteSearchAction> CREATOR = new JsonParser.DualCreator<RequestAQuoteSearchAction>() {
        @Override
        public RequestAQuoteSearchAction parse(JSONObject in) throws JSONException {
            RequestAQuoteSearchAction out = new RequestAQuoteSearchAction();
            out.readFromJson(in);
            return out;
        }

        @Override
        public RequestAQuoteSearchAction createFromParcel(Parcel in) {
            RequestAQuoteSearchAction out = new RequestAQuoteSearchAction();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public RequestAQuoteSearchAction[] newArray(int size) {
            return new RequestAQuoteSearchAction[size];
        }
    };

    @Override
    public BusinessSearchResult.SearchActionType getSearchActionType() {
        return BusinessSearchResult.SearchActionType.RequestAQuote;
    }
}
