/*
 * Loads a business's media into a grid and sends analytics for taps, thumbnails and scrolling in
 * it. FetchMediaEvent stores the subscription manager and request parameters and applies optional
 * category filters. When no media request is active, it subscribes to a request built from the
 * repository and posts either an error or the loaded items. LoadNextPageEvent re-posts a fetch
 * with the stored manager and parameters, so a fetch must have run first. The remaining handlers
 * only send tracking calls keyed by business, photo or video id.
 */
package com.dalrolio.android.ui.activities.newmediagrid

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.b1.isActive
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.ds0.MediaGridItem
import com.dalrolio.android.ds0.MediaPayload
import com.dalrolio.android.ld1.MediaRequestParams
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.photoviewer.network.Photo
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.dalrolio.android.bizpage.BizPageRepository
import java.util.HashMap

internal class MediaGridWithTabFragmentPresenter(
    eventBusRx: EventBusRx,
    private val businessId: String
) : AutoMviPresenter<MediaGridEvent, MediaGridResult>(eventBusRx), KoinComponent {

    private val mediaRepository by lazy { get<BizPageRepository>() }
    private val iriLogger by lazy { get<AnalyticsTracker>() }

    /**
     * Assigned by every fetch and read back by loadNextPage. Reading them before any fetch has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var subscriptionManager: SubscriptionManager
    private lateinit var mediaRequestParams: MediaRequestParams<MediaPayload>

    /**
     * Holds the current media request. A new request is started only when this one is not active.
     */
    private var mediaSubscription: io.reactivex.rxjava3.disposables.Disposable? = null

    @EventHandler(eventClass = MediaGridEvent.FetchMediaEvent::class)
    fun fetchMedia(event: MediaGridEvent.FetchMediaEvent) {
        subscriptionManager = event.subscriptionManager
        mediaRequestParams = event.mediaRequestParams
        // A category id of 0 keeps whatever category is already on the parameters. A null label
        // likewise keeps the existing label.
        if (event.mediaCategoryId != 0) {
            mediaRequestParams.setMediaCategoryId(event.mediaCategoryId)
        }
        event.mediaCategoryLabel?.let { label -> mediaRequestParams.setMediaCategoryLabel(label) }

        // While a request is still active, the event only updates the stored parameters and starts
        // nothing new.
        if (!mediaSubscription.isActive()) {
            mediaSubscription = subscriptionManager.subscribe(
                mediaRequestParams.buildRequest(mediaRepository),
                { error -> postState(MediaGridResult.MediaGridErrorResult(error)) },
                { mediaPayload: MediaPayload ->
                    val mediaList = arrayListOf<MediaGridItem>().apply {
                        // Copies the payload's media into a new list in the map's iteration order,
                        // dropping the ids.
                        mediaPayload.mediaById.values.forEach { media -> add(media) }
                    }

                    postState(MediaGridResult.MediaLoadedResult(mediaList))
                }
            )
        }
    }

    @EventHandler(eventClass = MediaGridEvent.LoadNextPageEvent::class)
    fun loadNextPage(event: MediaGridEvent.LoadNextPageEvent) {
        // Goes through the bus so that fetchMedia handles paging as well, reusing the last manager
        // and parameters along with the new offset and length.
        eventBus.post(
            MediaGridEvent.FetchMediaEvent(subscriptionManager, mediaRequestParams, event.pagingOffset, event.pagingLength)
        )
    }

    @EventHandler(eventClass = MediaGridEvent.AddMediaClickedEvent::class)
    fun onAddMediaClicked() = postState(MediaGridResult.AddMediaResult)

    @EventHandler(eventClass = MediaGridEvent.SingleMediaClickedEvent::class)
    fun onSingleMediaClicked(event: MediaGridEvent.SingleMediaClickedEvent) =
        postState(MediaGridResult.SingleMediaResult(event.media))

    @EventHandler(eventClass = MediaGridEvent.SendMediaClickIriEvent::class)
    fun sendMediaClickIri(event: MediaGridEvent.SendMediaClickIriEvent) {
        // Every click logs the business id. Only Photo media also adds photo_category_id, so any
        // other media type sends just id.
        val parameters = com.dalrolio.android.c0.a<String, Any>().apply {
            put("id", businessId)
            if (event.media is Photo) {
                put("photo_category_id", (event.media as Photo).categoryId)
            }
        }

        iriLogger.trackIri(EventIri.BusinessMediaGridOpenMedia, null, parameters)
    }

    @EventHandler(eventClass = MediaGridEvent.PhotoThumbnailEvent::class)
    fun sendPhotoThumbnailIri(event: MediaGridEvent.PhotoThumbnailEvent) {
        val params = HashMap<String, Any>().apply {
            // user_id is left out when the event has none, while photo_id is always sent.
            event.userId?.let { put("user_id", it) }
            put("photo_id", event.photoId)
        }

        iriLogger.trackIri(ViewIri.BusinessPhotoThumbnail, null, params)
    }

    @EventHandler(eventClass = MediaGridEvent.PhotosScrolledEvent::class)
    fun sendPhotosScrollIRI() {
        // Sends the business id as a single named parameter rather than building a map.
        iriLogger.trackIriWithParam(EventIri.BusinessPhotosScroll, "business_id", businessId)
    }

    @EventHandler(eventClass = MediaGridEvent.VideoThumbnailEvent::class)
    fun sendVideoThumbnailIri(event: MediaGridEvent.VideoThumbnailEvent) {
        val params = HashMap<String, Any>().apply {
            // Same shape as the photo thumbnail log: user_id is optional and video_id is always
            // present.
            event.userId?.let { put("user_id", it) }
            put("video_id", event.videoId)
        }

        iriLogger.trackIri(ViewIri.BusinessVideoThumbnail, null, params)
    }
}
