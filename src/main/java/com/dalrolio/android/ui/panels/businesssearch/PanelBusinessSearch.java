/*
 * Builds in code, and then fills, the view for one business in a result list. buildUI must run
 * once before populate. It creates the photo, title, star rating, review count, address and
 * type/price/distance line inside an inner horizontal layout. It also prepares the announcement
 * strip and its possible children without attaching them. populate can run again on the same row:
 * it rewrites every text and attaches the strip only when the business has an announcement or a
 * check-in offer. getBusiness returns the business last passed to populate.
 */
package com.dalrolio.android.ui.panels.businesssearch;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.ScreenDensity;
import com.dalrolio.android.serializable.YelpAnnouncement;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.widgets.WebImageView;

/**
 * A row showing a single business search result.
 */
public class PanelBusinessSearch extends LinearLayout {

    private TextView               mType;
    private TextView               mNumRatings;
    private TextView               mDollarSigns;
    private LinearLayout           mLayoutTitle;
    private TextView               mTitle;
    /**
     * Attached to this view only while the current business has an announcement or check-in offer;
     * populate detaches and re-adds it.
     */
    private LinearLayout           mLayoutAnnouncement;
    private ImageView              mImageViewAnnouncement;
    /**
     * Two-line title and text block, added to the strip only for sales-and-specials searches.
     */
    private LinearLayout           mLayoutSalesAndSpecials;
    /**
     * Wrapper that offsets the icon with top padding; populate restores it as the strip's first
     * child each time the strip is rebuilt.
     */
    private LinearLayout           mLayoutImagePadding;
    private TextView               mAddress;
    private TextView               mDistance;
    private WebImageView           mImgIcon;
    private ImageView              mImgRating;
    /**
     * Holds the photo and the text column; populate changes its bottom padding depending on
     * whether the strip follows it.
     */
    private LinearLayout           mLayoutConentInner;
    /**
     * Business from the latest populate call; null before the first one.
     */
    private YelpBusiness           mBusiness;

    // The following text views will be created dynamically.
    private TextView               mTextViewAnnouncementTitle;
    private TextView               mTextViewAnnouncementInfo;
    /**
     * Single announcement line used outside sales-and-specials searches; it never lives inside
     * mLayoutSalesAndSpecials.
     */
    private TextView               mTextViewAnnouncementSimple;

    public PanelBusinessSearch(Context context) {
        super(context);
    }

