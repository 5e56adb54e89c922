/*
 * Builds a business card from an inflated layout holding a BusinessPassport and a CheckBox, then
 * fills it from a Business model. init reads two boolean styled attributes once, at construction:
 * one shows or hides the checkbox, and the other decides whether an extra info TextView is created
 * inside the passport. bindBusiness may be called again and again on the same view. It resets the
 * info text before applying each business's highlight, so only the current business's text and
 * color show.
 */
package com.dalrolio.android.messaging;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.LocaleSettings;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.util.ImageRequest;
import com.dalrolio.android.messagingmodels.PassportHighlight;
import com.dalrolio.android.model.enums.VerifiedLicenseStatus;
import com.dalrolio.android.model.bizpage.network.Business;
import com.dalrolio.android.styleables.Styleables;
import com.dalrolio.android.styleguide.widgets.BusinessPassport;
import com.dalrolio.android.util.StringUtils;

public class RAQBusinessPassportView extends LinearLayout {
    public CheckBox checkBox;
    public BusinessPassport passport;
    /**
     * Set only from the styled attribute in init. bindBusiness also needs infoText to be non-null,
     * which holds only when this was true at construction.
     */
    public boolean showDetails;
    /**
     * Null unless showDetails was true in init, so every use checks for null first.
     */
    public TextView infoText;

    public RAQBusinessPassportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RAQBusinessPassportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.biz_passport_view_layout, this);
        this.passport = (BusinessPassport) findViewById(R.id.biz_passport);
        // The passport footer is hidden and emptied; nothing in this view fills it later.
        this.passport.setFooterVisible(false);
        this.passport.setFooterText("");
        this.checkBox = (CheckBox) findViewById(R.id.check_box);
        // Index 0 of the styleable feeds showCheckbox and index 1 feeds showDetails. Both default
        // to false when absent, and the TypedArray is recycled once read.
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleables.RAQBusinessPassportView);
        boolean showCheckbox = false;
        if (attributes != null) {
            showCheckbox = attributes.getBoolean(0, false);
            this.showDetails = attributes.getBoolean(1, false);
            attributes.recycle();
        }
        if (this.showDetails) {
            this.infoText = new TextView(context);
            this.infoText.setTextColor(getResources().getColor(R.color.black_regular_interface));
            // Added as a child of the passport at match-parent size (-1). It starts hidden (8 is
            // View.GONE) until a highlight with text is bound.
            this.passport.addView(this.infoText, new LinearLayoutCompat.LayoutParams(-1, -1));
            this.infoText.setVisibility(8);
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so an unset attribute leaves the checkbox gone.
        this.checkBox.setVisibility(showCheckbox ? 0 : 8);
    }

    public final void bindBusiness(Business business) {
        // With no photo, no image request is made.
        if (business.photo != null) {
            ImageRequest.Builder requestBuilder = ImageLoader.with(this.passport.photoView.getContext())
                    .load(business.photo.getUrl());
            requestBuilder.placeholder(R.drawable.biz_nophoto);
            requestBuilder.into(this.passport.photoView);
        }

        this.passport.setRating((float) business.rating);
        this.passport.setTitle(business.getDisplayName());
        this.passport.setSubtitle(business.getSubtitle());
        // The plural resource picks its wording from reviewCount, and the passport photo view's
        // context supplies the resources.
        this.passport.setReviewCountText(StringUtils.getQuantityString(this.passport.photoView.getContext(), R.plurals.review_count, business.reviewCount));

        LocaleSettings settings = AppData.instance().getLocaleSettings();
        this.passport.setDistanceText(business.getFormattedDistance(settings));

        PassportHighlight details = business.passportHighlight;
        // This reset runs on every bind: it hides the text and restores the default color. A
        // business without a highlight therefore doesn't show the previous business's text or
        // tint.
        if (this.infoText != null) {
            this.infoText.setVisibility(8);
            this.infoText.setTextColor(getResources().getColor(R.color.black_regular_interface));
        }

        if (this.showDetails && this.infoText != null && details != null) {
            // Highlight text is parsed as HTML. With null text the view stays hidden, while the
            // color below may still be set.
            if (details.text != null) {
                this.infoText.setVisibility(0);
                this.infoText.setText(Html.fromHtml(details.text));
            }

            int color = 0;
            // textColorRgb needs at least three entries, read as red, green and blue. Color.rgb
            // fills alpha with 0xFF, so {0,0,0} gives 0xFF000000, not 0. The check below therefore
            // applies the color whenever an array is present.
            if (details.textColorRgb != null) {
                color = Color.rgb(details.textColorRgb[0], details.textColorRgb[1], details.textColorRgb[2]);
            }

            if (color != 0) {
                this.infoText.setTextColor(color);
            }
        }

        // Only VERIFIED turns the license flag on. Any other status, including null, sets it to
        // false.
        if (business.verifiedLicenseStatus == VerifiedLicenseStatus.VERIFIED) {
            this.passport.setLicenseVerified(true);
        } else {
            this.passport.setLicenseVerified(false);
        }
    }
}
