/*
 * Shows an address text field above a list of tappable address rows, and forwards each user action
 * to one AddressListener. initViews inflates the layout and wires the touch, text-change, keyboard
 * Done and clear-button handlers. As results arrive, the owner fills the list by calling
 * showSuggestions or showDisambiguatedAddresses. Each call replaces the rows and logs an analytics
 * event for the shown results, and another when a row is picked. Every handler calls the listener
 * without a null check, so the listener must be assigned before the view can receive input or
 * clicks.
 */
package com.dalrolio.android.search.shared;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.addresses.AddressSuggestionAdapter;
import com.dalrolio.android.addresses.DisambiguatedAddressAdapter;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.collection.ArrayMap2;
import com.dalrolio.android.model.ordering.network.PlatformDisambiguatedAddress;
import com.dalrolio.android.model.transaction.network.AddressAutoCompleteResponse;
import com.dalrolio.android.model.transaction.network.AddressSuggestion;
import com.dalrolio.android.ui.widgets.SpannableRelativeLayout;

import java.util.List;

/**
 * View to display a text input field with an auto integrated list of suggestions determined by the text input.
 */
public class AddressAutoCompleteView extends LinearLayout {

    public EditText addressInput;
    public LinearLayout suggestedAddressList;
    public AddressListener listener;

    /**
     * Reports the current text only at the start of a gesture (ACTION_DOWN). It returns false so
     * the EditText still handles the touch itself, which keeps focus and cursor placement working.
     */
    public OnTouchListener touchListener = new OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                listener.onAddressTouched(addressInput.getText().toString());
            }
            return false;
        }
    };

    /**
     * Only afterTextChanged acts. It passes the complete current text once per edit and ignores
     * the change positions.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            listener.onAddressTextChanged(editable.toString());
        }
    };

    public AddressAutoCompleteView(Context context) {
        super(context);
        initViews();
    }

    public AddressAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        View view = inflate(getContext(), R.layout.panel_address_autocomplete, this);
        addressInput = (EditText) view.findViewById(R.id.address_input);
        addressInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
                // Only the Done action is consumed. Other actions return false, so the default
                // editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    listener.onEnterPressed();
                    return true;
                }
                return false;
            }
        });
        addressInput.setOnTouchListener(touchListener);
        addressInput.addTextChangedListener(textWatcher);
        suggestedAddressList = (LinearLayout) view.findViewById(R.id.suggested_address_list);
        view.findViewById(R.id.clear_text).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClearClicked();
            }
        });
    }

    /**
     * Rows are rebuilt from scratch: the old rows are removed, and the adapter creates each new
     * row with a null convertView, so no earlier view is reused.
     */
    public void showSuggestions(AddressAutoCompleteResponse result) {
        AddressSuggestionAdapter adapter = new AddressSuggestionAdapter(getContext(), result);
        // result and its suggestions list must not be null here, because size() is called on them.
        AppData.logEventWithParam(EventIri.SearchAddressAutocompleteResultsShown, "number_of_suggestions", result.suggestions.size());

        suggestedAddressList.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View addModeView = adapter.getView(i, null, suggestedAddressList);
            suggestedAddressList.addView(addModeView);

            final AddressSuggestion suggestion = adapter.getItem(i);
            // A row whose adapter item is null is still shown, but it gets no click handler.
            if (suggestion != null) {
                // i is copied into a final local so the click handler can capture it. For example,
                // tapping the third row logs selected_index 2.
                final int index = i;
                addModeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSuggestionSelected(suggestion);
                        ArrayMap2<String, Object> extra = new ArrayMap2<String, Object>();
                        extra.put("selected_index", index);
                        // Picks from typed suggestions are logged with is_previous_address false,
                        // and picks from disambiguated addresses below are logged with true.
                        extra.put("is_previous_address", false);
                        AppData.logEventWithParams(EventIri.SearchAddressAutocompleteResultSelected, extra);
                    }
                });
            }
        }
    }

    /**
     * Works like showSuggestions, but for disambiguated addresses. Each row's click handler passes
     * the address at the same position in addresses, so the adapter must not report more rows than
     * the list holds.
     */
    public void showDisambiguatedAddresses(List<PlatformDisambiguatedAddress> addresses) {
        DisambiguatedAddressAdapter adapter = new DisambiguatedAddressAdapter(getContext());
        adapter.setAddresses(addresses, true);
        AppData.logEventWithParam(EventIri.SearchAddressAutocompleteResultsShown, "number_of_suggestions", addresses.size());

        suggestedAddressList.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The cast requires the adapter to build each row as a SpannableRelativeLayout; any
            // other view type throws ClassCastException.
            SpannableRelativeLayout addModeView = (SpannableRelativeLayout) adapter.getView(i, null, suggestedAddressList);
            final PlatformDisambiguatedAddress address = addresses.get(i);
            suggestedAddressList.addView(addModeView);
            final int index = i;
            addModeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDisambiguatedAddressSelected(address);
                    ArrayMap2<String, Object> extra = new ArrayMap2<String, Object>();
                    extra.put("selected_index", index);
                    extra.put("is_previous_address", true);
                    AppData.logEventWithParams(EventIri.SearchAddressAutocompleteResultSelected, extra);
                }
            });
        }
    }

    /**
     * View listener for different address text inputs.
     */
    public interface AddressListener {
        void onAddressTouched(String query);

        void onAddressTextChanged(String query);

        void onSuggestionSelected(AddressSuggestion suggestion);

        void onDisambiguatedAddressSelected(PlatformDisambiguatedAddress address);

        void onEnterPressed();

        void onClearClicked();
    }
}
