/*
 * Builds a POST request to "/account/cc/validate" for the given card, and on parsing returns that
 * same card rather than anything read from the JSON.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.BillableCreditCard;
import com.dalrolio.android.serializable.PaymentMethod;

import org.apache.http.client.HttpClient;
import org.json.JSONObject;

/**
 * Validates a credit card
 */
@SuppressWarnings("serial")
public class ValidateCreditCardRequest extends AbstractCreditCardValidationRequest {

    private BillableCreditCard mCard;

	public ValidateCreditCardRequest(HttpClient client, Callback callback, BillableCreditCard card) {
        super(RequestType.POST, "/account/cc/validate", client, callback, card);
        mCard = card;
	}

	@Override
	public PaymentMethod parsePaymentMethod(JSONObject json) {
		PaymentMethod rtVal = mCard;
		// Clearing the field means only the first parse gets the card; any later call returns
		// null.
		mCard = null;
		return rtVal;
	}
}
