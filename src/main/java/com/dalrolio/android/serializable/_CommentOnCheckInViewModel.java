package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.YelpCheckIn;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

/**
 * Generated base of {@link CommentOnCheckInViewModel}: its fields, Parcel forms. Edit CommentOnCheckInViewModel, not this file.
 */
public abstract class _CommentOnCheckInViewModel implements Parcelable {

    protected YelpCheckIn mCheckIn;
    protected String mComment;
    protected List<Comment> mComments;
    protected List<CheckInFeedback> mFeedbacks;

    protected _CommentOnCheckInViewModel() {
        super();
    }

    public YelpCheckIn getCheckIn() {
        return mCheckIn;
    }

    public String getComment() {
        return mComment;
    }

    public List<Comment> getComments() {
        return mComments;
    }

    public List<CheckInFeedback> getFeedbacks() {
        return mFeedbacks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mCheckIn);
        parcel.writeValue(mComment);
        parcel.writeValue(mComments);
        parcel.writeValue(mFeedbacks);
    }

    public void readFromParcel(Parcel in) {
        mCheckIn = (YelpCheckIn) in.readValue(_CommentOnCheckInViewModel.class.getClassLoader());
        mComment = (String) in.readValue(_CommentOnCheckInViewModel.class.getClassLoader());
        mComments = (List<Comment>) in.readValue(_CommentOnCheckInViewModel.class.getClassLoader());
        mFeedbacks = (List<CheckInFeedback>) in.readValue(_CommentOnCheckInViewModel.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _CommentOnCheckInViewModel that = (_CommentOnCheckInViewModel) object;
        return Objects.equals(mCheckIn, that.mCheckIn)
                && Objects.equals(mComment, that.mComment)
                && Objects.equals(mComments, that.mComments)
                && Objects.equals(mFeedbacks, that.mFeedbacks);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCheckIn, mComment, mComments, mFeedbacks);
    }

}
