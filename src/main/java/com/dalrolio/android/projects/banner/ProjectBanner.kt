package com.dalrolio.android.projects.banner

/** The banner over a project's conversation: its text. */
data class ProjectBanner(val text: CharSequence)
