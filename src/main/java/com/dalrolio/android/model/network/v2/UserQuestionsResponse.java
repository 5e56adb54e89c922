/*
 * Builds a user-questions response from a Parcel or from JSON through CREATOR, then links its flat
 * lookup maps into an object graph when read. getQuestions walks the questions list and, for each
 * question, looks up the asker, the business, the optional answer with its author and interaction,
 * and the question interaction. It writes the results into the shared objects in place. Any
 * missing required key ends the walk with NoSuchElementException, while getUser only links a photo
 * and never throws.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.List;
import java.util.NoSuchElementException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserQuestionsResponse extends _UserQuestionsResponse {

    public static final JsonParser.DualCreator<UserQuestionsResponse> CREATOR = new JsonParser.DualCreator<UserQuestionsResponse>() {

        @Override
        public UserQuestionsResponse createFromParcel(Parcel source) {
            UserQuestionsResponse object = new UserQuestionsResponse();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public UserQuestionsResponse parse(JSONObject source) throws JSONException {
            UserQuestionsResponse object = new UserQuestionsResponse();
            object.readFromJson(source);
            return object;
        }

        @Override
        public UserQuestionsResponse[] newArray(int size) {
            return new UserQuestionsResponse[size];
        }
    };

    /**
     * Returns the list of {@link Question}s after attaching to each question its user, business,
     * answer and interaction from the lookup maps.
     *
     * @return List<Question>
     * @throws java.util.NoSuchElementException
     */
    public List<Question> getQuestions() {
        // Linking changes the objects held in the maps, so a user shared by several questions gets
        // the same instance, and calling this again repeats the same assignments. If it throws
        // partway through, the earlier questions are already linked.
        for (Question q : questions) {
            if (!users.containsKey(q.getUserId())) {
                throw new NoSuchElementException("Missing expected user from map!");
            }
            BasicUserInfo userInfo = users.get(q.getUserId());
            // There is no presence check here, unlike for answer authors. When the photo id has no
            // entry in userPhotos, the asker's profile photo is set to null instead of failing.
            userInfo.setProfilePhoto(userPhotos.get(userInfo.getPhotoId()));
            q.setUser(userInfo);
            if (!businesses.containsKey(q.getBusinessId())) {
                throw new NoSuchElementException("Missing expected business from map!");
            }
            q.setBusinessInfo(businesses.get(q.getBusinessId()));
            // A null answer id means the question is unanswered. The answer lookups are then
            // skipped and the question's answer is never set.
            if (q.getAnswerId() != null) {
                if (!answers.containsKey(q.getAnswerId())) {
                    throw new NoSuchElementException("Missing expected answer from map!");
                }
                QuestionAnswer answer = answers.get(q.getAnswerId());
                if (!answerInteractions.containsKey(answer.getId())) {
                    throw new NoSuchElementException("Missing expected UserAnswerInteraction from map!");
                }
                answer.setInteraction(answerInteractions.get(answer.getId()));
                //Check to see if the answer is from a user or biz user.
                if (answer.isFromUser()) {
                    if (!users.containsKey(answer.getUserId())) {
                        throw new NoSuchElementException("Missing expected user from map!");
                    }
                    BasicUserInfo answerUserInfo = users.get(answer.getUserId());
                    String photoId = answerUserInfo.getPhotoId();
                    // A null photo id leaves the author without a photo, but a non-null id that is
                    // missing from userPhotos is an error. Example: answer a1 by user u2, whose
                    // photo p2 is in userPhotos, gets p2 attached, and q.setAnswer then links a1.
                    if (photoId != null && userPhotos.containsKey(photoId)) {
                        answerUserInfo.setProfilePhoto(userPhotos.get(answerUserInfo.getPhotoId()));
                    } else if (photoId != null) {
                        throw new NoSuchElementException("Missing expected photo from map!");
                    }
                    answer.setUser(answerUserInfo);
                } else {
                    if (!bizUsers.containsKey(answer.getBizUserId())) {
                        throw new NoSuchElementException("Missing expected biz user from map!");
                    }
                    BasicBizUserInfo answerBizUserInfo = bizUsers.get(answer.getBizUserId());
                    String photoId = answerBizUserInfo.getPhotoId();
                    // Business authors take their photos from bizPhotos, not userPhotos, with the
                    // same rule: a null id is skipped and a missing id throws.
                    if (photoId != null && bizPhotos.containsKey(photoId)) {
                        answerBizUserInfo.setProfilePhoto(bizPhotos.get(answerBizUserInfo.getPhotoId()));
                    } else if (photoId != null) {
                        throw new NoSuchElementException("Missing expected photo from map!");
                    }
                    answer.setBizUser(answerBizUserInfo);
                }
                q.setAnswer(answer);
            }
            if (!questionInteractions.containsKey(q.getId())) {
                throw new NoSuchElementException("Missing expected user question interaction from map!");
            }
            // An interaction is required for every question, unlike the answer, which is optional.
            UserQuestionInteraction uqi = questionInteractions.get(q.getId());
            String ansId = uqi.getAnswerId();
            // The interaction's answer id is looked up on its own, apart from q.getAnswerId. When
            // the two ids match, both refer to the same QuestionAnswer instance, already linked to
            // its author and interaction above.
            if (ansId != null && answers.containsKey(ansId)) {
                uqi.setAnswer(answers.get(ansId));
            } else if (ansId != null) {
                throw new NoSuchElementException("Missing expected answer from map!");
            }
            q.setInteraction(uqi);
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
        // A null or unmapped photo id leaves the user's photo untouched, so this method does not
        // throw when a photo is missing.
        String photoId = user.getPhotoId();
        if (photoId != null && userPhotos.containsKey(photoId)) {
            user.setProfilePhoto(userPhotos.get(user.getPhotoId()));
        }
        return user;
    }

}
