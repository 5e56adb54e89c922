package com.dalrolio.android.repository

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.model.messaging.app.ProjectDetail
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import java.util.Optional
import kotlin.coroutines.CoroutineContext

/** Where the projects' work runs. */
interface ProjectRepository {
    /** The context of a project's loading (the I/O pool). */
    fun project(): CoroutineContext = Dispatchers.IO

    /** The same context as [project]. */
    val backgroundContext: CoroutineContext get() = project()

    /** The project [projectId] as the messaging API describes it (none without an id). */
    fun getProject(projectId: String?): Single<Optional<ProjectDetail>> =
        if (projectId == null) Single.just(Optional.empty())
        else AppData.instance().dataRepository.getProject(projectId).map { Optional.of(it) }

    object Default : ProjectRepository
}
