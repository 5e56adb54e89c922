package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.FileEntity;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Puts a video file to the upload URL the API gave (the storage's own address, not the API's). The
 * whole file goes up: the trim points are the API's for a trim on the client, a step of its own.
 */
public class VideoUploadRequest {
    private final String mUploadUrl;
    private final File mVideoFile;

    public VideoUploadRequest(String uploadUrl, File videoFile, List<?> trimPoints) {
        mUploadUrl = uploadUrl;
        mVideoFile = videoFile;
    }

    /** Sends the file on the calling thread; throws when it doesn't arrive. */
    public void executeSync() throws YelpException {
        HttpPut put = new HttpPut(mUploadUrl);
        put.setEntity(new FileEntity(mVideoFile, "video/mp4"));
        try {
            HttpResponse response = AppData.instance().getHttpClient().execute(put);
            if (response.getEntity() != null) {
                response.getEntity().consumeContent();
            }
            if (response.getStatusLine().getStatusCode() >= 300) {
                throw new YelpException(YelpException.ERROR_SERVER_RESPONSE);
            }
        } catch (IOException e) {
            throw new YelpException(e, YelpException.ERROR_CANNOT_CONNECT_TO_HOST);
        }
    }
}
