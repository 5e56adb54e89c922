package com.dalrolio.android.model.photoviewer.network

import java.io.Serializable
import org.json.JSONObject

/**
 * A photo of a business as the media screens hand it on: its server id (empty for one not yet
 * uploaded), where it can be read from (a local uri or its url), its caption and business.
 */
class Photo(
    val id: String,
    val uri: String,
    val caption: String?,
    val businessId: String?
) : Serializable {
    /** Tells apart the photos posted at once before the server names them (the photo teaser sets it). */
    @JvmField var localId: String? = null

    companion object {
        /** A photo on the device, known to the server under [id] once uploaded. */
        @JvmStatic
        fun createLocal(uri: String, businessId: String?, id: String): Photo = Photo(id, uri, null, businessId)

        /** The photo of an API answer (`id`, `url`, `caption`, `business_id`). */
        @JvmStatic
        fun parse(json: JSONObject): Photo = Photo(json.optString("id"), json.optString("url"),
            json.optString("caption").takeIf { it.isNotEmpty() }, json.optString("business_id").takeIf { it.isNotEmpty() })
    }
}
