package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A new privacy policy to accept, with an example story of what others see at each privacy level:
 * the story's title, where it comes from and when.
 */
public class PrivacyPolicy implements Parcelable {
    private static final String[] KEYS = {
            "name_and_profile_story_title", "name_and_profile_story_source", "name_and_profile_story_time",
            "demographics_story_title", "demographics_story_source", "demographics_story_time",
            "basic_info_story_title", "basic_info_story_source", "basic_info_story_time"};

    public static final JsonParser.DualCreator<PrivacyPolicy> CREATOR = new JsonParser.DualCreator<PrivacyPolicy>() {
        @Override
        public PrivacyPolicy parse(JSONObject json) throws JSONException {
            PrivacyPolicy policy = new PrivacyPolicy();
            for (int i = 0; i < KEYS.length; i++) {
                policy.values[i] = json.isNull(KEYS[i]) ? null : json.optString(KEYS[i]);
            }
            return policy;
        }

        @Override
        public PrivacyPolicy createFromParcel(Parcel in) {
            PrivacyPolicy policy = new PrivacyPolicy();
            in.readStringArray(policy.values);
            return policy;
        }

        @Override
        public PrivacyPolicy[] newArray(int size) {
            return new PrivacyPolicy[size];
        }
    };

    private final String[] values = new String[KEYS.length];

    public String getNameAndProfileStoryTitle() {
        return values[0];
    }

    public String getNameAndProfileStorySource() {
        return values[1];
    }

    public String getNameAndProfileStoryTime() {
        return values[2];
    }

    public String getDemographicsStoryTitle() {
        return values[3];
    }

    public String getDemographicsStorySource() {
        return values[4];
    }

    public String getDemographicsStoryTime() {
        return values[5];
    }

    public String getBasicInfoStoryTitle() {
        return values[6];
    }

    public String getBasicInfoStorySource() {
        return values[7];
    }

    public String getBasicInfoStoryTime() {
        return values[8];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringArray(values);
    }
}
