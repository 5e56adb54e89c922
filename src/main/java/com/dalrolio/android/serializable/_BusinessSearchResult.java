package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessSearchResult}: its fields, Parcel and JSON forms. Edit BusinessSearchResult, not this file.
 */
public abstract class _BusinessSearchResult implements Parcelable {

    protected String business;
    protected String annotations;
    protected String bizDimension;
    protected String resultSource;
    protected String resultType;

    protected _BusinessSearchResult() {
        super();
    }

    public String getAnnotations() {
        return annotations;
    }

    public String getBizDimension() {
        return bizDimension;
    }

    public String getBusiness() {
        return business;
    }

    public String getResultSource() {
        return resultSource;
    }

    public String getResultType() {
        return resultType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(business);
        parcel.writeValue(annotations);
        parcel.writeValue(bizDimension);
        parcel.writeValue(resultSource);
        parcel.writeValue(resultType);
    }

    public void readFromParcel(Parcel source) {
        business = (String) source.readValue(_BusinessSearchResult.class.getClassLoader());
        annotations = (String) source.readValue(_BusinessSearchResult.class.getClassLoader());
        bizDimension = (String) source.readValue(_BusinessSearchResult.class.getClassLoader());
        resultSource = (String) source.readValue(_BusinessSearchResult.class.getClassLoader());
        resultType = (String) source.readValue(_BusinessSearchResult.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business")) {
            business = json.optString("business");
        }
        if (!json.isNull("annotations")) {
            annotations = json.optString("annotations");
        }
        if (!json.isNull("biz_dimension")) {
            bizDimension = json.optString("biz_dimension");
        }
        if (!json.isNull("result_source")) {
            resultSource = json.optString("result_source");
        }
        if (!json.isNull("result_type")) {
            resultType = json.optString("result_type");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (business != null) {
            json.put("business", business);
        }
        if (annotations != null) {
            json.put("annotations", annotations);
        }
        if (bizDimension != null) {
            json.put("biz_dimension", bizDimension);
        }
        if (resultSource != null) {
            json.put("result_source", resultSource);
        }
        if (resultType != null) {
            json.put("result_type", resultType);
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
        _BusinessSearchResult that = (_BusinessSearchResult) object;
        return Objects.equals(business, that.business)
                && Objects.equals(annotations, that.annotations)
                && Objects.equals(bizDimension, that.bizDimension)
                && Objects.equals(resultSource, that.resultSource)
                && Objects.equals(resultType, that.resultType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(business, annotations, bizDimension, resultSource, resultType);
    }

}
