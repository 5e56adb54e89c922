package com.dalrolio.android.ui.activities.rewards.posttransactionpitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The rewards pitch after an order, opened with the extras it reads (no code of the app opens it):
 * it confirms the pickup and where the receipt went, and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class RewardsPostTransactionPitchScreenTest {

    private static ActivityController<ActivityRewardsPostTransactionPitchOnePage> open() {
        Intent intent = new Intent(AppData.instance(), ActivityRewardsPostTransactionPitchOnePage.class)
                .putExtra("email", "ann@example.com").putExtra("is_pickup", true);
        return Robolectric.buildActivity(ActivityRewardsPostTransactionPitchOnePage.class, intent).setup();
    }

    @Test
    public void itConfirmsThePickupAndCloses() {
        ActivityRewardsPostTransactionPitchOnePage pitch = open().get();

        assertEquals(pitch.getString(R.string.rewards_posttransaction_pitch_title_pickup), pitch.confirmationTitle.getText().toString());
        assertEquals(pitch.getString(R.string.rewards_posttransaction_pitch_message, "ann@example.com"),
                pitch.confirmationMessage.getText().toString());
        assertEquals(View.GONE, pitch.loadingPanel.getVisibility());

        pitch.closeButton.performClick();
        assertTrue(pitch.isFinishing());
    }
}
