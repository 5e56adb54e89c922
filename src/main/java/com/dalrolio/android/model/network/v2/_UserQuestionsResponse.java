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
 * Generated base of {@link UserQuestionsResponse}: its fields, Parcel and JSON forms. Edit UserQuestionsResponse, not this file.
 */
public abstract class _UserQuestionsResponse implements Parcelable {

    protected BasicUserInfo mUserInfo;
    protected List<Question> mQuestions;
    protected int mTotalCount;
    protected String answerInteractions;
    protected Map<String, QuestionAnswer> answers;
    protected String bizPhotos;
    protected Map<String, BasicBizUserInfo> bizUsers;
    protected String businesses;
    protected Map<String, UserQuestionInteraction> questionInteractions;
    protected List<Question> questions;
    protected String user;
    protected String userPhotos;
    protected Map<String, BasicUserInfo> users;

    protected _UserQuestionsResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mUserInfo, 0);
        parcel.writeTypedList(mQuestions);
        parcel.writeInt(mTotalCount);
        parcel.writeValue(answerInteractions);
        parcel.writeMap(answers);
        parcel.writeValue(bizPhotos);
        parcel.writeMap(bizUsers);
        parcel.writeValue(businesses);
        parcel.writeMap(questionInteractions);
        parcel.writeTypedList(questions);
        parcel.writeValue(user);
        parcel.writeValue(userPhotos);
        parcel.writeMap(users);
    }

    public void readFromParcel(Parcel source) {
        mUserInfo = source.readParcelable(BasicUserInfo.class.getClassLoader());
        mQuestions = source.createTypedArrayList(Question.CREATOR);
        mTotalCount = source.readInt();
        answerInteractions = (String) source.readValue(String.class.getClassLoader());
        answers = source.readHashMap(QuestionAnswer.class.getClassLoader());
        bizPhotos = (String) source.readValue(String.class.getClassLoader());
        bizUsers = source.readHashMap(BasicBizUserInfo.class.getClassLoader());
        businesses = (String) source.readValue(String.class.getClassLoader());
        questionInteractions = source.readHashMap(UserQuestionInteraction.class.getClassLoader());
        questions = source.createTypedArrayList(Question.CREATOR);
        user = (String) source.readValue(String.class.getClassLoader());
        userPhotos = (String) source.readValue(String.class.getClassLoader());
        users = source.readHashMap(BasicUserInfo.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("user_info")) {
            mUserInfo = BasicUserInfo.CREATOR.parse(json.getJSONObject("user_info"));
        }
        if (!json.isNull("questions")) {
            mQuestions = JsonUtil.parseJsonList(json.optJSONArray("questions"), Question.CREATOR);
        } else {
            mQuestions = new ArrayList<Question>();
        }
        mTotalCount = json.optInt("total_count");
        if (!json.isNull("answer_interactions")) {
            answerInteractions = json.optString("answer_interactions");
        }
        answers = new HashMap<String, QuestionAnswer>();
        JSONObject answersJson = json.optJSONObject("answers");
        if (answersJson != null) {
            Iterator<String> keys = answersJson.keys();
            while (keys.hasNext()) {
                String id = keys.next();
                answers.put(id, QuestionAnswer.CREATOR.parse(answersJson.getJSONObject(id)));
            }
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
        questionInteractions = new HashMap<String, UserQuestionInteraction>();
        JSONObject questionInteractionsJson = json.optJSONObject("question_interactions");
        if (questionInteractionsJson != null) {
            Iterator<String> keys = questionInteractionsJson.keys();
            while (keys.hasNext()) {
                String id = keys.next();
                questionInteractions.put(id, UserQuestionInteraction.CREATOR.parse(questionInteractionsJson.getJSONObject(id)));
            }
        }
        if (!json.isNull("questions")) {
            questions = JsonUtil.parseJsonList(json.optJSONArray("questions"), Question.CREATOR);
        } else {
            questions = new ArrayList<Question>();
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
            JSONArray array = new JSONArray();
            for (Question item : mQuestions) {
                array.put(item.writeJSON());
            }
            json.put("questions", array);
        }
        json.put("total_count", mTotalCount);
        if (answerInteractions != null) {
            json.put("answer_interactions", answerInteractions);
        }
        if (answers != null) {
            JSONObject answersJson = new JSONObject();
            for (Map.Entry<String, QuestionAnswer> entry : answers.entrySet()) {
                answersJson.put(entry.getKey(), entry.getValue().writeJSON());
            }
            json.put("answers", answersJson);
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
            JSONObject questionInteractionsJson = new JSONObject();
            for (Map.Entry<String, UserQuestionInteraction> entry : questionInteractions.entrySet()) {
                questionInteractionsJson.put(entry.getKey(), entry.getValue().writeJSON());
            }
            json.put("question_interactions", questionInteractionsJson);
        }
        if (questions != null) {
            JSONArray array = new JSONArray();
            for (Question item : questions) {
                array.put(item.writeJSON());
            }
            json.put("questions", array);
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
