/*
 * Sends the user's feedback on a business photo as a POST with no callback, so success is never
 * reported to anyone.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.Photo;

import org.apache.http.client.HttpClient;

public class SaveBizPhotoFeedbackRequest extends ResultlessApiRequest {
    
    public SaveBizPhotoFeedbackRequest(HttpClient httpClient, Photo photo,
            boolean positiveFeedback) {
        super("business/photos/save_feedback", httpClient, null);
        addPostParam("photo_id", photo.getId());
        // Only two values are ever sent: true maps to POSITIVE and false to NONE.
        addPostParam("feedback", positiveFeedback ? "POSITIVE" : "NONE");
    }
}
