package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.YelpBusiness;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RichSearchSuggestion}: its fields, Parcel and JSON forms. Edit RichSearchSuggestion, not this file.
 */
public abstract class RichSearchSuggestionBase implements Parcelable {

    protected YelpBusiness source;
    protected String text;
    protected String subtitle;
    protected String description;
    protected String suggestionName;
    protected String id;
    protected String query;
    protected int resultCount;
    protected String typeString;

    protected RichSearchSuggestionBase() {
        super();
    }

    public YelpBusiness getSource() {
        return source;
    }

    public String getText() {
        return text;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getSuggestionName() {
        return suggestionName;
    }

    public String getId() {
        return id;
    }

    public String getQuery() {
        return query;
    }

    public int getResultCount() {
        return resultCount;
    }

    public String getTypeString() {
        return typeString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(source);
        parcel.writeValue(text);
        parcel.writeValue(subtitle);
        parcel.writeValue(description);
        parcel.writeValue(suggestionName);
        parcel.writeValue(id);
        parcel.writeValue(query);
        parcel.writeInt(resultCount);
        parcel.writeValue(typeString);
    }

    public void readFromParcel(Parcel in) {
        source = (YelpBusiness) in.readValue(RichSearchSuggestionBase.class.getClassLoader());
        text = (String) in.readValue(RichSearchSuggestionBase.class.getClassLoader());
        subtitle = (String) in.readValue(RichSearchSuggestionBase.class.getClassLoader());
        description = (String) in.readValue(RichSearchSuggestionBase.class.getClassLoader());
        suggestionName = (String) in.readValue(RichSearchSuggestionBase.class.getClassLoader());
        id = (String) in.readValue(RichSearchSuggestionBase.class.getClassLoader());
        query = (String) in.readValue(RichSearchSuggestionBase.class.getClassLoader());
        resultCount = in.readInt();
        typeString = (String) in.readValue(RichSearchSuggestionBase.class.getClassLoader());
    }

    public void fromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business")) {
            source = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
        if (!json.isNull("text")) {
            text = json.optString("text");
        }
        if (!json.isNull("subtitle")) {
            subtitle = json.optString("subtitle");
        }
        if (!json.isNull("description")) {
            description = json.optString("description");
        }
        if (!json.isNull("suggestion_name")) {
            suggestionName = json.optString("suggestion_name");
        }
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        if (!json.isNull("query")) {
            query = json.optString("query");
        }
        resultCount = json.optInt("result_count");
        if (!json.isNull("type")) {
            typeString = json.optString("type");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (source != null) {
            json.put("business", source.writeJSON());
        }
        if (text != null) {
            json.put("text", text);
        }
        if (subtitle != null) {
            json.put("subtitle", subtitle);
        }
        if (description != null) {
            json.put("description", description);
        }
        if (suggestionName != null) {
            json.put("suggestion_name", suggestionName);
        }
        if (id != null) {
            json.put("id", id);
        }
        if (query != null) {
            json.put("query", query);
        }
        json.put("result_count", resultCount);
        if (typeString != null) {
            json.put("type", typeString);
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
        RichSearchSuggestionBase that = (RichSearchSuggestionBase) object;
        return Objects.equals(source, that.source)
                && Objects.equals(text, that.text)
                && Objects.equals(subtitle, that.subtitle)
                && Objects.equals(description, that.description)
                && Objects.equals(suggestionName, that.suggestionName)
                && Objects.equals(id, that.id)
                && Objects.equals(query, that.query)
                && resultCount == that.resultCount
                && Objects.equals(typeString, that.typeString);
    }

    @Override
    public int hashCode() {
        return Objects.hash(source, text, subtitle, description, suggestionName, id, query, resultCount, typeString);
    }

}
