/*
 * Holds a spam alert built from a Parcel or from JSON through CREATOR, and classifies its type
 * string against the values in Type.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class SpamAlert extends BaseSpamAlert {
    public static final JsonParser.DualCreator<SpamAlert> CREATOR = new JsonParser.DualCreator<SpamAlert>() {
        @Override // android.os.Parcelable.Creator
        public SpamAlert[] newArray(int i) {
            return new SpamAlert[i];
        }

        @Override
        public SpamAlert createFromParcel(Parcel parcel) {
            SpamAlert spamAlert = new SpamAlert();
            spamAlert.readFromParcel(parcel);
            return spamAlert;
        }

        @Override
        public SpamAlert parse(JSONObject jSONObject) throws JSONException {
            SpamAlert spamAlert = new SpamAlert();
            spamAlert.populateFromJson(jSONObject);
            return spamAlert;
        }
    };

    /**
     * Each constant's value is the string compared, ignoring case, against the alert's type field.
     */
    public enum Type {
        FRAUD_WARNING("fraud_warning"),
        VIGILANTE_REVIEWS_POSITIVE("vigilante_reviews_positive"),
        VIGILANTE_REVIEWS_NEUTRAL("vigilante_reviews_neutral"),
        VIGILANTE_REVIEWS_TRAGEDY("vigilante_reviews_tragedy");

        private final String value;

        Type(String str) {
            this.value = str;
        }

        public final String getValue() {
            return this.value;
        }
    }

    @Override // com.dalrolio.android.model.network.BaseSpamAlert
    public final String getSummary() {
        return super.getSummary();
    }

    /**
     * Checks only the three vigilante values, ignoring case, so "Vigilante_Reviews_Neutral" counts
     * while "fraud_warning" does not. A null type gives false because equalsIgnoreCase returns
     * false for a null argument.
     */
    public final boolean isVigilanteReview() {
        return Type.VIGILANTE_REVIEWS_POSITIVE.getValue().equalsIgnoreCase(this.type) || Type.VIGILANTE_REVIEWS_NEUTRAL.getValue().equalsIgnoreCase(this.type) || Type.VIGILANTE_REVIEWS_TRAGEDY.getValue().equalsIgnoreCase(this.type);
    }
}
