/*
 * Holds a vote type, an answer id, a user id and two flags in a form Android can parcel. CREATOR
 * rebuilds an instance by reading a Parcel into an empty object, the public constructor hands all
 * five values to the base class, and setType changes the inherited type field in place.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  This value class tracks whether the current user has upvoted
 *  or downvoted a given answer.
 *
 *  @see _UserAnswerInteraction
 */
public class UserAnswerInteraction extends _UserAnswerInteraction {

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<UserAnswerInteraction> CREATOR =
            new Parcelable.Creator<UserAnswerInteraction>() {
                @Override
                public UserAnswerInteraction[] newArray(int size) {
                    return new UserAnswerInteraction[size];
                }

                @Override
                public UserAnswerInteraction createFromParcel(Parcel source) {
                    // Fields stay at their defaults until readFromParcel, inherited from the base
                    // class, fills them from the source.
                    UserAnswerInteraction object = new UserAnswerInteraction();
                    object.readFromParcel(source);
                    return object;
                }
            };

    //For parcel creator.
    private UserAnswerInteraction() {}

    public UserAnswerInteraction(AnswerVoteType type, String answerId,
                                 String userId, boolean visibilty, boolean active) {
        super(type, answerId, userId, visibilty, active);
    }

    /**
     * Writes the inherited field directly, so a later getType call returns this value.
     */
    public void setType(AnswerVoteType type) {
        this.type = type;
    }

    @Override
    public boolean isResolved() {
        return super.isResolved();
    }

    @Override
    public AnswerVoteType getType() {
        return super.getType();
    }
}
