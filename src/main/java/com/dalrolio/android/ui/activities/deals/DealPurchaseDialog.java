package com.dalrolio.android.ui.activities.deals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalrolio.android.serializable.DealPurchase;
import com.dalrolio.android.serializable.YelpDeal;

/**
 * The deals landing's certificate chooser (a managed dialog of the activity): a deal's
 * certificates by their codes, the usable ones only when asked; the one tapped goes to the
 * listener. The activity keeps the dialog, so prepare fills it anew for the deal picked.
 */
class DealPurchaseDialog {

    static final int DIALOG_ID = 1041;

    static Dialog create(Activity activity, YelpDeal deal, boolean usableOnly, final PurchaseListener listener) {
        final Purchases purchases = new Purchases(activity);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(deal.getTitle())
                .setAdapter(purchases, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPurchaseSelected(purchases.deal, purchases.getItem(which));
                    }
                })
                .create();
        purchases.fill(deal, usableOnly);
        return dialog;
    }

    static void prepare(Dialog dialog, YelpDeal deal, boolean usableOnly) {
        AlertDialog alert = (AlertDialog) dialog;
        alert.setTitle(deal.getTitle());
        ((Purchases) alert.getListView().getAdapter()).fill(deal, usableOnly);
    }

    private static class Purchases extends ArrayAdapter<DealPurchase> {

        YelpDeal deal;

        Purchases(Context context) {
            super(context, android.R.layout.simple_list_item_1);
        }

        void fill(YelpDeal deal, boolean usableOnly) {
            this.deal = deal;
            clear();
            addAll(usableOnly ? deal.getUsablePurchases() : deal.getPurchases());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) super.getView(position, convertView, parent);
            row.setText(getItem(position).getRedemptionCode());
            return row;
        }
    }
}
