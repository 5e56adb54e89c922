package com.dalrolio.android.ui.activities.businesspage.questions.ask;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.QuestionSaveRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.QuestionEditState;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the question typed to the business, then tells the screen it was added (or, for an
 * edited question, updated) and closes it with the question's id.
 */
public class AskQuestionPresenter implements AskQuestionContract.Presenter, ApiRequest.Callback<String> {

    private final AskQuestionContract.View mView;
    private final QuestionEditState mState;
    private QuestionSaveRequest mRequest;

    public AskQuestionPresenter(AskQuestionContract.View view, QuestionEditState state) {
        mView = view;
        mState = state;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        mView.bindQuestion(mState);
    }

    @Override
    public void submit() {
        String text = mState.getText() == null ? "" : mState.getText().trim();
        if (text.length() == 0 || "?".equals(text)) {
            mView.showMessageRes(com.dalrolio.android.ui.R.string.question_text_missing);
            return;
        }
        if (mRequest != null && mRequest.isFetching()) {
            return;
        }
        mRequest = new QuestionSaveRequest(mState.getBusinessId(), mState.getQuestionId(), text,
                mState.isNotifyEnabled(), this);
        mRequest.execute();
    }

    @Override
    public void cancel() {
        mView.onCancelled();
    }

    @Override
    public void setQuestionText(String text) {
        mState.setText(text);
    }

    @Override
    public void setNotify(boolean notify) {
        mState.setNotifyEnabled(notify);
    }

    @Override
    public Map<String, Object> getParameters() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("business_id", mState.getBusinessId());
        return parameters;
    }

    @Override
    public void onSuccess(ApiRequest<?, ?, ?> request, String questionId) {
        if (TextUtils.isEmpty(mState.getQuestionId())) {
            mView.onQuestionAdded(questionId);
        } else {
            mView.onQuestionUpdated(questionId);
        }
        mView.onQuestionPosted(questionId);
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
        if (e instanceof ApiException) {
            mView.showApiError((ApiException) e);
        } else {
            mView.showMessageRes(com.dalrolio.android.ui.R.string.question_post_error);
        }
    }
}
