/*
 * Custom layout that inflates the ad banner into itself and stays hidden until
 * setYelpAdvertisement receives a non-null ad. It then shows a distance from the app's best known
 * location when the ad asks for one, fades in, and renders the ad title and text from HTML. A null
 * ad hides it again, and getAd returns the last ad set, null included.
 */
package com.dalrolio.android.ui.panels;

import android.content.Context;
import android.location.Location;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpAdvertisement;
import com.dalrolio.android.util.MeasureUtils;
import com.dalrolio.android.util.StringUtils;

/**
 * Widget that shows ad banners
 */
public class PanelAdBanner extends RelativeLayout {
    private TextView mDistance;
    private TextView mBizName;
    private TextView mText;
    private YelpAdvertisement mAd;
    private Animation mAnim;

    public PanelAdBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view puts the banner layout inside the widget, so the TextViews below
        // are found within it.
        View adBanner = inflater.inflate(R.layout.panel_ad_banner, this, true);
        mDistance = (TextView) adBanner.findViewById(R.id.ad_distance);
        mBizName = (TextView) adBanner.findViewById(R.id.ad_bizname);
        mText = (TextView) adBanner.findViewById(R.id.ad_text);
        mAnim = AnimationUtils.loadAnimation(context, R.anim.fade);
        // The banner starts hidden until an ad is supplied.
        setVisibility(View.GONE);
    }

    // Uses the default ad banner style
    public PanelAdBanner(final Context context, AttributeSet attrs) {
        // Supplies adBannerStyle as the default style attribute.
        this(context, attrs, R.attr.adBannerStyle);
    }

    /**
     * Set the YelpAd for the banner
     *
     * @param ad YelpAd to use
     */
    public void setYelpAdvertisement(final Context c, final YelpAdvertisement ad) {
        mAd = ad;

        if (ad == null) {
            setVisibility(View.GONE);
        } else {
            // Distance is shown only when the ad requests it and a location is known; a NaN result
            // hides it, and otherwise the text is formatted using the location's accuracy.
            Location loc = AppData.instance().getLocationService().getBestLocation();
            if (ad.getShowDistance() && loc != null) {
                mDistance.setVisibility(View.VISIBLE);

                double dbl = MeasureUtils.geoDistance(loc.getLatitude(), loc
                        .getLongitude(), ad.getLatitude(), ad.getLongitude());

                if (Double.isNaN(dbl)) {
                    mDistance.setVisibility(View.GONE);
                } else {
                    mDistance.setText(StringUtils.formatDistance(c, dbl, true,
                            true, loc.getAccuracy()));
                }
            } else {
                mDistance.setVisibility(View.GONE);
            }

            setVisibility(View.VISIBLE);
            // The fade animation restarts every time a non-null ad is set.
            startAnimation(mAnim);

            Spanned ssp = Html.fromHtml(ad.getTitle());
            mBizName.setText(ssp);
            ssp = Html.fromHtml(ad.getText());
            mText.setText(ssp);
        }
    }

    public YelpAdvertisement getAd() {
        return mAd;
    }
}
