/*
 * Builds LocalVideo values either from serialized data through the CREATOR or from a video file
 * through fromPath, which reads the file's metadata, rejects short clips and corrects the
 * dimensions for rotation. Both constructors feed the superclass; the CREATOR uses the no-argument
 * one and then fills the fields from JSON or a Parcel.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.widget.Toast;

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
        public LocalVideo createFromParcel(Parcel parcel) {
            LocalVideo obj = new LocalVideo();
            obj.readFromParcel(parcel);
            return obj;
        }

        @Override
        public LocalVideo parse(JSONObject json) throws JSONException {
            LocalVideo obj = new LocalVideo();
            obj.populateFromJson(json);
            return obj;
        }
    };

    public LocalVideo() { }

    public LocalVideo(String path, String thumbpath, int duration, int width, int height) {
        super(path, thumbpath, duration, width, height);
    }


    /**
     * Returns null and shows a long toast when the reported duration is below 3000; for example
     * 2999 yields null, while 3000 builds a video. The retriever is released on both paths, after
     * all its values have been read.
     */
    public static LocalVideo fromPath(String path, String thumbpath) {
        VideoMetadataRetriever metadata = new VideoMetadataRetriever(path);
        LocalVideo video;

        int duration = metadata.getDuration();

        if (duration < 3000) {
            video = null;
            ToastUtils.showToast(R.string.video_is_too_short, Toast.LENGTH_LONG);
        } else {
            int width, height;
            // Width and height are swapped when the video is rotated
            if (metadata.isRotated()) {
                width = metadata.getHeight();
                height = metadata.getWidth();
            } else {
                width = metadata.getWidth();
                height = metadata.getHeight();
            }
            video = new LocalVideo(path, thumbpath, duration, width, height);
        }
        metadata.release();

        return video;
    }
}
