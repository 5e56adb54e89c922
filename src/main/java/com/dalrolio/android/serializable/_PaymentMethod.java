package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PaymentMethod}: its fields, Parcel and JSON forms. Edit PaymentMethod, not this file.
 */
public abstract class _PaymentMethod implements Parcelable {

    protected String label;
    protected String lastFourDigits;
    protected String paymentType;
    protected String description;
    protected String id;
    protected String imageUrl;

    protected _PaymentMethod(String paymentType, String label, String lastFourDigits) {
        this();
        this.paymentType = paymentType;
        this.label = label;
        this.lastFourDigits = lastFourDigits;
    }

    protected _PaymentMethod() {
        super();
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(label);
        parcel.writeValue(lastFourDigits);
        parcel.writeValue(paymentType);
        parcel.writeValue(description);
        parcel.writeValue(id);
        parcel.writeValue(imageUrl);
    }

    public void readFromParcel(Parcel in) {
        label = (String) in.readValue(_PaymentMethod.class.getClassLoader());
        lastFourDigits = (String) in.readValue(_PaymentMethod.class.getClassLoader());
        paymentType = (String) in.readValue(_PaymentMethod.class.getClassLoader());
        description = (String) in.readValue(_PaymentMethod.class.getClassLoader());
        id = (String) in.readValue(_PaymentMethod.class.getClassLoader());
        imageUrl = (String) in.readValue(_PaymentMethod.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("label")) {
            label = json.optString("label");
        }
        if (!json.isNull("last_four_digits")) {
            lastFourDigits = json.optString("last_four_digits");
        }
        if (!json.isNull("payment_type")) {
            paymentType = json.optString("payment_type");
        }
        if (!json.isNull("description")) {
            description = json.optString("description");
        }
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        if (!json.isNull("image_url")) {
            imageUrl = json.optString("image_url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (label != null) {
            json.put("label", label);
        }
        if (lastFourDigits != null) {
            json.put("last_four_digits", lastFourDigits);
        }
        if (paymentType != null) {
            json.put("payment_type", paymentType);
        }
        if (description != null) {
            json.put("description", description);
        }
        if (id != null) {
            json.put("id", id);
        }
        if (imageUrl != null) {
            json.put("image_url", imageUrl);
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
        _PaymentMethod that = (_PaymentMethod) object;
        return Objects.equals(label, that.label)
                && Objects.equals(lastFourDigits, that.lastFourDigits)
                && Objects.equals(paymentType, that.paymentType)
                && Objects.equals(description, that.description)
                && Objects.equals(id, that.id)
                && Objects.equals(imageUrl, that.imageUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, lastFourDigits, paymentType, description, id, imageUrl);
    }

}
