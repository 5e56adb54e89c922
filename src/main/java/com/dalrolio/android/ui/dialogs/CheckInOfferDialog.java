package com.dalrolio.android.ui.dialogs;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalrolio.android.serializable.Offer;

/**
 * Tells the user about a business's check-in offer: its title and what it gives. One shows at a
 * time for a business.
 */
public class CheckInOfferDialog extends AlertDialogFragment {

    public static void show(FragmentActivity activity, Offer offer, String businessId) {
        FragmentManager manager = activity.getSupportFragmentManager();
        String tag = "check_in_offer_" + businessId;
        if (manager.findFragmentByTag(tag) == null) {
            CheckInOfferDialog dialog = new CheckInOfferDialog();
            dialog.setArguments(createArguments(offer.getTitle(), offer.getOfferText()));
            dialog.show(manager, tag);
        }
    }
}
