/*
 * Builds a POST request that deletes one business photo or video. The enum value picks both the
 * path segment and the name of the id parameter, and the response body is dropped.
 */
package com.dalrolio.android.network

import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.model.network.Media
import com.dalrolio.android.networking.HttpVerb
import org.json.JSONObject

/**
 * This class supports deleting a photo or video.
 */
class BusinessObjectDeleteRequest(objectType: DeletableObject, val media: Media) :
    ApiRequest<Void, Void, Any>(
        HttpVerb.POST,
        "/business/${objectType.mediaType}/delete",
        null,
    ) {

    enum class DeletableObject(val mediaType: String) {
    PHOTO("photo"),
    VIDEO("video"),
}

    init {
        // For PHOTO the key becomes photo_id, which matches the /business/photo/delete path built
        // from the same mediaType.
        addPostParam("${objectType.mediaType}_id", media.id)
    }

    override fun process(jsonObject: JSONObject): Any {
        // The response body is ignored.
        return Unit
    }
}
