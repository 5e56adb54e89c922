/*
 * Holds an analytics event (name, type, category and a params map kept in IriTrackerIriBase),
 * renders it as a small HTML snippet, and rebuilds it from a Parcel. toString writes the name,
 * then the category unless the type is "bunsen", then label and value entries taken from params,
 * then the remaining params as an indented block. CREATOR reads params, name, type and category in
 * that order, so they must be written to the Parcel in the same order.
 */
package com.dalrolio.android.model.analytics.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.trackers.IriTrackerIriBase;

import java.util.Map;

public class IriTrackerIri extends IriTrackerIriBase {

    public IriTrackerIri(String name, String type, String category, Map<String, String> params) {
        // The superclass constructor takes params first, so the arguments are reordered here.
        super(params, name, type, category);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(100);
        sb.append("<b>name:</b> ").append(name);
        sb.append("<br>");
        // itemized params then non-itemized ones
        StringBuilder sb2 = new StringBuilder();

        // Events of type "bunsen" get no category line and, further down, no params heading.
        if (!"bunsen".equals(type)) {
            sb.append("<b>category:</b> ").append(category);
            sb.append("<br>");

        }

        for (String paramName : params.keySet()) {
            // Keys are matched by prefix, and keys starting with "&" other than "&el" and "&ev"
            // are dropped. For example, {"&el":"x", "color":"red", "&cd1":"y"} gives a label x
            // line and an indented color: red line, and &cd1 is skipped.
            if (paramName.startsWith("&el")) {
                sb.append("<b>label</b>: ");
                sb.append(params.get(paramName));
                sb.append("<br>");
            } else if (paramName.startsWith("&ev")) {
                sb.append("<b>value</b>: ");
                sb.append(params.get(paramName));
                sb.append("<br>");
            } else if (!paramName.startsWith("&")) {
                com.dalrolio.android.stringbuilder.StringBuilderUtils.appendAll(sb2, "&emsp<b>", paramName, "</b>: ");
                sb2.append(params.get(paramName));
                sb2.append("<br>");
            }
        }
        // sb2 is appended after the loop, so label and value lines always come before the
        // free-form params.
        if ("bunsen".equals(type)) {
            sb.append(sb2);
        } else {
            sb.append("<b>params:</b><br>").append(sb2);
        }

        return sb.toString();
    }

    public enum EventType {
        BUNSEN, IRI
    }

    // Recreates instances from a Parcel
    public static final Parcelable.Creator<IriTrackerIri> CREATOR = new Parcelable.Creator<IriTrackerIri>() {

        @Override
        public IriTrackerIri createFromParcel(Parcel source) {
            IriTrackerIri iri = new IriTrackerIri();

            // The map comes first, then the three strings, each read with readValue and cast.
            iri.params = source.readHashMap(String.class.getClassLoader());
            iri.name = (String) source.readValue(String.class.getClassLoader());
            iri.type = (String) source.readValue(String.class.getClassLoader());
            iri.category = (String) source.readValue(String.class.getClassLoader());

            return iri;
        }

        @Override
        public IriTrackerIri[] newArray(int size) {
            return new IriTrackerIri[size];
        }

    };

    /**
     * Used by CREATOR, which fills the fields directly after construction.
     */
    public IriTrackerIri() {
        super();
    }

}
