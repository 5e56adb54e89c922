/*
 * Wraps a review highlight that is created from JSON or a Parcel through CREATOR. It formats the
 * highlight value into display HTML and maps its raw type string onto an enum.
 */
package com.dalrolio.android.model.network;

import android.content.Context;
import android.os.Parcel;
import android.text.Html;
import android.text.Spanned;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReviewHighlight extends ReviewHighlightBase {

    public static final JsonParser.DualCreator<ReviewHighlight> CREATOR = new JsonParser.DualCreator<ReviewHighlight>() {

        public final ReviewHighlight createFromParcel(Parcel source) {
            ReviewHighlight highlight = new ReviewHighlight();
            highlight.readFromParcel(source);
            return highlight;
        }

        public final ReviewHighlight[] newArray(int size) {
            return new ReviewHighlight[size];
        }

        public final ReviewHighlight parse(JSONObject json) throws JSONException {
            ReviewHighlight highlight = new ReviewHighlight();
            highlight.fromJson(json);
            return highlight;
        }
    };

    private ReviewHighlightType highlightType;

    public static enum ReviewHighlightType {
        MENU("menu"),
        ATTRIBUTE("attribute"),
        PHRASE("phrase"),
        OLD("old"),
        FACET("facet"),
        SERVICE_ATTRIBUTE("service_attribute");

        private final String mTypeString;

        private ReviewHighlightType(final String typeString) {
            mTypeString = typeString;
        }

        public final String getTypeString() {
            return mTypeString;
        }
    }

    public final Spanned getHighlightText(Context context) {
        // The highlight value is inserted into the highlight_format string resource, and the
        // result is parsed as HTML, so markup in the format becomes styled spans.
        String format = context.getResources().getString(
                com.dalrolio.android.resources.R.string.highlight_format, super.getHighlightValue());
        return Html.fromHtml(format);
    }

    @Override
    public final String getTypeString2() {
        return super.getTypeString2();
    }

    @Override
    public final String getText() {
        return super.getText();
    }

    public final ReviewHighlightType getHighlightType() {
        if (highlightType == null) {
            // This is computed once and cached. The raw type is upper-cased with Locale.US so the
            // lookup does not depend on the device locale, then matched by constant name:
            // service_attribute becomes SERVICE_ATTRIBUTE. valueOf throws IllegalArgumentException
            // for a type with no matching constant.
            highlightType = ReviewHighlightType.valueOf(super.getTypeString2().toUpperCase(Locale.US));
        }
        return highlightType;
    }
}
