package com.dalrolio.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.dalrolio.android.model.sentimentsurvey.app.LocalUserSurveyAnswers;
import com.dalrolio.android.model.sentimentsurvey.app.SurveyQuestions;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Sentiment survey models survive a Parcel round trip. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SurveyAnswersParcelTest {

    private static <T> T roundTrip(android.os.Parcelable value, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void localAnswersRoundTripAndCountNonBlankAnswers() {
        Map<String, String> answers = new LinkedHashMap<>();
        answers.put("q1", "yes");
        answers.put("q2", "  ");
        LocalUserSurveyAnswers original = new LocalUserSurveyAnswers("s2a", "consumer", "home", answers);

        LocalUserSurveyAnswers copy = roundTrip(original, LocalUserSurveyAnswers.CREATOR);

        assertEquals(original, copy);
        assertEquals(1, copy.countNonBlankAnswers());
        assertFalse(copy.isEmpty());
    }

    @Test
    public void questionsRoundTripWithAndWithoutOptionResource() {
        SurveyQuestions.SurveyQuestion.SurveyOption withIcon =
                new SurveyQuestions.SurveyQuestion.SurveyOption("o1", "Great", 7, "great");
        SurveyQuestions.SurveyQuestion.SurveyOption plain =
                new SurveyQuestions.SurveyQuestion.SurveyOption("o2", "Bad", null, null);
        SurveyQuestions original = new SurveyQuestions(Collections.singletonList(
                new SurveyQuestions.SurveyQuestion("q1", SurveyQuestions.QuestionType.SINGLE_CHOICE_WITH_SMILES,
                        "How was it?", Arrays.asList(withIcon, plain))));

        SurveyQuestions copy = roundTrip(original, SurveyQuestions.CREATOR);

        assertEquals(original, copy);
        assertTrue(copy.getQuestions().get(0).getOptions().get(1).getResource() == null);
    }
}
