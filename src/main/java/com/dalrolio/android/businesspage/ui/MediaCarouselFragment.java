/*
 * Chooses and fills the business page header from its fragment arguments. newInstance writes the
 * categories, media list, a single media item, its index and the business id to a Bundle;
 * onCreateView only looks up views, and onActivityCreated, which runs after it, reads the
 * arguments back and takes the first state that applies: at least three categories, then a single
 * media item, then a missing or empty media list, then the grid. Clicks go to the host through
 * mediaListener, set in onAttach and cleared in onDetach. The empty state may start a claim-teaser
 * request whose button starts a second request; onDetach disposes both.
 */
package com.dalrolio.android.businesspage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.experiments.bunsen.BooleanParam;
import com.dalrolio.android.media.MediaCarouselListener;
import com.dalrolio.android.model.bizclaim.app.BizClaimEligibility;
import com.dalrolio.android.model.bizclaim.app.BizClaimState;
import com.dalrolio.android.model.enums.BusinessFormatMode;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.model.network.MediaCategory;
import com.dalrolio.android.model.network.Photo;
import com.dalrolio.android.R;
import com.dalrolio.android.styleguide.widgets.ShimmerFrameLayout;
import com.dalrolio.android.subscription.Subscription;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.ui.activities.photoviewer.MediaViewerSource;
import com.dalrolio.android.ui.util.DrawableUtils;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.util.ImageRequest;
import com.dalrolio.android.ui.widgets.recyclerview.YelpRecyclerView;
import com.dalrolio.android.util.BizClaimLauncher;
import com.dalrolio.android.util.BizClaimSourceButton;
import com.dalrolio.android.util.DisposableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * YelpBusiness page header that shows one of four states: a category grid, one photo or video, an
 * add-photo placeholder, or a four-item media grid.
 */
public class MediaCarouselFragment extends YelpFragment {

    // Widget Members
    private RelativeLayout photoContainer;
    private ImageView mainPhoto;
    private ImageView playIcon;
    private ImageView claimIcon;
    View teaserView;
    View teaserButton;
    private ImageView overlayIcon;
    private TextView claimText;
    /**
     * Start empty but are replaced in onActivityCreated by the argument lists, which are null if
     * an argument is missing.
     */
    private ArrayList<MediaCategory> categories = new ArrayList<MediaCategory>();
    private ArrayList<Media> mediaList = new ArrayList<Media>();

    private ShimmerFrameLayout loadingShimmer;
    private YelpRecyclerView categoryList;

    // View Stuff
    MediaCarouselListener mediaListener;

    // Data members
    private String businessId;
    /**
     * Each holds the latest request of its kind; checked with DisposableUtils.isActive before
     * another is started, and disposed in onDetach.
     */
    private Subscription teaserSubscription;
    private Subscription claimSubscription;

