/*
 * Drives a story-style viewer of one business's posts. onCreate fills the posts either from
 * initialData or from PostService calls. Navigation events, drags and lifecycle callbacks move
 * currentPostIndex and pause, reset or start a timer sub-presenter, which is handed
 * advanceToNextPost as a callback. Most timer restarts require both isResumed and
 * isProgressBarReady to be true, so the timer runs only when the screen is resumed and the
 * progress bar has reported ready. On each page change the current post's business id is posted on
 * the event bus as a HeaderEvent.BusinessIdLoaded for the header sub-presenter.
 */
package com.dalrolio.android.connect.ui.singlebusinesspostview

import android.annotation.SuppressLint
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.connectmodel.AvatarModel
import com.dalrolio.android.connectmodel.ConnectData
import com.dalrolio.android.connectmodel.ConnectSource
import com.dalrolio.android.connectmodel.PostItem
import com.dalrolio.android.connectmodel.PrefixSuffixAvatar
import com.dalrolio.android.connectmodel.UrlAvatar
import com.dalrolio.android.connectservice.PostInteractionService
import com.dalrolio.android.connectservice.PostService
import com.dalrolio.android.datalayer.features.NonRemovablePostInteractionEvent
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.mvistate.StateChange
import com.dalrolio.android.subscriptions.SubscriptionHelper
import com.dalrolio.android.postviewparams.SingleBusinessPostParams
import androidx.lifecycle.LifecycleOwner
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

