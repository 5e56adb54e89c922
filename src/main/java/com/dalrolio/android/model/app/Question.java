/*
 * Represents a question tied to a business and a user, with its answer, creation date, id, text,
 * title, an interaction object and a vote count, all handed to the parent in one constructor call.
 * Each getter override only delegates to the parent and leaves the result unchanged. CREATOR
 * rebuilds a question from a parcel through the private empty constructor.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Question extends _Question {

    private Question() {
    }

    public Question(Answer answer, BasicBusinessInfo business, BasicUserInfo user, Date dateCreated, String questionId,
                    String text, String title, UserQuestionInteraction interaction, int votes) {
        // Arguments go to the parent in the same order they arrive.
        super(answer, business, user, dateCreated, questionId, text, title, interaction, votes);
    }

    @Override
    public String getText() {
        return super.getText();
    }

    @Override
    public BasicBusinessInfo getBusiness() {
        return super.getBusiness();
    }

    @Override
    public UserQuestionInteraction getInteraction() {
        return super.getInteraction();
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    @Override
    public BasicUserInfo getUser() {
        return super.getUser();
    }

    @Override
    public int getVoteCount() {
        return super.getVoteCount();
    }

    @Override
    public Answer getAnswer() {
        return super.getAnswer();
    }

    public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {

        @Override
        public Question createFromParcel(Parcel parcel) {
            return readModel(parcel);
        }

        @Override
        public Question[] newArray(int size) {
            return createArray(size);
        }

        public Question[] createArray(int size) {
            return new Question[size];
        }

        // This path skips the full constructor, so every field comes from readFromParcel alone.
        public Question readModel(Parcel parcel) {
            Question model = new Question();
            model.readFromParcel(parcel);
            return model;
        }

    };
}
