package com.dalrolio.android.mediagallery

import android.net.Uri

/** What the gallery's grid asks of its screen. */
class MediaSourceCallbacks {
    interface MediaSourceListener {
        /** Whether the media is picked: among the library's picks ([isSelected]) or the suggestions taken. */
        fun isMediaSelected(uri: Uri, isSelected: Boolean): Boolean

        /** A media tapped: picked, or dropped when it was. */
        fun addMediaUri(uri: Uri, isVideo: Boolean)

        /** A video tapped: its length is checked before it is picked. */
        fun validateVideo(uri: Uri?)
    }
}
