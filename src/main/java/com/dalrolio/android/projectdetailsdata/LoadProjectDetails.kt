package com.dalrolio.android.projectdetailsdata

import com.dalrolio.android.attachmentscomponent.AttachmentsState
import com.dalrolio.android.projectdetailscomponent.DetailsState
import com.dalrolio.android.projectsdata.ProjectsDataSource
import com.dalrolio.android.projectsworkspace.projectdetails.ProjectDetailsPresenter
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/** Loads the project of [presenter] and puts it in its screen's details and attachments. */
class LoadProjectDetails(private val presenter: ProjectDetailsPresenter) : suspend (CoroutineScope) -> Unit, KoinComponent {
    override suspend fun invoke(scope: CoroutineScope) {
        val project = get<ProjectsDataSource>().getProject(presenter.projectId)
        get<AttachmentsState> { parametersOf(presenter.eventBus) }.attachments = project.attachments
        get<DetailsState> { parametersOf(presenter.eventBus) }.show(project)
    }
}
