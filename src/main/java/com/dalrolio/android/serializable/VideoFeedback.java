/*
 * Presents a video feedback entry as a user badge with a time-ago stamp. CREATOR builds each
 * instance blank and then fills it from a parcel or JSON through the generated base class. Nearly
 * every badge and user getter forwards to the object from getUser(), so the user must be set
 * before they are called; only isBadgeActive and getTimeOf avoid that dependency.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoFeedback extends _VideoFeedback implements DisplayableAsUserBadge.DisplayableAsUserBadgeWithTimeAgo {
    
    /**
     * Both factory paths construct a blank instance first, then fill it from the parcel or the
     * JSON object.
     */
    public static final JsonParser.DualCreator<VideoFeedback> CREATOR =
            new JsonParser.DualCreator<VideoFeedback>() {
        
                @Override
                public VideoFeedback createFromParcel (Parcel source) {
                    return createVideoFeedback(source);
                }
                
                @Override
                public VideoFeedback[] newArray (int size) {
                    return createVideoFeedbackArray(size);
                }
                
                @Override
                public VideoFeedback parse (JSONObject object) throws JSONException {
                    return createVideoFeedback(object);
                }
                
                public VideoFeedback[] createVideoFeedbackArray (int size) {
                    return new VideoFeedback[size];
                }
                
                public VideoFeedback createVideoFeedback (Parcel parcel) {
                    VideoFeedback result = new VideoFeedback();
                    result.readFromParcel(parcel);
                    return result;
                }
                
                public VideoFeedback createVideoFeedback (JSONObject object) throws JSONException {
                    VideoFeedback result = new VideoFeedback();
                    result.readFromJson(object);
                    return result;
                }
            };



    @Override
    public String getBadgeName() {
        // Throws NullPointerException when getUser() returns null, as do the other forwarding
        // getters below.
        return getUser().getName();
    }

    @Override
    public String getBadgeDescription() {
        return getUser().getDescription();
    }

    @Override
    public int getBadgeLevel() {
        return getUser().getBadgeLevel();
    }

    @Override
    public int getBadgeYear() {
        return getUser().getBadgeYear();
    }

    @Override
    public int getBadgeCount() {
        return getUser().getBadgeCount();
    }

    @Override
    public int getBadgeRank() {
        return getUser().getBadgeRank();
    }

    @Override
    public int getBadgeScore() {
        return getUser().getBadgeScore();
    }

    @Override
    public boolean isBadgeActive() {
        // Fixed false: feedback entries never show an active badge, whatever the user's own state.
        return false;
    }

    @Override
    public String getBadgeUrl() {
        return getUser().getUrl();
    }

    @Override
    public Date getTimeOf() {
        // The time-ago display measures from when the feedback was created.
        return getDateCreated();
    }
    

    @Override
    public String getUserName() {
        return getUser().getUserName();
    }

    @Override
    public String getUserPhotoUrl() {
        return getUser().getUserPhotoUrl();
    }

    @Override
    public boolean isEliteUser() {
        return getUser().isEliteUser();
    }

    @Override
    public int getFriendCount() {
        return getUser().getFriendCount();
    }

    @Override
    public int getReviewCount() {
        return getUser().getReviewCount();
    }
}
