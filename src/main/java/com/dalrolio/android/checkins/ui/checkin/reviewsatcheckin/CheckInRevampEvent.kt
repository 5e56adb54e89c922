package com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin

import android.os.Bundle
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.model.enums.ShareType
import com.dalrolio.android.mediauploadmodels.MediaUploadDetails as MediaItem
import com.dalrolio.android.model.bizpage.network.SpamAlert
import com.dalrolio.android.model.network.YelpCheckIn
import com.dalrolio.android.serializable.Offer
import com.dalrolio.android.serializable.ReviewDraft
import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.states.MviState

/** What the revamped check-in's presenter tells its step fragments. */
sealed class CheckInRevampEvent : MviState() {
    /** The second step opened: the check-in's submission has started. */
    object StartSubmitEvent : CheckInRevampEvent()

    data class ShowCheckInTextEvent(val text: String) : CheckInRevampEvent()

    /** Show the loading dialog with the string [message]. */
    data class ShowLoadingEvent(val message: Int) : CheckInRevampEvent()

    object HideLoadingEvent : CheckInRevampEvent()

    /** The location is needed: [message] is the string that says why (0: none). */
    data class LocationErrorEvent(val message: Int) : CheckInRevampEvent()

    data class AlertDialogEvent(val error: ApiException) : CheckInRevampEvent()

    data class CheckInErrorEvent(val error: YelpException) : CheckInRevampEvent()

    /** The check-in is posted: its videos [medias] can be uploaded for the business. */
    data class VideoUploadReadyEvent(val medias: List<MediaItem>, val businessId: String) : CheckInRevampEvent()

    /** Share the posted check-in [checkInId] to [shareTypes]. */
    data class ShareServiceEvent(val checkInId: String, val shareTypes: List<ShareType>) : CheckInRevampEvent()

    /** Open the review of the business after the check-in. */
    data class NavigateToReviewEvent(val businessId: String, val hasMedia: Boolean, val checkIn: YelpCheckIn) :
        CheckInRevampEvent()

    data class MediaGalleryEvent(val business: YelpBusiness) : CheckInRevampEvent()

    data class EditCaptionEvent(val mediaItem: MediaItem, val business: YelpBusiness) : CheckInRevampEvent()

    /** The review [draft] is saved; [showDraft]: show it. */
    data class DraftReadyEvent(val draft: ReviewDraft, val showDraft: Boolean) : CheckInRevampEvent()

    object HideDraftEvent : CheckInRevampEvent()

    data class BroadcastOfferEvent(val offer: Offer, val businessId: String) : CheckInRevampEvent()

    /** No check-in was made; the [comment] typed stays. */
    data class CheckInIdEvent(val comment: String) : CheckInRevampEvent()

    object TransitionSecondStepEvent : CheckInRevampEvent()

    object MediaSliderSetupEvent : CheckInRevampEvent()

    data class UserIsInEvent(val userName: String, val businessName: String) : CheckInRevampEvent()

    /** The business could not be loaded: [message] says why. */
    data class DataErrorEvent(val message: Int) : CheckInRevampEvent()

    // States of the steps that this presenter doesn't post.
    object ReviewDraftTextChangedEvent : CheckInRevampEvent()

    object SetReviewDraftTextChangedListener : CheckInRevampEvent()

    data class SetDraftTextEvent(val text: String) : CheckInRevampEvent()

    data class SetDraftText(val text: String) : CheckInRevampEvent()

    object SetResultEvent : CheckInRevampEvent()

    data class SetResult(val extras: Bundle) : CheckInRevampEvent()

    /** Show the user's photo at [imageUrl]. */
    data class ProfilePictureEvent(val imageUrl: String?) : CheckInRevampEvent()

    /** The user may not post for now: the [alert] says why. */
    data class PostingBlockedEvent(val businessId: String?, val alert: SpamAlert, val reviewSource: String?) :
        CheckInRevampEvent()
}
