/*
 * Renders a search separator as a tappable promotional banner in the search list and starts a
 * messaging flow when tapped. bind stores the separator, location and search request id that
 * onClick later reads, so it has to run before a tap. The whole banner and its callout button
 * share the same onClick. It logs an analytics event and then either opens the messaging activity
 * with the location's fields as strings or shows a retry-later toast when no location was bound.
 */
package com.dalrolio.android.ui.panels.businesssearch;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Location;
import com.dalrolio.android.model.network.SearchSeparator;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.messaging.ActivityMTBDelegate;
import com.dalrolio.android.ui.util.ToastUtils;

import java.util.HashMap;

/**
 * View to render separator as a banner in the search list.
 */
public class SearchSeparatorBannerView extends FrameLayout implements View.OnClickListener {

   /**
    * Matched as a substring of the category alias when the image path has no bundled drawable.
    */
   private final String serviceCategory = "localservice";
    private Button calloutButton;
    private TextView titleView;
    private ImageView imageView;
    private Location location;
    private SearchSeparator separator;
    private Context context;
    private String searchRequestId;

    private HashMap<String, Integer> bannerImageMap = new HashMap<String, Integer>() {{
        put("bundle://raq_banner_home_cleaning.png", R.drawable.raq_banner_home_cleaning);
        put("bundle://raq_banner_landscaping.png", R.drawable.raq_banner_landscaping);
        put("bundle://raq_banner_locksmiths.png", R.drawable.raq_banner_locksmiths);
        put("bundle://raq_banner_movers.png", R.drawable.raq_banner_movers);
        put("bundle://raq_banner_mobilephonerepair.png", R.drawable.raq_banner_mobilephonerepair);
        put("bundle://raq_banner_auto.png", R.drawable.raq_banner_auto);
        put("bundle://raq_banner_plumbing.png", R.drawable.raq_banner_plumbing);
    }};

    public SearchSeparatorBannerView(Context context) {
        super(context, null, -1);
        initView(context);
    }

    public SearchSeparatorBannerView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        initView(context);
    }

    public SearchSeparatorBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        final View v = LayoutInflater.from(getContext()).inflate(R.layout.panel_separator_banner_in_search_list, this);
        titleView = (TextView) v.findViewById(R.id.raq_promo_banner_title);
        calloutButton = (Button) v.findViewById(R.id.raq_promo_banner_callout);
        imageView = (ImageView) v.findViewById(R.id.raq_promo_banner_image);
        this.context = context;
        setOnClickListener(this);
    }

    public void bind(SearchSeparator separator, Location location, String searchRequestId) {
        this.separator = separator;
        this.location = location;
        this.searchRequestId = searchRequestId;

        String title = separator.getTitle();
        // A null title leaves the title view's earlier text in place.
        if (title != null) {
            titleView.setText(Html.fromHtml(title));
        }

        calloutButton.setText(separator.getCalloutText());

        if (bannerImageMap.containsKey(separator.getImagePath())) {
            imageView.setImageResource(bannerImageMap.get(separator.getImagePath()));
        } else {
            if (separator.getCategory().getAlias().contains(serviceCategory)) {
                imageView.setImageResource(R.drawable.raq_banner_local_services);
            } else {
                imageView.setImageResource(R.drawable.raq_banner_home_services);
            }
        }

        calloutButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        AppData.logEventWithParam(EventIri.MessagingSearchBannerCTATap, "search_request_id", searchRequestId);

        // All location values are passed as strings, e.g. an accuracy of 50 becomes "50" and a
        // latitude of 37.5 becomes "37.5".
        if (location != null) {
            context.startActivity(ActivityMTBDelegate.createIntent(searchRequestId, separator.getTitle(), separator.getCategoryId(), location.getCity(), location.getState(), location.getZip(),
                    Integer.toString(location.getAccuracy()), Double.toString(location.getLatitude()), Double.toString(location.getLongitude()), location.getCountry()));
        } else {
            ToastUtils.showToast(R.string.error_try_again_later, Toast.LENGTH_SHORT);
        }
    }
}
