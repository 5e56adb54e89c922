/*
 * Represents one selectable answer to a feedback survey question: its action, display type, text,
 * subtext, link, follow-up question and multiselect counts, all held in SurveyAnswerBase. The
 * nested enums map API strings to constants. The constructor forwards its arguments to the base in
 * a different order than it takes them, so added parameters must be placed with care. The getters
 * are final overrides that delegate to the base, and setText is the only setter in this class.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * A possible answer to a feedback survey question.
 */
public class FeedbackSurveyAnswer extends SurveyAnswerBase {
    public static final Parcelable.Creator<FeedbackSurveyAnswer> CREATOR = new Parcelable.Creator<FeedbackSurveyAnswer>() {
        @Override
        public FeedbackSurveyAnswer createFromParcel(Parcel in) {
            // Starts from an empty answer and lets the base read its fields in parcel order.
            FeedbackSurveyAnswer object = new FeedbackSurveyAnswer();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public FeedbackSurveyAnswer[] newArray(int size) {
            return new FeedbackSurveyAnswer[size];
        }
    };

    public static enum AnswerType {
        DEFAULT("default"), LINK("link"),
        EMOTION("emotion"),
        ACTION("action"),
        MULTISELECT("multiselect"),
        FREEFORM("freeform");
        public String apiString;
        AnswerType(String value) {
            apiString = value;
        }
        
        /**
         * Returns null, not a default, for any unknown or null API string, so callers must
         * null-check the result.
         */
        public static AnswerType fromApiString (String value) {
            for (AnswerType op : values()) {
                if (op.apiString.equals(value)){
                    return op;
                }
            }
            return null;
        }        
    }

    public static enum ActionType {
        NO_ACTION("no_action"),
        FOLLOW_UP("follow_up"),
        HIDE_FOLLOW_UP("hide_follow_up"),
        NEXT_QUESTION("next_question"),
        SUBMIT_AND_NEXT_QUESTION("submit_and_next_question"),
        DISMISS("dismiss"),
        OPEN_URL_IN_BROWSER("open_url_in_browser"),
        OPEN_PHONE_APP("open_phone_app");
        public String apiString;
        ActionType(String value) {
            apiString = value;
        }
        // Parse text to Enum
        public static ActionType fromApiString(String value) {
            // Same contract as AnswerType.fromApiString: an unrecognised or null value yields
            // null.
            for (ActionType ate : values()){
                if (ate.apiString.equals(value)) {
                    return ate;
                }
            }
            return null;
        }
    }

    public FeedbackSurveyAnswer(ActionType action,
            AnswerType answerType, String text, String subtext, String url,
            FeedbackSurveyQuestion question,
            Map<String, Integer> multiselectAnswers, boolean isSelected) {
        // The base takes question, multiselect answers and url before text and subtext, unlike the
        // order of this constructor's parameters.
        super(action, answerType,
                question, multiselectAnswers, url, text,
                subtext, isSelected);
    }
    
    private FeedbackSurveyAnswer() {
        // For the private parcelable CREATOR
    }
    
    @Override
    public final ActionType getAction() {
        return super.getAction();
    }

    @Override
    public final AnswerType getAnswerType() {
        return super.getAnswerType();
    }

    @Override
    public final String getUrl() {
        return super.getUrl();
    }

    @Override
    public final String getText() {
        return super.getText();
    }
    
    public final void setText(String text) {
        // Overwrites the displayed text in place. No other field of the answer is touched.
        this.mText = text;
    }

    @Override
    public final String getSubtext() {
        return super.getSubtext();
    }

    @Override
    public final FeedbackSurveyQuestion getFollowUpQuestion() {
        // Typed as FeedbackSurveyQuestion, so callers get the feedback question type without
        // casting.
        return super.getFollowUpQuestion();
    }

    @Override
    public final Map<String, Integer> getMultiselectAnswers() {
        return super.getMultiselectAnswers();
    }
}
