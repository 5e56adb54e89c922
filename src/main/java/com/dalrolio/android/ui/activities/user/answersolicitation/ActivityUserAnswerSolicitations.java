package com.dalrolio.android.ui.activities.user.answersolicitation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.UserAnswerSolicitationsRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.Question;
import com.dalrolio.android.model.app.UserAnswerSolicitationsResponse;
import com.dalrolio.android.model.app.UserSolicitationContentType;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.enums.AnswerQuestionSource;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.businesspage.questions.answer.AnswerQuestionIntents;
import com.dalrolio.android.ui.panels.PanelError;

import java.util.EnumSet;

/**
 * The questions the user is asked to answer, each with its business; a tap answers it. A failed
 * load shows the error panel, whose button loads them again.
 */
public class ActivityUserAnswerSolicitations extends YelpActivity
        implements ApiRequest.Callback<UserAnswerSolicitationsResponse>, PanelError.PanelErrorListener,
        AdapterView.OnItemClickListener {

    private ListView mQuestionList;
    private PanelError mErrorPanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_answer_solicitations);
        mQuestionList = (ListView) findViewById(R.id.question_list);
        mErrorPanel = (PanelError) findViewById(R.id.error_panel);
        mQuestionList.setOnItemClickListener(this);
        loadQuestions();
    }

    private void loadQuestions() {
        mErrorPanel.setVisibility(View.GONE);
        new UserAnswerSolicitationsRequest(EnumSet.of(UserSolicitationContentType.ANSWER), this).execute();
    }

    @Override
    public void onSuccess(ApiRequest<?, ?, ?> request, UserAnswerSolicitationsResponse response) {
        mQuestionList.setAdapter(new ArrayAdapter<Question>(this, android.R.layout.simple_list_item_2,
                android.R.id.text1, response.getQuestions()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                Question question = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(question.getText());
                ((TextView) view.findViewById(android.R.id.text2)).setText(
                        question.getBusiness() == null ? null : question.getBusiness().getName());
                return view;
            }
        });
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
        mErrorPanel.setError(ErrorType.getTypeFromException(e), this);
        mErrorPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRetry() {
        loadQuestions();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Question question = (Question) parent.getItemAtPosition(position);
        startActivity(AnswerQuestionIntents.createIntent(this, AnswerQuestionSource.USER_ANSWER_SOLICITATION, "",
                question.getId()));
    }
}