    /**
     * Calling this more than once would add a second inner layout, because each call appends new
     * views.
     */
    public void buildUI() {
        setOrientation(LinearLayout.VERTICAL);

        mLayoutConentInner = new LinearLayout(getContext());
        mLayoutConentInner.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        mLayoutConentInner.setOrientation(HORIZONTAL);
        mLayoutConentInner.setPadding(ScreenDensity._8dip, ScreenDensity._8dip,
                ScreenDensity._8dip, ScreenDensity._8dip);

        addView(mLayoutConentInner);

        mImgIcon = new WebImageView(getContext());
        mImgIcon.setLayoutParams(new LayoutParams(ScreenDensity._cxBusiness,
                ScreenDensity._cyBusiness));
        // Minimum sizes keep the photo frame at full size while the web image is still loading.
        mImgIcon.setMinimumWidth(ScreenDensity._cxBusiness);
        mImgIcon.setMinimumHeight(ScreenDensity._cyBusiness);
        mImgIcon.setLoadingDrawable(R.drawable.picture_frame);
        mLayoutConentInner.addView(mImgIcon);


        LinearLayout llVert = new LinearLayout(getContext());
        // -1 is FILL_PARENT, so the text column fills the remaining width and height beside the
        // photo.
        llVert.setLayoutParams(new LayoutParams(-1, -1));
        llVert.setPadding(ScreenDensity._8dip, 0, 0, 0);
        llVert.setOrientation(LinearLayout.VERTICAL);
        mLayoutConentInner.addView(llVert);

        /*
         * Title
         */

        mLayoutTitle = new LinearLayout(getContext());
        mLayoutTitle.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        mLayoutTitle.setPadding(0, ScreenDensity.sfd(-2), 0, ScreenDensity._5dip);
        llVert.addView(mLayoutTitle);

        mTitle = new TextView(getContext());
        mTitle.setTextAppearance(getContext(), R.style.PanelListResult_Title);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mLayoutTitle.addView(mTitle);

        /*
         * Stars, num reviews
         */

        LinearLayout llRatingReviews = new LinearLayout(getContext());
        llRatingReviews.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        llRatingReviews.setOrientation(HORIZONTAL);
        llRatingReviews.setPadding(0, 0, 0, ScreenDensity._5dip);
        llRatingReviews.setGravity(Gravity.CENTER_VERTICAL);

        mImgRating = new ImageView(getContext());
        mImgRating.setAdjustViewBounds(true);
        mImgRating.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        // Set once here; populate only selects a level on this drawable to show the rating.
        mImgRating.setImageResource(R.drawable.business_stars);
        llRatingReviews.addView(mImgRating);

        mNumRatings = new TextView(getContext());
        mNumRatings.setPadding(ScreenDensity._9dip, 0, 0, 0);
        mNumRatings.setTextAppearance(getContext(), R.style.PanelListResult_Reviews);
        llRatingReviews.addView(mNumRatings);

        llVert.addView(llRatingReviews);

        /*
         * Address
         */

        mAddress = new TextView(getContext());
        mAddress.setTextAppearance(getContext(), R.style.PanelListResult_Address);
        mAddress.setSingleLine(true);
        mAddress.setEllipsize(TextUtils.TruncateAt.END);
        llVert.addView(mAddress);

        /*
         * Type, price, distance
         */

        LinearLayout llTypeDollarSignsDistance = new LinearLayout(getContext());
        // -1 and -2 are FILL_PARENT and WRAP_CONTENT.
        llTypeDollarSignsDistance.setLayoutParams(new LayoutParams(-1, -2));
        llTypeDollarSignsDistance.setOrientation(LinearLayout.HORIZONTAL);
        // A weight sum of 100 with child weights 48, 30 and 22 and zero widths splits the line
        // into 48%, 30% and 22% shares for type, price and distance.
        llTypeDollarSignsDistance.setWeightSum(100);
        llTypeDollarSignsDistance.setPadding(0, ScreenDensity._5dip, 0, 0);
        llVert.addView(llTypeDollarSignsDistance);

        mType = new TextView(getContext());
        mType.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 48));
        mType.setTextAppearance(getContext(), R.style.PanelListResult_Type);
        mType.setSingleLine(true);
        mType.setEllipsize(TextUtils.TruncateAt.END);
        mType.setPadding(0, 0, ScreenDensity._4dip, 0);
        llTypeDollarSignsDistance.addView(mType);

        mDollarSigns = new TextView(getContext());
        mDollarSigns.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 30));
        mDollarSigns.setTextAppearance(getContext(), R.style.PanelListResult_Price);
        mDollarSigns.setSingleLine(true);
        mDollarSigns.setEllipsize(TextUtils.TruncateAt.END);
        llTypeDollarSignsDistance.addView(mDollarSigns);

        mDistance = new TextView(getContext());
        mDistance.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 22));
        // Unlike type and price, distance is not forced onto a single line or ellipsized.
        mDistance.setTextAppearance(getContext(), R.style.PanelListResult_Distance);

        llTypeDollarSignsDistance.addView(mDistance);

        /*
         * Announcement or Checkin Offer
         */

        mLayoutAnnouncement = new LinearLayout(getContext());
        mLayoutAnnouncement.setOrientation(LinearLayout.HORIZONTAL);
        mLayoutAnnouncement.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        mLayoutAnnouncement.setPadding(ScreenDensity._8dip, 0, ScreenDensity._8dip,
                ScreenDensity._8dip);

        // Announcement icon
        mLayoutImagePadding = new LinearLayout(getContext());
        mLayoutImagePadding.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        mLayoutImagePadding.setPadding(0, ScreenDensity._3dip, 0, 0);
        mLayoutAnnouncement.addView(mLayoutImagePadding);

        mImageViewAnnouncement = new ImageView(getContext());
        mImageViewAnnouncement.setAdjustViewBounds(true);
        mLayoutImagePadding.addView(mImageViewAnnouncement);

        // Sales and Specials detailed announcement.
        mLayoutSalesAndSpecials = new LinearLayout(getContext());
        mLayoutSalesAndSpecials.setLayoutParams(new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        mLayoutSalesAndSpecials.setOrientation(LinearLayout.VERTICAL);

        mTextViewAnnouncementTitle = new TextView(getContext());
        mTextViewAnnouncementTitle.setTextAppearance(getContext(),
                R.style.PanelListResult_AnnouncementTitle);
        mTextViewAnnouncementTitle.setPadding(ScreenDensity._5dip, 0, 0, 0);
        mTextViewAnnouncementTitle.setSingleLine();
        mTextViewAnnouncementTitle.setEllipsize(TextUtils.TruncateAt.END);
        mLayoutSalesAndSpecials.addView(mTextViewAnnouncementTitle);

        mTextViewAnnouncementInfo = new TextView(getContext());
        mTextViewAnnouncementInfo.setTextAppearance(getContext(),
                R.style.PanelListResult_AnnouncementText);
        mTextViewAnnouncementInfo.setPadding(ScreenDensity._5dip, 0, 0, 0);
        mTextViewAnnouncementInfo.setSingleLine();
        mTextViewAnnouncementInfo.setEllipsize(TextUtils.TruncateAt.END);
        mLayoutSalesAndSpecials.addView(mTextViewAnnouncementInfo);

        // Simpler case where only the announcement type is shown.
        mTextViewAnnouncementSimple = new TextView(getContext());
        mTextViewAnnouncementSimple.setTextAppearance(getContext(),
                R.style.PanelListResult_AnnouncementTitle);
        // Not attached here; populate adds it to the strip when needed.
        mTextViewAnnouncementSimple.setPadding(ScreenDensity._5dip, 0, 0, 0);

    }

    public void populate(int searchIndex, YelpBusiness yb, boolean isSalesAndSpecialsSearch,
            boolean showDistance) {
        mBusiness = yb;

        mImgIcon.setImageUrl(yb.getPhotoUrl(), R.drawable.biz_nophoto_100x100);

        // A negative index shows the bare name; otherwise the index and name are formatted through
        // business_list_title, for example with 3 for the third result.
        if (searchIndex > -1) {
            mTitle.setText(getContext().getString(R.string.business_list_title, searchIndex,
                    yb.getName()));
        } else {
            mTitle.setText(yb.getName());
        }

        // The rating times 10 is truncated to an int and then integer-divided by 5, giving two
        // levels per star: 4.5 gives 45/5 = 9, and 3.7 gives 37/5 = 7.
        mImgRating.setImageLevel((int) ((yb.getAvgRating() * 10)) / 5);

        int numReviews = yb.getReviewCount();
        // The count both chooses the plural form and fills the number in the text.
        mNumRatings.setText(getContext().getResources().getQuantityString(
                R.plurals.review_count, numReviews, numReviews));

        // Zero or a negative price shows an empty string; every field is rewritten so a reused row
        // never keeps the previous business's values.
        if (yb.getPrice() > 0) {
            mDollarSigns.setText(AppData.from(getContext()).getLocaleSettings()
                    .getDollarSigns(yb.getPrice()));
        } else {
            mDollarSigns.setText("");
        }

        if (showDistance) {
            mDistance.setText(yb.getDistanceFormatted(getContext(), true, true));
        } else {
            mDistance.setText("");
        }

        mType.setText(yb.getCategoryForBusinessSearchResult());

        mAddress.setText(yb.getAddressForBusinessSearchResult());

        // removeView does nothing if the strip is not attached. Bottom padding goes back to 8dip
        // here, and to 5dip below, where the strip supplies its own 8dip bottom padding.
        if (yb.getAnnouncement() == null && yb.getCheckInOffer() == null) {
            removeView(mLayoutAnnouncement);

            mLayoutConentInner.setPadding(mLayoutConentInner.getPaddingLeft(),
                    mLayoutConentInner.getPaddingTop(), mLayoutConentInner.getPaddingRight(),
                    ScreenDensity._8dip);
        } else {

            final YelpAnnouncement announcement = yb.getAnnouncement();
            mLayoutConentInner.setPadding(mLayoutConentInner.getPaddingLeft(),
                    mLayoutConentInner.getPaddingTop(), mLayoutConentInner.getPaddingRight(),
                    ScreenDensity._5dip);

            // Removing before adding keeps the strip as the last child and attached exactly once;
            // adding a view that already has a parent would throw IllegalStateException.
            removeView(mLayoutAnnouncement);
            addView(mLayoutAnnouncement);

            // Drops the previous callout or text views, so each populate call starts from just the
            // icon wrapper.
            mLayoutAnnouncement.removeAllViews();
            mLayoutAnnouncement.addView(mLayoutImagePadding);

            // A check-in offer takes precedence: when both are present, the announcement is not
            // shown.
            if (yb.getCheckInOffer() != null) {
                // Just inflate our view and add it to this LinearLayout. It will
                // automatically add itself to its parent.
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Inflating with a root attaches the layout and returns that root, so findViewById
                // searches the whole strip.
                View v = inflater.inflate(R.layout.panel_cio_callout_only, mLayoutAnnouncement);
                TextView text = (TextView) v.findViewById(R.id.cio_text);
                text.setText(Html.fromHtml(yb.getCheckInOffer().getPromoText()));
                // The icon is hidden for check-in offers; the announcement branch shows it again
                // when a reused row later displays an announcement.
                mImageViewAnnouncement.setVisibility(View.GONE);
            } else {
                // Set the image.
                YelpAnnouncement.AnnouncementType type = announcement.getTypeForPresentation();
                // Sales-and-specials searches show the announcement title and text as HTML on two
                // ellipsized lines; other searches show only the type's label.
                if (isSalesAndSpecialsSearch) {
                    mTextViewAnnouncementTitle.setText(Html.fromHtml(announcement.getTitle()));
                    mTextViewAnnouncementInfo.setText(Html.fromHtml(announcement.getText()));
                    mLayoutAnnouncement.addView(mLayoutSalesAndSpecials);
                } else {
                    mTextViewAnnouncementSimple.setText(type.stringRes);
                    mLayoutAnnouncement.addView(mTextViewAnnouncementSimple);
                }
                // The icon comes from the presentation type in both announcement cases.
                mImageViewAnnouncement.setImageResource(type.iconRes);
                mImageViewAnnouncement.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns null if populate has not yet run.
     */
    public YelpBusiness getBusiness() {
        return mBusiness;
    }
}
