package com.dalrolio.android.ui.activities.bizclaim.complete;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.support.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The claim's "you are almost there" step: without the owners' app on the device, it offers the
 * owners' support, which opens in the in-app browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ClaimAlmostThereStepTest {

    @Test
    public void withoutTheOwnersAppItOffersSupport() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBizClaimYouAreAlmostThere.class)
                .putExtra("extra.business", "biz-1");
        ActivityBizClaimYouAreAlmostThere step = Robolectric.buildActivity(ActivityBizClaimYouAreAlmostThere.class, intent)
                .setup().get();
        assertEquals(View.GONE, step.findViewById(R.id.first_view).getVisibility());
        assertEquals(View.VISIBLE, step.findViewById(R.id.second_view).getVisibility());

        step.findViewById(R.id.second_view).performClick();
        Intent support = shadowOf(step).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), support.getComponent().getClassName());
        assertEquals(step.getString(R.string.biz_claim_support_url), support.getParcelableExtra("key.uri").toString());
    }
}
