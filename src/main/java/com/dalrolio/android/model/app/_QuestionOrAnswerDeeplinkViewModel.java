package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link QuestionOrAnswerDeeplinkViewModel}: its fields, Parcel forms. Edit QuestionOrAnswerDeeplinkViewModel, not this file.
 */
public abstract class _QuestionOrAnswerDeeplinkViewModel implements Parcelable {

    protected Question question;
    protected BasicBusinessInfo business;
    protected String useApi;
    protected boolean primaryFlag;
    protected boolean secondaryFlag;
    protected boolean enabled;

    protected _QuestionOrAnswerDeeplinkViewModel() {
        super();
    }

    protected _QuestionOrAnswerDeeplinkViewModel(Question question, BasicBusinessInfo business, String useApi, boolean primaryFlag, boolean secondaryFlag, boolean enabled) {
        this();
        this.question = question;
        this.business = business;
        this.useApi = useApi;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.enabled = enabled;
    }

    public Question getQuestion() {
        return question;
    }

    public BasicBusinessInfo getBusiness() {
        return business;
    }

    public String getUseApi() {
        return useApi;
    }

    public boolean isPrimaryFlag() {
        return primaryFlag;
    }

    public boolean isSecondaryFlag() {
        return secondaryFlag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isValid() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(question);
        parcel.writeValue(business);
        parcel.writeValue(useApi);
        parcel.writeInt(primaryFlag ? 1 : 0);
        parcel.writeInt(secondaryFlag ? 1 : 0);
        parcel.writeInt(enabled ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        question = (Question) source.readValue(_QuestionOrAnswerDeeplinkViewModel.class.getClassLoader());
        business = (BasicBusinessInfo) source.readValue(_QuestionOrAnswerDeeplinkViewModel.class.getClassLoader());
        useApi = (String) source.readValue(_QuestionOrAnswerDeeplinkViewModel.class.getClassLoader());
        primaryFlag = source.readInt() != 0;
        secondaryFlag = source.readInt() != 0;
        enabled = source.readInt() != 0;
    }
}
