/*
 * Represents a video media item built from a Parcel or from JSON through CREATOR. It keeps a
 * FeedbackState in extras that is carried through both paths and is notified of playback changes.
 * Equality combines the provider derived from videoSource with videoId, and the same derivation
 * answers getProvider and isVelmenix. Parcel reading and writing handle extras after the base
 * fields, so the two must stay in the same order.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.text.TextUtils;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class Video extends BaseVideo implements Reportable {
    public static final JsonParser.DualCreator<Video> CREATOR = new JsonParser.DualCreator<Video>() {
        @Override
        public Video createFromParcel(Parcel parcel) {
            Video video = new Video();
            video.readFromParcel(parcel);
            return video;
        }

        @Override // android.os.Parcelable.Creator
        public Video[] newArray(int i) {
            return new Video[i];
        }

        @Override
        public Video parse(JSONObject jSONObject) throws JSONException {
            Video video = new Video();
            video.populateFromJson(jSONObject);
            return video;
        }
    };
    /**
     * Starts non-null so setPlaying and getExtras work before any parse; populateFromJson and
     * readFromParcel replace it.
     */
    public FeedbackState extras = new FeedbackState();

    public enum Provider {
        VELMENIX,
        BRIGHTCOVE;

        /**
         * Only the exact, case-sensitive source "user" maps to BRIGHTCOVE. Null and any other
         * value map to VELMENIX.
         */
        private static Provider fromVideoSource(String str) {
            return "user".equals(str) ? BRIGHTCOVE : VELMENIX;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Video)) {
            return false;
        }
        Video video = (Video) obj;
        // Two videos are equal only when their sources map to the same provider and their ids
        // match, with two null ids counting as equal; a source of "user" and a null source differ.
        if (!Provider.fromVideoSource(this.videoSource).equals(Provider.fromVideoSource(video.videoSource))) {
            return false;
        }
        if (this.videoId == null) {
            return video.videoId == null;
        }
        return this.videoId.equals(video.videoId);
    }

    @Override
    public int hashCode() {
        int i;
        // The hash uses videoId alone, which stays consistent with equals because equal videos
        // always share their id; a null id hashes to 31.
        if (this.videoId == null) {
            i = 0;
        } else {
            i = this.videoId.hashCode();
        }
        i += 31;
        return i;
    }

    @Override
    public final boolean isMediaType(Media.MediaType mediaType) {
        return Media.MediaType.VIDEO.equals(mediaType);
    }

    @Override
    public final void setPosition(int i) {
        this.position = i;
    }

    @Override
    public final FeedbackState getExtras() {
        return this.extras;
    }

    @Override
    public final void populateFromJson(JSONObject jSONObject) throws JSONException {
        super.populateFromJson(jSONObject);
        // Rebuilds extras from an empty list and extraPhotos after the base has filled its fields,
        // so any earlier feedback state is dropped.
        this.extras = new FeedbackState(Collections.emptyList(), this.extraPhotos);
    }

    @Override
    public final void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        // Must read extras after the base fields, mirroring writeToParcel, or the parcel would be
        // read out of step.
        this.extras = (FeedbackState) parcel.readParcelable(FeedbackState.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.extras, i);
    }

    @Override
    public final String getVideoUrl() {
        // Returns null when the video has no details rather than throwing.
        if (this.videoDetails != null) {
            return this.videoDetails.getUrl();
        }
        return null;
    }

    @Override
    public final boolean isSameVideo(MediaItem mediaItem) {
        return (mediaItem instanceof Video) && !TextUtils.isEmpty(((Video) mediaItem).getGallery()) && ((Video) mediaItem).getGallery().equals(this.videoId);
    }

    public final Provider getProvider() {
        return Provider.fromVideoSource(this.videoSource);
    }

    public final boolean isVelmenix() {
        return Provider.fromVideoSource(this.videoSource).equals(Provider.VELMENIX);
    }

    public final void setPlaying(boolean z) {
        this.playing = z;
        // Sets the flag first, then tells extras whether playback started or stopped; calling it
        // twice with the same value notifies twice.
        if (this.playing) {
            this.extras.onPlaybackStarted();
        } else {
            this.extras.onPlaybackStopped();
        }
    }

    @Override
    public final String getVideoId() {
        return super.getVideoId();
    }
}