    /**
     * The keys written here are the ones onActivityCreated reads. mediaList is copied because a
     * Bundle stores parcelable lists as ArrayList; a null mediaList throws from the ArrayList
     * constructor. index is passed to onMediaClick with the media id and must be 0 for the claim
     * teaser to be requested.
     */
    public static MediaCarouselFragment newInstance(ArrayList<MediaCategory> categories,
                                                    List<Media> mediaList,
                                                    Media media,
                                                    int index,
                                                    String businessId) {
        MediaCarouselFragment fragment = new MediaCarouselFragment();
        Bundle args = new Bundle();

        ArrayList<Media> copyList = new ArrayList<>(mediaList);
        args.putParcelableArrayList("media_list", copyList);
        args.putParcelableArrayList("media_category_list", categories);
        args.putParcelable("media", media);
        args.putInt("media_index", index);
        args.putString("business_id", businessId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing MediaCarouselListener gets clicks; otherwise mediaListener
        // stays null and the click handlers in this class do nothing.
        if (context instanceof MediaCarouselListener) {
            mediaListener = (MediaCarouselListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only finds views; which of them become visible is decided in onActivityCreated once the
        // arguments are read.
        View view = inflater.inflate(R.layout.media_carousel_fragment, container, false);
        photoContainer = (RelativeLayout) view.findViewById(R.id.photo_container);
        mainPhoto = (ImageView) view.findViewById(R.id.main_photo);
        playIcon = (ImageView) view.findViewById(R.id.play_icon);
        overlayIcon = (ImageView) view.findViewById(R.id.overlay_icon);
        claimIcon = (ImageView) view.findViewById(R.id.claim_icon);
        claimText = (TextView) view.findViewById(R.id.claim_text);
        categoryList = (YelpRecyclerView) view.findViewById(R.id.category_list);
        loadingShimmer = (ShimmerFrameLayout) view.findViewById(R.id.loading_shimmer);

        // Claim teaser experiment
        teaserView = view.findViewById(R.id.teaser_view);
        teaserButton = view.findViewById(R.id.teaser_button);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        Media media = args.getParcelable("media");
        mediaList = args.getParcelableArrayList("media_list");
        categories = args.getParcelableArrayList("media_category_list");
        businessId = args.getString("business_id");

        // Prefer photo categories over photos
        if (categories != null && categories.size() >= 3) {
            photoContainer.setBackground(ContextCompat.getDrawable(getContext(), R.color.category_background));
            Context context = getContext();
            // The adapter's list is replaced with the categories and its listener set to
            // mediaListener, which may be null.
            MediaCategoryAdapter categoryAdapter = new MediaCategoryAdapter(context);
            categoryAdapter.items.clear();
            categoryAdapter.items.addAll(categories);
            categoryAdapter.notifyDataSetChanged();
            categoryAdapter.listener = mediaListener;
            // With exactly three categories, the margin change below moves the grid down to
            // start halfway down the carousel.
            if (categories.size() == 3) {
                // Example: with a 200px carousel height the top margin becomes 100px, and the grid
                // is no longer pinned to the parent's bottom.
                int carouselHeight = getResources().getDimensionPixelSize(R.dimen.carousel_height);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) categoryList.getLayoutParams();
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.setMargins(params.leftMargin, carouselHeight / 2,
                        params.rightMargin, params.bottomMargin);
                categoryList.setLayoutParams(params);
            }
            categoryList.setVisibility(View.VISIBLE);
            categoryList.setAdapter(categoryAdapter);
            // Three columns, so three categories fill exactly one row.
            categoryList.setLayoutManager(new GridLayoutManager(context, 3));
        } else if (media != null) {
            // Final so the click handler below can capture it; media is captured the same way and
            // must stay unassigned.
            final int index = args.getInt("media_index");

            // Shimmer until the image has loaded
            loadingShimmer.startShimmer();
            mainPhoto.setVisibility(View.VISIBLE);
            photoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mediaListener != null) {
                        MediaViewerSource source = MediaViewerSource.SOURCE_TOP_PHOTO_CAROUSEL;
                        // Reports the tap with the "all_media" name, this index and the media id.
                        mediaListener.onMediaClick("all_media", index, media.getId());
                    }
                }
            });

