package com.dalrolio.android.ui.activities.businesspage.serviceofferings;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.model.network.v2.ServiceOffering;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.util.ListBasedAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The rows of the service offerings list: each service's name and its options. A row opens the
 * reviews that mention the service through the screen, which must be ActivityServiceOfferings.
 */
public class ServiceOfferingsAdapter extends ListBasedAdapter<ServiceOffering> {

    private final Context mContext;

    public ServiceOfferingsAdapter(Context context, List<ServiceOffering> serviceOfferings) {
        mContext = context;
        setServiceOfferings(serviceOfferings);
    }

    public void setServiceOfferings(List<ServiceOffering> serviceOfferings) {
        setContents(serviceOfferings == null ? Collections.<ServiceOffering>emptyList() : serviceOfferings);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.service_offering_row, parent, false);
        final ServiceOffering offering = getItem(position);
        ((TextView) row.findViewById(R.id.service_name)).setText(offering.getName());
        TextView options = (TextView) row.findViewById(R.id.service_options);
        List<String> optionList = offering.getOptions();
        options.setText(optionList == null ? "" : TextUtils.join(", ", optionList));
        options.setVisibility(optionList == null || optionList.isEmpty() ? View.GONE : View.VISIBLE);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityServiceOfferings) mContext).onServiceSelected(offering);
            }
        });
        return row;
    }
}
