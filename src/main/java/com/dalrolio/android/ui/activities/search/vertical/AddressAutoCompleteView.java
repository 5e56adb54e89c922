package com.dalrolio.android.ui.activities.search.vertical;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.network.AddressAutoCompleteResponse;
import com.dalrolio.android.model.network.AddressSuggestion;
import com.dalrolio.android.model.network.PlatformDisambiguatedAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * An address text field above a list of what it may complete to: the suggestions for the text
 * typed, or addresses (the user's saved ones). Edits, the done key and a tapped row go to the
 * listener.
 */
public class AddressAutoCompleteView extends LinearLayout {
    /** Holds the rows (and whatever a subclass shows in their place). */
    protected LinearLayout container;
    private EditText addressInput;
    private AddressAutoCompleteViewListener listener;
    private final List<View> rows = new ArrayList<>();
    private boolean settingText;

    public AddressAutoCompleteView(Context context) {
        super(context);
        init(context);
    }

    public AddressAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.panel_address_auto_complete, this);
        container = (LinearLayout) findViewById(R.id.address_list);
        addressInput = (EditText) findViewById(R.id.address_input);
        addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                if (!settingText && listener != null) {
                    listener.onQueryChanged(text.toString());
                }
            }
        });
        addressInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE && listener != null) {
                    listener.onQuerySubmitted(textView.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    public void setAddressAutoCompleteViewListener(AddressAutoCompleteViewListener listener) {
        this.listener = listener;
    }

    /** Sets the field's text without telling the listener of the change. */
    public void setText(String text) {
        settingText = true;
        addressInput.setText(text);
        settingText = false;
    }

    public void setContents(AddressAutoCompleteResponse response) {
        clearRows();
        for (final AddressSuggestion suggestion : response.getSuggestions()) {
            addRow(suggestion.getText(), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSuggestionClicked(suggestion);
                }
            });
        }
    }

    public void setContents(List<PlatformDisambiguatedAddress> addresses) {
        clearRows();
        for (final PlatformDisambiguatedAddress address : addresses) {
            addRow(address.getFormattedAddress(), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddressClicked(address);
                }
            });
        }
    }

    private void clearRows() {
        for (View row : rows) {
            container.removeView(row);
        }
        rows.clear();
    }

    private void addRow(String text, OnClickListener onClick) {
        TextView row = (TextView) inflate(getContext(), R.layout.address_auto_complete_row, null);
        row.setText(text);
        row.setOnClickListener(onClick);
        rows.add(row);
        container.addView(row);
    }

    public interface AddressAutoCompleteViewListener {
        void onQueryChanged(String addressText);

        void onQuerySubmitted(String addressText);

        void onSuggestionClicked(AddressSuggestion suggestion);

        void onAddressClicked(PlatformDisambiguatedAddress address);

        void onCancel();
    }
}
