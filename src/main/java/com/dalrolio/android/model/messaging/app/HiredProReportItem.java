package com.dalrolio.android.model.messaging.app;

import com.dalrolio.android.model.network.v2.ProjectBusiness;

/** The user hired this business of the project. */
public final class HiredProReportItem extends DidYouMeanAdapter {
    public final ProjectBusiness business;

    public HiredProReportItem(ProjectBusiness business) {
        this.business = business;
    }
}
