package com.dalrolio.android.projectscontract

import com.dalrolio.android.analytics.iris.IriEvent
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.pagination.Pager

/** What opens the projects list: where it was opened from. */
data class ProjectsArgs(val source: IriSource)

/** A project row of the list. */
data class ProjectViewModel(val id: String, val name: String)

/** Load the list again from its first page. */
object LoadListPageAgainEvent

/** Load the page that failed again. */
object LoadPageAgainEvent

/** The user asks for quotes; [iri] is what the tap is tracked as. */
data class RequestQuotesEvent(val iri: IriEvent)

/** The list's pager, for the list to ask for its next pages. */
data class ProjectsPagerState(val pager: Pager<*, *>)

/** The user has no projects. */
object ProjectsEmptyState

/** The list is loading. */
object ProjectsLoadingState

/** The list's projects are shown. */
object ProjectsLoadedState

/** Open the project. */
data class OpenProjectState(val project: ProjectViewModel)

/** Open the quote request. */
object RequestQuotesState
