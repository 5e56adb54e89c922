/*
 * Holds a tracked event's name, type and a string map of parameters, moved between components as a
 * Parcelable. toString renders it as an HTML snippet with labelled sections.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class IriTrackerIri extends _IriTrackerIri {

    public static final Parcelable.Creator<IriTrackerIri> CREATOR = new Parcelable.Creator<IriTrackerIri>() {
        @Override
        public IriTrackerIri[] newArray(int size) {
            return new IriTrackerIri[size];
        }

        @Override
        public IriTrackerIri createFromParcel(Parcel in) {
            IriTrackerIri result = new IriTrackerIri();
            result.readFromParcel(in);
            return result;
        }
    };

    public IriTrackerIri(String name, String type, Map<String, String> customData){
        // The superclass takes customData first, then name and type.
        super(customData, name, type);
    }

    public IriTrackerIri(){
        super();
    }

    @Override
    public String toString(){
        // The main buffer gets name, type, label and value. "&cd" keys with a suffix go under
        // custom dimensions, and keys with no leading "&" go under non GA params. Any other "&"
        // key is dropped. The starting capacities only size the buffers.
        StringBuffer customParamsBuffer = new StringBuffer(70);
        StringBuffer nonGaParamsBuffer = new StringBuffer(19);
        StringBuilder orderedParamsBuffer = new StringBuilder();

        customParamsBuffer.append("<b>name:</b> " + name + "<br>");
        customParamsBuffer.append("<b>type:</b> " + type + "<br>");
        // Entries appear in the map's iteration order, so ordering depends on the Map
        // implementation passed in.
        for (String key: params.keySet()){
            // For example "&cd5" is shown as "cd5", while a bare "&cd" fails this test and every
            // later one, so it is dropped.
            if (key.startsWith("&cd") && !"&cd".equals(key)){
                nonGaParamsBuffer.append("&emsp<b>" + key.replace("&", "") + "</b>: " + params.get(key) + "<br>");

            } else if (key.startsWith("&el")){
                customParamsBuffer.append("<b>label</b>: " + params.get(key) + "<br>");

            } else if (key.startsWith("&ev")){
                customParamsBuffer.append("<b>value</b>: " + params.get(key) + "<br>");

            } else if (!key.startsWith("&")){
                orderedParamsBuffer.append("&emsp<b>").append(key).append("</b>: ").append(params.get(key)).append("<br>");

            }
        }

        customParamsBuffer.append("<b>custom dimensions:</b><br>");
        customParamsBuffer.append(nonGaParamsBuffer);

        customParamsBuffer.append("<b>non GA params:</b><br>").append(orderedParamsBuffer);

        return customParamsBuffer.toString();
    }

}
