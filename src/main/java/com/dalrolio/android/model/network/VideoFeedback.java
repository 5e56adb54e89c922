/*
 * Represents feedback on a video and lets it be drawn as a user badge with a time-ago label.
 * CREATOR builds instances from JSON or a parcel. Every badge getter other than isVerified and
 * getTimeOf forwards to the object returned by getUser, so that user must be present before the
 * badge is rendered. The title comes from the user's name, the subtitle from the display name, and
 * the icon from the photo URL.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.DisplayableAsUserBadge;
import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoFeedback extends _VideoFeedback implements DisplayableAsUserBadge.DisplayableAsUserBadgeWithTimeAgo {

    public static final JsonParser.DualCreator<VideoFeedback> CREATOR = new JsonParser.DualCreator<VideoFeedback>() {
        @Override
        public VideoFeedback parse(JSONObject jsonObj) throws JSONException {
            VideoFeedback vf = new VideoFeedback();
            vf.readFromJson(jsonObj);
            return vf;
        }

        @Override
        public VideoFeedback createFromParcel(Parcel in) {
            VideoFeedback vf = new VideoFeedback();
            vf.readFromParcel(in);
            return vf;
        }

        @Override
        public VideoFeedback[] newArray(int size) {
            return new VideoFeedback[size];
        }
    };


    ////////////////////////////////////////////
    // DisplayableAsUserBadgeWithTimeAgo Interface
    ///////////////////////////////////

    @Override
    public String getTitle() {
        return getUser().getName();
    }

    @Override
    public String getSubtitle() {
        return getUser().getDisplayName();
    }

    @Override
    public int getReviewCount() {
        return getUser().getReviewCount();
    }

    @Override
    public int getPhotoCount() {
        return getUser().getPhotoCount();
    }

    @Override
    public int getCheckInCount() {
        return getUser().getCheckInCount();
    }

    @Override
    public int getTipCount() {
        return getUser().getTipCount();
    }

    @Override
    public int getFriendCount() {
        return getUser().getFriendCount();
    }

    @Override
    public boolean isVerified() {
        // Video feedback badges are never marked as verified.
        return false;
    }

    @Override
    public String getIconUrl() {
        return getUser().getPhotoUrl();
    }

    @Override
    public Date getTimeOf() {
        // The time-ago label is driven by the stored timestamp.
        return getTimestamp();
    }
}
