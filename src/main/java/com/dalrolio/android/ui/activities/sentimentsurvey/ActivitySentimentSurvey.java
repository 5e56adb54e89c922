/*
 * Hosts a sentiment survey as a series of question fragments shown one at a time in a bottom-sheet
 * container. onCreate reads the questions, the answer set and an optional search id from the
 * launch Intent, and finishes at once if the questions or the answers are missing.
 * mQuestionPointer is the shared cursor: createQuestionFragment builds the question it points at
 * and advances it, and the pointer survives recreation through saved state. Fragments report
 * answers through onAnswerSaved, and onNextQuestion passes the latest answers to the next
 * question; running out of questions, completing or dismissing ends the activity.
 */
package com.dalrolio.android.ui.activities.sentimentsurvey;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.ApplicationSettings;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.model.sentimentsurvey.app.SentimentAnswerSet;
import com.dalrolio.android.model.sentimentsurvey.app.SurveyQuestions;
import com.dalrolio.android.ranges.Bound;
import com.dalrolio.android.ranges.Range;
import com.dalrolio.android.sentimentsurvey.SentimentSurveyView;
import com.dalrolio.android.sentimentsurvey.SurveyQuestionPresenter;
import com.dalrolio.android.state.InstanceStateSaver;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.tracking.EventBus;

import java.util.HashMap;

/**
 * Activity container for the Sentiment Survey Questions.
 */
