package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RichSearchSuggestion}: its fields, Parcel and JSON forms. Edit RichSearchSuggestion, not this file.
 */
public abstract class _RichSearchSuggestion implements Parcelable {

    protected int count;
    protected String label;
    protected String query;
    protected String redirectUrl;
    protected String subtitle;
    protected String title;
    protected String typeString;
    protected YelpBusiness business;
    protected String id;
    protected boolean isPlaceholder;

    protected _RichSearchSuggestion() {
        super();
    }

    public YelpBusiness getBusiness() {
        return business;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeString() {
        return typeString;
    }

    public boolean isPlaceholder() {
        return isPlaceholder;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public String getQuery() {
        return query;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(count);
        parcel.writeValue(label);
        parcel.writeValue(query);
        parcel.writeValue(redirectUrl);
        parcel.writeValue(subtitle);
        parcel.writeValue(title);
        parcel.writeValue(typeString);
        parcel.writeValue(business);
        parcel.writeValue(id);
        parcel.writeInt(isPlaceholder ? 1 : 0);
    }

    public void readFromParcel(Parcel in) {
        count = in.readInt();
        label = (String) in.readValue(_RichSearchSuggestion.class.getClassLoader());
        query = (String) in.readValue(_RichSearchSuggestion.class.getClassLoader());
        redirectUrl = (String) in.readValue(_RichSearchSuggestion.class.getClassLoader());
        subtitle = (String) in.readValue(_RichSearchSuggestion.class.getClassLoader());
        title = (String) in.readValue(_RichSearchSuggestion.class.getClassLoader());
        typeString = (String) in.readValue(_RichSearchSuggestion.class.getClassLoader());
        business = (YelpBusiness) in.readValue(_RichSearchSuggestion.class.getClassLoader());
        id = (String) in.readValue(_RichSearchSuggestion.class.getClassLoader());
        isPlaceholder = in.readInt() != 0;
    }

    public void parseJson(JSONObject json) throws JSONException {
        count = json.optInt("count");
        if (!json.isNull("label")) {
            label = json.optString("label");
        }
        if (!json.isNull("query")) {
            query = json.optString("query");
        }
        if (!json.isNull("redirect_url")) {
            redirectUrl = json.optString("redirect_url");
        }
        if (!json.isNull("subtitle")) {
            subtitle = json.optString("subtitle");
        }
        if (!json.isNull("title")) {
            title = json.optString("title");
        }
        if (!json.isNull("type_string")) {
            typeString = json.optString("type_string");
        }
        if (!json.isNull("business")) {
            business = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        isPlaceholder = json.optBoolean("is_placeholder");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("count", count);
        if (label != null) {
            json.put("label", label);
        }
        if (query != null) {
            json.put("query", query);
        }
        if (redirectUrl != null) {
            json.put("redirect_url", redirectUrl);
        }
        if (subtitle != null) {
            json.put("subtitle", subtitle);
        }
        if (title != null) {
            json.put("title", title);
        }
        if (typeString != null) {
            json.put("type_string", typeString);
        }
        if (id != null) {
            json.put("id", id);
        }
        json.put("is_placeholder", isPlaceholder);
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
        _RichSearchSuggestion that = (_RichSearchSuggestion) object;
        return count == that.count
                && Objects.equals(label, that.label)
                && Objects.equals(query, that.query)
                && Objects.equals(redirectUrl, that.redirectUrl)
                && Objects.equals(subtitle, that.subtitle)
                && Objects.equals(title, that.title)
                && Objects.equals(typeString, that.typeString)
                && Objects.equals(business, that.business)
                && Objects.equals(id, that.id)
                && isPlaceholder == that.isPlaceholder;
    }

    @Override
    public int hashCode() {
        return Objects.hash(count, label, query, redirectUrl, subtitle, title, typeString, business, id, isPlaceholder);
    }

}
