package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.SurveyQuestion;
import java.util.Date;
import java.util.List;

/**
 * Generated base of {@link FeedbackSurvey}: its fields, Parcel forms. Edit FeedbackSurvey, not this file.
 */
public abstract class SurveyBase implements Parcelable {

    protected Date mDate;
    protected FeedbackSurvey.ErrorCode mErrorCode;
    protected List<SurveyQuestion> mQuestions;
    protected String mOrderId;
    protected String mOrderTime;
    protected String mRestaurantName;
    protected String mOrderContent;
    protected boolean mIsCopy;

    protected SurveyBase() {
        super();
    }

    protected SurveyBase(Date date, FeedbackSurvey.ErrorCode errorCode, List<SurveyQuestion> questions, String orderId, String orderTime, String restaurantName, String orderContent, boolean isCopy) {
        this();
        mDate = date;
        mErrorCode = errorCode;
        mQuestions = questions;
        mOrderId = orderId;
        mOrderTime = orderTime;
        mRestaurantName = restaurantName;
        mOrderContent = orderContent;
        mIsCopy = isCopy;
    }

    public Date getDate() {
        return mDate;
    }

    public FeedbackSurvey.ErrorCode getErrorCode() {
        return mErrorCode;
    }

    public List<SurveyQuestion> getQuestions() {
        return mQuestions;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getOrderTime() {
        return mOrderTime;
    }

    public String getRestaurantName() {
        return mRestaurantName;
    }

    public String getOrderContent() {
        return mOrderContent;
    }

    public boolean isCopy() {
        return mIsCopy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mDate);
        parcel.writeValue(mErrorCode);
        parcel.writeValue(mQuestions);
        parcel.writeValue(mOrderId);
        parcel.writeValue(mOrderTime);
        parcel.writeValue(mRestaurantName);
        parcel.writeValue(mOrderContent);
        parcel.writeInt(mIsCopy ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mDate = (Date) source.readValue(SurveyBase.class.getClassLoader());
        mErrorCode = (FeedbackSurvey.ErrorCode) source.readValue(SurveyBase.class.getClassLoader());
        mQuestions = (List<SurveyQuestion>) source.readValue(SurveyBase.class.getClassLoader());
        mOrderId = (String) source.readValue(SurveyBase.class.getClassLoader());
        mOrderTime = (String) source.readValue(SurveyBase.class.getClassLoader());
        mRestaurantName = (String) source.readValue(SurveyBase.class.getClassLoader());
        mOrderContent = (String) source.readValue(SurveyBase.class.getClassLoader());
        mIsCopy = source.readInt() != 0;
    }
}
