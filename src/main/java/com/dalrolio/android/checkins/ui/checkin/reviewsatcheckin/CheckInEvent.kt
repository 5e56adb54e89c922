package com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin

import com.dalrolio.android.consumer.featurelib.mediaupload.util.VideoUploadUtils
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.model.enums.ShareType
import com.dalrolio.android.mediauploadmodels.MediaUploadDetails as MediaItem

/** What the revamped check-in's steps tell their presenter. */
sealed class CheckInEvent : MviEvent() {
    /** Check in with the draft [text], shared to [shareTypes]. */
    data class CheckInClickedAction(val text: String, val shareTypes: List<ShareType>) : CheckInEvent()

    /** Keep [text] as the review draft; [showDraft]: show it once saved. */
    data class SaveDraftAction(val text: String, val showDraft: Boolean) : CheckInEvent()

    /** The user leaves with the draft [text]. */
    data class ExitAction(val text: String) : CheckInEvent()

    object AddMediaAction : CheckInEvent()

    object RetryBusinessRequestAction : CheckInEvent()

    /** The videos picked, ready to upload. */
    data class MediaListAction(val videoUploadInfos: List<VideoUploadUtils.VideoUploadInfo>) : CheckInEvent()

    /** The user tapped a picked photo or video to edit its caption. */
    data class MediaItemEditedAction(val mediaItem: MediaItem) : CheckInEvent()

    /** The share switch was flipped (the check-in reads the switches when it is posted). */
    object YelpShareSwitchAction : CheckInEvent()

    data class ShareSwitchAction(val isChecked: Boolean) : CheckInEvent()
}
