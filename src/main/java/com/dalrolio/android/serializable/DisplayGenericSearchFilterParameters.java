/*
 * Holds the label, the highlight flag and the RGB color values used to draw a search filter, and
 * these can be read from JSON or from a Parcel through CREATOR. Equality and hashing cover all
 * three together. The color getters turn the stored RGB arrays into packed Android color ints.
 */
package com.dalrolio.android.serializable;

import android.graphics.Color;
import android.os.Parcel;
import android.text.TextUtils;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class DisplayGenericSearchFilterParameters extends _DisplayGenericSearchFilterParameters {


    public static final JsonParser.DualCreator<DisplayGenericSearchFilterParameters> CREATOR = new JsonParser.DualCreator<DisplayGenericSearchFilterParameters>() {
        @Override
        public DisplayGenericSearchFilterParameters parse(JSONObject jsonobject) throws JSONException {
            DisplayGenericSearchFilterParameters obj = new DisplayGenericSearchFilterParameters();
            obj.readFromJson(jsonobject);
            return obj;
        }

        @Override
        public DisplayGenericSearchFilterParameters createFromParcel(Parcel parcel) {
            DisplayGenericSearchFilterParameters obj = new DisplayGenericSearchFilterParameters();
            obj.readFromParcel(parcel);
            return obj;
        }

        @Override
        public DisplayGenericSearchFilterParameters[] newArray(int size) {
            return new DisplayGenericSearchFilterParameters[size];
        }

    };



    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain instance.
        if (obj == null || getClass() != obj.getClass())
            return false;

        DisplayGenericSearchFilterParameters that = (DisplayGenericSearchFilterParameters) obj;

        if (isHighlighted() != that.isHighlighted())
            return false;
        // TextUtils.equals lets two null labels count as equal.
        if (!TextUtils.equals(getLabel(), that.getLabel()))
            return false;

        // Arrays.equals compares the color arrays element by element, and it treats two null
        // arrays as equal.
        return Arrays.equals(getColorValues(), that.getColorValues());
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hashes; a
        // null label or null color values add 0.
        int result = getLabel() != null ? getLabel().hashCode() : 0;
        result = 31 * result + (isHighlighted() ? 1 : 0);
        result = 31 * result + (getColorValues() != null ? Arrays.hashCode(getColorValues()) : 0);
        return result;
    }

    public int getPrimaryColor() {
        // mPrimaryRgb must hold at least three entries, in red, green and blue order; for example,
        // [255, 0, 0] gives opaque red.
        return Color.rgb(mPrimaryRgb[0], mPrimaryRgb[1], mPrimaryRgb[2]);
    }

    public int getSecondaryColor() {
        // A missing secondary color falls back to black.
        return (mSecondaryRgb == null) ? Color.BLACK : Color.rgb(mSecondaryRgb[0], mSecondaryRgb[1], mSecondaryRgb[2]);
    }

}
