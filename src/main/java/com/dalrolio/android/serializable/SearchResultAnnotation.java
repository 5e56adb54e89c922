/*
 * Search result annotation that reads its title color from a three-element JSON array and compares
 * instances by value. parseJson lets the inherited parser run first and then sets the three color
 * components. equals checks the colors, annotation text, title, subtitle and image URL.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultAnnotation extends _SearchResultAnnotation {

    public static final JsonParser.DualCreator<SearchResultAnnotation> CREATOR = new JsonParser.DualCreator<SearchResultAnnotation>() {

        @Override
        public SearchResultAnnotation createFromParcel(Parcel parcel) {
            SearchResultAnnotation object = new SearchResultAnnotation();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public SearchResultAnnotation parse(JSONObject source) throws JSONException {
            SearchResultAnnotation object = new SearchResultAnnotation();
            object.parseJson(source);
            return object;
        }

        @Override
        public SearchResultAnnotation[] newArray(int size) {
            return new SearchResultAnnotation[size];
        }
    };

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        if(!json.isNull("title_color")) {
            // Elements 0, 1 and 2 become red, green and blue, so [255, 128, 0] sets 255, 128 and
            // 0. Fewer than three elements makes getInt throw JSONException.
            JSONArray color = json.getJSONArray("title_color");
            titleColorRed = color.getInt(0);
            titleColorGreen = color.getInt(1);
            titleColorBlue = color.getInt(2);
        } else {
            // -1 in all three components marks that no title color was given. This covers both a
            // missing key and an explicit JSON null.
            titleColorRed = -1;
            titleColorGreen = -1;
            titleColorBlue = -1;
        }
    }

    @Override
    public String getAnnotationText() {
        // Returns the field directly instead of going through the inherited getter.
        return annotationText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchResultAnnotation that = (SearchResultAnnotation) o;

        // The three color ints must match exactly first. After that, each string field counts as
        // equal when both sides are null or when equals holds.
        if (getTitleColorBlue() != that.getTitleColorBlue()) return false;
        if (getTitleColorGreen() != that.getTitleColorGreen()) return false;
        if (getTitleColorRed() != that.getTitleColorRed()) return false;
        if (getAnnotationText() != null ? !getAnnotationText().equals(that.getAnnotationText()) : that.getAnnotationText() != null)
            return false;
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null)
            return false;
        if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null)
            return false;
        if(getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null)
            return false;

        return true;
    }
}
