/*
 * Collects a card holder's name, street, postal code, card number, CVV and expiry month and year,
 * checks them locally, then sends the card to the server. The Submit button runs submitIfValid,
 * which calls setErrorsOnValidate and builds a BillableCreditCard only if that finds no errors. It
 * sends a save request when the future-payment box is checked and a validate-only request
 * otherwise. Server replies come back through MetricFiringCallback into onSuccess, onError or
 * onFieldError. Those methods and onCreateDialog share mErrorMessage to show the error dialog, and
 * a success returns the PaymentMethod to the caller through the result intent.
 */
package com.dalrolio.android.ui.activities.account;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.ArrayAdapter;
import android.widget.Checkable;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.AbstractCreditCardValidationRequest;
import com.dalrolio.android.appdata.webrequests.AbstractCreditCardValidationRequest.Callback;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.SaveCreditCardRequest;
import com.dalrolio.android.appdata.webrequests.ValidateCreditCardRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.BillableCreditCard;
import com.dalrolio.android.serializable.PaymentMethod;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.account.FormElementValidator.CreditCardPreValidator;
import com.dalrolio.android.ui.activities.account.FormElementValidator.NonEmptyTextValidator;
import com.dalrolio.android.ui.util.UtilUI;
import com.dalrolio.android.util.PaymentMethodPostUtils.ErrorContainer;
import com.dalrolio.android.util.StringUtils;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Serves as its own request callback, so each server reply lands on the methods below, wrapped by
 * MetricFiringCallback for tracking.
 */
public class AddCreditCard extends YelpActivity implements AbstractCreditCardValidationRequest.Callback {

    /**
     * Extra keys are prefixed with the class name so they cannot clash with other extras carried
     * on the same intent, which onSuccess copies from the launching intent.
     */
    private static final String CREDIT_CARD_EXTRA = AddCreditCard.class.getName() + ".creditcard.xtra";
    private static final String FORCE_ADD_EXTRA = AddCreditCard.class.getName() + ".force.xtra";

    private TextView mName;
    private TextView mStreet;
    private TextView mZipCode;
    private TextView mCreditCardNumber;
    private TextView mCvvCode;
    private Spinner mExpirationMonth;
    private Spinner mExpirationYear;
    private Checkable mFuturePayment;
    private View mCancelButton;
    private View mSubmitButton;

    /**
     * Text for the information_error dialog. It is set by onError or onFieldError just before
     * showDialog and cleared when the dialog is dismissed.
     */
    private String mErrorMessage;

    /**
     * With forceAdd true, onCreate hides the Cancel button, so the form offers only Submit.
     */
    public static Intent intentForAdd(Context context, boolean forceAdd) {
        Intent intent = new Intent(context, AddCreditCard.class);
        intent.putExtra(AddCreditCard.FORCE_ADD_EXTRA, forceAdd);
        return intent;
    }

