/*
 * Handles analytics and navigation for one popular dish's media strip. Each handler starts from
 * baseParams, which holds business_id only when the business is known, adds its own keys and sends
 * the map to the analytics tracker. Thumbnail views are counted once per photo through
 * viewedPhotos. A click also opens the media viewer on the photos list, which callers assign
 * through the public property before clicks arrive.
 */
package com.dalrolio.android.bizpageshared.populardishes

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizphotos.BizPhoto
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.medianavigation.MediaNavigator
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.photoviewer.network.Photo
import com.dalrolio.android.popularitems.BusinessInfo
import com.dalrolio.android.ui.activities.photoviewer.MediaViewerSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PopularDishMediaSubPresenter(
    eventBus: EventBusRx,
    private val business: BusinessInfo?,
    private val dishIndex: Int,
    private val mediaNavigator: MediaNavigator
) : AutoMviPresenter<PopularDishesEvent, PopularDishesState>(eventBus), KoinComponent {
    private val tracker: AnalyticsTracker by inject()

    var photos: List<Photo> = emptyList()
    private val viewedPhotos = mutableSetOf<BizPhoto>()

    @EventHandler(PopularDishesEvent.PhotoVisible::class)
    private fun onPhotoVisible(e: PopularDishesEvent.PhotoVisible) {
        // Duplicates are detected with BizPhoto equality, and the set lives as long as the
        // presenter, so a photo scrolled away and back is tracked only once.
        if (e.photo !in viewedPhotos) {
            val eventParams = baseParams().apply { put("photo_id", e.photo.id) }
            tracker.track(ViewIri.BusinessPhotoThumbnail, null, eventParams)
            viewedPhotos.add(e.photo)
        }
    }

    @EventHandler(PopularDishesEvent.LastItemViewed::class)
    private fun onLastItemViewed() {
        // Fires only when there are more than five photos, so 6 photos track and 5 do not, and it
        // fires again each time the event arrives.
        if (photos.size > 5) {
            tracker.track(EventIri.PopularItemsMediaSwipeBarViewedLast, "business_id", baseParams())
        }
    }

    @EventHandler(PopularDishesEvent.MediaScrolled::class)
    private fun onMediaScrolled() = tracker.track(EventIri.PopularItemsMediaSwipeBarScroll, null, baseParams())

    @EventHandler(PopularDishesEvent.MediaClicked::class)
    private fun onMediaClicked(e: PopularDishesEvent.MediaClicked) {
        val eventParams = baseParams().apply { put("photo_index", e.photoIndex) }
        // Adds popular_dish_ID only when dishIds is present, and dishIndex must then be a valid
        // index into it, because List.get throws otherwise.
        business?.dishIds?.get(dishIndex)?.let { eventParams["popular_dish_ID"] = it }
        tracker.track(EventIri.PopularItemsMediaSwipeBarOpenMedia, null, eventParams)

        // Without a business the click is still tracked, but no viewer opens.
        if (this.business != null) {
            val source = MediaViewerSource.SOURCE_POPULAR_DISHES_DETAILS
            mediaNavigator.openMediaViewer(
                business.businessId,
                photos,
                e.photoIndex,
                source
            )
        }
    }

    /**
     * A LinkedHashMap keeps insertion order, so business_id stays ahead of the keys each handler
     * adds.
     */
    fun baseParams(): LinkedHashMap<String, Any> {
        val params = linkedMapOf<String, Any>()
        business?.businessId?.let{
            params["business_id"] = it
        }
        return params
    }
}
