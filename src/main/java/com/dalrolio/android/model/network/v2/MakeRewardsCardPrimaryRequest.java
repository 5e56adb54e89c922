/*
 * Wraps a request body carrying a primary status for a rewards card. Callers build it through the
 * public constructor, or the CREATOR rebuilds it from a Parcel or a JSON object. In both creator
 * paths an empty instance is made with the private constructor, and then the base class's
 * readFromParcel or readFromJson fills it.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.android.network.RequestPayload;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class MakeRewardsCardPrimaryRequest extends MakeRewardsCardPrimaryRequestBase implements RequestPayload {
    public static final JsonParser.DualCreator<MakeRewardsCardPrimaryRequest> CREATOR = new JsonParser.DualCreator<MakeRewardsCardPrimaryRequest>() {
        @Override
        public final MakeRewardsCardPrimaryRequest createFromParcel(Parcel in) {
            MakeRewardsCardPrimaryRequest obj = new MakeRewardsCardPrimaryRequest();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public final MakeRewardsCardPrimaryRequest parse(JSONObject in) throws JSONException {
            MakeRewardsCardPrimaryRequest obj = new MakeRewardsCardPrimaryRequest();
            obj.readFromJson(in);
            return obj;
        }

        @Override
        public final MakeRewardsCardPrimaryRequest[] newArray(int size) {
            return new MakeRewardsCardPrimaryRequest[size];
        }
    };

    public enum PrimaryStatus {
        PRIMARY("primary");

        public String apiString;

        private PrimaryStatus(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Scans values() in declaration order with a case-sensitive equals, so "primary" yields
         * PRIMARY while "Primary", an unknown string or null yields null.
         */
        public static PrimaryStatus fromApiString(String apiString) {
            for (PrimaryStatus enumValue : values()) {
                if (enumValue.apiString.equals(apiString)) {
                    return enumValue;
                }
            }
            return null;
        }
    }

    public MakeRewardsCardPrimaryRequest(PrimaryStatus primary) {
        super(primary);
    }

    /**
     * Private so that only CREATOR can make an unfilled instance for deserialization.
     */
    private MakeRewardsCardPrimaryRequest() {}
}
