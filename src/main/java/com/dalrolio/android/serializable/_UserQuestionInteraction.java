package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserQuestionInteraction}: its fields, Parcel and JSON forms. Edit UserQuestionInteraction, not this file.
 */
public abstract class _UserQuestionInteraction implements Parcelable {

    protected boolean isPublic;
    protected QuestionAnswer questionAnswer;
    protected boolean isHelpful;
    protected boolean isResolved;
    protected boolean votingAllowed;

    protected _UserQuestionInteraction() {
        super();
    }

    public QuestionAnswer getQuestionAnswer() {
        return questionAnswer;
    }

    public boolean isHelpful() {
        return isHelpful;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public boolean isResolved() {
        return isResolved;
    }

    public boolean isVotingAllowed() {
        return votingAllowed;
    }

    public void setVotingAllowed(boolean value) {
        votingAllowed = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(isPublic ? 1 : 0);
        parcel.writeValue(questionAnswer);
        parcel.writeInt(isHelpful ? 1 : 0);
        parcel.writeInt(isResolved ? 1 : 0);
        parcel.writeInt(votingAllowed ? 1 : 0);
    }

    public void readFromParcel(Parcel in) {
        isPublic = in.readInt() != 0;
        questionAnswer = (QuestionAnswer) in.readValue(_UserQuestionInteraction.class.getClassLoader());
        isHelpful = in.readInt() != 0;
        isResolved = in.readInt() != 0;
        votingAllowed = in.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        isPublic = json.optBoolean("is_public");
        if (!json.isNull("question_answer")) {
            questionAnswer = QuestionAnswer.CREATOR.parse(json.getJSONObject("question_answer"));
        }
        isHelpful = json.optBoolean("is_helpful");
        isResolved = json.optBoolean("is_resolved");
        votingAllowed = json.optBoolean("voting_allowed");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_public", isPublic);
        if (questionAnswer != null) {
            json.put("question_answer", questionAnswer.writeJSON());
        }
        json.put("is_helpful", isHelpful);
        json.put("is_resolved", isResolved);
        json.put("voting_allowed", votingAllowed);
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _UserQuestionInteraction that = (_UserQuestionInteraction) object;
        return isPublic == that.isPublic
                && Objects.equals(questionAnswer, that.questionAnswer)
                && isHelpful == that.isHelpful
                && isResolved == that.isResolved
                && votingAllowed == that.votingAllowed;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isPublic, questionAnswer, isHelpful, isResolved, votingAllowed);
    }

}
