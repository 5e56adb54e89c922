package com.dalrolio.android.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.ActivityCheckInOffer;
import com.dalrolio.android.ui.activities.checkin.CheckInIntents;

/**
 * Tells the user a check-in unlocked the business's offer: its title and text; "Redeem now" hands
 * the offer to the listener (the business page opens the offer's screen), "Save for later" keeps
 * it for the business's page.
 */
public class CheckInOfferDialog extends DialogFragment {

    /** Hears the offer the user chose to redeem. */
    public interface Listener {
        void onCheckInOfferClicked(Offer offer);
    }

    /** A screen that waits for the offer's dialog to close, whichever way it closed. */
    public interface DismissListener {
        void onCheckInOfferDismissed();
    }

    private static final String ARG_OFFER = "offer";
    private static final String ARG_BUSINESS = "business";
    private static final String ARG_SHOW_DISCARD = "show_discard";

    private Listener listener;

    public static CheckInOfferDialog newInstance(Offer offer, YelpBusiness business, boolean showDiscard,
            Listener listener) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_OFFER, offer);
        args.putParcelable(ARG_BUSINESS, business);
        args.putBoolean(ARG_SHOW_DISCARD, showDiscard);
        CheckInOfferDialog dialog = new CheckInOfferDialog();
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    /**
     * Shows the offer a check-in unlocked, once at a time for the business; "Redeem now" opens the
     * offer's screen for the business the check-in screen was opened for.
     */
    public static void show(final FragmentActivity activity, Offer offer, String businessId) {
        FragmentManager manager = activity.getSupportFragmentManager();
        String tag = "check_in_offer_" + businessId;
        if (manager.findFragmentByTag(tag) == null) {
            final YelpBusiness business = CheckInIntents.getCheckInConfig(activity.getIntent()).getBusiness();
            newInstance(offer, null, false, chosen -> activity.startActivity(
                    ActivityCheckInOffer.createIntent(activity, chosen, business))).show(manager, tag);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof DismissListener && !isStateSaved()) {
            ((DismissListener) getActivity()).onCheckInOfferDismissed();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Offer offer = getArguments().getParcelable(ARG_OFFER);
        YelpBusiness business = getArguments().getParcelable(ARG_BUSINESS);
        return new AlertDialog.Builder(requireContext())
                .setTitle(business == null ? offer.getTitle() : getString(R.string.redemption_title, business.getName()))
                .setMessage(offer == null ? null : offer.getOfferText())
                .setPositiveButton(R.string.redeem_offer_button, (dialog, which) -> {
                    if (listener != null && offer != null) {
                        listener.onCheckInOfferClicked(offer);
                    }
                })
                .setNegativeButton(R.string.save_offer_button, null)
                .create();
    }
}
