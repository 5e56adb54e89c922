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
    protected String answerInteractions;
    protected List<QuestionAnswer> answers;
    protected String bizPhotos;
    protected Map<String, BasicBizUserInfo> bizUsers;
    protected String businesses;
    protected String questionInteractions;
    protected Map<String, Question> questions;
    protected String user;
    protected String userPhotos;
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
        parcel.writeValue(answerInteractions);
        parcel.writeTypedList(answers);
        parcel.writeValue(bizPhotos);
        parcel.writeMap(bizUsers);
        parcel.writeValue(businesses);
        parcel.writeValue(questionInteractions);
        parcel.writeMap(questions);
        parcel.writeValue(user);
        parcel.writeValue(userPhotos);
        parcel.writeMap(users);
    }

    public void readFromParcel(Parcel source) {
        mUserInfo = source.readParcelable(BasicUserInfo.class.getClassLoader());
        mQuestions = source.readHashMap(Question.class.getClassLoader());
        mTotalCount = source.readInt();
        answerInteractions = (String) source.readValue(String.class.getClassLoader());
        answers = source.createTypedArrayList(QuestionAnswer.CREATOR);
        bizPhotos = (String) source.readValue(String.class.getClassLoader());
        bizUsers = source.readHashMap(BasicBizUserInfo.class.getClassLoader());
        businesses = (String) source.readValue(String.class.getClassLoader());
        questionInteractions = (String) source.readValue(String.class.getClassLoader());
        questions = source.readHashMap(Question.class.getClassLoader());
        user = (String) source.readValue(String.class.getClassLoader());
        userPhotos = (String) source.readValue(String.class.getClassLoader());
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
        if (!json.isNull("answer_interactions")) {
            answerInteractions = json.optString("answer_interactions");
        }
        if (!json.isNull("answers")) {
            answers = JsonUtil.parseJsonList(json.optJSONArray("answers"), QuestionAnswer.CREATOR);
        } else {
            answers = new ArrayList<QuestionAnswer>();
        }
        if (!json.isNull("biz_photos")) {
            bizPhotos = json.optString("biz_photos");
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
        if (!json.isNull("businesses")) {
            businesses = json.optString("businesses");
        }
        if (!json.isNull("question_interactions")) {
            questionInteractions = json.optString("question_interactions");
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
            user = json.optString("user");
        }
        if (!json.isNull("user_photos")) {
            userPhotos = json.optString("user_photos");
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
            json.put("answer_interactions", answerInteractions);
        }
        if (answers != null) {
            JSONArray array = new JSONArray();
            for (QuestionAnswer item : answers) {
                array.put(item.writeJSON());
            }
            json.put("answers", array);
        }
        if (bizPhotos != null) {
            json.put("biz_photos", bizPhotos);
        }
        if (bizUsers != null) {
            JSONObject bizUsersJson = new JSONObject();
            for (Map.Entry<String, BasicBizUserInfo> entry : bizUsers.entrySet()) {
                bizUsersJson.put(entry.getKey(), entry.getValue().writeJSON());
            }
            json.put("biz_users", bizUsersJson);
        }
        if (businesses != null) {
            json.put("businesses", businesses);
        }
        if (questionInteractions != null) {
            json.put("question_interactions", questionInteractions);
        }
        if (questions != null) {
            JSONObject questionsJson = new JSONObject();
            for (Map.Entry<String, Question> entry : questions.entrySet()) {
                questionsJson.put(entry.getKey(), entry.getValue().writeJSON());
            }
            json.put("questions", questionsJson);
        }
        if (user != null) {
            json.put("user", user);
        }
        if (userPhotos != null) {
            json.put("user_photos", userPhotos);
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
