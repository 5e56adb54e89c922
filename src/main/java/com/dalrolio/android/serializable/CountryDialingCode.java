/*
 * Models a country's name and dialing code that can be rebuilt from a Parcel or a JSON object and
 * sorted by name.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryDialingCode extends _CountryDialingCode implements Comparable {


    public CountryDialingCode() {

    }


    public CountryDialingCode(String name, int code) {
        super(name, code);
    }

    @Override
    public int compareTo(Object o) {
        // The argument must be a CountryDialingCode, or the cast fails; ordering comes from
        // compareCodes.
        return compareCodes((CountryDialingCode) o);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Both creation paths build an empty instance with the no-argument constructor, then let the
     * base class fill its fields from the source.
     */
    public static final JsonParser.DualCreator<CountryDialingCode> CREATOR = new JsonParser.DualCreator<CountryDialingCode>() {


        @Override
        public CountryDialingCode[] newArray(int size) {
            return new CountryDialingCode[size];
        }

        @Override
        public CountryDialingCode createFromParcel(Parcel source) {
            CountryDialingCode model = new CountryDialingCode();
            model.readParcel(source);
            return model;
        }


        @Override
        public CountryDialingCode parse(JSONObject jsonObject) throws JSONException {
            CountryDialingCode model = new CountryDialingCode();
            model.parseJson(jsonObject);
            return model;
        }
    };


    /**
     * Compares names only, so entries with equal names but different codes compare as 0; for
     * example "Chile" sorts before "France".
     */
    public int compareCodes(CountryDialingCode countryCode) {
        return this.name.compareTo(countryCode.getName());

    }

}
