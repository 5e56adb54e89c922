/*
 * Turns a question-or-answer deeplink into a question details screen, or shows an error section
 * with a retry button. The deeplink comes from the launch intent on a fresh start and from the
 * saved bundle after recreation. It goes to a presenter built by the app's presenter factory, and
 * this activity then acts as the presenter's view. On success the details screen opens and the
 * handler finishes. On failure the error text is set and the section made visible, and the retry
 * button asks the presenter to try again.
 */
package com.dalrolio.android.ui.activities.businesspage.questions.view.deeplink;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.annotations.Ownership;
import com.dalrolio.android.model.app.QuestionOrAnswerDeeplink;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.activities.businesspage.questions.view.details.QuestionDetailsIntents;
import com.dalrolio.android.support.YelpActivity;

/**
 * {@link android.app.Activity} class that handles the QuestionOrAnswerDeeplinks.
 * It translates the deeplink data into an intent for the question details, or shows an
 * error section with a retry button.
 */
@Ownership
public class ActivityQuestionOrAnswerDeeplinkHandler extends YelpActivity
        implements QuestionOrAnswerDeeplinkContract.DeeplinkView {

    private QuestionOrAnswerDeeplinkContract.DeeplinkPresenter mPresenter;
    private LinearLayout mErrorSection;
    private TextView mErrorText;
    private Button mErrorButton;
    /**
     * Retry only forwards to the presenter. The button is wired in onCreate after mPresenter is
     * assigned, so this field is never used while mPresenter is null.
     */
    private View.OnClickListener mRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.retry();
        }
    };

    @Override
    public ViewIri getIri() {
        // No view IRI is supplied for this screen.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_or_answer_deeplink_handler);

        QuestionOrAnswerDeeplink deeplinkFromIntent;
        // A null bundle marks a first launch, so the deeplink is read from the intent. Otherwise
        // it is rebuilt from the restored state.
        if (savedInstanceState == null) {
            deeplinkFromIntent = QuestionOrAnswerDeeplinkIntents.getDeeplink(getIntent());
        } else {
            deeplinkFromIntent = QuestionOrAnswerDeeplink.fromBundle(savedInstanceState);
        }

        // set the presenter
        mPresenter = getAppData().getPresenterFactory().createDeeplinkPresenter(this, deeplinkFromIntent);
        setPresenter(mPresenter);

        // Retrieve the error handling views
        mErrorSection = (LinearLayout) findViewById(R.id.error_section);
        mErrorText = (TextView) findViewById(R.id.error_text);
        mErrorButton = (Button) findViewById(R.id.error_button);
        mErrorButton.setOnClickListener(mRetryClickListener);

        // Started last, after the error views are bound, so a showError call made during start
        // finds its views.
        mPresenter.start();
    }

    @Override
    public void showError(int errorResId) {
        mErrorText.setText(errorResId);
        mErrorSection.setVisibility(View.VISIBLE);
    }

    @Override
    public void openQuestionDetails(QuestionOrAnswerDeeplink deeplink) {
        // Question id, requested answer ids and business id all come from the deeplink. The
        // "is_report" extra is added to the built intent.
        Intent questionDetailsIntent = QuestionDetailsIntents.createIntent(
                this,
                deeplink.getQuestionId(),
                deeplink.getRequestedAnswers().getIds(),
                false,
                true,
                deeplink.getBusinessId()).putExtra("is_report", deeplink.isReport());
        startActivity(questionDetailsIntent);
        // Finishing removes this handler from the back stack once the details screen is launched.
        finish();
    }
}
