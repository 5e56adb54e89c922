package com.dalrolio.android.model.mediaupload.enums;

/**
 * How the media picker is used: the default add-media flow of a business, picking one or several
 * items to hand back (an attachment, a profile photo, a photo of a finished review), adding
 * photos while a review is written, or adding one to a check-in.
 */
public enum MediaUploadMode {
    DEFAULT,
    CHOOSE_SINGLE,
    CHOOSE_MULTIPLE,
    CHOOSE_SINGLE_CONTINUE_SESSION,
    WRITE_REVIEW,
    CHECK_IN
}
