package com.dalrolio.android.ui.activities.bizclaim.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The claim's extension step: the extension typed opens the verification call for the business,
 * whose success closes the step with it; an extension with letters is marked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class AddExtensionStepTest {

    private ActivityBizClaimAddAnExtension open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBizClaimAddAnExtension.class)
                .putExtra("extra.business", "biz-1");
        return Robolectric.buildActivity(ActivityBizClaimAddAnExtension.class, intent).setup().get();
    }

    @Test
    public void theExtensionTypedOpensTheCallAndItsSuccessEndsTheStep() {
        ActivityBizClaimAddAnExtension step = open();
        assertFalse(step.findViewById(R.id.add_extension_button).isEnabled());
        ((TextView) step.findViewById(R.id.extension)).setText("12#");
        assertTrue(step.findViewById(R.id.add_extension_button).isEnabled());
        step.findViewById(R.id.add_extension_button).performClick();

        Intent call = shadowOf(step).getNextStartedActivityForResult().intent;
        assertEquals("com.dalrolio.android.ui.activities.bizclaim.verification.ActivityBizClaimVerificationCalling",
                call.getComponent().getClassName());
        assertEquals("biz-1", call.getStringExtra("extra.business"));
        assertEquals("12#", call.getStringExtra("phone_number_extension"));

        shadowOf(step).receiveResult(call, R.id.success, null);
        assertTrue(step.isFinishing());
        assertEquals(R.id.success, shadowOf(step).getResultCode());
    }

    @Test
    public void theClaimGoesOnForTheSameBusinessOnceTheStepIsRecreated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBizClaimAddAnExtension.class)
                .putExtra("extra.business", "biz-1");
        ActivityController<ActivityBizClaimAddAnExtension> controller =
                Robolectric.buildActivity(ActivityBizClaimAddAnExtension.class, intent).setup();
        ((TextView) controller.get().findViewById(R.id.extension)).setText("12#");
        ActivityBizClaimAddAnExtension step = controller.recreate().get();
        step.findViewById(R.id.add_extension_button).performClick();

        Intent call = shadowOf(step).getNextStartedActivityForResult().intent;
        assertEquals("biz-1", call.getStringExtra("extra.business"));
        assertEquals("12#", call.getStringExtra("phone_number_extension"));
    }

    @Test
    public void anExtensionWithLettersIsMarked() {
        ActivityBizClaimAddAnExtension step = open();
        ((TextView) step.findViewById(R.id.extension)).setText("12a");
        step.findViewById(R.id.add_extension_button).performClick();
        assertEquals(View.VISIBLE, step.findViewById(R.id.error_container).getVisibility());
        assertNull(shadowOf(step).getNextStartedActivity());
    }
}
