package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserAnswersResponse}: its fields, Parcel and JSON forms. Edit UserAnswersResponse, not this file.
 */
public abstract class _UserAnswersResponse implements Parcelable {

    protected BasicUserInfo mUserInfo;
    protected Map<String, Question> mQuestions;
    protected int mTotalCount;
    protected Map<String, UserAnswerInteraction> answerInteractions;
    protected List<QuestionAnswer> answers;
    protected Map<String, BizUserProfilePhoto> bizPhotos;
    protected Map<String, BasicBizUserInfo> bizUsers;
    protected Map<String, BasicBusinessInfo> businesses;
    protected Map<String, UserQuestionInteraction> questionInteractions;
    protected Map<String, Question> questions;
    protected BasicUserInfo user;
    protected Map<String, UserProfilePhoto> userPhotos;
    protected Map<String, BasicUserInfo> users;

    protected _UserAnswersResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mUserInfo, 0);
        parcel.writeMap(mQuestions);
        parcel.writeInt(mTotalCount);
        parcel.writeMap(answerInteractions);
        parcel.writeTypedList(answers);
        parcel.writeMap(bizPhotos);
        parcel.writeMap(bizUsers);
        parcel.writeMap(businesses);
        parcel.writeMap(questionInteractions);
        parcel.writeMap(questions);
        parcel.writeParcelable(user, 0);
        parcel.writeMap(userPhotos);
        parcel.writeMap(users);
    }

    public void readFromParcel(Parcel source) {
        mUserInfo = source.readParcelable(BasicUserInfo.class.getClassLoader());
        mQuestions = source.readHashMap(Question.class.getClassLoader());
        mTotalCount = source.readInt();
        answerInteractions = source.readHashMap(UserAnswerInteraction.class.getClassLoader());
        answers = source.createTypedArrayList(QuestionAnswer.CREATOR);
        bizPhotos = source.readHashMap(BizUserProfilePhoto.class.getClassLoader());
        bizUsers = source.readHashMap(BasicBizUserInfo.class.getClassLoader());
        businesses = source.readHashMap(BasicBusinessInfo.class.getClassLoader());
        questionInteractions = source.readHashMap(UserQuestionInteraction.class.getClassLoader());
        questions = source.readHashMap(Question.class.getClassLoader());
        user = source.readParcelable(BasicUserInfo.class.getClassLoader());
        userPhotos = source.readHashMap(UserProfilePhoto.class.getClassLoader());
        users = source.readHashMap(BasicUserInfo.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("user_info")) {
            mUserInfo = BasicUserInfo.CREATOR.parse(json.getJSONObject("user_info"));
        }
        mQuestions = new HashMap<String, Question>();
        JSONObject mQuestionsJson = json.optJSONObject("questions");
        if (mQuestionsJson != null) {
            Iterator<String> keys = mQuestionsJson.keys();
            while (keys.hasNext()) {
                String id = keys.next();
                mQuestions.put(id, Question.CREATOR.parse(mQuestionsJson.getJSONObject(id)));
            }
        }
        mTotalCount = json.optInt("total_count");
        answerInteractions = new HashMap<String, UserAnswerInteraction>();
        JSONObject answerInteractionsJson = json.optJSONObject("answer_interactions");
        if (answerInteractionsJson != null) {
            Iterator<String> keys = answerInteractionsJson.keys();
            while (keys.hasNext()) {
                String id = keys.next();
                answerInteractions.put(id, UserAnswerInteraction.CREATOR.parse(answerInteractionsJson.getJSONObject(id)));
            }
        }
        if (!json.isNull("answers")) {
            answers = JsonUtil.parseJsonList(json.optJSONArray("answers"), QuestionAnswer.CREATOR);
        } else {
            answers = new ArrayList<QuestionAnswer>();
        }
        bizPhotos = new HashMap<String, BizUserProfilePhoto>();
        JSONObject bizPhotosJson = json.optJSONObject("biz_photos");
        if (bizPhotosJson != null) {
            Iterator<String> keys = bizPhotosJson.keys();
            while (keys.hasNext()) {
                String id = keys.next();
                bizPhotos.put(id, BizUserProfilePhoto.CREATOR.parse(bizPhotosJson.getJSONObject(id)));
            }
        }
        bizUsers = new HashMap<String, BasicBizUserInfo>();
        JSONObject bizUsersJson = json.optJSONObject("biz_users");
        if (bizUsersJson != null) {
            Iterator<String> keys = bizUsersJson.keys();
            while (keys.hasNext()) {
                String id = keys.next();
                bizUsers.put(id, BasicBizUserInfo.CREATOR.parse(bizUsersJson.getJSONObject(id)));
            }
        }
        businesses = new HashMap<String, BasicBusinessInfo>();
        JSONObject businessesJson = json.optJSONObject("businesses");
        if (businessesJson != null) {
            Iterator<String> keys = businessesJson.keys();
            while (keys.hasNext()) {
                String id = keys.next();
                businesses.put(id, BasicBusinessInfo.CREATOR.parse(businessesJson.getJSONObject(id)));
            }
        }
        questionInteractions = new HashMap<String, UserQuestionInteraction>();
        JSONObject questionInteractionsJson = json.optJSONObject("question_interactions");
        if (questionInteractionsJson != null) {
            Iterator<String> keys = questionInteractionsJson.keys();
            while (keys.hasNext()) {
                String id = keys.next();
                questionInteractions.put(id, UserQuestionInteraction.CREATOR.parse(questionInteractionsJson.getJSONObject(id)));
            }
        }
        questions = new HashMap<String, Question>();
        JSONObject questionsJson = json.optJSONObject("questions");
        if (questionsJson != null) {
            Iterator<String> keys = questionsJson.keys();
            while (keys.hasNext()) {
                String id = keys.next();
                questions.put(id, Question.CREATOR.parse(questionsJson.getJSONObject(id)));
            }
        }
        if (!json.isNull("user")) {
            user = BasicUserInfo.CREATOR.parse(json.getJSONObject("user"));
        }
        userPhotos = new HashMap<String, UserProfilePhoto>();
        JSONObject userPhotosJson = json.optJSONObject("user_photos");
        if (userPhotosJson != null) {
            Iterator<String> keys = userPhotosJson.keys();
            while (keys.hasNext()) {
                String id = keys.next();
                userPhotos.put(id, UserProfilePhoto.CREATOR.parse(userPhotosJson.getJSONObject(id)));
            }
        }
        users = new HashMap<String, BasicUserInfo>();
        JSONObject usersJson = json.optJSONObject("users");
        if (usersJson != null) {
            Iterator<String> keys = usersJson.keys();
            while (keys.hasNext()) {
                String id = keys.next();
                users.put(id, BasicUserInfo.CREATOR.parse(usersJson.getJSONObject(id)));
            }
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mUserInfo != null) {
            json.put("user_info", mUserInfo.writeJSON());
        }
        if (mQuestions != null) {
            JSONObject mQuestionsJson = new JSONObject();
            for (Map.Entry<String, Question> entry : mQuestions.entrySet()) {
                mQuestionsJson.put(entry.getKey(), entry.getValue().writeJSON());
            }
            json.put("questions", mQuestionsJson);
        }
        json.put("total_count", mTotalCount);
        if (answerInteractions != null) {
            JSONObject answerInteractionsJson = new JSONObject();
            for (Map.Entry<String, UserAnswerInteraction> entry : answerInteractions.entrySet()) {
                answerInteractionsJson.put(entry.getKey(), entry.getValue().writeJSON());
            }
            json.put("answer_interactions", answerInteractionsJson);
        }
        if (answers != null) {
            JSONArray array = new JSONArray();
            for (QuestionAnswer item : answers) {
                array.put(item.writeJSON());
            }
            json.put("answers", array);
        }
        if (bizPhotos != null) {
            JSONObject bizPhotosJson = new JSONObject();
            for (Map.Entry<String, BizUserProfilePhoto> entry : bizPhotos.entrySet()) {
                bizPhotosJson.put(entry.getKey(), entry.getValue().writeJSON());
            }
            json.put("biz_photos", bizPhotosJson);
        }
        if (bizUsers != null) {
            JSONObject bizUsersJson = new JSONObject();
            for (Map.Entry<String, BasicBizUserInfo> entry : bizUsers.entrySet()) {
                bizUsersJson.put(entry.getKey(), entry.getValue().writeJSON());
            }
            json.put("biz_users", bizUsersJson);
        }
        if (businesses != null) {
            JSONObject businessesJson = new JSONObject();
            for (Map.Entry<String, BasicBusinessInfo> entry : businesses.entrySet()) {
                businessesJson.put(entry.getKey(), entry.getValue().writeJSON());
            }
            json.put("businesses", businessesJson);
        }
        if (questionInteractions != null) {
            JSONObject questionInteractionsJson = new JSONObject();
            for (Map.Entry<String, UserQuestionInteraction> entry : questionInteractions.entrySet()) {
                questionInteractionsJson.put(entry.getKey(), entry.getValue().writeJSON());
            }
            json.put("question_interactions", questionInteractionsJson);
        }
        if (questions != null) {
            JSONObject questionsJson = new JSONObject();
            for (Map.Entry<String, Question> entry : questions.entrySet()) {
                questionsJson.put(entry.getKey(), entry.getValue().writeJSON());
            }
            json.put("questions", questionsJson);
        }
        if (user != null) {
            json.put("user", user.writeJSON());
        }
        if (userPhotos != null) {
            JSONObject userPhotosJson = new JSONObject();
            for (Map.Entry<String, UserProfilePhoto> entry : userPhotos.entrySet()) {
                userPhotosJson.put(entry.getKey(), entry.getValue().writeJSON());
            }
            json.put("user_photos", userPhotosJson);
        }
        if (users != null) {
            JSONObject usersJson = new JSONObject();
            for (Map.Entry<String, BasicUserInfo> entry : users.entrySet()) {
                usersJson.put(entry.getKey(), entry.getValue().writeJSON());
            }
            json.put("users", usersJson);
        }
        return json;
    }
}
