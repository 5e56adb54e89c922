package com.dalrolio.android.ui.activities.messaging;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.dalrolio.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The questions-on-composer layout's intro shows the business in the request-a-quote passport. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsOnComposerLayoutTest {

    @Test
    public void theIntroHoldsTheBusinessPassport() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View layout = LayoutInflater.from(activity).inflate(R.layout.activity_questions_on_composer, null);
        assertTrue(layout.findViewById(R.id.qoc_business_passport) instanceof RAQBusinessPassportView);
    }
}
