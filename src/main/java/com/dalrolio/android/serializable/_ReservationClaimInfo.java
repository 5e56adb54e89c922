package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReservationClaimInfo}: its fields, Parcel and JSON forms. Edit ReservationClaimInfo, not this file.
 */
public abstract class _ReservationClaimInfo implements Parcelable {

    protected String businessId;
    protected String businessName;
    protected String buttonText;
    protected String buttonTitle;
    protected String email;
    protected String firstName;
    protected String heading;
    protected String lastName;
    protected String subHeading;
    protected String source;

    protected _ReservationClaimInfo() {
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

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(businessId);
        parcel.writeValue(businessName);
        parcel.writeValue(buttonText);
        parcel.writeValue(buttonTitle);
        parcel.writeValue(email);
        parcel.writeValue(firstName);
        parcel.writeValue(heading);
        parcel.writeValue(lastName);
        parcel.writeValue(subHeading);
        parcel.writeValue(source);
    }

    public void readFromParcel(Parcel in) {
        businessId = (String) in.readValue(_ReservationClaimInfo.class.getClassLoader());
        businessName = (String) in.readValue(_ReservationClaimInfo.class.getClassLoader());
        buttonText = (String) in.readValue(_ReservationClaimInfo.class.getClassLoader());
        buttonTitle = (String) in.readValue(_ReservationClaimInfo.class.getClassLoader());
        email = (String) in.readValue(_ReservationClaimInfo.class.getClassLoader());
        firstName = (String) in.readValue(_ReservationClaimInfo.class.getClassLoader());
        heading = (String) in.readValue(_ReservationClaimInfo.class.getClassLoader());
        lastName = (String) in.readValue(_ReservationClaimInfo.class.getClassLoader());
        subHeading = (String) in.readValue(_ReservationClaimInfo.class.getClassLoader());
        source = (String) in.readValue(_ReservationClaimInfo.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business_id")) {
            businessId = json.optString("business_id");
        }
        if (!json.isNull("business_name")) {
            businessName = json.optString("business_name");
        }
        if (!json.isNull("button_text")) {
            buttonText = json.optString("button_text");
        }
        if (!json.isNull("button_title")) {
            buttonTitle = json.optString("button_title");
        }
        if (!json.isNull("email")) {
            email = json.optString("email");
        }
        if (!json.isNull("first_name")) {
            firstName = json.optString("first_name");
        }
        if (!json.isNull("heading")) {
            heading = json.optString("heading");
        }
        if (!json.isNull("last_name")) {
            lastName = json.optString("last_name");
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
        if (businessId != null) {
            json.put("business_id", businessId);
        }
        if (businessName != null) {
            json.put("business_name", businessName);
        }
        if (buttonText != null) {
            json.put("button_text", buttonText);
        }
        if (buttonTitle != null) {
            json.put("button_title", buttonTitle);
        }
        if (email != null) {
            json.put("email", email);
        }
        if (firstName != null) {
            json.put("first_name", firstName);
        }
        if (heading != null) {
            json.put("heading", heading);
        }
        if (lastName != null) {
            json.put("last_name", lastName);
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
        _ReservationClaimInfo that = (_ReservationClaimInfo) object;
        return Objects.equals(businessId, that.businessId)
                && Objects.equals(businessName, that.businessName)
                && Objects.equals(buttonText, that.buttonText)
                && Objects.equals(buttonTitle, that.buttonTitle)
                && Objects.equals(email, that.email)
                && Objects.equals(firstName, that.firstName)
                && Objects.equals(heading, that.heading)
                && Objects.equals(lastName, that.lastName)
                && Objects.equals(subHeading, that.subHeading)
                && Objects.equals(source, that.source);
    }

    @Override
    public int hashCode() {
        return Objects.hash(businessId, businessName, buttonText, buttonTitle, email, firstName, heading, lastName, subHeading, source);
    }

}
