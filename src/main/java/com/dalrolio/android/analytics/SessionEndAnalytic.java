/*
 * Analytic that marks the end of a session, adding its creation time as the end time and a fixed
 * background reason to the base JSON.
 */
package com.dalrolio.android.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionEndAnalytic extends BaseAnalytic {
    @Override
    public JSONObject toJSON() throws JSONException {
        final JSONObject json = super.toJSON();
        json.put("end", getCreationTime());
        json.put("reason", "background");
        return json;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(256);
        sb.append("[MetricsSessionEnd:");
        sb.append("index="); sb.append(getIndex());
        sb.append(", ");
        // The creation time is printed here under the label start, while toJSON reports the same
        // value as end.
        sb.append("start="); sb.append(getCreationTime());
        sb.append("]");
        return sb.toString();
    }
}
