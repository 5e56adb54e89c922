/*
 * Presenter for the single post's details panel that sends analytics and UI state. An ImageLoaded
 * event logs its load time when a post is available, then always posts an ImageLoaded state
 * carrying the URL. When the lifecycle pauses, it logs a post-viewed event if a post exists. Both
 * paths read from the shared PostDetailsProvider.
 */
package com.dalrolio.android.connect.ui.singlebusinesspostview.postdetailspanel

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.postanalytics.BusinessPostLogger
import com.dalrolio.android.postdetails.PostDetailsProvider
import androidx.lifecycle.LifecycleOwner
import org.koin.core.parameter.parametersOf

internal class BusinessPostDetailsPanelPresenter(
    eventBusRx: EventBusRx,
    private val postDetailsProvider: PostDetailsProvider
) : AutoMviPresenter<BusinessPostDetailsPanelEvent, BusinessPostDetailsPanelState>(eventBusRx),
    org.koin.core.component.KoinComponent {

    /**
     * Built from Koin on first use with metadata.imageUrl as its parameter, so the URL it holds is
     * whatever the metadata held at that moment. That moment is the first onImageLoaded or onPause
     * that finds a post.
     */
    private val analyticsTracker: BusinessPostLogger by lazy {
        getKoin().get<BusinessPostLogger> { parametersOf(postDetailsProvider.metadata.imageUrl) }
    }

    @Suppress("unused")
    @EventHandler(eventClass = BusinessPostDetailsPanelEvent.ImageLoaded::class)
    private fun onImageLoaded(event: BusinessPostDetailsPanelEvent.ImageLoaded) {
        val postDetails = postDetailsProvider.post

        postDetails?.let {
            // Milliseconds since the event started, e.g. startTime 1000 and now 1350 gives 350.
            // toInt narrows the Long.
            val loadTime = (System.currentTimeMillis() - event.startTime).toInt()
            // A null businessId is sent as an empty string.
            analyticsTracker.logImageLoaded(
                loadTime,
                it.businessId ?: "",
                it.postId
            )
        }

        // Posted even when there is no post, so the image state does not depend on logging.
        postState(BusinessPostDetailsPanelState.ImageLoaded(event.url))
    }

    override fun onPause(owner: LifecycleOwner) {
        postDetailsProvider.post?.let {
            // True only when rating is enabled and the rating is above zero, e.g. a rating of 0 or
            // null gives false. The raw rating is still passed alongside it.
            val hasRating =
                it.isRatingEnabled && it.rating != null && it.rating!! > 0

            analyticsTracker.logPostViewed(
                it.businessId ?: "",
                it.postId,
                postDetailsProvider.metadata.businessName,
                postDetailsProvider.metadata.contentType,
                hasRating,
                it.rating
            )
        }
    }
}
