/*
 * Shows a one-business summary row with its photo, display name, address, star rating with review
 * count, and optional response-time text, plus an optional check box. Every constructor runs init,
 * which inflates the layout and caches the child views that the setters later write to. Styled
 * attributes decide once, at construction, whether the check box and the response-time line are
 * shown. setBusinessWithSelection fills the row and then sets the check state, and check changes
 * reach the caller through setOnSelectionChangeListener.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.R;
import com.dalrolio.android.model.network.MessageTheBusiness;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.styleguide.widgets.RoundedImageView;
import com.dalrolio.android.styleguide.widgets.StarsView;

import java.util.Date;

public class BusinessPassportView extends RelativeLayout {

    /**
     * Kept from construction for the image load, display-name, and plural-string lookups in
     * setBusiness.
     */
    private Context mContext;
    private RoundedImageView iconView;
    private TextView titleView;
    private StarsView ratingView;
    private TextView addressView;
    private TextView responseTimeView;
    private CheckBox checkBox;

    public BusinessPassportView(Context context) {
        super(context);
        init(context, null);
    }

    public BusinessPassportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BusinessPassportView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflation must come before the findViewById calls below, or those lookups would find no
        // children.
        inflate(context, R.layout.biz_passport_view_layout, this);
        mContext = context;
        iconView = (RoundedImageView) findViewById(R.id.business_icon);
        titleView = (TextView) findViewById(R.id.business_title);
        ratingView = (StarsView) findViewById(R.id.business_rating);
        addressView = (TextView) findViewById(R.id.business_address_textview);
        responseTimeView = (TextView) findViewById(R.id.business_response_time_textview);
        checkBox = (CheckBox) findViewById(R.id.check_box);

        // Both flags default to false, so a view built without attributes (the one-argument
        // constructor) hides the check box and the response-time line.
        boolean checkable = false;
        boolean showRequestResponseRate = false;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BusinessPassportView);
        if (ta != null) {
            checkable = ta.getBoolean(1, false);
            showRequestResponseRate = ta.getBoolean(0, false);
            ta.recycle();
        }

        checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
        responseTimeView.setVisibility(showRequestResponseRate ? View.VISIBLE : View.GONE);
    }

    public void setOnSelectionChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * The business must be non-null, as it is dereferenced at once; the primary photo's URL wins,
     * and the plain photo URL is used only when there is no primary photo.
     */
    public void setBusiness(YelpBusiness business) {
        String icon = null;
        if (business.getPrimaryPhoto() != null) {
            icon = business.getPrimaryPhoto().getUrl();
        } else {
            icon = business.getPhotoUrl();
        }

        com.bumptech.glide.g.b(mContext)
                .a(icon)
                .c(R.drawable.biz_nophoto)
                .a(iconView);


        // The display name is built with the current time, so it can differ between calls for the
        // same business.
        String categoriesAndPriceRange = business.getDisplayName(mContext, new Date());
        int reviewCount = business.getReviewCount();


        titleView.setText(categoriesAndPriceRange);
        addressView.setText(business.getAddress());
        // The plural form is chosen by reviewCount, which also fills the format, so a count of 1
        // and a count of 5 can use different wording.
        ratingView.setText(mContext.getResources().getQuantityString(R.plurals.review_count,
                reviewCount, reviewCount));
        ratingView.setNumStars(business.getAvgRating());

        MessageTheBusiness messageTheBusiness = business.getMessageTheBusiness();

        // The response-time text is cleared first and only set when the business has some, so a
        // reused view shows no text from an earlier business.
        responseTimeView.setText(null);
        if (messageTheBusiness != null) {
            if (messageTheBusiness.getResponseTimeText() != null) {
                // The response-time text holds HTML markup, which is rendered to styled text
                // rather than shown raw.
                responseTimeView.setText(Html.fromHtml(messageTheBusiness.getResponseTimeText()));
            }
        }
    }

    public void setBusinessWithSelection(YelpBusiness business, boolean isSelected) {
        setBusiness(business);
        // Called after setBusiness, and a change in checked state here also fires any listener
        // passed to setOnSelectionChangeListener.
        checkBox.setChecked(isSelected);
    }
}
