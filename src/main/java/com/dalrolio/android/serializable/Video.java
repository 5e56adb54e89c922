/*
 * Represents a video whose generated base fields are extended with a Feedback object that tracks
 * its like count. CREATOR builds each instance blank and then fills it from a parcel or from JSON;
 * both readers run the base reader first and set the feedback afterwards, and writeToParcel writes
 * in that same order. Equality rests on the id plus the Provider derived from source, while
 * isSameAs compares non-empty ids only. setLiked moves the liked flag and the feedback count
 * together.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.text.TextUtils;

import com.dalrolio.parcelgen.JsonParser;
import com.dalrolio.android.model.network.Feedback;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class Video extends _Video implements IdentifiableMedia {
    /**
     * Set to an empty Feedback by the constructor and replaced as a whole by each readFromJson or
     * readFromParcel, so a Feedback obtained earlier from getFeedback is no longer this video's
     * after a read.
     */
    private Feedback mFeedback;

    /**
     * Creator that builds videos, including their feedback, from parcels and JSON.
     */
    public static final JsonParser.DualCreator<Video> CREATOR =
        new JsonParser.DualCreator<Video>() {

            @Override
            public Video createFromParcel(Parcel source) {
                return createVideo(source);
            }

            @Override
            public Video[] newArray(int size) {
                return createVideoArray(size);
            }

            @Override
            public Video parse(final JSONObject object) throws JSONException {
                return createVideo(object);
            }

            public Video[] createVideoArray(final int size) {
                return new Video[size];
            }

            // Both factory methods start from the no-argument constructor, so the empty feedback
            // it sets is overwritten by the read that follows.
            public Video createVideo(final Parcel parcel) {
                final Video result = new Video();
                result.readFromParcel(parcel);
                return result;
            }

            public Video createVideo(final JSONObject object) throws JSONException {
                final Video result = new Video();
                result.readFromJson(object);
                return result;
            }
        };
        
    /**
     * Creates a new Video object with an empty feedback.
     */
    public Video() {
        mFeedback = new Feedback();
    }


    @Override
    public boolean isSameAs(final Identifiable identifiable) {
        // A null argument fails instanceof and returns false. Unlike equals, the provider is not
        // compared, and an empty or null id on the other video never matches: two videos both with
        // id "" are not the same here, though equals calls them equal when their providers agree.
        if (identifiable instanceof Video){
            String idString = ((Video)identifiable).getComplimentableId();
            return !TextUtils.isEmpty(idString) && idString.equals(complimentableId);
        }
        return false;
    }

    /**
     * @return The video's feedback.
     */
    @Override
    public Feedback getFeedback() {
        return mFeedback;
    }
    
    @Override
    public void readFromJson(final JSONObject object) throws JSONException {
        super.readFromJson(object);
        // Must follow the base reader, which fills feedbackCount; the feedback starts with no
        // entries and just that count.
        mFeedback = new Feedback(Collections.emptyList(), feedbackCount);
    }
    
    /**
     * Reads the inherited fields, then the feedback.
     */
    @Override
    public void readFromParcel(final Parcel inParcel) {
        super.readFromParcel(inParcel);
        // Feedback's class loader lets the parcel instantiate the stored Feedback; this read
        // mirrors the write order in writeToParcel.
        final ClassLoader loader = Feedback.class.getClassLoader();
        mFeedback = inParcel.readParcelable(loader);
    }
    
    /**
     * Writes the inherited fields, then the feedback.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flag) {
        super.writeToParcel(dest, flag);
        // Written after the base fields so readFromParcel reads them back in the same order.
        dest.writeParcelable(mFeedback, flag);
    }
    
    @Override
    public String getComplimentableName(){
        // Null when no video info was loaded.
        return videoInfo != null ? videoInfo.getName() : null;
    }

    @Override
    public boolean isOfType(Media.MediaType mediaType) {
        // Calling equals on the constant makes a null argument return false instead of throwing.
        return Media.MediaType.VIDEO.equals(mediaType);        
    }
    
    public static enum Provider {

        VELMENIX, BRIGHTCOVE;

        /**
         * Only the exact value "user" maps to BRIGHTCOVE; every other value, including null, maps
         * to VELMENIX.
         */
        private static Provider fromVideoSource(final String videoSourceValue) {
            if ("user".equals(videoSourceValue)) {
                return BRIGHTCOVE;
            }

            return VELMENIX;
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes only the id, consistent with equals because equal videos share an id; a null id
        // gives 31 * 1 + 0 = 31.
        result = prime * result + ((complimentableId == null) ? 0 : complimentableId.hashCode());
        return result;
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

        final Video other = (Video) obj;

        // Provider comes from source, so a video with source "user" and one with any other source
        // differ even with the same id.
        if (!getProvider().equals(other.getProvider())) {
            return false;
        }

        // Two videos with null ids and the same provider count as equal.
        if (complimentableId == null) {
            if (other.complimentableId != null) {
                return false;
            }
        } else if (!complimentableId.equals(other.complimentableId)) {
            return false;
        }

        return true;
    }

    /** The Velmenix account the video is served from: its source. */
    public String getProviderCode() {
        return source;
    }

    /** What the Velmenix player loads the video by: its id. */
    public String getEmbedCode() {
        return complimentableId;
    }

    public Provider getProvider() {
        // Recomputed from source on each call rather than stored.
        return Provider.fromVideoSource(source);
    }

    public boolean isVelmenix() {
        return getProvider().equals(Provider.VELMENIX);
    }

    public void setLiked(boolean value) {
        liked = value;
        // Each call moves the count one step, up for true and down for false, without checking the
        // previous liked value.
        if (value) {
            getFeedback().increment();
        } else {
            getFeedback().decrement();
        }
    }
}
