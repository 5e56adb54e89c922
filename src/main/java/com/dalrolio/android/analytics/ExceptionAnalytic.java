/*
 * Error-category analytic that carries an exception's message, the app version, the stack trace as
 * strings and a crash flag. It writes these on top of the base JSON fields.
 */
package com.dalrolio.android.analytics;

import com.dalrolio.android.analytics.AnalyticCategory;
import com.dalrolio.android.appdata.BaseYelpApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionAnalytic extends BaseAnalytic {
    private String mType;
    private String mAppVersion;
    private List<String> mTrace;
    private boolean mIsCrash;

    public ExceptionAnalytic(String type, String appVersion, List<String> trace, boolean isCrash) {
        setCategory(AnalyticCategory.ERROR);
        mType = type;
        mAppVersion = appVersion;
        mTrace = trace;
        mIsCrash = isCrash;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        final JSONObject json = super.toJSON();
        json.put("type", mType);
        json.put("app_version", mAppVersion);
        // The trace list becomes a JSON array with one string per stack frame, in the same order
        // as the list.
        json.put("trace", new JSONArray(mTrace));
        json.put("is_crash", mIsCrash);

        return json;
    }

    /**
     * Builds a record from any throwable: each stack frame is turned into text with
     * String.valueOf, in order, and the message, which may be null, becomes the type.
     */
    public static ExceptionAnalytic createFromException(Throwable e) {
        BaseYelpApplication context = BaseYelpApplication.instance();
        StackTraceElement[] els = e.getStackTrace();
        List<String> traces = new ArrayList<String>(els.length);
        for (StackTraceElement el: els) {
            traces.add(String.valueOf(el));
        }

        // isCrash is always false on this path, so a crash record has to be built through the
        // constructor.
        return new ExceptionAnalytic(e.getMessage(), BaseYelpApplication.getAppVersion(context), traces, false);
    }
}
