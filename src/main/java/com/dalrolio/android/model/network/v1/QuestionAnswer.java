/*
 * Rebuilds a QuestionAnswer from a Parcel or a JSONObject, in both cases by creating an empty
 * instance and passing it to the inherited readFromParcel or readFromJson. The getters for text,
 * user and the user's interaction return the superclass values unchanged.
 */
package com.dalrolio.android.model.network.v1;

import android.os.Parcel;

import com.dalrolio.android.model.network.User;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionAnswer extends _QuestionAnswer {

    /**
     * Android looks for this field by the name CREATOR. parse is the JSON counterpart and follows
     * the same construct-then-read order.
     */
    public static final JsonParser.DualCreator<QuestionAnswer> CREATOR = new JsonParser.DualCreator<QuestionAnswer>() {
        @Override
        public QuestionAnswer createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public QuestionAnswer[] newArray(int size) {
            return newTypedArray(size);
        }

        @Override
        public QuestionAnswer parse(JSONObject json) throws JSONException {
            return fromJson(json);
        }

        public QuestionAnswer[] newTypedArray(int size) {
            return new QuestionAnswer[size];
        }

        public QuestionAnswer fromParcel(Parcel source) {
            QuestionAnswer object = new QuestionAnswer();
            object.readFromParcel(source);
            return object;
        }

        public QuestionAnswer fromJson(JSONObject json) throws JSONException {
            QuestionAnswer object = new QuestionAnswer();
            object.readFromJson(json);
            return object;
        }
    };

    @Override
    public String getText() {
        return super.getText();
    }

    /**
     * These getters add no logic of their own, so change the superclass to change what they
     * return.
     */
    @Override
    public User getUser() {
        return super.getUser();
    }

    @Override
    public UserAnswerInteraction getUserAnswerInteraction() {
        return super.getUserAnswerInteraction();
    }

}
