/*
 * Privacy policy text model read from a Parcel or from JSON. When it is built from JSON, the
 * title, heading and details are normalized by collapsing whitespace and capitalizing the first
 * character, while the other text fields keep their parsed values. The public setters store values
 * unchanged, including the ones that readFromJson uses to write back the normalized text.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicy extends _PrivacyPolicy {

    public static final JsonParser.DualCreator<PrivacyPolicy> CREATOR = new JsonParser.DualCreator<PrivacyPolicy>() {

        @Override
        public PrivacyPolicy createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public PrivacyPolicy[] newArray(int count) {
            return createArray(count);
        }

        @Override
        public PrivacyPolicy parse(JSONObject source) throws JSONException {
            return readFromJson(source);
        }

        public PrivacyPolicy[] createArray(int count) {
            return new PrivacyPolicy[count];
        }

        public PrivacyPolicy readFromParcel(Parcel source) {
            PrivacyPolicy object = new PrivacyPolicy();
            object.readFromParcel(source);
            return object;
        }

        // Normalization runs after the whole object has been read, and only on the JSON path, so
        // objects from a Parcel keep whatever text was written.
        public PrivacyPolicy readFromJson(JSONObject source) throws JSONException {
            PrivacyPolicy object = new PrivacyPolicy();
            object.readFromJson(source);
            object.setTitle(capitalizeFirst(object.getTitle()));
            object.setHeading(capitalizeFirst(object.getHeading()));
            object.setDetails(capitalizeFirst(object.getDetails()));
            return object;
        }

        // Collapses runs of whitespace and upper-cases the first character.
        private String capitalizeFirst(String s) {
            // Example: "  hello   world " becomes "Hello world". A null value is returned
            // as null, and an empty or all-whitespace value becomes an empty string.
            if (s == null) {
                return null;
            }
            // Trimming before collapsing means leading and trailing whitespace disappear entirely
            // instead of shrinking to one space.
            StringBuilder sb = new StringBuilder(s.trim().replaceAll("\\s+", " "));
            if (sb.length() == 0) {
                return sb.toString();
            }
            // Only the first character changes, and the rest keeps its case.
            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
            return sb.toString();
        }

    };

    /**
     * Stores the value unchanged, because normalization happens only inside the creator's
     * readFromJson.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String content) {
        this.body = content;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setFootnote(String footnote) {
        this.footnote = footnote;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
