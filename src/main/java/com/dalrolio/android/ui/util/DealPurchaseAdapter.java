/*
 * Shows the purchases of one YelpDeal as list rows, each a recycled cell with its redemption code,
 * customer name and redemption title. setup chooses which purchases are listed and must run before
 * the adapter is attached, since getCount and getItem read that list.
 */
package com.dalrolio.android.ui.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.DealPurchase;
import com.dalrolio.android.serializable.YelpDeal;

import java.util.List;

/**
 * {@link android.widget.Adapter} implementation that wraps a list of {@link DealPurchase} objects.
 */
public class DealPurchaseAdapter extends BaseAdapter {

    private YelpDeal mDeal;
    private List<DealPurchase> mPurchases;

    public YelpDeal getDeal() {
        return mDeal;
    }

    /**
     * With showUsable false the redeemed purchases are listed; with it true the usable ones are
     * listed, and a null deal then leaves the earlier list in place.
     */
    public void setup(YelpDeal deal, boolean showUsable) {
        mDeal = deal;
        if (!showUsable) {
            mPurchases = deal.getPurchasesByStatus(DealPurchase.PurchaseStatus.REDEEMED);
        } else if (mDeal != null) {
            mPurchases = deal.getUsablePurchases();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A convertView without a ViewHolder tag is inflated afresh, so only cells built here are
        // reused.
        if (convertView == null || convertView.getTag() == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.panel_purchase_cell, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DealPurchase purchase = getItem(position);

        Context context = parent.getContext();
        holder.code.setText(context.getString(R.string.redemption_code,
                                              purchase.getRedemptionCode()));
        holder.customer.setText(context.getString(R.string.customer_name,
                                                  purchase.getCustomerName()));
        // The title is derived from both the purchase and the deal stored by setup.
        holder.redemptionTitle.setText(purchase.getRedemptionTitle(context, mDeal));

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public DealPurchase getItem(int position) {
        return mPurchases.get(position);
    }

    @Override
    public int getCount() {
        return mPurchases.size();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Caches the cell's three TextViews so a reused cell skips the findViewById lookups.
     */
    private static final class ViewHolder {
        TextView code;
        TextView customer;
        TextView redemptionTitle;

        public ViewHolder(View v) {
            code = (TextView) v.findViewById(R.id.code);
            customer = (TextView) v.findViewById(R.id.customer);
            redemptionTitle = (TextView) v.findViewById(R.id.redemption_title);
        }
    }
}
