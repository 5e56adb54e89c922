/*
 * Holds the state of a business-claim flow on top of the BizClaimStateBase fields, and rebuilds it
 * from either a Parcel or a JSON object through the shared CREATOR. The Parcel path reads fields
 * in a fixed order, so whatever writes the parcel must use the same order. The accessors add
 * defaults on read: the tracking map is created on first access and backs the four UTM getters,
 * the phone number falls back to the business's phone, and verification options are matched
 * case-insensitively against the Verification names.
 */
package com.dalrolio.android.model.bizclaim.app;

import android.os.Parcel;
import android.text.TextUtils;

import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.app.BizClaimStateBase;
import com.dalrolio.parcelgen.JsonParser;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BizClaimState extends BizClaimStateBase {
    /**
     * These are the four tracking-param keys that getUtmSource, getUtmCampaign, getUtmMedium and
     * getUtmContent read.
     */
    public static final String[] UTM_PARAM_KEYS = {"utm_source", "utm_campaign", "utm_medium", "utm_content"};
    public static final JsonParser.DualCreator<BizClaimState> CREATOR = new JsonParser.DualCreator<BizClaimState>() {
        @Override
        public BizClaimState createFromParcel(Parcel parcel) {
            BizClaimState bizClaimState = new BizClaimState();
            // The read order is: promotion, tracking map, eight strings, verification array,
            // business, a six-entry boolean array, then the timestamp. If any step is out of
            // order, every later read gets the wrong bytes.
            bizClaimState.promotion = (BusinessClaimPromotion) parcel.readParcelable(BusinessClaimPromotion.class.getClassLoader());
            bizClaimState.trackingParams = parcel.readHashMap(String.class.getClassLoader());
            bizClaimState.bizSignUpRequestId = (String) parcel.readValue(String.class.getClassLoader());
            bizClaimState.bizUserAuthToken = (String) parcel.readValue(String.class.getClassLoader());
            bizClaimState.bizUserAuthTokenV2 = (String) parcel.readValue(String.class.getClassLoader());
            bizClaimState.claimId = (String) parcel.readValue(String.class.getClassLoader());
            bizClaimState.email = (String) parcel.readValue(String.class.getClassLoader());
            bizClaimState.firstName = (String) parcel.readValue(String.class.getClassLoader());
            bizClaimState.lastName = (String) parcel.readValue(String.class.getClassLoader());
            bizClaimState.phoneNumber = (String) parcel.readValue(String.class.getClassLoader());
            // readArray returns an Object[], which cannot be cast straight to String[], so copyOf
            // builds a typed String[]. A null array leaves verificationOptions null.
            Object[] readArray = parcel.readArray(String.class.getClassLoader());
            if (readArray != null) {
                bizClaimState.verificationOptions = (String[]) Arrays.copyOf(readArray, readArray.length, String[].class);
            }
            bizClaimState.yelpBusiness = (YelpBusiness) parcel.readParcelable(YelpBusiness.class.getClassLoader());
            // The six flags arrive packed in one boolean array, and index 0 to 5 must follow this
            // same flag order. A null or shorter array throws here.
            boolean[] createBooleanArray = parcel.createBooleanArray();
            bizClaimState.claimed = createBooleanArray[0];
            bizClaimState.emailAuthorized = createBooleanArray[1];
            bizClaimState.marketingAuthorized = createBooleanArray[2];
            bizClaimState.businessPhoneLocked = createBooleanArray[3];
            bizClaimState.businessPhoneInvalid = createBooleanArray[4];
            bizClaimState.reminderSent = createBooleanArray[5];
            bizClaimState.timestamp = parcel.readLong();
            return bizClaimState;
        }

        @Override
        public BizClaimState[] newArray(int i) {
            return new BizClaimState[i];
        }

        @Override
        public BizClaimState parse(JSONObject jSONObject) throws JSONException {
            BizClaimState bizClaimState = new BizClaimState();
            // isNull is true for both a missing key and an explicit JSON null, so each object or
            // string field stays null unless a real value is present.
            if (!jSONObject.isNull("promotion")) {
                bizClaimState.promotion = BusinessClaimPromotion.CREATOR.parse(jSONObject.getJSONObject("promotion"));
            }
            if (!jSONObject.isNull("tracking_params")) {
                bizClaimState.trackingParams = JsonUtil.parseStringJsonMap(jSONObject.getJSONObject("tracking_params"));
            }
            if (!jSONObject.isNull("biz_sign_up_request_id")) {
                // Because isNull was checked first, optString returns the value itself, and a
                // non-string value is converted to its string form.
                bizClaimState.bizSignUpRequestId = jSONObject.optString("biz_sign_up_request_id");
            }
            if (!jSONObject.isNull("biz_user_auth_token")) {
                bizClaimState.bizUserAuthToken = jSONObject.optString("biz_user_auth_token");
            }
            if (!jSONObject.isNull("biz_user_auth_token_v2")) {
                bizClaimState.bizUserAuthTokenV2 = jSONObject.optString("biz_user_auth_token_v2");
            }
            if (!jSONObject.isNull("claim_id")) {
                bizClaimState.claimId = jSONObject.optString("claim_id");
            }
            if (!jSONObject.isNull("email")) {
                bizClaimState.email = jSONObject.optString("email");
            }
            if (!jSONObject.isNull("first_name")) {
                bizClaimState.firstName = jSONObject.optString("first_name");
            }
            if (!jSONObject.isNull("last_name")) {
                bizClaimState.lastName = jSONObject.optString("last_name");
            }
            if (!jSONObject.isNull("phone_number")) {
                bizClaimState.phoneNumber = jSONObject.optString("phone_number");
            }
            if (!jSONObject.isNull("verification_options")) {
                // getJSONArray throws JSONException if the value is not an array; the options keep
                // the JSON order.
                JSONArray jSONArray = jSONObject.getJSONArray("verification_options");
                int length = jSONArray.length();
                bizClaimState.verificationOptions = new String[length];
                for (int i = 0; i < length; i++) {
                    bizClaimState.verificationOptions[i] = jSONArray.getString(i);
                }
            }
            if (!jSONObject.isNull("yelp_business")) {
                bizClaimState.yelpBusiness = YelpBusiness.CREATOR.parse(jSONObject.getJSONObject("yelp_business"));
            }
            // The flags and the timestamp use optBoolean and optLong, so a missing key gives false
            // or 0 instead of leaving the field unset.
            bizClaimState.claimed = jSONObject.optBoolean("claimed");
            bizClaimState.emailAuthorized = jSONObject.optBoolean("email_authorized");
            bizClaimState.marketingAuthorized = jSONObject.optBoolean("marketing_authorized");
            bizClaimState.businessPhoneLocked = jSONObject.optBoolean("is_business_phone_locked");
            bizClaimState.businessPhoneInvalid = jSONObject.optBoolean("is_business_phone_invalid");
            bizClaimState.reminderSent = jSONObject.optBoolean("is_reminder_sent");
            bizClaimState.timestamp = jSONObject.optLong("timestamp");
            return bizClaimState;
        }
    };

    public enum Verification {
        PHONE,
        EMAIL,
        SMS
    }

    public BizClaimState() {
    }

    public BizClaimState(YelpBusiness business) {
        // Only the business is set; the other eleven reference arguments are null, the six flags
        // are false and the timestamp is 0, in the same order the parcel uses.
        super(null, null, null, null, null, null, null, null, null, null, null, business, false, false, false, false, false, false, 0L);
    }

    /**
     * Creates the map lazily, so callers and the UTM getters never see null. The live field is
     * returned, so writes through it change this state.
     */
    public Map<String, String> getTrackingParams() {
        if (this.trackingParams == null) {
            this.trackingParams = new HashMap();
        }
        return this.trackingParams;
    }

    // Falls back to the business's own phone number when none was entered.
    public String getPhoneNumberOrDefault() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls through to
        // yelpBusiness.phone. yelpBusiness must be non-null on this path.
        if (TextUtils.isEmpty(this.phoneNumber)) {
            return yelpBusiness.phone;
        }
        return this.phoneNumber;
    }

    /**
     * This is only a null check, so an empty token still counts as present.
     */
    public boolean hasAuthTokenV2() {
        return this.bizUserAuthTokenV2 != null;
    }

    /**
     * With no options this returns false. Otherwise each option is upper-cased with Locale.US,
     * which keeps casing independent of the device locale, and compared to the constant name. For
     * example, ["phone","sms"] matches SMS, but it does not match EMAIL.
     */
    public boolean hasVerificationOption(Verification verification) {
        String[] strArr = this.verificationOptions;
        if (strArr == null) {
            return false;
        }
        for (String str : strArr) {
            if (verification.name().equals(str.toUpperCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the auth and identity fields and emailAuthorized. It leaves phoneNumber,
     * marketingAuthorized, claimed, the other flags, the business, the tracking map and the
     * verification options as they are.
     */
    public void clearContactInfo() {
        this.bizSignUpRequestId = null;
        this.bizUserAuthToken = null;
        this.bizUserAuthTokenV2 = null;
        this.claimId = null;
        this.email = null;
        this.firstName = null;
        this.lastName = null;
        this.emailAuthorized = false;
    }

    /**
     * The UTM getters go through getTrackingParams, so they create the map if needed and return
     * null for a key that is absent.
     */
    public String getUtmSource() {
        return getTrackingParams().get("utm_source");
    }

    public String getUtmCampaign() {
        return getTrackingParams().get("utm_campaign");
    }

    public String getUtmMedium() {
        return getTrackingParams().get("utm_medium");
    }

    public String getUtmContent() {
        return getTrackingParams().get("utm_content");
    }
}
