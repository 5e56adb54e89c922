/*
 * Search action for request-a-quote results. perform logs the SearchRequestAQuoteOpen analytics
 * event, then starts the messaging screen that ActivityMessageTheBusiness.intentForBusiness builds
 * for the result's business. The CREATOR makes instances from a Parcel or a JSON object by filling
 * a fresh instance through the generated base class. The action offers no page component and no
 * label.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;
import androidx.fragment.app.FragmentActivity;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.businesspage.BusinessPageComponent;
import com.dalrolio.android.ui.activities.businesspage.BusinessPageHandler;
import com.dalrolio.android.ui.activities.messaging.ActivityMessageTheBusiness;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Search action that opens a Request a Quote UI
 *  Extends _RequestAQuoteSearchAction to get generated code
 *
 */
public class RequestAQuoteSearchAction extends _RequestAQuoteSearchAction implements SearchAction {

    /**
     *  Creator for parceling and JSON parsing of this class
     */
    public static final JsonParser.DualCreator<RequestAQuoteSearchAction> CREATOR = new JsonParser.DualCreator<RequestAQuoteSearchAction>() {
        @Override
        public RequestAQuoteSearchAction[] newArray(int size) {
            return new RequestAQuoteSearchAction[size];
        }

        // Both factory methods start from the no-argument constructor and let the generated
        // readFromParcel or parseFromJson fill the fields.
        @Override
        public RequestAQuoteSearchAction createFromParcel(Parcel source) {
            RequestAQuoteSearchAction searchResult = new RequestAQuoteSearchAction();
            searchResult.readFromParcel(source);
            return searchResult;
        }

        @Override
        public RequestAQuoteSearchAction parse(JSONObject in) throws JSONException {
            RequestAQuoteSearchAction searchResult = new RequestAQuoteSearchAction();
            searchResult.parseFromJson(in);
            return searchResult;
        }
    };

    @Override
    public BusinessSearchResult.SearchActionType getActionType() {
        return BusinessSearchResult.SearchActionType.RequestAQuote;
    }

    @Override
    public BusinessPageComponent getPageFragment() {
        // Delegates to createBusinessPageHandler, which returns null here, so callers get null and
        // must handle a missing page component.
        return createBusinessPageHandler();
    }

    @Override
    public void perform(FragmentActivity activity, BusinessSearchResult searchResult, String searchId,
            boolean fromExpanded) {
        // The event is tracked before the activity is started, so it is recorded even if starting
        // the messaging screen throws.
        AppData.trackEvent(EventIri.SearchRequestAQuoteOpen);
        activity.startActivity(ActivityMessageTheBusiness.intentForBusiness(activity,searchResult.getBusiness()));
    }

    @Override
    public String getLabel() {
        // Null label: this action supplies no display text of its own.
        return null;
    }

    public BusinessPageHandler createBusinessPageHandler() {
        return null;
    }
}
