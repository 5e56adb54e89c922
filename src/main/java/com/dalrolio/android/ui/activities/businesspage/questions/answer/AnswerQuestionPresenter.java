package com.dalrolio.android.ui.activities.businesspage.questions.answer;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalrolio.android.appdata.webrequests.AnswerSaveRequest;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.QuestionRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.AnswerQuestionViewModel;
import com.dalrolio.android.model.app.Question;
import com.dalrolio.android.ui.R;

/**
 * Shows the question (looked up when only its id is known), keeps the answer typed, and posts it;
 * a posted answer closes the screen with its id.
 */
public class AnswerQuestionPresenter implements AnswerQuestionContract.Presenter {

    private final AnswerQuestionContract.AnswerQuestionView mView;
    private final AnswerQuestionViewModel mViewModel;
    private QuestionRequest mQuestionRequest;
    private AnswerSaveRequest mSaveRequest;

    public AnswerQuestionPresenter(AnswerQuestionContract.AnswerQuestionView view,
            AnswerQuestionViewModel viewModel) {
        mView = view;
        mViewModel = viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        Question question = mViewModel.getQuestion();
        if (question.getText() != null) {
            mView.setQuestion(question.getText());
            return;
        }
        mQuestionRequest = new QuestionRequest(question.getId(), new ApiRequest.Callback<Question>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, Question loaded) {
                mView.setQuestion(loaded.getText());
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                mView.closeWithoutAnswer();
            }
        });
        mQuestionRequest.execute();
    }

    @Override
    public void onAnswerChanged(String answer) {
        mViewModel.setText(answer);
    }

    @Override
    public void onSubmitClicked() {
        final String text = mViewModel.getText() == null ? "" : mViewModel.getText().trim();
        if (text.length() == 0) {
            mView.showErrorMessage(R.string.answer_text_missing);
            return;
        }
        if (mSaveRequest != null && mSaveRequest.isFetching()) {
            return;
        }
        final String questionId = mViewModel.getQuestion().getId();
        final boolean isEdit = mViewModel.getAnswer() != null
                && !TextUtils.isEmpty(mViewModel.getAnswer().getId());
        mSaveRequest = new AnswerSaveRequest(questionId,
                isEdit ? mViewModel.getAnswer().getId() : null, text, mViewModel.isAnonymous(),
                mViewModel.getSource(), new ApiRequest.Callback<String>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> request, String answerId) {
                        mView.onAnswerSubmitted(isEdit, answerId, questionId);
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        if (e instanceof ApiException) {
                            mView.showApiException((ApiException) e);
                        } else {
                            mView.showErrorMessage(R.string.answer_post_error);
                        }
                    }
                });
        mSaveRequest.execute();
    }
}
