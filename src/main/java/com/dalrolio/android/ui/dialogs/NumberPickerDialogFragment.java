/*
 * Shows a NumberPicker whose entries are plural-formatted labels for each number from the minimum
 * to the maximum. When Done is pressed, it reports the chosen label and number to an optional
 * ValueListener. newInstance puts the four values in the arguments, and onCreate reads them back.
 * When the fragment is recreated, the current value and plural resource come from saved state
 * instead, which onSaveInstanceState writes. onCreateDialog then builds the picker and its labels
 * from these fields.
 */
package com.dalrolio.android.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.dalrolio.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog based on the {@link NumberPicker}.
 */
public class NumberPickerDialogFragment extends YelpBaseDialogFragment {

    public interface ValueListener {
        public void onValueSelected(String label, int value);
    }

    private ValueListener listener;
    private int minValue, maxValue, pluralResId, value;

    public static NumberPickerDialogFragment newInstance(int value, int minValue, int maxValue, int pluralResId) {
        final NumberPickerDialogFragment dialog = new NumberPickerDialogFragment();
        Bundle b = new Bundle();
        b.putInt("picker_value", value);
        b.putInt("min_picker_value", minValue);
        b.putInt("max_picker_value", maxValue);
        b.putInt("value_string", pluralResId);
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        minValue = args.getInt("min_picker_value");
        maxValue = args.getInt("max_picker_value");
        // Bounds always come from the arguments. The value may have been changed by a Done press,
        // so the saved copy wins after recreation.
        if (savedInstanceState == null) {
            value = args.getInt("picker_value");
            pluralResId = args.getInt("value_string");
        } else {
            value = savedInstanceState.getInt("saved_picker_value");
            pluralResId = savedInstanceState.getInt("saved_value_string");
        }
    }

    @SuppressLint ("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.number_picker_dialog, null);
        final NumberPicker picker = (NumberPicker) view.findViewById(R.id.dialog_number_picker);
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(value);

        // convert plural string to display values
        final List<String> pickerLabels = new ArrayList<>();
        // There is one label per value in range, so the label for value v sits at index v -
        // minValue. With minValue 1 and maxValue 4 there are four labels, and picking 3 uses index
        // 2. The count i is passed twice: once to choose the plural form and once as the format
        // argument.
        for (int i = minValue; i <= maxValue; i++) {
            pickerLabels.add(getResources().getQuantityString(pluralResId, i, i));
        }
        final String[] displayedValues = pickerLabels.toArray(new String[0]);
        // Display values must cover the whole range, and the list built above has exactly maxValue
        // - minValue + 1 entries.
        picker.setDisplayedValues(displayedValues);
        // Without wrapping, scrolling past maxValue stops there instead of jumping back to
        // minValue.
        picker.setWrapSelectorWheel(false);
        final androidx.appcompat.app.AlertDialog.Builder builder = createDialogBuilder();
        builder.setTitle(R.string.select_party_size)
                .setView(view)
                .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored in the field so that a later save keeps the picked number.
                        value = picker.getValue();
                        final String displayedValue = pickerLabels.get(value - minValue);
                        if (listener != null) {
                            listener.onValueSelected(displayedValue, value);
                        }
                        dismiss();
                    }
                });
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("saved_picker_value", value);
        outState.putInt("saved_value_string", pluralResId);
    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

}
