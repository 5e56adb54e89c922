/*
 * Shows a list dialog of candidate addresses passed in through the fragment arguments; tapping one
 * hands it to the listener and closes the dialog. The listener is not kept in the arguments, so it
 * has to be set on each instance before a row is tapped.
 */
package com.dalrolio.android.search.shared;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dalrolio.android.annotations.Ownership;
import com.dalrolio.android.ui.dialogs.YelpBaseDialogFragment;
import com.dalrolio.android.model.network.PlatformDisambiguatedAddress;

import java.util.ArrayList;
import java.util.List;

@Ownership
public class DidYouMeanAddressDialogFragment extends YelpBaseDialogFragment {
    AddressListener listener;

    public interface AddressListener {
        void onAddressChosen(PlatformDisambiguatedAddress platformDisambiguatedAddress);
    }

    public static DidYouMeanAddressDialogFragment newInstance(ArrayList<PlatformDisambiguatedAddress> addresses) {
        DidYouMeanAddressDialogFragment fragment = new DidYouMeanAddressDialogFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read back in onCreateDialog.
        bundle.putParcelableArrayList("addresses", addresses);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        androidx.appcompat.app.AlertDialog.Builder builder = createDialogBuilder();
        DidYouMeanAdapter adapter = new DidYouMeanAdapter(getActivity());
        final List<PlatformDisambiguatedAddress> addresses = getArguments().getParcelableArrayList("addresses");
        adapter.setAddresses(addresses);
        androidx.appcompat.app.AlertDialog dialog = builder.setTitle(R.string.did_you_mean_title).setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's position, used as an index into the same list given to
                // the adapter.
                DidYouMeanAddressDialogFragment.this.listener.onAddressChosen(addresses.get(which));
                DidYouMeanAddressDialogFragment.this.dismiss();
            }
        }).setNegativeButton(R.string.dialog_dismiss, null).create();
        dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_background);
        return dialog;
    }

    public final void setListener(AddressListener listener) {
        this.listener = listener;
    }
}
