/*
 * Fills a compact business header from a YelpBusiness: photo, star rating level, review count,
 * first category, price, distance, today's hours and transit text. The constructor inflates the
 * layout into this RelativeLayout and caches its child views. populate then sets each view's
 * content and sets to GONE any view whose data is missing. When mIsBuggy is true, populate also
 * adds BELOW rules so the distance and transit rows sit under a view that still shows, so those
 * rules must come after the visibility of the views above them is set. buildUI only sets the top
 * padding and is independent of populate.
 */
package com.dalrolio.android.ui.panels.businesspage;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.DeviceInfo;
import com.dalrolio.android.appdata.ScreenDensity;
import com.dalrolio.android.serializable.Category;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.serializable.YelpHoursPair;
import com.dalrolio.android.services.UtilDates;
import com.dalrolio.android.ui.widgets.WebImageView;

import java.util.List;
import java.util.TimeZone;

/**
 * This panel displays business details in a condensed form at the top of a business page.
 */
public class PanelBusinessPageHeader extends RelativeLayout {
    private WebImageView mImgIcon;
    private ImageView mImgRating;
    private TextView mTransit;
    private TextView mTransitLabel;
    private TextView mHours;
    private TextView mHoursLabel;
    private TextView mType;
    private TextView mNumRatings;
    private TextView mDistance;
    private TextView mDollarSigns;
    /**
     * True when DeviceInfo.versionIsBelow(4) holds; it gates the extra BELOW layout rules in
     * populate and alignBelow.
     */
    private boolean mIsBuggy;

