package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Generated base of {@link QuestionsViewModel}: its fields, Parcel forms. Edit QuestionsViewModel, not this file.
 */
public abstract class _QuestionsViewModel implements Parcelable {

    protected Question question;
    protected BasicBusinessInfo business;
    protected BasicUserInfo user;
    protected List<Question> questions;
    protected List<Question> userQuestions;
    protected List<Question> newQuestions;
    protected Answer answer;
    protected QuestionSortType sortType;
    protected boolean primaryFlag;
    protected boolean secondaryFlag;
    protected boolean tertiaryFlag;
    protected int totalCount;

    protected _QuestionsViewModel() {
        super();
    }

    protected _QuestionsViewModel(Question question, BasicBusinessInfo business, BasicUserInfo user, List<Question> questions, List<Question> userQuestions, List<Question> newQuestions, Answer answer, QuestionSortType sortType, boolean primaryFlag, boolean secondaryFlag, boolean tertiaryFlag, int totalCount) {
        this();
        this.question = question;
        this.business = business;
        this.user = user;
        this.questions = questions;
        this.userQuestions = userQuestions;
        this.newQuestions = newQuestions;
        this.answer = answer;
        this.sortType = sortType;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.tertiaryFlag = tertiaryFlag;
        this.totalCount = totalCount;
    }

    public Question getQuestion() {
        return question;
    }

    public BasicBusinessInfo getBusiness() {
        return business;
    }

    public BasicUserInfo getUser() {
        return user;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public List<Question> getUserQuestions() {
        return userQuestions;
    }

    public List<Question> getNewQuestions() {
        return newQuestions;
    }

    public Answer getAnswer() {
        return answer;
    }

    public QuestionSortType getSortType() {
        return sortType;
    }

    public boolean isPrimaryFlag() {
        return primaryFlag;
    }

    public boolean isSecondaryFlag() {
        return secondaryFlag;
    }

    public boolean isTertiaryFlag() {
        return tertiaryFlag;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(question);
        parcel.writeValue(business);
        parcel.writeValue(user);
        parcel.writeValue(questions);
        parcel.writeValue(userQuestions);
        parcel.writeValue(newQuestions);
        parcel.writeValue(answer);
        parcel.writeValue(sortType);
        parcel.writeInt(primaryFlag ? 1 : 0);
        parcel.writeInt(secondaryFlag ? 1 : 0);
        parcel.writeInt(tertiaryFlag ? 1 : 0);
        parcel.writeInt(totalCount);
    }

    public void readFromParcel(Parcel source) {
        question = (Question) source.readValue(_QuestionsViewModel.class.getClassLoader());
        business = (BasicBusinessInfo) source.readValue(_QuestionsViewModel.class.getClassLoader());
        user = (BasicUserInfo) source.readValue(_QuestionsViewModel.class.getClassLoader());
        questions = (List<Question>) source.readValue(_QuestionsViewModel.class.getClassLoader());
        userQuestions = (List<Question>) source.readValue(_QuestionsViewModel.class.getClassLoader());
        newQuestions = (List<Question>) source.readValue(_QuestionsViewModel.class.getClassLoader());
        answer = (Answer) source.readValue(_QuestionsViewModel.class.getClassLoader());
        sortType = (QuestionSortType) source.readValue(_QuestionsViewModel.class.getClassLoader());
        primaryFlag = source.readInt() != 0;
        secondaryFlag = source.readInt() != 0;
        tertiaryFlag = source.readInt() != 0;
        totalCount = source.readInt();
    }
}
