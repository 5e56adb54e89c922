/*
 * Coordinates three business-page panels (photo thumbnails, weekly hours and a details panel)
 * without being a view itself. populateDetails keeps the business and passes its request id to the
 * details panel. refresh then clears all three panels and fills them again, so a repeat call
 * replaces content instead of adding to it. The photo and hours panels decide their own
 * visibility. The details panel is shown only if refresh added a website, menu, category list or
 * attribute.
 */
package com.dalrolio.android.ui.panels.businesspage;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.serializable.AttributedLabelValuePair;
import com.dalrolio.android.serializable.Category;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.util.AnalyticsSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * API for setting various business page attributes including:
 *      Photo Thumbnails
 *      Store Hours
 *      Website url, owner, category, etc.
 */
public class PanelBusinessPageReviewsAndDetails {
    private PanelBusinessPagePhotos mPanelPhotos;
    private PanelMoreInfo mPanelDetails;
    private PanelBusinessPageHours mPanelHours;
    private YelpBusiness mBusiness;

    public PanelBusinessPageReviewsAndDetails(PanelBusinessPagePhotos panelPhotos, PanelBusinessPageHours panelHours,
            PanelMoreInfo panelDetails) {
        mPanelPhotos =  panelPhotos;
        mPanelDetails =  panelDetails;
        mPanelHours =  panelHours;
        // Starts all three panels empty, so the panels passed in must be non-null and already
        // built.
        this.clear();
    }

    public void clear() {
        mPanelDetails.clear();
        mPanelHours.clear();
        mPanelPhotos.clear();

    }

    /**
     * Clears and repopulates the display with data from the provided YelpBusiness.
     */
    public void populateDetails(YelpBusiness b) {
        mBusiness = b;
        // The request id is set before refresh fills the details panel.
        mPanelDetails.setAnalyticsRequestId(b.getYelpRequestId());
        refresh();
    }

    private void refresh() {
        // Rebuild the display from scratch
        clear();

        // Photos
        mPanelPhotos.setPhotos(mBusiness.getId(), new ArrayList<Photo>(mBusiness.getPhotos()), mBusiness.getPhotoCount());

        // Hours
        mPanelHours.setHours(mBusiness.getLocalizedHours());

        // Website - if link exists, display
        boolean hasMore = false;
        // hasMore becomes true for each kind of detail added. A website is added only when getUrl
        // is non-empty, and the display url is passed alongside it.
        if(!TextUtils.isEmpty(mBusiness.getUrl())) {
            mPanelDetails.setBusinessUrl(mBusiness, mBusiness.getDisplayUrl(), mBusiness.getUrl());
            hasMore = true;
        }

        // Menu Link - if link exists, display
        if(!TextUtils.isEmpty(mBusiness.getMenuUrl())) {
            mPanelDetails.setMenuUrl(mBusiness, mBusiness.getMenuUrl());
            hasMore = true;
        }

        // Categories
        List<Category> categories = mBusiness.getCategories();
        if (!categories.isEmpty()) {
            mPanelDetails.setCategories(categories, mBusiness);
            hasMore = true;
        }

        // Attributes
        List<AttributedLabelValuePair> attributes = mBusiness.getLocalizedAttributes();
        if (!attributes.isEmpty()) {
            for (AttributedLabelValuePair pair : attributes) {
                CharSequence linkified = pair.getValue();
                // When the filter accepts, the value is copied into a SpannableString.
                // Linkify.addLinks adds spans for the web URLs found in it, and AnalyticsSpan
                // attaches OpenUrl analytics to those links. Otherwise the plain value is used.
                if (Linkify.sUrlMatchFilter.acceptMatch(pair.getValue(), 0, pair.getValue().length())) {
                    // If the value looks like a URL, linkify it and add analytics reporting to its links.
                    SpannableString spanned = new SpannableString(linkified);
                    Linkify.addLinks(spanned, Linkify.WEB_URLS);
                    AnalyticsSpan.addAnalyticsToSpannedWithUrls(spanned, EventIri.OpenUrl);
                    linkified = spanned;
                }
                // Each label gets a trailing colon, so "Parking" becomes "Parking:", and every
                // attribute is added as its own extra row.
                mPanelDetails.addExtra(String.format("%s:", pair.getLabel()), linkified);
                hasMore = true;
            }
        }

        // The details panel is GONE when none of the above was added, even though clear ran first.
        int visibility = (hasMore?View.VISIBLE:View.GONE);
        mPanelDetails.setVisibility(visibility);
    }
}
