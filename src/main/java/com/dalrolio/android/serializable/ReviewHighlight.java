/*
 * Wraps a review highlight restored either from a Parcel or from JSON, and adds two views of it:
 * its text wrapped in quotes and rendered as HTML, and its type string resolved to an enum. The
 * CREATOR builds an empty instance, then fills it through the inherited readFromParcel or
 * parseJson. The enum is worked out on first use and then cached.
 */
package com.dalrolio.android.serializable;

import android.content.Context;
import android.os.Parcel;
import android.text.Html;
import android.text.Spanned;

import com.dalrolio.android.R;
import com.dalrolio.parcelgen.JsonParser;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewHighlight extends _ReviewHighlight {
	/**
	 * Cache for getHighlightType. It stays null until that method is first called.
	 */
	private ReviewHighlightType highlightType;

    public enum ReviewHighlightType {
        MENU("menu"), ATTRIBUTE("attribute"), PHRASE("phrase"), OLD("old");

        private final String mTypeString;

        ReviewHighlightType(String type) {
            this.mTypeString = type;
        }

        public String getTypeString() {
            return mTypeString;
        }
    }

	public static final JsonParser.DualCreator<ReviewHighlight> CREATOR = new JsonParser.DualCreator<ReviewHighlight>() {
		@Override
		public ReviewHighlight createFromParcel(Parcel parcel) {
			ReviewHighlight object = new ReviewHighlight();
			object.readFromParcel(parcel);
			return object;
		}

		@Override
		public ReviewHighlight parse(JSONObject source) throws JSONException {
			ReviewHighlight object = new ReviewHighlight();
			object.parseJson(source);
			return object;
		}

		@Override
		public ReviewHighlight[] newArray(int size) {
			return new ReviewHighlight[size];
		}
	};

    /**
     * Returns a Spanned containing quotes around the text.
     */
    public Spanned toSpanned(Context context) {
        // getText() is passed as the format argument of the quotes_around_text resource, and the
        // formatted result is parsed as HTML, so any markup in the text is rendered rather than
        // shown literally.
        return Html.fromHtml(context.getResources().getString(R.string.quotes_around_text, getText()));
    }

    public ReviewHighlightType getHighlightType() {
        if(highlightType == null ) {
            // Upper-casing with Locale.US maps "phrase" to PHRASE on any device locale. The lookup
            // matches constant names, not getTypeString values. Enum.valueOf throws
            // IllegalArgumentException for a string that matches no constant.
            highlightType = Enum.valueOf(ReviewHighlightType.class, getType().toUpperCase(Locale.US));
        }
        return highlightType;
    }
}
