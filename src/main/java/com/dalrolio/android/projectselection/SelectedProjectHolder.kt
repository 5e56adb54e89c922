package com.dalrolio.android.projectselection

import com.dalrolio.android.projectsdata.Project

/** The project the user opened last from the projects list. */
class SelectedProjectHolder {
    var selected: Project? = null
        private set

    fun select(project: Project) {
        selected = project
    }
}
