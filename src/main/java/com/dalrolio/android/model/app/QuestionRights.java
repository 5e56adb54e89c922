package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the current user may do with a question: edit it, delete it, and whether they have
 * answered it already.
 */
public class QuestionRights implements Parcelable {
    public static final Parcelable.Creator<QuestionRights> CREATOR = new Parcelable.Creator<QuestionRights>() {
        @Override
        public QuestionRights[] newArray(int size) {
            return new QuestionRights[size];
        }

        @Override
        public QuestionRights createFromParcel(Parcel in) {
            return new QuestionRights(in.readInt() != 0, in.readInt() != 0, in.readInt() != 0);
        }
    };

    private final boolean canEdit;
    private final boolean canDelete;
    private final boolean hasAnswered;

    public QuestionRights(boolean canEdit, boolean canDelete, boolean hasAnswered) {
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        this.hasAnswered = hasAnswered;
    }

    public boolean canEdit() {
        return canEdit;
    }

    public boolean canDelete() {
        return canDelete;
    }

    public boolean hasAnswered() {
        return hasAnswered;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(canEdit ? 1 : 0);
        out.writeInt(canDelete ? 1 : 0);
        out.writeInt(hasAnswered ? 1 : 0);
    }
}
