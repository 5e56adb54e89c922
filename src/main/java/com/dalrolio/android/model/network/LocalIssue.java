/*
 * Local issue model rebuilt from a Parcel or from JSON. After JSON parsing it attaches each listed
 * business to its review. It can also check its URL host against allowed domains, and its identity
 * comes from id alone.
 */
package com.dalrolio.android.model.network;

import android.net.Uri;
import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalIssue extends _LocalIssue {
    public static final JsonParser.DualCreator<LocalIssue> CREATOR = new JsonParser.DualCreator<LocalIssue>() {
        @Override
        public LocalIssue createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public LocalIssue[] newArray(int i) {
            return arrayOf(i);
        }

        @Override
        public LocalIssue parse(JSONObject object) throws JSONException {
            return fromJson(object);
        }

        public LocalIssue[] arrayOf(int i) {
            return new LocalIssue[i];
        }

        public LocalIssue fromParcel(Parcel source) {
            LocalIssue object = new LocalIssue();
            object.readFromParcel(source);
            return object;
        }

        // JSON parsing also pairs businesses and reviews by position. The reviews list must have
        // at least as many entries as businesses, or get(i) throws IndexOutOfBoundsException.
        public LocalIssue fromJson(JSONObject in) throws JSONException {
            LocalIssue object = new LocalIssue();
            object.parseJson(in);
            // Pair each business with the review at the same position
            for (int i = 0; i < object.getBusinesses().size(); i++) {
                object.getBusinesses().get(i).setReview(
                        object.getReviews().get(i));
            }
            return object;
        }
    };

    /**
     * Returns the parsed URL only if its lower-cased host ends with a dot followed by one of the
     * allowed domains. So a subdomain such as shop.<domain> passes but the bare domain itself does
     * not. With no match, or an empty array, it returns Uri.EMPTY rather than null.
     */
    public Uri getUriIfHostAllowed(String[] allowedDomains) {
        Uri parsed = Uri.parse(super.getUrl());
        String host = parsed.getHost().toLowerCase(Locale.US);
        for (String domain : allowedDomains) {
            if (host.endsWith("." + domain.toLowerCase(Locale.US))) {
                return parsed;
            }
        }

        return Uri.EMPTY;
    }

    /**
     * Uses only id, in step with equals; a null id hashes to 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (!(obj instanceof LocalIssue)) {
            return false;
        }
        LocalIssue other = (LocalIssue) obj;
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        return true;
    }
}
