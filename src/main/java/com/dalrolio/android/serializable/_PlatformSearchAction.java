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
 * Generated base of {@link PlatformSearchAction}: its fields, Parcel and JSON forms. Edit PlatformSearchAction, not this file.
 */
public abstract class _PlatformSearchAction implements Parcelable {

    protected String allowedCountries;
    protected String actionKind;
    protected String description;
    protected String displayText;
    protected String excludedCategories;
    protected String excludedCountries;
    protected String supportedCategories;
    protected String supportedCountries;
    protected String supportedLanguages;
    protected String supportedLocales;
    protected List<String> supportedVerticalTypes;
    protected String title;
    protected String url;

    protected _PlatformSearchAction() {
        super();
    }

    public String getActionKind() {
        return actionKind;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getExcludedCategories() {
        return excludedCategories;
    }

    public String getExcludedCountries() {
        return excludedCountries;
    }

    public String getSupportedCategories() {
        return supportedCategories;
    }

    public String getSupportedCountries() {
        return supportedCountries;
    }

    public String getSupportedLanguages() {
        return supportedLanguages;
    }

    public String getSupportedLocales() {
        return supportedLocales;
    }

    public List<String> getSupportedVerticalTypes() {
        return supportedVerticalTypes;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(allowedCountries);
        parcel.writeValue(actionKind);
        parcel.writeValue(description);
        parcel.writeValue(displayText);
        parcel.writeValue(excludedCategories);
        parcel.writeValue(excludedCountries);
        parcel.writeValue(supportedCategories);
        parcel.writeValue(supportedCountries);
        parcel.writeValue(supportedLanguages);
        parcel.writeValue(supportedLocales);
        parcel.writeValue(supportedVerticalTypes);
        parcel.writeValue(title);
        parcel.writeValue(url);
    }

    public void readFromParcel(Parcel source) {
        allowedCountries = (String) source.readValue(_PlatformSearchAction.class.getClassLoader());
        actionKind = (String) source.readValue(_PlatformSearchAction.class.getClassLoader());
        description = (String) source.readValue(_PlatformSearchAction.class.getClassLoader());
        displayText = (String) source.readValue(_PlatformSearchAction.class.getClassLoader());
        excludedCategories = (String) source.readValue(_PlatformSearchAction.class.getClassLoader());
        excludedCountries = (String) source.readValue(_PlatformSearchAction.class.getClassLoader());
        supportedCategories = (String) source.readValue(_PlatformSearchAction.class.getClassLoader());
        supportedCountries = (String) source.readValue(_PlatformSearchAction.class.getClassLoader());
        supportedLanguages = (String) source.readValue(_PlatformSearchAction.class.getClassLoader());
        supportedLocales = (String) source.readValue(_PlatformSearchAction.class.getClassLoader());
        supportedVerticalTypes = (List<String>) source.readValue(_PlatformSearchAction.class.getClassLoader());
        title = (String) source.readValue(_PlatformSearchAction.class.getClassLoader());
        url = (String) source.readValue(_PlatformSearchAction.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("allowed_countries")) {
            allowedCountries = json.optString("allowed_countries");
        }
        if (!json.isNull("action_kind")) {
            actionKind = json.optString("action_kind");
        }
        if (!json.isNull("description")) {
            description = json.optString("description");
        }
        if (!json.isNull("display_text")) {
            displayText = json.optString("display_text");
        }
        if (!json.isNull("excluded_categories")) {
            excludedCategories = json.optString("excluded_categories");
        }
        if (!json.isNull("excluded_countries")) {
            excludedCountries = json.optString("excluded_countries");
        }
        if (!json.isNull("supported_categories")) {
            supportedCategories = json.optString("supported_categories");
        }
        if (!json.isNull("supported_countries")) {
            supportedCountries = json.optString("supported_countries");
        }
        if (!json.isNull("supported_languages")) {
            supportedLanguages = json.optString("supported_languages");
        }
        if (!json.isNull("supported_locales")) {
            supportedLocales = json.optString("supported_locales");
        }
        if (!json.isNull("supported_vertical_types")) {
            supportedVerticalTypes = JsonUtil.getStringList(json.getJSONArray("supported_vertical_types"));
        } else {
            supportedVerticalTypes = new ArrayList<String>();
        }
        if (!json.isNull("title")) {
            title = json.optString("title");
        }
        if (!json.isNull("url")) {
            url = json.optString("url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (allowedCountries != null) {
            json.put("allowed_countries", allowedCountries);
        }
        if (actionKind != null) {
            json.put("action_kind", actionKind);
        }
        if (description != null) {
            json.put("description", description);
        }
        if (displayText != null) {
            json.put("display_text", displayText);
        }
        if (excludedCategories != null) {
            json.put("excluded_categories", excludedCategories);
        }
        if (excludedCountries != null) {
            json.put("excluded_countries", excludedCountries);
        }
        if (supportedCategories != null) {
            json.put("supported_categories", supportedCategories);
        }
        if (supportedCountries != null) {
            json.put("supported_countries", supportedCountries);
        }
        if (supportedLanguages != null) {
            json.put("supported_languages", supportedLanguages);
        }
        if (supportedLocales != null) {
            json.put("supported_locales", supportedLocales);
        }
        if (supportedVerticalTypes != null) {
            json.put("supported_vertical_types", new JSONArray(supportedVerticalTypes));
        }
        if (title != null) {
            json.put("title", title);
        }
        if (url != null) {
            json.put("url", url);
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
        _PlatformSearchAction that = (_PlatformSearchAction) object;
        return Objects.equals(allowedCountries, that.allowedCountries)
                && Objects.equals(actionKind, that.actionKind)
                && Objects.equals(description, that.description)
                && Objects.equals(displayText, that.displayText)
                && Objects.equals(excludedCategories, that.excludedCategories)
                && Objects.equals(excludedCountries, that.excludedCountries)
                && Objects.equals(supportedCategories, that.supportedCategories)
                && Objects.equals(supportedCountries, that.supportedCountries)
                && Objects.equals(supportedLanguages, that.supportedLanguages)
                && Objects.equals(supportedLocales, that.supportedLocales)
                && Objects.equals(supportedVerticalTypes, that.supportedVerticalTypes)
                && Objects.equals(title, that.title)
                && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(allowedCountries, actionKind, description, displayText, excludedCategories, excludedCountries, supportedCategories, supportedCountries, supportedLanguages, supportedLocales, supportedVerticalTypes, title, url);
    }

}
