package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link QuestionAnswer}: its fields, Parcel and JSON forms. Edit QuestionAnswer, not this file.
 */
public abstract class _QuestionAnswer implements Parcelable {

    protected int rating;
    protected String text;
    protected User user;
    protected UserAnswerInteraction userAnswerInteraction;

    protected _QuestionAnswer() {
        super();
    }

    public String getText() {
        return text;
    }

    public User getUser() {
        return user;
    }

    public UserAnswerInteraction getUserAnswerInteraction() {
        return userAnswerInteraction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(rating);
        parcel.writeValue(text);
        parcel.writeValue(user);
        parcel.writeValue(userAnswerInteraction);
    }

    public void readFromParcel(Parcel in) {
        rating = in.readInt();
        text = (String) in.readValue(_QuestionAnswer.class.getClassLoader());
        user = (User) in.readValue(_QuestionAnswer.class.getClassLoader());
        userAnswerInteraction = (UserAnswerInteraction) in.readValue(_QuestionAnswer.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        rating = json.optInt("rating");
        if (!json.isNull("text")) {
            text = json.optString("text");
        }
        if (!json.isNull("user")) {
            user = User.CREATOR.parse(json.getJSONObject("user"));
        }
        if (!json.isNull("user_answer_interaction")) {
            userAnswerInteraction = UserAnswerInteraction.CREATOR.parse(json.getJSONObject("user_answer_interaction"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("rating", rating);
        if (text != null) {
            json.put("text", text);
        }
        if (user != null) {
            json.put("user", user.writeJSON());
        }
        if (userAnswerInteraction != null) {
            json.put("user_answer_interaction", userAnswerInteraction.writeJSON());
        }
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
        _QuestionAnswer that = (_QuestionAnswer) object;
        return rating == that.rating
                && Objects.equals(text, that.text)
                && Objects.equals(user, that.user)
                && Objects.equals(userAnswerInteraction, that.userAnswerInteraction);
    }

    @Override
    public int hashCode() {
        return Objects.hash(rating, text, user, userAnswerInteraction);
    }

}
