/*
 * Shows one sentiment survey question, either as a list of options or as a free-text field, and
 * reports the answer to its host activity. The question, chosen option index, typed text, answer
 * set and ids live in a SentimentSurveyViewModel. That model is built from the newInstance
 * arguments, or rebuilt from the saved-state bundle after recreation. Once the activity exists, a
 * presenter is made from this fragment and that model, and starting it calls back into
 * showOptionsQuestion or showTextQuestion. Each button press or text edit first writes the current
 * choice into the view model, then hands control to the presenter, which drives saveAnswer,
 * showLoading and onAnswerSubmitted; those in turn reach the host through SurveyCallbacks.
 */
package com.dalrolio.android.ui.activities.sentimentsurvey;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.AppConstants;
import com.dalrolio.android.model.sentimentsurvey.app.SentimentAnswerSet;
import com.dalrolio.android.model.sentimentsurvey.app.SentimentSurveyViewModel;
import com.dalrolio.android.model.sentimentsurvey.app.SurveyQuestions;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.styleguide.widgets.FlatButton;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.ui.widgets.recyclerview.DividerDecorator;
import com.dalrolio.android.ui.widgets.recyclerview.YelpRecyclerView;
import com.dalrolio.android.util.StringUtils;

import java.util.List;

public class SentimentSurveyQuestionFragment extends YelpFragment implements SentimentSurveyAdapter.SentimentOptionListener, SentimentSurveyContract.SentimentSurveyView {
    private YelpRecyclerView recyclerView;
    private FlatButton backButton;
    private FlatButton skipButton;
    private Button submitButton;
    private EditText answerEditText;
    private TextView questionTextView;
    /**
     * Package-private and only assigned in onActivityCreated, so any click or text listener that
     * uses it is registered after it exists.
     */
    SentimentSurveyContract.SentimentSurveyPresenter presenter;
    private SentimentSurveyViewModel viewModel;
    /**
     * The answer handed to the host in saveAnswer; it comes from the arguments or the restored
     * answer set and is not changed by saveSelectedOption.
     */
    private SentimentAnswerSet selectedAnswer;
    private SentimentSurveyAdapter optionsAdapter;
    private DividerDecorator dividerDecorator;
    private SurveyCallbacks callbacks;

    /**
     * searchId is only stored when non-null; onCreateView reads it with a null default, so an
     * absent key and a null id end up the same.
     */
    public static SentimentSurveyQuestionFragment newInstance(String questionId, String searchId, SurveyQuestions.SurveyQuestion question, SentimentAnswerSet answer) {
        Bundle args = new Bundle();
        args.putString("KEY_QUESTION_ID", questionId);
        args.putParcelable("KEY_QUESTION", question);
        args.putParcelable("KEY_ANSWER", answer);
        if (searchId != null) {
            args.putString("KEY_SEARCH_ID", searchId);
        }
        SentimentSurveyQuestionFragment fragment = new SentimentSurveyQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView root = (ScrollView) inflater.inflate(R.layout.fragment_sentiment_survey_question, container, false);

        // After recreation the view model is rebuilt field by field from the saved bundle rather
        // than from the original arguments.
        if (savedInstanceState != null) {
            viewModel = new SentimentSurveyViewModel((SurveyQuestions.SurveyQuestion) savedInstanceState.getParcelable(
                    "SENTIMENT_SURVEY_VIEWMODEL_QUESTION"));
            viewModel.text = savedInstanceState.getString("SENTIMENT_SURVEY_VIEWMODEL_TEXT");
            viewModel.optionIndex = savedInstanceState.getInt("SENTIMENT_SURVEY_VIEWMODEL_OPTION_INDEX");
            viewModel.answerSet = savedInstanceState.getParcelable("SENTIMENT_SURVEY_VIEWMODEL_ANSWER_SET");
            viewModel.questionId = savedInstanceState.getString("SENTIMENT_QUESTION_ID");
            viewModel.searchId = savedInstanceState.getString("SENTIMENT_SEARCH_ID");
            selectedAnswer = viewModel.answerSet;
        } else {
            Bundle args = getArguments();
            SurveyQuestions.SurveyQuestion question = (SurveyQuestions.SurveyQuestion) args.get("KEY_QUESTION");
            viewModel = new SentimentSurveyViewModel(question);
            viewModel.answerSet = (SentimentAnswerSet) args.get("KEY_ANSWER");
            viewModel.questionId = args.getString("KEY_QUESTION_ID");
            viewModel.searchId = args.getString("KEY_SEARCH_ID", null);

            // Reads KEY_ANSWER from the same arguments bundle again, so selectedAnswer starts as
            // the same answer the view model was given.
            Bundle savedAnswer = getArguments();
            if (savedAnswer != null) {
                selectedAnswer = savedAnswer.getParcelable("KEY_ANSWER");
            }
        }

        answerEditText = (EditText) root.findViewById(R.id.sentiment_survey_question_answer);
        questionTextView = (TextView) root.findViewById(R.id.question);
        recyclerView = (YelpRecyclerView) root.findViewById(R.id.options_list);
        backButton = (FlatButton) root.findViewById(R.id.survey_back_button);
        submitButton = (Button) root.findViewById(R.id.submit_button);
        skipButton = (FlatButton) root.findViewById(R.id.skip_button);

        dividerDecorator = new DividerDecorator(getActivity(), DividerDecorator.Orientation.VERTICAL,
                R.color.divider_bordered, AppConstants.dividerHeight);
        SentimentSurveyHelper helper = new SentimentSurveyHelper(getActivity(), recyclerView);
        // Register the helper's layout listener on its view
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            helper.view.getViewTreeObserver().addOnGlobalLayoutListener(helper.layoutListener);
        }

