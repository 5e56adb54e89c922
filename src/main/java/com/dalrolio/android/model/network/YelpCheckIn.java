package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.appdata.webrequests.CheckInShareRequest;
import com.dalrolio.android.serializable.Mappable;
import com.dalrolio.android.serializable.SerializableListItem;
import com.dalrolio.android.serializable.YelpBusiness;
import com.google.android.gms.maps.model.LatLng;
import com.dalrolio.parcelgen.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A check-in a user made at a business; the business may be attached after parsing.
 */
public class YelpCheckIn extends _YelpCheckIn implements CheckIn, SerializableListItem, Mappable {

    public static final JsonParser.DualCreator<YelpCheckIn> CREATOR = new JsonParser.DualCreator<YelpCheckIn>() {
        @Override
        public YelpCheckIn[] newArray(int size) {
            return new YelpCheckIn[size];
        }

        @Override
        public YelpCheckIn createFromParcel(Parcel source) {
            YelpCheckIn checkIn = new YelpCheckIn();
            checkIn.readFromParcel(source);
            return checkIn;
        }

        @Override
        public YelpCheckIn parse(JSONObject json) throws JSONException {
            YelpCheckIn checkIn = new YelpCheckIn();
            checkIn.readFromJson(json);
            return checkIn;
        }
    };

    /**
     * The user's standing at the check-in's place (top user, regular...); null when not given.
     */
    public RankTitle.Rank getLocationRankTitle() {
        return RankTitle.Rank.rankForString(mLocationRank);
    }

    /**
     * The check-ins of an array, each given its business from the map (by the business's id) when
     * the map holds it.
     */
    public static List<YelpCheckIn> checkInsFromJSONArray(JSONArray checkIns, Map<String, YelpBusiness> businesses)
            throws JSONException {
        List<YelpCheckIn> result = new ArrayList<YelpCheckIn>();
        for (int i = 0; i < checkIns.length(); i++) {
            YelpCheckIn checkIn = CREATOR.parse(checkIns.getJSONObject(i));
            checkIn.business = businesses.get(checkIn.getBusinessId());
            result.add(checkIn);
        }
        return result;
    }

    /** The likes of the check-in: their count and whether the user's is among them. */
    public Feedback getFeedback() {
        if (mFeedback == null) {
            mFeedback = new Feedback();
        }
        return mFeedback;
    }

    public void setRating(int rating) {
        mRating = rating;
    }

    public void setShareTypes(ArrayList<CheckInShareRequest.ShareType> shareTypes) {
        mShareTypes = shareTypes;
    }

    public void setId(String id) {
        mId = id;
    }

    /** The photos and videos posted with the check-in. */
    private List<Media> mMediaList = new ArrayList<Media>();
    private List<Photo> mPhotoList = new ArrayList<Photo>();

    public List<Media> getMediaList() {
        return mMediaList;
    }

    public void setMediaList(List<Media> mediaList) {
        mMediaList = mediaList;
    }

    public List<Photo> getPhotoList() {
        return mPhotoList;
    }

    public void setPhotoList(List<Photo> photoList) {
        mPhotoList = photoList;
    }

    /** A check-in is put on a map at its business; one without a business has no place on it. */
    @Override
    public LatLng getLatLng() {
        return getBusiness() == null ? null : getBusiness().getLatLng();
    }

    /** The title the check-in is shared with: the business's name. */
    public String getShareTitle() {
        return getBusiness() == null ? null : getBusiness().getName();
    }

    /**
     * An award a check-in earned: its title (King, Duchess, regular...) and its subtitle, the
     * place it reigns over.
     */
    public static class Award {
        private final com.dalrolio.android.ui.util.AwardType title;
        private final String subtitle;

        public Award(com.dalrolio.android.ui.util.AwardType title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }

        public com.dalrolio.android.ui.util.AwardType getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
