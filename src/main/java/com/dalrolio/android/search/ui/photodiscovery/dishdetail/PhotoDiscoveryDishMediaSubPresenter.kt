/*
 * Tracks analytics for the dish media swipe bar and opens the media viewer on click. A
 * photo-visible event is logged once per photo, using a set of photos already seen. Scroll, click
 * and last-item events are logged with the business id and, when present, the dish id. The viewer
 * receives whatever mediaItems holds at click time. The last-item event is logged only when there
 * are more than MEDIA_COUNT items.
 */
package com.dalrolio.android.search.ui.photodiscovery.dishdetail

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.dishsearch.PhotoDiscoveryParams
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.media.MediaLauncher
import com.dalrolio.android.media.MediaLauncherImpl
import com.dalrolio.android.model.photoviewer.network.Photo
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.ui.activities.photoviewer.MediaViewerSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PhotoDiscoveryDishMediaSubPresenter(
    eventBus: EventBusRx,
    private val params: PhotoDiscoveryParams,
    mediaLauncher: MediaLauncherImpl,
) : AutoMviPresenter<Event, State>(eventBus), KoinComponent {

    /**
     * The implementation passed in is stored under the MediaLauncher interface type.
     */
    private val mediaLauncher: MediaLauncher = mediaLauncher
    private val eventLogger: AnalyticsTracker by inject()
    /**
     * Public and empty by default. Whatever list is set here is passed to the viewer as-is on a
     * click.
     */
    var mediaItems: List<Photo> = emptyList()
    /**
     * Holds Photo objects, not ids, so the contains check depends on Photo equality. Entries are
     * never removed, so each photo is logged at most once for the presenter's lifetime.
     */
    private val viewedPhotoIds = mutableSetOf<Photo>()

    @EventHandler(Event.PhotoVisible::class)
    private fun onPhotoVisible(photoEvent: Event.PhotoVisible) {
        val photo = photoEvent.photo
        // We should not fire the event for the same photo
        if (viewedPhotoIds.contains(photo)) {
            return
        }
        val params = createBaseParams()
        params["photo_id"] = photo.id
        // user_id is added only when non-null, because the map cannot hold null values.
        if (photo.userId != null) {
            params["user_id"] = photo.userId
        }
        eventLogger.track(ViewIri.BusinessPhotoThumbnail, null, params)
        // The photo is recorded only after tracking, so its first visible event is the one that
        // gets logged.
        viewedPhotoIds.add(photo)
    }

    @EventHandler(Event.MediaScrolled::class)
    private fun onMediaScrolled() {
        val params = createBaseParams()
        this.params.dishId?.let {
            params["dish_id"] = it
        }
        eventLogger.track(EventIri.DishSearchMediaSwipeBarScroll, null, params)
    }

    @EventHandler(Event.MediaClicked::class)
    private fun onMediaClicked(event: Event.MediaClicked) {
        val params = createBaseParams()
        // The same index is used as the viewer's initialPage, so the logged index matches the page
        // that opens.
        params["photo_index"] = event.photoIndex
        this.params.dishId?.let {
            params["dish_id"] = it
        }
        eventLogger.track(EventIri.DishSearchMediaSwipeBarOpenMedia,
            null,
            params)

        mediaLauncher.launch(
            businessId = this@PhotoDiscoveryDishMediaSubPresenter.params.businessId,
            mediaList = this@PhotoDiscoveryDishMediaSubPresenter.mediaItems,
            initialPage = event.photoIndex,
            source = MediaViewerSource.SOURCE_POPULAR_DISHES_DETAILS,
        )
    }

    @EventHandler(Event.LastItemViewed::class)
    private fun onLastItemViewed() {
        // With 5 items nothing is logged; with 6 the event is logged. There is no once-only flag,
        // so it fires on every qualifying event.
        if (mediaItems.size > MEDIA_COUNT) {
            val params = createBaseParams()
            this.params.dishId?.let {
                params["dish_id"] = it
            }
            eventLogger.track(EventIri.DishSearchMediaSwipeBarViewedLast, null, params)
        }
    }

    /**
     * A new map is built for each call, so keys added for one event never carry over into another.
     */
    private fun createBaseParams(): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>()
        params["business_id"] = this.params.businessId
        return params
    }

    companion object {
        private const val MEDIA_COUNT = 5
    }
}
