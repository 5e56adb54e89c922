/*
 * Models a feedback survey for an order on top of SurveyBase, which holds the date, error code,
 * question list and order fields that the constructors pass up. A survey is either a real one,
 * built from order data with error code NONE, or an error placeholder built from an API error
 * string that carries only an error code. hasNoQuestions lets callers treat both kinds alike.
 * Restoring from a parcel goes through the CREATOR, which needs the empty constructor.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.SurveyQuestion;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A feedback survey and its list of questions.
 */
public class FeedbackSurvey extends SurveyBase {

    // Survey Error Codes
    public static enum ErrorCode {
        NONE("NONE"),
        INVALID_FEEDBACK_STATUS("INVALID_FEEDBACK_STATUS"),
        NO_ORDER_FOUND("NO_ORDER_FOUND"),
        ORDER_FEEDBACK_DISABLED("ORDER_FEEDBACK_DISABLED"),
        FEEDBACK_NOT_READY("FEEDBACK_NOT_READY"),
        OTHER("OTHER");
        public String apiString;
        ErrorCode(String value) {
            apiString = value;
        }
        
        /**
         * Matches the exact, case-sensitive API string. Any unknown or null value, such as
         * "EXPIRED" or null, falls through to OTHER instead of null, so this never returns null.
         */
        public static ErrorCode fromApiString(String value) {
            for (ErrorCode op : values()) {
                if (op.apiString.equals(value)) {
                    return op;
                }
            }
            return OTHER;
        }
    }
    
    public FeedbackSurvey(String orderId, String orderTime, String restaurantName, String orderContent,
            Date dateOfSurvey, List<SurveyQuestion> questions) {
        // A null question list is replaced by an empty one, so surveys built here never hold null
        // questions.
        super(dateOfSurvey, ErrorCode.NONE, (questions == null) ? new ArrayList<SurveyQuestion>() : questions,
                orderId, orderTime, restaurantName, orderContent, false);
    }
    
    public FeedbackSurvey() {
        // For the Parcelable CREATOR
    }

    public FeedbackSurvey(FeedbackSurvey other) {
        // Copies the other survey's values as its getters return them. The question list is passed
        // on as is, not rebuilt.
        super(other.getDate(), other.getErrorCode(), other.getQuestions(),
                other.getOrderId(), other.getOrderTime(), other.getRestaurantName(), other.getOrderContent(), true);
    }
    
    public FeedbackSurvey(String apiError) {
        mErrorCode = ErrorCode.fromApiString(apiError);
    }
    
    public final boolean hasNoQuestions() {
        // The null check covers surveys built by the empty or error constructors, which set no
        // question list in this class.
        return (mQuestions == null || mQuestions.isEmpty());
    }

    public static final Parcelable.Creator<FeedbackSurvey> CREATOR = new Parcelable.Creator<FeedbackSurvey>() {
        @Override
        public FeedbackSurvey createFromParcel(Parcel in) {
            // The empty instance has no fields set until readFromParcel fills them.
            FeedbackSurvey object = new FeedbackSurvey();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public FeedbackSurvey[] newArray(int size) {
            return new FeedbackSurvey[size];
        }
    };

}
