/*
 * Builds the top header of a business page from its fragment arguments, showing one of four
 * states: a grid of media categories, a collage of up to four photos, a placeholder inviting the
 * user to add media, or one top photo or video thumbnail. newInstance packs the media list,
 * category list, top media and its index into the arguments. onCreateView looks up the views, and
 * onActivityCreated then reads the arguments and picks the state. A tap on the header goes to a
 * listener set through a setter when there is one, and otherwise to the host context, which is
 * kept as callbacks while it implements MediaCarouselCallbacks.
 */
package com.dalrolio.android.ui.activities.businesspage;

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

import com.dalrolio.android.callbacks.MediaCarouselCallbacks;
import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.model.network.Photo;
import com.dalrolio.android.model.app.NearbyParams;
import com.dalrolio.android.styleguide.widgets.ShimmerFrameLayout;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.photoviewer.MediaViewerSource;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.ui.widgets.recyclerview.YelpRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MediaCarouselFragment extends YelpFragment {
    /**
     * Both lists are replaced by the argument lists in onActivityCreated, so after that they may
     * be null if an argument was absent.
     */
    private ArrayList<NearbyParams> categoryList = new ArrayList<NearbyParams>();
    private ArrayList<Media> mediaList = new ArrayList<Media>();
    private MediaCarouselCallbacks callbacks;
    /**
     * Stops the shimmer whether the load succeeds or fails, so the shimmer started in showTopMedia
     * ends once the load finishes; only the top image uses this listener, and collage cells load
     * without one.
     */
    private ImageLoader.LoadListener imageLoadCallback = new ImageLoader.LoadListener() {
        @Override
        public void onLoadFailed(Exception exception, Drawable drawable) {
            hideLoading();
        }

        @Override
        public void onLoaded(Bitmap bitmap) {
            hideLoading();
        }
    };

    /**
     * These four listeners are optional overrides; when one is null, the matching callbacks method
     * is used instead.
     */
    private View.OnClickListener photoListClickListener;
    private View.OnClickListener noPhotoClickListener;
    private MediaCategoryAdapter.Listener adapterListener;
    /**
     * Click listeners are read at tap time, so they can be set at any point, but adapterListener
     * is read once in showCarousel and must be set before onActivityCreated to take effect.
     */
    private MediaViewerLauncher.OnMediaClickListener mediaClickListener;

    // Views
    private RelativeLayout topImageLayout;
    private ImageView mainImage;
    private ImageView playIcon;
    private TextView actionText;
    private ImageView actionIcon;
    private ImageView transparentOverlay;
    private YelpRecyclerView photoRecyclerView;
    private ShimmerFrameLayout shimmerLayout;

    /**
     * The media list is copied into an ArrayList because the Bundle stores ArrayLists; a null
     * topMedia later selects the collage or the no-photo state instead of a single image.
     */
    public static MediaCarouselFragment newInstance(ArrayList<NearbyParams> categoryList,
                                                    List<Media> mediaList, Media topMedia, int topMediaIndex) {
        MediaCarouselFragment fragment = new MediaCarouselFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("media_list", new ArrayList<Media>(mediaList));
        args.putParcelableArrayList("media_category_list", categoryList);
        args.putParcelable("media", topMedia);
        args.putInt("media_index", topMediaIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, callbacks stays null and taps with no
        // listener set do nothing.
        if (context instanceof MediaCarouselCallbacks) {
            callbacks = (MediaCarouselCallbacks) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views found here are used by the show methods, which run from onActivityCreated
        // after this view exists.
        View view = inflater.inflate(R.layout.fragment_media_carousel, container, false);
        topImageLayout = view.findViewById(R.id.top_image);
        mainImage = view.findViewById(R.id.image);
        playIcon = view.findViewById(R.id.play_icon);
        transparentOverlay = view.findViewById(R.id.transparent_overlay);
        actionIcon = view.findViewById(R.id.icon);
        actionText = view.findViewById(R.id.action_text);
        photoRecyclerView = view.findViewById(R.id.photo_class_view);
        shimmerLayout = view.findViewById(R.id.photo_shimmer);
        return view;
    }

    /**
     * The order of the checks sets the priority between states. Three or more categories win
     * over everything. With no top media, a non-empty list gives the collage and an empty or
     * missing list gives the no-photo state. Otherwise the top media is shown at its stored index.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        Media topImage = args.getParcelable("media");
        mediaList = args.getParcelableArrayList("media_list");
        int topMediaIndex = 0;
        categoryList = args.getParcelableArrayList("media_category_list");

        if (categoryList != null && categoryList.size() >= 3) {
            showCarousel();
        } else if (topImage == null && mediaList != null && mediaList.size() > 0) {
            showPhotoGrid();
        } else if (topImage == null) {
            showNoPhotoState();
        } else {
            // The stored index is read only when a top media item is shown; it is passed unchanged
            // to the media viewer on tap.
            topMediaIndex = args.getInt("media_index");
            showTopMedia(topImage, topMediaIndex);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing callbacks stops later taps from reaching a detached host; listeners set through
        // the setters are kept.
        callbacks = null;
    }

    public void setPhotoListClickListener(View.OnClickListener listener) {
        photoListClickListener = listener;
    }

    public void setNoPhotoClickListener(View.OnClickListener listener) {
        noPhotoClickListener = listener;
    }

    public void setMediaClickListener(MediaViewerLauncher.OnMediaClickListener listener) {
        mediaClickListener = listener;
    }

    public void setAdapterListener(MediaCategoryAdapter.Listener listener) {
        adapterListener = listener;
    }

    /**
     * Shows the placeholder image and overlay with a white-tinted camera icon; a tap goes to the
     * no-photo listener, or else to onAddMediaClicked.
     */
    private void showNoPhotoState() {
        topImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noPhotoClickListener != null) {
                    noPhotoClickListener.onClick(view);
                } else if (callbacks != null) {
                    callbacks.onAddMediaClicked();
                }
            }
        });
        mainImage.setImageDrawable(ActivityCompat.getDrawable(getContext(), R.drawable.biz_header_no_photo));
        mainImage.setVisibility(View.VISIBLE);
        transparentOverlay.setVisibility(View.VISIBLE);
        Drawable addPhotoIcon = ActivityCompat.getDrawable(getContext(), R.drawable.camera_24x24);
        ToastUtils.tintDrawable(addPhotoIcon, getResources().getColor(R.color.white_interface));
        actionIcon.setImageDrawable(addPhotoIcon);
        actionText.setText(getResources().getString(R.string.add_photo_or_video));
    }

    /**
     * Starts the shimmer before the load, and imageLoadCallback stops it when the load ends; a tap
     * opens the viewer on the "all_media" set at the given index.
     */
    private void showTopMedia(final Media topMedia, final int index) {
        showLoading();
        mainImage.setVisibility(View.VISIBLE);
        topImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaClickListener != null) {
                    mediaClickListener.onMediaClicked("all_media", index, MediaViewerSource.SOURCE_TOP_PHOTO_CAROUSEL);
                } else if (callbacks != null) {
                    callbacks.onMediaClicked("all_media", index, MediaViewerSource.SOURCE_TOP_PHOTO_CAROUSEL);
                }
            }
        });

        // Photos load their full image URL through the Photo cast, while videos load their
        // thumbnail and also reveal the play icon; any other type throws IllegalArgumentException.
        if (topMedia.isMediaType(Media.MediaType.PHOTO)) {
            ImageLoader.with(this).load(((Photo) topMedia).getImageUrl()).withListener(imageLoadCallback).into(mainImage);
        } else if (topMedia.isMediaType(Media.MediaType.VIDEO)) {
            ImageLoader.with(this).load(topMedia.getThumbnailUrl()).withListener(imageLoadCallback).into(mainImage);
            playIcon.setVisibility(View.VISIBLE);
        } else {
            throw new IllegalArgumentException("Media type is neither a video nor a photo.");
        }
    }

    /**
     * Requires exactly four ids and returns the views in id order; passing three ids, for example,
     * throws before any lookup.
     */
    private ImageView[] findImageViews(View view, int... ids) {
        ImageView[] imageViews = new ImageView[4];
        if (ids.length != imageViews.length) {
            throw new IllegalArgumentException("Must have the same number of IDs as ImageViews");
        }
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i] = view.findViewById(ids[i]);
        }
        return imageViews;
    }

    /**
     * Fills up to four collage cells from the first items of mediaList, in order. A tap opens
     * the photo list listener, or else the callbacks' see-all action.
     */
    private void showPhotoGrid() {
        topImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (photoListClickListener != null) {
                    photoListClickListener.onClick(view);
                } else if (callbacks != null) {
                    callbacks.onSeeAllMediaClicked();
                }
            }
        });
        TableLayout background = getView().findViewById(R.id.background_photo);
        background.setVisibility(View.VISIBLE);
        ImageView[] imageViews = findImageViews(getView(), R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4);
        Drawable allPhotosIcon = ActivityCompat.getDrawable(getContext(), R.drawable.grid_24x24);
        ToastUtils.tintDrawable(allPhotosIcon, getResources().getColor(R.color.white_interface));
        actionIcon.setImageDrawable(allPhotosIcon);
        actionText.setText(getResources().getString(R.string.see_all_photos));
        transparentOverlay.setVisibility(View.VISIBLE);

        // Fills only as many cells as there are items: with two media items, cells 1 and 2 are
        // made visible and loaded, and with six, only the first four are used.
        for (int i = 0; i < Math.min(imageViews.length, mediaList.size()); i++) {
            Media media = mediaList.get(i);
            ImageView imageView = imageViews[i];
            imageView.setVisibility(View.VISIBLE);
            if (media.isMediaType(Media.MediaType.PHOTO)) {
                ImageLoader.with(this).load(((Photo) media).getImageUrl()).into(imageView);
            } else if (media.isMediaType(Media.MediaType.VIDEO)) {
                ImageLoader.with(this).load(media.getThumbnailUrl()).into(imageView);
            } else {
                throw new IllegalArgumentException("Media type is neither a video nor a photo.");
            }
        }
    }

    /**
     * Gives the header a black background and shows the categories in a three-column vertical
     * grid.
     */
    private void showCarousel() {
        topImageLayout.setBackground(ContextCompat.getDrawable(getContext(), R.color.black_regular_interface));
        MediaCategoryAdapter mediaGridAdapter = new MediaCategoryAdapter(getContext());
        mediaGridAdapter.setCategories(categoryList);

        if (adapterListener != null) {
            mediaGridAdapter.setListener(adapterListener);
        } else {
            // Falls back to the host callbacks, which may be null if the host does not implement
            // the interface.
            mediaGridAdapter.setListener(callbacks);
        }

        // With exactly three categories, detach the grid from the bottom and offset it by half the
        // header height.
        if (categoryList.size() == 3) {
            // If the dimension resolves to 96 px, the grid gets a 48 px top margin while its side
            // and bottom margins stay as they were.
            int headerHeight = getResources().getDimensionPixelSize(R.dimen.top_photo_carousel_header_height);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoRecyclerView.getLayoutParams();

            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(layoutParams.leftMargin, headerHeight / 2, layoutParams.rightMargin, layoutParams.bottomMargin);

            photoRecyclerView.setLayoutParams(layoutParams);
        }

        photoRecyclerView.setVisibility(View.VISIBLE);
        photoRecyclerView.setAdapter(mediaGridAdapter);
        // With three columns, exactly three categories fill one row, and a fourth or later
        // category wraps onto the next row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        photoRecyclerView.setLayoutManager(gridLayoutManager);
    }

    private void showLoading() {
        shimmerLayout.startShimmer();
    }

    private void hideLoading() {
        shimmerLayout.stopShimmer();
    }
}
