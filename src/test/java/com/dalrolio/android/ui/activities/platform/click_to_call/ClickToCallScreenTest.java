package com.dalrolio.android.ui.activities.platform.click_to_call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.clicktocall.ClickToCallInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The click-to-call sheet shows the business's numbers under its title, and a tapped number opens
 * the dialer with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ClickToCallScreenTest {

    @Test
    public void showsTheNumbersAndATapDialsOne() {
        ClickToCallInfo info = new ClickToCallInfo("Call Taqueria Uno", Arrays.asList(
                new ClickToCallInfo.Option("24x24_delivery_take_out", "Delivery and takeout", "+14155550100"),
                new ClickToCallInfo.Option("18x18_phone", "The restaurant", "+14155550199")));
        Intent intent = ClickToCallRouter.getIntent(AppData.instance(), "biz1", "Taqueria Uno", info, null);
        ActivityClickToCall sheet = Robolectric.buildActivity(ActivityClickToCall.class, intent).setup().visible().get();

        assertEquals("Call Taqueria Uno", ((TextView) sheet.findViewById(R.id.header_title)).getText().toString());
        RecyclerView list = sheet.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        assertEquals("The restaurant", ((TextView) second.findViewById(R.id.click_to_call_text)).getText().toString());
        assertEquals("+14155550199", ((TextView) second.findViewById(R.id.click_to_call_number)).getText().toString());

        second.performClick();
        Intent dial = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        assertEquals("+14155550199", dial.getData().getSchemeSpecificPart());
    }
}
