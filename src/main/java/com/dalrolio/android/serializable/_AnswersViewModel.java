package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

/**
 * Generated base of {@link AnswersViewModel}: its fields, Parcel forms. Edit AnswersViewModel, not this file.
 */
public abstract class _AnswersViewModel implements Parcelable {

    protected AnswersViewModel.AnswerSortType mSortType;
    protected List<QuestionAnswer> mAnswers;
    protected List<QuestionAnswer> mUserAnswers;
    protected List<QuestionAnswer> mNewAnswers;
    protected Question mQuestion;
    protected Question mBusinessQuestion;
    protected QuestionAnswer mTopAnswer;
    protected User mUser;
    protected YelpBusiness mBusiness;
    protected boolean mFlag;
    protected boolean mLoggedIn;
    protected boolean mNoT;
    protected boolean mLoading;
    protected boolean mEmpty;
    protected boolean mError;
    protected int mQuestionCount;
    protected int mCount;

    protected _AnswersViewModel(AnswersViewModel.AnswerSortType mSortType, List<QuestionAnswer> mAnswers, List<QuestionAnswer> mUserAnswers, List<QuestionAnswer> mNewAnswers, Question mQuestion, Question mBusinessQuestion, QuestionAnswer mTopAnswer, User mUser, YelpBusiness mBusiness, boolean mFlag, boolean mLoggedIn, boolean mNoT, boolean mLoading, boolean mEmpty, boolean mError, int mQuestionCount, int mCount) {
        this();
        this.mSortType = mSortType;
        this.mAnswers = mAnswers;
        this.mUserAnswers = mUserAnswers;
        this.mNewAnswers = mNewAnswers;
        this.mQuestion = mQuestion;
        this.mBusinessQuestion = mBusinessQuestion;
        this.mTopAnswer = mTopAnswer;
        this.mUser = mUser;
        this.mBusiness = mBusiness;
        this.mFlag = mFlag;
        this.mLoggedIn = mLoggedIn;
        this.mNoT = mNoT;
        this.mLoading = mLoading;
        this.mEmpty = mEmpty;
        this.mError = mError;
        this.mQuestionCount = mQuestionCount;
        this.mCount = mCount;
    }

    protected _AnswersViewModel() {
        super();
    }

    public AnswersViewModel.AnswerSortType getSortType() {
        return mSortType;
    }

    public List<QuestionAnswer> getAnswers() {
        return mAnswers;
    }

    public Question getQuestion() {
        return mQuestion;
    }

    public Question getBusinessQuestion() {
        return mBusinessQuestion;
    }

    public QuestionAnswer getTopAnswer() {
        return mTopAnswer;
    }

    public User getUser() {
        return mUser;
    }

    public YelpBusiness getBusiness() {
        return mBusiness;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public boolean isEmpty() {
        return mEmpty;
    }

    public boolean isError() {
        return mError;
    }

    public int getQuestionCount() {
        return mQuestionCount;
    }

    public int getCount() {
        return mCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mSortType);
        parcel.writeValue(mAnswers);
        parcel.writeValue(mUserAnswers);
        parcel.writeValue(mNewAnswers);
        parcel.writeValue(mQuestion);
        parcel.writeValue(mBusinessQuestion);
        parcel.writeValue(mTopAnswer);
        parcel.writeValue(mUser);
        parcel.writeValue(mBusiness);
        parcel.writeInt(mFlag ? 1 : 0);
        parcel.writeInt(mLoggedIn ? 1 : 0);
        parcel.writeInt(mNoT ? 1 : 0);
        parcel.writeInt(mLoading ? 1 : 0);
        parcel.writeInt(mEmpty ? 1 : 0);
        parcel.writeInt(mError ? 1 : 0);
        parcel.writeInt(mQuestionCount);
        parcel.writeInt(mCount);
    }

    public void readFromParcel(Parcel in) {
        mSortType = (AnswersViewModel.AnswerSortType) in.readValue(_AnswersViewModel.class.getClassLoader());
        mAnswers = (List<QuestionAnswer>) in.readValue(_AnswersViewModel.class.getClassLoader());
        mUserAnswers = (List<QuestionAnswer>) in.readValue(_AnswersViewModel.class.getClassLoader());
        mNewAnswers = (List<QuestionAnswer>) in.readValue(_AnswersViewModel.class.getClassLoader());
        mQuestion = (Question) in.readValue(_AnswersViewModel.class.getClassLoader());
        mBusinessQuestion = (Question) in.readValue(_AnswersViewModel.class.getClassLoader());
        mTopAnswer = (QuestionAnswer) in.readValue(_AnswersViewModel.class.getClassLoader());
        mUser = (User) in.readValue(_AnswersViewModel.class.getClassLoader());
        mBusiness = (YelpBusiness) in.readValue(_AnswersViewModel.class.getClassLoader());
        mFlag = in.readInt() != 0;
        mLoggedIn = in.readInt() != 0;
        mNoT = in.readInt() != 0;
        mLoading = in.readInt() != 0;
        mEmpty = in.readInt() != 0;
        mError = in.readInt() != 0;
        mQuestionCount = in.readInt();
        mCount = in.readInt();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _AnswersViewModel that = (_AnswersViewModel) object;
        return Objects.equals(mSortType, that.mSortType)
                && Objects.equals(mAnswers, that.mAnswers)
                && Objects.equals(mUserAnswers, that.mUserAnswers)
                && Objects.equals(mNewAnswers, that.mNewAnswers)
                && Objects.equals(mQuestion, that.mQuestion)
                && Objects.equals(mBusinessQuestion, that.mBusinessQuestion)
                && Objects.equals(mTopAnswer, that.mTopAnswer)
                && Objects.equals(mUser, that.mUser)
                && Objects.equals(mBusiness, that.mBusiness)
                && mFlag == that.mFlag
                && mLoggedIn == that.mLoggedIn
                && mNoT == that.mNoT
                && mLoading == that.mLoading
                && mEmpty == that.mEmpty
                && mError == that.mError
                && mQuestionCount == that.mQuestionCount
                && mCount == that.mCount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mSortType, mAnswers, mUserAnswers, mNewAnswers, mQuestion, mBusinessQuestion, mTopAnswer, mUser, mBusiness, mFlag, mLoggedIn, mNoT, mLoading, mEmpty, mError, mQuestionCount, mCount);
    }

}
