package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model holding a list of questions and a mapping from user id to basic user info.
 */
public class ContentSolicitationResponse extends _ContentSolicitationResponse {

    public static final JsonParser.DualCreator<ContentSolicitationResponse> CREATOR = new JsonParser.DualCreator<ContentSolicitationResponse>() {

        @Override
        public ContentSolicitationResponse[] newArray(int size) {
            return new ContentSolicitationResponse[size];
        }

        @Override
        public ContentSolicitationResponse createFromParcel(Parcel parcel) {
            ContentSolicitationResponse object = new ContentSolicitationResponse();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public ContentSolicitationResponse parse(JSONObject json) throws JSONException {
            ContentSolicitationResponse object = new ContentSolicitationResponse();
            object.readFromJson(json);
            return object;
        }
    };

    private ContentSolicitationResponse() {

    }

    public ContentSolicitationResponse(List<Question> questions, Map<String, BasicUserInfo> usersMap) {
        super(questions, usersMap);
    }

    /**
     * Since User information is consolidated into a map, we are required to override this method
     * to insert the correct user into each question before returning it to the client.
     *
     * @throws NoSuchElementException We required any user who asked a question to be in the user map.
     */
    @Override
    public List<Question> getQuestions() {
        // Runs on every call and overwrites each question's user, so a setUser made earlier is
        // replaced by the map entry.
        for (Question question : mQuestions) {
            // containsKey, not a null check on get, so a key mapped to null still counts as
            // present and sets a null user.
            if (mUsers.containsKey(question.getUserId())) {
                question.setUser(mUsers.get(question.getUserId()));
            } else {
                // Fails on the first question whose user is absent; questions before it have
                // already been updated.
                throw new NoSuchElementException("Missing expected user from map!");
            }
        }

        // Returns the backing list itself, so changes made by the caller affect this object.
        return mQuestions;
    }

}
