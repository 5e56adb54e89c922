package com.dalrolio.android.profiletasks

import com.dalrolio.android.ui.activities.profile.ProfileTask

/**
 * Which of the profile tasks just completed are new to the user's list of completed ones.
 */
class TaskListUtil {
    fun newlyCompleted(known: Set<ProfileTask>, completed: Set<ProfileTask?>): Set<ProfileTask> =
        completed.filterNotNull().filterNot { it in known }.toSet()
}
