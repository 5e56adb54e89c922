/*
 * Turns a batch of collected crash stack traces into exception analytics records and hands them to
 * a MetricsManager. Each StackInfo becomes one ExceptionAnalytic queued with addMetric, and the
 * manager is flushed once after the whole batch so the records go out together.
 */
package com.dalrolio.android.debug;

import com.nullwire.trace.StackInfo;
import com.nullwire.trace.StackInfoSender;
import com.dalrolio.android.analytics.BaseAnalytic;
import com.dalrolio.android.analytics.ExceptionAnalytic;
import com.dalrolio.android.network.core.MetricsManager;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Simple class used for submitting stack information to Analytics as ExceptionAnalytics
 */
public class AnalyticsStackInfoSender implements StackInfoSender{
    private MetricsManager mMetricsManager;

    public AnalyticsStackInfoSender(MetricsManager context) {
        mMetricsManager = context;
    }

    @Override
    public void submitStackInfos(Collection<StackInfo> infos, String appVersion) {
        ArrayList<BaseAnalytic> analytics = new ArrayList<BaseAnalytic>(infos.size());
        for(StackInfo info : infos) {
            mMetricsManager.addMetric(new ExceptionAnalytic(info.getExceptionType(),
                    info.getPackageVersion(), info.getStacktrace(), true));
        }
        // An empty batch skips the flush, so nothing is sent when no records were queued.
        if(infos.size() > 0) {
            mMetricsManager.flush();
        }
    }
}
