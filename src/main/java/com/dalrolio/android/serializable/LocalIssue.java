package com.dalrolio.android.serializable;

import android.net.Uri;
import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalIssue extends _LocalIssue {
	public static final JsonParser.DualCreator<LocalIssue> CREATOR = new JsonParser.DualCreator<LocalIssue>() {
		@Override
        public LocalIssue[] newArray(int size) {
			return new LocalIssue[size];
		}

		@Override
        public LocalIssue createFromParcel(Parcel in) {
			LocalIssue result = new LocalIssue();
			result.readFromParcel(in);
			return result;
		}

		@Override
        public LocalIssue parse(JSONObject json) throws JSONException {
			LocalIssue result = new LocalIssue();
			result.readFromJson(json);
			// Attach to each business the review at the same index.
			for (int i = 0; i < result.getBusinesses().size(); ++i) {
				result.getBusinesses().get(i).setReview(result.getReviews().get(i));
			}
			return result;
		}
	};

	/**
	 * Returns the URL only if its host is a strict subdomain of an allowed host, for example
	 * "m.dalrolio.com" matches "dalrolio.com" but "dalrolio.com" itself does not. Otherwise returns Uri.EMPTY.
	 */
	public Uri getUriForAllowedHosts(String[] allowedHosts) {
		Uri uri = Uri.parse(super.getUrl());
		// Throws NullPointerException when the URL has no host, such as a relative URL.
		String host = uri.getHost()
				.toLowerCase(Locale.US);
		boolean isAllowed = false;
		// Only hosts that are subdomains of an allowed host are accepted.
		for (String allowedHost : allowedHosts) {
			if (host.endsWith("." + allowedHost.toLowerCase(Locale.US))) {
				isAllowed = true;
				break;
			}
		}
		if (isAllowed) {
			return uri;
		} else {
			return Uri.EMPTY;
		}
	};

	/**
	 * Hashes only id, which keeps it consistent with equals.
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
		} else {
			LocalIssue rhs = (LocalIssue) obj;
			if (id == null) {
				if (rhs.id != null) {
					return false;
				}
			} else if (!id.equals(rhs.id)) {
				return false;
			}
		}
		return true;
	}
}
