/*
 * Claim-account information read from JSON or a Parcel, which also serves as ClaimAccountInfo. A
 * static helper fills any text fields that came back empty with default strings from resources,
 * and fills the source with a fixed value.
 */
package com.dalrolio.android.serializable;

import android.content.Context;
import android.os.Parcel;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.user.claimaccount.ClaimAccountInfo;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformClaimInfo extends _PlatformClaimInfo implements ClaimAccountInfo {

    /**
     * Both creation paths create an empty instance and then fill it through the inherited
     * readFromParcel or readFromJson. createFromParcel and parse delegate.
     */
    public static final JsonParser.DualCreator<PlatformClaimInfo> CREATOR = new JsonParser.DualCreator<PlatformClaimInfo>() {
        public PlatformClaimInfo[] createArray(int size) {
            return new PlatformClaimInfo[size];
        }

        public PlatformClaimInfo createPlatformClaimInfo(Parcel in) {
            PlatformClaimInfo obj = new PlatformClaimInfo();
            obj.readFromParcel(in);
            return obj;
        }

        public PlatformClaimInfo createFromParcel(Parcel source) {
            return createPlatformClaimInfo(source);
        }

        public PlatformClaimInfo[] newArray(int size) {
            return createArray(size);
        }

        public PlatformClaimInfo createPlatformClaimInfo(JSONObject json) throws JSONException {
            PlatformClaimInfo obj = new PlatformClaimInfo();
            obj.readFromJson(json);
            return obj;
        }

        public PlatformClaimInfo parse(JSONObject json) throws JSONException {
            return createPlatformClaimInfo(json);
        }
    };

    /**
     * Changes the given object in place and writes only the fields that StringUtils.isEmpty
     * reports as empty, so values from the server are kept. A second call changes nothing, because
     * every field has already been filled.
     */
    public static void applyDefaultText(PlatformClaimInfo claimInfo, Context context) {
        if (StringUtils.isEmpty(claimInfo.buttonText)) {
            claimInfo.buttonText = context.getString(R.string.platform_claim_button_text);
        }
        if (StringUtils.isEmpty(claimInfo.buttonTitle)) {
            claimInfo.buttonTitle = context.getString(R.string.platform_claim_button_title);
        }
        if (StringUtils.isEmpty(claimInfo.heading)) {
            claimInfo.heading = context.getString(R.string.platform_claim_heading);
        }
        if (StringUtils.isEmpty(claimInfo.subHeading)) {
            claimInfo.subHeading = context.getString(R.string.claim_sub_heading);
        }
        if (StringUtils.isEmpty(claimInfo.source)) {
            // The source default is a fixed string rather than a resource, so it stays the same in
            // every locale.
            claimInfo.source = "android_food";
        }

    }
}
