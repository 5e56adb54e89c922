package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessSearchResult}: its fields, Parcel and JSON forms. Edit BusinessSearchResult, not this file.
 */
public abstract class _BusinessSearchResult implements Parcelable {

    protected YelpBusiness business;
    protected List<SearchResultAnnotation> annotations;
    protected String bizDimension;
    protected String resultSource;
    protected String resultType;

    protected _BusinessSearchResult() {
        super();
    }

    public List<SearchResultAnnotation> getAnnotations() {
        return annotations;
    }

    public String getBizDimension() {
        return bizDimension;
    }

    public YelpBusiness getBusiness() {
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

    public void readFromParcel(Parcel in) {
        business = (YelpBusiness) in.readValue(_BusinessSearchResult.class.getClassLoader());
        annotations = (List<SearchResultAnnotation>) in.readValue(_BusinessSearchResult.class.getClassLoader());
        bizDimension = (String) in.readValue(_BusinessSearchResult.class.getClassLoader());
        resultSource = (String) in.readValue(_BusinessSearchResult.class.getClassLoader());
        resultType = (String) in.readValue(_BusinessSearchResult.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business")) {
            business = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
        if (!json.isNull("annotations")) {
            annotations = JsonUtil.parseJsonList(json.getJSONArray("annotations"), SearchResultAnnotation.CREATOR);
        } else {
            annotations = new ArrayList<SearchResultAnnotation>();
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

    public JSONObject writeJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (business != null) {
            json.put("business", business.writeJSON());
        }
        if (annotations != null) {
            JSONArray array = new JSONArray();
            for (SearchResultAnnotation item : annotations) {
                array.put(item.writeJSON());
            }
            json.put("annotations", array);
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
