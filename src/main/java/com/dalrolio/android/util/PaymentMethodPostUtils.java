package com.dalrolio.android.util;

import android.location.Address;
import android.text.TextUtils;
import android.util.Pair;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.serializable.BillableCreditCard;
import com.dalrolio.android.serializable.PaymentMethod;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Helper functions for posting payment methods and billable credit cards. */
public class PaymentMethodPostUtils {

    /**
     * Each key here doubles as a POST parameter name and as the "name" the server returns in an
     * error message, so ErrorContainer finds errors by these same strings.
     */
    private static final String ADDRESS = "cc_address";
    private static final String CREDITCARD_NUMBER = "cc_card_number";
    private static final String CVV = "cc_cvv";
    private static final String EXPIRATION_DATE = "cc_expiration";
    private static final String NAME = "cc_name";
    private static final String PAYMENT_METHOD_ID = "payment_method_id";
    private static final String POSTAL_CODE = "cc_postal_code";

    /**
     * Populates {@code request} with payment method data.  If {@code paymentMethod} is a
     * {@link BillableCreditCard} payment method, credit card data is added.
     *
     * @param paymentMethod   {@link PaymentMethod} to post
     * @param request         {@link ApiRequest} to populate
     */
    public static void postPaymentMethod(PaymentMethod paymentMethod, ApiRequest<?, ?, ?> request) {
        // An id that is null or empty means the method is new and not yet stored; only then is
        // card data sent instead.
        String id = paymentMethod.getId();
        if (!TextUtils.isEmpty(id)) {
            addPostParam(request, PAYMENT_METHOD_ID, id);
        } else {
            // The cast throws ClassCastException if a PaymentMethod that is not a
            // BillableCreditCard has no id.
            BillableCreditCard billableCreditCard = (BillableCreditCard)paymentMethod;
            postBillableCreditCard(billableCreditCard, request);
        }
    }

    /**
     * Populates {@code request} with credit card data.
     *
     * @param billableCreditCard   {@link BillableCreditCard} to post
     * @param request              {@link ApiRequest} to populate
     */
    public static void postBillableCreditCard(BillableCreditCard billableCreditCard,
                                              ApiRequest<?, ?, ?> request) {
        // extract data (with nullable fields)
        Address address = billableCreditCard.getAddress();
        // The feature name holds the cardholder name, not a place name.
        String name = address.getFeatureName();
        // getMaxAddressLineIndex returns -1 when the Address has no lines, and getAddressLine(0)
        // would then have nothing to return.
        String line0 = (address.getMaxAddressLineIndex() > -1) ? address.getAddressLine(0) : null;
        String postalCode = address.getPostalCode();

        // Null or empty values are dropped by addPostParam, so a card with only some fields set
        // yields a request with only those keys.
        addPostParam(request, NAME, name);
        addPostParam(request, ADDRESS, line0);
        addPostParam(request, POSTAL_CODE, postalCode);
        addPostParam(request, CREDITCARD_NUMBER, billableCreditCard.getCreditCardNumber());
        addPostParam(request, CVV, billableCreditCard.getCvv());

        // The pair is (month, year); a null pair or a null part of it throws here or when
        // formatted.
        Pair<Integer, Integer> monthYear = billableCreditCard.getExpirationDate();
        // two-digit month and two-digit year
        String dateString = String.format("%02d/%02d", monthYear.first, monthYear.second % 100);
        // A four-digit year keeps only its last two digits: month 3, year 2027 gives "03/27";
        // month 11, year 5 gives "11/05".
        addPostParam(request, EXPIRATION_DATE, dateString);
    }

    /** Checks for and adds non-null, non-empty POST params. */
    public static void addPostParam(ApiRequest<?, ?, ?> request, String key, String value) {
        // A null or empty value leaves the request without that key rather than sending an empty
        // one.
        if (!TextUtils.isEmpty(value)) {
            request.addPostParam(key, value);
        }
    }

    /** A {@link TreeMap} of error message keys to localized descriptions */
    public static class ErrorContainer {

        /**
         * A key repeated in the array keeps only its last description.
         */
        protected TreeMap<String, String> mMessages = new TreeMap<String, String>();

        /**
         * Throws JSONException if an entry is not an object or lacks "name" or
         * "localized_description".
         */
        public ErrorContainer(JSONArray messages) throws JSONException {
            final int length = messages.length();
            for (int i = 0; i < length; ++i) {
                JSONObject obj = messages.getJSONObject(i);
                mMessages.put(obj.getString("name"), obj.getString("localized_description"));
            }
        }

        /**
         * Each getter returns null when the server sent no message for that field.
         */
        public String getCvvErrorMessage() {
            return mMessages.get(PaymentMethodPostUtils.CVV);
        }

        public String getAddressErrorMessage() {
            return mMessages.get(PaymentMethodPostUtils.ADDRESS);
        }

        public String getCreditCardNumberErrorMessage() {
            return mMessages.get(PaymentMethodPostUtils.CREDITCARD_NUMBER);
        }

        public String getExpirationDateErrorMessage() {
            return mMessages.get(PaymentMethodPostUtils.EXPIRATION_DATE);
        }

        public String getNameErrorMessage() {
            return mMessages.get(PaymentMethodPostUtils.NAME);
        }

        public String getPaymentMethodIdErrorMessage() {
            return mMessages.get(PaymentMethodPostUtils.PAYMENT_METHOD_ID);
        }

        public String getPostalCodeErrorMessage() {
            return mMessages.get(PaymentMethodPostUtils.POSTAL_CODE);
        }
    }
}
