/*
 * Shows a postal address on up to three text lines: the first street line, an optional second
 * line, and a combined city, state and postal line. initViews inflates the layout and keeps the
 * three TextViews, and bindAddress fills them from a PlatformAddress each time it is called.
 */
package com.dalrolio.android.search.shared;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.ordering.network.PlatformAddress;
import com.dalrolio.android.util.StringUtils;

/**
 * Simple component that shows a user's address.
 */
public class UserAddressView extends LinearLayout {

    public TextView firstLine;
    public TextView secondLine;
    public TextView cityState;

    public UserAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Sets the orientation before inflating so the inflated lines stack vertically.
     */
    public final void initViews() {
        setOrientation(VERTICAL);
        View view = inflate(getContext(), R.layout.platform_address, this);
        firstLine = (TextView) view.findViewById(R.id.address_first_line);
        secondLine = (TextView) view.findViewById(R.id.address_second_line);
        cityState = (TextView) view.findViewById(R.id.address_city_state);
    }

    @SuppressLint("SetTextI18n")
    public void bindAddress(PlatformAddress address) {
        firstLine.setText(address.address1);

        // An empty second line is hidden with GONE so it takes no space. Both branches set the
        // visibility, so rebinding never leaves an earlier second line showing.
        if (!StringUtils.isNullOrEmpty(address.address2)) {
            secondLine.setText(address.address2);
            secondLine.setVisibility(View.VISIBLE);
        } else {
            secondLine.setVisibility(View.GONE);
        }

        // This local shadows the cityState field, which is why the field is reached as
        // this.cityState below.
        String cityState = null;
        // The postal code gets a leading space only when it is present, so each branch can append
        // it directly.
        String postal = TextUtils.isEmpty(address.postal) ? "" : " " + address.postal;
        if (!TextUtils.isEmpty(address.city) && !TextUtils.isEmpty(address.state)) {
            // Example: city "Springfield", state "IL", postal "62701" gives "Springfield, IL
            // 62701". A missing postal is left out.
            cityState = address.city + ", " + address.state + postal;
        } else if (!TextUtils.isEmpty(address.city)) {
            // With a city and no state, "Springfield" and "62701" give "Springfield 62701".
            cityState = address.city + postal;
        } else if (!TextUtils.isEmpty(address.state)) {
            cityState = address.state + postal;
        } else {
            // With neither city nor state, the raw postal code is shown. It may be null or empty,
            // and then the line is blank.
            cityState = address.postal;
        }
        this.cityState.setText(cityState);
    }

    public UserAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
