package com.dalrolio.android.model.reviews.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.enums.ReviewState;

/**
 * A change of the user's review of a business, broadcast to the screens that show it: the
 * review's state afterwards, as its wire description.
 */
public class ReviewUpdate implements Parcelable {

    public static final Creator<ReviewUpdate> CREATOR = new Creator<ReviewUpdate>() {
        @Override
        public ReviewUpdate createFromParcel(Parcel in) {
            ReviewUpdate update = new ReviewUpdate();
            update.stateDescription = in.readString();
            return update;
        }

        @Override
        public ReviewUpdate[] newArray(int size) {
            return new ReviewUpdate[size];
        }
    };

    public String stateDescription;

    public void setReviewState(ReviewState state) {
        stateDescription = state.getDescription();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(stateDescription);
    }
}
