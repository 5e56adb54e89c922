package com.dalrolio.android.intentparams

/** What the media upload screens are opened with. */
object MediaUploadIntents {
    /** [isVideoOnly]: only videos may be picked. */
    data class Params(val isVideoOnly: Boolean)
}
