package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link SearchResultAnnotation}: its fields, Parcel and JSON forms. Edit SearchResultAnnotation, not this file.
 */
public abstract class _SearchResultAnnotation implements Parcelable {

    protected String annotationText;
    protected String imageUrl;
    protected String subtitle;
    protected String title;
    protected int titleColorRed;
    protected int titleColorGreen;
    protected int titleColorBlue;

    protected _SearchResultAnnotation() {
        super();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColorBlue() {
        return titleColorBlue;
    }

    public int getTitleColorGreen() {
        return titleColorGreen;
    }

    public int getTitleColorRed() {
        return titleColorRed;
    }

    public String getAnnotationText() {
        return annotationText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(annotationText);
        parcel.writeValue(imageUrl);
        parcel.writeValue(subtitle);
        parcel.writeValue(title);
        parcel.writeInt(titleColorRed);
        parcel.writeInt(titleColorGreen);
        parcel.writeInt(titleColorBlue);
    }

    public void readFromParcel(Parcel in) {
        annotationText = (String) in.readValue(_SearchResultAnnotation.class.getClassLoader());
        imageUrl = (String) in.readValue(_SearchResultAnnotation.class.getClassLoader());
        subtitle = (String) in.readValue(_SearchResultAnnotation.class.getClassLoader());
        title = (String) in.readValue(_SearchResultAnnotation.class.getClassLoader());
        titleColorRed = in.readInt();
        titleColorGreen = in.readInt();
        titleColorBlue = in.readInt();
    }

    public void parseJson(JSONObject json) throws JSONException {
        if (!json.isNull("annotation_text")) {
            annotationText = json.optString("annotation_text");
        }
        if (!json.isNull("image_url")) {
            imageUrl = json.optString("image_url");
        }
        if (!json.isNull("subtitle")) {
            subtitle = json.optString("subtitle");
        }
        if (!json.isNull("title")) {
            title = json.optString("title");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (annotationText != null) {
            json.put("annotation_text", annotationText);
        }
        if (imageUrl != null) {
            json.put("image_url", imageUrl);
        }
        if (subtitle != null) {
            json.put("subtitle", subtitle);
        }
        if (title != null) {
            json.put("title", title);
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
        _SearchResultAnnotation that = (_SearchResultAnnotation) object;
        return Objects.equals(annotationText, that.annotationText)
                && Objects.equals(imageUrl, that.imageUrl)
                && Objects.equals(subtitle, that.subtitle)
                && Objects.equals(title, that.title)
                && titleColorRed == that.titleColorRed
                && titleColorGreen == that.titleColorGreen
                && titleColorBlue == that.titleColorBlue;
    }

    @Override
    public int hashCode() {
        return Objects.hash(annotationText, imageUrl, subtitle, title, titleColorRed, titleColorGreen, titleColorBlue);
    }

}
