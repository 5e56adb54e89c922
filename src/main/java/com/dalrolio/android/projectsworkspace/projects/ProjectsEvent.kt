package com.dalrolio.android.projectsworkspace.projects

import com.dalrolio.android.projectscontract.LoadListPageAgainEvent
import com.dalrolio.android.projectscontract.RequestQuotesEvent
import com.dalrolio.android.serviceslib.analytics.ProjectsWorkspaceIri

/** The projects list's taps, as its presenter takes them. */
object ProjectsEvent {
    /** The error's retry: the list loads again. */
    val RetryClicked = LoadListPageAgainEvent

    /** A pull to refresh: the list loads again. */
    val RefreshPulled = LoadListPageAgainEvent

    /** The empty list's request for quotes. */
    val RequestQuotesClicked = RequestQuotesEvent(ProjectsWorkspaceIri.CreateProjectCtaTapped)
}
