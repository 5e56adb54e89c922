package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * Generated base of {@link UserAnswersViewModel}: its fields, Parcel forms. Edit UserAnswersViewModel, not this file.
 */
public abstract class _UserAnswersViewModel implements Parcelable {

    protected BasicUserInfo userInfo;
    protected List<Answer> answers;
    protected Map<String, Question> questions;
    protected String userId;
    protected boolean flag;
    protected int offset;
    protected int totalCount;

    protected _UserAnswersViewModel() {
        super();
    }

    protected _UserAnswersViewModel(BasicUserInfo userInfo, List<Answer> answers, Map<String, Question> questions, String userId, boolean flag, int offset, int totalCount) {
        this();
        this.userInfo = userInfo;
        this.answers = answers;
        this.questions = questions;
        this.userId = userId;
        this.flag = flag;
        this.offset = offset;
        this.totalCount = totalCount;
    }

    public BasicUserInfo getUserInfo() {
        return userInfo;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public Map<String, Question> getQuestions() {
        return questions;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isLoaded() {
        return flag;
    }

    public int getOffset() {
        return offset;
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
        parcel.writeValue(userInfo);
        parcel.writeValue(answers);
        parcel.writeValue(questions);
        parcel.writeValue(userId);
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeInt(offset);
        parcel.writeInt(totalCount);
    }

    public void readFromParcel(Parcel source) {
        userInfo = (BasicUserInfo) source.readValue(_UserAnswersViewModel.class.getClassLoader());
        answers = (List<Answer>) source.readValue(_UserAnswersViewModel.class.getClassLoader());
        questions = (Map<String, Question>) source.readValue(_UserAnswersViewModel.class.getClassLoader());
        userId = (String) source.readValue(_UserAnswersViewModel.class.getClassLoader());
        flag = source.readInt() != 0;
        offset = source.readInt();
        totalCount = source.readInt();
    }
}
