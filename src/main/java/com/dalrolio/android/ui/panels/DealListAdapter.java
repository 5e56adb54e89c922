package com.dalrolio.android.ui.panels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.serializable.YelpDeal;
import com.dalrolio.android.ui.util.ClearableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of deals and check-in offers: the title over the business's name. Rows can be tapped only
 * when the adapter is made clickable (the usable ones; used ones are only listed).
 */
public class DealListAdapter extends BaseAdapter implements ClearableAdapter {

    private final boolean clickable;
    private final List<Object> items = new ArrayList<Object>();

    public DealListAdapter(boolean clickable) {
        this.clickable = clickable;
    }

    public void setItems(List<?> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return clickable;
    }

    @Override
    public boolean isEnabled(int position) {
        return clickable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        Object item = items.get(position);
        String title;
        String business;
        if (item instanceof YelpDeal) {
            title = ((YelpDeal) item).getTitle();
            business = ((YelpDeal) item).getBusinessName();
        } else {
            Offer offer = (Offer) item;
            title = offer.getTitle();
            YelpBusiness offerBusiness = offer.getBusiness();
            business = offerBusiness != null ? offerBusiness.getName() : null;
        }
        ((TextView) row.findViewById(android.R.id.text1)).setText(title);
        ((TextView) row.findViewById(android.R.id.text2)).setText(business);
        return row;
    }
}
