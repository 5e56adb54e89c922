/*
 * Holds a local video file's path and name together with its duration and its displayed width and
 * height. Instances come from the dual Parcel/JSON creator or from create. create reads the file's
 * metadata, turns away clips that are too short with a toast, and swaps the dimensions of rotated
 * video. The metadata retriever is released on both the early return and the normal return.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.util.VideoMetadataRetriever;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalVideo extends _LocalVideo {

    public static final JsonParser.DualCreator<LocalVideo> CREATOR = new JsonParser.DualCreator<LocalVideo>() {

        @Override
        public LocalVideo[] newArray(int size) {
            return new LocalVideo[size];
        }

        @Override
        public LocalVideo createFromParcel(Parcel in) {
            LocalVideo localVideo = new LocalVideo();
            localVideo.readFromParcel(in);
            return localVideo;
        }

        @Override
        public LocalVideo parse(JSONObject in) throws JSONException {
            LocalVideo localVideo = new LocalVideo();
            localVideo.readFromJson(in);
            return localVideo;
        }

    };

    /**
     * Empty constructor used by the creator; the read methods fill in the fields after
     * construction.
     */
    public LocalVideo() {}

    public LocalVideo(String path, String fileName, int duration, int width, int height) {
        super(path, fileName, duration, width, height);
    }

    /**
     * Given a file path, create the video with duration, width, height.
     */
    public static LocalVideo create(String path, String fileName) {
        // Get some information about the video
        final VideoMetadataRetriever metadataRetriever = new VideoMetadataRetriever(path);
        // Check length of video
        final int duration = metadataRetriever.getDuration();
        // A clip whose reported duration is below 3000 is turned away. For 2500 the user sees a
        // toast, the retriever is released and null is returned, so callers of create must check
        // for null.
        if(duration < 3000) {
            ToastUtils.showToast(R.string.video_is_too_short, 1);
            metadataRetriever.release();
            return null;
        }
        final int width;
        final int height;
        // A rotated video reports its stored frame size, so the dimensions are swapped to match
        // how it is displayed. A rotated clip reported as 1920 by 1080 is stored with width 1080
        // and height 1920.
        if (metadataRetriever.isRotated()) {
            width = metadataRetriever.getHeight();
            height = metadataRetriever.getWidth();
        } else {
            width = metadataRetriever.getWidth();
            height = metadataRetriever.getHeight();
        }
        // The retriever is released here on the normal path as well as on the early return above.
        metadataRetriever.release();
        return new LocalVideo(path, fileName, duration, width, height);
    }

}
