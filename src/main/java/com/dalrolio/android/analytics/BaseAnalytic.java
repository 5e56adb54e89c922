/*
 * Holds the fields shared by every analytic record (category, session id, index and a creation
 * timestamp) and turns them into JSON. Subclasses extend the output by calling super.toJSON() and
 * then adding their own keys to the returned object.
 */
package com.dalrolio.android.analytics;

import com.dalrolio.android.analytics.AnalyticCategory;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAnalytic {
    private AnalyticCategory mCategory;
    private String mSessionId;
    private int mIndex;
    /**
     * Taken once when the object is constructed, in epoch milliseconds; it has no setter, so it
     * keeps that value for the object's whole life.
     */
    private final long mTime = System.currentTimeMillis();

    public void setCategory(AnalyticCategory category) {
        mCategory = category;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public AnalyticCategory getCategory() {
        return mCategory;
    }

    public long getCreationTime() {
        return mTime;
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("index", mIndex);
        json.put("session_id", mSessionId);
        json.put("time", mTime);

        // Category is optional, so the category key is left out entirely when no category was set.
        if (mCategory != null) {
            json.put("category", mCategory.getCategoryName());
        }

        return json;
    }

}
