/*
 * Sends app log events to remote crash tools and shows debug toasts. Errors go to CrashReporter
 * and Bugsnag unless ErrorFilter says to ignore them, and breadcrumbs go to both tools. Debug
 * toasts are posted to the main thread and only appear when the debug-toast feature is on at the
 * moment they run.
 */
package com.dalrolio.android.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.MetaData;
import com.bugsnag.android.Severity;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.crash.CrashReporter;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.utils.ErrorFilter;

public class YelpLogDelegate implements YelpLog.RemoteLogSink {

    @Override
    public void remoteError(Object catchingObject, String errorMessage, Throwable ex) {
        // Errors matched by the filter are not reported
        if (!ErrorFilter.shouldIgnore(ex)) {
            // The message is logged before the report so it sits in the crash log just ahead of
            // the reported exception.
            if (!TextUtils.isEmpty(errorMessage)) {
                CrashReporter.log(errorMessage);
            }
            CrashReporter.report(ex);
            // An empty or null message sends a plain INFO notice; otherwise the text is attached
            // under the "User" tab as "Message".
            if (TextUtils.isEmpty(errorMessage)) {
                Bugsnag.notify(ex, Severity.INFO);
            } else {
                MetaData metaData = new MetaData();
                metaData.addToTab("User", "Message", errorMessage);
                Bugsnag.notify(ex, Severity.INFO, metaData);
            }
        }
    }

    @Override
    public void remoteBreadcrumb(String breadcrumb) {
        // Each breadcrumb is added to the crash reporter's own list and also passed to Bugsnag.c.
        CrashReporter.getInstance().breadcrumbs.add(breadcrumb);
        Bugsnag.c(breadcrumb);
    }

    public void showDebugToast(final String message) {
        // Posting to the main looper lets callers on any thread request a toast. The feature flag
        // is read when the runnable runs, not when it is posted.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (AppData.getInstance().getFeatures().isDebugToastEnabled()) {
                    ToastUtils.show(message, 0);
                }
            }
        });
    }
}
