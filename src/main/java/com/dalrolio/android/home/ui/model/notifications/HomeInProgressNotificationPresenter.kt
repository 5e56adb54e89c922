/*
 * Finds the first in-progress notification for the signed-in user that is neither expired nor
 * dismissed, and publishes it, or null, as an Updated state on the event bus. loadNotifications
 * can first ask the repository to refresh, then reads the current user id. Without a user it
 * publishes an empty update at once. Otherwise it zips the user's notifications with the dismissal
 * list into one Single, which the subscription manager runs. The error handler does nothing, so a
 * failed load publishes no state at all.
 */
package com.dalrolio.android.home.ui.model.notifications

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.collectionextensions.toImmutableList
import com.dalrolio.android.home.ui.mvi.body.HomeBodyEvent
import com.dalrolio.android.home.ui.mvi.body.HomeBodyState
import com.dalrolio.android.homenotifications.InProgressNotificationViewModel
import com.dalrolio.android.inprogressnotificationmodels.InProgressNotificationInfoMapper
import com.dalrolio.android.inprogressnotificationmodels.InProgressNotifications
import com.dalrolio.android.inprogressnotificationmodels.NotificationDismissal
import com.dalrolio.android.inprogressnotifications.InProgressNotificationRepository
import com.dalrolio.android.subscriptionmanagers.DefaultSubscriptionManager
import io.reactivex.rxjava3.core.Single
import com.dalrolio.android.userdata.UserIdProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * This presenter is responsible for gathering the latest "in progress" notification for the in-progress notifications
 * component.
 */
class HomeInProgressNotificationPresenter(
    val subscriptionManager: DefaultSubscriptionManager,
    rx: EventBusRx,
) : AutoMviPresenter<HomeBodyEvent.InProgressNotificationEvent, HomeBodyState.InProgressNotificationState>(rx),
    KoinComponent {

    /**
     * Resolved lazily through Koin on first access, like userIdProvider below.
     */
    val notificationRepository by inject<InProgressNotificationRepository>()

    val userIdProvider by inject<UserIdProvider>()

    fun loadNotifications(refresh: Boolean) {
        if (refresh) {
            notificationRepository.refresh()
        }

        val userId = userIdProvider.currentUserId()

        // A missing user still publishes Updated(null), so listeners get an empty state, and it
        // returns before any repository query is made.
        if (userId == null) {
            eventBus().publish(HomeBodyState.InProgressNotificationState.Updated(null))
            return
        }

        // Pairs the notifications with their dismissals.
        val notificationUpdates = Single.zip(
            notificationRepository.getNotifications(userId),
            notificationRepository.getDismissals()
        ) { notifications: InProgressNotifications, dismissals: List<NotificationDismissal> ->
            Pair(notifications, dismissals)
        }

        // Errors are ignored.
        subscriptionManager.subscribe(notificationUpdates, { }) {
            val (notificationsList, dismissedNotifications) = it

            val notification = notificationsList.notifications
                .asSequence()
                .filter {
                    // A notification stays while the current time is at most its creation time
                    // plus 14 days. For example, one created 15 days ago fails the check, and one
                    // exactly 14 days old passes because the comparison is <=. The current time is
                    // read again for each element.
                    val expiryTime = it.timeCreated.time + NOTIFICATION_EXPIRY_MILLIS
                    val currentTime = Calendar.getInstance().timeInMillis
                    currentTime <= expiryTime
                }
                .firstOrNull { it.requestId !in dismissedNotifications.map { it.requestId } }
                ?.let {
                    val notificationInfo = InProgressNotificationInfoMapper.map(it).toImmutableList()
                    // True only when every message is read; a notification with no messages counts
                    // as read, because all() on an empty list returns true.
                    val hasBeenRead = it.messages.all { it.isRead }

                    InProgressNotificationViewModel(
                        notificationInfo = notificationInfo,
                        notificationId = it.type,
                        iconId = it.icon,
                        bodyMessage = it.bodyMessage,
                        requestId = it.requestId,
                        bizName = it.bizName,
                        bizId = it.bizId,
                        requestType = it.requestType,
                        serviceId = it.serviceId,
                        isRead = hasBeenRead
                    )
                }

            eventBus().publish(HomeBodyState.InProgressNotificationState.Updated(notification))
        }
    }

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * The expiry window is 14 days, which is 1,209,600,000 ms, added to each notification's
         * creation time in the filter above.
         */
        val NOTIFICATION_EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(14)
    }
}
