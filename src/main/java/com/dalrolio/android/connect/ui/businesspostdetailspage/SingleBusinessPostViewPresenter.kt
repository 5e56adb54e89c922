/*
 * Runs an auto-advancing viewer over a chosen subset of one business's posts. On create it fetches
 * the business and its posts from the repository, keeps only the requested ones, and emits states
 * the view renders. A timer sub-presenter ticks the progress bar and, on completion, advances
 * indexOfCurrentSegment or stops at the last post. The timer restarts only when the lifecycle is
 * resumed and the view has reported its progress bar ready. Touches and pager drags pause it, and
 * releases and idles resume it, while tap and MovedToPost events drive navigation.
 */
package com.dalrolio.android.connect.ui.businesspostdetailspage

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.dalrolio.android.apis.mobileapi.models.PostBusinessPostPostIdPostInteractionsV1RequestData
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.connect.analytics.ConnectAnalytics
import com.dalrolio.android.home.data.ConnectModuleDataInterface
import com.dalrolio.android.model.connect.BusinessPost
import com.dalrolio.android.events.EventHandler as Event
import com.dalrolio.android.mvistates.ComponentState
import com.dalrolio.android.qualifiers.ConnectDataQualifier
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

@SuppressLint("TooManyMviAnnotations", "AndroidSdkOrAppDataImported")
class SingleBusinessPostViewPresenter(
    eventBusRx: EventBusRx,
    private val source: String,
    private val businessId: String,
    private val postIds: List<String>,
    private val startingIndex: Int
) : AutoMviPresenter<BusinessPostCollectionEvent, BusinessPostCollectionState>(eventBusRx),
    KoinComponent {

    /**
     * Position in businessList of the post on screen. It is set to startingIndex once posts load,
     * incremented by timer completion, and overwritten (clamped) by onMovedToPost.
     */
    private var indexOfCurrentSegment: Int = 0

    /**
     * Empty until getBusinessPosts emits, so every size-based bound below sees zero posts before
     * then.
     */
    private var businessList = listOf<BusinessPost>()

    private val analytics: ConnectAnalytics by inject { parametersOf(source) }

    private val headerSubPresenter: BusinessPostHeaderSubPresenter
    private val footerSubPresenter: BusinessPostFooterSubPresenter
    private val timerSubPresenter: SingleBusinessTimerSubPresenter

    /**
     * Both flags must be true before the timer restarts. presenterReady follows ON_RESUME and
     * ON_PAUSE, while progressBarReady is only ever set to true here.
     */
    private var presenterReady: Boolean = false
    private var progressBarReady: Boolean = false

    /**
     * Resolved lazily by Koin with the connect qualifier and the source as parameter, so it is
     * first created inside onCreate.
     */
    private val dataRepository: ConnectModuleDataInterface by inject(ConnectDataQualifier) { parametersOf(source) }

    init {
        headerSubPresenter = BusinessPostHeaderSubPresenter(eventBusRx, source)
        footerSubPresenter = BusinessPostFooterSubPresenter(eventBusRx, businessId, source)
        // 450 ticks at an interval of 20 give each post 20 × 450 = 9000 of the timer's units before
        // onTimerCompleted fires. Each tick reports the current index so the progress bar fills the
        // right segment.
        timerSubPresenter = SingleBusinessTimerSubPresenter(
            eventBusRx,
            onTimerTick = { currentDuration ->
                launch(BusinessPostCollectionState.TimerTicked(indexOfCurrentSegment, currentDuration))
            },
            onTimerCompleted = {
                if (indexOfCurrentSegment + 1 < businessList.size) {
                    // Advances only when another post exists. With 3 posts, index 1 becomes 2 and
                    // MovedToNextPost is emitted; at index 2 the check 3 < 3 fails, so the timer
                    // pauses and AtLastPost is emitted.
                    indexOfCurrentSegment += 1
                    launch(BusinessPostCollectionState.MovedToNextPost)
                } else {
                    timerSubPresenter.pauseTimer()
                    launch(BusinessPostCollectionState.AtLastPost)
                }
            },
            timerTickTimeInMillis = 20L,
            totalTicks = 450
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        // Loading is emitted before either request is subscribed, so the view shows it until a
        // loaded or error state replaces it.
        launch(ComponentState.Loading)
        val businessResult =
            dataRepository.getBusiness(businessId)
                .subscribeOn(eventBus.schedulers.subscribeOnScheduler())
                .observeOn(eventBus.schedulers.observeOnScheduler())
                .subscribe({ business ->
                    launch(BusinessPostCollectionState.BusinessLoaded(business))
                }, { error ->
                    launch(ComponentState.Error(error))
                })
        track(businessResult)

        val photoResult =
            dataRepository.getBusinessPosts(businessId).subscribe({ posts ->
                // Keep only the requested posts, in the order of postIds
                businessList = postIds.mapNotNull { postId -> posts.find { it.postId == postId } }
                // The index is reset to startingIndex only after the filtered list exists, so
                // timer ticks report segments of the loaded list.
                indexOfCurrentSegment = startingIndex
                launch(BusinessPostCollectionState.PostsLoaded(businessList, startingIndex))
            }, { error ->
                launch(ComponentState.Error(error))
            })
        track(photoResult)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        presenterReady = true
        // Clears any drag pause left from before the pause, so the restart below is not held back
        // by it.
        timerSubPresenter.isPaused = false
        restartTimerIfReady()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        presenterReady = false
        // With presenterReady false, neither restartTimerIfReady nor the idle handlers can start
        // the timer again until ON_RESUME.
        timerSubPresenter.resetTimer()
    }

    @Event(eventClass = BusinessPostCollectionEvent.LeftTappedOnPostPanel::class)
    private fun onLeftTappedOnPostPanel() {
        timerSubPresenter.resetTimer()
        timerSubPresenter.play()
        // At index 0 there is no earlier post, so AtFirstPost is emitted; in both branches the
        // current timer has already been reset and replayed.
        if (indexOfCurrentSegment < 1) {
            launch(BusinessPostCollectionState.AtFirstPost)
        } else {
            launch(BusinessPostCollectionState.MovedToPreviousPost)
        }
    }

    @Event(eventClass = BusinessPostCollectionEvent.RightTappedOnPostPanel::class)
    private fun onRightTappedOnPostPanel() {
        timerSubPresenter.resetTimer()
        // With 3 posts, index 2 satisfies 2 >= 2, so AtLastPost is emitted and the method returns.
        // This handler does not change indexOfCurrentSegment; onMovedToPost stores the new index.
        if (indexOfCurrentSegment >= businessList.size - 1) {
            launch(BusinessPostCollectionState.AtLastPost)
            return
        }
        launch(BusinessPostCollectionState.MovedToNextPost)
    }

    @Event(eventClass = BusinessPostCollectionEvent.TouchPressedOnPostPanel::class)
    private fun onTouchPressedOnPostPanel() {
        timerSubPresenter.pauseTimer()
    }

    @Event(eventClass = BusinessPostCollectionEvent.TouchReleasedOnPostPanel::class)
    private fun onTouchReleasedOnPostPanel() {
        timerSubPresenter.play()
    }

    @Event(eventClass = BusinessPostCollectionEvent.ProgressBarReady::class)
    private fun onProgressBarReady() {
        progressBarReady = true
        restartTimerIfReady()
    }

    @Event(eventClass = BusinessPostCollectionEvent.PostViewed::class)
    private fun onPostViewed(event: BusinessPostCollectionEvent.PostViewed) {
        // event.index indexes businessList directly, and the same post id is sent both to
        // analytics and as a VIEW interaction to the repository.
        analytics.trackPostViewed(
            businessId = businessId,
            postId = businessList[event.index].postId,
            surface = source
        )

        dataRepository.postBusinessPostInteraction(
            businessId = businessId,
            postId = businessList[event.index].postId,
            event = PostBusinessPostPostIdPostInteractionsV1RequestData.EventEnum.VIEW,
            surface = source
        )
    }

    @Event(eventClass = BusinessPostCollectionEvent.ViewPagerDragged::class)
    private fun onViewPagerDragged() {
        // The pager drag handlers (single and multi-business) both pause the timer and set
        // isPaused. The matching idle handlers clear it.
        timerSubPresenter.pauseTimer()
        timerSubPresenter.isPaused = true
    }

    @Event(eventClass = BusinessPostCollectionEvent.MultiBusinessPostViewPagerDragged::class)
    private fun onMultiBusinessPostViewPagerDragged() {
        timerSubPresenter.pauseTimer()
        timerSubPresenter.isPaused = true
    }

    @Event(eventClass = BusinessPostCollectionEvent.ViewPagerIdled::class)
    private fun onViewPagerIdled() {
        timerSubPresenter.isPaused = false
        // Resumes with play alone, unlike restartTimerIfReady, which calls resetTimer first.
        if (presenterReady && progressBarReady) {
            timerSubPresenter.play()
        }
    }

    @Event(eventClass = BusinessPostCollectionEvent.MultiBusinessPostViewPagerIdled::class)
    private fun onMultiBusinessPostViewPagerIdled() {
        timerSubPresenter.isPaused = false
        if (presenterReady && progressBarReady) {
            timerSubPresenter.play()
        }
    }

    @Event(eventClass = BusinessPostCollectionEvent.MovedToPost::class)
    private fun onMovedToPost(event: BusinessPostCollectionEvent.MovedToPost) {
        // Clamps into the list. With 3 posts, 5 becomes 2, -1 becomes 0, and 1 stays 1. With an
        // empty list the second branch yields -1.
        val newIndex = when {
            event.index < 0 -> {
                0
            }

            event.index > businessList.size - 1 -> {
                businessList.size - 1
            }

            else -> {
                event.index
            }
        }

        indexOfCurrentSegment = newIndex
        launch(BusinessPostCollectionState.PostIndexChanged(newIndex))

        // Starting a fresh timer run here means each newly shown post gets the full tick count.
        restartTimerIfReady()

        // getOrNull skips the broadcast when newIndex is -1 (empty list), so PostChanged is sent
        // only for a real post.
        businessList.getOrNull(newIndex)?.let { eventBus.sendEvent(MultiBusinessPostEvent.PostChanged(it.id)) }
    }

    /**
     * Single gate for restarting the timer. It is called from onResume, onProgressBarReady and
     * onMovedToPost, and does nothing until both readiness flags hold.
     */
    fun restartTimerIfReady() {
        if (presenterReady && progressBarReady) {
            timerSubPresenter.resetTimer()
            timerSubPresenter.play()
        }
    }
}
