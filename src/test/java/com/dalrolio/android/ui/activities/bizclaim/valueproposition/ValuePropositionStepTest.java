package com.dalrolio.android.ui.activities.bizclaim.valueproposition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.bizclaim.email.ActivityBizClaimEmail;
import com.dalrolio.android.util.BizClaimUtil;
import com.dalrolio.bunsen.BunsenService;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A new claim in the value-props cohort opens on what claiming brings: its pages, the claim and
 * log-in buttons; "Claim" starts the claim at the owner's e-mail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ValuePropositionStepTest {

    @After
    public void reset() {
        BunsenService.getInstance().updateAssignments(Collections.<String, String>emptyMap());
    }

    @Test
    public void aNewClaimShowsWhatClaimingBringsThenStartsAtTheOwnersEmail() throws Exception {
        BunsenService.getInstance().updateAssignments(
                Collections.singletonMap("android_native_claim_flow_mvp", "new_claim_flow_with_value_props"));
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject(
                "{\"id\": \"biz-1\", \"name\": \"Cafe Uno\", \"phone\": \"+14155550124\"}"));
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        BizClaimUtil.startClaimFlow(page, business, BizClaimUtil.SourceButton.BIZ_PAGE_TOP);
        Intent step = shadowOf(page).getNextStartedActivity();

        ActivityValueProposition valueProps =
                Robolectric.buildActivity(ActivityValueProposition.class, step).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = valueProps.findViewById(R.id.value_proposition_title);
        assertEquals(valueProps.getString(R.string.value_prop_biz_house_title), title.getText().toString());
        assertEquals(4, ((android.view.ViewGroup) valueProps.findViewById(R.id.tab_button_holder)).getChildCount());
        assertEquals(View.VISIBLE, valueProps.findViewById(R.id.login).getVisibility());

        valueProps.findViewById(R.id.claim).performClick();
        Intent email = shadowOf(valueProps).getNextStartedActivity();
        assertEquals(ActivityBizClaimEmail.class.getName(), email.getComponent().getClassName());
    }
}
