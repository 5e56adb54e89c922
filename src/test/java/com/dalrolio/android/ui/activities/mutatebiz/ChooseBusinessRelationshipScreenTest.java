package com.dalrolio.android.ui.activities.mutatebiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The relationship chooser ends with the relationship the user picked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ChooseBusinessRelationshipScreenTest {

    @Test
    public void aWorkerPickedIsHandedBack() {
        ActivityChooseBusinessRelationship screen = Robolectric.buildActivity(ActivityChooseBusinessRelationship.class,
                new Intent(AppData.instance(), ActivityChooseBusinessRelationship.class)).setup().get();

        screen.findViewById(R.id.i_work_at_the_business_button).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("relationship",
                ActivityChooseBusinessRelationship.DEFAULT_RELATIONSHIP));
    }
}
