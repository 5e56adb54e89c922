/*
 * Holds one analytics event and renders it as HTML for display. toString writes the name and type,
 * and for types other than "bunsen" it also writes the sampling and GA flags. It then sorts the
 * params by key prefix into custom dimensions, label, value and non-GA params.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public final class IriTrackerIri extends BaseIriTracker {

    /**
     * Represents the type of analytics event
     */
    public enum EventType {
        BUNSEN, IRI
    }

    /**
     * The arguments are passed to the base constructor in a different order, with params first.
     */
    public IriTrackerIri(String parentEventId, String eventType, boolean sampled, boolean sentToGa, Map<String, String> params) {
        super(params, parentEventId, eventType, sampled, sentToGa);
    }

    public static final Parcelable.Creator<IriTrackerIri> CREATOR = new Parcelable.Creator<IriTrackerIri>() {

        @Override
        public IriTrackerIri createFromParcel(Parcel source) {
            IriTrackerIri iriEvent = new IriTrackerIri();
            iriEvent.readFromParcel(source);
            return iriEvent;
        }

        @Override
        public IriTrackerIri[] newArray(int size) {
            return new IriTrackerIri[size];
        }
    };

    /**
     * Used by CREATOR, which fills the fields afterwards through readFromParcel.
     */
    public IriTrackerIri() {

    }

    /**
     * Generates an html string describing this event
     */
    @Override
    public final String toString() {
        StringBuilder buffer = new StringBuilder(100);
        StringBuilder customDimensionsBuffer = new StringBuilder(20);
        StringBuilder nonGAParamsBuffer = new StringBuilder();


        buffer.append("<b>name:</b> ").append(name).append("<br>");
        buffer.append("<b>type:</b> ").append(type).append("<br>");
        // The "bunsen" comparison is case-sensitive and also handles a null type without throwing.
        if (!"bunsen".equals(type)) {
            buffer.append("<b>sampled:</b> ").append(sampled).append("<br>");
            buffer.append("<b>sent to ga:</b> ").append(sentToGa).append("<br>");
        }

        for (String key : params.keySet()) {
            // A key such as "&cd5" is listed as "cd5" under custom dimensions. A bare "&cd"
            // matches none of the branches and is left out.
            if (key.startsWith("&cd") && !"&cd".equals(key)) {
                customDimensionsBuffer.append("&emsp").append("<b>").append(key.replace("&", "")).append("</b>: ").append(params.get(key)).append("<br>");
            } else if (key.startsWith("&el")) {
                buffer.append("<b>label</b>: ").append(params.get(key)).append("<br>");
            } else if (key.startsWith("&ev")) {
                buffer.append("<b>value</b>: ").append(params.get(key)).append("<br>");
            } else if (!key.startsWith("&")) {
                nonGAParamsBuffer.append("&emsp").append("<b>").append(key).append("</b>: ").append(params.get(key)).append("<br>");
            }
        }

        // Bunsen events show only the header lines and the non-GA params, with no section
        // headings.
        if ("bunsen".equals(type)) {
            return buffer.append(nonGAParamsBuffer).toString();
        } else {
            return buffer.append("<b>custom dimensions:</b><br>").append(customDimensionsBuffer)
                    .append("<b>non GA params:</b><br>").append(nonGAParamsBuffer).toString();
        }
    }

}
