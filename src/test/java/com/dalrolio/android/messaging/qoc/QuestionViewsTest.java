package com.dalrolio.android.messaging.qoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrolio.android.R;
import com.dalrolio.android.answers.QuestionAnswer;
import com.dalrolio.android.messaging.MessagingKoinModule;
import com.dalrolio.android.model.messaging.app.QocQuestion;
import com.dalrolio.android.questions.QuestionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The composer's questions give their answers: a choice tapped, boxes ticked, an "other" text typed. */
@RunWith(RobolectricTestRunner.class)
public class QuestionViewsTest {
    private final ArrayList<QuestionAnswer> answers = new ArrayList<>();
    private final QuestionListener listener = new QuestionListener() {
        @Override
        public void onAnswer(QuestionAnswer answer) {
            answers.add(answer);
        }

        @Override
        public QuestionAnswer getAnswerValue(String id) {
            return null;
        }
    };
    private Activity activity;

    @Before
    public void start() {
        MessagingKoinModule.load();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
    }

    @After
    public void stop() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private static QocQuestion question(String id, QocQuestion.Type type, String... choices) {
        return new QocQuestion(new ArrayList<>(Arrays.asList(choices)), id, "Which one?", null, type, true, false,
                Collections.emptyList());
    }

    private QuestionAnswer last() {
        return answers.get(answers.size() - 1);
    }

    @Test
    public void aTappedChoiceIsTheAnswerUntilAnOtherAnswerIsTyped() {
        RadioQuestionView view = new RadioQuestionView(activity, null);
        view.bind(question("when", QocQuestion.Type.RADIO, "This week", "Next week"), listener);
        RadioGroup choices = view.findViewById(R.id.radio_group);

        choices.getChildAt(1).performClick();
        assertEquals("when", last().getId());
        assertEquals("Next week", last().getValue());
        assertFalse(last().isOther());

        ((EditText) view.findViewById(R.id.other_radio_button_edit_text)).setText("In a month");
        assertEquals("In a month", last().getValue());
        assertTrue(last().isOther());
        assertTrue(((RadioButton) view.findViewById(R.id.other_radio_button)).isChecked());
        assertEquals(-1, choices.getCheckedRadioButtonId());
    }

    @Test
    public void theTickedBoxesAndTheOtherTextAreTheAnswer() {
        CheckboxQuestionView view = new CheckboxQuestionView(activity, null);
        view.bind(question("rooms", QocQuestion.Type.CHECKBOX, "Kitchen", "Bathroom", "Bedroom"), listener);
        LinearLayout boxes = view.findViewById(R.id.checkboxes);

        ((CheckBox) boxes.getChildAt(2)).setChecked(true);
        ((CheckBox) boxes.getChildAt(0)).setChecked(true);
        ((EditText) view.findViewById(R.id.other_checkbox_edit_text)).setText("Garage");

        assertEquals("rooms", last().getId());
        assertEquals(Arrays.asList("Kitchen", "Bedroom", "Garage"), last().getAnswers());
        assertTrue(last().getChecked());
    }

    @Test
    public void theOtherChoiceAndItsFieldSayOther() {
        RadioQuestionView radio = new RadioQuestionView(activity, null);
        radio.bind(question("when", QocQuestion.Type.RADIO, "This week"), listener);
        CheckboxQuestionView boxes = new CheckboxQuestionView(activity, null);
        boxes.bind(question("rooms", QocQuestion.Type.CHECKBOX, "Kitchen"), listener);

        assertEquals("Other", ((RadioButton) radio.findViewById(R.id.other_radio_button)).getText().toString());
        assertEquals("Other", String.valueOf(((EditText) radio.findViewById(R.id.other_radio_button_edit_text)).getHint()));
        assertEquals("Other", ((CheckBox) boxes.findViewById(R.id.other_checkbox)).getText().toString());
        assertEquals("Other", String.valueOf(((EditText) boxes.findViewById(R.id.other_checkbox_edit_text)).getHint()));
    }

    @Test
    public void theTypedTextIsTheAnswer() {
        TextQuestionView view = new TextQuestionView(activity);
        view.bind(question("email", QocQuestion.Type.TEXT), listener);
        assertEquals(android.view.View.VISIBLE, view.findViewById(R.id.question_subtext).getVisibility());

        view.getTextInput().setText("ann@example.com");

        assertEquals("email", last().getId());
        assertEquals("ann@example.com", last().getValue());
    }

    @Test
    public void aViewBoundAgainGivesTheTypedTextOnlyToItsNewQuestion() {
        TextQuestionView view = new TextQuestionView(activity);
        view.bind(question("email", QocQuestion.Type.TEXT), listener);
        view.bind(question("phone", QocQuestion.Type.TEXT), listener);

        view.getTextInput().setText("555 0100");

        for (QuestionAnswer answer : answers) {
            assertEquals("phone", answer.getId());
        }
        assertEquals("555 0100", last().getValue());
    }
}
