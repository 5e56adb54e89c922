/*
 * Builds an `AlertDialog` that lists a deal's purchases through a `DealPurchaseAdapter` configured
 * with the deal and a `usableOnly` flag. Tapping a row stores that purchase and hands this helper
 * to the callback, which can then read `getSelectedPurchase` and `getDeal`. `resume` reconfigures
 * the adapter of a dialog built earlier by `create`.
 */
package com.dalrolio.android.ui.activities.deals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.DealPurchase;
import com.dalrolio.android.serializable.YelpDeal;
import com.dalrolio.android.ui.util.DealPurchaseAdapter;

public class DialogDealPurchaseSelection {
    public static int DIALOG_ID = 13377331;

    public interface PurchaseSelectCallback {
        public void onPurchaseSelected(DialogDealPurchaseSelection dialog);
    }

    protected PurchaseSelectCallback mCallback;
    protected DealPurchase mSelectedPurchase;
    protected YelpDeal mDeal;
    protected DealPurchaseAdapter mAdapter;

    public static AlertDialog create(Activity activity, YelpDeal deal, boolean usableOnly,
            PurchaseSelectCallback callback) {
        DialogDealPurchaseSelection dialog = new DialogDealPurchaseSelection(deal, callback);
        return dialog.createDialog(activity, usableOnly);
    }

    public static void resume(Dialog dialog, YelpDeal deal, boolean usableOnly) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        // Precondition: the dialog must be one returned by `create`. Otherwise either cast fails
        // with a `ClassCastException`.
        DealPurchaseAdapter adapter = (DealPurchaseAdapter) alertDialog.getListView().getAdapter();
        adapter.setup(deal, usableOnly);
        adapter.notifyDataSetChanged();
    }

    private AlertDialog createDialog(Activity activity, boolean usableOnly) {
        mAdapter = new DealPurchaseAdapter();
        mAdapter.setup(mDeal, usableOnly);
        mAdapter.notifyDataSetChanged();

        // Let the user choose the certificate to use.
        AlertDialog.Builder b = new AlertDialog.Builder(activity);
        b.setTitle(R.string.choose_deal_certificate);

        b.setAdapter(mAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // `which` is the tapped row's index, and it is used directly as the adapter
                // position.
                mSelectedPurchase = mAdapter.getItem(which);
                mCallback.onPurchaseSelected(DialogDealPurchaseSelection.this);
            }
        });

        AlertDialog dialog = b.create();
        dialog.setOwnerActivity(activity);
        return dialog;
    }

    /**
     * Protected, so callers outside the package and its subclasses go through `create`, which also
     * builds the dialog and adapter.
     */
    protected DialogDealPurchaseSelection(YelpDeal deal, PurchaseSelectCallback callback) {
        mDeal = deal;
        mCallback = callback;
    }

    public YelpDeal getDeal() {
        return mDeal;
    }

    public DealPurchase getSelectedPurchase() {
        return mSelectedPurchase;
    }
}
