package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlatformSearchAction}: its fields, Parcel and JSON forms. Edit PlatformSearchAction, not this file.
 */
public abstract class _PlatformSearchAction implements Parcelable {

    protected String[] allowedCountries;
    protected String actionKind;
    protected String description;
    protected String displayText;
    protected String[] excludedCategories;
    protected String[] excludedCountries;
    protected String[] supportedCategories;
    protected String[] supportedCountries;
    protected String[] supportedLanguages;
    protected String[] supportedLocales;
    protected String supportedVerticalTypes;
    protected String title;
    protected String url;
    protected boolean isTappable;
    protected String actionId;
    protected int[] boldLengths;
    protected int[] boldOffsets;
    protected int[] textOffsets;
    protected int[] highlightRanges;
    protected int[] rangeEnds;
    protected String label;
    protected int[] rangeStarts;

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

    public String[] getExcludedCategories() {
        return excludedCategories;
    }

    public String[] getExcludedCountries() {
        return excludedCountries;
    }

    public String[] getSupportedCategories() {
        return supportedCategories;
    }

    public String[] getSupportedCountries() {
        return supportedCountries;
    }

    public String[] getSupportedLanguages() {
        return supportedLanguages;
    }

    public String[] getSupportedLocales() {
        return supportedLocales;
    }

