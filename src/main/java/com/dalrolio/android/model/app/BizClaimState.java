/*
 * Holds the mutable state of one business-claim flow: contact details, verification options, flags
 * for sent, verified and complete, an optional promotion and tracking parameters. Setters write
 * base-class fields directly. reset() clears the contact fields and the sent flag. The helper
 * methods check the email's shape, the available verification methods and whether contact info is
 * present. The DualCreator rebuilds an instance from either a parcel or JSON, starting from an
 * empty object.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.text.TextUtils;

import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.parcelgen.JsonParser;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class BizClaimState extends BizClaimStateBase {
    public final String getUtmContent() {
        // The four utm getters read the lazily created map, so they return null rather than throw
        // when no parameters were loaded.
        return getUtmParams().get("utm_content");
    }

    public final String getUtmMedium() {
        return getUtmParams().get("utm_medium");
    }

    public final String getUtmSource() {
        return getUtmParams().get("utm_source");
    }

    public final String getUtmCampaign() {
        return getUtmParams().get("utm_campaign");
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setZip(String zipCode) {
        this.zip = zipCode;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    /**
     * Writes the same field as setVerificationOptions. hasVerification compares its entries
     * case-insensitively.
     */
    public final void setVerifiedBy(String[] verifiedBy) {
        this.verifiedBy = verifiedBy;
    }

    /** The ways the claim may be verified, which {@link #hasVerification} reads; null clears them. */
    public final void setVerificationOptions(String[] options) {
        this.verifiedBy = options;
    }

    public final void setVerified(boolean verified) {
        this.verified = verified;
    }

    /** The claim verified: a claim started again opens its success step. */
    public final void setClaimComplete(boolean claimComplete) {
        this.claimComplete = claimComplete;
    }

    public final void markAsSent() {
        this.sent = true;
    }

    public final void recordTimestamp() {
        // Milliseconds since the epoch, taken from the wall clock.
        this.timestamp = System.currentTimeMillis();
    }

    public final void clearPendingData() {
        this.pendingData = null;
    }

    public final void setPromotion(BusinessClaimPromotion businessClaimPromotion) {
        this.promotion = businessClaimPromotion;
    }

    public final void setCustomName(String customName) {
        this.customName = customName;
    }

    public final void setOptedIn(boolean optedIn) {
        this.optedIn = optedIn;
    }

    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,64}$", 2);

    public enum Verification {
        PHONE,
        EMAIL,
        SMS;
    }

    public BizClaimState(YelpBusiness business) {
        super(business);
    }

    @Override
    public final Map<String, String> getUtmParams() {
        // Created on first use, so callers can read or add entries without a null check. Each call
        // returns the same map.
        if (this.utmParams == null) {
            this.utmParams = new HashMap<String, String>();
        }
        return this.utmParams;
    }

    public final String getName() {
        // A null or empty custom name falls back to the business's own name.
        if (TextUtils.isEmpty(this.customName)) {
            return super.getBusiness().getName();
        }
        return this.customName;
    }

    public final String getLocation() {
        // Requires location to be non-null.
        return this.location.getDisplayText();
    }

    public final boolean hasVerification(Verification verification) {
        // No recorded options means no verification method is available.
        if (super.getVerifiedBy() == null) {
            return false;
        }
        for (String verifiedBy : super.getVerifiedBy()) {
            // Each entry is upper-cased in the US locale before it is compared with the constant's
            // name, so "sms" matches SMS.
            if (verification.name().equals(verifiedBy.toUpperCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    public final void reset() {
        // Leaves the name, custom name, verification options, promotion, utm parameters and flags
        // other than sent unchanged.
        this.phone = null;
        this.email = null;
        this.address = null;
        this.zip = null;
        this.city = null;
        this.sent = false;
    }

    public final boolean isValidEmail() {
        // With ^ and $ anchors and no multiline flag, find() succeeds only when the whole string
        // matches the pattern.
        return this.email != null && EMAIL_PATTERN.matcher(this.email).find();
    }

    public final boolean hasContactInfo() {
        // True when either the contact phone or the contact email from the base getters is
        // non-empty.
        return !TextUtils.isEmpty(super.getContactPhone()) || !TextUtils.isEmpty(super.getContactEmail());
    }

    private BizClaimState() {
    }

    public static final JsonParser.DualCreator<BizClaimState> CREATOR = new JsonParser.DualCreator<BizClaimState>() {
        public final BizClaimState[] newArray(int i) {
            return new BizClaimState[i];
        }

        public final BizClaimState createFromParcel(Parcel parcel) {
            BizClaimState bizClaimState = new BizClaimState();
            bizClaimState.readFromParcel(parcel);
            return bizClaimState;
        }

        // Builds from JSON the same way createFromParcel builds from a parcel: an empty instance
        // filled by readFromJson.
        public final BizClaimState parse(JSONObject object) throws JSONException {
            BizClaimState bizClaimState = new BizClaimState();
            bizClaimState.readFromJson(object);
            return bizClaimState;
        }
    };
}
