/*
 * Saves a billable credit card to the account with a POST; the validation base class sends the
 * card, and this class only reads back the stored payment method.
 */
package com.dalrolio.android.appdata.webrequests;

import android.text.TextUtils;

import com.dalrolio.android.serializable.BillableCreditCard;
import com.dalrolio.android.serializable.PaymentMethod;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveCreditCardRequest extends AbstractCreditCardValidationRequest {
    public SaveCreditCardRequest(final HttpClient httpRequest, Callback callback, BillableCreditCard card) {
        super(ApiRequest.RequestType.POST, "account/cc/save", httpRequest, callback, card);
    }

    @Override
    public PaymentMethod parsePaymentMethod(JSONObject root) throws JSONException, YelpException {
        // A payment method without an id or a description is rejected with a JSONException, so
        // such a response is handled like malformed JSON instead of being returned;
        // TextUtils.isEmpty treats null and "" alike.
        PaymentMethod pm = PaymentMethod.CREATOR.parse(root.getJSONObject("payment_method"));
        if (TextUtils.isEmpty(pm.getId()) || TextUtils.isEmpty(pm.getDescription())) {
            throw new JSONException(String.format("Missing Id or Description for Saved Credit Card : Id[%s], ImageUrl[%s]", pm.getId(), pm.getImageUrl()));
        }
        return pm;
    }

}
