/*
 * Address entry form with a street field, an apartment field and a zip field, plus a locate
 * button. Another component can attach a handler to the locate button and write a found address
 * back with setAddress. getAddress reads the fields and throws ValidationException with a
 * localised message when a required field is empty. setAddressSubmitListener turns the zip field's
 * keyboard action into a search action that calls a submit callback.
 */
package com.dalrolio.android.ui.activities.search.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.model.network.PlatformAddress;
import com.dalrolio.android.R;
import com.dalrolio.android.widgets.FloatLabelLayout;
import com.dalrolio.android.util.StringUtils;

/**
 * View for entering an address
 */
public class UserEnterAddressView extends LinearLayout {

    /**
     * Required: getAddress rejects an empty value.
     */
    private EditText addressField;
    /**
     * Optional: it may be empty and is passed through as is.
     */
    private EditText aptField;
    /**
     * Required, and also the field whose keyboard search action submits the form.
     */
    private EditText zipField;
    /**
     * Has no behaviour of its own until setListenerForGeolocateButton is called.
     */
    private ImageView geolocateButton;

    public UserEnterAddressView(Context context) {
        super(context);
        initViews();
    }

    public UserEnterAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UserEnterAddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Checks the street field first, then the zip field, so when both are empty the caller sees
     * only the street-address message.
     */
    public PlatformAddress getAddress() throws ValidationException {
        if (StringUtils.isEmpty(addressField.getText().toString())) {
            throw new ValidationException(getContext().getString(
                    R.string.please_enter_your_full_address));
        }

        if (StringUtils.isEmpty(zipField.getText().toString())) {
            throw new ValidationException(
                    getContext().getString(R.string.please_enter_your_zip_code));
        }

        // Read again after validation, and nothing is trimmed, so only text that is fully empty
        // fails the checks above.
        String address = addressField.getText().toString();
        String apt = aptField.getText().toString();
        String zip = zipField.getText().toString();
        return new PlatformAddress(address, apt, zip);
    }

    /**
     * Overwrites all three fields, including the apartment field, which is cleared when the
     * address has no second line.
     */
    public void setAddress(PlatformAddress address) {
        addressField.setText(address.getAddressLine1());
        aptField.setText(address.getAddressLine2());
        zipField.setText(address.getPostalCode());
    }

    /**
     * The click listener is passed straight to the ImageView, so only one handler is active and a
     * later call replaces it.
     */
    public void setListenerForGeolocateButton(OnClickListener listener) {
        geolocateButton.setOnClickListener(listener);
    }

    public void setAddressSubmitListener(final AddressSubmitListener listener) {
        // Sets the keyboard action for the zip field so the keyboard offers search, which the
        // check below waits for.
        zipField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        zipField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action triggers a submit. Returning false for other actions
                // leaves them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    listener.onSubmit();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Generic listener that controllers can implement to respond to when the user submits this form.
     */
    public interface AddressSubmitListener {
        void onSubmit();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        View v = inflate(getContext(), R.layout.panel_enter_platform_address, this);
        // Show the floating label of the address field
        FloatLabelLayout addressFloatLabel = (FloatLabelLayout) v.findViewById(R.id.address_floating_label);
        // Made visible explicitly, so the floating label shows regardless of its visibility in the
        // layout.
        addressFloatLabel.setVisibility(View.VISIBLE);
        addressField = (EditText) v.findViewById(R.id.address_field);
        aptField = (EditText) v.findViewById(R.id.apt_field);
        zipField = (EditText) v.findViewById(R.id.zip_field);
        geolocateButton = (ImageView) v.findViewById(R.id.reverse_geolocate_button);
    }

    /**
     * Checked exception whose message is already a user-facing string from resources, so callers
     * can show it directly.
     */
    public static class ValidationException extends Exception {
        public ValidationException(String message) {
            super(message);
        }
    }
}
