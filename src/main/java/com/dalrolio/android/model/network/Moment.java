/*
 * Builds Moment objects from either an Android Parcel or a JSON object. The accessors for
 * passport, business, text and photo are overridden here but only return what the superclass
 * holds, so they behave exactly like the inherited ones.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.Passport;
import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Moment extends _Moment {

    /**
     * Android finds this creator by the field name CREATOR when unparcelling, so the field has to
     * stay public and static.
     */
    public static final JsonParser.DualCreator<Moment> CREATOR = new JsonParser.DualCreator<Moment>() {

        @Override
        public Moment[] newArray(int size) {
            return new Moment[size];
        }

        @Override
        public Moment createFromParcel(Parcel in) {
            Moment moment = new Moment();
            moment.readFromParcel(in);
            return moment;
        }

        @Override
        public Moment parse(JSONObject in) throws JSONException {
            Moment moment = new Moment();
            moment.readFromJson(in);
            return moment;
        }

    };

    /**
     * This and the overrides below add no behavior; they delegate directly to the superclass.
     */
    @Override
    public Passport getPassport() {
        return super.getPassport();
    }

    @Override
    public YelpBusiness getBusiness() {
        return super.getBusiness();
    }

    @Override
    public String getText() {
        return super.getText();
    }

    @Override
    public Photo getPhoto() {
        return super.getPhoto();
    }

}
