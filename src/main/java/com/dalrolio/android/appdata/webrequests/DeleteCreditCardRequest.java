/*
 * Posts a removal request for a saved payment method through the card validation request base,
 * with no callback.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.BillableCreditCard;
import com.dalrolio.android.serializable.PaymentMethod;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCreditCardRequest extends AbstractCreditCardValidationRequest{
	public DeleteCreditCardRequest(HttpClient client, PaymentMethod paymentMethod) {
		super(RequestType.POST, "account/payment_method/remove", client, null, paymentMethod);
		// A BillableCreditCard is rejected here with IllegalArgumentException, after the base
		// constructor has already run.
		if(paymentMethod instanceof BillableCreditCard){
			throw new IllegalArgumentException("Cannot delete card which does not exist");
		}
	}

	/**
	 * Returns null, since the removal response yields no payment method.
	 */
	@Override
	public PaymentMethod parsePaymentMethod(JSONObject result) throws JSONException, YelpException {
		return null;
	}
}
