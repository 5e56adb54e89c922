package com.dalrolio.android.ui.panels.businesssearch;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

/**
 * The rows of a business list: one per item, showing its business's name and, as the screen asks
 * through its display features, the list number, the review count and the address.
 */
public class BusinessAdapter<T extends BusinessProvider> extends BaseAdapter
        implements com.dalrolio.android.ui.util.ItemAdapter<T>, com.dalrolio.android.ui.util.ClearableAdapter {

    /** What a business row shows besides the business's name. */
    public enum DisplayFeature {
        ALTERNATE_NAMES, RATING, CATEGORY, CONTAINER, DISTANCE, PRICE, NUMBERED, BOOKMARK, ADDRESS, DIVIDER,
        ANNOTATIONS
    }

    private final LayoutInflater inflater;
    private final List<T> items = new ArrayList<>();
    private final EnumSet<DisplayFeature> displayFeatures = EnumSet.noneOf(DisplayFeature.class);

    public BusinessAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setDisplayFeatures(DisplayFeature... features) {
        displayFeatures.clear();
        displayFeatures.addAll(Arrays.asList(features));
        notifyDataSetChanged();
    }

    public void setItems(Collection<? extends T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : inflater.inflate(R.layout.business_adapter_item, parent, false);
        YelpBusiness business = getItem(position).getBusiness();
        String name = business.getName();
        if (displayFeatures.contains(DisplayFeature.NUMBERED)) {
            name = row.getContext().getString(R.string.business_list_title, position + 1, name);
        }
        ((TextView) row.findViewById(R.id.business_name)).setText(name);

        TextView reviews = row.findViewById(R.id.business_reviews);
        int reviewCount = business.getReviewCount();
        reviews.setVisibility(displayFeatures.contains(DisplayFeature.RATING) && reviewCount > 0
                ? View.VISIBLE : View.GONE);
        reviews.setText(row.getResources().getQuantityString(R.plurals.review_count, reviewCount, reviewCount));

        TextView address = row.findViewById(R.id.business_address);
        List<String> lines = business.getAddressLines();
        String shownAddress = lines != null && !lines.isEmpty() ? lines.get(0) : business.getCity();
        address.setVisibility(displayFeatures.contains(DisplayFeature.ADDRESS) && !TextUtils.isEmpty(shownAddress)
                ? View.VISIBLE : View.GONE);
        address.setText(shownAddress);
        return row;
    }
}