        // Index 0 of the compound drawables is the start-side drawable, so the question view in
        // the layout must carry one there for this tint to apply.
        questionTextView.getCompoundDrawables()[0].setTint(getResources().getColor(R.color.blue_regular));

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here, after onCreateView, because the presenter needs both this view and the
        // view model that was just built or restored.
        presenter = AppData.instance().getPresenterFactory().createSentimentSurveyPresenter(this, viewModel);

        // Button listeners
        submitButton.setOnClickListener(new View.OnClickListener() {
            // The current option index is saved first so the presenter sees the latest choice and
            // typed text when it handles the submit.
            public final void onClick(View view) {
                SentimentSurveyQuestionFragment.this.saveSelectedOption(SentimentSurveyQuestionFragment.this.viewModel.optionIndex);
                SentimentSurveyQuestionFragment.this.presenter.onSubmitClicked();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                SentimentSurveyQuestionFragment.this.presenter.onBackClicked();
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Skipping still records whatever option or text is current before the presenter
                // advances.
                SentimentSurveyQuestionFragment.this.saveSelectedOption(SentimentSurveyQuestionFragment.this.viewModel.optionIndex);
                SentimentSurveyQuestionFragment.this.presenter.onNextClicked();
            }
        });

        // Free text listener
        answerEditText.addTextChangedListener(new TextWatcher() {
            public final void afterTextChanged(Editable editable) {
                // Each edit re-saves with the unchanged option index, which in practice only
                // refreshes viewModel.text from the field.
                SentimentSurveyQuestionFragment.this.saveSelectedOption(SentimentSurveyQuestionFragment.this.viewModel.optionIndex);
            }

            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        // Recyclerview setup
        optionsAdapter = new SentimentSurveyAdapter(getContext(), SentimentSurveyQuestionFragment.this, viewModel.question.getQuestionType());
        recyclerView.addItemDecoration((RecyclerView.ItemDecoration) dividerDecorator);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(optionsAdapter);
        // Start presenter
        ((SentimentSurveyHost) getActivity()).setQuestionFragment(this);
        lifecyclePresenter = presenter;
        // Started last, once the listeners, adapter and layout manager are in place, since
        // starting renders the question.
        presenter.start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails with ClassCastException unless the host implements SurveyCallbacks, so
        // callbacks is never null once the fragment is attached.
        if (!(context instanceof SurveyCallbacks)) {
            throw new ClassCastException();
        }
        callbacks = (SurveyCallbacks) context;
    }

    @Override
    public final void saveAnswer() {
        callbacks.onAnswerSaved(selectedAnswer);
    }

    @Override
    public final void showNextQuestion() {
        callbacks.onNextQuestion();
    }

    @Override
    public final void onAnswerSubmitted(boolean isLastQuestion) {
        ((YelpActivity) getActivity()).hideLoadingDialog();
        // Finish the survey after the last question, otherwise move on to the next one
        if (isLastQuestion) {
            callbacks.onSurveyFinished();
        } else {
            showNextQuestion();
        }
    }

    @Override
    public final void showOptionsQuestion(String questionText, List<SurveyQuestions.SurveyQuestion.SurveyOption> options) {
        questionTextView.setText(questionText);
        // The list is rebuilt from scratch on each call, so calling this again replaces the
        // options instead of adding to them.
        optionsAdapter.items.clear();
        for (int i = 0; i < options.size(); i++) {
            optionsAdapter.items.add(optionsAdapter.new OptionItem(options.get(i)));
        }
        optionsAdapter.notifyDataSetChanged();
        // Integer.MIN_VALUE marks "no option chosen"; any other stored index, for example one
        // restored after rotation, is highlighted again.
        if (viewModel.optionIndex != Integer.MIN_VALUE) {
            highlightOption(viewModel.optionIndex);
        }
        // Toggle button display based on current flow position
        updateButtonVisibility();
    }

    @Override
    public final void showTextQuestion(String questionText) {
        String question = questionText;

        questionTextView.setText(question);
        // Text questions hide the option list and show the edit field instead.
        recyclerView.setVisibility(View.GONE);
        answerEditText.setVisibility(View.VISIBLE);
        // Toggle button display based on current flow position
        updateButtonVisibility();
    }

    @Override
    public final void showLoading() {
        ((YelpActivity) getActivity()).showLoadingDialog();
    }

    @Override
    public final void onOptionSelected(int optionPosition) {
        int position = optionPosition;

        highlightOption(position);
        saveSelectedOption(position);
    }

    /**
     * Implemented by the host activity and checked in onAttach; it receives the saved answer,
     * requests to advance, and the end of the survey.
     */
    interface SurveyCallbacks {
        void onNextQuestion();

        void onAnswerSaved(SentimentAnswerSet sentimentAnswer);

        void onSurveyFinished();
    }

    /**
     * Stores the index, then copies the typed text if the field is visible. For the randomized
     * type whose last answer stays fixed, a non-empty option label then overwrites that text. For
     * example, with "abc" typed and a non-empty label at the given index, viewModel.text ends up
     * as the label.
     */
    private void saveSelectedOption(int index) {
        viewModel.optionIndex = index;

        if (answerEditText.getVisibility() == View.VISIBLE && answerEditText.getText() != null) {
            viewModel.text = answerEditText.getText().toString();
        }

        if (viewModel.question.getQuestionType() == SurveyQuestions.QuestionType.SINGLE_CHOICE_RANDOMIZED_WITH_LAST_ANSWER_STATIC &&
                !StringUtils.isEmpty((CharSequence) optionsAdapter.getOptionText(index))) {
            viewModel.text = optionsAdapter.getOptionText(index);
        }
    }

    private void updateButtonVisibility() {
        // A multi-question survey shows skip and back, while a single question shows submit;
        // buttons are only made visible here, never hidden.
        if (((ActivitySentimentSurvey) getContext()).isMultiQuestionSurvey()) {
            skipButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
        } else {
            submitButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Choosing an option enables submit and turns its text red before the adapter marks the row.
     */
    private void highlightOption(int position) {
        submitButton.setTextColor(getResources().getColor(R.color.red_regular));
        submitButton.setEnabled(true);
        optionsAdapter.setSelectedPosition(position);
    }
}
