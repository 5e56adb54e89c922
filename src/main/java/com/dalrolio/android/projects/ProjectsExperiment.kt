package com.dalrolio.android.projects

import com.dalrolio.android.appdata.experiment.TwoBucketExperiment

/** Whether a signed-out user may open the projects tab without signing up first (its enabled cohort). */
class ProjectsExperiment(private val experiment: TwoBucketExperiment = TwoBucketExperiment("projects.logged_out_access")) {
    val isLoggedOutAccessEnabled: Boolean get() = experiment.isEnabled()
}