@SuppressLint("TooManyMviAnnotations", "AndroidSdkOrAppDataImported")
class SingleBusinessPostViewPresenter(
    eventBusRx: EventBusRx,
    private val postParams: SingleBusinessPostParams,
    private val source: ConnectSource,
) : AutoMviPresenter<BusinessPostViewEvent, BusinessPostViewState>(eventBusRx), org.koin.core.component.KoinComponent {

    private val headerSubPresenter = SingleBusinessPostViewHeaderSubPresenter(eventBusRx, source)

    private val footerSubPresenter = SingleBusinessPostViewFooterSubPresenter(eventBusRx, postParams, source)

    /**
     * The timer gets the footer presenter through a supplier lambda and gets advanceToNextPost as
     * a callback, so it can move the viewer forward.
     */
    private val timerSubPresenter = SingleBusinessTimerSubPresenter(
        eventBusRx,
        { footerSubPresenter },
        { advanceToNextPost() }
    )

    /**
     * Both services are resolved lazily from Koin with the source's injection parameter. The first
     * use happens in onCreate or onPostViewed.
     */
    private val postService: Lazy<PostService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(PostService::class, null, { parametersOf(source.injectionParameter) })
    }
    private val interactionService: Lazy<PostInteractionService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(PostInteractionService::class, null, { parametersOf(source.injectionParameter) })
    }

    /**
     * Set from initialIndex in onCreate, from the clamped index in onMovedToPost, and incremented
     * by advanceToNextPost.
     */
    private var currentPostIndex: Int = 0
    private var isResumed = false
    /**
     * Set to true once and never cleared. Together with isResumed it gates timer restarts.
     */
    private var isProgressBarReady = false
    private var posts: List<PostItem> = emptyList()

    @EventHandler(eventClass = BusinessPostViewEvent.LeftTappedOnPostPanel::class)
    private fun onLeftTappedOnPostPanel() {
        // The timer restarts from zero here without checking isResumed or isProgressBarReady.
        timerSubPresenter.pause()
        timerSubPresenter.progress = 0
        timerSubPresenter.start()

        // For example, at index 0 the view closes and at index 2 it moves to the previous post.
        // The index itself is only updated when MovedToPost arrives.
        if (currentPostIndex < 1) {
            postState(BusinessPostViewState.Close)
        } else {
            postState(BusinessPostViewState.PreviousPost)
        }
    }

    @EventHandler(eventClass = BusinessPostViewEvent.MoveToNextBusiness::class)
    private fun onMoveToNextBusiness() {
        postState(BusinessPostViewState.Finished)
    }

    @EventHandler(eventClass = BusinessPostViewEvent.MovedToPost::class)
    private fun onMovedToPost(event: BusinessPostViewEvent.MovedToPost) {
        val index = event.index
        // Clamps into 0..lastIndex. With 3 posts, an index of 5 becomes 2 and an index of -1
        // becomes 0. With no posts lastIndex is -1, so any non-negative index becomes -1.
        val lastIndex = posts.size - 1
        val validPostIndex = when {
            index < 0 -> 0
            index > lastIndex -> lastIndex
            else -> index
        }
        currentPostIndex = validPostIndex

        postState(BusinessPostViewState.PageChanged(validPostIndex))

        // Each page change restarts the timer from zero, but only while the screen is resumed and
        // the progress bar is ready.
        if (isResumed and isProgressBarReady) {
            timerSubPresenter.pause()
            timerSubPresenter.progress = 0
            timerSubPresenter.start()
        }

        // This lookup uses the clamped index and is skipped while posts is empty.
        posts.getOrNull(validPostIndex)?.let { eventBus.post(HeaderEvent.BusinessIdLoaded(it.businessId)) }
    }

    @EventHandler(eventClass = BusinessPostViewEvent.MultiBusinessPostViewPagerDragged::class)
    private fun onMultiBusinessPostViewPagerDragged() {
        // Dragging marks the timer as interrupted and pauses it. The idle handler clears the flag
        // and restarts the timer without resetting its progress.
        timerSubPresenter.isInterrupted = true
        timerSubPresenter.pause()
    }

    @EventHandler(eventClass = BusinessPostViewEvent.MultiBusinessPostViewPagerIdled::class)
    private fun onMultiBusinessPostViewPagerIdled() {
        timerSubPresenter.isInterrupted = false
        if (isResumed and isProgressBarReady) {
            timerSubPresenter.start()
        }
    }

    @EventHandler(eventClass = BusinessPostViewEvent.PausePostProgress::class)
    private fun onPausePostProgress() {
        timerSubPresenter.pause()
    }

    @EventHandler(eventClass = BusinessPostViewEvent.PostViewed::class)
    private fun onPostViewed(event: BusinessPostViewEvent.PostViewed) {
        // Direct indexing, so an index outside posts throws IndexOutOfBoundsException. The
        // interaction is logged with both the params post id and the viewed post's own id.
        val post = posts[event.index]
        postService.value.logPostInteraction(
            postParams.postId,
            post.postId,
            NonRemovablePostInteractionEvent.VIEW,
            source.page
        )
    }

    @EventHandler(eventClass = BusinessPostViewEvent.ProgressBarReady::class)
    private fun onProgressBarReady() {
        isProgressBarReady = true
        // The flag was just set, so only isResumed decides whether the timer is reset and started.
        if (isProgressBarReady && isResumed) {
            timerSubPresenter.pause()
            timerSubPresenter.progress = 0
            timerSubPresenter.start()
        }
    }

    @EventHandler(eventClass = BusinessPostViewEvent.ResumePostProgress::class)
    private fun onResumePostProgress() {
        timerSubPresenter.start()
    }

    /**
     * Called when the right side of the post view panel is tapped.
     */
    @EventHandler(eventClass = BusinessPostViewEvent.RightTappedOnPostPanel::class)
    private fun onRightTappedOnPostPanel() {
        timerSubPresenter.pause()
        timerSubPresenter.progress = 0

        // On the last post the viewer finishes. With an empty list size - 1 is -1, so the viewer
        // also finishes. The timer is paused and reset but not restarted, and the index is left
        // for MovedToPost to update.
        if (currentPostIndex >= posts.size - 1) {
            postState(BusinessPostViewState.Finished)
        } else {
            postState(BusinessPostViewState.NextPost)
        }
    }

    @EventHandler(eventClass = BusinessPostViewEvent.TouchPressedOnPostPanel::class)
    private fun onTouchPressedOnPostPanel() {
        // Touch press and release simply reuse the pause and resume handlers. Release starts the
        // timer regardless of the resumed or ready flags.
        onPausePostProgress()
    }

    @EventHandler(eventClass = BusinessPostViewEvent.TouchReleasedOnPostPanel::class)
    private fun onTouchReleasedOnPostPanel() {
        onResumePostProgress()
    }

    @EventHandler(eventClass = BusinessPostViewEvent.ViewPagerDragged::class)
    private fun onViewPagerDragged() {
        timerSubPresenter.isInterrupted = true
        timerSubPresenter.pause()
    }

    @EventHandler(eventClass = BusinessPostViewEvent.ViewPagerIdled::class)
    private fun onViewPagerIdled() {
        timerSubPresenter.isInterrupted = false
        if (isResumed and isProgressBarReady) {
            timerSubPresenter.start()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        isResumed = false
        // Marking the timer as interrupted during pause mirrors the drag handlers; onResume clears
        // the flag again.
        timerSubPresenter.isInterrupted = true
        timerSubPresenter.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        isResumed = true
        timerSubPresenter.isInterrupted = false
        // If the progress bar is not ready yet, onProgressBarReady starts the timer later instead.
        if (isProgressBarReady) {
            timerSubPresenter.start()
        }
    }

    /**
     * Loads the posts. When [SingleBusinessPostParams.initialData] is provided the posts are shown
     * right away instead of being fetched.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Loading is posted first, before either path below sets any posts.
        postStateChange(StateChange.Loading)

        val initialData = postParams.initialData
        // A photo URL is preferred. Otherwise the photo's prefix and suffix are used, and with no
        // photo the fallback avatar is null.
        val defaultAvatar: AvatarModel? = initialData?.photo?.url?.let { avatar -> UrlAvatar(avatar) }
            ?: initialData?.photo?.let { PrefixSuffixAvatar(it.urlPrefix, it.urlSuffix, null, null) }

        // With initial data nothing is fetched, and posts and the index are set before the states
        // are posted.
        if (initialData != null) {
            posts = initialData.posts
            currentPostIndex = postParams.initialIndex
            postState(BusinessPostViewState.BusinessId(initialData.businessId))
            postState(
                BusinessPostViewState.Posts(
                    fallbackAvatarModel = defaultAvatar,
                    posts = posts
                )
            )
        } else {
            // A failure to load the business id closes the view.
            val businessIdObserver = ConsumerSingleObserver<String>(
                {
                    postState(BusinessPostViewState.BusinessId(it))
                },
                {
                    postState(BusinessPostViewState.Close)
                }
            )
            postService.value.getBusinessId(postParams.postId)
                .n(eventBus.schedulerConfig.subscribeScheduler())
                .j(eventBus.schedulerConfig.observeScheduler())
                .a(businessIdObserver)
            SubscriptionHelper.autoDispose(this, businessIdObserver)

            val postsObserver = ConsumerSingleObserver<ConnectData>(
                {
                    // Posts are stored before the state is posted so that later index-based
                    // handlers see them. In this path currentPostIndex stays 0.
                    posts = it.posts
                    postState(
                        BusinessPostViewState.Posts(
                            fallbackAvatarModel = defaultAvatar,
                            posts = it.posts
                        )
                    )
                },
                {
                    postState(BusinessPostViewState.Close)
                }
            )
            postService.value.getPosts(postParams.postId)
                .n(eventBus.schedulerConfig.subscribeScheduler())
                .j(eventBus.schedulerConfig.observeScheduler())
                .a(postsObserver)
            SubscriptionHelper.autoDispose(this, postsObserver)

            // Both callbacks are empty, so the page result and any error are discarded.
            val postsPageObserver = ConsumerSingleObserver<Any>(
                { },
                { }
            )
            postService.value.getPostsPage(-1, -1, postParams.postId)
                .a(postsPageObserver)
            SubscriptionHelper.autoDispose(this, postsPageObserver)
        }
    }

    private fun advanceToNextPost() {
        // With 3 posts, index 1 becomes 2 and posts NextPost. At index 2, or with no posts, the
        // timer is paused and reset, and Finished is posted.
        if (currentPostIndex + 1 < posts.size) {
            currentPostIndex++
            postState(BusinessPostViewState.NextPost)
        } else {
            timerSubPresenter.pause()
            timerSubPresenter.progress = 0
            postState(BusinessPostViewState.Finished)
        }
    }
}
