package com.dalrolio.android.repository

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** Where the projects' work runs. */
interface ProjectRepository {
    /** The context of a project's loading (the I/O pool). */
    fun project(): CoroutineContext = Dispatchers.IO

    object Default : ProjectRepository
}
