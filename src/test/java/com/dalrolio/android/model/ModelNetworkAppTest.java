package com.dalrolio.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import com.dalrolio.android.model.app.OrderStatus;
import com.dalrolio.android.model.network.v2.InvoiceMessage;
import com.dalrolio.android.model.network.v2.MessageWrapper;
import com.dalrolio.android.model.network.v2.TextMessage;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Models of model/network (v2 messages) and model/app (order status) read from the API's JSON. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelNetworkAppTest {

    private static MessageWrapper message(String type, String content) throws JSONException {
        return MessageWrapper.CREATOR.parse(new JSONObject("{\"message_type\":\"" + type + "\",\"message_content\":" + content + "}"));
    }

    @Test
    public void messageContentIsParsedAsItsTypesKindAndUnknownTypesFallBackToText() throws Exception {
        MessageWrapper invoice = message("INVOICE_V2", "{\"invoice_url\":\"https://example.invalid/i\",\"amount\":1200}");
        assertEquals(MessageWrapper.MessageType.INVOICE_V2, invoice.getMessageType());
        assertTrue(invoice.messageContent instanceof InvoiceMessage);

        assertEquals("Hi", ((TextMessage) message("TEXT", "{\"text\":\"Hi\"}").messageContent).getText());
        assertEquals("Update the app", ((TextMessage) message("HOLOGRAM", "{\"fallback_text\":\"Update the app\"}").messageContent).getText());
        assertEquals("", ((TextMessage) message("HOLOGRAM", "{}").messageContent).getText());
    }

    @Test
    public void messageContentThatIsNoObjectThrows() throws Exception {
        try {
            message("TEXT", "\"Hi\"");
            fail("a content that is no object must fail");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void orderStatusReadsBrandAndCourierLocationAndSurvivesAParcel() throws Exception {
        OrderStatus status = OrderStatus.CREATOR.parse(new JSONObject("{\"brand\":\"grubhub\",\"location\":\"37.77,-122.42\","
                + "\"first_name\":\"Kim\",\"lookup_reference\":\"o-1\",\"is_prompt_contact_for_service\":true}"));
        assertEquals(new LatLng(37.77, -122.42), status.getLocation());

        Parcel parcel = Parcel.obtain();
        status.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        OrderStatus copy = OrderStatus.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(status, copy);
        assertEquals(OrderStatus.Brand.GRUBHUB.apiString, copy.writeJSON().getString("brand"));
        assertEquals(0, copy.writeJSON().getJSONArray("actions").length());
    }

    @Test
    public void orderStatusLocationThatIsNoPairThrows() throws Exception {
        try {
            OrderStatus.CREATOR.parse(new JSONObject("{\"brand\":\"grubhub\",\"location\":\"downtown\"}"));
            fail("a location that is no lat,lng pair must fail");
        } catch (NumberFormatException expected) {
        }
    }
}
