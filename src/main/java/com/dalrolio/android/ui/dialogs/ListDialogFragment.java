package com.dalrolio.android.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.DialogFragment;
import android.util.Pair;

import com.dalrolio.android.ui.util.BundleUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A dialog showing a list built from {@link #getData()}. Its arguments are "data": a {@link Bundle} of the mapping
 * from {@link String} id to {@link Parcelable} data; and "title": the string resource of the dialog title.
 */
public abstract class ListDialogFragment extends DialogFragment {

    /**
     * Implement this object to get a callback when a user selects an item.
     */
    public interface ResultListener {
        public void onItemChosen(String id, Parcelable data);
    }

    private Map<String, Parcelable> data;
    protected ResultListener listener;
    private int title;

    /**
     * Duplicate ids keep the last pair's data, since the list is copied into a map. The map is
     * also stored in the arguments, but onCreateDialog restores data only from saved state, so the
     * field set here is what a first creation uses.
     */
    public ListDialogFragment withData(int title, List<Pair<String, Parcelable>> data) {
        this.title = title;
        this.data = new HashMap<String, Parcelable>(data.size());

        for (Pair<String, Parcelable> d : data) {
            this.data.put(d.first, d.second);
        }

        Bundle b = new Bundle();
        b.putBundle("data", BundleUtils.toBundle(this.data));
        b.putInt("title", title);
        setArguments(b);
        return this;
    }

    /**
     * {@link ListDialogFragment} subclasses should build a {@link android.app.AlertDialog} with a selectable list, and
     * override {@link #onItemSelected(String)} to handle a selection from the list.
     *
     * @param data the saved instance state {@link Bundle}, or null
     * @param builder a bare {@link android.app.AlertDialog.Builder} to use in this method
     * @return the configured {@link android.app.AlertDialog.Builder}
     */
    public abstract AlertDialog.Builder buildDialog(Bundle data, AlertDialog.Builder builder);

    /**
     * Handle a selection from the dialog.
     *
     * @param selectionId The id of the selected list item, a key of the {@link #getData()} map
     */
    public abstract void onItemSelected(String selectionId);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // On recreation the title and data come from saved state, since the fields of a new
        // instance start empty.
        if (savedInstanceState != null) {
            title = savedInstanceState.getInt("saved_title");
            data = BundleUtils.fromBundle(savedInstanceState.getBundle("saved_data"), Parcelable.class);
        }

        // A title of 0 means no title resource, so the title is left unset.
        if (title != 0) {
            dialogBuilder.setTitle(title);
        }

        return buildDialog(savedInstanceState, dialogBuilder).create();
    }

    protected Map<String, Parcelable> getData() {
        return data;
    }

    @Override
    public void onSaveInstanceState(Bundle outBundle) {
        super.onSaveInstanceState(outBundle);
        outBundle.putInt("saved_title", title);
        // The data must be non-null here, which means withData must have been called before the
        // dialog saves its state.
        outBundle.putBundle("saved_data", BundleUtils.toBundle(data));
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
