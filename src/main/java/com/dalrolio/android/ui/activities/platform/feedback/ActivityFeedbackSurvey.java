package com.dalrolio.android.ui.activities.platform.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.FeedbackSurveyRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.FeedbackSurvey;
import com.dalrolio.android.support.YelpActivity;

/**
 * The feedback survey of a placed order, opened from the order's link (the order id in
 * "extra.order_id"): the order's restaurant, time and content; an order the API has no survey
 * for (not found, not ready, feedback off) says so.
 */
public class ActivityFeedbackSurvey extends YelpActivity implements ResultApiRequest.ResultCallback<FeedbackSurvey> {

    private static final String EXTRA_ORDER_ID = "extra.order_id";

    private FeedbackSurvey mSurvey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_survey);
        if (savedInstanceState != null) {
            mSurvey = savedInstanceState.getParcelable("survey");
        }
        if (mSurvey != null) {
            showSurvey();
        } else {
            enableLoading();
            new FeedbackSurveyRequest(getIntent().getStringExtra(EXTRA_ORDER_ID), this).execute();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("survey", mSurvey);
    }

    @Override
    public void onSuccess(ResultApiRequest<FeedbackSurvey> request, FeedbackSurvey survey) {
        disableLoading();
        mSurvey = survey;
        showSurvey();
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
        disableLoading();
        populateError(e);
    }

    private void showSurvey() {
        TextView status = (TextView) findViewById(R.id.status);
        if (mSurvey.getErrorCode() != FeedbackSurvey.ErrorCode.NONE) {
            status.setText(mSurvey.getErrorCode() == FeedbackSurvey.ErrorCode.FEEDBACK_NOT_READY
                    ? R.string.feedback_survey_not_ready : R.string.feedback_survey_unavailable);
            status.setVisibility(View.VISIBLE);
            return;
        }
        ((TextView) findViewById(R.id.restaurant_name)).setText(mSurvey.getRestaurantName());
        ((TextView) findViewById(R.id.order_time)).setText(mSurvey.getOrderTime());
        ((TextView) findViewById(R.id.order_content)).setText(mSurvey.getOrderContent());
        if (mSurvey.hasNoQuestions()) {
            status.setText(R.string.feedback_survey_unavailable);
            status.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewIri getIri() {
        return null;
    }
}
