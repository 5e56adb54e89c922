/*
 * Shows a user's badges, sends taps on unlocked badges to review detail, and records where review
 * feedback comes from. onCreate logs a view as either own-profile or other-user badges. onResume
 * sets the feedback source to BADGE_FEED, then reposts badges already held in the view model or
 * calls loadBadges. loadBadges is also the retry path. It posts a loading state and requests
 * badges for the view model's userId, passing results and errors to separate consumers that are
 * given this presenter.
 */
package com.dalrolio.android.profile.ui.badges

import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.analytics.iris.source.ReviewFeedbackSource
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.badges.BadgesRepository
import com.dalrolio.android.serializable.BadgesViewModel
import com.dalrolio.android.appdata.webrequests.LoginManager as ConfigRepository
import com.dalrolio.android.events.EventHandler
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.photoupload.PhotoUploadState
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.metrics.AnalyticsTracker
import androidx.lifecycle.LifecycleOwner

class BadgesPresenter(
    eventBusRx: EventBusRx,
    private val profileData: BadgesViewModel
) : AutoMviPresenter<BadgesEvent, BadgesState>(eventBusRx),
    org.koin.core.component.KoinComponent {
    /**
     * Each Lazy here resolves its dependency from Koin on the first read of value; SYNCHRONIZED
     * means concurrent first reads get the same instance.
     */
    private val badgeRepositoryProvider: Lazy<BadgesRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<Any>(BadgesRepository::class, null, null) as BadgesRepository
        }

    private val sessionProvider: Lazy<ConfigRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<Any>(ConfigRepository::class, null, null) as ConfigRepository
        }

    private val analyticsTracker: Lazy<AnalyticsTracker> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<Any>(AnalyticsTracker::class, null, null) as AnalyticsTracker
        }

    /**
     * Its reviewFeedbackSource is shared state written by both onBadgeClicked and onResume, so
     * whichever runs last decides the value.
     */
    private val feedbackTracker: Lazy<PhotoUploadState> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<Any>(PhotoUploadState::class, null, null) as PhotoUploadState
        }

    @EventHandler(eventClass = BadgesEvent.BadgeClicked::class)
    private fun onBadgeClicked(click: BadgesEvent.BadgeClicked) {
        val badge = click.badge
        if (badge.isUnlocked) { // can only click on badges that have been unlocked
            // Marks the review detail as opened from the badge feed; onResume sets the source back to
            // BADGE_FEED.
            feedbackTracker.value.reviewFeedbackSource = ReviewFeedbackSource.BADGE_FEED_REVIEW_DETAIL
            postState(BadgesState.OpenReviewDetail(badge.reviewId))
        }
    }

    @EventHandler(eventClass = BadgesEvent.ErrorRetryClicked::class)
    private fun onErrorRetryClicked() {
        loadBadges()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // isCurrentUser picks the view type: ProfileBadges for the logged-in user's own badges,
        // UserBadges for anyone else.
        analyticsTracker.value.trackView(
            if (sessionProvider.value.isCurrentUser(profileData.userId)) ViewIri.ProfileBadges else ViewIri.UserBadges
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        feedbackTracker.value.reviewFeedbackSource = ReviewFeedbackSource.BADGE_FEED
        // Badges already in the view model are posted again without a request; only an empty list
        // triggers loadBadges.
        if (profileData.badges.isNotEmpty()) {
            postState(BadgesState.ShowBadges(profileData.badges))
        } else {
            loadBadges()
        }
    }

    fun loadBadges() {
        postState(BadgesState.Loading(true))
        // A request starts only when userId is non-null.
        profileData.userId?.let {
            val source = badgeRepositoryProvider.value.getBadges(it)
                .n(schedulers.value.subscribeScheduler())
                .j(schedulers.value.observeScheduler())
            // Success and error each go to their own consumer, and each consumer is built around
            // this presenter.
            val observer = ConsumerSingleObserver(
                BadgesLoadedConsumer(this),
                BadgesErrorConsumer(this)
            )
            source.a(observer)
            autoDispose(observer)
        }
    }

    /**
     * Declared after loadBadges but lazy, so the SchedulerProvider is resolved on its first read
     * inside loadBadges.
     */
    private val schedulers: Lazy<SchedulerProvider> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin().get<Any>(SchedulerProvider::class, null, null) as SchedulerProvider
        }
}
