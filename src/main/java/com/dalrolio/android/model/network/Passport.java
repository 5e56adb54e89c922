/*
 * A user's badge data parsed from JSON or a Parcel, plus a set of feature flags built from the
 * feature names the superclass parses. The display name comes from the profile when one is
 * present, otherwise from the name kept by the PassportData path. formatMediaCount is a static
 * helper that picks the wording for photo and video counts.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.DisplayableAsUserBadge;
import android.content.res.Resources;
import android.os.Parcel;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.PassportData;
import com.dalrolio.android.services.DateUtils;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Passport extends _Passport implements DisplayableAsUserBadge {
    public static final JsonParser.DualCreator<Passport> CREATOR = new JsonParser.DualCreator<Passport>() {
        @Override
        public Passport createFromParcel(Parcel source) {
            Passport modelObject = new Passport();
            modelObject.readFromParcel(source);
            return modelObject;
        }

        @Override
        public Passport parse(JSONObject json) throws JSONException {
            Passport modelObject = new Passport();
            modelObject.readFromJson(json);
            return modelObject;
        }

        @Override
        public Passport[] newArray(int size) {
            return new Passport[size];
        }
    };

    private String displayName;
    /**
     * Starts empty so hasFeature works before any reader runs; readFromParcel replaces it and
     * readFromJson adds to it.
     */
    private FeatureSet features = new FeatureSet();

    protected Passport() {
    }

    @Deprecated
    protected static Passport fromPassportData(PassportData data) {
        Passport passport = new Passport();
        passport.photoUrl = data.getPhotoUrl();
        passport.displayName = data.getDisplayName();
        return passport;
    }

    public String getDisplayName() {
        if (getProfile() != null) {
            return getProfile().getName();
        }
        return displayName;
    }

    public boolean hasFeature(FeatureSet.Feature feature) {
        return features.hasFeature(feature);
    }

    // Parcelable.

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The feature set goes after the superclass fields, and readFromParcel reads it back in
        // that same order.
        out.writeParcelable(features, flags);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        features = in.readParcelable(FeatureSet.class.getClassLoader());
    }

    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        super.readFromJson(json);
        // Runs after super.readFromJson so featureNames is already filled.
        features.addFeatures(featureNames);
    }

    @Override
    public String getUserId() {
        return id;
    }

    @Override
    public String getUserName() {
        return profile != null ? profile.getName() : null;
    }

    @Override
    public int getFriendCount() {
        return getTipCount() + getCheckInCount();
    }

    @Override
    public boolean isUserElite() {
        return DateUtils.includesCurrentYear(getEliteYears());
    }

    @Override
    public String getUserPhotoUrl() {
        return photoUrl;
    }

    /**
     * Without detailed counts only total is shown, so 7 becomes "7". Otherwise no videos gives the
     * photo plural, also when both counts are zero, only videos gives the video plural, and a mix
     * uses the combined string with total.
     */
    public static String formatMediaCount(boolean detailedCounts, int photoCount, int videoCount, int total, Resources res) {
        if (!detailedCounts) {
            // Only the total count is available.
            return Integer.toString(total);
        } else if (videoCount == 0) {
            return res.getQuantityString(R.plurals.photo_count, photoCount, photoCount);
        } else if (photoCount == 0 && videoCount > 0) {
            return res.getQuantityString(R.plurals.video_count, videoCount, videoCount);
        } else {
            return res.getString(R.string.photo_and_video_count, total);
        }
    }
}