    public String getSupportedVerticalTypes() {
        return supportedVerticalTypes;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isTappable() {
        return isTappable;
    }

    public String getActionId() {
        return actionId;
    }

    public int[] getBoldLengths() {
        return boldLengths;
    }

    public int[] getBoldOffsets() {
        return boldOffsets;
    }

    public int[] getTextOffsets() {
        return textOffsets;
    }

    public int[] getHighlightRanges() {
        return highlightRanges;
    }

    public int[] getRangeEnds() {
        return rangeEnds;
    }

    public String getLabel() {
        return label;
    }

    public int[] getRangeStarts() {
        return rangeStarts;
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
        parcel.writeInt(isTappable ? 1 : 0);
        parcel.writeValue(actionId);
        parcel.writeValue(boldLengths);
        parcel.writeValue(boldOffsets);
        parcel.writeValue(textOffsets);
        parcel.writeValue(highlightRanges);
        parcel.writeValue(rangeEnds);
        parcel.writeValue(label);
        parcel.writeValue(rangeStarts);
    }

    public void readFromParcel(Parcel in) {
        allowedCountries = (String[]) in.readValue(_PlatformSearchAction.class.getClassLoader());
        actionKind = (String) in.readValue(_PlatformSearchAction.class.getClassLoader());
        description = (String) in.readValue(_PlatformSearchAction.class.getClassLoader());
        displayText = (String) in.readValue(_PlatformSearchAction.class.getClassLoader());
        excludedCategories = (String[]) in.readValue(_PlatformSearchAction.class.getClassLoader());
        excludedCountries = (String[]) in.readValue(_PlatformSearchAction.class.getClassLoader());
        supportedCategories = (String[]) in.readValue(_PlatformSearchAction.class.getClassLoader());
        supportedCountries = (String[]) in.readValue(_PlatformSearchAction.class.getClassLoader());
        supportedLanguages = (String[]) in.readValue(_PlatformSearchAction.class.getClassLoader());
        supportedLocales = (String[]) in.readValue(_PlatformSearchAction.class.getClassLoader());
        supportedVerticalTypes = (String) in.readValue(_PlatformSearchAction.class.getClassLoader());
        title = (String) in.readValue(_PlatformSearchAction.class.getClassLoader());
        url = (String) in.readValue(_PlatformSearchAction.class.getClassLoader());
        isTappable = in.readInt() != 0;
        actionId = (String) in.readValue(_PlatformSearchAction.class.getClassLoader());
        boldLengths = (int[]) in.readValue(_PlatformSearchAction.class.getClassLoader());
        boldOffsets = (int[]) in.readValue(_PlatformSearchAction.class.getClassLoader());
        textOffsets = (int[]) in.readValue(_PlatformSearchAction.class.getClassLoader());
        highlightRanges = (int[]) in.readValue(_PlatformSearchAction.class.getClassLoader());
        rangeEnds = (int[]) in.readValue(_PlatformSearchAction.class.getClassLoader());
        label = (String) in.readValue(_PlatformSearchAction.class.getClassLoader());
        rangeStarts = (int[]) in.readValue(_PlatformSearchAction.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("allowed_countries")) {
            JSONArray array = json.getJSONArray("allowed_countries");
            allowedCountries = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                allowedCountries[i] = array.getString(i);
            }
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
            JSONArray array = json.getJSONArray("excluded_categories");
            excludedCategories = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                excludedCategories[i] = array.getString(i);
            }
        }
        if (!json.isNull("excluded_countries")) {
            JSONArray array = json.getJSONArray("excluded_countries");
            excludedCountries = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                excludedCountries[i] = array.getString(i);
            }
        }
        if (!json.isNull("supported_categories")) {
            JSONArray array = json.getJSONArray("supported_categories");
            supportedCategories = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                supportedCategories[i] = array.getString(i);
            }
        }
        if (!json.isNull("supported_countries")) {
            JSONArray array = json.getJSONArray("supported_countries");
            supportedCountries = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                supportedCountries[i] = array.getString(i);
            }
        }
        if (!json.isNull("supported_languages")) {
            JSONArray array = json.getJSONArray("supported_languages");
            supportedLanguages = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                supportedLanguages[i] = array.getString(i);
            }
        }
        if (!json.isNull("supported_locales")) {
            JSONArray array = json.getJSONArray("supported_locales");
            supportedLocales = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                supportedLocales[i] = array.getString(i);
            }
        }
        if (!json.isNull("supported_vertical_types")) {
            supportedVerticalTypes = json.optString("supported_vertical_types");
        }
        if (!json.isNull("title")) {
            title = json.optString("title");
        }
        if (!json.isNull("url")) {
            url = json.optString("url");
        }
        isTappable = json.optBoolean("is_tappable");
        if (!json.isNull("action_id")) {
            actionId = json.optString("action_id");
        }
        if (!json.isNull("bold_lengths")) {
            JSONArray array = json.getJSONArray("bold_lengths");
            boldLengths = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                boldLengths[i] = array.getInt(i);
            }
        }
        if (!json.isNull("bold_offsets")) {
            JSONArray array = json.getJSONArray("bold_offsets");
            boldOffsets = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                boldOffsets[i] = array.getInt(i);
            }
        }
        if (!json.isNull("text_offsets")) {
            JSONArray array = json.getJSONArray("text_offsets");
            textOffsets = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                textOffsets[i] = array.getInt(i);
            }
        }
        if (!json.isNull("highlight_ranges")) {
            JSONArray array = json.getJSONArray("highlight_ranges");
            highlightRanges = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                highlightRanges[i] = array.getInt(i);
            }
        }
        if (!json.isNull("range_ends")) {
            JSONArray array = json.getJSONArray("range_ends");
            rangeEnds = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                rangeEnds[i] = array.getInt(i);
            }
        }
        if (!json.isNull("label")) {
            label = json.optString("label");
        }
        if (!json.isNull("range_starts")) {
            JSONArray array = json.getJSONArray("range_starts");
            rangeStarts = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                rangeStarts[i] = array.getInt(i);
            }
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (allowedCountries != null) {
            JSONArray array = new JSONArray();
            for (String item : allowedCountries) {
                array.put(item);
            }
            json.put("allowed_countries", array);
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
            JSONArray array = new JSONArray();
            for (String item : excludedCategories) {
                array.put(item);
            }
            json.put("excluded_categories", array);
        }
        if (excludedCountries != null) {
            JSONArray array = new JSONArray();
            for (String item : excludedCountries) {
                array.put(item);
            }
            json.put("excluded_countries", array);
        }
        if (supportedCategories != null) {
            JSONArray array = new JSONArray();
            for (String item : supportedCategories) {
                array.put(item);
            }
            json.put("supported_categories", array);
        }
        if (supportedCountries != null) {
            JSONArray array = new JSONArray();
            for (String item : supportedCountries) {
                array.put(item);
            }
            json.put("supported_countries", array);
        }
        if (supportedLanguages != null) {
            JSONArray array = new JSONArray();
            for (String item : supportedLanguages) {
                array.put(item);
            }
            json.put("supported_languages", array);
        }
        if (supportedLocales != null) {
            JSONArray array = new JSONArray();
            for (String item : supportedLocales) {
                array.put(item);
            }
            json.put("supported_locales", array);
        }
        if (supportedVerticalTypes != null) {
            json.put("supported_vertical_types", supportedVerticalTypes);
        }
        if (title != null) {
            json.put("title", title);
        }
        if (url != null) {
            json.put("url", url);
        }
        json.put("is_tappable", isTappable);
        if (actionId != null) {
            json.put("action_id", actionId);
        }
        if (boldLengths != null) {
            JSONArray array = new JSONArray();
            for (int item : boldLengths) {
                array.put(item);
            }
            json.put("bold_lengths", array);
        }
        if (boldOffsets != null) {
            JSONArray array = new JSONArray();
            for (int item : boldOffsets) {
                array.put(item);
            }
            json.put("bold_offsets", array);
        }
        if (textOffsets != null) {
            JSONArray array = new JSONArray();
            for (int item : textOffsets) {
                array.put(item);
            }
            json.put("text_offsets", array);
        }
        if (highlightRanges != null) {
            JSONArray array = new JSONArray();
            for (int item : highlightRanges) {
                array.put(item);
            }
            json.put("highlight_ranges", array);
        }
        if (rangeEnds != null) {
            JSONArray array = new JSONArray();
            for (int item : rangeEnds) {
                array.put(item);
            }
            json.put("range_ends", array);
        }
        if (label != null) {
            json.put("label", label);
        }
        if (rangeStarts != null) {
            JSONArray array = new JSONArray();
            for (int item : rangeStarts) {
                array.put(item);
            }
            json.put("range_starts", array);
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
                && Objects.equals(url, that.url)
                && isTappable == that.isTappable
                && Objects.equals(actionId, that.actionId)
                && Objects.equals(boldLengths, that.boldLengths)
                && Objects.equals(boldOffsets, that.boldOffsets)
                && Objects.equals(textOffsets, that.textOffsets)
                && Objects.equals(highlightRanges, that.highlightRanges)
                && Objects.equals(rangeEnds, that.rangeEnds)
                && Objects.equals(label, that.label)
                && Objects.equals(rangeStarts, that.rangeStarts);
    }

    @Override
    public int hashCode() {
        return Objects.hash(allowedCountries, actionKind, description, displayText, excludedCategories, excludedCountries, supportedCategories, supportedCountries, supportedLanguages, supportedLocales, supportedVerticalTypes, title, url, isTappable, actionId, boldLengths, boldOffsets, textOffsets, highlightRanges, rangeEnds, label, rangeStarts);
    }

}
