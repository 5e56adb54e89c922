package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Generated base of {@link UserQuestionsViewModel}: its fields, Parcel forms. Edit UserQuestionsViewModel, not this file.
 */
public abstract class _UserQuestionsViewModel implements Parcelable {

    protected BasicUserInfo userInfo;
    protected List<Question> questions;
    protected String userId;
    protected boolean flag;
    protected int offset;
    protected int totalCount;
    protected boolean dirty;

    protected _UserQuestionsViewModel() {
        super();
    }

    protected _UserQuestionsViewModel(BasicUserInfo userInfo, List<Question> questions, String userId, boolean flag, int offset, int totalCount) {
        this();
        this.userInfo = userInfo;
        this.questions = questions;
        this.userId = userId;
        this.flag = flag;
        this.offset = offset;
        this.totalCount = totalCount;
    }

    public BasicUserInfo getUserInfo() {
        return userInfo;
    }

    public List<Question> getQuestions() {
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

    public boolean isDirty() {
        return dirty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(userInfo);
        parcel.writeValue(questions);
        parcel.writeValue(userId);
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeInt(offset);
        parcel.writeInt(totalCount);
        parcel.writeInt(dirty ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        userInfo = (BasicUserInfo) source.readValue(_UserQuestionsViewModel.class.getClassLoader());
        questions = (List<Question>) source.readValue(_UserQuestionsViewModel.class.getClassLoader());
        userId = (String) source.readValue(_UserQuestionsViewModel.class.getClassLoader());
        flag = source.readInt() != 0;
        offset = source.readInt();
        totalCount = source.readInt();
        dirty = source.readInt() != 0;
    }
}
