package com.dalrolio.android.model.network;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.widgets.FeedbackToggleButton;
import com.dalrolio.parcelgen.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Feedback count plus its types; the types list is rebuilt on every count change.
 */
public class Feedback extends _Feedback implements Parcelable, FeedbackToggleButton.FeedEntryWithFeedback {
    public static JsonParser.DualCreator<Feedback> CREATOR = new JsonParser.DualCreator<Feedback>() {
        @Override
        public Feedback createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public Feedback[] newArray(int i) {
            return arrayOf(i);
        }

        public Feedback[] arrayOf(int i) {
            return new Feedback[i];
        }

        public Feedback fromParcel(Parcel src) {
            Feedback object = new Feedback();
            object.readFromParcel(src);
            return object;
        }
    };

    public Feedback() {
        // Starts with no types and a zero count, so positive feedback reads as off.
        super(Collections.<String>emptyList(), 0);
    }

    public Feedback(List<String> types, int count) {
        super(types, count);
    }

    /**
     * Feedback known only by its count and the URL it is posted to: no types yet.
     */
    public Feedback(int count, String url) {
        super(new ArrayList<String>(), count);
        this.url = url;
    }

    /**
     * Compares against the old count before overwriting it; 2 to 3 gives POSITIVE, 3 to 2 or 3 to
     * 3 gives NONE.
     */
    public void setCount(int count) {
        // A new list replaces the old one, so earlier types are dropped rather than merged.
        types = new ArrayList<String>();
        if (super.count < count) {
            types.add("POSITIVE");
        } else {
            types.add("NONE");
        }
        super.count = count;
    }

    public void increment() {
        setCount(count + 1);
    }

    public void decrement() {
        setCount(count - 1);
    }

    /**
     * The positive count after the user's own feedback changed it: a raised count is the user's
     * like (POSITIVE), a lowered one takes it back (NONE).
     */
    public void setFeedbackPositiveCount(int count) {
        setCount(count);
    }

    /**
     * Whether the signed-in user gave this positive feedback; with no one signed in, nothing is
     * liked.
     */
    public boolean isLikedByUser(Context context) {
        return AppData.from(context).getLoginManager().isLoggedIn() && types.contains("POSITIVE");
    }

    /**
     * Requires both the feature flag and a POSITIVE type.
     */
    public boolean isPositiveFeedbackEnabled() {
        return AppData.instance().getFeatureConfig().isFeedbackEnabled() && types.contains("POSITIVE");
    }

    public int getPositiveFeedbackCount() {
        return count;
    }

    /** The user's like, given on a feedback button. */
    @Override
    public void addPositiveFeedback() {
        increment();
    }

    /** The user's like, taken back on a feedback button. */
    @Override
    public void removePositiveFeedback() {
        decrement();
    }
}
