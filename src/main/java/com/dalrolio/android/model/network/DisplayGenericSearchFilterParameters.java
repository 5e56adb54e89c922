/*
 * Holds display settings for a search filter: text, an enabled flag, values, and RGB component
 * arrays for two colors. The CREATOR restores it from a Parcel or JSON. Equality compares the
 * enabled flag, the text and the values array by content. hashCode mixes the same three fields, so
 * equal objects hash alike, and the colors take no part in either. The color getters pack the
 * component arrays into Android color ints.
 */
package com.dalrolio.android.model.network;

import android.graphics.Color;
import android.os.Parcel;
import android.text.TextUtils;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class DisplayGenericSearchFilterParameters extends _DisplayGenericSearchFilterParameters {

    /** Used to regenerate object instances that have been persisted to a Parcel or JSON. */
    public static final JsonParser.DualCreator<DisplayGenericSearchFilterParameters> CREATOR = new JsonParser.DualCreator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public Object parse(JSONObject source) throws JSONException {
            return fromJson(source);
        }

        public DisplayGenericSearchFilterParameters[] createArray(int size) {
            return new DisplayGenericSearchFilterParameters[size];
        }

        public DisplayGenericSearchFilterParameters fromParcel(Parcel source) {
            DisplayGenericSearchFilterParameters instance = new DisplayGenericSearchFilterParameters();
            instance.readFromParcel(source);
            return instance;
        }

        public DisplayGenericSearchFilterParameters fromJson(JSONObject source) throws JSONException {
            DisplayGenericSearchFilterParameters instance = new DisplayGenericSearchFilterParameters();
            instance.populateFromJson(source);
            return instance;
        }

    };

    /**
     * Requires the exact same class, so a subclass instance never equals a base instance.
     * TextUtils.equals treats two null texts as equal. Arrays.equals compares values element by
     * element and also accepts two nulls.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DisplayGenericSearchFilterParameters that = (DisplayGenericSearchFilterParameters) o;

        if (isEnabled() != that.isEnabled()) return false;
        if (!TextUtils.equals(getText(), that.getText())) return false;
        return Arrays.equals(getValues(), that.getValues());
    }

    @Override
    public int hashCode() {
        // Combines text, enabled and values with multiplier 31. For example, null text, enabled
        // true and null values give (0*31+1)*31+0 = 31.
        int result = getText() != null ? getText().hashCode() : 0;
        result = 31 * result + (isEnabled() ? 1 : 0);
        result = 31 * result + (getValues() != null ? Arrays.hashCode(getValues()) : 0);
        return result;
    }

    /**
     * Has no null fallback, so primaryRgb must hold at least three components. Each component
     * should lie in 0..255; for example, {255, 0, 0} gives opaque red.
     */
    public int getPrimaryColor() {
        return Color.rgb(primaryRgb[0], primaryRgb[1], primaryRgb[2]);
    }

    public int getSecondaryColor() {
        // A missing secondary color falls back to opaque black.
        if (secondaryRgb == null) return Color.BLACK;
        return Color.rgb(secondaryRgb[0], secondaryRgb[1], secondaryRgb[2]);
    }
}
