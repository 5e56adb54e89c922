package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CountryDialingCode}: its fields, Parcel and JSON forms. Edit CountryDialingCode, not this file.
 */
public abstract class _CountryDialingCode implements Parcelable {

    protected String name;
    protected int code;

    protected _CountryDialingCode(String name, int code) {
        this();
        this.name = name;
        this.code = code;
    }

    protected _CountryDialingCode() {
        super();
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(name);
        parcel.writeInt(code);
    }

    public void readParcel(Parcel in) {
        name = (String) in.readValue(_CountryDialingCode.class.getClassLoader());
        code = in.readInt();
    }

    public void parseJson(JSONObject json) throws JSONException {
        if (!json.isNull("name")) {
            name = json.optString("name");
        }
        code = json.optInt("code");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (name != null) {
            json.put("name", name);
        }
        json.put("code", code);
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _CountryDialingCode that = (_CountryDialingCode) object;
        return Objects.equals(name, that.name)
                && code == that.code;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, code);
    }

}
