/*
 * Shows a business summary for the quote request screen on top of a BusinessPassport, with an
 * optional promo details line and an optional checkbox. init inflates the layout, reads the
 * showCheckbox and showDetails attributes and, when details are on, adds a hidden TextView inside
 * the passport. setBusiness fills the photo, rating, review count, price, categories, promo line
 * and verified-license mark for one business, and can be called again for another.
 */
package com.dalrolio.android.ui.activities.messaging;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.LocaleSettings;
import com.dalrolio.android.appdata.experiment.TwoBucketExperiment;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.model.enums.VerifiedLicenseStatus;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.PromoBanner;
import com.dalrolio.android.R;
import com.dalrolio.android.styleguide.widgets.BusinessPassport;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.util.StringUtils;

/**
 * Wraps a {@link com.dalrolio.android.styleguide.widgets.BusinessPassport} configured for the
 * RequestQuote screen, with an optional checkbox at the bottom with no default text and an
 * optional promo details line.
 */
public class RAQBusinessPassportView extends LinearLayout {

    private BusinessPassport passport;
    CheckBox checkBox;

    private TextView detailsView;
    /**
     * Set once from the showDetails attribute; detailsView exists only when this is true.
     */
    private boolean showDetails;

    public RAQBusinessPassportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RAQBusinessPassportView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.raq_business_passport_view, this);

        passport = (BusinessPassport) findViewById(R.id.business_passport);
        passport.setAddress("");
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        TypedArray attributeSet = context.obtainStyledAttributes(attrs, R.styleable.RAQBusinessPassportView);
        boolean checkboxVisible = false;
        // Both attributes default to false, so a view without them shows neither the checkbox nor
        // the details line. The TypedArray is recycled once both values are read.
        if (attributeSet != null) {
            checkboxVisible = attributeSet.getBoolean(R.styleable.RAQBusinessPassportView_showCheckbox, false);
            showDetails = attributeSet.getBoolean(R.styleable.RAQBusinessPassportView_showDetails, false);
            attributeSet.recycle();
        }
        if (showDetails) {
            detailsView = new TextView(context);
            detailsView.setTextColor(getResources().getColor(R.color.details_text));
            // The details line is placed inside the passport and stays hidden until a business
            // with banner text is set.
            passport.addView(detailsView, new LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT));
            detailsView.setVisibility(GONE);
        }
        checkBox.setVisibility(checkboxVisible ? VISIBLE : GONE);
    }

    public final void setBusiness(YelpBusiness business) {
        // Without a photo URL no image load is started for the photo view.
        if (business.getPhotoUrl() != null) {
            // load image
            ImageLoader
                    .with(passport.photo.getContext())
                    .load(business.getPhotoUrl())
                    .placeholder(R.drawable.business_photo_placeholder)
                    .into(passport.photo);
        }

        // ratings
        passport.rating.setRating(business.getAvgRating());
        // The rating widget holds the star rating with its spoken description, and also the
        // review-count text set next.
        passport.rating.setContentDescription(business.getRatingText());

        // review count
        passport.rating.setText(StringUtils.getQuantityString(passport.photo.getContext(), R.plurals.review_count, business.getReviewCount()));

        // price
        passport.price.setText(StringUtils.getQuantityString(passport.photo.getContext(), R.plurals.price_range, business.getPriceRange()));

        // categories
        LocaleSettings localeSettings = AppData.instance().getLocaleSettings();
        passport.setCategories(business.getCategoriesText(localeSettings));

        /*
        Update promo banner information.
         */
        final PromoBanner promoBanner = business.getPromoBanner();
        // This runs on every call, so an earlier business's banner text or colour does not carry
        // over when this business has no banner.
        if (detailsView != null) {
            // Reset the details view before applying the new business.
            detailsView.setVisibility(GONE);
            detailsView.setTextColor(getResources().getColor(R.color.details_text));
        }

        if (showDetails && detailsView != null && promoBanner != null) {
            // Set the promo banner text.
            if (promoBanner.getHtmlText() != null) {
                detailsView.setVisibility(VISIBLE);
                detailsView.setText(Html.fromHtml(promoBanner.getHtmlText()));
            }

            // Update the promo banner text color.
            int[] textColor = promoBanner.getTextColorRgb();
            // Color.rgb sets full alpha, so any three components pass the check below; even
            // [0,0,0] gives 0xFF000000. Only a missing array yields 0, which keeps the default
            // colour.
            int textColorInt = textColor != null ? Color.rgb(textColor[0], textColor[1], textColor[2]) : 0;
            if (textColorInt != 0) {
                detailsView.setTextColor(textColorInt);
            }
        }

        // The mark needs both a VERIFIED license and the enabled cohort of the experiment. It is
        // set in both branches, so a reused view clears an earlier mark.
        if (business.licenseStatus == VerifiedLicenseStatus.VERIFIED && Experiments.VERIFIED_LICENSE_EXPERIMENT.isInCohort(TwoBucketExperiment.Cohort.enabled)) {
            passport.setVerifiedLicense(true);
        } else {
            passport.setVerifiedLicense(false);
        }
    }
}
