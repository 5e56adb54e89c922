package com.dalrolio.android.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.search.analytics.SearchEventIri;
import com.dalrolio.android.toast.Toasts;

import java.util.HashMap;

public class SearchSeparatorBannerView extends FrameLayout implements View.OnClickListener {
    /**
     * A single instance is shared by all callers. Lookups need the exact URL string, and get
     * returns null for an unknown URL, so a caller that unboxes the result to int must check for
     * null first.
     */
    public static final BannerDrawableMap bannerDrawables = new BannerDrawableMap();

    public SearchSeparatorBannerView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        throw null;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Tracking runs before the toast, so the tap is recorded even though the user only sees an
        // error message.
        AppData.trackEvent(SearchEventIri.MessagingSearchBannerCTATap, "search_request_id", null);
        Toasts.show(R.string.error_try_again_later, 0);
    }

    public SearchSeparatorBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        throw null;
    }

    /** Maps bundled banner image URLs to local drawable resources. */
    public static class BannerDrawableMap extends HashMap<String, Integer> {
        /**
         * The entries are added in the constructor, so every new BannerDrawableMap starts with the
         * same 14 pairs. All the keys are distinct, so no put overwrites an earlier one.
         */
        public BannerDrawableMap() {
            put("bundle://raq_banner_home_cleaning.png", R.drawable.raq_banner_home_cleaning);
            put("bundle://raq_banner_landscaping.png", R.drawable.raq_banner_landscaping);
            put("bundle://raq_banner_locksmiths.png", R.drawable.raq_banner_locksmiths);
            put("bundle://raq_banner_movers.png", R.drawable.raq_banner_movers);
            put("bundle://raq_banner_mobilephonerepair.png", R.drawable.raq_banner_mobilephonerepair);
            put("bundle://raq_banner_auto.png", R.drawable.raq_banner_auto);
            put("bundle://raq_banner_plumbing.png", R.drawable.raq_banner_plumbing);
            // This key's file name differs from its drawable name and resolves to raq_hovercard.
            put("bundle://spot_illustration_icon.png", R.drawable.raq_hovercard);
            put("bundle://raq_banner_electricians.png", R.drawable.raq_banner_electrians);
            put("bundle://raq_banner_handyman.png", R.drawable.raq_banner_handyman);
            put("bundle://raq_banner_itservices.png", R.drawable.raq_banner_itservices);
            put("bundle://raq_banner_officecleaning.png", R.drawable.raq_banner_officecleaning);
            put("bundle://raq_banner_painters.png", R.drawable.raq_banner_painters);
            put("bundle://raq_banner_pest_control.png", R.drawable.raq_banner_pest_control);
        }
    }
}
