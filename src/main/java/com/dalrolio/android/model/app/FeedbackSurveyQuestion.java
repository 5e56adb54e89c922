package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An object that represents a survey question.
 * It should have a layout type and a list of possible FeedbackSurveyAnswer's as possible choices.
 */
public class FeedbackSurveyQuestion extends SurveyQuestionBase {
    /**
     * Rebuilds through the private constructor, so a parceled question takes its row sizes from
     * the parcel rather than starting with an empty list.
     */
    public static final Parcelable.Creator<FeedbackSurveyQuestion> CREATOR = new Parcelable.Creator<FeedbackSurveyQuestion>() {
        @Override
        public FeedbackSurveyQuestion createFromParcel(Parcel in) {
            FeedbackSurveyQuestion object = new FeedbackSurveyQuestion();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public FeedbackSurveyQuestion[] newArray(int size) {
            return new FeedbackSurveyQuestion[size];
        }
    };

    public static enum LayoutType {
        LAYOUT_3_1("layout_3_1"),
        LAYOUT_1_1("layout_1_1"),
        LAYOUT_3("layout_3"),
        LAYOUT_2_2_1("layout_2_2_1");
        
        public String apiString;
        LayoutType(String value) {
            apiString = value;
        }

        /**
         * An unknown or null layout string yields null, not a default layout.
         */
        public static LayoutType fromApiString(String value) {
            for (LayoutType type : values()) {
                if (type.apiString.equals(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Row sizes always start as an empty list here. isIncomplete therefore returns true for a
     * question built this way until row sizes are filled in.
     */
    public FeedbackSurveyQuestion(LayoutType layout,
            String keyLabel, String analyticsLabel,
            List<FeedbackSurveyAnswer> listOfAnswer) {
        super(layout, listOfAnswer, new ArrayList<Integer>(),
                keyLabel, analyticsLabel);
    }

    private FeedbackSurveyQuestion() {
        // For the private parcelable.CREATOR
    }

    @Override
    public final List<Integer> getLayoutRowSizes() {
        return super.getLayoutRowSizes();
    }

    @Override
    public final List<FeedbackSurveyAnswer> getAnswers() {
        return super.getAnswers();
    }

    /**
     * Checks whether the layout row sizes or the answers of this question are missing or empty.
     * @return true if either list is null or empty
     */
    public final boolean isIncomplete() {
        return (getLayoutRowSizes() == null || getLayoutRowSizes().isEmpty() || getAnswers() == null
                || getAnswers().isEmpty());
    }

}
