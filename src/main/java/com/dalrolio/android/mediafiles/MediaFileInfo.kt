package com.dalrolio.android.mediafiles

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

/** What a media file tells of itself. */
object MediaFileInfo {
    /** The video's length in milliseconds; 0 when it can't be read. */
    @JvmStatic
    fun getDurationMillis(context: Context, uri: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, Uri.parse(uri))
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0
        } catch (e: RuntimeException) {
            0
        } finally {
            retriever.release()
        }
    }
}
