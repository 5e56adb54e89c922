package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlatformClaimInfo}: its fields, Parcel and JSON forms. Edit PlatformClaimInfo, not this file.
 */
public abstract class _PlatformClaimInfo implements Parcelable {

    protected String buttonText;
    protected String buttonTitle;
    protected String heading;
    protected String subHeading;
    protected String utmSource;

    protected _PlatformClaimInfo() {
        super();
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getHeading() {
        return heading;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public String getUtmSource() {
        return utmSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(buttonText);
        parcel.writeValue(buttonTitle);
        parcel.writeValue(heading);
        parcel.writeValue(subHeading);
        parcel.writeValue(utmSource);
    }

    public void readFromParcel(Parcel parcelSource) {
        buttonText = (String) parcelSource.readValue(String.class.getClassLoader());
        buttonTitle = (String) parcelSource.readValue(String.class.getClassLoader());
        heading = (String) parcelSource.readValue(String.class.getClassLoader());
        subHeading = (String) parcelSource.readValue(String.class.getClassLoader());
        utmSource = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("button_text")) {
            buttonText = json.optString("button_text");
        }
        if (!json.isNull("button_title")) {
            buttonTitle = json.optString("button_title");
        }
        if (!json.isNull("heading")) {
            heading = json.optString("heading");
        }
        if (!json.isNull("sub_heading")) {
            subHeading = json.optString("sub_heading");
        }
        if (!json.isNull("utm_source")) {
            utmSource = json.optString("utm_source");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (buttonText != null) {
            json.put("button_text", buttonText);
        }
        if (buttonTitle != null) {
            json.put("button_title", buttonTitle);
        }
        if (heading != null) {
            json.put("heading", heading);
        }
        if (subHeading != null) {
            json.put("sub_heading", subHeading);
        }
        if (utmSource != null) {
            json.put("utm_source", utmSource);
        }
        return json;
    }
}
