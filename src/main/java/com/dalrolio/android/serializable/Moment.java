/*
 * Gives Moment a CREATOR that builds it from JSON or a Parcel, and overrides four getters that
 * return the superclass values unchanged, so their behavior matches _Moment.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Moment extends _Moment {
    /**
     * parse and createFromParcel each fill a new empty instance in place through the inherited
     * populateFromJson or readFromParcel.
     */
    public final static JsonParser.DualCreator<Moment> CREATOR = new JsonParser.DualCreator<Moment>() {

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
            moment.populateFromJson(in);
            return moment;
        }
    };

    @Override
    public Passport getPassport() {
        return super.getPassport();
    }

    @Override
    public YelpBusiness getBusiness() {
        return super.getBusiness();
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    @Override
    public Photo getPhoto() {
        return super.getPhoto();
    }
}
