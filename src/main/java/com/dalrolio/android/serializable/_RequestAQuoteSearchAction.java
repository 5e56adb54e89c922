package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RequestAQuoteSearchAction}: its fields, Parcel and JSON forms. Edit RequestAQuoteSearchAction, not this file.
 */
public abstract class _RequestAQuoteSearchAction implements Parcelable {

    protected boolean isTappable;
    protected String actionId;
    protected int[] boldLengths;
    protected int[] boldOffsets;
    protected int[] textOffsets;
    protected int[] highlightRanges;
    protected int[] rangeEnds;
    protected int[] rangeStarts;

    protected _RequestAQuoteSearchAction() {
        super();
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

    public int[] getRangeStarts() {
        return rangeStarts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(isTappable ? 1 : 0);
        parcel.writeValue(actionId);
        parcel.writeValue(boldLengths);
        parcel.writeValue(boldOffsets);
        parcel.writeValue(textOffsets);
        parcel.writeValue(highlightRanges);
        parcel.writeValue(rangeEnds);
        parcel.writeValue(rangeStarts);
    }

    public void readFromParcel(Parcel in) {
        isTappable = in.readInt() != 0;
        actionId = (String) in.readValue(_RequestAQuoteSearchAction.class.getClassLoader());
        boldLengths = (int[]) in.readValue(_RequestAQuoteSearchAction.class.getClassLoader());
        boldOffsets = (int[]) in.readValue(_RequestAQuoteSearchAction.class.getClassLoader());
        textOffsets = (int[]) in.readValue(_RequestAQuoteSearchAction.class.getClassLoader());
        highlightRanges = (int[]) in.readValue(_RequestAQuoteSearchAction.class.getClassLoader());
        rangeEnds = (int[]) in.readValue(_RequestAQuoteSearchAction.class.getClassLoader());
        rangeStarts = (int[]) in.readValue(_RequestAQuoteSearchAction.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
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
        _RequestAQuoteSearchAction that = (_RequestAQuoteSearchAction) object;
        return isTappable == that.isTappable
                && Objects.equals(actionId, that.actionId)
                && Objects.equals(boldLengths, that.boldLengths)
                && Objects.equals(boldOffsets, that.boldOffsets)
                && Objects.equals(textOffsets, that.textOffsets)
                && Objects.equals(highlightRanges, that.highlightRanges)
                && Objects.equals(rangeEnds, that.rangeEnds)
                && Objects.equals(rangeStarts, that.rangeStarts);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isTappable, actionId, boldLengths, boldOffsets, textOffsets, highlightRanges, rangeEnds, rangeStarts);
    }

}
