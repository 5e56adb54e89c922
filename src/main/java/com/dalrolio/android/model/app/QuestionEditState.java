package com.dalrolio.android.model.app;

import android.os.Bundle;

/**
 * A question as it is being asked or edited: the business, the question edited (none for a new
 * one), the text typed, whether the asker wants to hear of answers, and whether it can no
 * longer be changed.
 */
public class QuestionEditState {

    private static final String KEY_BUSINESS_ID = "question_edit_business_id";
    private static final String KEY_QUESTION_ID = "question_edit_question_id";
    private static final String KEY_TEXT = "question_edit_text";
    private static final String KEY_NOTIFY = "question_edit_notify";
    private static final String KEY_READ_ONLY = "question_edit_read_only";

    private final String mBusinessId;
    private final String mQuestionId;
    private Question mQuestion;
    private String mText;
    private boolean mNotifyEnabled;
    private boolean mReadOnly;

    public QuestionEditState(String businessId, String questionId) {
        mBusinessId = businessId;
        mQuestionId = questionId;
        mText = "";
        mNotifyEnabled = true;
    }

    public static QuestionEditState fromBundle(Bundle bundle) {
        QuestionEditState state = new QuestionEditState(bundle.getString(KEY_BUSINESS_ID),
                bundle.getString(KEY_QUESTION_ID));
        state.mText = bundle.getString(KEY_TEXT, "");
        state.mNotifyEnabled = bundle.getBoolean(KEY_NOTIFY, true);
        state.mReadOnly = bundle.getBoolean(KEY_READ_ONLY, false);
        return state;
    }

    public void saveToBundle(Bundle bundle) {
        bundle.putString(KEY_BUSINESS_ID, mBusinessId);
        bundle.putString(KEY_QUESTION_ID, mQuestionId);
        bundle.putString(KEY_TEXT, mText);
        bundle.putBoolean(KEY_NOTIFY, mNotifyEnabled);
        bundle.putBoolean(KEY_READ_ONLY, mReadOnly);
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    /** The id of the question edited; empty or null for a new question. */
    public String getQuestionId() {
        return mQuestionId;
    }

    public Question getQuestion() {
        return mQuestion;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public boolean isNotifyEnabled() {
        return mNotifyEnabled;
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        mNotifyEnabled = notifyEnabled;
    }

    public boolean isReadOnly() {
        return mReadOnly;
    }

    public void setReadOnly(boolean readOnly) {
        mReadOnly = readOnly;
    }
}
