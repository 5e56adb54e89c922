package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAnswersResponse extends _UserAnswersResponse {

    public static final JsonParser.DualCreator<UserAnswersResponse> CREATOR = new JsonParser.DualCreator<UserAnswersResponse>() {

        @Override
        public UserAnswersResponse createFromParcel(Parcel source) {
            UserAnswersResponse object = new UserAnswersResponse();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public UserAnswersResponse parse(JSONObject source) throws JSONException {
            UserAnswersResponse object = new UserAnswersResponse();
            object.readFromJson(source);
            return object;
        }

        @Override
        public UserAnswersResponse[] newArray(int size) {
            return new UserAnswersResponse[size];
        }
    };

    /**
     * Returns the list of {@link QuestionAnswer}s after attaching to each answer its user or
     * biz user, that user's profile photo and the answer's interaction from the lookup maps.
     *
     * @return List<QuestionAnswer>
     * @throws java.util.NoSuchElementException
     */
    public List<QuestionAnswer> getAnswers() {
        // Changes the shared map entries in place, so one user met by several answers gets its
        // photo set more than once; calling this again repeats the work.
        for (QuestionAnswer answer : answers) {
            //Check to see if the ask is from a user or biz user.
            if (answer.isFromUser()) {
                if (!users.containsKey(answer.getUserId())) {
                    throw new NoSuchElementException("Missing expected user from map!");
                }
                // Users within an Ask list are always BasicUserInfo.
                BasicUserInfo userInfo = users.get(answer.getUserId());
                String photoId = userInfo.getPhotoId();
                // A null photo id means no photo and is allowed; a non-null id missing from the
                // map is treated as broken data.
                if (photoId != null && userPhotos.containsKey(photoId)) {
                    userInfo.setProfilePhoto(userPhotos.get(userInfo.getPhotoId()));
                } else if (photoId != null) {
                    throw new NoSuchElementException("Missing expected photo from map!");
                }
                answer.setUser(userInfo);
            } else {
                // Answers not from a user are resolved against the biz user map, never the user
                // map.
                if (!bizUsers.containsKey(answer.getBizUserId())) {
                    throw new NoSuchElementException("Missing expected biz user from map!");
                }
                BasicBizUserInfo bizUserInfo = bizUsers.get(answer.getBizUserId());
                String photoId = bizUserInfo.getPhotoId();
                if (photoId != null && bizPhotos.containsKey(photoId)) {
                    bizUserInfo.setProfilePhoto(bizPhotos.get(bizUserInfo.getPhotoId()));
                } else if (photoId != null) {
                    throw new NoSuchElementException("Missing expected photo from map!");
                }
                answer.setBizUser(bizUserInfo);
            }
            // Every answer must have an interaction; the first missing one throws and leaves
            // earlier answers already filled in.
            if (!answerInteractions.containsKey(answer.getId())) {
                throw new NoSuchElementException("Missing expected UserAnswerInteraction from map!");
            }
            answer.setInteraction(answerInteractions.get(answer.getId()));
        }
        return answers;
    }

    /**
     * Attaches the business and, where present, the interaction to each question.
     *
     * @return Map<String, Question>
     * @throws java.util.NoSuchElementException
     */
    public Map<String, Question> getQuestions() throws NoSuchElementException {
        // Unlike getAnswers, a missing question interaction is allowed here, but a missing
        // business still throws.
        for (Question q : questions.values()) {
            if (!businesses.containsKey(q.getBusinessId())) {
                throw new NoSuchElementException("Missing expected business from map!");
            }
            q.setBusinessInfo(businesses.get(q.getBusinessId()));
            // The user may not have interacted with the question.
            if (questionInteractions.containsKey(q.getId())) {
                q.setInteraction(questionInteractions.get(q.getId()));
            }
        }
        return questions;
    }

    /**
     * Returns the user info, with its profile photo attached when it is in the photo map.
     *
     * @return BasicUserInfo
     * @throws java.util.NoSuchElementException
     */
    public BasicUserInfo getUser() throws NoSuchElementException {
        // Never throws in spite of the declaration: a photo id absent from the map just leaves the
        // photo unset.
        String photoId = user.getPhotoId();
        if (photoId != null && userPhotos.containsKey(photoId)) {
            user.setProfilePhoto(userPhotos.get(user.getPhotoId()));
        }
        return user;
    }

}
