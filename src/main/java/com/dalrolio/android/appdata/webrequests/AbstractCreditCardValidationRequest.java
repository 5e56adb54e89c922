/*
 * Base for secure requests that post a payment method and turn the reply into either a parsed
 * payment method or per-field validation errors. The constructor forces secure mode and posts the
 * method's fields, and setSecure is then overridden so later calls change nothing. Error codes 19
 * and 12 are stored as an error container instead of taking the normal error path. While errors
 * are stored, process returns null without parsing, and onSuccess sends them to onFieldError
 * instead of onSuccess.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.PaymentMethod;
import com.dalrolio.android.util.PaymentMethodPostUtils;

import java.util.Collections;

import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractCreditCardValidationRequest extends ApiRequest<Void, Void, PaymentMethod> {
    

    public interface Callback extends ApiRequest.RequestCallback {
        public void onSuccess(PaymentMethod paymentMethod);
        
        public void onFieldError(PaymentMethodPostUtils.ErrorContainer errors);
    }

    private PaymentMethodPostUtils.ErrorContainer mFieldErrors;
    
    protected AbstractCreditCardValidationRequest(RequestType type, String path, HttpClient client, Callback callback, PaymentMethod paymentMethod) {
        super(type, path, client, callback);
        // Calls the superclass setter directly, because this class's own override ignores every
        // call.
        super.setSecure(true);
        PaymentMethodPostUtils.postPaymentMethod(paymentMethod, this);
    }
    
    @Override
    public void setSecure(boolean secure) {
        // ignore this
    }

    @Override
    protected void processErrorMessage(JSONObject fullJsonError, JSONObject message) throws ApiException {
        // A message with no numeric code gives -1, which takes the default error handling.
        int code = message.optInt("code", -1);
        if (code != 19
            && code != 12) {
            super.processErrorMessage(fullJsonError, message);
        } else {
            try {
                JSONArray fields;
                if (code == 12) {
                    // Form filling errors use a flat error format, we must adapt it to use
                    // the normal error container implementation.
                    JSONObject fake = new JSONObject();
                    fake.put("name", message.getString("field"));
                    fake.put("localized_description", message.getString("localized_description"));
                    // Wraps the single flat error in a one-element array, so both codes feed the
                    // same container constructor.
                    fields = new JSONArray(Collections.singleton(fake));
                } else {
                    fields = message.getJSONArray("fields");
                }
                mFieldErrors = new PaymentMethodPostUtils.ErrorContainer(fields);
            } catch (JSONException e) {
                // If the expected keys are missing, falls back to the normal error handling
                // instead of storing field errors.
                super.processErrorMessage(fullJsonError, message);
            }
        }
    }

    @Override
    protected void onSuccess(PaymentMethod paymentMethod) {
        Callback callback = (Callback) getCallback();
        if (callback != null) {
            if (mFieldErrors == null) {
                callback.onSuccess(paymentMethod);
            } else {
                callback.onFieldError(mFieldErrors);
            }
            // Reset after delivery; the errors stay stored when no callback is set.
            mFieldErrors = null;
        }
    }

    @Override
    public final PaymentMethod process(JSONObject json) throws YelpException, JSONException {
        if (mFieldErrors != null) {
            return null;
        }
        return parsePaymentMethod(json);
    }
    
    /**
     * An indirection around constructing the Web Object with the parse method so that if the
     * request fails validation we don't need to supply a dummy object.
     * 
     * @param json
     * @throws JSONException
     * @throws YelpException
     */
    public abstract PaymentMethod parsePaymentMethod(JSONObject json) throws JSONException, YelpException;

}
