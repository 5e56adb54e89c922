package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PrivacyPolicy}: its fields, Parcel and JSON forms. Edit PrivacyPolicy, not this file.
 */
public abstract class _PrivacyPolicy implements Parcelable {

    protected String body;
    protected String details;
    protected String footer;
    protected String footnote;
    protected String heading;
    protected String label;
    protected String notice;
    protected String summary;
    protected String title;

    protected _PrivacyPolicy() {
        super();
    }

    public String getDetails() {
        return details;
    }

    public String getHeading() {
        return heading;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(body);
        parcel.writeValue(details);
        parcel.writeValue(footer);
        parcel.writeValue(footnote);
        parcel.writeValue(heading);
        parcel.writeValue(label);
        parcel.writeValue(notice);
        parcel.writeValue(summary);
        parcel.writeValue(title);
    }

    public void readFromParcel(Parcel in) {
        body = (String) in.readValue(_PrivacyPolicy.class.getClassLoader());
        details = (String) in.readValue(_PrivacyPolicy.class.getClassLoader());
        footer = (String) in.readValue(_PrivacyPolicy.class.getClassLoader());
        footnote = (String) in.readValue(_PrivacyPolicy.class.getClassLoader());
        heading = (String) in.readValue(_PrivacyPolicy.class.getClassLoader());
        label = (String) in.readValue(_PrivacyPolicy.class.getClassLoader());
        notice = (String) in.readValue(_PrivacyPolicy.class.getClassLoader());
        summary = (String) in.readValue(_PrivacyPolicy.class.getClassLoader());
        title = (String) in.readValue(_PrivacyPolicy.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("body")) {
            body = json.optString("body");
        }
        if (!json.isNull("details")) {
            details = json.optString("details");
        }
        if (!json.isNull("footer")) {
            footer = json.optString("footer");
        }
        if (!json.isNull("footnote")) {
            footnote = json.optString("footnote");
        }
        if (!json.isNull("heading")) {
            heading = json.optString("heading");
        }
        if (!json.isNull("label")) {
            label = json.optString("label");
        }
        if (!json.isNull("notice")) {
            notice = json.optString("notice");
        }
        if (!json.isNull("summary")) {
            summary = json.optString("summary");
        }
        if (!json.isNull("title")) {
            title = json.optString("title");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (body != null) {
            json.put("body", body);
        }
        if (details != null) {
            json.put("details", details);
        }
        if (footer != null) {
            json.put("footer", footer);
        }
        if (footnote != null) {
            json.put("footnote", footnote);
        }
        if (heading != null) {
            json.put("heading", heading);
        }
        if (label != null) {
            json.put("label", label);
        }
        if (notice != null) {
            json.put("notice", notice);
        }
        if (summary != null) {
            json.put("summary", summary);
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
        _PrivacyPolicy that = (_PrivacyPolicy) object;
        return Objects.equals(body, that.body)
                && Objects.equals(details, that.details)
                && Objects.equals(footer, that.footer)
                && Objects.equals(footnote, that.footnote)
                && Objects.equals(heading, that.heading)
                && Objects.equals(label, that.label)
                && Objects.equals(notice, that.notice)
                && Objects.equals(summary, that.summary)
                && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(body, details, footer, footnote, heading, label, notice, summary, title);
    }

}
