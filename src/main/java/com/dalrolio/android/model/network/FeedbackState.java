package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback a piece of media has: the feedback types given to it and its comment count.
 */
public class FeedbackState implements Parcelable {

    public static final Parcelable.Creator<FeedbackState> CREATOR = new Parcelable.Creator<FeedbackState>() {
        @Override
        public FeedbackState createFromParcel(Parcel in) {
            return new FeedbackState(in.createStringArrayList(), in.readInt());
        }

        @Override
        public FeedbackState[] newArray(int size) {
            return new FeedbackState[size];
        }
    };

    private final List<String> feedbackTypes;
    private final int commentCount;

    public FeedbackState() {
        this(new ArrayList<String>(), 0);
    }

    public FeedbackState(List<String> feedbackTypes, int commentCount) {
        this.feedbackTypes = feedbackTypes == null ? new ArrayList<String>() : new ArrayList<>(feedbackTypes);
        this.commentCount = commentCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringList(feedbackTypes);
        out.writeInt(commentCount);
    }
}
