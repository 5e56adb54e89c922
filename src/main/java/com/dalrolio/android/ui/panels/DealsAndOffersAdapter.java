/*
 * Shows a mixed list of YelpDeal and Offer items in the same purchased-deal row layout, with a
 * photo, title, subtitle and an optional detail line. getView picks one of the two fillHolder
 * overloads by the item's runtime type. For deals, the flag given at construction decides whether
 * the first usable or the first redeemed purchase drives the detail line, which shows a red expiry
 * text or a redemption date. expirationTimeToString turns an end time into expired, today,
 * tomorrow, weekday or dated text.
 */
package com.dalrolio.android.ui.panels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.DealPurchase;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.serializable.YelpDeal;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.ui.widgets.WebImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DealsAndOffersAdapter extends ListBasedAdapter<Parcelable> {

    // If the expiration date is less than 4 weeks away, it will show up as a warning
    private static final long EXPIRE_WARNING_MILLIS = 4 * 7 * 24 * 60 * 60 * 1000L;
    /**
     * True shows a deal's first usable purchase; false shows its first purchase with status
     * REDEEMED.
     */
    private boolean mShowUsable;

    public DealsAndOffersAdapter(boolean showUsable) {
        mShowUsable = showUsable;
    }

    /**
     * Builds a new SimpleDateFormat on each call from the purchase_expiration_dateformat string
     * resource.
     */
    private String formatDate(Context c, Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat(c.getString(R.string.purchase_expiration_dateformat));
        return sdf.format(d);
    }

    /**
     * An end time of -1 gives deal_expired and Long.MAX_VALUE gives an empty string, which callers
     * treat as nothing to show. A past time gives expired_date with its date. Other times go
     * through the today, tomorrow and within-a-week checks in that order.
     */
    private String expirationTimeToString(Context c, long endTimeMs) {
        long nowMsec = new Date().getTime();
        String expiresString = "";
        if (endTimeMs == -1L) {
            expiresString = c.getString(R.string.deal_expired);
        } else if (endTimeMs != Long.MAX_VALUE) {
            if (nowMsec >= endTimeMs) {
                // already expired
                expiresString = c.getString(R.string.expired_date, formatDate(c, new Date(endTimeMs)));
            } else if (DateUtils.isToday(endTimeMs)) {
                expiresString = c.getString(R.string.expires_today);
            } else if (DateUtils.isToday(endTimeMs - DateUtils.DAY_IN_MILLIS)) {
                expiresString = c.getString(R.string.expires_tomorrow);
            } else {
                Date endTime = new Date(endTimeMs);
                GregorianCalendar expiresCal = new GregorianCalendar();
                expiresCal.setTime(endTime);
                String date;
                // The first test always holds here. Ends less than a week away get the weekday
                // name, e.g. three days ahead, while ten days ahead gets the formatted date.
                if (nowMsec < endTimeMs && nowMsec + DateUtils.WEEK_IN_MILLIS > endTimeMs) {
                    date = DateUtils.getDayOfWeekString(expiresCal.get(Calendar.DAY_OF_WEEK), DateUtils.LENGTH_LONG);
                } else {
                    date = formatDate(c, endTime);
                }
                expiresString = c.getString(R.string.deal_use_by_format, date);
            }
        }
        return expiresString;
    }

    /**
     * The detail line shows the redemption date for a used offer, otherwise the business distance.
     */
    protected void fillHolder(Context c, ViewHolder viewHolder, Offer offer) {
        viewHolder.photo.setImageUrl(offer.getBusiness().getPhotoUrl());
        viewHolder.title.setText(offer.getSpan());

        viewHolder.subTitle.setText(offer.getBusiness().getName());
        // Rows are recycled, so color and visibility are reset first; an earlier deal row may have
        // left the detail red and visible.
        viewHolder.detailText.setTextColor(viewHolder.defaultDetailColors);
        viewHolder.detailText.setVisibility(View.GONE);
        if (offer.isUsed()) {
            String dateRedeemed = c.getString(R.string.used_on_format,
                    formatDate(c, offer.getRedemption().getDateRedeemed()));
            viewHolder.detailText.setText(dateRedeemed);
            viewHolder.detailText.setVisibility(View.VISIBLE);
        } else {
            String distance = offer.getBusiness().getDistanceFormatted(c, false, true);
            // When the distance is null the detail text stays hidden.
            if (distance != null) {
                viewHolder.detailText.setText(distance);
                viewHolder.detailText.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void fillHolder(Context c, ViewHolder viewHolder, YelpDeal deal) {
        viewHolder.photo.setImageUrl(deal.getImageUrl());
        viewHolder.title.setText(deal.getTitle());

        viewHolder.subTitle.setText(deal.getBusinessName());
        viewHolder.detailText.setTextColor(viewHolder.defaultDetailColors);
        viewHolder.detailText.setVisibility(View.GONE);
        DealPurchase purchase;
        if (mShowUsable) {
            purchase = deal.getFirstUsablePurchase();
        } else {
            purchase = deal.getFirstPurchaseByStatus(DealPurchase.PurchaseStatus.REDEEMED);
        }
        // With no matching purchase, the detail line stays hidden from the reset above.
        if (purchase != null) {
            long endTimeMsec = purchase.getExpirationTimeMillis();
            switch (purchase.getStatus()) {
                case USABLE_FULLPRICE:
                    // Warns only when expiry is within four weeks; e.g. 10 days away is shown in
                    // red, while 40 days away stays hidden. Long.MAX_VALUE never passes this test,
                    // and -1 always does, showing deal_expired.
                    if (endTimeMsec < System.currentTimeMillis() + EXPIRE_WARNING_MILLIS) {
                        String expirationString = expirationTimeToString(c, endTimeMsec);
                        if (!TextUtils.isEmpty(expirationString)) {
                            viewHolder.detailText.setText(expirationString);
                            viewHolder.detailText.setTextColor(c.getResources().getColor(R.color.text_red));
                            viewHolder.detailText.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case USABLE_EXPIRED:
                    // Expired usable purchases skip the four-week window; only an empty string,
                    // from Long.MAX_VALUE, keeps the line hidden.
                    String expirationString = expirationTimeToString(c, endTimeMsec);
                    if (!TextUtils.isEmpty(expirationString)) {
                        viewHolder.detailText.setText(expirationString);
                        viewHolder.detailText.setTextColor(c.getResources().getColor(R.color.text_red));
                        viewHolder.detailText.setVisibility(View.VISIBLE);
                    }
                    break;
                case REDEEMED:
                    // The redemption time replaces the expiry time, and -1 leaves the detail
                    // hidden.
                    endTimeMsec = purchase.getRedeemedTimeMillis();
                    if (-1L != endTimeMsec) {
                        String dateRedeemed = c.getString(R.string.used_on_format,
                                formatDate(c, new Date(endTimeMsec)));
                        viewHolder.detailText.setText(dateRedeemed);
                        // Redeemed dates keep the default color, unlike the red expiry texts.
                        viewHolder.detailText.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    public View getView(int i, View convertView, ViewGroup vg) {
        ViewHolder viewHolder;
        final Context c = vg.getContext();
        // Only a null convertView is inflated; a recycled view is assumed to carry this class's
        // ViewHolder in its tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(c);
            convertView = inflater.inflate(R.layout.panel_list_purchased_deal, vg, false);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        viewHolder = (ViewHolder) convertView.getTag();

        Parcelable item = getItem(i);
        if (item instanceof YelpDeal) {
            fillHolder(c, viewHolder, (YelpDeal) item);
        } else if (item instanceof Offer) {
            fillHolder(c, viewHolder, (Offer) item);
        }

        return convertView;
    }

    protected static final class ViewHolder {

        TextView title;
        TextView subTitle;
        TextView detailText;
        WebImageView photo;
        ColorStateList defaultDetailColors;

        public ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.title);
            subTitle = (TextView) view.findViewById(R.id.sub_title);
            detailText = (TextView) view.findViewById(R.id.detail_text);
            // Saves the layout's own colors so fillHolder can restore them after a row was painted
            // red.
            defaultDetailColors = detailText.getTextColors();
            photo = (WebImageView) view.findViewById(R.id.photo);
        }
    }

}
