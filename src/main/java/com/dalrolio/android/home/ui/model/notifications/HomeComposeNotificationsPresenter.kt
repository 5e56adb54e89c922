package com.dalrolio.android.home.ui.model.notifications

import com.google.android.gms.common.util.Clock
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.home.ui.mvi.body.HomeBodyState
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.notifications.NotificationsViewModel
import com.dalrolio.android.routing.NotificationsRouter
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Presenter for the home notifications counter. The count is refreshed at most once every
 * [REFRESH_INTERVAL_MILLIS].
 */
class HomeComposeNotificationsPresenter(
    eventBusRx: EventBusRx,
    activityLauncher: ActivityLauncher,
) : AutoMviPresenter<Any, HomeBodyState.Notifications>(eventBusRx), KoinComponent {

    /**
     * Number of times the notifications data has been fetched.
     */
    private var fetchCount: Int = 0

    private val clock: Clock by inject()

    private val home: NotificationsRouter by lazy { NotificationsRouter(activityLauncher) }
    /**
     * Starts at construction time, so the first emit happens only after a full interval has
     * passed, not on the first onResume call.
     */
    private var lastFetchTimeMillis = clock.currentTimeMillis()

    override fun onResume(owner: LifecycleOwner) {
        // Strictly greater: a call exactly at the boundary does not refresh. With a 3 minute
        // interval and a fetch at 0 ms, the next refresh needs a call after 180000 ms.
        if (clock.currentTimeMillis() > lastFetchTimeMillis + REFRESH_INTERVAL_MILLIS) {
            // Updated before emitting, so a repeat call during the emit sees the new time and
            // skips.
            lastFetchTimeMillis = clock.currentTimeMillis()
            emitFetchedCount()
        }
    }

    private fun emitFetchedCount() {
        postState(
            HomeBodyState.Notifications.Updated(
                NotificationsViewModel("Data Fetched Count: $fetchCount"),
            ),
        )
        // Incremented after posting, so the first emitted label shows a count of 0.
        fetchCount++
    }

    companion object {
        private val REFRESH_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(3)
    }
}
