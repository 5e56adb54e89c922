package com.dalrolio.android.model.network.v2;

import org.json.JSONArray;
import org.json.JSONException;

/** What the user reports about a project: one report per thing that happened. */
public final class ReportRequest {
    private final Report[] mReports;

    public ReportRequest(Report[] reports) {
        mReports = reports;
    }

    /** The reports as the API takes them, a JSON list. */
    public JSONArray writeJSON() throws JSONException {
        JSONArray reports = new JSONArray();
        if (mReports != null) {
            for (Report report : mReports) {
                reports.put(report.writeJSON());
            }
        }
        return reports;
    }
}
