/*
 * Pairs an Answer with a question id, a user id and four boolean values, and supports Android
 * parcelling through CREATOR, which reads a Parcel into an empty instance from the private
 * constructor. The public constructor forwards all seven values to the base class in the same
 * order, setFlag alters the inherited flag field afterwards, and the four overridden getters
 * return the base class's values unchanged.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  This class tracks whether the current user has
 *  helpfully annotated an answer and whether its visibility has been
 *  resolved.
 *
 *  @see _UserQuestionInteraction
 */
public class UserQuestionInteraction extends _UserQuestionInteraction {

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<UserQuestionInteraction> CREATOR =
            new Parcelable.Creator<UserQuestionInteraction>() {
                @Override
                public UserQuestionInteraction[] newArray(int size) {
                    return new UserQuestionInteraction[size];
                }

                @Override
                public UserQuestionInteraction createFromParcel(Parcel source) {
                    UserQuestionInteraction object = new UserQuestionInteraction();
                    object.readFromParcel(source);
                    return object;
                }
            };

    //For parcel creator.
    private UserQuestionInteraction() {}

    /**
     * The four booleans are positional, so swapping two of them compiles without error but stores
     * each value under the wrong name.
     */
    public UserQuestionInteraction(Answer answer, String questionId, String userId,
                                   boolean visible, boolean helpfulRead, boolean helpful, boolean active) {
        super(answer, questionId, userId, visible, helpfulRead, helpful, active);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public Answer getAnswer() {
        return super.getAnswer();
    }

    @Override
    public boolean isVisible() {
        return super.isVisible();
    }

    @Override
    public boolean isRead() {
        return super.isRead();
    }

    @Override
    public boolean isHelpful() {
        return super.isHelpful();
    }
}
