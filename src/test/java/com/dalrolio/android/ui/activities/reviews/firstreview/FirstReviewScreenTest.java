package com.dalrolio.android.ui.activities.reviews.firstreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.reviews.complete.ActivityReviewComplete;
import com.dalrolio.android.ui.widgets.LeftDrawableButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The screens after a user's first review, opened with the extras they read (nothing in the app
 * opens them): closing either goes on to the review-complete screen with the review's extras.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class FirstReviewScreenTest {

    private static Intent extras(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("review_id", "r1").putExtra("businessName", "Cafe Uno");
    }

    @Test
    public void closingTheFirstReviewOpensTheReviewComplete() {
        ActivityFirstReview screen = Robolectric.buildActivity(ActivityFirstReview.class,
                extras(ActivityFirstReview.class)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView writeAnother = ((LeftDrawableButton) screen.findViewById(R.id.write_another_review)).textView;
        assertEquals("WRITE A REVIEW", writeAnother.getTransformationMethod()
                .getTransformation(writeAnother.getText(), writeAnother).toString());
        screen.findViewById(R.id.close).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityReviewComplete.class.getName(), next.getComponent().getClassName());
        assertEquals("r1", next.getStringExtra("review_id"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theFirstToReviewABusinessNamesItAndGoesOn() {
        ActivityFirstToReviewBusiness screen = Robolectric.buildActivity(ActivityFirstToReviewBusiness.class,
                extras(ActivityFirstToReviewBusiness.class)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You're the first to review Cafe Uno!",
                ((TextView) screen.findViewById(R.id.title)).getText().toString());
        screen.findViewById(R.id.done_button).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityReviewComplete.class.getName(), next.getComponent().getClassName());
        assertEquals("r1", next.getStringExtra("review_id"));
        assertTrue(screen.isFinishing());
    }
}
