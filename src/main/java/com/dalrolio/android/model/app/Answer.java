/*
 * Answer adds a rating setter, public getter overrides and a Parcelable CREATOR on top of _Answer.
 * The CREATOR builds an object with the private no-argument constructor and then fills it through
 * readFromParcel, so that empty object is never handed out unfilled.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 The primary model object representing an Answer.
 */
public class Answer extends _Answer {
    private Answer() {
        super();
    }

    public Answer(BasicBizUserInfo userInfo, BasicUserInfo user, Date date, String id, String text,
                  String url, UserAnswerInteraction interaction, int rating) {
        super(userInfo, user, date, id, text, url, interaction, rating);
    }

    /**
     * Overwrites the inherited rating field that was set by the constructor.
     */
    public void setRating(int rating) {
        this.rating = rating;
    }

    @Override
    public String getText() {
        return super.getText();
    }

    @Override
    public UserAnswerInteraction getInteraction() {
        return super.getInteraction();
    }

    @Override
    public BasicUserInfo getUser() {
        return super.getUser();
    }

    /**
     * Because the no-argument constructor is private, this CREATOR is the only path outside the
     * class to an instance built empty and then filled from a Parcel.
     */
    public static final Parcelable.Creator<Answer> CREATOR = new Parcelable.Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel in) {
            Answer answer = new Answer();
            answer.readFromParcel(in);
            return answer;
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };
}
