package com.dalrolio.android.ui.activities.businesspage.questions.view.deeplink;

import android.os.Bundle;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.QuestionRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.Question;
import com.dalrolio.android.model.app.QuestionOrAnswerDeeplink;

/**
 * Looks up the linked question to learn the business it is about, then opens its details; a
 * look-up that fails shows the error's message and waits for a retry.
 */
public class QuestionOrAnswerDeeplinkPresenter
        implements QuestionOrAnswerDeeplinkContract.DeeplinkPresenter, ApiRequest.Callback<Question> {

    private final QuestionOrAnswerDeeplinkContract.DeeplinkView mView;
    private final QuestionOrAnswerDeeplink mDeeplink;
    private QuestionRequest mRequest;

    public QuestionOrAnswerDeeplinkPresenter(QuestionOrAnswerDeeplinkContract.DeeplinkView view,
            QuestionOrAnswerDeeplink deeplink) {
        mView = view;
        mDeeplink = deeplink;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        if (mDeeplink.getBusinessId() != null) {
            mView.openQuestionDetails(mDeeplink);
        } else if (mRequest == null || !mRequest.isFetching()) {
            mRequest = new QuestionRequest(mDeeplink.getQuestionId(), this);
            mRequest.execute();
        }
    }

    @Override
    public void retry() {
        start();
    }

    @Override
    public void onSuccess(ApiRequest<?, ?, ?> request, Question question) {
        mDeeplink.setBusinessId(question.getBusinessId());
        mView.openQuestionDetails(mDeeplink);
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException error) {
        mView.showError(error.getMessageResource());
    }
}
