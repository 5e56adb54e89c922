package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessClaimVerificationSmsStartRequestBody}: its fields, Parcel and JSON forms; toJsonObject gives the request body. Edit BusinessClaimVerificationSmsStartRequestBody, not this file.
 */
public abstract class _BusinessClaimVerificationSmsStartRequestBody implements Parcelable {

    protected String businessId;
    protected String claimId;
    protected String verificationMethod;
    protected String firstName;
    protected String lastName;
    protected String email;
    protected String phoneNumber;

    protected _BusinessClaimVerificationSmsStartRequestBody() {
        super();
    }

    protected _BusinessClaimVerificationSmsStartRequestBody(String businessId, String claimId, String verificationMethod, String firstName, String lastName, String email, String phoneNumber) {
        this();
        this.businessId = businessId;
        this.claimId = claimId;
        this.verificationMethod = verificationMethod;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getClaimId() {
        return claimId;
    }

    public String getVerificationMethod() {
        return verificationMethod;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(businessId);
        parcel.writeString(claimId);
        parcel.writeString(verificationMethod);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(email);
        parcel.writeString(phoneNumber);
    }

    public void readFromParcel(Parcel source) {
        businessId = source.readString();
        claimId = source.readString();
        verificationMethod = source.readString();
        firstName = source.readString();
        lastName = source.readString();
        email = source.readString();
        phoneNumber = source.readString();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        businessId = json.isNull("business_id") ? null : json.optString("business_id");
        claimId = json.isNull("claim_id") ? null : json.optString("claim_id");
        verificationMethod = json.isNull("verification_method") ? null : json.optString("verification_method");
        firstName = json.isNull("first_name") ? null : json.optString("first_name");
        lastName = json.isNull("last_name") ? null : json.optString("last_name");
        email = json.isNull("email") ? null : json.optString("email");
        phoneNumber = json.isNull("phone_number") ? null : json.optString("phone_number");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("business_id", businessId);
        json.putOpt("claim_id", claimId);
        json.putOpt("verification_method", verificationMethod);
        json.putOpt("first_name", firstName);
        json.putOpt("last_name", lastName);
        json.putOpt("email", email);
        json.putOpt("phone_number", phoneNumber);
        return json;
    }

    /** The request body as JSON: the same form as writeJSON. */
    public JSONObject toJsonObject() throws JSONException {
        return writeJSON();
    }
}
