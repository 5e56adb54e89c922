package com.dalrolio.android.waitlist;

import com.dalrolio.android.model.network.PlaceInLineCell;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A business's waitlist as the get-in-line form shows it: the wait and party cells, the largest
 * party it takes, what the guest is asked to agree to, and the guest's details on file.
 */
public class WaitlistInfo {
    public String mBusinessName;
    public int mMaxPartySize;
    public PlaceInLineCell mLeftCell;
    public PlaceInLineCell mRightCell;
    public boolean mDisplayOptIn;
    public String mOptInCheckboxText;
    public boolean mDisplayMultiLocOptIn;
    public String mMultiLocOptInCheckboxText;
    public List<SeatingPolicy> mSeatingPolicies = new ArrayList<>();
    public String mTermsAndConditions;
    public String mFirstName;
    public String mLastName;
    public String mPhoneNumber;
    public String mEmail;
    public boolean mIsNoWaitEventMode;
    public String mNoWaitHeader;
    public String mNoWaitBody;
    public String mReservationUrl;
    public long mRefreshInterval;

    public static WaitlistInfo parse(JSONObject json) throws JSONException {
        WaitlistInfo info = new WaitlistInfo();
        info.mBusinessName = json.optString("business_name", null);
        info.mMaxPartySize = json.getInt("max_party_size");
        if (json.has("left_highlighted_cell")) {
            info.mLeftCell = PlaceInLineCell.CREATOR.parse(json.getJSONObject("left_highlighted_cell"));
        }
        if (json.has("right_highlighted_cell")) {
            info.mRightCell = PlaceInLineCell.CREATOR.parse(json.getJSONObject("right_highlighted_cell"));
        }
        info.mDisplayOptIn = json.optBoolean("display_opt_in");
        info.mOptInCheckboxText = json.optString("opt_in_checkbox_text", null);
        info.mDisplayMultiLocOptIn = json.optBoolean("display_multi_loc_opt_in");
        info.mMultiLocOptInCheckboxText = json.optString("multi_loc_opt_in_checkbox_text", null);
        JSONArray policies = json.optJSONArray("seating_policies");
        for (int i = 0; policies != null && i < policies.length(); i++) {
            info.mSeatingPolicies.add(SeatingPolicy.parse(policies.getJSONObject(i)));
        }
        info.mTermsAndConditions = json.optString("terms_and_conditions", null);
        info.mFirstName = json.optString("first_name", null);
        info.mLastName = json.optString("last_name", null);
        info.mPhoneNumber = json.optString("phone_number", null);
        info.mEmail = json.optString("email", null);
        info.mIsNoWaitEventMode = json.optBoolean("is_no_wait_event_mode");
        info.mNoWaitHeader = json.optString("no_wait_header", null);
        info.mNoWaitBody = json.optString("no_wait_body", null);
        info.mReservationUrl = json.optString("reservation_url", null);
        info.mRefreshInterval = json.optLong("refresh_interval_ms");
        return info;
    }
}