public class ActivitySentimentSurvey extends YelpActivity implements SentimentSurveyView,
																	  SentimentSurveyHost, SentimentSurveyQuestionFragment.SurveyCallbacks {

	private static final String KEY_SURVEY_QUESTION = "KEY_SURVEY_QUESTION";
	private static final String KEY_SURVEY_ANSWER = "KEY_SURVEY_ANSWER";
	private static final String KEY_QUESTION_POINTER = "KEY_QUESTION_POINTER";
	private static final String KEY_SEARCH_ID = "KEY_SEARCH_ID";
	private static final String SURVEY_QUESTION_FRAGMENT = "SURVEY_QUESTION_FRAGMENT";
	public static final int DEFAULT_INDEX = 0;

	@Override
	public final Iri getIri() {
		return null;
	}

	// Data
	public ApplicationSettings mApplicationSettings;
	public SentimentAnswerSet mAnswer;
	public SurveyQuestions mSurveyQuestions;
	public String mSearchId;
	/**
	 * Index of the next question to build, from 0 up to the question count, so it sits one past
	 * the question currently shown.
	 */
	public int mQuestionPointer;

	// Views
	public FrameLayout mBottomSheetContainer;
	/**
	 * Set by the fragment through setQuestionFragment; onBackPressed sends back presses to this
	 * fragment's presenter only while it is non-null.
	 */
	public SentimentSurveyQuestionFragment mSurveyQuestionFragment;

	@Override
	@SuppressLint("UseSparseArrays")
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sentiment_survey);

		mApplicationSettings = AppData.getInstance().getApplicationSettings();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mSurveyQuestions = extras.getParcelable(KEY_SURVEY_QUESTION);
			mAnswer = extras.getParcelable(KEY_SURVEY_ANSWER);
			mSearchId = extras.getString(KEY_SEARCH_ID);
		}

		// With no questions or answers there is nothing to show; the return keeps the rest of
		// onCreate from using the null fields.
		if (extras == null || mSurveyQuestions == null || mAnswer == null) {
			finish();
			return;
		}

		// Integer.MIN_VALUE marks an absent entry, so recreation resumes at the saved position
		// while a fresh start begins at the first question.
		if (savedInstanceState != null && savedInstanceState.getInt(KEY_QUESTION_POINTER, Integer.MIN_VALUE) != Integer.MIN_VALUE) {
			mQuestionPointer = savedInstanceState.getInt(KEY_QUESTION_POINTER);
		} else {
			mQuestionPointer = DEFAULT_INDEX;
		}

		mBottomSheetContainer = (FrameLayout) findViewById(R.id.bottom_sheet_container);
		mBottomSheetContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7,
									   int i8) {
				// Layout passes can report a zero height before the sheet is measured, and setting
				// up then would give a peek height of 0.
				if (mBottomSheetContainer.getHeight() == 0) {
					return;
				}

				BottomSheetBehavior<?> bottomSheetBehavior = BottomSheetBehavior.from(mBottomSheetContainer);
				bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
					@Override
					public void onStateChanged(final View view, final int newState) {
						// 5 is the hidden state of the bottom sheet
						if (newState == BottomSheetBehavior.STATE_HIDDEN) {
							// Swiping the sheet fully hidden counts as a dismissal and goes to the
							// current fragment's presenter, which is found by its tag.
							SentimentSurveyQuestionFragment surveyQuestionFragment = (SentimentSurveyQuestionFragment) getSupportFragmentManager()
									.findFragmentByTag(SURVEY_QUESTION_FRAGMENT);
							((SurveyQuestionPresenter) surveyQuestionFragment.presenter).onDismiss();
						}
					}

					@Override
					public void onSlide(final View bottomSheet, final float slideOffset) {
						// do nothing
					}
				});
				// Peeking at the container's full height keeps the whole question visible when
				// collapsed, and because this runs on each non-zero layout change, the peek height
				// follows later height changes.
				bottomSheetBehavior.setPeekHeight(mBottomSheetContainer.getHeight());
			}
		});

		// Init the first question as a fragment, only if there is no saved instance state
		SentimentSurveyQuestionFragment surveyQuestionFragment = savedInstanceState == null ? createQuestionFragment(mAnswer) : null;
		// On a fresh start with an empty question list or a null first entry, the activity ends.
		// On recreation the fragment manager restores the existing fragment, so no new one is
		// built.
		if (savedInstanceState == null && surveyQuestionFragment == null) {
			finish();
		}

		if (savedInstanceState == null && surveyQuestionFragment != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, 0, 0);
			fragmentTransaction.replace(R.id.bottom_sheet_container, surveyQuestionFragment, SURVEY_QUESTION_FRAGMENT);
			fragmentTransaction.commit();
		}

		EventBus eventBus = AppData.getInstance().getEventBus();

		// Account for analytics
		HashMap<String, Object> eventMap = new HashMap<>();
		eventMap.put("user_type", mAnswer.getUserType());
		eventMap.put("survey_id", mAnswer.getSurveyId());

		// Sent on each onCreate that passes the extras check, recreations included.
		eventBus.sendEvent(EventIri.SentimentSurveyPrompted, null, eventMap);
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Record that the sentiment survey was shown.
		mApplicationSettings.getPreferences().edit().putBoolean("key_sentiment_survey", true).apply();
	}

	@Override
	public final void onSaveInstanceState(final Bundle outState) {
		// The pointer is already one past the shown question, so after recreation the next build
		// continues with the following question.
		outState.putInt(KEY_QUESTION_POINTER, mQuestionPointer);
		super.onSaveInstanceState(outState);

		InstanceStateSaver.save(this, outState);
	}

	@Override
	public final void showNextQuestion(final SentimentAnswerSet answer) {
		// A null result means the questions are used up or the next entry is null, and the survey
		// closes without setting a result.
		SentimentSurveyQuestionFragment surveyQuestionFragment = createQuestionFragment(answer);
		if (surveyQuestionFragment != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.bottom_sheet_container, surveyQuestionFragment, SURVEY_QUESTION_FRAGMENT);
			fragmentTransaction.commit();
		} else {
			finish();
		}
	}

	@Override
	public final void onSurveyCompleted() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public final void onSurveyDismissed() {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public final boolean dispatchTouchEvent(final MotionEvent event) {
		int[] location = new int[2];
		location[0] = 0;
		location[1] = 0;
		mBottomSheetContainer.getLocationOnScreen(location);
		// A down event whose raw screen Y lies in the range from 0 to the sheet's top edge is a
		// tap above the sheet, so it dismisses and is consumed. For example, with the sheet top at
		// 600, a tap at y=300 dismisses and a tap at 700 is passed on. The location[1] > 0 check
		// turns this off when the sheet starts at the top of the screen.
		if (event.getAction() == MotionEvent.ACTION_DOWN &&
				location[1] > 0 &&
				new Range(new Bound.Lower(0), new Bound.Upper(location[1]))
						.contains((int) event.getRawY())) {
			SentimentSurveyQuestionFragment surveyQuestionFragment = (SentimentSurveyQuestionFragment) getSupportFragmentManager()
					.findFragmentByTag(SURVEY_QUESTION_FRAGMENT);
			((SurveyQuestionPresenter) surveyQuestionFragment.presenter).onDismiss();

			return true;
		}

		return super.dispatchTouchEvent(event);
	}

	@Override
	public final void onBackPressed() {
		if (mSurveyQuestionFragment != null) {
			((SurveyQuestionPresenter) mSurveyQuestionFragment.presenter).onDismiss();
		} else {
			super.onBackPressed();
		}
	}

	/** Whether the survey asks more than one question (its question screens then skip and go back). */
	public final boolean isMultiQuestionSurvey() {
		return mSurveyQuestions.getQuestions().size() > 1;
	}

	@Override
	public final void onAnswerSaved(final SentimentAnswerSet answer) {
		mAnswer = answer;
	}

	@Override
	public final void onNextQuestion() {
		showNextQuestion(mAnswer);
	}

	@Override
	public final void onSurveyFinished() {
		onSurveyCompleted();
	}

	@Override
	public final void setQuestionFragment(final SentimentSurveyQuestionFragment surveyQuestionFragment) {
		mSurveyQuestionFragment = surveyQuestionFragment;
	}

	/**
	 * Creates a new instance of the {@link SentimentSurveyQuestionFragment}
	 *
	 * @param answer the last {@link SentimentAnswerSet} reflecting the user's response
	 * @return a {@link SentimentSurveyQuestionFragment} or null if no more questions exist
	 */
	public final SentimentSurveyQuestionFragment createQuestionFragment(final SentimentAnswerSet answer) {
		// When the pointer equals the size, every question has been built. For example, with 3
		// questions the calls see pointers 0, 1 and 2, and the fourth call returns null.
		if (mQuestionPointer == mSurveyQuestions.getQuestions().size()) {
			return null;
		}

		// The post-increment moves the pointer on even when this entry turns out to be null.
		SurveyQuestions.SurveyQuestion question = mSurveyQuestions.getQuestions().get(mQuestionPointer++);
		if (question == null) {
			return null;
		}

		String questionID = question.getQuestionId();

		// Fall back to the question's position when it has no id
		if (questionID.isEmpty()) {
			// The pointer has already advanced, so the fallback id is the 1-based position: the
			// first question gets "1".
			questionID = Integer.toString(mQuestionPointer);
		}

		// Init a question fragment
		SentimentSurveyQuestionFragment surveyQuestionFragment = new SentimentSurveyQuestionFragment();
		Bundle args = new Bundle();
		args.putString("KEY_QUESTION_ID", questionID);
		args.putParcelable("KEY_QUESTION", question);
		args.putParcelable("KEY_ANSWER", answer);
		if (mSearchId != null) {
			args.putString("KEY_SEARCH_ID", mSearchId);
		}
		surveyQuestionFragment.setArguments(
				args
		);

		return surveyQuestionFragment;
	}
}
