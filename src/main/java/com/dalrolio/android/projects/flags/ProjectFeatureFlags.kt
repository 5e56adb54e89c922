package com.dalrolio.android.projects.flags

/** The switches of the project conversation's features. */
interface ProjectFeatureFlags {
    val isProjectTooltipEnabled: Boolean
}
