/*
 * Holds a report about a question or answer: the two items, a reason, a comment and flags that
 * include anonymity. It starts with reason NONE and an empty comment, and the qaset methods change
 * fields as the form is filled. The model is saved to a Bundle under a fixed key and read back by
 * fromBundle. ReasonAlias pairs each reason with the string that fromApiString matches.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class ReportQuestionOrAnswerViewModel extends _ReportQuestionOrAnswerViewModel implements BundleSaveable {

    private ReportQuestionOrAnswerViewModel() {
    }

    public ReportQuestionOrAnswerViewModel(Question question, Answer answer, boolean anonymous) {
        // Passes answer before question, the reverse of this constructor's parameter order. Two
        // flags start false, and anonymous is passed last.
        super(answer, question, ReasonAlias.NONE, "", false, false, anonymous);
    }

    /**
     * The qaset methods write parent fields directly with no checks, so null or any value is
     * stored as given.
     */
    public void qasetReasonAlias(ReasonAlias reason) {
        reasonAlias = reason;
    }

    public void qasetComment(String comment) {
        this.comment = comment;
    }

    public void qasetAnonymousQuestion(boolean anonymousQuestion) {
        super.anonymousQuestion = anonymousQuestion;
    }

    public void qasetIsQuestion(boolean is_question) {
        super.isQuestion = is_question;
    }

    /**
     * Each constant carries a fixed string that fromApiString compares against; NONE is the
     * starting reason set by the constructor.
     */
    public enum ReasonAlias {
        WRONG_CONTENT_TYPE("wrong_content_type"),
        DUPLICATE("duplicate"),
        NOT_HELPFUL("not_helpful"),
        THREATS("threats"),
        PRIVACY("violates_privacy_standards"),
        NOT_RELATED("not_related"),
        PROMOTIONAL("promotional"),
        NONE("");

        private final String mReasonAlias;

        ReasonAlias(String reason) {
            mReasonAlias = reason;
        }

        public String getReasonAlias() {
            return mReasonAlias;
        }

        /**
         * Scans the constants in declaration order and returns the first whose string equals the
         * input. For example, "duplicate" gives DUPLICATE, while an unknown string or null gives
         * null, because String.equals(null) is false.
         */
        public static ReasonAlias fromApiString(String reason) {
            ReasonAlias[] values = ReasonAlias.values();
            for (ReasonAlias reasonAlias : values) {
                if (reasonAlias.mReasonAlias.equals(reason)) {
                    return reasonAlias;
                }
            }
            return null;
        }
    }

    @Override
    public void saveToBundle(Bundle outState) {
        outState.putParcelable("ReportQuestionOrAnswerViewModel", this);
    }

    public static ReportQuestionOrAnswerViewModel fromBundle(Bundle icicle) {
        // Returns null when no model was saved under this key.
        return (ReportQuestionOrAnswerViewModel) icicle.getParcelable("ReportQuestionOrAnswerViewModel");
    }

    public static final Parcelable.Creator<ReportQuestionOrAnswerViewModel> CREATOR = new Parcelable.Creator<ReportQuestionOrAnswerViewModel>() {

        @Override
        public ReportQuestionOrAnswerViewModel createFromParcel(Parcel parcel) {
            return readModel(parcel);
        }

        @Override
        public ReportQuestionOrAnswerViewModel[] newArray(int size) {
            return createArray(size);
        }

        public ReportQuestionOrAnswerViewModel[] createArray(int size) {
            return new ReportQuestionOrAnswerViewModel[size];
        }

        public ReportQuestionOrAnswerViewModel readModel(Parcel parcel) {
            ReportQuestionOrAnswerViewModel model = new ReportQuestionOrAnswerViewModel();
            model.readFromParcel(parcel);
            return model;
        }

    };

    @Override
    public Question getQuestion() {
        return super.getQuestion();
    }

    @Override
    public Answer getAnswer() {
        return super.getAnswer();
    }

    @Override
    public boolean isAnonymous() {
        return super.isAnonymous();
    }
}
