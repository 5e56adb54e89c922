package com.dalrolio.android.mediaupload

import java.io.Serializable

/** A photo on the device, by its file's path, with the caption it is to be posted with. */
data class PhotoWithCaption(val path: String, val caption: String? = null) : Serializable
