/*
 * Read-only display of a PlatformAddress in three stacked text lines: first line, optional second
 * line, and a combined city, state and postal code line. The second line is hidden when empty, and
 * the last line is assembled from whichever of city, state and postal code are present.
 */
package com.dalrolio.android.ui.activities.search.vertical;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.model.network.PlatformAddress;
import com.dalrolio.android.R;
import com.dalrolio.android.util.StringUtils;

/**
 * A view for displaying a user-entered address.
 */
public class UserAddressView extends LinearLayout {

    private TextView firstLineView;
    private TextView secondLineView;
    /**
     * Holds city, state and postal code together, not only city and state.
     */
    private TextView cityStateView;

    public UserAddressView(Context context) {
        super(context);
        initViews();
    }

    public UserAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UserAddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @SuppressLint("SetTextI18n")
    public void setAddress(PlatformAddress address) {
        // Set without checking, so an empty first line shows as empty text.
        firstLineView.setText(address.getAddressLine1());

        // GONE rather than INVISIBLE, so an empty second line takes up no space and the city line
        // moves up.
        if (!StringUtils.isEmpty(address.getAddressLine2())) {
            secondLineView.setText(address.getAddressLine2());
            secondLineView.setVisibility(View.VISIBLE);
        } else {
            secondLineView.setVisibility(View.GONE);
        }

        // Carries its own leading space when present. An empty postal code adds nothing, so there
        // is no trailing space.
        String postal = TextUtils.isEmpty(address.getPostalCode()) ? "" : " " + address.getPostalCode();
        // For example, city "Austin", state "TX" and postal "78701" give "Austin, TX 78701". City
        // alone gives "Austin 78701", and state alone gives "TX 78701".
        if (!TextUtils.isEmpty(address.getCity()) && !TextUtils.isEmpty(address.getState())) {
            cityStateView.setText(address.getCity() + ", " + address.getState() + postal);
        } else if (!TextUtils.isEmpty(address.getCity())) {
            cityStateView.setText(address.getCity() + postal);
        } else if (!TextUtils.isEmpty(address.getState())) {
            cityStateView.setText(address.getState() + postal);
        } else {
            // With no city and no state, only the postal code is shown. It is unpadded, and empty
            // if there is none.
            cityStateView.setText(address.getPostalCode());
        }
    }

    private void initViews() {
        setOrientation(VERTICAL);

        View view = inflate(getContext(), R.layout.platform_address, this);
        firstLineView = (TextView) view.findViewById(R.id.address_first_line);
        secondLineView = (TextView) view.findViewById(R.id.address_second_line);
        cityStateView = (TextView) view.findViewById(R.id.address_city_state);
    }
}
