/*
 * Holds claim-account details behind the ClaimAccountInfo interface and can fill blank text fields
 * from string resources. Instances come from the creator's Parcel or JSON paths. fillDefaults is a
 * separate step that a caller runs afterwards with a Context, and it changes the object in place.
 */
package com.dalrolio.android.model.network;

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
     * Replaces a field only when StringUtils.isEmpty reports it blank, so values already present
     * are kept. A null claimInfo throws before anything is set.
     */
    public static void fillDefaults(PlatformClaimInfo claimInfo, Context context) {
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
        // if this is missing, default it to android_food
        if (StringUtils.isEmpty(claimInfo.utmSource)) {
            claimInfo.utmSource = "android_food";
        }
    }

    /**
     * Neither creation path calls fillDefaults, so freshly parsed or unparceled objects may still
     * have blank fields until a caller fills them.
     */
    public static final JsonParser.DualCreator<PlatformClaimInfo> CREATOR = new JsonParser.DualCreator<PlatformClaimInfo>() {
        @Override
        public PlatformClaimInfo createFromParcel(Parcel in) {
            PlatformClaimInfo data = new PlatformClaimInfo();
            data.readFromParcel(in);
            return data;
        }

        @Override
        public PlatformClaimInfo parse(JSONObject jsonObject) throws JSONException {
            PlatformClaimInfo data = new PlatformClaimInfo();
            data.parseFromJson(jsonObject);
            return data;
        }

        @Override
        public PlatformClaimInfo[] newArray(int size) {
            return new PlatformClaimInfo[size];
        }
    };
}
