/*
 * Shows one sponsored page inside the photo viewer: a business ad with its photo, name, rating,
 * and either specialty text or the ad source. onCreateView picks a portrait or landscape layout
 * and fills it from the PhotoAd passed through newInstance's arguments. It keeps the ad hidden
 * behind a loading indicator until the ad photo has loaded. Every tappable part goes to one click
 * handler that notifies a listener, records the click and opens the business page. The listener
 * and the measured image size are static and shared by every instance; newInstance replaces the
 * listener, and onDestroy clears it when the host activity finishes or is recreated.
 */
package com.dalrolio.android.ui.activities.photoviewer;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.annotations.Ownership;
import com.dalrolio.android.appdata.AdTracker;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.network.AdData;
import com.dalrolio.android.model.network.AdsRaqItem;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.LocalAdType;
import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.model.network.PhotoAd;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.styleguide.widgets.StarsView;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.util.ImageRequest;

@Ownership
public class PhotoPageAdFragment extends MediaBaseFragment {

    /**
     * Shared by all instances and overwritten by each newInstance call, so the listener given to
     * the most recently created page receives clicks from every page.
     */
    private static PhotoAdClickListener adClickListener;

    /** Width of the ad image. */
    private static int adWidth = -1;

    /** Height of the ad image. */
    private static int adHeight = -1;

    /**
     * Both are assigned in onCreateView from the arguments and stay null until then; the click
     * handler reads them, and it is only attached to views created in that same method.
     */
    private YelpBusiness business;
    private PhotoAd photoAd;

    private ImageLoader imageLoader;

