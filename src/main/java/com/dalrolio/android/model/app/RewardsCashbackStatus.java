/*
 * Carries a rewards cashback status: a credit balance, an availability string, a status string and
 * two flags. Its CREATOR is a JsonParser.DualCreator, so the same object builds instances from
 * either a Parcel or a JSONObject; both paths start from the private empty constructor and then
 * fill the inherited fields through readFromParcel or readFromJson.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsCashbackStatus extends _RewardsCashbackStatus {

    public RewardsCashbackStatus(Money rewardsCreditBalance,
                                 String availableOn,
                                 String status,
                                 boolean makePitch,
                                 boolean eligible) {
        // Arguments go to the inherited constructor in the same order they arrive.
        super(rewardsCreditBalance, availableOn, status, makePitch, eligible);
    }

    private RewardsCashbackStatus() {
        // Private for parcel conversion
    }

    @Override
    public boolean isEligible() {
        return super.isEligible();
    }

    /**
     * Serves two inputs: createFromParcel for Android parcels and parse for JSON objects.
     */
    public static final JsonParser.DualCreator<RewardsCashbackStatus> CREATOR =
            new JsonParser.DualCreator<RewardsCashbackStatus>() {

                @Override
                public RewardsCashbackStatus createFromParcel(Parcel source) {
                    return readModel(source);
                }

                @Override
                public RewardsCashbackStatus[] newArray(int size) {
                    return createArray(size);
                }

                @Override
                public RewardsCashbackStatus parse(JSONObject source) throws JSONException {
                    return parseModel(source);
                }

                public RewardsCashbackStatus[] createArray(int size) {
                    return new RewardsCashbackStatus[size];
                }

                public RewardsCashbackStatus readModel(Parcel source) {
                    RewardsCashbackStatus output = new RewardsCashbackStatus();
                    output.readFromParcel(source);
                    return output;
                }

                // Any JSONException thrown by readFromJson propagates to the caller of parse, and
                // the partly filled instance is discarded.
                public RewardsCashbackStatus parseModel(JSONObject source)
                        throws JSONException {
                    RewardsCashbackStatus output = new RewardsCashbackStatus();
                    output.readFromJson(source);
                    return output;
                }
            };

}
