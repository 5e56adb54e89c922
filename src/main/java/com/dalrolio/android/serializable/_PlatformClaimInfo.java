package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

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
    protected String source;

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

    public String getSource() {
        return source;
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
        parcel.writeValue(source);
    }

    public void readFromParcel(Parcel in) {
        buttonText = (String) in.readValue(_PlatformClaimInfo.class.getClassLoader());
        buttonTitle = (String) in.readValue(_PlatformClaimInfo.class.getClassLoader());
        heading = (String) in.readValue(_PlatformClaimInfo.class.getClassLoader());
        subHeading = (String) in.readValue(_PlatformClaimInfo.class.getClassLoader());
        source = (String) in.readValue(_PlatformClaimInfo.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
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
        if (!json.isNull("source")) {
            source = json.optString("source");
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
        if (source != null) {
            json.put("source", source);
        }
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
        _PlatformClaimInfo that = (_PlatformClaimInfo) object;
        return Objects.equals(buttonText, that.buttonText)
                && Objects.equals(buttonTitle, that.buttonTitle)
                && Objects.equals(heading, that.heading)
                && Objects.equals(subHeading, that.subHeading)
                && Objects.equals(source, that.source);
    }

    @Override
    public int hashCode() {
        return Objects.hash(buttonText, buttonTitle, heading, subHeading, source);
    }

}
