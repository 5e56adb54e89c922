package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Passport}: its fields, Parcel and JSON forms. Edit Passport, not this file.
 */
public abstract class _Passport implements Parcelable {

    protected LocalizedAttribute badgeDetails;
    protected String badgeName;
    protected String badgeUrl;
    protected List<String> featureNames;
    protected int badgeCount;
    protected String badgeExpiry;
    protected LocalizedAttribute badgeInfo;
    protected int badgeRank;
    protected int badgeYear;
    protected int badgeLevel;
    protected String name;
    protected String description;
    protected String url;

    protected _Passport() {
        super();
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public int getBadgeRank() {
        return badgeRank;
    }

    public int getBadgeYear() {
        return badgeYear;
    }

    public int getBadgeLevel() {
        return badgeLevel;
    }

    public LocalizedAttribute getBadgeInfo() {
        return badgeInfo;
    }

    public String getBadgeExpiry() {
        return badgeExpiry;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(badgeDetails);
        parcel.writeValue(badgeName);
        parcel.writeValue(badgeUrl);
        parcel.writeValue(featureNames);
        parcel.writeInt(badgeCount);
        parcel.writeValue(badgeExpiry);
        parcel.writeValue(badgeInfo);
        parcel.writeInt(badgeRank);
        parcel.writeInt(badgeYear);
        parcel.writeInt(badgeLevel);
        parcel.writeValue(name);
        parcel.writeValue(description);
        parcel.writeValue(url);
    }

    public void readFromParcel(Parcel in) {
        badgeDetails = (LocalizedAttribute) in.readValue(_Passport.class.getClassLoader());
        badgeName = (String) in.readValue(_Passport.class.getClassLoader());
        badgeUrl = (String) in.readValue(_Passport.class.getClassLoader());
        featureNames = (List<String>) in.readValue(_Passport.class.getClassLoader());
        badgeCount = in.readInt();
        badgeExpiry = (String) in.readValue(_Passport.class.getClassLoader());
        badgeInfo = (LocalizedAttribute) in.readValue(_Passport.class.getClassLoader());
        badgeRank = in.readInt();
        badgeYear = in.readInt();
        badgeLevel = in.readInt();
        name = (String) in.readValue(_Passport.class.getClassLoader());
        description = (String) in.readValue(_Passport.class.getClassLoader());
        url = (String) in.readValue(_Passport.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("badge_details")) {
            badgeDetails = LocalizedAttribute.CREATOR.parse(json.getJSONObject("badge_details"));
        }
        if (!json.isNull("badge_name")) {
            badgeName = json.optString("badge_name");
        }
        if (!json.isNull("badge_url")) {
            badgeUrl = json.optString("badge_url");
        }
        if (!json.isNull("feature_names")) {
            featureNames = JsonUtil.getStringList(json.getJSONArray("feature_names"));
        } else {
            featureNames = new ArrayList<String>();
        }
        badgeCount = json.optInt("badge_count");
        if (!json.isNull("badge_expiry")) {
            badgeExpiry = json.optString("badge_expiry");
        }
        if (!json.isNull("badge_info")) {
            badgeInfo = LocalizedAttribute.CREATOR.parse(json.getJSONObject("badge_info"));
        }
        badgeRank = json.optInt("badge_rank");
        badgeYear = json.optInt("badge_year");
        badgeLevel = json.optInt("badge_level");
        if (!json.isNull("name")) {
            name = json.optString("name");
        }
        if (!json.isNull("description")) {
            description = json.optString("description");
        }
        if (!json.isNull("url")) {
            url = json.optString("url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (badgeDetails != null) {
            json.put("badge_details", badgeDetails.writeJSON());
        }
        if (badgeName != null) {
            json.put("badge_name", badgeName);
        }
        if (badgeUrl != null) {
            json.put("badge_url", badgeUrl);
        }
        if (featureNames != null) {
            json.put("feature_names", new JSONArray(featureNames));
        }
        json.put("badge_count", badgeCount);
        if (badgeExpiry != null) {
            json.put("badge_expiry", badgeExpiry);
        }
        if (badgeInfo != null) {
            json.put("badge_info", badgeInfo.writeJSON());
        }
        json.put("badge_rank", badgeRank);
        json.put("badge_year", badgeYear);
        json.put("badge_level", badgeLevel);
        if (name != null) {
            json.put("name", name);
        }
        if (description != null) {
            json.put("description", description);
        }
        if (url != null) {
            json.put("url", url);
        }
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _Passport that = (_Passport) object;
        return Objects.equals(badgeDetails, that.badgeDetails)
                && Objects.equals(badgeName, that.badgeName)
                && Objects.equals(badgeUrl, that.badgeUrl)
                && Objects.equals(featureNames, that.featureNames)
                && badgeCount == that.badgeCount
                && Objects.equals(badgeExpiry, that.badgeExpiry)
                && Objects.equals(badgeInfo, that.badgeInfo)
                && badgeRank == that.badgeRank
                && badgeYear == that.badgeYear
                && badgeLevel == that.badgeLevel
                && Objects.equals(name, that.name)
                && Objects.equals(description, that.description)
                && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(badgeDetails, badgeName, badgeUrl, featureNames, badgeCount, badgeExpiry, badgeInfo, badgeRank, badgeYear, badgeLevel, name, description, url);
    }

}
