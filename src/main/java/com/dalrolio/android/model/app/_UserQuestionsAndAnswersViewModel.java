package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link UserQuestionsAndAnswersViewModel}: its fields, Parcel forms. Edit UserQuestionsAndAnswersViewModel, not this file.
 */
public abstract class _UserQuestionsAndAnswersViewModel implements Parcelable {

    protected String userId;
    protected boolean flag;

    protected _UserQuestionsAndAnswersViewModel() {
        super();
    }

    protected _UserQuestionsAndAnswersViewModel(String userId, boolean flag) {
        this();
        this.userId = userId;
        this.flag = flag;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isLoaded() {
        return flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(userId);
        parcel.writeInt(flag ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        userId = (String) source.readValue(_UserQuestionsAndAnswersViewModel.class.getClassLoader());
        flag = source.readInt() != 0;
    }
}