    /**
     * Instantiates a new PhotoPageAdFragment containing the
     * {@link com.dalrolio.android.model.network.PhotoAd}.
     * <p/>
     * @param photoAd the PhotoAd to display
     * @param adClickListener the adClickListener to handle all clicked events
     * <p/>
     * @return New instance of a PhotoPageAdFragment.
     */
    public static PhotoPageAdFragment newInstance(PhotoAd photoAd, PhotoAdClickListener adClickListener) {
        PhotoPageAdFragment fragment = new PhotoPageAdFragment();
        PhotoPageAdFragment.adClickListener = adClickListener;
        Bundle args = new Bundle();
        args.putParcelable("extra.photo_ad", photoAd);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns -1 until some page's ad image has been laid out; after that it holds the size
     * recorded by the most recent page to be laid out.
     */
    public static int getAdWidth() {
        return adWidth;
    }

    public static int getAdHeight() {
        return adHeight;
    }

    /**
     * Null until onCreateView has read the ad from the arguments.
     */
    @Override
    public final Media getMedia() {
        return photoAd;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {

        /* Inflate View */
        final ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        // Orientation is read once per view creation, so a rotation that recreates the view picks
        // the other layout.
        final View adView;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            adView = inflater.inflate(R.layout.photo_viewer_ad_page_portrait, rootView, false);
        } else {
            adView = inflater.inflate(R.layout.photo_viewer_ad_page_landscape, rootView, false);
        }

        // Reads the ad stored under the key that newInstance uses.
        photoAd = ((PhotoAd) getArguments().getParcelable("extra.photo_ad"));
        business = photoAd.getAdBusiness();

        imageLoader = ImageLoader.with(getActivity());

        /* Initialize RAQ */
        AdsRaqItem raqItem = photoAd.getAdsRaqItem();

        /* Initialize Views */
        final TextView reviewCountTextView = (TextView) adView.findViewById(R.id.review_count_textview);
        final TextView businessNameTextView = (TextView) adView.findViewById(R.id.business_name_textview);
        final TextView businessDetailTextView = (TextView) adView.findViewById(R.id.business_detail_textview);
        final ImageView businessDetailImageView = (ImageView) adView.findViewById(R.id.business_detail_imageview);
        final ImageView adImageView = (ImageView) adView.findViewById(R.id.business_ad_imageview);
        final StarsView ratingView = (StarsView) adView.findViewById(R.id.ads_stars);

        // All six targets share one handler, so tapping the banner, ad image, name, detail text,
        // detail icon or more-info button has the same effect.
        adView.findViewById(R.id.gallery_bottom_business_banner).setOnClickListener(clickListener);
        adImageView.setOnClickListener(clickListener);
        businessNameTextView.setOnClickListener(clickListener);
        businessDetailTextView.setOnClickListener(clickListener);
        businessDetailImageView.setOnClickListener(clickListener);
        adView.findViewById(R.id.business_ad_more_info_button).setOnClickListener(clickListener);

        // The ad is attached now so that it takes part in layout, but it stays invisible until the
        // image callback below reveals it.
        adView.setVisibility(View.INVISIBLE);
        rootView.addView(adView);

        // The posted runnable runs after the view has been laid out, so getWidth and getHeight
        // return measured sizes rather than the 0 they report before layout.
        adImageView.post(new Runnable() {
            @Override
            public void run() {
                PhotoPageAdFragment.adWidth = adImageView.getWidth();
                PhotoPageAdFragment.adHeight = adImageView.getHeight();
            }
        });

        // The indicator shown here is hidden only by the load callback; if that callback never
        // fires, the indicator stays and the ad remains invisible.
        showLoadingIndicator();
        ImageRequest.Builder adImageRequest = imageLoader
            .loadPhoto(raqItem.getPhoto().getUrl(), raqItem.getPhoto());
        adImageRequest.callback = new ImageLoader.ImageLoadCallback() {

                @Override
                public void onImageLoaded(Bitmap bitmap) {
                    hideLoadingIndicator();
                    adView.setVisibility(View.VISIBLE);
                }
            };
        adImageRequest.into(adImageView);

        /* Populate Views */

        businessNameTextView.setText(business.getName());
        // The review count is formatted into the based_on_reviews string resource.
        reviewCountTextView.setText(getString(R.string.based_on_reviews, business.getReviewCount()));
        ratingView.setRating(business.getAvgRating());

        // Specialty photo-card ads show their own text and drop the source icon; any other type
        // shows the ad source's name and label as HTML plus its icon, with a placeholder until
        // that icon loads.
        if (raqItem.getAdType().equals(LocalAdType.PHOTO_CARD_SPECIALTY)) {
            businessDetailTextView.setText(raqItem.getSpecialtyText());
            businessDetailImageView.setVisibility(View.GONE);
        } else {
            businessDetailTextView.setText(Html.fromHtml(getString(R.string.ad_source, raqItem.getAdSource().getName(),
                                         raqItem.getAdSource().getLabel())));
            imageLoader
                .load(raqItem.getAdSource().getImageUrl())
                .placeholder(R.drawable.ads_place_holder)
                .into(businessDetailImageView);
        }

        /* adjust reviewCountTextView and star rating if businessRating is hidden */
        if (raqItem.isRatingHidden()) {
            // With the rating row gone, the detail text is re-anchored below the business name so
            // that it does not keep a position tied to the hidden views.
            ratingView.setVisibility(View.GONE);
            reviewCountTextView.setVisibility(View.GONE);

            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) businessDetailTextView
                .getLayoutParams();

            imageParams.addRule(RelativeLayout.BELOW, R.id.business_name_textview);
        }

        /* Return View */
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The hosting screen is going away, so the shared listener is no longer needed.
        if (getActivity() != null
            && (getActivity().isFinishing() || getActivity().isChangingConfigurations())) {
            adClickListener = null;
        }
    }

    /**
     * Notifies the shared listener (if any) with the tapped view's id, records the click with
     * AdTracker, and then opens the business screen for this ad's business.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AdData adData = photoAd.getAdsRaqItem();
            if (adClickListener != null) {
                adClickListener.onAdClicked(adData, view.getId());
            }
            AppData.getInstance();
            AdTracker.trackAdClick(adData);
            getActivity().startActivity(BusinessIntentFactory.instance().createBusinessIntent(getActivity(), business.getId()));
        }
    };
}
