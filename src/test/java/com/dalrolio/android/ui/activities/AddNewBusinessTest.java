package com.dalrolio.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.mutatebiz.ActivityAddBusiness;
import com.dalrolio.android.ui.activities.mutatebiz.AddAddress;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A customer adds a business from the add-business sheet: the form it opens sends the business
 * with the address typed; a business without an address is refused on the form; one who works
 * there is sent to the claim flow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class AddNewBusinessTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** The sheet shown, the button tapped: the screen it opens. */
    private static Intent tapOnTheSheet(int buttonId) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(R.style.Theme_Yelp);
        FragmentActivity activity = host.setup().get();
        AddNewBizDialog sheet = AddNewBizDialog.newSearchInstance();
        sheet.show(activity.getSupportFragmentManager(), "add");
        shadowOf(Looper.getMainLooper()).idle();
        sheet.getDialog().findViewById(buttonId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** "I'm a customer": the form. */
    private ActivityAddBusiness openTheForm() {
        Intent intent = tapOnTheSheet(R.id.im_a_customer_button);
        assertEquals(ActivityAddBusiness.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityAddBusiness.class, intent).setup().get();
    }

    @Test
    public void theBusinessTypedInIsSent() throws Exception {
        ActivityAddBusiness form = openTheForm();
        ((TextView) form.findViewById(R.id.business_name)).setText("Corner Bakery");
        ((TextView) form.findViewById(R.id.business_phone)).setText("555-0100");
        form.findViewById(R.id.business_address).performClick();
        Intent addressIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(AddAddress.class.getName(), addressIntent.getComponent().getClassName());
        Address typed = new Address(Locale.US);
        typed.setAddressLine(0, "3 Elm St"); // as the address screen builds it: street lines, then the locality
        typed.setAddressLine(1, "");
        typed.setAddressLine(2, "Springfield");
        typed.setLocality("Springfield");
        typed.setCountryCode("US");
        shadowOf(form).receiveResult(addressIntent, Activity.RESULT_OK, AddAddress.getIntent(form, typed, "Corner Bakery"));
        assertEquals("3 Elm St, Springfield", ((TextView) form.findViewById(R.id.business_address)).getText().toString());

        server.enqueue(new MockResponse().setBody("{\"business\": {\"id\": \"new1\", \"name\": \"Corner Bakery\"}}"));
        form.findViewById(R.id.submit_business).performClick();
        okhttp3.mockwebserver.RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/add", request.getRequestUrl().encodedPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("name=Corner+Bakery"));
        assertTrue(body, body.contains("address1=3+Elm+St"));
        assertTrue(body, body.contains("city=Springfield"));
        assertTrue(body, body.contains("geocode=true"));
        assertTrue(body, body.contains("phone=555-0100"));
        for (int i = 0; i < 500 && !form.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("new1", ActivityAddBusiness.getBusiness(shadowOf(form).getResultIntent()).getId());
    }

    @Test
    public void oneWhoWorksThereIsSentToTheClaimFlow() {
        Intent intent = tapOnTheSheet(R.id.i_work_at_the_business_button);
        assertEquals(com.dalrolio.android.bizonboard.BizClaimFlowActivity.class.getName(), intent.getComponent().getClassName());
        com.dalrolio.android.apis.bizapp.models.UtmParameters utm = (com.dalrolio.android.apis.bizapp.models.UtmParameters)
                intent.getSerializableExtra(com.dalrolio.android.bizonboardutils.UtmParametersLoader.EXTRA_UTM_PARAMETERS);
        assertEquals("add_business_as_owner", utm.getUtmContent());
    }

    @Test
    public void aBusinessWithoutAnAddressIsRefused() throws Exception {
        ActivityAddBusiness form = openTheForm();
        ((TextView) form.findViewById(R.id.business_name)).setText("Corner Bakery");
        form.findViewById(R.id.submit_business).performClick();
        assertNotNull(((TextView) form.findViewById(R.id.business_address)).getError());
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }
}
