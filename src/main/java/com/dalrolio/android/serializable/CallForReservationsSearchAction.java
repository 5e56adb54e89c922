/*
 * Describes a search-result action that places a phone call to a business and can be restored from
 * a Parcel or from JSON. When performed, it builds a call intent from the stored phone number,
 * logs a search-call analytics event with the URI scheme and business id, then starts the call
 * activity. It opens no page fragment and reports itself as not tappable. Equality compares its
 * title, label text, phone number and six styling attribute arrays.
 */
package com.dalrolio.android.serializable;

import android.content.Intent;
import android.os.Parcel;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.collections.CompactMap;
import com.dalrolio.android.ui.activities.businesspage.BusinessPageFragment;
import com.dalrolio.android.ui.activities.businesspage.SearchActionPageFragment;
import com.dalrolio.android.util.IntentUtil;
import com.dalrolio.parcelgen.JsonParser;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CallForReservationsSearchAction extends _CallForReservationsSearchAction implements SearchAction {

    public static final JsonParser.DualCreator<CallForReservationsSearchAction> CREATOR = new JsonParser.DualCreator<CallForReservationsSearchAction>() {

        @Override
        public CallForReservationsSearchAction createFromParcel(Parcel parcel) {
            CallForReservationsSearchAction obj = new CallForReservationsSearchAction();
            obj.readFromParcel(parcel);
            return obj;
        }

        @Override
        public CallForReservationsSearchAction[] newArray(int size) {
            return new CallForReservationsSearchAction[size];
        }

        @Override
        public CallForReservationsSearchAction parse(JSONObject dict) throws JSONException {
            CallForReservationsSearchAction obj = new CallForReservationsSearchAction();
            obj.parseFromJson(dict);
            return obj;
        }
    };

    /**
     * Delegates to getDefaultAction, which returns null here, so this action opens no business
     * page fragment.
     */
    @Override
    public BusinessPageFragment getPageFragment() {
        return getDefaultAction();
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public SearchActionPageFragment getDefaultAction() {
        return null;
    }

    @Override
    public void perform(FragmentActivity activity, BusinessSearchResult businessSearchResult, String searchId, boolean clickedPhoto) {
        // The intent is built first because its data URI supplies the scheme logged below;
        // getData() is dereferenced directly, so createCallIntent must return an intent with data
        // set.
        Intent callForReservationsIntent = IntentUtil.createCallIntent(mPhoneNumber);
        Map<String, Object> parameters = new CompactMap<>();
        parameters.put("scheme", callForReservationsIntent.getData().getScheme());
        parameters.put("id", businessSearchResult.getBusiness().getId());
        // The event is logged before startActivity, so it is recorded before control passes to the
        // call screen.
        AppData.logEvent(EventIri.SearchCall, parameters);
        activity.startActivity(callForReservationsIntent);
    }

    @Override
    public boolean isTappable() {
        return false;
    }

    @Override
    public BusinessSearchResult.SearchActionType getActionType() {
        return BusinessSearchResult.SearchActionType.Call;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance short-circuits to true; null or a different runtime class, including
        // any subclass, gives false because getClass is compared exactly.
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CallForReservationsSearchAction thatCallForReservationsSearchAction = (CallForReservationsSearchAction) o;

        // Strings compare with TextUtils.equals, where two nulls match. Attribute arrays use
        // Arrays.equals, so element order matters and two null arrays match. The label text is
        // compared, not mLabel itself.
        return (getTitle() != null ? TextUtils.equals(getTitle(), thatCallForReservationsSearchAction.getTitle()) : thatCallForReservationsSearchAction.getTitle() == null) && (getLabelText() != null ? TextUtils.equals(getLabelText(), thatCallForReservationsSearchAction.getLabelText()) : thatCallForReservationsSearchAction.getLabelText() == null) && (getPhoneNumber() != null ? TextUtils.equals(getPhoneNumber(), thatCallForReservationsSearchAction.getPhoneNumber()) : thatCallForReservationsSearchAction.getPhoneNumber() == null) && Arrays.equals(getTitleAttributes(), thatCallForReservationsSearchAction.getTitleAttributes()) && Arrays.equals(getLabelAttributes(), thatCallForReservationsSearchAction.getLabelAttributes()) && Arrays.equals(getIconAttributes(), thatCallForReservationsSearchAction.getIconAttributes()) && Arrays.equals(getBackgroundAttributes(), thatCallForReservationsSearchAction.getBackgroundAttributes()) && Arrays.equals(getBorderAttributes(), thatCallForReservationsSearchAction.getBorderAttributes()) && Arrays.equals(getHighlightAttributes(), thatCallForReservationsSearchAction.getHighlightAttributes());
    }

}