            // Photos load their original URL, videos the URL returned by getCaption(); both pass
            // imageLoadListener so the shimmer stops whether loading succeeds or fails.
            if (media.isOfType(Media.MediaType.PHOTO)) {
                ImageRequest.Builder request = ImageLoader.with(this).load(((Photo) media).getOriginalUrl());
                request.callback = imageLoadListener;
                request.into(mainPhoto);
            } else if (media.isOfType(Media.MediaType.VIDEO)) {
                ImageRequest.Builder request = ImageLoader.with(this).load(media.getCaption());
                request.callback = imageLoadListener;
                request.into(mainPhoto);
                playIcon.setVisibility(View.VISIBLE);
            } else {
                // Media that is neither photo nor video stops the header from being set up.
                throw new IllegalArgumentException("Media type is neither a video nor a photo.");
            }
        } else if (mediaList == null || mediaList.size() == 0) {
            photoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mediaListener != null) {
                        mediaListener.onAddMediaClick();
                    }
                }
            });
            mainPhoto.setImageDrawable(ActivityCompat.getDrawable(getContext(), R.drawable.no_photo_placeholder));
            mainPhoto.setVisibility(View.VISIBLE);
            overlayIcon.setVisibility(View.VISIBLE);
            Drawable drawableAdd = ActivityCompat.getDrawable(getContext(), R.drawable.add_photo_icon);
            DrawableUtils.tint(drawableAdd, getResources().getColor(R.color.overlay_icon_tint));
            claimIcon.setImageDrawable(drawableAdd);
            claimText.setText(getResources().getString(R.string.add_photo_label));

            // Claim teaser experiment
            if (AppData.instance().bunsen.isEnabled(BooleanParam.BIZ_DETAILS_CLAIM_TOP_TEASER_ENABLED) &&
                    !AppData.instance().loginManager.isLoggedIn() &&
                    getArguments().getInt("media_index") == 0 && !DisposableUtils.isActive(teaserSubscription)) {
                // Requested only when the experiment flag is on, the user is logged out, the
                // media_index argument is 0 and no earlier eligibility request is still active, so
                // repeated setup does not start a duplicate request.
                teaserSubscription = subscriptionManager.subscribe(
                        AppData.instance().dataRepository.getBizClaimEligibility(businessId, (BizClaimState) null),
                        new io.reactivex.observers.d<BizClaimEligibility>() {
                            @Override
                            public void onSuccess(final BizClaimEligibility result) {
                                // The teaser is shown and wired to claimClickListener only for an
                                // eligible business; an error leaves it as it was.
                                if (result.isEligible) {
                                    teaserView.setVisibility(View.VISIBLE);
                                    teaserButton.setOnClickListener(claimClickListener);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // do nothing
                            }
                        }
                );
            }
        } else {
            // Straight grid logic
            photoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mediaListener != null) {
                        mediaListener.onShowAllMediaClick();
                    }
                }
            });
            ((TableLayout) getView().findViewById(R.id.photo_grid)).setVisibility(View.VISIBLE);
            View view = getView();
            // The four cells are filled in this order from the first four media items.
            int[] imageIds = {R.id.grid_photo_1, R.id.grid_photo_2,
                    R.id.grid_photo_3, R.id.grid_photo_4};
            ImageView[] imageViews = new ImageView[4];
            for (int i = 0; i < 4; i++) {
                imageViews[i] = (ImageView) view.findViewById(imageIds[i]);
            }
            Drawable drawableAdd = ActivityCompat.getDrawable(getContext(), R.drawable.media_grid_icon);
            DrawableUtils.tint(drawableAdd, getResources().getColor(R.color.overlay_icon_tint));
            claimIcon.setImageDrawable(drawableAdd);
            claimText.setText(getResources().getString(R.string.media_grid_label));
            overlayIcon.setVisibility(View.VISIBLE);

            // Reads exactly mediaList.get(0) to get(3), so this branch needs at least four items;
            // a shorter list throws IndexOutOfBoundsException. No load callback is passed, since
            // no shimmer runs in this state.
            for (int i = 0; i < 4; i++) {
                Media tempMedia = mediaList.get(i);
                ImageView imageView = imageViews[i];
                imageView.setVisibility(View.VISIBLE);
                if (tempMedia.isOfType(Media.MediaType.PHOTO)) {
                    ImageLoader.with(this).load(((Photo) tempMedia).getOriginalUrl()).into(imageView);
                } else if (tempMedia.isOfType(Media.MediaType.VIDEO)) {
                    ImageLoader.with(this).load(tempMedia.getCaption()).into(imageView);
                } else {
                    throw new IllegalArgumentException("Media type is neither a video nor a photo.");
                }
            }
        }
    }

    /**
     * Logs the tap with the business id, then fetches the full business and launches the claim
     * flow with the top-teaser source. A tap while the previous fetch is still active is logged
     * but starts no new fetch, and a failed fetch does nothing.
     */
    View.OnClickListener claimClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppData.instance().metricsManager.log(ViewIri.BusinessPhotoClaimNow, "biz_id", businessId);
                    if (!DisposableUtils.isActive(claimSubscription)) {
                        claimSubscription = subscriptionManager.subscribe(
                                AppData.instance().dataRepository.getBusiness(businessId, BusinessFormatMode.FULL),
                                new io.reactivex.observers.d<YelpBusiness>() {
                                    @Override
                                    public void onSuccess(final YelpBusiness result) {
                                        BizClaimLauncher.launch(
                                                getActivity(), result, BizClaimSourceButton.CLAIM_TOP_TEASER);
                                    }

                                    @Override
                                    public void onError(final Throwable e) {
                                        //do nothing
                                    }
                                }
                        );
                    }
                }
            };


    /**
     * Used only for the single-media image; both outcomes stop the shimmer started in
     * onActivityCreated.
     */
    private ImageLoader.ImageLoadCallback imageLoadListener = new ImageLoader.ImageLoadCallback() {
        @Override
        public void onLoadFailed(final Exception e, final Drawable fallbackDrawable) {
            // Loading finished, stop animating the shimmer
            loadingShimmer.stopShimmer();
        }

        @Override
        public void onLoaded(final Bitmap bitmap) {
            // Loading finished, stop animating the shimmer
            loadingShimmer.stopShimmer();
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener makes later clicks handled in this class do nothing instead of
        // reaching a detached host.
        mediaListener = null;

        // The null checks cover a teaser or claim request that was never started.
        if (teaserSubscription != null) {
            teaserSubscription.dispose();
        }

        if (claimSubscription != null) {
            claimSubscription.dispose();
        }
    }
}
