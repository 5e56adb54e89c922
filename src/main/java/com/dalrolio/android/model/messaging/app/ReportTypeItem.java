package com.dalrolio.android.model.messaging.app;

import com.dalrolio.android.model.network.v2.Report;

/** A report about the project that names no business of it (for example, hired someone else). */
public final class ReportTypeItem extends DidYouMeanAdapter {
    public final Report.ReportType reportType;
    public final String text;

    public ReportTypeItem(Report.ReportType reportType, String text) {
        this.reportType = reportType;
        this.text = text;
    }
}
