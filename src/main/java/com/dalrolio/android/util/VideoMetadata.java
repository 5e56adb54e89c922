package com.dalrolio.android.util;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the server tells about an uploaded video: its name.
 */
public class VideoMetadata implements android.os.Parcelable {

    public static final JsonParser.DualCreator<VideoMetadata> CREATOR = new JsonParser.DualCreator<VideoMetadata>() {
        @Override
        public VideoMetadata[] newArray(int size) {
            return new VideoMetadata[size];
        }

        @Override
        public VideoMetadata createFromParcel(Parcel source) {
            return new VideoMetadata(source.readString());
        }

        @Override
        public VideoMetadata parse(JSONObject json) throws JSONException {
            return new VideoMetadata(json.isNull("name") ? null : json.optString("name"));
        }
    };

    private final String name;

    public VideoMetadata(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof VideoMetadata && Objects.equals(name, ((VideoMetadata) object).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
