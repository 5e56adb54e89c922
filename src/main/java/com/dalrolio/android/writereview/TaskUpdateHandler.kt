package com.dalrolio.android.writereview

import com.dalrolio.android.ui.activities.profile.ProfileTask
import com.dalrolio.android.ui.activities.reviews.war.WriteReviewPresenter

/**
 * The profile tasks the posted review completed: the screen marks them done.
 */
class TaskUpdateHandler(private val presenter: WriteReviewPresenter) : (Set<ProfileTask>) -> Unit {
    override fun invoke(tasks: Set<ProfileTask>) {
        presenter.mView.updateCompletedTasks(tasks)
    }
}
