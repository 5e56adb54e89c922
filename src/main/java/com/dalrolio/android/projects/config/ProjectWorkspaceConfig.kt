package com.dalrolio.android.projects.config

/** Whether a project's conversation shows in the projects workspace's style. */
interface ProjectWorkspaceConfig {
    fun isWorkspaceEnabled(projectId: String?): Boolean
}
