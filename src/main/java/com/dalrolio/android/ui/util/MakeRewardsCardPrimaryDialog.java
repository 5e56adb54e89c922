/*
 * Shows a confirm/cancel dialog that asks whether to make a rewards card primary. newInstance
 * stores the card in a field, onSaveInstanceState writes it to the bundle, and onCreateDialog
 * reads it back when the fragment is rebuilt. Each button reports to the optional listener and
 * then dismisses. The listener itself is not saved in the bundle.
 */
package com.dalrolio.android.ui.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.dalrolio.android.model.app.RewardsCreditCard;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.dialogs.AlertDialogBuilder;

public class MakeRewardsCardPrimaryDialog extends DialogFragment {
    private RewardsCreditCard creditCard;
    public PrimaryCardListener listener;

    public interface PrimaryCardListener {
        public void onConfirmed(RewardsCreditCard card);

        public void onCancelled();
    }

    public static MakeRewardsCardPrimaryDialog newInstance(RewardsCreditCard card) {
        MakeRewardsCardPrimaryDialog dialog = new MakeRewardsCardPrimaryDialog();
        // The card is held only in this field, not in fragment arguments, so onSaveInstanceState
        // is what carries it across re-creation.
        dialog.creditCard = card;

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A non-null bundle means the fragment is being rebuilt and the field from newInstance is
        // gone, so the card is read back under the key written in onSaveInstanceState.
        if (savedInstanceState != null) {
            creditCard = savedInstanceState.getParcelable("credit_card");
        }


        AlertDialogBuilder builder = new AlertDialogBuilder(getContext()).setTitle(R.string.make_primary_card_title);

        // The card's display name fills the message placeholder, so creditCard must be non-null by
        // this point.
        String content = getString(R.string.make_primary_card_message, creditCard.getDisplayName());

        builder.dialogBuilder.setMessage(content);

        return builder.setPositiveButton(R.string.make_primary_card_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, the button only dismisses the dialog.
                        if (listener != null) {
                            listener.onConfirmed(creditCard);
                        }
                        dismiss();
                    }
                })
                .setNegativeButton(R.string.make_primary_card_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancelled();
                        }
                        dismiss();
                    }
                })
                .dialogBuilder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // This key must stay the same as the one read in onCreateDialog.
        outState.putParcelable("credit_card", creditCard);
    }
}
