/*
 * Carries the details an account-claim screen shows after a reservation: the business and guest
 * identity plus button and heading texts. The full constructor reads those texts from string
 * resources once, so the object holds plain strings and keeps no Context. The CREATOR rebuilds it
 * from a Parcel or JSON through the generated base class.
 */
package com.dalrolio.android.serializable;

import android.content.Context;
import android.os.Parcel;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.user.claimaccount.ClaimAccountInfo;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents the attributes required for eliciting from account claiming UI.
 *
 */
public class ReservationClaimInfo extends _ReservationClaimInfo implements ClaimAccountInfo {
    /**
     * Both factories use the no-argument constructor, so every field comes from the Parcel or JSON
     * rather than from resources.
     */
    public static final JsonParser.DualCreator<ReservationClaimInfo> CREATOR = new JsonParser.DualCreator<ReservationClaimInfo>(){
        @Override
        public ReservationClaimInfo[] newArray(int size) {
            return new ReservationClaimInfo[size];
        }

        @Override
        public ReservationClaimInfo createFromParcel(Parcel source) {
            ReservationClaimInfo reservationClaimInfo = new ReservationClaimInfo();
            reservationClaimInfo.readFromParcel(source);
            return reservationClaimInfo;
        }

        @Override
        public ReservationClaimInfo parse(JSONObject in) throws JSONException {
            ReservationClaimInfo reservationClaimInfo = new ReservationClaimInfo();
            reservationClaimInfo.parseFromJson(in);
            return reservationClaimInfo;
        }
    };

    public ReservationClaimInfo() {
        super();
    }

    public ReservationClaimInfo(final Context context,
                                String businessId,
                                String businessName,
                                String email,
                                String firstName,
                                String lastName) {
        this.businessId = businessId;
        this.businessName = businessName;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        // The source is the same fixed value for every object built by this constructor, whatever
        // the caller passes.
        this.source = "android_food";
        // Texts are resolved in the Context's current configuration at construction and are not
        // refreshed if the locale changes later.
        this.buttonText = context.getString(R.string.reservation_claim_button_text);
        this.buttonTitle = context.getString(R.string.reservation_claim_button_title);
        this.heading = context.getString(R.string.reservation_claim_heading);
        this.subHeading = context.getString(R.string.claim_sub_heading);
    }
}
