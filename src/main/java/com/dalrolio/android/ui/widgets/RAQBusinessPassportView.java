/*
 * Shows a compact business card with photo, name, address, rating with review count, response
 * time, a guaranteed badge and an optional selection checkbox. initView inflates the layout into
 * this view, caches its children and sets checkbox and response-time visibility once from XML
 * attributes. bindBusiness fills those children from a Business on each call, and
 * bindBusinessChecked also sets the checkbox. The checkbox listener and isChecked report selection
 * to the owner. Binding sets the photo, name, address, rating, response text and badge each time,
 * clearing the text and hiding the badge when absent, so one view can be rebound to another
 * business.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.experiments.ExperimentChecks;
import com.dalrolio.android.model.network.Business;
import com.dalrolio.android.model.network.ResponseRate;
import com.dalrolio.android.styleguide.widgets.RoundedImageView;
import com.dalrolio.android.styleguide.widgets.StarsView;
import com.dalrolio.android.R;
import com.dalrolio.android.R;
import com.dalrolio.android.R;
import com.dalrolio.android.R;
import com.dalrolio.android.R;
import com.dalrolio.android.R;

import java.util.Date;

/**
 * Custom view that displays a condensed view of the business
 * with option to be checked.
 *
 */

public class RAQBusinessPassportView extends RelativeLayout {
    private RoundedImageView businessIcon;
    private TextView businessTitle;
    private StarsView stars;
    private TextView address;
    private TextView responseTime;
    private CheckBox checkBox;
    /**
     * Kept from construction for image loading, name formatting and resource lookups in
     * bindBusiness.
     */
    private Context context;
    private TextView guaranteedBadge;

    public RAQBusinessPassportView(Context context) {
        super(context);
        initView(context, null);
    }

    public RAQBusinessPassportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RAQBusinessPassportView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Both stay false, hiding the checkbox and response time, unless the XML attributes turn
        // them on.
        boolean showCheckBox = false;
        boolean showResponseTime = false;
        // Inflates with this view as the parent, so the findViewById calls below find the layout's
        // children.
        inflate(context, R.layout.biz_passport_view_layout, this);
        this.context = context;

        businessIcon = (RoundedImageView) findViewById(R.id.business_icon);
        businessTitle = (TextView) findViewById(R.id.business_title);
        stars = (StarsView) findViewById(R.id.business_rating);
        address = (TextView) findViewById(R.id.business_address_textview);
        guaranteedBadge = (TextView) findViewById(R.id.yelp_guaranteed_badge);
        responseTime = (TextView) findViewById(R.id.business_response_time_textview);
        checkBox = (CheckBox) findViewById(R.id.check_box);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RAQBusinessPassportView);
        if (typedArray != null) {
            showCheckBox = typedArray.getBoolean(R.styleable.RAQBusinessPassportView_showCheckBox, false);
            showResponseTime = typedArray.getBoolean(R.styleable.RAQBusinessPassportView_showResponseTime, false);
            typedArray.recycle();
        }
        // GONE rather than INVISIBLE, so hidden parts take no space in the layout.
        checkBox.setVisibility(showCheckBox ? VISIBLE : GONE);
        responseTime.setVisibility(showResponseTime ? VISIBLE :GONE);
    }

    /**
     * Set checkbox checked change listener
     */
    public void setOnSelectionChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // The listener fires when the checkbox state changes, including changes made by
        // bindBusinessChecked.
        checkBox.setOnCheckedChangeListener(listener);
    }

    /**
     * Get checkbox state
     */
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * Populate the passport view with business details
     */
    public void bindBusiness(Business business) {
        // Prefers the primary photo's URL and falls back to the business photo URL when there is
        // no primary photo.
        String photoUrl = business.getPrimaryPhoto() != null ? business.getPrimaryPhoto().getUrl() : business.getPhotoUrl();
        com.bumptech.glide.g.b(context).a(photoUrl).d(R.drawable.biz_nophoto).a(businessIcon);
        // The title is built with the current time and the app's locale settings.
        String businessNameAndDistance = business.getDisplayName(context, new Date(), AppData.instance().getLocaleSettings());
        int numReviews = business.getReviewCount();
        businessTitle.setText(businessNameAndDistance);
        address.setText(business.getAddress());
        // numReviews both picks the plural form and fills the format argument, so a count of 1 and
        // a count of 12 get different wordings.
        stars.setText(context.getResources().getQuantityString(R.plurals.review_count, numReviews, numReviews));
        stars.setNumStars(business.getAvgRating());

        ResponseRate responseRate = business.getResponseRate();
        // When there is no response text the earlier text is cleared, so a reused view shows none.
        if (responseRate != null && responseRate.getText() != null) {
            responseTime.setText(Html.fromHtml(responseRate.getText()));
        } else {
            responseTime.setText(null);
        }
        // The badge is shown for guaranteed businesses and hidden otherwise, so a reused view
        // does not keep it from an earlier business.
        if (business.isYelpGuaranteed() && ExperimentChecks.yelpGuaranteed.isEnabled()) {
            guaranteedBadge.setVisibility(VISIBLE);
            // Only the start-side drawable is tinted, and only if the layout supplies one; SRC_IN
            // keeps its shape and fills it green.
            if(guaranteedBadge.getCompoundDrawablesRelative()[0] != null) {
                guaranteedBadge.getCompoundDrawablesRelative()[0].setColorFilter(
                        new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.green_regular_interface), PorterDuff.Mode.SRC_IN));
            }
        } else {
            guaranteedBadge.setVisibility(GONE);
        }
    }

    /**
     * Populate the passport view with business details and set checkbox state
     */
    public void bindBusinessChecked(Business business, boolean isChecked) {
        // Binds first and then sets the checkbox, so a listener set earlier sees the change after
        // the fields are filled.
        bindBusiness(business);
        checkBox.setChecked(isChecked);
    }

}
