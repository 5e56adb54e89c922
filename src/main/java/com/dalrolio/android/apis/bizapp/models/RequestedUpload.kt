package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Basic upload information
 */
@JsonClass(generateAdapter = true)
data class RequestedUpload(

    /**
     * A list of custom headers to send in the upload
     */
    @Json(name = "headers")
    val headers: List<UploadHeader>,

    /**
     * Upload id to reference
     */
    @Json(name = "id")
    val id: String,

    /**
     * Where to send the data
     */
    @Json(name = "url")
    val url: String

) {

    override fun toString(): String = "RequestedUpload(headers=$headers$id, url=$url)"
}
