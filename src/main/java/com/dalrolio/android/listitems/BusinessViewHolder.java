package com.dalrolio.android.listitems;

import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.resources.R;

/**
 * The views of a business row: the business's name and a line of details under it.
 */
public class BusinessViewHolder {

    public final TextView nameText;
    public final TextView detailsText;

    public BusinessViewHolder(View view) {
        nameText = (TextView) view.findViewById(R.id.business_name);
        detailsText = (TextView) view.findViewById(R.id.business_details);
    }
}
