package com.dalrolio.android.mediauri

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore

/** The media store's address of a device photo or video by its id. */
object MediaUriFactory {
    @JvmStatic
    fun getMediaUri(id: Int, isPhoto: Boolean): Uri = ContentUris.withAppendedId(
        if (isPhoto) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        id.toLong()
    )
}