    /**
     * Reads the card that onSuccess stored under CREDIT_CARD_EXTRA. An intent without that extra
     * yields null.
     */
    public static PaymentMethod getCreditCardResult(Intent result) {
        return (PaymentMethod) result.getParcelableExtra(CREDIT_CARD_EXTRA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_creditcard);

        mName = (TextView)findViewById(R.id.name_as_on_card);
        mStreet = (TextView)findViewById(R.id.street_address);
        mZipCode = (TextView)findViewById(R.id.postal_code);
        mCreditCardNumber = (TextView)findViewById(R.id.creditcard_number);
        mCvvCode = (TextView)findViewById(R.id.cvv_code);
        mExpirationMonth = (Spinner)findViewById(R.id.expiration_month);
        mExpirationYear = (Spinner)findViewById(R.id.expiration_year);
        mFuturePayment = (Checkable)findViewById(R.id.add_creditcard_for_future);

        final ArrayAdapter<CharSequence> months = new ArrayAdapter<CharSequence>(this, R.layout.spinner_view);
        months.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Builds one label per month from the long month name and its 1-based number. The list
        // position therefore matches the 0-based Calendar month that submitIfValid and
        // setErrorsOnValidate read back.
        for (int month = 0, numMonths = new DateFormatSymbols().getMonths().length; month < numMonths; ++month) {
            // The thirteenth entry is only used by calendars with an extra month
            if (month != 12) {
                final String monthName = DateUtils.getMonthString(month, DateUtils.LENGTH_LONG);
                months.add(StringUtils.htmlFormatResource(this, R.string.month_label_format, monthName, month + 1));
            }
        }
        mExpirationMonth.setAdapter(months);
        // Calendar.MONTH is 0-based, so it is also the spinner position of the current month.
        mExpirationMonth.setSelection(Calendar.getInstance().get(Calendar.MONTH));

        final int baseYear = Calendar.getInstance().get(Calendar.YEAR);
        final ArrayAdapter<Integer> years = new ArrayAdapter<Integer>(this, R.layout.spinner_view);
        years.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Offers fifteen years, from the current year Y through Y+14. Position 0, the current
        // year, is selected by default.
        for (int year = 0; year < 15; ++year) {
            years.add(baseYear + year);
        }
        mExpirationYear.setAdapter(years);

        // The card filter goes in front of any filters already set on the view, such as a length
        // limit from the layout, so it runs first and strips characters before they reach the
        // others.
        InputFilter[] existingFilters = mCreditCardNumber.getFilters();
        if(existingFilters != null) {
            InputFilter[] updatedFilters = new InputFilter[existingFilters.length + 1];
            System.arraycopy(existingFilters, 0, updatedFilters, 1, existingFilters.length);
            updatedFilters[0] = new CreditCardInputFilter();
            existingFilters = updatedFilters;
        } else {
            existingFilters = new InputFilter[]{ new CreditCardInputFilter() };
        }

        mCreditCardNumber.setFilters(existingFilters);
        // Runs the Luhn pre-check when focus leaves the card field, so a bad number is flagged
        // before Submit is pressed.
        OnFocusChangeListener listener = new ValidateOnRemoveFocus(new CreditCardPreValidator(), R.string.please_enter_a_valid_credit_card_number);
        mCreditCardNumber.setOnFocusChangeListener(listener);

        mSubmitButton = findViewById(R.id.submit_button);
        mSubmitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                submitIfValid();
            }
        });

        mCancelButton = findViewById(R.id.cancel_button);
        mCancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

        if (getIntent().getBooleanExtra(FORCE_ADD_EXTRA, false)) {
            mCancelButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog ids are string resource ids, and the same id is used as the dialog's title.
        switch (id) {
        case R.string.information_error:
            return UtilUI.createAlertBuilder(this, getString(id), mErrorMessage).setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clears the message once the dialog is dismissed, so onFieldError can tell
                    // whether a new error came in, and drops the dialog, so the next error builds
                    // one with its own message.
                    mErrorMessage = null;
                    removeDialog(R.string.information_error);
                }
            }).create();

        // Shown by setErrorsOnValidate. Cancelling it moves focus to the month spinner so the user
        // can pick a new expiry date.
        case R.string.expiration_date_passed:
            return UtilUI.createAlertBuilder(this, id, R.string.update_expiration_date).setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mExpirationMonth.requestFocus();
                }
            }).create();
        }
        return super.onCreateDialog(id);
    }

    public void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void submitIfValid() {
        // setErrorsOnValidate returns true when any check failed, so the request is built only
        // when the form passed every check.
        if (setErrorsOnValidate() == false) {
            final Address address = new Address(AppData.from(this).getLocaleSettings().getLocale());
            address.setFeatureName(String.valueOf(mName.getText()));
            address.setAddressLine(0, String.valueOf(mStreet.getText()));
            address.setPostalCode(String.valueOf(mZipCode.getText()));

            final String cvvCode = TextUtils.isEmpty(mCvvCode.getText()) ? null : String.valueOf(mCvvCode.getText());
            final String ccNumber = String.valueOf(mCreditCardNumber.getText());
            // Keeps the last four characters of the number as typed, dashes included. For example,
            // "4111-1111-1111-1111" gives "1111", and a number shorter than four characters is
            // used whole because the start index is clamped at 0.
            final String description = getString(R.string.card_ending_in, ccNumber.substring(Math.max(ccNumber.length() - 4, 0)));
            // The month is sent 1-based: position 0, January, becomes 1.
            final Pair<Integer, Integer> expire = Pair.create(mExpirationMonth.getSelectedItemPosition() + 1,
                                                              (Integer) mExpirationYear.getSelectedItem());

            final BillableCreditCard creditCard = new BillableCreditCard(description, address, ccNumber, cvvCode, expire);
            final ApiRequest<Void, ?, PaymentMethod> creditCardRequest;
            // A checked box stores the card for later use; otherwise the card is only validated.
            // Either way the activity receives the result through a MetricFiringCallback.
            if (mFuturePayment.isChecked()) {
                final Callback callback
                        = new MetricFiringCallback(this, EventIri.AccountCreditCardSaved, EventIri.AccountCreditCardSaveFailed);
                creditCardRequest = new SaveCreditCardRequest(AppData.from(this).getHttpClient(), callback, creditCard);
            } else {
                final Callback callback
                        = new MetricFiringCallback(this, EventIri.AccountCreditCardValidated, EventIri.AccountCreditCardValidated);
                creditCardRequest = new ValidateCreditCardRequest(AppData.from(this).getHttpClient(), callback, creditCard);
            }
            creditCardRequest.execute();
            showLoadingDialog(creditCardRequest, R.string.loading);
        }
    }

    /**
     * Runs every check instead of stopping at the first failure, so each bad field gets its own
     * inline error in one pass. Returns true if any check failed.
     */
    private boolean setErrorsOnValidate() {
        boolean isGood = true;
        final NonEmptyTextValidator isEmpty = new NonEmptyTextValidator();
        if (isEmpty.validate(mName) == false) {
            mName.setError(getText(R.string.please_enter_your_name));
            isGood = false;
        }
        if (isEmpty.validate(mStreet) == false) {
            mStreet.setError(getText(R.string.please_enter_your_address));
            isGood = false;
        }
        if (isEmpty.validate(mZipCode) == false) {
            mZipCode.setError(getText(R.string.please_enter_your_postal));
            isGood = false;
        }
        // The CVV must be non-empty and digits only. An empty CVV therefore never reaches the null
        // branch in submitIfValid.
        if (isEmpty.validate(mCvvCode) == false || TextUtils.isDigitsOnly(mCvvCode.getText()) == false) {
            mCvvCode.setError(getText(R.string.please_enter_a_valid_cvv_code));
            isGood = false;
        }
        if (isEmpty.validate(mCreditCardNumber) == false
            || (new CreditCardPreValidator()).validate(mCreditCardNumber) == false) {
            mCreditCardNumber.setError(getText(R.string.please_enter_a_valid_credit_card_number));
            isGood = false;
        }

        final Calendar cal = Calendar.getInstance();
        // Clearing the calendar zeroes the time and day fields, so the date built below is
        // midnight of the chosen month's last day.
        cal.clear();
        cal.set(Calendar.MONTH, Integer.valueOf(mExpirationMonth.getSelectedItemPosition()));
        cal.set(Calendar.YEAR, (Integer)mExpirationYear.getSelectedItem());
        // this is needed to get to the end of the month
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));

        final Calendar today = Calendar.getInstance();
        if (today.after(cal)) {
            showDialog(R.string.expiration_date_passed);
            isGood = false;
        }

        return !isGood;
    }

    @Override
    public void onFieldError(ErrorContainer errors) {
        // Each field takes the server's message for it. A missing message clears any error left
        // from before.
        mStreet.setError(errors.getAddressErrorMessage());
        mZipCode.setError(errors.getPostalCodeErrorMessage());
        mCreditCardNumber.setError(errors.getCreditCardNumberErrorMessage());
        mCvvCode.setError(errors.getCvvErrorMessage());
        mName.setError(errors.getNameErrorMessage());

        if (!TextUtils.isEmpty(errors.getExpirationDateErrorMessage())) {
            // The payment-method-id message is checked second, so it wins when both it and the
            // expiration message are present. A field with no message keeps mErrorMessage as it
            // was.
            mErrorMessage = errors.getExpirationDateErrorMessage();
        }
        if (!TextUtils.isEmpty(errors.getPaymentMethodIdErrorMessage())) {
            mErrorMessage = errors.getPaymentMethodIdErrorMessage();
        }
        if (!TextUtils.isEmpty(mErrorMessage)) {
            showDialog(R.string.information_error);
        }
        hideLoadingDialog();
    }

    @Override
    public void onSuccess(PaymentMethod card) {
        hideLoadingDialog();
        final Intent intent = new Intent(getIntent());
        intent.putExtra(CREDIT_CARD_EXTRA, card);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
        hideLoadingDialog();
        mErrorMessage = e.getMessage(this);
        showDialog(R.string.information_error);
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.AccountAddCreditCard;
    }

    /**
     * Decorator that records a tracking event and then forwards each reply unchanged to the
     * wrapped callback. A field error counts as a failure for tracking.
     */
    private static final class MetricFiringCallback implements Callback {

        private final Callback mCallback;
        private final Iri mSuccess;
        private final Iri mFailure;

        private MetricFiringCallback(Callback callback, Iri success, Iri failure) {
            mCallback = callback;
            mSuccess = success;
            mFailure = failure;
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            AppData.trackIri(mFailure);
            mCallback.onError(request, e);
        }

        @Override
        public void onSuccess(PaymentMethod paymentMethod) {
            AppData.trackIri(mSuccess);
            mCallback.onSuccess(paymentMethod);
        }

        @Override
        public void onFieldError(ErrorContainer errors) {
            AppData.trackIri(mFailure);
            mCallback.onFieldError(errors);
        }
    }
}
