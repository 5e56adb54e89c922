package com.dalrolio.android.ui.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A dialog fragment that displays the given text strings in a list.
 * User selection will be returned through the listener interface.
 */
public class SimpleListDialogFragment extends ListDialogFragment {

    /**
     * Create a new SimpleListDialogFragment.
     * Each pair holds the text string to display in the list
     * and the data returned when that item is selected.
     */
    public static ListDialogFragment newInstance(int requestCode, List<Pair<String, Parcelable>> data) {
        SimpleListDialogFragment fragment = new SimpleListDialogFragment();
        fragment.withData(requestCode, data);
        return fragment;
    }

    @Override
    public void onItemSelected(String value) {}

    @Override
    public AlertDialog.Builder buildDialog(Bundle savedInstanceState, AlertDialog.Builder builder) {
        // Entries are shown in the iteration order of the map from getData(), and each map key is
        // the visible text.
        Map<String, Parcelable> data = getData();
        final List<Map<String, Object>> items = new ArrayList<Map<String, Object>>(data.size());
        for (Map.Entry<String, Parcelable> entry : data.entrySet()) {
            Map<String, Object> item = new HashMap<String, Object>();

            item.put("text", entry.getKey());
            item.put("data", entry.getValue());

            items.add(item);
        }

        // Only the "text" entry is bound, to text1 of the platform single-line row; "data" goes
        // only to the listener.
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), items,
                android.R.layout.simple_list_item_1, new String[]{"text"},
                new int[]{android.R.id.text1});

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a listener a tap just closes the list and nothing is reported.
                if (listener != null) {
                    // which is the row position, and it indexes items because the adapter is built
                    // from that same list.
                    Map<String, Object> item = items.get(which);
                    String text = (String) item.get("text");
                    Parcelable data = (Parcelable) item.get("data");
                    listener.onItemChosen(text, data);
                }
            }
        });

        return builder;
    }
}