    public PanelBusinessPageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // findUi fills every cached view field, so populate depends on the constructor having run
        // it first.
        findUi(context);
        mIsBuggy = DeviceInfo.versionIsBelow(4);
    }

    /**
     * Locates all UI elements of the panel.
     */
    public void findUi(Context context) {
        // Passing this with attachToRoot true adds the inflated children to this layout, so v is
        // the panel itself and the lookups below search its children.
        View v = LayoutInflater.from(context).inflate(R.layout.panel_businesspage_header, this, true);

        mImgIcon = (WebImageView) v.findViewById(R.id.business_image);
        mImgRating = (ImageView) v.findViewById(R.id.star_rating);

        mTransit      = (TextView) v.findViewById(R.id.transit_value);
        mTransitLabel = (TextView) v.findViewById(R.id.transit_label);
        mHours        = (TextView) v.findViewById(R.id.hours_value);
        mHoursLabel   = (TextView) v.findViewById(R.id.hours_label);
        mType         = (TextView) v.findViewById(R.id.category);
        mNumRatings   = (TextView) v.findViewById(R.id.review_count);
        mDistance     = (TextView) v.findViewById(R.id.distance);
        mDollarSigns  = (TextView) v.findViewById(R.id.price);
    }

    public void buildUI() {
        setPadding(0, ScreenDensity._3dip, 0, 0);
    }

    /**
     * Populates the panel with information from the given YelpBusiness
     *
     * @param b - YelpBusiness
     * @param requiresDistance - whether the current sort mode requires distance info
     * @param l - Click listener for the image
     */
    public void populate(YelpBusiness b, boolean requiresDistance, View.OnClickListener l) {
        // Set the URL for the image.
        mImgIcon.setImageUrl(b.getPhotoUrl(), R.drawable.biz_nophoto_100x100);
        mImgIcon.setOnClickListener(l);

        // Turns the average rating into a drawable level in half-star steps by integer division:
        // 4.5 gives (int)45.0f / 5 = 9, and 3.7 gives 7.
        mImgRating.setImageLevel((int) (b.getAvgRating() * 10.0f) / 5);

        int reviewCount = b.getReviewCount();
        Resources res = getContext().getResources();
        // The count selects the plural form and is also passed as the format argument, so 1 and 12
        // can use different wording.
        String reviewCountString = res.getQuantityString(R.plurals.review_count, reviewCount, reviewCount);
        mNumRatings.setText(reviewCountString);
        List<Category> categories = b.getCategories();
        // Only the first category is shown. With none, the text is cleared and the view set to
        // GONE, so alignBelow skips it.
        if (!categories.isEmpty()) {
            mType.setText(categories.get(0).getName());
            mType.setVisibility(View.VISIBLE);
        } else {
            mType.setText("");
            mType.setVisibility(View.GONE);
        }

        // Render dollar signs
        int price = b.getPrice();
        // A price of zero or below means there is no price to show.
        if (price > 0){
            String dollarSigns = AppData.from(getContext()).getLocaleSettings().getDollarSigns(price);
            SpannableStringBuilder priceLabel = new SpannableStringBuilder();
            priceLabel.append(getContext().getString(R.string.price_with_label, dollarSigns));
            // The span covers the last dollarSigns.length() characters, so it styles the signs
            // only if price_with_label puts them at the end. For example, a three-character sign
            // string inside a 10-character label is styled over positions 7 to 10.
            priceLabel.setSpan(new TextAppearanceSpan(getContext(), R.style.PanelListResult_Price),
                    priceLabel.length() - dollarSigns.length(), priceLabel.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            mDollarSigns.setText(priceLabel);
            mDollarSigns.setVisibility(View.VISIBLE);
        } else {
            mDollarSigns.setText("");
            mDollarSigns.setVisibility(View.GONE);
        }

        // Render distance - display only if current sort mode supports it and we have a real value
        if ((requiresDistance) && (b.getDistance() < 250)) {
            mDistance.setText(getContext()
                    .getString(R.string.distance_with_label, b.getDistanceFormatted(getContext(), false, true)));
            mDistance.setVisibility(View.VISIBLE);
            // This runs after the price and category visibility is set, because alignBelow picks
            // the first of mDollarSigns, mType and mImgRating that is not GONE.
            alignBelow(mDistance, mDollarSigns, mType, mImgRating);
        } else {
            mDistance.setText("");
            mDistance.setVisibility(View.GONE);
        }

        List<YelpHoursPair> hours = b.getHours();
        TimeZone tz = b.getTimeZone();
        // The hours list is copied into an array of the same size for buildFormattedOpenCloseTime,
        // which also takes the business time zone.
        UtilDates.HoursOpenToday todayHours = UtilDates.buildFormattedOpenCloseTime(getContext(),
                hours.toArray(new YelpHoursPair[hours.size()]), tz);
        if (todayHours.hasHoursInformation()) {
            SpannableStringBuilder hoursString = new SpannableStringBuilder();

            String label = res.getString(R.string.business_hours_opened);
            int labelTextAppearance = R.style.PanelBusinessPage_HoursTodayOpen;
            // The opened label and style are the defaults. A business with hours that is not open
            // now gets the closed ones instead.
            if (!todayHours.getIsOpenNow()) {
                // Not currently open so show the closed label.
                label = res.getString(R.string.business_hours_closed);
                labelTextAppearance = R.style.PanelBusinessPage_HoursTodayClosed;
            }

            hoursString.append(getContext().getString(R.string.hours_format_string, todayHours.getHoursTodayDisplay(), label));
            // As with the price, the style span covers the trailing label.length() characters, so
            // it marks the label only when the format string places it last.
            hoursString.setSpan(new TextAppearanceSpan(getContext(), labelTextAppearance),
                    hoursString.length() - label.length(), hoursString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mHours.setText(hoursString);
            mHours.setVisibility(View.VISIBLE);
            mHoursLabel.setVisibility(View.VISIBLE);
        } else {
            // If the business doesn't have hours supplied, we don't have any to display!
            mHours.setVisibility(View.GONE);
            mHoursLabel.setVisibility(View.GONE);
        }

        String transitOptions = b.getTransitDescription();
        if (!TextUtils.isEmpty(transitOptions)) {
            mTransit.setText(transitOptions);
            mTransitLabel.setVisibility(View.VISIBLE);
            mTransit.setVisibility(View.VISIBLE);
            // This reads the hours visibility, so it must stay after the hours block above.
            if (mIsBuggy) {
                // On Android OS versions below 4, align the transit label and transit value below the image
                // when the hours are hidden.
                if ((mHours.getVisibility() == View.GONE) || (mHoursLabel.getVisibility() == View.GONE)) {
                    RelativeLayout.LayoutParams transitParams = (RelativeLayout.LayoutParams) mTransit.getLayoutParams();
                    // Both transit views get a BELOW rule to the image's id when either hours view
                    // is GONE.
                    transitParams.addRule(BELOW, mImgIcon.getId());
                    RelativeLayout.LayoutParams transitLabelParams = (RelativeLayout.LayoutParams) mTransitLabel.getLayoutParams();
                    transitLabelParams.addRule(BELOW, mImgIcon.getId());
                }
            }
        } else {
            // If the business doesn't have transit options supplied, we don't have any to display!
            mTransit.setVisibility(View.GONE);
            mTransitLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when mIsBuggy is true. It anchors toBelow below the first of views, in argument
     * order, whose visibility is VISIBLE or INVISIBLE; INVISIBLE counts because it still takes up
     * layout space. If all are GONE, or toBelow has no LayoutParams, nothing changes.
     */
    private void alignBelow(View toBelow, View... views) {
        if (mIsBuggy) {
            // Find the first visible view that should be above the distance
            View valueBelow = null;
            for (View aboveCandidate : views) {
                int state = aboveCandidate.getVisibility();
                if (state == VISIBLE || state == INVISIBLE) {
                    valueBelow = aboveCandidate;
                    break;
                }
            }

            RelativeLayout.LayoutParams distanceParams = (LayoutParams) toBelow.getLayoutParams();
            if (valueBelow != null && distanceParams != null) {
                distanceParams.addRule(BELOW, valueBelow.getId());
            }
        }
    }
}
