/*
 * Builds an API request that deletes a business photo or video. The media kind picks both the
 * endpoint path and the POST id parameter name. The Media is kept and returned by getMedia.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.model.network.Media;

/**
 * A request to delete a business media
 */
public class BusinessObjectDeleteRequest extends ApiRequest {

    public static enum DeletableObject {
        PHOTO("photo"), VIDEO("video");

        private final String mediaType;

        DeletableObject(String mediaType) {
            this.mediaType = mediaType;
        }
    }
    private Media media;

    public BusinessObjectDeleteRequest(BusinessObjectDeleteRequest.DeletableObject type,
            ApiRequest.Callback callback, Media media) {
        // For PHOTO this gives /business/photo/delete with photo_id set to the media id; media
        // must be non-null.
        super("/business/" + type.mediaType + "/delete", callback);
        this.media = media;
        addPostParam(type.mediaType + "_id", media.getId());
    }

    public Media getMedia() {
        return media;
    }
}
